/*
 * Shows a home grid of menu tiles, filtered by the permission bits in GlobalVariables.usertype,
 * and opens the matching activity when a tile is tapped. onCreate also starts a background search
 * for events over a window around today. When that search succeeds, the events are stored in
 * mEvents and GlobalVariables.events, and an alarm is set ten minutes before each event that
 * starts in the next seven days. The Events tile and the search share two flags: if the tile is
 * tapped before results arrive, a progress HUD is shown and the search callback opens the events
 * screen itself. mContext is set in onAttach, which runs before onCreate, and every later step
 * uses it.
 */
package com.priletia.jdmobile.home.fragment;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.Event;
import com.priletia.androidws.SearchEventResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.candidate.SearchCandidateActivity;
import com.priletia.jdmobile.company.activity.NewCompanyActivity;
import com.priletia.jdmobile.company.activity.SearchCompanyActivity;
import com.priletia.jdmobile.contact.activity.NewContactActivity;
import com.priletia.jdmobile.contact.activity.SearchContactActivity;
import com.priletia.jdmobile.event.activity.EventActivity;
import com.priletia.jdmobile.event.asynctask.SearchEventTask;
import com.priletia.jdmobile.expense.activity.ExpenseListActivity;
import com.priletia.jdmobile.expense.activity.SearchExpenseActivity;
import com.priletia.jdmobile.home.adapter.HomeMenuItemAdapter;
import com.priletia.jdmobile.home.model.HomeMenuItem;
import com.priletia.jdmobile.jobdashboard.activity.JobDashboardActivity;
import com.priletia.jdmobile.message.activity.MessagesActivity;
import com.priletia.jdmobile.myjob.activity.MyJobsActivity;
import com.priletia.jdmobile.notification.NotificationPublisher;
import com.priletia.jdmobile.task.activity.SearchTasksActivity;
import com.priletia.jdmobile.task.activity.TasksInAWeekActivity;
import com.priletia.jdmobile.timesheet.activity.SearchTimesheetActivity;
import com.priletia.jdmobile.timesheet.activity.TimesheetListActivity;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreate, so the progress HUD and every Intent built here
     * can use it.
     */
    private Context mContext;
    private GridView gv_Home_Menu;
    /**
     * Kept so onDestroy can cancel the task and the callback can check isCancelled.
     */
    private SearchEventTask mSearchEventTask;
    private ArrayList<Event> mEvents;
    private KProgressHUD progressHUD;

    /**
     * Set only when the event search succeeds. The Events tile opens EventActivity directly only
     * once this is true.
     */
    private boolean isEventSearchDone;
    /**
     * Set when the Events tile is tapped. The search callback reads it after finishing and opens
     * EventActivity, so a tap made before results arrive still takes effect.
     */
    private boolean clickedEventButton;

    /**
     * Cached across onCreateView calls so the grid and its adapter are built once per fragment
     * instance.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The HUD is created here but only shown when the Events tile is tapped before the search
        // has finished.
        progressHUD = JDAlertMessage.createProgressHUD(mContext);
        isEventSearchDone = false;
        clickedEventButton = false;
        // The search runs only for a known user type without the timesheet-only bit. Such users
        // never get the Events tile, so no events or alarms are loaded for them.
        if (GlobalVariables.usertype != null && (GlobalVariables.usertype.intValue() & GlobalVariables.PERMISSION_MANAGE_TIMESHEET_ONLY) <= 0)
            getEvents();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container,
                    false);

            gv_Home_Menu = (GridView) rootView.findViewById(R.id.gv_home_menu);

            initViews();
        }

        // A cached view may still be attached to the container from an earlier call. Android
        // refuses to add a view that already has a parent, so the view is detached before it is
        // returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void initViews() {
        // Without a user type no menu can be built, so the hosting activity is closed instead.
        if (GlobalVariables.usertype == null) {
            getActivity().finish();
        } else {
            List<HomeMenuItem> menus = createHomeMenuItems();
            gv_Home_Menu.setAdapter(new HomeMenuItemAdapter(mContext, menus));
            gv_Home_Menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                        // Dispatch uses the item's tag, not its position,
                                                        // because createHomeMenuItems removes items by
                                                        // permission and positions shift. For example,
                                                        // DivaBuzz sits third in the list but carries tag
                                                        // 14.
                                                        HomeMenuItem singleItem = (HomeMenuItem) parent.getItemAtPosition(position);
                                                        int tag = singleItem.getTag();
                                                        Intent intent;
                                                        switch (tag) {
                                                            case 0:
                                                                intent = new Intent(mContext, MyJobsActivity.class);
                                                                startActivity(intent);
                                                                break;
                                                            case 1:
                                                                intent = new Intent(mContext, JobDashboardActivity.class);
                                                                startActivity(intent);
                                                                break;
                                                            case 2:
                                                                intent = new Intent(mContext, SearchCandidateActivity.class);
                                                                startActivity(intent);
                                                                break;
                                                            case 3:
                                                                intent = new Intent(mContext, NewContactActivity.class);
                                                                startActivity(intent);
                                                                break;
                                                            case 4:
                                                                intent = new Intent(mContext, SearchContactActivity.class);
                                                                startActivity(intent);
                                                                break;
                                                            case 5:
                                                                intent = new Intent(mContext, NewCompanyActivity.class);
                                                                startActivity(intent);
                                                                break;
                                                            case 6:
                                                                intent = new Intent(mContext, SearchCompanyActivity.class);
                                                                startActivity(intent);
                                                                break;
                                                            case 7:
                                                                intent = new Intent(mContext, TasksInAWeekActivity.class);
                                                                startActivity(intent);
                                                                break;
                                                            case 8:
                                                                intent = new Intent(mContext, SearchTasksActivity.class);
                                                                startActivity(intent);
                                                                break;
                                                            case 9:
                                                                // The flag is set even when the screen opens at
                                                                // once. If the search has not finished, the HUD
                                                                // stays up until processFinish dismisses it and
                                                                // opens EventActivity.
                                                                clickedEventButton = true;
                                                                if (isEventSearchDone) {
                                                                    intent = new Intent(mContext, EventActivity.class);
                                                                    startActivity(intent);
                                                                } else {
                                                                    progressHUD.show();

                                                                }
                                                                break;
                                                            case 10:
                                                                intent = new Intent(mContext, TimesheetListActivity.class);
                                                                startActivity(intent);
                                                                break;
                                                            case 11:
                                                                intent = new Intent(mContext, SearchTimesheetActivity.class);
                                                                startActivity(intent);
                                                                break;
                                                            case 12:
                                                                intent = new Intent(mContext, ExpenseListActivity.class);
                                                                startActivity(intent);
                                                                break;
                                                            case 13:
                                                                intent = new Intent(mContext, SearchExpenseActivity.class);
                                                                startActivity(intent);
                                                                break;
                                                            case 14:
                                                                intent = new Intent(mContext, MessagesActivity.class);
                                                                startActivity(intent);
                                                                break;

                                                        }
                                                    }
                                                }

            );
        }
    }

    /**
     * Builds all fifteen tiles, then removes those the user's permission bits exclude. Each tile's
     * first argument is its tag, which onItemClick maps to an activity.
     */
    private List<HomeMenuItem> createHomeMenuItems() {
        HomeMenuItem item1 = new HomeMenuItem(0, R.drawable.myjobs, "My Jobs");
        HomeMenuItem item2 = new HomeMenuItem(1, R.drawable.job_dashboard, "Job Dashboard");
        HomeMenuItem item15 = new HomeMenuItem(14, R.drawable.sms, "DivaBuzz");
        HomeMenuItem item3 = new HomeMenuItem(2, R.drawable.search_candidate, "Search Candidates");
        HomeMenuItem item4 = new HomeMenuItem(3, R.drawable.new_contact, "New Contact");
        HomeMenuItem item5 = new HomeMenuItem(4, R.drawable.search_contact, "Search Contacts");
        HomeMenuItem item6 = new HomeMenuItem(5, R.drawable.new_company, "New Company");
        HomeMenuItem item7 = new HomeMenuItem(6, R.drawable.search_company, "Search Companies");
        HomeMenuItem item8 = new HomeMenuItem(7, R.drawable.task_of_week, "This Week's Tasks");
        HomeMenuItem item9 = new HomeMenuItem(8, R.drawable.search_task, "Search Tasks");
        HomeMenuItem item10 = new HomeMenuItem(9, R.drawable.event, "Events");
        HomeMenuItem item11 = new HomeMenuItem(10, R.drawable.approve_timesheet, "Approve Timesheet");
        HomeMenuItem item12 = new HomeMenuItem(11, R.drawable.manage_timesheet, "Manage Timesheet");
        HomeMenuItem item13 = new HomeMenuItem(12, R.drawable.approve_expense, "Approve Expense");
        HomeMenuItem item14 = new HomeMenuItem(13, R.drawable.manage_expense, "Manage Expense");


        List<HomeMenuItem> menus = new ArrayList<>();
        menus.add(item1);
        menus.add(item2);
        menus.add(item15);
        menus.add(item3);
        menus.add(item4);
        menus.add(item5);
        menus.add(item6);
        menus.add(item7);
        menus.add(item8);
        menus.add(item9);
        menus.add(item10);
        menus.add(item11);
        menus.add(item12);
        menus.add(item13);
        menus.add(item14);

        // The timesheet and expense tiles remain only when the super bit or the timesheet-only bit
        // is set.
        if ((GlobalVariables.usertype.intValue() & GlobalVariables.PERMISSION_MANAGE_TIMESHEET_SUPER) <= 0 && (GlobalVariables.usertype.intValue() & GlobalVariables.PERMISSION_MANAGE_TIMESHEET_ONLY) <= 0) {
            menus.remove(item11);
            menus.remove(item12);
            menus.remove(item13);
            menus.remove(item14);
        }


        // The branches are exclusive, so only the first matching bit applies. Candidate-only keeps
        // Search Candidates, the two task tiles and Events. With my jobs, My Jobs and Job
        // Dashboard are kept as well. Timesheet-only removes everything except the four timesheet
        // and expense tiles and DivaBuzz.
        if ((GlobalVariables.usertype.intValue() & GlobalVariables.PERMISSION_CANDIDATE_ONLY) > 0) {
            menus.remove(item1);
            menus.remove(item2);
            menus.remove(item4);
            menus.remove(item5);
            menus.remove(item6);
            menus.remove(item7);
        } else if ((GlobalVariables.usertype.intValue() & GlobalVariables.PERMISSION_CANDIDATE_ONLY_WITH_MY_JOBS) > 0) {

            menus.remove(item4);
            menus.remove(item5);
            menus.remove(item6);
            menus.remove(item7);
        } else if ((GlobalVariables.usertype.intValue() & GlobalVariables.PERMISSION_MANAGE_TIMESHEET_ONLY) > 0) {

            menus.remove(item1);
            menus.remove(item2);
            menus.remove(item3);
            menus.remove(item4);
            menus.remove(item5);
            menus.remove(item6);
            menus.remove(item7);
            menus.remove(item8);
            menus.remove(item9);
            menus.remove(item10);
        }

        // DivaBuzz is removed whenever text messages are turned off, whatever the user type.
        if (!GlobalVariables.showTextMessage) {
            menus.remove(item15);
        }


        return menus;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Cancelling makes isCancelled return true, which processFinish checks so that a late
        // result does not touch a fragment that is gone.
        if (mSearchEventTask != null)
            mSearchEventTask.cancel(true);
        super.onDestroy();
    }

    /**
     * Searches a window from one month and one day before now to about two months after now.
     */
    private void getEvents() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        DateTime eventDate = new DateTime(calendar.getTime());
        // Adding three months and one day to the start gives the end. From day 15 of month M, the
        // start is day 14 of month M-1 and the end is day 15 of month M+2.
        calendar.add(Calendar.MONTH, 3);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        DateTime eventEndDate = new DateTime(calendar.getTime());

        mSearchEventTask = new SearchEventTask(eventDate, eventEndDate, new AsyncResponse() {

            @Override
            public void processFinish(Object output) {
                // Results that arrive after onDestroy cancelled the task are ignored.
                if (!mSearchEventTask.isCancelled()) {
                    AsyncTaskResult<SearchEventResponse> result = (AsyncTaskResult<SearchEventResponse>) output;
                    // A transport error and a false status both dismiss the HUD and show an alert,
                    // and both leave isEventSearchDone false.
                    if (result.getError() != null) {
                        progressHUD.dismiss();
                        JDAlertMessage.showConnectionErrorDialog(mContext);
                    } else if (!result.getResult().status) {
                        progressHUD.dismiss();
                        JDAlertMessage.showAlertMessage(mContext,
                                result.getResult().message);
                    } else {
                        isEventSearchDone = true;
                        // The list is published to GlobalVariables.events and also kept here for
                        // registerEventNotification.
                        mEvents = result.getResult().Events;

                        GlobalVariables.events = mEvents;

                        // Alarms are registered on every successful search, whether or not the
                        // Events tile was tapped.
                        registerEventNotification();

                        // Opens the events screen only if the user tapped the tile while the
                        // search was running.
                        if (clickedEventButton) {
                            progressHUD.dismiss();
                            Intent intent = new Intent(mContext, EventActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        mSearchEventTask.execute();
    }

    /**
     * Only events starting within the next seven days get an alarm. Each one is first cancelled
     * and then set again if the user's preference allows, so running this again for the same event
     * leaves one alarm.
     */
    private void registerEventNotification() {
        for (Event event : mEvents) {
            long eventDateTimeStamp = event.eventDate.getMillis();
            long currentTimeStamp = new DateTime().getMillis();
            // 604800000 ms is 7 × 24 × 60 × 60 × 1000, which is one week.
            long oneWeekLaterTimeStamp = new DateTime().getMillis() + 604800000; //add one week

            // Both bounds are inclusive, so past events and events more than a week away are
            // skipped.
            if (eventDateTimeStamp >= currentTimeStamp && eventDateTimeStamp <= oneWeekLaterTimeStamp) {
                // cancel any pending alarm first
                Notification notification = getNotification(event.subject);
                Intent notificationIntent = new Intent(mContext, NotificationPublisher.class);
                notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
                notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
                // Each event's request code comes from its subject and start time, so this
                // PendingIntent matches the alarm set earlier for the same event by
                // scheduleNotification. Cancelling it here clears that alarm before deciding whether
                // to set it again.
                int requestCode = (event.subject + eventDateTimeStamp).hashCode();
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);


                SharedPreferences userinfo = mContext.getSharedPreferences(getResources().getString(R.string.sp_userinfo), Context.MODE_PRIVATE);
                // A missing preference counts as true, so alarms are on by default.
                boolean keepeventnotification = userinfo.getBoolean(getResources().getString(R.string.sp_eventsnotification), true);

                if (keepeventnotification == true) {
                    // The delay is the time until the event minus ten minutes. An event 2 hours
                    // away gives 7,200,000 − 600,000 = 6,600,000 ms. For an event less than ten
                    // minutes away, the delay is negative and the trigger time lies before now.
                    scheduleNotification(event.subject + " will start in 10 minutes", eventDateTimeStamp - currentTimeStamp - 10 * 60000, requestCode);
                }
            }
        }
    }

    /**
     * The notification is built now and carried inside the broadcast intent. The same request code
     * and FLAG_UPDATE_CURRENT make this PendingIntent match the one registerEventNotification
     * cancelled, and its extras are replaced.
     */
    private void scheduleNotification(String content, long delay, int requestCode) {
        Notification notification = getNotification(content);

        Intent notificationIntent = new Intent(mContext, NotificationPublisher.class);
        // Every event's intent carries the same id, 1.
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // ELAPSED_REALTIME_WAKEUP counts from boot, so the delay is added to elapsedRealtime
        // rather than to wall-clock time, and the alarm can wake the device.
        long futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }

    /**
     * Auto-cancel removes the notification once it is tapped, and it plays the default
     * notification sound.
     */
    private Notification getNotification(String content) {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification.Builder builder = new Notification.Builder(mContext);

        builder.setContentTitle("Event Notification");
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.appicon);
        builder.setAutoCancel(true);
        builder.setSound(alarmSound);

        return builder.build();
    }

}
