/*
 * Checks how pushes become notifications and how HomeActivity routes the extras of a push to the
 * right screen. push feeds a Bundle to myGcmListenerService, checks the title of notification 0
 * and returns the intent saved in that notification. routed starts HomeActivity with an intent and
 * returns the next activity it starts. The timesheet and message tests go from push to screen,
 * while the job, expense and task cases hand HomeActivity a bundle extra directly.
 */
package com.priletia.jdmobile.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priletia.androidws.WeekEndingRecord;
import com.priletia.androidws.WeekInvoice;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.expense.activity.ExpenseInAWeekActivity;
import com.priletia.jdmobile.home.activity.HomeActivity;
import com.priletia.jdmobile.login.LoginActivity;
import com.priletia.jdmobile.message.activity.ChatActivity;
import com.priletia.jdmobile.myjob.activity.JobDetailActivity;
import com.priletia.jdmobile.task.activity.TasksInAWeekActivity;
import com.priletia.jdmobile.testsupport.StandIn;
import com.priletia.jdmobile.timesheet.activity.TimesheetInAWeekActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The application context, used for system services, preferences and intents.
     */
    private Context context;

    /** Signs in on the login screen, which keeps the session that HomeActivity reloads for a push. */
    @Before
    public void setUp() throws Exception {
        StandIn.signIn();
        context = RuntimeEnvironment.getApplication();
    }

    /** Posts the push and returns the intent its notification opens. */
    private Intent push(Bundle data) {
        // Creates the service and delivers the bundle from sender "sender"; the notification is
        // then looked up under id 0.
        Robolectric.buildService(myGcmListenerService.class).create().get().onMessageReceived("sender", data);
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(data.getString("title"), shadowOf(notification).getContentTitle().toString());
        // The contentIntent's saved intent is what a tap on the notification would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private Intent routed(Intent open) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        // Awaits a started activity, then takes it off the queue so that each call returns a new
        // one.
        StandIn.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aTimesheetPushOpensThatWeekFetchedById() {
        // The latest Saturday in New York time before today: nextOrSame and then minus one week,
        // so on a Wednesday it falls four days back and on a Saturday seven; formatted as
        // MM/dd/yyyy.
        String saturday = LocalDate.now(ZoneId.of("America/New_York")).with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY))
                .minusWeeks(1).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        Bundle data = new Bundle();
        data.putString("title", "Timesheet");
        data.putString("message", "A timesheet waits for approval.");
        data.putString("op", "timesheet");
        data.putString("weekending", saturday);
        data.putString("candid", "301");
        data.putString("billingrecordid", "501");

        Intent open = push(data);
        // This notification opens LoginActivity and carries the push data under the bundle extra,
        // with op timesheet.
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("timesheet", open.getBundleExtra("bundle").getString("op"));

        // Passes the notification's extras on to HomeActivity, which does the routing; the week
        // comes back as a WeekEndingRecord for candidate 301.
        Intent timesheet = routed(new Intent(context, HomeActivity.class).putExtras(open.getExtras()));
        assertEquals(TimesheetInAWeekActivity.class.getName(), timesheet.getComponent().getClassName());
        WeekEndingRecord week = (WeekEndingRecord) timesheet.getSerializableExtra("weekendingrecord");
        assertNotNull(week);
        assertEquals(Long.valueOf(301), week.candidateid);
    }

    @Test
    public void aMessagePushOpensTheChatWithTheSender() {
        // Sets the keep-login flag; with it set, the notification targets HomeActivity directly,
        // unlike in the timesheet case.
        context.getSharedPreferences(context.getString(R.string.sp_userinfo), Context.MODE_PRIVATE).edit()
                .putBoolean(context.getString(R.string.sp_keeplogin), true).commit();
        Bundle data = new Bundle();
        data.putString("title", "New message");
        data.putString("op", "message");
        data.putString("fromnumber", "5185550142");
        data.putString("tonumber", "15555550100");
        data.putString("name", "Ava Stone");
        data.putString("userid", "1");
        data.putString("usertype", "3");

        Intent open = push(data);
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        Intent chat = routed(open);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The push's fromnumber becomes the chat's to-number and its tonumber the from-number; the
        // sender name expected is Reyes Dana, not the pushed name.
        assertEquals("5185550142", chat.getStringExtra(ChatActivity.ARG_TONUMBER));
        assertEquals("15555550100", chat.getStringExtra(ChatActivity.ARG_FROMNUMBER));
        assertEquals("Reyes Dana", chat.getStringExtra(ChatActivity.ARG_SENDERNAME));
        assertEquals(3, chat.getIntExtra(ChatActivity.ARG_RECEIVERTYPE, 0));
    }

    @Test
    public void theJobExpenseAndTaskPushesOpenTheirScreens() {
        // No push here: each bundle goes straight to HomeActivity as the bundle extra, keyed by
        // op.
        Bundle job = new Bundle();
        job.putString("op", "job");
        job.putString("jobid", "2");
        Intent jobDetail = routed(new Intent(context, HomeActivity.class).putExtra("bundle", job));
        assertEquals(JobDetailActivity.class.getName(), jobDetail.getComponent().getClassName());
        assertEquals("2", jobDetail.getStringExtra("item_job_id"));

        Bundle expense = new Bundle();
        expense.putString("op", "expense");
        expense.putString("candid", "301");
        expense.putString("invoiceid", "1");
        Intent week = routed(new Intent(context, HomeActivity.class).putExtra("bundle", expense));
        assertEquals(ExpenseInAWeekActivity.class.getName(), week.getComponent().getClassName());
        // The week screen gets a WeekInvoice extra whose entryId matches the pushed invoiceid 1.
        assertEquals(Long.valueOf(1), ((WeekInvoice) week.getSerializableExtra("weekinvoice")).entryId);

        Bundle task = new Bundle();
        task.putString("op", "task");
        // A task bundle needs only op to open TasksInAWeekActivity.
        Intent tasks = routed(new Intent(context, HomeActivity.class).putExtra("bundle", task));
        assertEquals(TasksInAWeekActivity.class.getName(), tasks.getComponent().getClassName());
    }
}
