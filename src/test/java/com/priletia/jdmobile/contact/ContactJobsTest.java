/*
 * Covers the contact screens: a search with its criteria check and a refused search, the detail
 * with its notes, attributes, tasks and events, contacts picked for a new task or event, calling
 * and texting numbers, adding a note, replies that arrive after their screen was left, and
 * creating a contact. openContact starts ContactActivity directly from an Intent carrying
 * "contact_id". The other tests start from the home screen through fromHome or from a plain
 * setupActivity. StandIn.holdReplies and StandIn.releaseReplies let a test leave a screen while
 * its service call is still pending, then deliver the reply. Setting GlobalVariables.authToken to
 * "expired" produces the refused cases.
 */
package com.priletia.jdmobile.contact;

import static com.priletia.jdmobile.testsupport.Screens.alert;
import static com.priletia.jdmobile.testsupport.Screens.fromHome;
import static com.priletia.jdmobile.testsupport.Screens.shown;
import static com.priletia.jdmobile.testsupport.Screens.tap;
import static com.priletia.jdmobile.testsupport.Screens.tapSheet;
import static com.priletia.jdmobile.testsupport.Screens.texts;
import static com.priletia.jdmobile.testsupport.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Switch;

import com.priletia.jdmobile.R;
import com.priletia.jdmobile.contact.activity.ContactActivity;
import com.priletia.jdmobile.contact.activity.NewContactActivity;
import com.priletia.jdmobile.contact.activity.SearchContactActivity;
import com.priletia.jdmobile.contact.fragment.ContactDetailFragment;
import com.priletia.jdmobile.contact.fragment.ContactsListFragment;
import com.priletia.jdmobile.contact.fragment.SearchContactFragment;
import com.priletia.jdmobile.event.activity.EventActivity;
import com.priletia.jdmobile.event.fragment.ContactEventsFragment;
import com.priletia.jdmobile.event.fragment.CreateEventFragment;
import com.priletia.jdmobile.event.fragment.UserListFragment;
import com.priletia.jdmobile.message.activity.PhoneNumbersActivity;
import com.priletia.jdmobile.myjob.fragment.AddNoteFragment;
import com.priletia.jdmobile.myjob.fragment.AttributeFragment;
import com.priletia.jdmobile.myjob.fragment.NotesFragment;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** Search, details, notes, calls and texts, adding a note and creating a contact. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    /** Opens ContactActivity as the chat and phone-number screens do, and waits for the whole load. */
    private static ContactActivity openContact(String id) {
        // The contact id is passed as a String extra under "contact_id", and setup takes the
        // activity through its start lifecycle.
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class,
                new Intent().putExtra("contact_id", id)).setup().get();
        // awaitIdle lets the detail's pending loads finish before the activity is handed to the
        // test.
        StandIn.awaitIdle();
        return activity;
    }

    @Test
    public void searchNeedsACriterionAndMyContactsAloneIsOne() {
        SearchContactActivity activity = fromHome(SearchContactActivity.class, "Search Contacts");
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        assertEquals("Please include at least one search criteria.", alert());

        ((Switch) activity.findViewById(R.id.switch_search_contact_my_contact_only)).setChecked(true);
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        StandIn.await(() -> shown(activity) instanceof ContactsListFragment);
        // Only contacts belonging to the signed-in user are listed: Ava Stone and Cara Nguyen
        // appear, and Ben Okafor does not.
        assertTrue(texts(shown(activity).getView()).containsAll(Arrays.asList("Ava Stone", "Cara Nguyen")));
        assertFalse(texts(shown(activity).getView()).contains("Ben Okafor"));
    }

    @Test
    public void aRefusedSearchShowsTheServiceMessageAndClosesTheProgressDialog() {
        // The token is replaced before the activity starts, so the search is refused by the
        // service.
        GlobalVariables.authToken = "expired";
        SearchContactActivity activity = Robolectric.setupActivity(SearchContactActivity.class);
        type(activity.getWindow().getDecorView(), R.id.et_search_contact_first_name, "ava");
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        StandIn.await(() -> "Your session is not valid. Please sign in again.".equals(alert()));
        // Every dialog shown so far is checked. A ProgressDialog may still be in the list, but it
        // must no longer be showing once the alert is up.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void detailsShowTheContactAndOpenItsNotesAttributesTasksAndEvents() {
        ContactActivity activity = openContact("1");
        // The test waits until the events count reads "Events (2)" before it reads the other
        // fields.
        StandIn.await(() -> texts(shown(activity).getView()).contains("Events (2)"));
        View details = shown(activity).getView();
        // The name is shown last name first, as "Stone Ava", and the address joins the street and
        // "city, state zip" with a newline.
        assertTrue(texts(details).containsAll(Arrays.asList("Stone Ava", "HR Manager", "Acme Robotics",
                "12 Main St\nAlbany, NY 12207", "ava.stone@acme.example", "Notes (1)", "Tasks (1)")));

        tap(details, "Notes (1)");
        assertTrue(shown(activity) instanceof NotesFragment);
        assertTrue(texts(shown(activity).getView()).contains("Prefers email."));

        activity.onBackPressed();
        StandIn.awaitIdle();
        tap(shown(activity).getView(), "Attributes");
        // The Attributes screen shows the stored text in an editable field. The text is replaced
        // and saved, and reopening the screen must show the new text.
        StandIn.await(() -> texts(shown(activity).getView()).contains("Golf on weekday mornings."));
        type(shown(activity).getView(), R.id.et_note_content, "Tennis on Fridays.");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        StandIn.await(() -> shown(activity) instanceof ContactDetailFragment);
        // awaitIdle after returning to the detail lets it settle before Attributes is tapped
        // again.
        StandIn.awaitIdle();
        tap(shown(activity).getView(), "Attributes");
        StandIn.await(() -> texts(shown(activity).getView()).contains("Tennis on Fridays."));

        activity.onBackPressed();
        StandIn.awaitIdle();
        tap(shown(activity).getView(), "Tasks (1)");
        assertTrue(shown(activity) instanceof TasksInAWeekFragment);
        assertTrue(texts(shown(activity).getView()).contains("Call Acme about the Java role"));

        activity.onBackPressed();
        StandIn.awaitIdle();
        tap(shown(activity).getView(), "Events (2)");
        assertTrue(shown(activity) instanceof ContactEventsFragment);
        assertTrue(texts(shown(activity).getView()).contains("Acme account review"));
    }

    @Test
    public void aContactPickedForANewTaskReachesTheTaskForm() {
        TasksInAWeekActivity activity = Robolectric.setupActivity(TasksInAWeekActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_add_tasks_in_a_week);
        StandIn.await(() -> texts(shown(activity).getView()).contains("Linked Contact"));
        tap(shown(activity).getView(), "Linked Contact");

        // Tapping "Linked Contact" opens the contact search inside the same activity. Picking a
        // result returns to CreateTaskFragment with that contact's name filled in.
        assertTrue(shown(activity) instanceof SearchContactFragment);
        type(shown(activity).getView(), R.id.et_search_contact_last_name, "nguyen");
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        StandIn.await(() -> shown(activity) instanceof ContactsListFragment);
        tap(shown(activity).getView(), "Cara Nguyen");

        assertTrue(shown(activity) instanceof CreateTaskFragment);
        assertTrue(texts(shown(activity).getView()).contains("Cara Nguyen"));
    }

    @Test
    public void contactsPickedForANewEventReachTheEventForm() {
        GlobalVariables.events = new ArrayList<>(); // as the home screen leaves it before opening the agenda
        EventActivity activity = Robolectric.setupActivity(EventActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_add);
        // The test waits until the event form shows its "Contacts" row before tapping it.
        StandIn.await(() -> shown(activity) instanceof CreateEventFragment && texts(shown(activity).getView()).contains("Contacts"));
        tap(shown(activity).getView(), "Contacts");

        type(shown(activity).getView(), R.id.et_search_contact_company, "acme");
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        StandIn.await(() -> shown(activity) instanceof UserListFragment);
        // Both contacts are tapped in the list. Home then carries them back to the event form,
        // where they appear joined by ", " in the order they were tapped.
        tap(shown(activity).getView(), "Ben Okafor");
        tap(shown(activity).getView(), "Ava Stone");
        shadowOf(activity).clickMenuItem(android.R.id.home);
        StandIn.await(() -> shown(activity) instanceof CreateEventFragment);
        assertTrue(texts(shown(activity).getView()).contains("Ben Okafor, Ava Stone"));
    }

    @Test
    public void aWorkPhoneIsCalledAfterConfirmingAndACellPhoneIsTexted() {
        // CALL_PHONE is granted beforehand, so confirming the call starts it without a permission
        // prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ContactActivity activity = openContact("1");
        // The work number is shown unformatted. Tapping it brings up a confirmation dialog, and
        // its positive button starts the call.
        tap(shown(activity).getView(), "5185550143");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the call intent be started and recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5185550143", call.getDataString());

        // The cell number is shown formatted. Tapping it offers a sheet whose text option opens
        // PhoneNumbersActivity with the number and receiver id 1.
        tap(shown(activity).getView(), "(518) 555-0142");
        tapSheet("Text (518) 555-0142");
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneNumbersActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("(518) 555-0142", text.getStringExtra(PhoneNumbersActivity.ARG_TONUMBER));
        // The default of 0 makes a missing receiver-id extra fail the check.
        assertEquals(1L, text.getLongExtra(PhoneNumbersActivity.ARG_RECEIVERID, 0));
    }

    @Test
    public void aNoteAddedToAContactShowsAndItsMenuOpensTheTaskAndEventForms() {
        // Contact "3" starts with no notes. After one is added, the label reads "Notes (1)", and
        // the task and event forms opened from this contact's menu name Cara Nguyen.
        ContactActivity activity = openContact("3");
        shadowOf(activity).clickMenuItem(R.id.action_add);
        tapSheet("Add Note");
        assertTrue(shown(activity) instanceof AddNoteFragment);
        type(shown(activity).getView(), R.id.et_note_content, "Asked for the rate card.");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        StandIn.await(() -> shown(activity) instanceof ContactDetailFragment
                && texts(shown(activity).getView()).contains("Notes (1)"));
        tap(shown(activity).getView(), "Notes (1)");
        assertTrue(texts(shown(activity).getView()).contains("Asked for the rate card."));

        activity.onBackPressed();
        StandIn.awaitIdle();
        shadowOf(activity).clickMenuItem(R.id.action_add);
        tapSheet("New Task");
        StandIn.await(() -> shown(activity) instanceof CreateTaskFragment && texts(shown(activity).getView()).contains("Cara Nguyen"));
        activity.onBackPressed();
        StandIn.awaitIdle();
        shadowOf(activity).clickMenuItem(R.id.action_add);
        tapSheet("New Event");
        StandIn.await(() -> shown(activity) instanceof CreateEventFragment && texts(shown(activity).getView()).contains("Cara Nguyen"));
    }

    @Test
    public void aScreenLeftBeforeItsReplyComesIsNotTouchedByIt() {
        ContactActivity refused = openContact("1");
        // The valid token is saved here so it can be restored once the refused load is over.
        String token = GlobalVariables.authToken;
        GlobalVariables.authToken = "expired"; // the attribute load is refused
        // Replies are held before the tap, so the refused attribute reply arrives only after the
        // screen has been left.
        StandIn.holdReplies();
        tap(shown(refused).getView(), "Attributes");
        assertTrue(shown(refused) instanceof AttributeFragment);
        refused.onBackPressed();
        StandIn.releaseReplies();
        StandIn.awaitIdle();
        // The token is restored, so the later parts of the test run signed in.
        GlobalVariables.authToken = token;

        ContactActivity activity = openContact("1");
        tap(shown(activity).getView(), "Attributes");
        StandIn.awaitIdle();
        type(shown(activity).getView(), R.id.et_note_content, "Tennis on Fridays.");
        // The attribute save is sent while replies are held, and the screen is left before its
        // reply is delivered.
        StandIn.holdReplies();
        shadowOf(activity).clickMenuItem(R.id.action_save);
        activity.onBackPressed();
        StandIn.releaseReplies();
        StandIn.awaitIdle();

        shadowOf(activity).clickMenuItem(R.id.action_add);
        tapSheet("Add Note");
        type(shown(activity).getView(), R.id.et_note_content, "Asked for the rate card.");
        // A note save is handled the same way. After its late reply, the activity must still show
        // the contact detail.
        StandIn.holdReplies();
        shadowOf(activity).clickMenuItem(R.id.action_save);
        activity.onBackPressed();
        StandIn.releaseReplies();
        StandIn.awaitIdle();
        assertTrue(shown(activity) instanceof ContactDetailFragment);

        // Last, a new-contact save whose reply arrives only after the form activity has been
        // destroyed. The test passes if awaitIdle completes without an exception.
        ActivityController<NewContactActivity> form = Robolectric.buildActivity(NewContactActivity.class).setup();
        type(shown(form.get()).getView(), R.id.et_new_contact_last_name, "Marsh");
        StandIn.holdReplies();
        shadowOf(form.get()).clickMenuItem(R.id.action_save);
        form.pause().stop().destroy();
        StandIn.releaseReplies();
        StandIn.awaitIdle();
    }

    @Test
    public void aContactCreatedFromTheFormIsFoundAndOpens() {
        NewContactActivity form = fromHome(NewContactActivity.class, "New Contact");
        shadowOf(form).clickMenuItem(R.id.action_save);
        // Leaving both name fields empty brings up this alert, and the form stays open for the
        // fields below.
        StandIn.await(() -> "Please enter the contact's first or last name.".equals(alert()));

        View fields = shown(form).getView();
        type(fields, R.id.et_new_contact_first_name, "Zoe");
        type(fields, R.id.et_new_contact_last_name, "Marsh");
        type(fields, R.id.et_new_contact_title, "Buyer");
        type(fields, R.id.et_new_contact_phone_work, "3035550199");
        shadowOf(form).clickMenuItem(R.id.action_save);
        StandIn.await(form::isFinishing);

        FragmentActivity search = Robolectric.setupActivity(SearchContactActivity.class);
        // The work phone was typed as "3035550199", and the search uses the formatted "(303)
        // 555-0199" to find the new contact.
        type(search.getWindow().getDecorView(), R.id.et_search_contact_phone, "(303) 555-0199");
        shadowOf(search).clickMenuItem(R.id.action_search_candidate);
        StandIn.await(() -> shown(search) instanceof ContactsListFragment);
        tap(shown(search).getView(), "Zoe Marsh");
        // The new contact's detail shows the name last name first and zero notes, tasks and
        // events.
        StandIn.await(() -> texts(shown(search).getView()).containsAll(Arrays.asList("Marsh Zoe", "Buyer", "Notes (0)", "Tasks (0)", "Events (0)")));
    }
}
