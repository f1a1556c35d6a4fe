/*
 * Drives the candidate screens under Robolectric: searching, opening a candidate through the home
 * screen's redirect, and its notes, resume, activities, attribute, new-note and phone actions. The
 * static helpers do the shared steps. shown drains the main looper before asking Screens for the
 * visible fragment; find and texts force a layout so list rows exist; click and clickIn wait for a
 * row and tap it; and back returns and waits. setUp calls StandIn.signIn before each test, and
 * most tests open candidate 1 through candidate().
 */
package com.priletia.jdmobile.candidate;

import static com.priletia.jdmobile.testsupport.Screens.tapSheet;
import static com.priletia.jdmobile.testsupport.Screens.alert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priletia.androidws.Note;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.home.activity.HomeActivity;
import com.priletia.jdmobile.message.activity.ChatActivity;
import com.priletia.jdmobile.message.activity.PhoneNumbersActivity;
import com.priletia.jdmobile.testsupport.Screens;
import com.priletia.jdmobile.myjob.fragment.CandidateDetailFragment;
import com.priletia.jdmobile.myjob.fragment.CandidatesListFragment;
import com.priletia.jdmobile.myjob.fragment.ContentViewerFragment;
import com.priletia.jdmobile.testsupport.StandIn;
import com.priletia.jdmobile.utility.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric runs the activities on the JVM, so dialogs, menus, permissions and started intents
 * are driven and inspected through shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class CandidatesTest {

    @Before
    public void setUp() throws Exception {
        StandIn.signIn();
    }

    /**
     * Idles the main looper first so posted fragment transactions and callbacks have run before
     * the visible fragment is looked up.
     */
    static Fragment shown(AppCompatActivity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return Screens.shown(activity);
    }

    /**
     * Returns null when the shown fragment has no view yet.
     */
    static RecyclerView list(AppCompatActivity activity) {
        View view = shown(activity).getView();
        return view == null ? null : (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    /** The texts of one view id in every row (laid out) of the shown list. */
    static List<String> texts(AppCompatActivity activity, int id) {
        RecyclerView list = list(activity);
        // Without a measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null for every row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Rows that are not bound, or that lack the id, are skipped, so the result can be
            // shorter than getItemCount.
            TextView text = holder == null ? null : (TextView) holder.itemView.findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Lays out the shown screen tall enough for every row, and finds the TextView showing text. */
    static TextView find(AppCompatActivity activity, String text) {
        View root = null;
        // Each pass calls shown again, which idles the looper, so work posted by the first layout
        // runs before the second measure and layout.
        for (int pass = 0; pass < 2; pass++) {
            root = shown(activity).getView();
            // EXACTLY specs force the root to 1000 by 5000 pixels, tall enough for every row of
            // these short lists to be laid out.
            root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1000, 5000);
        }
        return Screens.withText(root, text);
    }

    /** Taps the row showing text. */
    static void click(AppCompatActivity activity, String text) {
        clickIn(activity, text, text);
    }

    /** Taps the text action (shown or not, e.g. under a swipe) in the row showing text. */
    static void clickIn(AppCompatActivity activity, String text, String action) {
        // Waits for the row before tapping, since the screen may still be loading.
        StandIn.await(() -> find(activity, text) != null);
        Screens.tapIn(Screens.shown(activity).getView(), text, action);
        // Idles the looper after the tap so the screen it opens or updates is in place before the
        // next step.
        shown(activity);
    }

    /** Goes back, and waits until the screen gone back to has reloaded. */
    static void back(AppCompatActivity activity) {
        activity.onBackPressed();
        shown(activity);
        StandIn.awaitIdle();
    }

    @Test
    public void aSearchNeedsACriterionAndListsTheMatches() {
        AppCompatActivity activity = Screens.fromHome(SearchCandidateActivity.class, "Search Candidates");
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        // An empty form is refused with an alert.
        assertEquals("Please include at least one search criteria.", alert());
        ((EditText) activity.findViewById(R.id.et_search_candidate_state)).setText("Texas");
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        // A spelled-out state is refused; the form wants short codes.
        assertEquals("Please use abbreviations for States(e.g. NY,CA,KS) and Countries(e.g. US,UK,AU)", alert());
        ((EditText) activity.findViewById(R.id.et_search_candidate_state)).setText("");
        ((EditText) activity.findViewById(R.id.et_search_candidate_last_name)).setText("zzz");
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        // The empty result arrives asynchronously as an alert, so the test waits for that text.
        StandIn.await(() -> "No Candidate matches the criteria.".equals(alert()));
        ((EditText) activity.findViewById(R.id.et_search_candidate_last_name)).setText("");

        ((EditText) activity.findViewById(R.id.et_search_candidate_city)).setText("austin");
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        // A city search answers with the list fragment, whose rows are titled by name and
        // subtitled (C) or (P).
        StandIn.await(() -> shown(activity) instanceof CandidatesListFragment);
        assertEquals("[Ben Ortiz, Olivia Chen]", texts(activity, R.id.tv_row_title).toString());
        assertEquals("[(C), (P)]", texts(activity, R.id.tv_row_subtitle).toString());
        // The (C) subtitle is drawn in holo_green_light, compared against the resource colour.
        assertEquals(activity.getResources().getColor(android.R.color.holo_green_light), find(activity, "(C)").getCurrentTextColor());
    }

    @Test
    public void theDetailsShowTheCandidateWithNotesResumeActivitiesAndTasks() {
        AppCompatActivity activity = candidate("1");
        StandIn.await(() -> find(activity, "Notes (1)") != null);
        // The number sits in the subtitle of the row titled Phone(cell), so the test climbs from
        // the title to its row's parent view.
        assertEquals("5125550111", ((TextView) ((View) find(activity, "Phone(cell)").getParent()).findViewById(R.id.tv_row_subtitle)).getText().toString());
        assertNotNull(find(activity, "Ortiz Ben"));
        assertNotNull(find(activity, "Activities (2)"));
        assertNotNull(find(activity, "Tasks (1)"));

        click(activity, "Notes (1)");
        assertNotNull(find(activity, "Strong Java background."));
        back(activity);

        click(activity, "Latest Resume");
        StandIn.await(() -> shown(activity) instanceof ContentViewerFragment);
        // Html.fromHtml turns each br tag of the resume into a newline, which the expected text
        // shows.
        assertEquals("Ben Ortiz\nJava developer, 8 years.\nSpring, SQL, AWS.", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        back(activity);

        click(activity, "Activities (2)");
        StandIn.await(() -> find(activity, "Interview") != null);
        click(activity, "Ben Ortiz");
        // Tapping a row of the activities list opens its details, recognised by the rate text.
        StandIn.await(() -> find(activity, "60.0 $/Hour") != null);
    }

    /** The candidate's details, opened by the home screen's "candidate" redirect. */
    static AppCompatActivity candidate(String candid) {
        // Given the candidate redirect page and id, HomeActivity starts CandidateActivity. The
        // test takes that intent from the shadow and builds the activity from it.
        Intent redirect = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.ARG_REDIRECT_PAGE, "candidate").putExtra(HomeActivity.ARG_ID, candid);
        Intent start = shadowOf(Robolectric.buildActivity(HomeActivity.class, redirect).setup().get()).getNextStartedActivity();
        assertEquals(CandidateActivity.class.getName(), start.getComponent().getClassName());
        AppCompatActivity activity = Robolectric.buildActivity(CandidateActivity.class, start).setup().get();
        // The Attributes row shows once the details screen is drawn.
        StandIn.await(() -> find(activity, "Attributes") != null);
        return activity;
    }

    /**
     * After a save the details fragment is shown again, and waiting until its swipe refresh stops
     * lets the reloaded data arrive first.
     */
    static void awaitDetails(AppCompatActivity activity) {
        StandIn.await(() -> shown(activity) instanceof CandidateDetailFragment
                && !((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void theCandidatesAttributeIsShownEditedAndSaved() {
        AppCompatActivity activity = candidate("1");
        click(activity, "Attributes");
        EditText text = (EditText) activity.findViewById(R.id.et_note_content);
        // The stored attribute loads into the editor asynchronously, so the test waits for the
        // text.
        StandIn.await(() -> text.getText().toString().equals("Prefers remote work."));
        text.setText("Prefers remote work, no travel.");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        awaitDetails(activity);

        // Opening the editor again must show the edited text, so the save survived a reload.
        click(activity, "Attributes");
        EditText again = (EditText) activity.findViewById(R.id.et_note_content);
        StandIn.await(() -> again.getText().toString().equals("Prefers remote work, no travel."));
    }

    @Test
    public void aNoteIsAddedWithItsTypeRelatedJobAndContact() throws Exception {
        AppCompatActivity activity = candidate("1");
        shadowOf(activity).clickMenuItem(R.id.action_add);
        tapSheet("Add Note");
        click(activity, "Action (Optional)");
        // The action picker is an AlertDialog, so the test waits until it is showing before
        // choosing a type.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Screens.choose("Reference Check");
        Screens.ok();
        assertNotNull(find(activity, "Reference Check"));
        click(activity, "Related Job (Optional)");
        click(activity, "QA Engineer");
        click(activity, "Related Contact (Optional)");
        ((EditText) activity.findViewById(R.id.et_search_contact_last_name)).setText("stone");
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        click(activity, "Ava Stone");
        // Both picks must appear on the note form before it is saved.
        StandIn.await(() -> find(activity, "Ava Stone") != null && find(activity, "QA Engineer") != null);
        ((EditText) activity.findViewById(R.id.et_note_content)).setText("Both references were positive.");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        awaitDetails(activity);
        // The notes count goes from 1 to 2 once the saved note is reloaded.
        StandIn.await(() -> find(activity, "Notes (2)") != null);

        // Reads the notes straight from the web service binding to check what was stored. Index 1
        // is the new note, after candidate 1's one existing note.
        Note note = new PrileTiaAppWSBinding().GetCandidateNotes(StandIn.USERNAME, StandIn.PASSWORD, GlobalVariables.authToken, "1").notes.get(1);
        assertEquals("Both references were positive.", note.content);
        assertEquals("Reference Check", note.noteType.name);
        // The related job QA Engineer is stored as job id 2, and Ava Stone as contact id "1".
        assertEquals(2L, (long) note.jobid);
        assertEquals("1", note.contactid);
    }

    @Test
    public void theAddMenuWaitsForTheCandidate() {
        // Builds the same redirect as candidate() but taps the add menu before the details have
        // loaded, then checks that the screen still finishes loading.
        Intent redirect = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.ARG_REDIRECT_PAGE, "candidate").putExtra(HomeActivity.ARG_ID, "1");
        Intent start = shadowOf(Robolectric.buildActivity(HomeActivity.class, redirect).setup().get()).getNextStartedActivity();
        AppCompatActivity activity = Robolectric.buildActivity(CandidateActivity.class, start).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_add); // the candidate's answer is not handled yet
        StandIn.await(() -> find(activity, "Attributes") != null);
    }

    @Test
    public void theCandidateIsCalledAndTexted() {
        AppCompatActivity activity = candidate("1");
        // The call path needs CALL_PHONE, and granting it lets the confirmed call start as an
        // ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(activity, "Phone(home)");
        // A confirmation dialog comes before the call.
        Screens.ok();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5125550112", call.getDataString());

        click(activity, "Phone(cell)");
        // The cell number offers a sheet whose text option opens PhoneNumbersActivity, carrying
        // the number and receiver id 1.
        tapSheet("Text 5125550111");
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneNumbersActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("5125550111", text.getStringExtra(ChatActivity.ARG_TONUMBER));
        // The default of 0 keeps a missing receiver id from matching the expected 1.
        assertEquals(1L, text.getLongExtra(ChatActivity.ARG_RECEIVERID, 0));
    }
}
