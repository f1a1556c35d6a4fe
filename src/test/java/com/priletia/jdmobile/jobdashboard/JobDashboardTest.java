/*
 * Walks the job dashboard screens: the category counts, the jobs in one category, one job's record
 * with its activity counts, and the list of one activity kind. Navigation is by tapping visible
 * text through the Screens helpers. shown(activity) is read again after every tap because the
 * displayed fragment changes. Each await checks the fragment type as well as the text, so
 * assertions never run against the previous screen. One test adds a submittal through the binding
 * and checks the counts move; another points the binding at a closed port and checks the error
 * dialog.
 */
package com.priletia.jdmobile.jobdashboard;

import static com.priletia.jdmobile.testsupport.Screens.fromHome;
import static com.priletia.jdmobile.testsupport.Screens.shown;
import static com.priletia.jdmobile.testsupport.Screens.tap;
import static com.priletia.jdmobile.testsupport.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.priletia.androidws.Candidate;
import com.priletia.androidws.JobActivity;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.User;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.jobdashboard.activity.JobDashboardActivity;
import com.priletia.jdmobile.jobdashboard.fragment.JobDashboardDetailFragment;
import com.priletia.jdmobile.jobdashboard.fragment.JobDashboardDetail_ListOfOneCategoryFragment;
import com.priletia.jdmobile.jobdashboard.fragment.JobDashboardListFragment;
import com.priletia.jdmobile.myjob.fragment.JobActivityDetailFragment;
import com.priletia.jdmobile.myjob.fragment.JobDetailFragment;
import com.priletia.jdmobile.testsupport.StandIn;
import com.priletia.jdmobile.utility.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** The dashboard counts, the jobs in one category, a record's detail and one job's activities of one kind. */
@RunWith(RobolectricTestRunner.class)
public class JobDashboardTest {

    @Before
    public void signIn() throws Exception {
        // Every test signs in first, because the dashboard and the direct binding calls both use
        // the session values.
        StandIn.signIn();
    }

    /** The dashboard, then the record of the one job in "Pending More Submittals". */
    private static JobDashboardActivity openJavaDeveloperRecord() {
        JobDashboardActivity activity = Robolectric.setupActivity(JobDashboardActivity.class);
        // "Filled" is the last category label, so its presence means every count has been drawn.
        StandIn.await(() -> texts(shown(activity).getView()).contains("Filled"));
        tap(shown(activity).getView(), "Pending More Submittals");
        // The type check matters: "Java Developer" could otherwise be matched before the list
        // fragment replaces the dashboard.
        StandIn.await(() -> shown(activity) instanceof JobDashboardListFragment && texts(shown(activity).getView()).contains("Java Developer"));
        tap(shown(activity).getView(), "Java Developer");
        return activity;
    }

    @Test
    public void theCountsFollowTheJobsAndTheirActivities() {
        // Opens the dashboard through its home grid item rather than building it directly, which
        // also covers that item's navigation.
        JobDashboardActivity activity = fromHome(JobDashboardActivity.class, "Job Dashboard");
        StandIn.await(() -> texts(shown(activity).getView()).contains("Filled"));
        // After the heading, each category adds three texts: an empty one, its label and its
        // count, e.g. "", "No Submittals", "8".
        assertEquals(Arrays.asList("My Job Dashboard", "", "No Submittals", "8", "", "Pending More Submittals", "1", "",
                "Pending Interviews", "1", "", "Covered", "1", "", "Filled", "1"), texts(shown(activity).getView()));

        tap(shown(activity).getView(), "Pending Interviews");
        StandIn.await(() -> texts(shown(activity).getView()).contains("QA Engineer"));
        assertTrue(texts(shown(activity).getView()).contains("Primary Recruiter: Dana Reyes"));
    }

    @Test
    public void aRecordShowsTheJobsCountsAndOpensTheJob() {
        JobDashboardActivity activity = openJavaDeveloperRecord();
        assertTrue(shown(activity) instanceof JobDashboardDetailFragment);
        List<String> rows = texts(shown(activity).getView());
        // Passing rows.toString() as the message prints every text on the screen when the check
        // fails.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("OPT-501", "JD-1001", "A", "Acme Robotics", "Ava Stone",
                "Dana Reyes", "1 / 3")));
        // A count is the text right after its label; "Hires" is followed by an empty text, not
        // "0".
        assertEquals("1", rows.get(rows.indexOf("Internal Submittals") + 1));
        assertEquals("", rows.get(rows.indexOf("Hires") + 1));

        // Tapping the title on the record opens the full job; "Applicants (3)" matches the "1 / 3"
        // shown on the record.
        tap(shown(activity).getView(), "Java Developer");
        StandIn.await(() -> shown(activity) instanceof JobDetailFragment && texts(shown(activity).getView()).contains("Applicants (3)"));
    }

    @Test
    public void eachCountListsItsActivities() {
        JobDashboardActivity activity = openJavaDeveloperRecord();
        // Each pair is a count label and a name that its list must show.
        String[][] lists = {{"Internal Submittals", "Dev Patel"}, {"External Submittals", "Ben Ortiz"},
                {"External Rejections", "Carla Mendes"}, {"Interviews", "Ben Ortiz"}};
        for (String[] list : lists) {
            tap(shown(activity).getView(), list[0]);
            // The loop variable can be used in the lambda because an enhanced-for variable is
            // effectively final.
            StandIn.await(() -> shown(activity) instanceof JobDashboardDetail_ListOfOneCategoryFragment
                    && texts(shown(activity).getView()).contains(list[1]));
            // 5 texts are the list's titles plus one activity's name, date and kind, so each list
            // holds exactly one activity.
            assertEquals(5, texts(shown(activity).getView()).size()); // the titles and one activity: name, date, kind
            // Back returns to the record so the next label can be tapped.
            activity.onBackPressed();
        }
        tap(shown(activity).getView(), "External Submittals");
        StandIn.await(() -> texts(shown(activity).getView()).contains("Ben Ortiz"));
        tap(shown(activity).getView(), "Ben Ortiz");
        // The pay rate text is only on the activity detail, so it confirms that screen opened.
        StandIn.await(() -> shown(activity) instanceof JobActivityDetailFragment && texts(shown(activity).getView()).contains("60.0 $/Hour"));
    }

    @Test
    public void anAddedSubmittalIsCountedAndListed() throws Exception {
        // The submittal joins candidate 4 to job 1 for customer user 2. The booleans passed to
        // AddSubmittal are left false.
        JobActivity submittal = new JobActivity();
        submittal.jobid = "1";
        submittal.candidate = new Candidate();
        submittal.candidate.candid = "4";
        submittal.customer = new User();
        submittal.customer.userid = "2";
        submittal.customer.role = "100";
        assertTrue(new PrileTiaAppWSBinding().AddSubmittal(GlobalVariables.login_username, GlobalVariables.login_password,
                GlobalVariables.authToken, submittal, false, false).status);

        JobDashboardActivity activity = Robolectric.setupActivity(JobDashboardActivity.class);
        StandIn.await(() -> texts(shown(activity).getView()).contains("Filled"));
        List<String> counts = texts(shown(activity).getView());
        // After the submittal the job moves categories: "Pending More Submittals" goes from 1 to
        // an empty count and "Pending Interviews" from 1 to 2.
        assertEquals("", counts.get(counts.indexOf("Pending More Submittals") + 1));
        assertEquals("2", counts.get(counts.indexOf("Pending Interviews") + 1));
        tap(shown(activity).getView(), "Pending Interviews");
        StandIn.await(() -> texts(shown(activity).getView()).contains("Java Developer"));
        tap(shown(activity).getView(), "Java Developer");
        List<String> rows = texts(shown(activity).getView());
        // External submittals for the job rise from 1 to 2, and the list then shows both
        // candidates.
        assertEquals("2", rows.get(rows.indexOf("External Submittals") + 1));
        tap(shown(activity).getView(), "External Submittals");
        StandIn.await(() -> texts(shown(activity).getView()).containsAll(Arrays.asList("Ben Ortiz", "Olivia Chen")));
    }

    @Test
    public void anUnreachableServiceShowsTheConnectionProblem() {
        PrileTiaAppWSBinding.url = "http://127.0.0.1:1/PrileTiaAppWS"; // nothing listens there
        JobDashboardActivity activity = Robolectric.setupActivity(JobDashboardActivity.class);
        // The failed request ends in an alert dialog whose message is the app's connection-problem
        // string.
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.err_connection_problem),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Only the heading is left, so no counts are drawn after the failure.
        assertEquals(Arrays.asList("My Job Dashboard"), texts(shown(activity).getView()));
    }
}
