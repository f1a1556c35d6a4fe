// Stand-in of the app's web service (development and tests only): the operations of the job activities and the job
// dashboard area. Counts and lists are computed from the jobs the signed-in user works (jobUsers) and the
// jobActivities table, so they follow every submittal, interview, hire and rejection stored there.
package standin;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class DashboardOperations {

    private static final DateTimeFormatter ACTIVITY_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final Predicate<Record> REJECTED = a -> a.get("dateRejection") != null;
    private static final Predicate<Record> INTERNAL = a -> "true".equalsIgnoreCase(a.get("isInternal"));
    /** The kinds of activity the dashboard counts and lists. */
    private static final Predicate<Record> INTERNAL_SUBMITTALS = INTERNAL.and(REJECTED.negate());
    private static final Predicate<Record> INTERNAL_REJECTIONS = INTERNAL.and(REJECTED);
    private static final Predicate<Record> EXTERNAL_SUBMITTALS = INTERNAL.negate().and(REJECTED.negate());
    private static final Predicate<Record> EXTERNAL_REJECTIONS = INTERNAL.negate().and(REJECTED);
    private static final Predicate<Record> INTERVIEWS = REJECTED.negate().and(a -> a.get("dateInterview") != null);
    private static final Predicate<Record> HIRES = REJECTED.negate().and(a -> a.get("dateHire") != null);

    private DashboardOperations() {
    }

    static void register(Map<String, Operation> operations) {
        // <GetDashboardNumbersRequest> → the number of the user's jobs in each dashboard state
        operations.put("GetDashboardNumbersRequest", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            int[] totals = new int[5];
            for (Record job : myJobs(store, user)) {
                totals[Integer.parseInt(counts(store, job).get("jobstate"))]++;
            }
            response.status(true, null).add("totalNoSubs", totals[0]).add("totalPendingSubs", totals[1])
                    .add("totalPendingInterviews", totals[2]).add("totalCovered", totals[3]).add("totalFilled", totals[4]);
        });
        // <GetDashboardJobsInOneCategoryRequest> category (0 no submittals, 1 pending more submittals, 2 pending
        // interviews, 3 covered, 4 filled) → jobs:JobDashBoardDetailRecord[*]
        operations.put("GetDashboardJobsInOneCategoryRequest", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            response.status(true, null);
            for (Record job : myJobs(store, user)) {
                Record counts = counts(store, job);
                if (counts.get("jobstate").equals(request.text("category"))) {
                    response.child("jobs").add("jobid", job.id()).add("issue_date", activityDate(job.get("issue_date")))
                            .fields(job, "rfqno_team", "reference_no").add("jobtitle", job.get("title"))
                            .fields(job, "company", "hiring_manager")
                            .add("primary_recruiter", JobOperations.primaryRecruiter(store, job.id()))
                            .add("jobpriority", priority(job.get("priority"))).fields(job, "positions", "max_subs")
                            .fields(counts);
                }
            }
        });
        // <Get…> jobid → activities:Activity[*] of one kind, in the job's activities
        activities(operations, "GetInternalSubmittals", INTERNAL_SUBMITTALS);
        activities(operations, "GetInternalRejections", INTERNAL_REJECTIONS);
        activities(operations, "GetExternalSubmittals", EXTERNAL_SUBMITTALS);
        activities(operations, "GetExternalRejections", EXTERNAL_REJECTIONS);
        activities(operations, "GetInterviews", INTERVIEWS);
        activities(operations, "GetHires", HIRES);
    }

    private static void activities(Map<String, Operation> operations, String name, Predicate<Record> kind) {
        operations.put(name, (request, response, store) -> {
            Record job = JobOperations.job(request, response, store);
            if (job == null) return;
            response.status(true, null);
            for (Record activity : store.filter("jobActivities", a -> job.id().equals(a.get("jobid")) && kind.test(a))) {
                addActivity(response, store, activity);
            }
        });
    }

    /** Writes a jobActivities record as an Activity element ("activities"). */
    static void addActivity(ResponseXml response, Store store, Record activity) {
        Record candidate = store.find("candidates", activity.get("candidate"));
        response.child("activities").add("activityid", activity.id()).add("jobid", activity.get("jobid"))
                .add("candidateid", activity.get("candidate"))
                .add("candidatename", candidate == null ? null : candidate.get("firstname") + " " + candidate.get("lastname"))
                .add("customerid", activity.get("customer")).add("isInternal", INTERNAL.test(activity))
                .add("submittal_date", activityDate(activity.get("dateSubmittal")))
                .add("interview_date", activityDate(activity.get("dateInterview")))
                .add("start_date", activityDate(activity.get("dateHire")))
                .add("rejected_date", activityDate(activity.get("dateRejection")));
    }

    private static List<Record> myJobs(Store store, Record user) {
        List<Record> jobs = new ArrayList<>();
        for (Record job : store.all("jobs")) {
            if (JobOperations.assignment(store, job.id(), user.id()) != null) {
                jobs.add(job);
            }
        }
        return jobs;
    }

    /**
     * The job's counts as JobDashBoardDetailRecord fields. Submittals, interviews and hires count the activities not
     * rejected. jobstate: 4 filled (hires reach the positions), 3 covered (external submittals reach max_subs),
     * 0 no external submittals, 2 some submitted externally still wait for an interview, else 1.
     */
    private static Record counts(Store store, Record job) {
        List<Record> activities = store.filter("jobActivities", a -> job.id().equals(a.get("jobid")));
        int intSubs = count(activities, INTERNAL_SUBMITTALS);
        int intRejs = count(activities, INTERNAL_REJECTIONS);
        int extSubs = count(activities, EXTERNAL_SUBMITTALS);
        int extRejs = count(activities, EXTERNAL_REJECTIONS);
        int interviews = count(activities, INTERVIEWS);
        int hires = count(activities, HIRES);
        int pendingInts = count(activities, EXTERNAL_SUBMITTALS.and(a -> a.get("dateInterview") == null && a.get("dateHire") == null));
        int positions = number(job.get("positions"));
        int maxSubs = number(job.get("max_subs"));
        int state = hires >= positions && positions > 0 ? 4 : extSubs >= maxSubs && maxSubs > 0 ? 3 : extSubs == 0 ? 0
                : pendingInts > 0 ? 2 : 1;
        Record counts = new Record("jobid");
        counts.set("int_subs", "" + intSubs).set("int_rejs", "" + intRejs).set("ext_subs", "" + extSubs)
                .set("ext_rejs", "" + extRejs).set("interviews", "" + interviews).set("hires", "" + hires)
                .set("pending_subs", "" + Math.max(0, maxSubs - extSubs)).set("pending_ints", "" + pendingInts)
                .set("jobstate", "" + state);
        return counts;
    }

    private static int count(List<Record> activities, Predicate<Record> test) {
        return (int) activities.stream().filter(test).count();
    }

    private static int number(String text) {
        return text == null ? 0 : Integer.parseInt(text.trim());
    }

    /** Priority 1 to 4 as the letters the app shows, else "Not Specified". */
    private static String priority(String priority) {
        return priority != null && priority.matches("[1-4]") ? "" + (char) ('A' + Integer.parseInt(priority) - 1) : "Not Specified";
    }

    /** An ISO-8601 date as the text the app's activity rows parse, "yyyy-MM-dd HH:mm:ss"; null stays null. */
    private static String activityDate(String iso) {
        return iso == null ? null : OffsetDateTime.parse(iso).format(ACTIVITY_DATE);
    }
}
