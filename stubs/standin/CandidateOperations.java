// Stand-in of the app's web service (development and tests only): the operations of the candidates area
// (candidates, their notes and resumes, note types, currencies and rate units, on the seed.xml tables
// candidates, candidateNotes, noteTypes, currencies and rateUnits) and of a job activity: a submittal
// adds a record to the jobActivities table (job activities / dashboard section, read by JobOperations and
// DashboardOperations too), which the job and the candidate then list; rejection, interview, hire, pay,
// bill and note change that record.
package standin;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class CandidateOperations {

    private static final String[] CANDIDATE_FIELDS = {"candid", "firstname", "lastname", "address1", "address2", "city",
            "state", "zipcode", "country", "email", "phoneCell", "phoneHome", "phoneWork", "phoneFax", "appliedPrivacy"};
    /** Fields of a jobActivities record answered under their own name in a JobActivity. */
    private static final String[] ACTIVITY_FIELDS = {"id", "jobid", "dateSubmittal", "SubmittalTimezone", "isInternal",
            "positionType", "quotedBillRate", "billRate", "billRateCurrency", "billRateUnit", "payRate", "payRateCurrency",
            "payRateUnit", "isCorp2Corp", "dateInterview", "InterviewTimezone", "dateHire", "HireTimezone", "dateEnd",
            "dateRejection", "RejectionTimezone"};
    private static final String[] PAY_FIELDS = {"payRate", "payRateCurrency", "payRateUnit", "isCorp2Corp"};
    private static final String[] BILL_FIELDS = {"quotedBillRate", "billRate", "billRateCurrency", "billRateUnit"};
    private static final String TIMEZONE = "America/New_York";

    private CandidateOperations() {
    }

    static void register(Map<String, Operation> operations) {
        // Every criterion given must match; searchEmployeeType lists the employee types (1, 2, 3) wanted.
        operations.put("SearchCandidatesRequest", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            String phone = request.text("phone") == null ? "" : request.text("phone").replaceAll("\\D+", "");
            List<String> types = request.texts("searchEmployeeType");
            boolean byType = Boolean.TRUE.equals(request.booleanValue("searchEmployee"));
            List<Record> found = store.filter("candidates", c -> c.matches("firstname", request.text("firstname"))
                    && c.matches("lastname", request.text("lastname")) && c.matches("email", request.text("email"))
                    && (c.matches("address1", request.text("address")) || c.matches("address2", request.text("address")))
                    && c.matches("city", request.text("city")) && c.matches("state", request.text("state"))
                    && c.matches("zipcode", request.text("zipcode")) && c.matches("country", request.text("country"))
                    && (phone.isEmpty() || hasPhone(c, phone)) && (!byType || types.contains(c.get("employeeType"))));
            response.status(true, null);
            for (Record candidate : found) {
                // the list shows the employee type (1 C, 2 P, 3 D) from alterEmail
                response.child("candidates").fields(candidate, CANDIDATE_FIELDS).add("alterEmail", candidate.get("employeeType"));
            }
        });
        operations.put("GetCandidateById", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            Record candidate = candidate(request, response, store);
            if (candidate != null) response.status(true, null).child("candidate").fields(candidate, CANDIDATE_FIELDS);
        });
        operations.put("GetCandidateNotesRequest", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null || candidate(request, response, store) == null) return;
            response.status(true, null);
            CompanyOperations.addNotes(response, store.filter("candidateNotes", n -> Objects.equals(n.get("candid"), request.text("candid"))));
        });
        operations.put("AddCandidateNoteRequest", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null || candidate(request, response, store) == null) return;
            Map<String, String> note = CompanyOperations.note(request.child("note"), user);
            note.put("candid", request.text("candid"));
            store.add("candidateNotes", note);
            response.status(true, null);
        });
        // category: 1 contact notes, 2 candidate notes
        operations.put("GetNoteTypes", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            response.status(true, null);
            for (Record type : store.filter("noteTypes", t -> Objects.equals(t.get("category"), request.text("category")))) {
                response.child("noteTypes").add("name", type.get("name"));
            }
        });
        operations.put("GetCandidateLatestResumeRequest", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            Record candidate = candidate(request, response, store);
            if (candidate == null) return;
            if (candidate.get("resume") == null) {
                response.status(false, "No resume for this candidate.");
                return;
            }
            response.status(true, null).child("resume").add("content", candidate.get("resume"));
        });
        operations.put("GetCandidateActivitiesRequest", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null || candidate(request, response, store) == null) return;
            response.status(true, null);
            for (Record activity : store.filter("jobActivities", a -> Objects.equals(a.get("candidate"), request.text("candid")))) {
                DashboardOperations.addActivity(response, store, activity);
            }
        });
        operations.put("GetCurrencyAndUnit", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            response.status(true, null);
            for (Record currency : store.all("currencies")) {
                response.child("currencies").fields(currency, "id", "name", "symbol");
            }
            for (Record unit : store.all("rateUnits")) {
                response.child("rateUnits").fields(unit, "isBillRate", "name", "symbol");
            }
        });
        // A submittal of a candidate to one of GetJobSubmitUsers' users (customer): a team user (role 900 or
        // more, internal) or a contact of the job's company.
        operations.put("AddSubmittal", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            RequestXml submittal = request.child("submittal");
            RequestXml candidate = submittal == null ? null : submittal.child("candidate");
            RequestXml customer = submittal == null ? null : submittal.child("customer");
            if (submittal == null || store.find("jobs", submittal.text("jobid")) == null
                    || candidate == null || store.find("candidates", candidate.text("candid")) == null) {
                response.status(false, "No such job or candidate.");
                return;
            }
            Map<String, String> activity = CompanyOperations.filled(submittal, "jobid", "positionType");
            activity.putAll(CompanyOperations.filled(submittal, PAY_FIELDS));
            activity.putAll(CompanyOperations.filled(submittal, BILL_FIELDS));
            activity.put("candidate", candidate.text("candid"));
            activity.put("customer", customer.text("userid"));
            activity.put("isInternal", String.valueOf(customer.text("role") != null && Integer.parseInt(customer.text("role")) >= 900));
            activity.put("recruiter", user.id());
            activity.put("dateSubmittal", ResponseXml.date(OffsetDateTime.now(ZoneId.of(TIMEZONE))));
            activity.put("SubmittalTimezone", TIMEZONE);
            activity.put("note", note(submittal.child("note")));
            response.status(true, null).add("jobActivityId", store.add("jobActivities", activity).id());
        });
        operations.put("GetJobActivityById", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            Record activity = activity(request.text("activityid"), response, store);
            if (activity == null) return;
            ResponseXml answer = response.status(true, null).child("activity").fields(activity, ACTIVITY_FIELDS);
            // a rate never set reads as -1 (the screens show a negative rate as none)
            if (activity.get("payRate") == null) answer.add("payRate", -1);
            if (activity.get("billRate") == null) answer.add("billRate", -1);
            if (activity.get("isCorp2Corp") == null) answer.add("isCorp2Corp", false);
            if (activity.get("note") != null) answer.child("note").add("content", activity.get("note"));
            Record candidate = store.find("candidates", activity.get("candidate"));
            if (candidate != null) answer.child("candidate").fields(candidate, CANDIDATE_FIELDS);
            user(answer, "recruiter", store.find("users", activity.get("recruiter")));
            user(answer, "submitTo", store.find("users", activity.get("submitTo")));
            user(answer, "pSales", store.find("users", activity.get("pSales")));
            boolean internal = "true".equalsIgnoreCase(activity.get("isInternal"));
            user(answer, "customer", store.find(internal ? "users" : "contacts", activity.get("customer")));
            Record reason = store.find("rejectionReasons", activity.get("RejectionReason"));
            if (reason != null) answer.child("RejectionReason").fields(reason, "id", "reason");
        });
        operations.put("AddRejection", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            RequestXml rejection = request.child("rejection");
            Record activity = activity(rejection == null ? null : rejection.text("id"), response, store);
            if (activity == null) return;
            RequestXml reason = rejection.child("RejectionReason");
            activity.set("dateRejection", rejection.text("dateRejection"));
            activity.set("RejectionTimezone", rejection.text("RejectionTimezone"));
            activity.set("RejectionReason", reason == null ? null : reason.text("id"));
            response.status(true, null);
        });
        operations.put("UndoRejection", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            RequestXml rejection = request.child("rejection");
            Record activity = activity(rejection == null ? null : rejection.text("id"), response, store);
            if (activity == null) return;
            for (String field : new String[] {"dateRejection", "RejectionTimezone", "RejectionReason"}) {
                activity.set(field, null);
            }
            response.status(true, null);
        });
        // The app sends interview and hire dates four hours early (InterviewFragment, HireFragment:
        // minusHours(4)) and shows the unshifted time once saved: the time meant is stored.
        operations.put("AddInterview", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            RequestXml interview = request.child("Interview");
            Record activity = activity(interview == null ? null : interview.text("id"), response, store);
            if (activity == null) return;
            activity.set("dateInterview", ResponseXml.date(interview.date("dateInterview").plusHours(4)));
            activity.set("InterviewTimezone", interview.text("InterviewTimezone"));
            response.status(true, null);
        });
        operations.put("AddHire", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            RequestXml hire = request.child("hire");
            Record activity = activity(hire == null ? null : hire.text("id"), response, store);
            if (activity == null) return;
            activity.set("dateHire", ResponseXml.date(hire.date("dateHire").plusHours(4)));
            activity.set("dateEnd", hire.date("dateEnd") == null ? null : ResponseXml.date(hire.date("dateEnd").plusHours(4)));
            activity.set("HireTimezone", hire.text("HireTimezone"));
            response.status(true, null);
        });
        operations.put("UpdateJobActivityPayRecord", (request, response, store) -> update(request, response, store, PAY_FIELDS));
        operations.put("UpdateJobActivityBillRecord", (request, response, store) -> update(request, response, store, BILL_FIELDS));
        operations.put("UpdateJobActivityNote", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            Record activity = activity(request.text("activityid"), response, store);
            if (activity == null) return;
            activity.set("note", note(request.child("note")));
            response.status(true, null);
        });
    }

    private static void update(RequestXml request, ResponseXml response, Store store, String[] fields) {
        if (LoginOperations.checkUser(request, response, store) == null) return;
        Record activity = activity(request.text("activityid"), response, store);
        if (activity == null) return;
        for (Map.Entry<String, String> field : CompanyOperations.filled(request, fields).entrySet()) {
            activity.set(field.getKey(), field.getValue());
        }
        response.status(true, null);
    }

    /** A job activity keeps its note's content. */
    private static String note(RequestXml note) {
        return note == null ? null : note.text("content");
    }

    /** A user (users) or contact (contacts) record as a User element. */
    private static void user(ResponseXml activity, String name, Record person) {
        if (person != null) {
            activity.child(name).add("userid", person.id()).add("firstname", person.get("firstname")).add("lastname", person.get("lastname"));
        }
    }

    private static Record candidate(RequestXml request, ResponseXml response, Store store) {
        Record candidate = store.find("candidates", request.text("candid"));
        if (candidate == null) response.status(false, "No such candidate.");
        return candidate;
    }

    private static Record activity(String id, ResponseXml response, Store store) {
        Record activity = store.find("jobActivities", id);
        if (activity == null) response.status(false, "No such job activity.");
        return activity;
    }

    private static boolean hasPhone(Record candidate, String digits) {
        for (String field : new String[] {"phoneCell", "phoneHome", "phoneWork", "phoneFax"}) {
            String value = candidate.get(field);
            if (value != null && value.replaceAll("\\D+", "").contains(digits)) return true;
        }
        return false;
    }
}
