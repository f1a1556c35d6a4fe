/*
 * Drives the job activity detail screen of activity "1" under Robolectric and checks each edit
 * against what PrileTiaAppWSBinding.GetJobActivityById returns for that activity. Before each
 * test, setUp signs in, opens candidate "1", opens its activities list and taps the "Ben Ortiz"
 * row, then waits until the detail fragment shows the "60.0 $/Hour" pay rate, so every test starts
 * on a loaded detail screen. The pick, fetched and awaitNote helpers link what is done on screen
 * to what the service stores. The tests cover rejecting and undoing a rejection, interview and
 * hire times with a timezone, a quoted bill rate, pay rate and note changes, and refused saves and
 * loads.
 */
package com.priletia.jdmobile.candidate;

import static com.priletia.jdmobile.candidate.CandidatesTest.candidate;
import static com.priletia.jdmobile.candidate.CandidatesTest.click;
import static com.priletia.jdmobile.candidate.CandidatesTest.find;
import static com.priletia.jdmobile.candidate.CandidatesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.android.soaplib.org.joda.time.DateTimeZone;
import com.priletia.androidws.JobActivity;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.testsupport.Screens;
import com.priletia.jdmobile.myjob.fragment.JobActivityDetailFragment;
import com.priletia.jdmobile.myjob.fragment.PayInfoFragment;
import com.priletia.jdmobile.testsupport.StandIn;
import com.priletia.jdmobile.utility.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A job activity's details (seeded activity 1: Ben Ortiz on job 1), opened from the candidate's activities. */
@RunWith(RobolectricTestRunner.class)
public class JobActivityTest {

    /**
     * Set by setUp and used by every step of the running test. JUnit builds a new test instance
     * for each test method, so no state carries over between tests.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // The candidate screen is opened only after StandIn.signIn, so its service calls run in
        // the signed-in session.
        StandIn.signIn();
        activity = candidate("1");
        // The label carries the candidate's activity count, and the click matches on the exact
        // text, so "(2)" must agree with the seeded data.
        click(activity, "Activities (2)");
        StandIn.await(() -> find(activity, "Ben Ortiz") != null);
        click(activity, "Ben Ortiz");
        // The test waits for both the fragment type and the rate text, which shows the detail has
        // loaded its data and not just been attached. Tests that tap "60.0 $/Hour" depend on this
        // wait.
        StandIn.await(() -> shown(activity) instanceof JobActivityDetailFragment && find(activity, "60.0 $/Hour") != null);
    }

    /**
     * Each call sends a fresh request with the current GlobalVariables.authToken. Assertions
     * therefore check what the service stored, not what the screen shows.
     */
    private static JobActivity fetched() throws Exception {
        return new PrileTiaAppWSBinding().GetJobActivityById(StandIn.USERNAME, StandIn.PASSWORD, GlobalVariables.authToken, "1").activity;
    }

    /** Picks the date and time in the date-time picker shown last, then OK. */
    private static void pick(int year, int month, int day, int hour, int minute) {
        // The date and time pickers are looked up in the decor view of the most recent dialog, so
        // the click just before pick must be the one that opened that dialog.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // DatePicker months are zero-based. The calendar month 12 becomes 11 here, which is
        // December.
        Screens.find(picker, DatePicker.class).updateDate(year, month - 1, day);
        Screens.find(picker, TimePicker.class).setCurrentHour(hour);
        Screens.find(picker, TimePicker.class).setCurrentMinute(minute);
        Screens.ok();
    }

    @Test
    public void aRejectionWithItsReasonIsStoredAndUndone() throws Exception {
        click(activity, "Reject submittal");
        // The reason chosen here is the same text later read back from RejectionReason.reason.
        Screens.choose("Rate too high");
        Screens.ok();
        // When "Undo Rejection" appears in place of "Reject submittal", the rejection has been
        // saved, and only then is the service queried.
        StandIn.await(() -> find(activity, "Undo Rejection") != null);
        assertNotNull(find(activity, "Rate too high"));
        assertNotNull(fetched().dateRejection);
        assertEquals("Rate too high", fetched().RejectionReason.reason);

        click(activity, "Undo Rejection");
        // Undoing also needs an OK. Afterwards "Reject submittal" returns and the stored
        // dateRejection is back to null.
        Screens.ok();
        StandIn.await(() -> find(activity, "Reject submittal") != null);
        assertNull(fetched().dateRejection);
    }

    @Test
    public void theInterviewAndHireTimesSetAreWhatTheServiceReturns() throws Exception {
        click(activity, "Interview");
        assertNotNull(find(activity, "Interview Time Setting"));
        click(activity, "Interview Time");
        // Picks 21 December 2026 at 10:30. Pick turns month 12 into 11 for the date picker.
        pick(2026, 12, 21, 10, 30);
        click(activity, "Timezone");
        // The chosen zone sets how the picked wall-clock time is stored. 10:30 in GMT-06:00 is
        // 16:30 UTC.
        Screens.choose("(GMT-06:00) Central Time");
        Screens.ok();
        shadowOf(activity).clickMenuItem(R.id.action_save);
        StandIn.await(() -> shown(activity) instanceof JobActivityDetailFragment);
        DateTimeZone chicago = DateTimeZone.forID("America/Chicago");
        // isEqual compares instants, so the returned dateInterview can be in any zone as long as
        // it is the same moment. The zone name is checked separately on InterviewTimezone.
        assertTrue(new DateTime(2026, 12, 21, 10, 30, chicago).isEqual(fetched().dateInterview));
        assertEquals("America/Chicago", fetched().InterviewTimezone);

        click(activity, "Hire");
        click(activity, "Begin Hire");
        pick(2026, 12, 21, 13, 0); // 90 minutes after the interview
        shadowOf(activity).clickMenuItem(R.id.action_save);
        StandIn.await(() -> shown(activity) instanceof JobActivityDetailFragment);
        // No timezone is chosen for the hire, and the expected zone is America/New_York. So 13:00
        // there, which is 18:00 UTC in December, is compared as an instant with dateHire.
        assertTrue(new DateTime(2026, 12, 21, 13, 0, DateTimeZone.forID("America/New_York")).isEqual(fetched().dateHire));
    }

    @Test
    public void aQuotedRateIsSetWhereNoneWas() throws Exception {
        click(activity, "Bill Rate");
        // The test also waits for the bill-unit spinner's adapter, so the quoted rate is typed
        // only after the form's unit lists are filled.
        StandIn.await(() -> shown(activity) instanceof PayInfoFragment
                && ((Spinner) activity.findViewById(R.id.sp_payinfo_billunit)).getAdapter() != null);
        ((EditText) activity.findViewById(R.id.et_payinfo_quotedrate)).setText("75");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        StandIn.await(() -> shown(activity) instanceof JobActivityDetailFragment);
        // A delta of 0 requires the stored float to be exactly 75.
        assertEquals(75f, fetched().quotedBillRate, 0);
    }

    @Test
    public void thePayRateAndTheNoteChanged() throws Exception {
        // Tapping the pay-rate row opens PayInfoFragment. Waiting for "60.0" in the pay field
        // ensures the current rate has loaded before it is replaced.
        click(activity, "60.0 $/Hour");
        StandIn.await(() -> shown(activity) instanceof PayInfoFragment
                && ((EditText) activity.findViewById(R.id.et_payinfo_payrate)).getText().toString().equals("60.0"));
        ((EditText) activity.findViewById(R.id.et_payinfo_payrate)).setText("65");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // After saving, the detail shows the rate with one decimal, so "65" reads "65.0 $/Hour",
        // the same way 60 showed as "60.0".
        StandIn.await(() -> find(activity, "65.0 $/Hour") != null);
        assertEquals(65f, fetched().payRate, 0);

        EditText note = (EditText) activity.findViewById(R.id.et_note);
        // The note field sits on the detail screen itself, and the typing below only counts if it
        // is visible.
        assertEquals(View.VISIBLE, note.getVisibility());
        note.setText("Rate agreed with the candidate.");
        // No save menu item is clicked. Leaving with home is what sends the note, and awaitNote
        // polls the service until that exact text is stored.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        awaitNote("Rate agreed with the candidate.");

        // Reopening the same activity and changing its note checks that an existing note's content
        // is replaced by the full new text.
        click(activity, "Ben Ortiz");
        StandIn.await(() -> shown(activity) instanceof JobActivityDetailFragment && find(activity, "65.0 $/Hour") != null);
        ((EditText) activity.findViewById(R.id.et_note)).setText("Signed. Rate agreed with the candidate.");
        shadowOf(activity).clickMenuItem(android.R.id.home);
        awaitNote("Signed. Rate agreed with the candidate.");
    }

    /**
     * Returns once the stored note exists and its content equals the given text. fetched throws a
     * checked exception that the lambda cannot pass on, so the exception is wrapped in an
     * AssertionError that fails the test.
     */
    private static void awaitNote(String content) {
        StandIn.await(() -> {
            try {
                return fetched().note != null && content.equals(fetched().note.content);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aRefusedNoteIsShownAfterLeavingAndAnActivityThatDidNotLoadLeavesQuietly() {
        // With this token the note sent on leaving is refused, and the test expects the service's
        // session message in an alert.
        GlobalVariables.authToken = "expired";
        ((EditText) activity.findViewById(R.id.et_note)).setText("Rate agreed with the candidate.");
        shadowOf(activity).clickMenuItem(android.R.id.home);
        StandIn.await(() -> "Your session is not valid. Please sign in again.".equals(Screens.alert()));

        // Clearing the recorded alerts means the next wait can only be satisfied by a new alert
        // from reopening the activity.
        ShadowAlertDialog.reset();
        click(activity, "Ben Ortiz");
        StandIn.await(() -> "Your session is not valid. Please sign in again.".equals(Screens.alert()));
        // Leaving a detail whose load was refused must end on another screen. awaitIdle lets
        // pending work finish before that is checked.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        StandIn.awaitIdle();
        assertFalse(shown(activity) instanceof JobActivityDetailFragment);
    }
}
