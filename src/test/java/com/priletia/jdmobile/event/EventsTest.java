/*
 * Drives the event screens under Robolectric after the @Before sign-in, and asserts on the texts
 * that the shown fragment renders. The agenda is reached through openAgenda, which goes from Home
 * to its Events grid item and then to EventActivity, so agenda rows depend on
 * GlobalVariables.events being filled first. Navigation is checked by awaiting the fragment type
 * that shown returns. Rows are located by text through rowWith, which builds each row from the
 * adapter. The creation test reads back what it saved by running SearchEventTask itself, while
 * pick and pickEnd wrap the repeated search-and-choose steps and the end-time dialog steps.
 */
package com.priletia.jdmobile.event;

import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.Event;
import com.priletia.androidws.SearchEventResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.contact.activity.ContactActivity;
import com.priletia.jdmobile.contact.fragment.ContactsListFragment;
import com.priletia.jdmobile.contact.fragment.SearchContactFragment;
import com.priletia.jdmobile.event.activity.EventActivity;
import com.priletia.jdmobile.event.asynctask.SearchEventTask;
import com.priletia.jdmobile.event.fragment.AttendeesFragment;
import com.priletia.jdmobile.event.fragment.ContactEventsFragment;
import com.priletia.jdmobile.event.fragment.CreateEventFragment;
import com.priletia.jdmobile.event.fragment.EventDetailFragment;
import com.priletia.jdmobile.event.fragment.EventFragment;
import com.priletia.jdmobile.event.fragment.UserListFragment;
import com.priletia.jdmobile.home.activity.HomeActivity;
import com.priletia.jdmobile.home.model.HomeMenuItem;
import com.priletia.jdmobile.myjob.fragment.ContentViewerFragment;
import com.priletia.jdmobile.myjob.fragment.SearchCandidateFragment;
import com.priletia.jdmobile.testsupport.StandIn;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.priletia.jdmobile.testsupport.Screens.alert;
import static com.priletia.jdmobile.testsupport.Screens.choose;
import static com.priletia.jdmobile.testsupport.Screens.find;
import static com.priletia.jdmobile.testsupport.Screens.shown;
import static com.priletia.jdmobile.testsupport.Screens.tap;
import static com.priletia.jdmobile.testsupport.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The events agenda, an event's details, creating an event, a contact's events. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class EventsTest {

    /**
     * Runs before every test, so each test starts signed in.
     */
    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void agendaShowsTheEventsAndOpensTheirDetails() {
        // Goes through Home first, because the agenda is fed from what Home's event search stored.
        AppCompatActivity activity = openAgenda();
        ListView agenda = agenda(activity);
        // Keeps the interview's row index for the click below; the Acme check only needs that row
        // to exist, since rowWith returns -1 when nothing matches.
        int row = rowWith(agenda, "Subject: Interview with Ben Ortiz");
        assertTrue(rowWith(agenda, "Subject: Acme account review") >= 0);

        // Clicks the list as a user tap would, passing the laid-out child at that index together
        // with the adapter's id for that position.
        agenda.performItemClick(agenda.getChildAt(row), row, agenda.getItemIdAtPosition(row));
        // Awaits the detail fragment and also its Room 4 text, so the asserts below run only once
        // the event's fields are on screen.
        StandIn.await(() -> shown(activity) instanceof EventDetailFragment && texts(shown(activity).getView()).contains("Room 4"));
        List<String> details = texts(shown(activity).getView());
        assertTrue(details.contains("Interview with Ben Ortiz"));
        assertTrue(details.contains("High"));
        assertTrue(details.contains("Appointment"));

        // The Note row opens ContentViewerFragment, whose tv_content holds the note text in full.
        tap(shown(activity).getView(), "Note");
        StandIn.await(() -> shown(activity) instanceof ContentViewerFragment);
        assertEquals("Second round, bring the scorecard.", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());

        // Back pops to the detail fragment; each sub-screen below is opened from the detail
        // fragment and left the same way.
        activity.onBackPressed();
        StandIn.await(() -> shown(activity) instanceof EventDetailFragment);
        // The label includes the attendee count, so this tap expects exactly one attendee.
        tap(shown(activity).getView(), "Attendees(1)");
        StandIn.await(() -> shown(activity) instanceof AttendeesFragment);
        assertTrue(texts(shown(activity).getView()).contains("Sam Porter"));

        activity.onBackPressed();
        StandIn.await(() -> shown(activity) instanceof EventDetailFragment);
        // Two contacts are linked, and both names must appear in the list before the test ends.
        tap(shown(activity).getView(), "Contacts(2)");
        StandIn.await(() -> shown(activity) instanceof ContactsListFragment
                && texts(shown(activity).getView()).containsAll(Arrays.asList("Ava Stone", "Ben Okafor")));
    }

    @Test
    public void contactsEventOnALaterDayOpensItsOwnDetails() {
        // Opens the contact screen straight from an intent carrying contact_id 1, skipping Home.
        AppCompatActivity activity = Robolectric.buildActivity(ContactActivity.class,
                new Intent().putExtra("contact_id", "1")).setup().get();
        // Awaits the Events (2) label before tapping it, since the tap needs that text on screen.
        StandIn.await(() -> texts(shown(activity).getView()).contains("Events (2)"));
        tap(shown(activity).getView(), "Events (2)");
        StandIn.await(() -> shown(activity) instanceof ContactEventsFragment);
        List<String> shown = texts(shown(activity).getView());
        // The Acme review, which falls on a later day, must be listed after the interview in the
        // rendered texts.
        assertTrue(shown.indexOf("Interview with Ben Ortiz") < shown.indexOf("Acme account review"));

        // Tapping the later event must open that event's own details, not those of the first
        // event.
        tap(shown(activity).getView(), "Acme account review");
        StandIn.await(() -> shown(activity) instanceof EventDetailFragment);
        assertTrue(texts(shown(activity).getView()).contains("Acme account review"));
    }

    @Test
    public void createdEventWithTwoAttendeesIsStoredAndShown() {
        AppCompatActivity activity = openAgenda();
        // The add menu item opens CreateEventFragment on the same activity.
        shadowOf(activity).clickMenuItem(R.id.action_add);
        // Marks when the form opened; the attendee wait further down counts from this moment.
        long opened = System.currentTimeMillis();
        StandIn.await(() -> shown(activity) instanceof CreateEventFragment && texts(shown(activity).getView()).contains("Attendees"));
        ((TextView) activity.findViewById(R.id.et_new_event_subject)).setText("Team sync");

        // An end at 8:00 today is refused on save, with the alert checked next.
        pickEnd(activity, 8);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals("The end time must larger than the start time.", alert());

        // 11:00 today replaces the refused end; save is not pressed again until every other field
        // is filled.
        pickEnd(activity, 11);

        StandIn.await(() -> System.currentTimeMillis() - opened > 1500); // GetAttendeesTask waits a second before asking
        tap(shown(activity).getView(), "Attendees");
        // Awaits at least two user rows in the RecyclerView, since both are clicked by child
        // index.
        StandIn.await(() -> shown(activity) instanceof UserListFragment
                && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount() >= 2);
        RecyclerView users = (RecyclerView) shown(activity).getView().findViewById(R.id.recyclerView);
        // Clicks the first two rows; the stored event later has to show exactly two users.
        users.getChildAt(0).performClick();
        users.getChildAt(1).performClick();
        // The toolbar home item leaves the user list and returns to the form.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        StandIn.await(() -> shown(activity) instanceof CreateEventFragment);

        // Adds Ben Ortiz as candidate and Ava Stone as contact through the same search-and-pick
        // steps, and each name must then show on the form.
        pick(activity, "Candidate", SearchCandidateFragment.class, R.id.et_search_candidate_last_name, "Ortiz", "Ben Ortiz");
        pick(activity, "Contacts", SearchContactFragment.class, R.id.et_search_contact_last_name, "Stone", "Ava Stone");
        // Picks Low in the priority dialog and then presses the dialog's negative button.
        tap(shown(activity).getView(), "Priority");
        choose("Low");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Saving returns to EventFragment; the await also needs the new subject to appear among
        // the agenda rows.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        StandIn.await(() -> shown(activity) instanceof EventFragment && rowWith(agenda(activity), "Subject: Team sync") >= 0);

        // Reads the event back through SearchEventTask, keeping the last result whose subject is
        // Team sync.
        Event stored = null;
        for (Event event : search()) {
            if ("Team sync".equals(event.subject)) stored = event;
        }
        assertEquals(2, stored.users.size());
        assertEquals(2, (int) stored.priority); // Normal: the choice cancelled is not kept
        ListView agenda = agenda(activity);
        int row = rowWith(agenda, "Subject: Team sync");
        // Walks upward from the event's row to the nearest row built as a plain TextView, which is
        // the day heading above it; for example, row 5 with a heading at 3 gives 3.
        int heading = row;
        while (!(agenda.getAdapter().getView(heading, null, agenda) instanceof TextView)) heading--;
        // The heading must read today's date in the default locale, as full day name, month name,
        // day and year, because the end was picked on today's date.
        assertEquals(new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault()).format(new Date()),
                texts(agenda.getAdapter().getView(heading, null, agenda)).get(0));
        // Passes a freshly built row view here rather than a laid-out child.
        agenda.performItemClick(agenda.getAdapter().getView(row, null, agenda), row, agenda.getItemIdAtPosition(row));
        StandIn.await(() -> shown(activity) instanceof EventDetailFragment);
        // The detail must show the picked candidate, and Contacts(1) must list the picked contact.
        assertTrue(texts(shown(activity).getView()).contains("Ben Ortiz"));
        tap(shown(activity).getView(), "Contacts(1)");
        StandIn.await(() -> shown(activity) instanceof ContactsListFragment && texts(shown(activity).getView()).contains("Ava Stone"));
    }

    /** Taps the row, searches the last name in the form it opens and picks the first match, shown as name. */
    private static void pick(AppCompatActivity activity, String row, Class<?> form, int lastNameField, String lastName, String name) {
        // Opens the search form behind the tapped row, then awaits an instance of the given form
        // class.
        tap(shown(activity).getView(), row);
        StandIn.await(() -> form.isInstance(shown(activity)));
        ((TextView) activity.findViewById(lastNameField)).setText(lastName);
        // The same search menu id is pressed for both the candidate and the contact forms; results
        // come up in UserListFragment.
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        StandIn.await(() -> shown(activity) instanceof UserListFragment
                && ((RecyclerView) shown(activity).getView().findViewById(R.id.recyclerView)).getChildCount() > 0);
        ((RecyclerView) shown(activity).getView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Home returns to the form, which must then show the chosen name.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        StandIn.await(() -> shown(activity) instanceof CreateEventFragment && texts(shown(activity).getView()).contains(name));
    }

    /** Sets the Ends row to hour:00 today through the SlideDateTimePicker. */
    private static void pickEnd(AppCompatActivity activity, int hour) {
        tap(shown(activity).getView(), "Ends");
        // The latest dialog counts only once it is showing and holds a TimePicker, so an earlier
        // dialog is not taken for the picker.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TimePicker.class) != null);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Sets the hour on the picker, then confirms with the positive button.
        find(picker.getWindow().getDecorView(), TimePicker.class).setCurrentHour(hour);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Awaits the dialog closing, so the next step acts on the form again.
        StandIn.await(() -> !picker.isShowing());
    }

    /** The events screen as the app opens it: Home's grid item, once HomeFragment's SearchEvent filled GlobalVariables.events. */
    private static AppCompatActivity openAgenda() {
        // Clears the events so that the await below sees a value set by this Home launch, not one
        // left over from before.
        GlobalVariables.events = null;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIn.await(() -> GlobalVariables.events != null);
        GridView grid = (GridView) home.findViewById(R.id.gv_home_menu);
        // Clicks every grid item titled Events, passing a null view and id 0.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("Events".equals(((HomeMenuItem) grid.getAdapter().getItem(i)).getMenuTitle())) grid.performItemClick(null, i, 0);
        }
        // Starts EventActivity from the intent Home fired, so it receives the extras that Home put
        // in.
        AppCompatActivity activity = Robolectric.buildActivity(EventActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Returns only once the agenda has rows.
        StandIn.await(() -> agenda(activity).getCount() > 0);
        return activity;
    }

    /**
     * Runs SearchEventTask from one month and one day ago to two months ahead, awaits its callback
     * and returns the Events of the first result; the callback's output is cast to the response
     * result type.
     */
    private static ArrayList<Event> search() {
        final List<AsyncTaskResult<SearchEventResponse>> results = new ArrayList<>();
        new SearchEventTask(new DateTime().minusMonths(1).minusDays(1), new DateTime().plusMonths(2),
                output -> results.add((AsyncTaskResult<SearchEventResponse>) output)).execute();
        StandIn.await(() -> !results.isEmpty());
        return results.get(0).getResult().Events;
    }

    /**
     * Finds the ListView nested inside agenda_calendar_view.
     */
    private static ListView agenda(AppCompatActivity activity) {
        return find(activity.findViewById(R.id.agenda_calendar_view), ListView.class);
    }

    /**
     * Returns the first position whose built row shows any text containing the given text, or -1;
     * rows are made through the adapter with no recycled view, so positions outside the laid-out
     * children are found too.
     */
    private static int rowWith(ListView agenda, String text) {
        for (int i = 0; i < agenda.getCount(); i++) {
            View row = agenda.getAdapter().getView(i, null, agenda);
            for (String shown : texts(row)) {
                if (shown.contains(text)) return i;
            }
        }
        return -1;
    }
}
