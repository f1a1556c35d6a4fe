/*
 * Drives the job screens under Robolectric against PrileTiaAppWSBinding. Each test signs in, then
 * opens a job from the home grid, from the redirect intent or through openJob. It then acts on the
 * fragment in the placeholder with the Screens helpers, which tap, choose in dialogs and press OK.
 * After a change on screen, fetch, applicant and roles read the job back from the service, so each
 * check compares the screen with what the service now holds. GlobalVariables holds the login and
 * token that both the app and these reads use, and some tests set the token to "expired" to get a
 * refusal.
 */
package com.priletia.jdmobile.myjob;

import static com.priletia.jdmobile.testsupport.Screens.alert;
import static com.priletia.jdmobile.testsupport.Screens.fromHome;
import static com.priletia.jdmobile.testsupport.Screens.shown;
import static com.priletia.jdmobile.testsupport.Screens.tap;
import static com.priletia.jdmobile.testsupport.Screens.tapSheet;
import static com.priletia.jdmobile.testsupport.Screens.texts;
import static com.priletia.jdmobile.testsupport.Screens.choose;
import static com.priletia.jdmobile.testsupport.Screens.ok;
import static com.priletia.jdmobile.testsupport.Screens.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.androidws.Job;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.home.activity.HomeActivity;
import com.priletia.jdmobile.myjob.activity.JobDetailActivity;
import com.priletia.jdmobile.myjob.activity.MyJobsActivity;
import com.priletia.jdmobile.myjob.fragment.AddNoteFragment;
import com.priletia.jdmobile.myjob.fragment.JobActivityDetailFragment;
import com.priletia.jdmobile.myjob.fragment.JobDetailFragment;
import com.priletia.jdmobile.myjob.fragment.NotesFragment;
import com.priletia.jdmobile.myjob.fragment.UsersFragment;
import com.priletia.jdmobile.testsupport.StandIn;
import com.priletia.jdmobile.utility.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** My jobs, a job's details, priority and status, description, notes, users, activities and applicants. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    /**
     * Runs before each test; fetch and applicant read the login, password and token from
     * GlobalVariables, so they rely on this sign-in having run first.
     */
    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    /** The job's details, opened the way the push route does, once loaded. */
    public static JobDetailActivity openJob(String jobid) {
        // The job id travels as the "item_job_id" string extra, so callers pass "1" rather than a
        // number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class).putExtra("item_job_id", jobid);
        JobDetailActivity activity = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
        // Only the "Applicants (" prefix is matched, because the count differs per job (3 for job
        // "1"). Its presence is taken as the sign that the details have loaded.
        StandIn.await(() -> texts(shown(activity).getView()).stream().anyMatch(t -> t.startsWith("Applicants (")));
        return activity;
    }

    /** The job as a fresh GetJobDetail returns it. */
    static Job fetch(String jobid) {
        try {
            // A fresh binding runs on every call, so each read reflects the service's current
            // state rather than anything the app cached.
            return new PrileTiaAppWSBinding().GetJobDetail(GlobalVariables.login_username, GlobalVariables.login_password,
                    GlobalVariables.authToken, jobid).job;
        } catch (Exception e) {
            // Wrapping the checked exception lets lambdas passed to StandIn.await call fetch,
            // since such a lambda cannot throw a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void myJobsListTenAPageAndOpenTheTappedJob() {
        MyJobsActivity activity = fromHome(MyJobsActivity.class, "My Jobs");
        RecyclerView list = shown(activity).getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?> rows = (BaseQuickAdapter<?>) list.getAdapter();
        // The first page holds 10 jobs; more pages only load later.
        StandIn.await(() -> rows.getData().size() == 10);
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("Java Developer", "JD-1001")));

        // Advancing the main looper clock by one second lets the pending next-page load run. The
        // data then grows from 10 to 12, so the second page adds 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, rows.getData().size());

        tap(list, "QA Engineer");
        // The detail replaces the list inside the same activity. The client name "Birch Staffing"
        // shows that the tapped job's details, not just the empty fragment, have arrived.
        StandIn.await(() -> shown(activity) instanceof JobDetailFragment
                && texts(shown(activity).getView()).contains("Birch Staffing"));
    }

    @Test
    public void theJobRedirectShowsTheJobsFields() {
        // HomeActivity reads the page "job" and the id "1" from these extras.
        Intent redirect = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.ARG_REDIRECT_PAGE, "job").putExtra(HomeActivity.ARG_ID, "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, redirect).setup().get();
        // HomeActivity starts nothing on its own; this reads the intent it asked for, and the test
        // then builds MyJobsActivity from it so the extras carry over.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MyJobsActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity activity = Robolectric.buildActivity(MyJobsActivity.class, intent).setup().get();
        // "Applicants (3)" is the last section to fill in, so the other fields checked below are
        // present by then.
        StandIn.await(() -> texts(shown(activity).getView()).contains("Applicants (3)"));
        assertTrue(texts(shown(activity).getView()).containsAll(java.util.Arrays.asList("Java Developer", "OPT-501",
                "JD-1001", "Acme Robotics", "12 Main St Albany NY 12207", "Ava Stone", "80.0 - 95.0 USD/Hour", "A", "Open",
                "Notes (2)", "Users (2)", "Activities (3)")));
    }

    @Test
    public void aChangedPriorityAndStatusAreWhatTheServiceReturns() throws Exception {
        JobDetailActivity activity = openJob("1");
        View details = shown(activity).getView();
        // The priority dialog is a list of letters; choose taps "C" in the dialog shown last.
        tap(details, "Priority");
        choose("C");
        ok();
        // ok always presses the positive button of the latest dialog, so the second call reaches
        // the dialog the first OK opened; the change needs both.
        ok();
        StandIn.await(() -> texts(details).contains("C"));
        // The service stores priority "C" as "3", so the check reads the raw value back through
        // fetch.
        StandIn.await(() -> "3".equals(fetch("1").priority));

        tap(details, "Job Description");
        activity.onBackPressed(); // the details load again, the statuses first
        StandIn.awaitIdle();
        View reloaded = shown(activity).getView();
        tap(reloaded, "Job Status");
        // The status dialog lists four choices; the count checks that the statuses loaded again
        // before the tap.
        assertEquals(4, ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        choose("On Hold");
        ok();
        ok();
        // "On Hold" is stored as status "2". The screen and the service must agree before the
        // await ends.
        StandIn.await(() -> texts(reloaded).contains("On Hold") && "2".equals(fetch("1").status));
    }

    @Test
    public void aPriorityChangeTheServiceRefusesIsNotShown() throws Exception {
        JobDetailActivity activity = openJob("1");
        View details = shown(activity).getView();
        // The token is spoiled only after the details loaded, so just the priority update is
        // refused.
        GlobalVariables.authToken = "expired";
        tap(details, "Priority");
        choose("C");
        ok();
        ok();
        StandIn.await(() -> "Your session is not valid. Please sign in again.".equals(alert()));
        // The letter stays unchanged, because the screen only changes after the service accepts.
        assertFalse(texts(details).contains("C"));
    }

    @Test
    public void theDescriptionRemarksAndInstructionsOpenInTheViewer() {
        JobDetailActivity activity = openJob("1");
        tap(shown(activity).getView(), "Job Description");
        assertTrue(texts(shown(activity).getView()).containsAll(java.util.Arrays.asList("Job Description",
                "Build and maintain the order services in Java.")));
        // Going back rebuilds the details, and awaitIdle lets that reload finish before the next
        // tap looks for its row.
        activity.onBackPressed();
        StandIn.awaitIdle();
        tap(shown(activity).getView(), "Submittal Instruction");
        assertTrue(texts(shown(activity).getView()).contains("Send the resume with two references."));
    }

    @Test
    public void anAddedNoteShowsInTheNotes() {
        JobDetailActivity activity = openJob("1");
        // The add menu opens a bottom sheet; tapSheet picks its "Add Note" item.
        shadowOf(activity).clickMenuItem(R.id.action_add);
        tapSheet("Add Note");
        assertTrue(shown(activity) instanceof AddNoteFragment);
        // Saving with an empty note must stop at an alert and leave AddNoteFragment in place.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals("Please enter a note to save.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((EditText) shown(activity).getView().findViewById(R.id.et_note_content)).setText("Called the client back.");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // Job "1" starts with two notes, so a successful save returns to the details showing
        // "Notes (3)".
        StandIn.await(() -> shown(activity) instanceof JobDetailFragment && texts(shown(activity).getView()).contains("Notes (3)"));
        tap(shown(activity).getView(), "Notes (3)");
        StandIn.await(() -> shown(activity) instanceof NotesFragment);
        List<String> notes = texts(shown(activity).getView());
        assertTrue(notes.toString(), notes.containsAll(java.util.Arrays.asList("Client wants Spring experience.",
                "Called the client back.")));
    }

    @Test
    public void usersRolesAreEditedUnassignedAndAssigned() throws Exception {
        JobDetailActivity activity = openJob("1");
        // Job "1" has two users, shown with role tags after their names.
        tap(shown(activity).getView(), "Users (2)");
        View users = shown(activity).getView();
        assertTrue(texts(users).containsAll(java.util.Arrays.asList("Dana Reyes (PR)(S)", "Sam Porter (R)")));

        tap(users, "Sam Porter (R)");
        // Choosing "Sales" adds the (S) tag to Sam's existing (R), giving "(R)(S)".
        choose("Sales");
        ok();
        ok();
        StandIn.await(() -> texts(users).contains("Sam Porter (R)(S)"));
        // roles lists the service's role strings in its order, so "[(PR)(S), (R)(S)]" shows that
        // Dana is unchanged and Sam gained Sales.
        assertEquals("[(PR)(S), (R)(S)]", roles(fetch("1")));

        // tapIn climbs from Sam's row text until it finds a "Delete" text in the same row, then
        // clicks it.
        tapIn(users, "Sam Porter (R)(S)", "Delete");
        ok();
        StandIn.await(() -> !texts(shown(activity).getView()).contains("Sam Porter (R)(S)"));
        assertEquals("[(PR)(S)]", roles(fetch("1")));

        shadowOf(activity).clickMenuItem(R.id.action_add);
        // The pick list shows names with a trailing space, so the exact text "Sam Porter " is
        // awaited and tapped.
        StandIn.await(() -> texts(shown(activity).getView()).contains("Sam Porter "));
        tap(shown(activity).getView(), "Sam Porter ");
        choose("Recruiter");
        ok();
        // Re-assigning gives a single Recruiter role, so Sam returns as "(R)" and not with his
        // earlier Sales tag.
        StandIn.await(() -> shown(activity) instanceof UsersFragment && texts(shown(activity).getView()).contains("Sam Porter (R)"));
        assertEquals("[(PR)(S), (R)]", roles(fetch("1")));
    }

    @Test
    public void activitiesListTheJobsCandidatesAndOpenTheTappedOne() {
        JobDetailActivity activity = openJob("1");
        tap(shown(activity).getView(), "Activities (3)");
        List<String> rows = texts(shown(activity).getView());
        // The activity rows name candidates and activity types together, e.g. Ben Ortiz with
        // "Interview".
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("Ben Ortiz", "Interview", "Carla Mendes",
                "Dev Patel", "Submittal (Internal)")));
        tap(shown(activity).getView(), "Dev Patel");
        // The detail fragment counts as loaded only once it shows the tapped candidate's name.
        StandIn.await(() -> shown(activity) instanceof JobActivityDetailFragment && texts(shown(activity).getView()).contains("Dev Patel"));
    }

    @Test
    public void aRejectedApplicantMovesToRejectedAndBackOnUndo() throws Exception {
        JobDetailActivity activity = openJob("1");
        tap(shown(activity).getView(), "Applicants (3)");
        View applicants = shown(activity).getView();
        StandIn.await(() -> !applicants.findViewById(R.id.swipeRefreshLayout).isEnabled()); // the rejection reasons came
        List<String> rows = texts(applicants);
        // Applicants come in groups ahead of their headings: Olivia Chen, then "Rejected", then
        // Ethan Ward, then "Submitted", then Ben Ortiz. Comparing indexOf positions checks that
        // order.
        assertTrue(rows.toString(), rows.indexOf("Olivia Chen") < rows.indexOf("Rejected") && rows.indexOf("Rejected")
                < rows.indexOf("Ethan Ward") && rows.indexOf("Ethan Ward") < rows.indexOf("Submitted")
                && rows.indexOf("Submitted") < rows.indexOf("Ben Ortiz"));

        tapIn(applicants, "Olivia Chen", "Reject");
        choose("Rate too high");
        ok();
        // Rejecting moves Olivia below the "Rejected" heading.
        StandIn.await(() -> texts(applicants).indexOf("Olivia Chen") > texts(applicants).indexOf("Rejected"));
        // The test reads candidate 4 as Olivia; the service keeps the reason text as the rejected
        // value.
        assertEquals("Rate too high", applicant(4L).rejected);

        tapIn(applicants, "Olivia Chen", "Undo Reject");
        ok();
        StandIn.await(() -> texts(applicants).indexOf("Olivia Chen") < texts(applicants).indexOf("Rejected"));
        // Undo clears the reason to null on the service, and Olivia returns above the heading.
        assertEquals(null, applicant(4L).rejected);
    }

    @Test
    public void aScreenLeftBeforeItsReplyComesIsNotTouchedByIt() {
        // Three cases follow. Each holds the reply, leaves the screen and then releases the reply;
        // the screen shown afterwards must not change.
        JobDetailActivity activity = openJob("1");
        tap(shown(activity).getView(), "Applicants (3)");
        StandIn.awaitIdle();
        StandIn.holdReplies();
        tapIn(shown(activity).getView(), "Olivia Chen", "Submit");
        activity.onBackPressed();
        StandIn.releaseReplies();
        StandIn.awaitIdle();
        assertTrue(shown(activity) instanceof JobDetailFragment);

        tap(shown(activity).getView(), "Users (2)");
        tapIn(shown(activity).getView(), "Sam Porter (R)", "Delete");
        String token = GlobalVariables.authToken;
        // With the old token saved on the line above, the unassignment reply becomes a refusal;
        // the token is put back before the check.
        GlobalVariables.authToken = "expired"; // the unassignment is refused
        StandIn.holdReplies();
        ok();
        activity.onBackPressed();
        StandIn.releaseReplies();
        StandIn.awaitIdle();
        GlobalVariables.authToken = token;
        assertTrue(shown(activity) instanceof JobDetailFragment);

        // Job "2" has one user, so assigning Sam there starts from "Users (1)".
        JobDetailActivity other = openJob("2");
        tap(shown(other).getView(), "Users (1)");
        StandIn.awaitIdle();
        shadowOf(other).clickMenuItem(R.id.action_add);
        StandIn.await(() -> texts(shown(other).getView()).contains("Sam Porter "));
        tap(shown(other).getView(), "Sam Porter ");
        choose("Recruiter");
        StandIn.holdReplies();
        ok();
        other.onBackPressed();
        StandIn.releaseReplies();
        StandIn.awaitIdle();
        // The held assignment reply must not move the user list somewhere else after going back.
        assertTrue(shown(other) instanceof UsersFragment);
    }

    /**
     * The lookup always reads job 1's applicants. It returns the first one whose candidateId
     * equals the argument, or null if none does; equals compares the boxed Long by value.
     */
    private static com.priletia.androidws.Applicant applicant(Long candidateId) throws Exception {
        for (com.priletia.androidws.Applicant applicant : new PrileTiaAppWSBinding().GetJobApplicants(GlobalVariables.login_username,
                GlobalVariables.login_password, GlobalVariables.authToken, 1L).applicants) {
            if (applicant.candidateId.equals(candidateId)) return applicant;
        }
        return null;
    }

    /**
     * List.toString gives the bracketed, comma-separated form the assertions compare against, e.g.
     * "[(PR)(S)]".
     */
    private static String roles(Job job) {
        List<String> roles = new java.util.ArrayList<>();
        for (com.priletia.androidws.User user : job.users) roles.add(user.role);
        return roles.toString();
    }
}
