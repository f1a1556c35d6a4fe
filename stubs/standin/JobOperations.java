// Stand-in of the app's web service (development and tests only): the operations of the jobs area, on the seed.xml
// tables jobs, jobStatuses, jobUsers, jobNotes, jobApplicants and rejectionReasons (and jobActivities, candidates,
// contacts and users, read).
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class JobOperations {

    /** The Job fields kept in the jobs table. */
    private static final String[] JOB_FIELDS = {"jobid", "status", "priority", "division", "customer", "customerid", "companyid",
            "company", "reference_no", "rfqno_team", "title", "address1", "address2", "city", "state", "country", "zipcode",
            "billmin", "billmax", "billunitcurrency", "paymin", "paymax", "payunitcurrency", "issue_date", "start_date",
            "end_date", "experience", "contract", "positions", "fills", "max_subs", "description", "remarks",
            "sub_instructions", "hiring_manager"};

    private JobOperations() {
    }

    static void register(Map<String, Operation> operations) {
        // <SearchJobsRequest> the search fields → jobs:Job[*]; empty or false fields do not filter (the text fields
        // by the search rule, ismyjob: jobs the user works, isprimary: as primary recruiter)
        operations.put("SearchJobsRequest", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            response.status(true, null);
            for (Record job : store.all("jobs")) {
                Record mine = assignment(store, job.id(), user.id());
                if (job.matches("title", request.text("jobtitle")) && job.matches("reference_no", request.text("reference_no"))
                        && job.matches("rfqno_team", request.text("rfqno_team")) && job.matches("company", request.text("company"))
                        && job.matches("customer", request.text("contact")) && job.matches("city", request.text("city"))
                        && job.matches("state", request.text("state")) && job.matches("country", request.text("country"))
                        && (request.intValue("jobstatus") == null || request.text("jobstatus").trim().equals(job.get("status")))
                        && (!Boolean.TRUE.equals(request.booleanValue("ismyjob")) || mine != null)
                        && (!Boolean.TRUE.equals(request.booleanValue("isprimary")) || mine != null && label(mine.get("role")).contains("(PR)"))) {
                    response.child("jobs").fields(job, JOB_FIELDS).add("primary_recruiter", primaryRecruiter(store, job.id()));
                }
            }
        });
        // <GetJobStatuses> → jobstatuses:JobStatus[*]
        operations.put("GetJobStatuses", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            response.status(true, null);
            for (Record status : store.all("jobStatuses")) {
                response.child("jobstatuses").fields(status);
            }
        });
        // <GetJobDetailRequest> jobid → job:Job with its users (role labels), notes and activities
        operations.put("GetJobDetailRequest", (request, response, store) -> {
            Record job = job(request, response, store);
            if (job == null) return;
            ResponseXml element = response.status(true, null).child("job").fields(job, JOB_FIELDS)
                    .add("primary_recruiter", primaryRecruiter(store, job.id()));
            CompanyOperations.addNotes(element, store.filter("jobNotes", n -> job.id().equals(n.get("jobid"))));
            for (Record activity : store.filter("jobActivities", a -> job.id().equals(a.get("jobid")))) {
                DashboardOperations.addActivity(element, store, activity);
            }
            for (Record user : users(store, job.id())) {
                element.child("users").fields(user);
            }
        });
        // <GetJobApplicants> jobid → applicants:Applicant[*]; status 1 once the candidate has an activity on the job
        operations.put("GetJobApplicants", (request, response, store) -> {
            Record job = job(request, response, store);
            if (job == null) return;
            response.status(true, null);
            for (Record applicant : store.filter("jobApplicants", a -> job.id().equals(a.get("jobid")))) {
                boolean submitted = !store.filter("jobActivities", a -> job.id().equals(a.get("jobid"))
                        && Objects.equals(a.get("candidate"), applicant.get("candidateId"))).isEmpty();
                response.child("applicants").fields(applicant, "candidateId", "firstName", "lastName", "dateApplied",
                        "matched", "rejected", "resumeSource").add("status", submitted ? 1 : 0);
            }
        });
        // <UpdateJobPriority> jobid, priority
        operations.put("UpdateJobPriority", (request, response, store) -> {
            Record job = job(request, response, store);
            if (job == null) return;
            job.set("priority", request.text("priority"));
            response.status(true, null);
        });
        // <UpdateJobStatus> jobid, newStatus, oldStatus
        operations.put("UpdateJobStatus", (request, response, store) -> {
            Record job = job(request, response, store);
            if (job == null) return;
            if (store.find("jobStatuses", request.text("newStatus")) == null) {
                response.status(false, "No such job status.");
                return;
            }
            job.set("status", request.text("newStatus"));
            response.status(true, null);
        });
        // <GetJobNotes> jobid → notes:Note[*]
        operations.put("GetJobNotes", (request, response, store) -> {
            Record job = job(request, response, store);
            if (job == null) return;
            CompanyOperations.addNotes(response.status(true, null), store.filter("jobNotes", n -> job.id().equals(n.get("jobid"))));
        });
        // <AddJobNote> jobid, note:Note
        operations.put("AddJobNote", (request, response, store) -> {
            Record job = job(request, response, store);
            if (job == null) return;
            Map<String, String> note = CompanyOperations.note(request.child("note"), LoginOperations.checkUser(request, response, store));
            note.put("jobid", job.id());
            store.add("jobNotes", note);
            response.status(true, null);
        });
        // <GetJobUsers> jobid (-1: none), includeInactive → users:User[*], the team, with their role labels on the job
        operations.put("GetJobUsers", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            response.status(true, null);
            for (Record member : store.filter("users", u -> Objects.equals(u.get("teamid"), user.get("teamid")))) {
                Record assigned = assignment(store, request.text("jobid"), member.id());
                response.child("users").fields(member, "userid", "firstname", "lastname")
                        .add("role", assigned == null ? null : label(assigned.get("role")));
            }
        });
        // <UpdateUserRoleOfJob> jobid, userid, role (flags such as "1011")
        operations.put("UpdateUserRoleOfJob", (request, response, store) -> {
            Record job = job(request, response, store);
            if (job == null) return;
            Record assigned = assignment(store, job.id(), request.text("userid"));
            if (assigned != null) assigned.set("role", request.text("role"));
            response.status(assigned != null, assigned == null ? "The user is not assigned to this job." : null);
        });
        // <UnassignUserFromJob> jobid, recruiterid
        operations.put("UnassignUserFromJob", (request, response, store) -> {
            Record job = job(request, response, store);
            if (job == null) return;
            Record assigned = assignment(store, job.id(), request.text("recruiterid"));
            if (assigned != null) store.delete("jobUsers", assigned.id());
            response.status(assigned != null, assigned == null ? "The user is not assigned to this job." : null);
        });
        // <AssignUserToJob> jobid, userid, role, assignType
        operations.put("AssignUserToJob", (request, response, store) -> {
            Record job = job(request, response, store);
            if (job == null) return;
            if (store.find("users", request.text("userid")) == null) {
                response.status(false, "No such user.");
                return;
            }
            Record assigned = assignment(store, job.id(), request.text("userid"));
            if (assigned != null) {
                assigned.set("role", request.text("role"));
            } else {
                Map<String, String> fields = new HashMap<>();
                fields.put("jobid", job.id());
                fields.put("userid", request.text("userid"));
                fields.put("role", request.text("role"));
                store.add("jobUsers", fields);
            }
            response.status(true, null);
        });
        // <GetRejectionReasons> → reasons:RejectionReason[*]
        operations.put("GetRejectionReasons", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            response.status(true, null);
            for (Record reason : store.all("rejectionReasons")) {
                response.child("reasons").fields(reason);
            }
        });
        // <RejectApplicant> candidateId, jobId, reasonId (0: none)
        operations.put("RejectApplicant", (request, response, store) -> {
            Record applicant = applicant(request, response, store);
            if (applicant == null) return;
            Record reason = store.find("rejectionReasons", request.text("reasonId"));
            applicant.set("rejected", reason == null ? "Rejected" : reason.get("reason"));
            response.status(true, null);
        });
        // <UndoApplicantRejection> candidateId, jobId
        operations.put("UndoApplicantRejection", (request, response, store) -> {
            Record applicant = applicant(request, response, store);
            if (applicant == null) return;
            applicant.set("rejected", null);
            response.status(true, null);
        });
        // <GetJobSubmitUsers> jobid → users:User[*]: the team (role 900, internal), then the contacts of the job's
        // company (role 100, external)
        operations.put("GetJobSubmitUsers", (request, response, store) -> {
            Record job = job(request, response, store);
            if (job == null) return;
            Record user = LoginOperations.checkUser(request, response, store);
            response.status(true, null);
            for (Record member : store.filter("users", u -> Objects.equals(u.get("teamid"), user.get("teamid")))) {
                response.child("users").fields(member, "userid", "firstname", "lastname").add("role", 900);
            }
            for (Record contact : store.filter("contacts", c -> Objects.equals(c.get("companyid"), job.get("companyid")))) {
                response.child("users").add("userid", contact.id()).add("firstname", contact.get("firstname"))
                        .add("lastname", contact.get("lastname")).add("role", 100);
            }
        });
    }

    /** The job named by the request's jobid (or jobId) for a signed-in user; otherwise answers status false. */
    static Record job(RequestXml request, ResponseXml response, Store store) {
        if (LoginOperations.checkUser(request, response, store) == null) return null;
        String id = request.text("jobid") != null ? request.text("jobid") : request.text("jobId");
        Record job = store.find("jobs", id == null ? null : id.trim());
        if (job == null) response.status(false, "No such job.");
        return job;
    }

    private static Record applicant(RequestXml request, ResponseXml response, Store store) {
        Record job = job(request, response, store);
        if (job == null) return null;
        Record applicant = store.filter("jobApplicants", a -> job.id().equals(a.get("jobid"))
                && Objects.equals(a.get("candidateId"), request.text("candidateId"))).stream().findFirst().orElse(null);
        if (applicant == null) response.status(false, "The candidate has not applied to this job.");
        return applicant;
    }

    /** The jobUsers record of the user on the job, or null. */
    static Record assignment(Store store, String jobid, String userid) {
        List<Record> found = store.filter("jobUsers", u -> u.get("jobid").equals(jobid) && u.get("userid").equals(userid));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The users assigned to the job, each a copy of the users record with "role" set to its label, e.g. "(PR)(S)". */
    private static List<Record> users(Store store, String jobid) {
        List<Record> users = new ArrayList<>();
        for (Record assigned : store.filter("jobUsers", u -> u.get("jobid").equals(jobid))) {
            Record user = store.find("users", assigned.get("userid"));
            if (user != null) {
                Record copy = new Record("userid");
                copy.set("userid", user.id()).set("firstname", user.get("firstname")).set("lastname", user.get("lastname"))
                        .set("role", label(assigned.get("role")));
                users.add(copy);
            }
        }
        return users;
    }

    /** The name of the job's primary recruiter, or null. */
    static String primaryRecruiter(Store store, String jobid) {
        for (Record user : users(store, jobid)) {
            if (user.get("role").contains("(PR)")) return user.get("firstname") + " " + user.get("lastname");
        }
        return null;
    }

    /** Role flags (recruiter, primary recruiter, sales, primary sales) as the app's label, e.g. "1011" → "(R)(PS)". */
    private static String label(String flags) {
        String role = (flags == null ? "" : flags) + "0000";
        return (role.charAt(1) == '1' ? "(PR)" : role.charAt(0) == '1' ? "(R)" : "")
                + (role.charAt(3) == '1' ? "(PS)" : role.charAt(2) == '1' ? "(S)" : "");
    }
}
