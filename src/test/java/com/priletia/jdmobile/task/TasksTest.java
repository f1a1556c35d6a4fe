/*
 * Drives the task screens: the week list with its spinner, text filter and pull refresh, the
 * search form, editing, creating from the list or from a contact, and swipe delete. The tall
 * screen qualifier matters because titles reads only the RecyclerView rows attached as child
 * views, not the adapter's data. openTask, loadedTitles and row all go through titles, so a row
 * that is not laid out cannot be found. After a change, tests often build a new
 * TasksInAWeekActivity or ContactActivity so the check reflects what the service kept.
 */
package com.priletia.jdmobile.task;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.Task;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.contact.activity.ContactActivity;
import com.priletia.jdmobile.contact.fragment.ContactDetailFragment;
import com.priletia.jdmobile.contact.fragment.ContactsListFragment;
import com.priletia.jdmobile.contact.fragment.SearchContactFragment;
import com.priletia.jdmobile.myjob.fragment.CandidatesListFragment;
import com.priletia.jdmobile.myjob.fragment.SearchCandidateFragment;
import com.priletia.jdmobile.myjob.fragment.SelectTeamUserFragment;
import com.priletia.jdmobile.task.activity.SearchTasksActivity;
import com.priletia.jdmobile.task.activity.TasksInAWeekActivity;
import com.priletia.jdmobile.task.fragment.CreateTaskFragment;
import com.priletia.jdmobile.task.fragment.TasksInAWeekFragment;
import com.priletia.jdmobile.testsupport.StandIn;
import com.priletia.jdmobile.utility.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.priletia.jdmobile.testsupport.Screens.alert;
import static com.priletia.jdmobile.testsupport.Screens.closeBeforeTheRefusals;
import static com.priletia.jdmobile.testsupport.Screens.fromHome;
import static com.priletia.jdmobile.testsupport.Screens.shown;
import static com.priletia.jdmobile.testsupport.Screens.tap;
import static com.priletia.jdmobile.testsupport.Screens.tapSheet;
import static com.priletia.jdmobile.testsupport.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** This week's tasks, search, edit, create and delete, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TasksTest {

    /**
     * Runs before each test so the direct service call in the first test has a login and token in
     * GlobalVariables.
     */
    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void thisWeeksTasksFilteredBySpinnerAndTextAndRefreshed() throws Exception {
        AppCompatActivity activity = fromHome(TasksInAWeekActivity.class, "This Week's Tasks");
        List<String> titles = loadedTitles(activity);
        assertTrue(titles.containsAll(Arrays.asList("Call Acme about the Java role", "Send the offer letter")));
        // The week list must leave out these two tasks even though other screens know them.
        assertFalse(titles.contains("Sam's private reminder"));
        assertFalse(titles.contains("Plan the quarterly review"));

        ((Spinner) activity.findViewById(R.id.toolbar_spinner)).setSelection(2);
        // Spinner position 2 narrows the list to the single task "Send the offer letter"; position
        // 0 below widens it again.
        StandIn.await(() -> titles(activity).equals(Collections.singletonList("Send the offer letter")));

        ((Spinner) activity.findViewById(R.id.toolbar_spinner)).setSelection(0);
        StandIn.await(() -> titles(activity).size() > 1);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search_tasks_in_a_week).getActionView()).setQuery("acme", false);
        // The lower-case query "acme" matches "Call Acme about the Java role", so the filter
        // ignores case.
        StandIn.await(() -> titles(activity).equals(Collections.singletonList("Call Acme about the Java role")));

        Task added = new Task();
        added.title = "Added on another device";
        added.dueday = new DateTime();
        added.completedPercentage = 0;
        // The task is created straight through the service, not the UI, so only a refresh can
        // bring it onto the screen.
        new PrileTiaAppWSBinding().CreateTask(GlobalVariables.login_username, GlobalVariables.login_password, GlobalVariables.authToken, added);
        // SwipeRefreshLayout keeps its listener in the private field "mListener" with no getter,
        // so reflection reads it to trigger the refresh a pull would.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(activity.findViewById(R.id.swipeRefreshLayout), "mListener");
        pull.onRefresh();
        StandIn.await(() -> titles(activity).contains("Added on another device"));

        // No assertion follows; the test passes only if refused replies arriving after the screen
        // is destroyed throw nothing.
        closeBeforeTheRefusals(TasksInAWeekActivity.class, new Intent());
    }

    @Test
    public void searchShowsMatchesOrAnEmptyListAndRejectsAReversedRange() {
        AppCompatActivity activity = fromHome(SearchTasksActivity.class, "Search Tasks");
        RecyclerView form = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The form shows two rows; the second one opens the date-range sheet.
        StandIn.await(() -> form.getChildCount() == 2);

        ((EditText) activity.findViewById(R.id.et_search_tasks_subject)).setText("offer");
        // The search menu item reuses the id action_search_candidate on this screen.
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        StandIn.await(() -> shown(activity) instanceof TasksInAWeekFragment);
        assertEquals(Collections.singletonList("Send the offer letter"), loadedTitles(activity));

        activity.onBackPressed();
        ((EditText) activity.findViewById(R.id.et_search_tasks_subject)).setText("no such task");
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        StandIn.await(() -> shown(activity) instanceof TasksInAWeekFragment);
        // An empty result still shows TasksInAWeekFragment; the adapter count is checked because
        // no rows exist to lay out.
        StandIn.await(() -> ((RecyclerView) shown(activity).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0);

        activity.onBackPressed();
        // Back returns to the form with its earlier text field.
        form.getChildAt(1).performClick();
        tapSheet("Date Range(From - To)");
        RecyclerView dates = (RecyclerView) activity.findViewById(R.id.dateRecyclerView);
        StandIn.await(() -> dates.getVisibility() == View.VISIBLE && dates.getChildCount() == 2);
        // The first date row is the From date. updateDate(2099, 0, 1) sets 1 January 2099 because
        // the month is zero-based.
        dates.getChildAt(0).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2099, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> ((TextView) dates.getChildAt(0).findViewById(R.id.tv_row_subtitle)).getText().toString().contains("2099"));
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        // A From date in 2099 is later than the To date, so search stops at this alert.
        assertEquals("Date To should be later than Date From.", alert());
    }

    @Test
    public void editedTitleIsSavedAndShown() {
        AppCompatActivity activity = Robolectric.buildActivity(TasksInAWeekActivity.class).setup().get();
        openTask(activity, "Draft the job ad");
        // The note only arrives with the task's details, so reading it also checks that
        // GetTaskNote ran.
        assertEquals("Use the client's wording.", text(activity, R.id.et_new_task_note));

        ((EditText) activity.findViewById(R.id.et_new_task_subject)).setText("Draft the job ad for Acme");
        String url = PrileTiaAppWSBinding.url;
        PrileTiaAppWSBinding.url = "http://127.0.0.1:1/PrileTiaAppWS"; // nothing listens: the first save fails
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // The failed save shows the app's connection error string and keeps the edit on screen for
        // a retry.
        StandIn.await(() -> activity.getString(R.string.err_connection_problem).equals(alert()));
        // The URL is static, so it is put back here; otherwise the retry and every later test
        // would also fail.
        PrileTiaAppWSBinding.url = url;
        shadowOf(activity).clickMenuItem(R.id.action_save);
        StandIn.await(() -> shown(activity) instanceof TasksInAWeekFragment);
        assertEquals("Task update success.", alert());
        // The list shown after saving has the new title even before any reload.
        assertTrue(titles(activity).contains("Draft the job ad for Acme"));
        // A new activity loads the list from the service, proving that the edit was stored.
        assertTrue(loadedTitles(Robolectric.buildActivity(TasksInAWeekActivity.class).setup().get()).contains("Draft the job ad for Acme"));
    }

    @Test
    public void pickedContactAndAssigneeAreSavedAndLeaveTheTaskReadOnly() {
        AppCompatActivity activity = Robolectric.buildActivity(TasksInAWeekActivity.class).setup().get();
        openTask(activity, "Draft the job ad");
        tap(shown(activity).getView(), "Linked Contact");
        StandIn.await(() -> shown(activity) instanceof SearchContactFragment);
        ((EditText) activity.findViewById(R.id.et_search_contact_last_name)).setText("Stone");
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        // The contact search returns to a ContactsListFragment; the first row is the Stone match.
        StandIn.await(() -> shown(activity) instanceof ContactsListFragment && list(activity).getChildCount() > 0);
        list(activity).getChildAt(0).performClick();
        // Picking a contact returns to the task form with the contact's name shown.
        StandIn.await(() -> shown(activity) instanceof CreateTaskFragment && texts(shown(activity).getView()).contains("Ava Stone"));

        tap(shown(activity).getView(), "Assigned To");
        StandIn.await(() -> shown(activity) instanceof SelectTeamUserFragment && texts(shown(activity).getView()).toString().contains("Sam Porter"));
        tap(shown(activity).getView(), "Sam Porter "); // the user list shows the name with a trailing space
        StandIn.await(() -> shown(activity) instanceof CreateTaskFragment && texts(shown(activity).getView()).contains("Sam Porter"));
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // Saving returns to the week list.
        StandIn.await(() -> shown(activity) instanceof TasksInAWeekFragment);

        AppCompatActivity again = Robolectric.buildActivity(TasksInAWeekActivity.class).setup().get();
        openTask(again, "Draft the job ad");
        assertTrue(texts(shown(again).getView()).containsAll(Arrays.asList("Ava Stone", "Sam Porter")));
        // After the save, the reopened task shows both links, and its subject field is disabled,
        // making it read-only.
        assertFalse(again.findViewById(R.id.et_new_task_subject).isEnabled());
    }

    @Test
    public void createdTaskShowsFirstAndIsFoundLater() {
        AppCompatActivity activity = Robolectric.buildActivity(TasksInAWeekActivity.class).setup().get();
        // The list must be loaded before the add menu acts on the fragment.
        loadedTitles(activity);
        shadowOf(activity).clickMenuItem(R.id.action_add_tasks_in_a_week);
        // The form counts as ready only when its scroll view is visible.
        StandIn.await(() -> shown(activity) instanceof CreateTaskFragment
                && activity.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);

        shadowOf(activity).clickMenuItem(R.id.action_save);
        // Saving with an empty subject is refused with this alert.
        assertEquals("Subject field is required for Tasks", alert());

        ((EditText) activity.findViewById(R.id.et_new_task_subject)).setText("Prepare the onboarding pack");
        tap(shown(activity).getView(), "Linked Candidate");
        StandIn.await(() -> shown(activity) instanceof SearchCandidateFragment);
        ((EditText) activity.findViewById(R.id.et_search_candidate_last_name)).setText("Ortiz");
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        StandIn.await(() -> shown(activity) instanceof CandidatesListFragment && list(activity).getChildCount() > 0);
        list(activity).getChildAt(0).performClick();
        StandIn.await(() -> shown(activity) instanceof CreateTaskFragment && texts(shown(activity).getView()).contains("Ben Ortiz"));
        shadowOf(activity).clickMenuItem(R.id.action_save);
        StandIn.await(() -> shown(activity) instanceof TasksInAWeekFragment);
        // The new task comes first in the list shown after saving.
        assertEquals("Prepare the onboarding pack", titles(activity).get(0));

        AppCompatActivity again = Robolectric.buildActivity(TasksInAWeekActivity.class).setup().get();
        openTask(again, "Prepare the onboarding pack");
        assertTrue(texts(shown(again).getView()).contains("Ben Ortiz"));
    }

    @Test
    public void taskCreatedFromAContactIsAmongTheContactsTasks() {
        // Contact "1" starts with one task, so after the save the new activity must show "Tasks
        // (2)".
        AppCompatActivity activity = Robolectric.buildActivity(ContactActivity.class, new Intent().putExtra("contact_id", "1")).setup().get();
        StandIn.await(() -> texts(shown(activity).getView()).contains("Tasks (1)"));
        shadowOf(activity).clickMenuItem(R.id.action_add);
        tapSheet("New Task");
        // The form opened from the contact's sheet comes with that contact, Ava Stone, already
        // linked.
        StandIn.await(() -> shown(activity) instanceof CreateTaskFragment && texts(shown(activity).getView()).contains("Ava Stone"));
        ((EditText) activity.findViewById(R.id.et_new_task_subject)).setText("Send Ava the shortlist");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        StandIn.await(() -> shown(activity) instanceof ContactDetailFragment);

        AppCompatActivity again = Robolectric.buildActivity(ContactActivity.class, new Intent().putExtra("contact_id", "1")).setup().get();
        StandIn.await(() -> texts(shown(again).getView()).contains("Tasks (2)"));
        tap(shown(again).getView(), "Tasks (2)");
        assertTrue(loadedTitles(again).contains("Send Ava the shortlist"));
    }

    @Test
    public void swipedDeleteRemovesTheTask() {
        AppCompatActivity activity = Robolectric.buildActivity(TasksInAWeekActivity.class).setup().get();
        loadedTitles(activity);
        // The swipe's Delete view is clicked directly, without performing the swipe gesture.
        row(activity, "Book the interview room").findViewById(R.id.tv_swipe_Delete).performClick();
        StandIn.await(() -> !titles(activity).contains("Book the interview room"));
        assertFalse(loadedTitles(Robolectric.buildActivity(TasksInAWeekActivity.class).setup().get()).contains("Book the interview room"));
    }

    /** Taps the task's card and waits for its details (GetTaskTypes, GetTaskNote). */
    private static void openTask(AppCompatActivity activity, String title) {
        // The list must have rows before row looks up the card.
        loadedTitles(activity);
        row(activity, title).findViewById(R.id.card_view).performClick();
        // The subject field holding the title marks the end of the detail load.
        StandIn.await(() -> shown(activity) instanceof CreateTaskFragment && title.equals(text(activity, R.id.et_new_task_subject)));
    }

    private static RecyclerView list(AppCompatActivity activity) {
        // The fragment in the placeholder changes as the screens replace each other, so the list
        // is looked up again on every call.
        return (RecyclerView) shown(activity).getView().findViewById(R.id.recyclerView);
    }

    /** The task subjects shown, once the list has rows. */
    private static List<String> loadedTitles(AppCompatActivity activity) {
        // Waits for at least one attached row, so an empty list would never satisfy it.
        StandIn.await(() -> shown(activity) instanceof TasksInAWeekFragment && list(activity).getChildCount() > 0);
        return titles(activity);
    }

    private static List<String> titles(AppCompatActivity activity) {
        // Titles come from the attached children in layout order, so an off-screen row is missing
        // from the result.
        List<String> titles = new ArrayList<>();
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_row_details)).getText().toString());
        }
        return titles;
    }

    private static View row(AppCompatActivity activity, String title) {
        // A title that is not shown gives index -1; getChildAt(-1) then returns null, and the
        // caller's next call fails with a NullPointerException.
        return list(activity).getChildAt(titles(activity).indexOf(title));
    }

    private static String text(AppCompatActivity activity, int id) {
        // The id is searched only inside the shown fragment's view.
        return ((TextView) shown(activity).getView().findViewById(id)).getText().toString();
    }
}
