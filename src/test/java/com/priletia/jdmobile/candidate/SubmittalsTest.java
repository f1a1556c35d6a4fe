/*
 * Submits candidates to jobs by three routes: the add menu on a candidate's screen, a job's
 * candidate search, and a job's applicants list. Each submission is then checked through the
 * service. submitTo performs the shared final steps: tap the user, enter the pay rate and,
 * optionally, the quoted and bill rates, save, and read back the activity whose id the detail
 * fragment received. listedByBoth confirms the new activity appears among both the candidate's
 * activities and the job's activities. Two tests first check that a candidate who was already
 * presented externally cannot be submitted to an internal user, and that an alert is shown
 * instead.
 */
package com.priletia.jdmobile.candidate;

import static com.priletia.jdmobile.candidate.CandidatesTest.candidate;
import static com.priletia.jdmobile.candidate.CandidatesTest.click;
import static com.priletia.jdmobile.candidate.CandidatesTest.clickIn;
import static com.priletia.jdmobile.candidate.CandidatesTest.find;
import static com.priletia.jdmobile.candidate.CandidatesTest.shown;
import static com.priletia.jdmobile.myjob.MyJobsTest.openJob;
import static com.priletia.jdmobile.testsupport.Screens.tapSheet;
import static com.priletia.jdmobile.testsupport.Screens.alert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Spinner;

import com.priletia.androidws.Activity;
import com.priletia.androidws.JobActivity;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.fragment.JobActivityDetailFragment;
import com.priletia.jdmobile.myjob.fragment.PayInfoFragment;
import com.priletia.jdmobile.testsupport.StandIn;
import com.priletia.jdmobile.utility.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A candidate submitted to a job by each route, then the new activity's rates. */
@RunWith(RobolectricTestRunner.class)
public class SubmittalsTest {

    /**
     * Shared by listedByBoth and the bill-rate check. submitTo is static and builds its own
     * binding.
     */
    private final PrileTiaAppWSBinding service = new PrileTiaAppWSBinding();

    @Before
    public void setUp() throws Exception {
        StandIn.signIn();
    }

    /** Steps 2 and 3: the user submitted to, and the pay (and bill) rates; then the new activity's details. */
    static JobActivity submitTo(AppCompatActivity activity, String user, String pay, String bill) throws Exception {
        // The user list is awaited before tapping. Internal users carry an "(Internal) " prefix,
        // which must be part of the label passed in.
        StandIn.await(() -> find(activity, user) != null);
        click(activity, user);
        // The pay-unit spinner getting its adapter marks the pay form as ready for typing.
        StandIn.await(() -> ((Spinner) activity.findViewById(R.id.sp_payinfo_payunit)).getAdapter() != null);
        ((EditText) activity.findViewById(R.id.et_payinfo_payrate)).setText(pay);
        // When bill is null, only the pay rate is set. Otherwise the bill-rate button is pressed
        // first to reveal its fields, and the same value is entered as both the quoted and the
        // bill rate.
        if (bill != null) {
            activity.findViewById(R.id.btn_payinfo_billrate).performClick();
            ((EditText) activity.findViewById(R.id.et_payinfo_quotedrate)).setText(bill);
            ((EditText) activity.findViewById(R.id.et_payinfo_billrate)).setText(bill);
        }
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // The detail shows pay followed by ".0 $/Hour", so "55" appears as "55.0 $/Hour". This
        // wait only matches when pay is a whole-number string.
        StandIn.await(() -> shown(activity) instanceof JobActivityDetailFragment && find(activity, pay + ".0 $/Hour") != null);
        // The new activity's id is read from the detail fragment's "job_activity_id" argument and
        // then used to fetch the stored activity.
        String id = shown(activity).getArguments().getString("job_activity_id");
        return new PrileTiaAppWSBinding().GetJobActivityById(StandIn.USERNAME, StandIn.PASSWORD, GlobalVariables.authToken, id).activity;
    }

    /**
     * Returns true only when the candidate's activities include one with this activity id and job
     * id, and the job's activities include one with this activity id and candidate id. The |=
     * operator keeps a match once found while the loop runs to the end.
     */
    private boolean listedByBoth(JobActivity submitted) throws Exception {
        boolean byCandidate = false;
        for (Activity activity : service.GetCandidateActivities(StandIn.USERNAME, StandIn.PASSWORD, GlobalVariables.authToken,
                submitted.candidate.candid).activities) {
            byCandidate |= activity.activityid.equals(submitted.id) && activity.jobid.equals(submitted.jobid);
        }
        boolean byJob = false;
        for (Activity activity : service.GetJobDetail(StandIn.USERNAME, StandIn.PASSWORD, GlobalVariables.authToken,
                submitted.jobid).job.activities) {
            byJob |= activity.activityid.equals(submitted.id) && activity.candidateid.equals(submitted.candidate.candid);
        }
        return byCandidate && byJob;
    }

    @Test
    public void fromTheCandidateToAJobWithBillRateThenTheBillRateChanges() throws Exception {
        AppCompatActivity activity = candidate("1");
        shadowOf(activity).clickMenuItem(R.id.action_add);
        tapSheet("Submit to a Job");
        StandIn.await(() -> find(activity, "Project Manager") != null);
        click(activity, "Project Manager"); // Ben was presented externally for it: the candidate's own activities say so
        StandIn.await(() -> find(activity, "(Internal) Sam Porter") != null);
        click(activity, "(Internal) Sam Porter");
        // Choosing an internal user for a candidate already presented externally brings up this
        // alert, and the pay form does not open.
        assertEquals("Please choose an external customer as this candidate has already been presented externally.", alert());
        CandidatesTest.back(activity);
        // After going back, a different job is chosen for the same candidate.
        click(activity, "QA Engineer");
        JobActivity submitted = submitTo(activity, "Cara Nguyen", "55", "75");
        // QA Engineer is job "2". With the external user Cara Nguyen, isInternal comes back false,
        // and the bill value 75 is stored as billRate.
        assertEquals("2", submitted.jobid);
        assertEquals(55f, submitted.payRate, 0);
        assertEquals(75f, submitted.billRate, 0);
        assertEquals(false, submitted.isInternal);
        assertTrue(listedByBoth(submitted));

        // Tapping the row that shows the bill rate opens PayInfoFragment with that rate in the
        // bill field.
        click(activity, "75.0 $/Hour");
        StandIn.await(() -> shown(activity) instanceof PayInfoFragment
                && ((EditText) activity.findViewById(R.id.et_payinfo_billrate)).getText().toString().equals("75.0"));
        ((EditText) activity.findViewById(R.id.et_payinfo_billrate)).setText("80");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        StandIn.await(() -> find(activity, "80.0 $/Hour") != null);
        // The new bill rate is read back using the id of the activity created above.
        assertEquals(80f, service.GetJobActivityById(StandIn.USERNAME, StandIn.PASSWORD, GlobalVariables.authToken,
                submitted.id).activity.billRate, 0);
    }

    @Test
    public void fromTheJobThroughACandidateSearchButNotInternallyOnceExternal() throws Exception {
        AppCompatActivity activity = openJob("2");
        shadowOf(activity).clickMenuItem(R.id.action_add);
        tapSheet("Submit a Candidate to This Job");
        shown(activity);
        ((EditText) activity.findViewById(R.id.et_search_candidate_city)).setText("austin");
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        // The test waits for both the step heading and a result row, so the search results have
        // loaded before a candidate is tapped.
        StandIn.await(() -> find(activity, "Step 1: Select a Candidate") != null && find(activity, "Olivia Chen") != null);

        click(activity, "Olivia Chen");
        StandIn.await(() -> find(activity, "(Internal) Sam Porter") != null);
        click(activity, "(Internal) Sam Porter");
        // The same refusal appears for a different candidate, because the check depends on the
        // candidate's external history.
        assertEquals("Please choose an external customer as this candidate has already been presented externally.", alert());
        CandidatesTest.back(activity);

        click(activity, "Ben Ortiz");
        // Ben Ortiz, candidate "1", is accepted for the internal user on this job. With bill null,
        // only the pay rate of 40 is entered, and the activity is stored with isInternal true.
        JobActivity submitted = submitTo(activity, "(Internal) Sam Porter", "40", null);
        assertEquals("1", submitted.candidate.candid);
        assertEquals(true, submitted.isInternal);
        assertTrue(listedByBoth(submitted));
    }

    @Test
    public void fromAnApplicant() throws Exception {
        AppCompatActivity activity = openJob("1");
        click(activity, "Applicants (3)");
        StandIn.await(() -> find(activity, "Olivia Chen") != null);
        // clickIn taps "Submit" inside Olivia Chen's applicant row. The stored candidate id for
        // her is "4".
        clickIn(activity, "Olivia Chen", "Submit");
        JobActivity submitted = submitTo(activity, "Ben Okafor", "45", null);
        assertEquals("1", submitted.jobid);
        assertEquals("4", submitted.candidate.candid);
        // Olivia Chen is still listed after the submission.
        assertNotNull(find(activity, "Olivia Chen"));
        assertTrue(listedByBoth(submitted));
    }
}
