/*
 * Drives the home screen after setUp signs in. It covers the menu grid and the screens its items
 * start, the notifications list with paging and swipe delete, the settings fragment, and event
 * reminders scheduled through AlarmManager. Where a screen writes back to the service, the test
 * reads the result again through the binding, so the UI alone cannot make the test pass.
 * Background work is waited on with StandIn.await conditions before each assertion. The main
 * looper is idled wherever the code posts or delays work.
 */
package com.priletia.jdmobile.home;

import static com.priletia.jdmobile.testsupport.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.Event;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.candidate.SearchCandidateActivity;
import com.priletia.jdmobile.home.activity.HomeActivity;
import com.priletia.jdmobile.home.fragment.ProfilePreferenceFragment;
import com.priletia.jdmobile.home.model.HomeMenuItem;
import com.priletia.jdmobile.login.LoginActivity;
import com.priletia.jdmobile.message.activity.MessagesActivity;
import com.priletia.jdmobile.testsupport.StandIn;
import com.priletia.jdmobile.utility.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private Context context;
    /**
     * Built fresh in setUp for every test, so state such as a started intent never carries over
     * between tests.
     */
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so the session values that the tests later pass to
        // the binding (login name, password, token) are already in place when HomeActivity loads.
        StandIn.signIn();
        context = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so its views, adapters and
        // first requests exist before any test body runs.
        activity = Robolectric.buildActivity(HomeActivity.class, new Intent(context, HomeActivity.class)).setup().get();
    }

    /**
     * The toolbar title shows which section is displayed, because the sections share one activity.
     */
    private String title() {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void theGridShowsTheAllowedItemsAndOpensThem() {
        GridView grid = (GridView) activity.findViewById(R.id.gv_home_menu);
        // Titles are collected in adapter order, so the string comparison below also checks the
        // order of the items.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add(((HomeMenuItem) grid.getAdapter().getItem(i)).getMenuTitle());
        }
        assertEquals("[My Jobs, Job Dashboard, DivaBuzz, Search Candidates, New Contact, Search Contacts, New Company,"
                + " Search Companies, This Week's Tasks, Search Tasks, Events]", titles.toString());

        // The position is looked up by title rather than hard-coded, so a reordered menu fails on
        // the list comparison and not here; the view argument is null and the id is 0 because only
        // the position matters.
        grid.performItemClick(null, titles.indexOf("Search Candidates"), 0);
        // getNextStartedActivity removes the intent from the shadow's queue, so the check after
        // the next click sees only that click's intent.
        assertEquals(SearchCandidateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(null, titles.indexOf("DivaBuzz"), 0);
        assertEquals(MessagesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationsListLoadMoreAndDeleteBySwiping() throws Exception {
        // Selects the section by the visible label anywhere in the window's view tree.
        tap(activity.getWindow().getDecorView(), "Notifications");
        assertEquals("Notifications", title());
        // Waits until the list exists and holds the first page of 10 rows; reading the count
        // earlier could see an empty adapter.
        StandIn.await(() -> activity.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 10);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);

        // Scrolling to the last of the 10 rows and laying out a tall list makes the adapter bind
        // the end of the list, which is what asks for the next page.
        list.scrollToPosition(9);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // One second of looper time lets the posted load finish; 12 means the second fetch
        // appended 2 rows to the first 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Follow up with Birch Staffing.",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_row_details)).getText().toString());

        // Taps the delete control revealed behind row 0; the count then drops from 12 to 11.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_swipe_Delete).performClick();
        StandIn.await(() -> list.getAdapter().getItemCount() == 11);
        // Asking the service directly for 11 notifications shows the delete reached the server,
        // not only the adapter.
        assertEquals(11, new PrileTiaAppWSBinding().GetUserNotifications(GlobalVariables.login_username,
                GlobalVariables.login_password, GlobalVariables.authToken).notifications.size());

        tap(activity.getWindow().getDecorView(), "Home");
        assertEquals("Home", title());
    }

    @Test
    public void settingsShowAndSaveAndLogOutReturnsToLogin() throws Exception {
        tap(activity.getWindow().getDecorView(), "Settings");
        // Idling lets the fragment transaction commit, otherwise findFragmentById below can return
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Settings", title());
        ProfilePreferenceFragment settings = (ProfilePreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.main_fragment_placeholder);
        // The welcome line is built from the signed-in user's name.
        assertEquals("Hello, Dana Reyes", settings.findPreference("pref_profile_welcome").getTitle().toString());
        final CheckBoxPreference interview = (CheckBoxPreference) settings.findPreference("notifications_submittal_and_interview_alert");
        final CheckBoxPreference task = (CheckBoxPreference) settings.findPreference("notifications_task_alert");
        // The checkboxes are filled from settings loaded in the background, so the task alert
        // being checked marks the load as done before the unchecked interview alert is trusted.
        StandIn.await(() -> task.isChecked());
        assertFalse(interview.isChecked());

        // Calls the listener as a user toggle would, with the new value true, then polls the saved
        // settings until pn_interview is true.
        interview.getOnPreferenceChangeListener().onPreferenceChange(interview, true);
        StandIn.await(() -> {
            try {
                return new PrileTiaAppWSBinding().GetAppSettings(GlobalVariables.login_username,
                        GlobalVariables.login_password, GlobalVariables.authToken).pn_interview;
            } catch (Exception e) {
                // The lambda can only return a boolean, so checked exceptions from the binding are
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        Preference keepLogin = settings.findPreference("account_keeplogin");
        // Keep-login is asserted right after the call, with no wait, so the listener has to write
        // the shared preference synchronously.
        keepLogin.getOnPreferenceChangeListener().onPreferenceChange(keepLogin, true);
        assertTrue(context.getSharedPreferences(context.getString(R.string.sp_userinfo), Context.MODE_PRIVATE)
                .getBoolean(context.getString(R.string.sp_keeplogin), false));

        Preference logout = settings.findPreference("pref_profile_logout");
        // The logout listener is invoked directly. It must start LoginActivity with
        // FLAG_ACTIVITY_CLEAR_TASK, which LoginActivityTest relies on to skip the automatic
        // sign-in.
        logout.getOnPreferenceClickListener().onPreferenceClick(logout);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void anEventInTheNextWeekGetsAReminder() throws Exception {
        final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // The alarm comes from the activity built in setUp, so the test only waits for it to be
        // scheduled.
        StandIn.await(() -> alarms.peekNextScheduledAlarm() != null);
        // Sending the PendingIntent stands in for the alarm going off; idling then runs whatever
        // it delivers.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertNotNull(reminder);
        // Only the suffix is checked because the event's subject comes first in the text.
        assertTrue(shadowOf(reminder).getContentText().toString().endsWith(" will start in 10 minutes"));
    }

    @Test
    public void eachEventInTheNextWeekGetsItsOwnReminder() throws Exception {
        Event event = new Event();
        event.subject = "Team sync";
        // Two days ahead falls inside the one-week window that gets reminders; the end is one hour
        // after the start.
        event.eventDate = new DateTime().plusDays(2);
        event.endDate = event.eventDate.plusHours(1);
        event.timezone = "America/New_York";
        assertTrue(new PrileTiaAppWSBinding().CreateEvent(StandIn.USERNAME, StandIn.PASSWORD, GlobalVariables.authToken, event).status);
        final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // A second HomeActivity schedules again with the new event present.
        Robolectric.buildActivity(HomeActivity.class, new Intent(context, HomeActivity.class)).setup();
        // Exactly 2 alarms means one per event in the coming week: the new event's alarm neither
        // replaced nor duplicated the earlier one.
        StandIn.await(() -> alarms.getScheduledAlarms().size() == 2);
    }
}
