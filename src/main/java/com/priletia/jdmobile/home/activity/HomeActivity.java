/*
 * Hosts the main screen: a toolbar title, a bottom bar that swaps the home, notifications and
 * settings fragments into one placeholder, and a one-time redirect read from the launching intent.
 * On a fresh start, onCreate checks the "redirect" extra and opens the matching screen, or fetches
 * the record first for timesheets. If no redirect matches, it falls back to handleNotification,
 * which routes by the GCM payload stored under "bundle". Timesheet and expense routes run async
 * tasks behind a progress HUD and then open the week screen with the fetched record. onDestroy
 * cancels those tasks and dismisses the HUD.
 */
package com.priletia.jdmobile.home.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.android.soaplib.org.joda.time.DateTimeZone;
import com.priletia.android.soaplib.org.joda.time.LocalDateTime;
import com.priletia.androidws.GetTimeSheetByIdResponse;
import com.priletia.androidws.GetWeekInvoiceByIdResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.candidate.CandidateActivity;
import com.priletia.jdmobile.contact.activity.ContactActivity;
import com.priletia.jdmobile.expense.activity.ExpenseInAWeekActivity;
import com.priletia.jdmobile.expense.asynctask.GetWeekInvoiceByIdAsyncTask;
import com.priletia.jdmobile.home.fragment.HomeFragment;
import com.priletia.jdmobile.home.fragment.NotificationFragment;
import com.priletia.jdmobile.home.fragment.ProfilePreferenceFragment;
import com.priletia.jdmobile.message.activity.ChatActivity;
import com.priletia.jdmobile.myjob.activity.JobDetailActivity;
import com.priletia.jdmobile.myjob.activity.MyJobsActivity;
import com.priletia.jdmobile.task.activity.TasksInAWeekActivity;
import com.priletia.jdmobile.timesheet.activity.TimesheetInAWeekActivity;
import com.priletia.jdmobile.timesheet.asynctask.GetTimeSheetByIdAsyncTask;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnMenuTabClickListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeActivity extends AppCompatActivity {

    private BottomBar mBottomBar;
    private TextView tvToolBarTitle;

    /**
     * Stays null when the launching intent has no "bundle" extra, for example when the activity
     * was not opened from a notification.
     */
    private Bundle mNotificationBundle = null;
    /**
     * Both tasks are kept as fields so their callbacks can check isCancelled and onDestroy can
     * cancel them; each new fetch overwrites the reference.
     */
    private GetTimeSheetByIdAsyncTask mGetTimeSheetByIdAsyncTask;
    private GetWeekInvoiceByIdAsyncTask mGetWeekInvoiceByIdAsyncTask;
    private KProgressHUD progressHUD;

    // intent extra keys
    public static final String ARG_REDIRECT_PAGE = "redirect";
    /**
     * Holds the candidate, contact or job ID depending on the redirect; for "timesheet" it is the
     * candidate ID.
     */
    public static final String ARG_ID = "id";
    /**
     * Must be in MM/dd/yyyy form, because getTimesheetById parses it with that pattern.
     */
    public static final String ARG_WEEKENDING = "tsdate";
    public static final String ARG_RECID = "recid";
    public static final String ARG_BUNDLE = "bundle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        tvToolBarTitle = (TextView)findViewById(R.id.toolbar_title);
        tvToolBarTitle.setText("Home");

        // The first fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one already shown.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_fragment_placeholder, new HomeFragment())
                    .commit();
        }

        // Created here so that later show and dismiss calls always have an instance.
        progressHUD = JDAlertMessage.createProgressHUD(this);
        // Dismissed at once, so nothing shows until a fetch calls show.
        progressHUD.dismiss();

        // Attached with savedInstanceState so the bar can restore the tab saved in
        // onSaveInstanceState.
        mBottomBar = BottomBar.attach(this, savedInstanceState);
        mBottomBar.setItemsFromMenu(R.menu.bottombar_menu, new OnMenuTabClickListener() {
            @Override
            public void onMenuTabSelected(int menuItemId) {
                switch (menuItemId) {
                    case R.id.bottomBarItemHome:
                        tvToolBarTitle.setText("Home");
                        // Pops the platform FragmentManager stack, where the settings tab adds its
                        // fragment, before the support manager replaces the placeholder.
                        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.main_fragment_placeholder, new HomeFragment())
                                .addToBackStack(null)
                                .commit();
                        break;
                    case R.id.bottomBarItemNotifications:
                        tvToolBarTitle.setText("Notifications");
                        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.main_fragment_placeholder, new NotificationFragment())
                                .addToBackStack(null)
                                .commit();
                        break;
                    case R.id.bottomBarItemProfile:
                        tvToolBarTitle.setText("Settings");
                        ProfilePreferenceFragment profilePreferenceFragment = new ProfilePreferenceFragment();
                        // Unlike the other tabs, this uses the platform FragmentManager, which is
                        // why the home and notifications cases clear that stack first.
                        getFragmentManager().beginTransaction()
                                .replace(R.id.main_fragment_placeholder, profilePreferenceFragment)
                                .addToBackStack(null)
                                .commit();
                        break;
                }
            }

            // Tapping the active tab again does nothing.
            @Override
            public void onMenuTabReSelected(int menuItemId) {

            }
        });

        mBottomBar.setActiveTabColor("#3D8EB9");

        // Redirects run only on a fresh start, so rotating the screen does not open the target
        // screen a second time.
        if (savedInstanceState != null) return;
        // Compared case-insensitively below. A missing or unknown value falls through to
        // handleNotification.
        String mOP = getIntent().getStringExtra(ARG_REDIRECT_PAGE);
        String mID = getIntent().getStringExtra(ARG_ID);

        if ((mOP != null) && (mOP.equalsIgnoreCase("candidate"))) {
            Intent intent = new Intent(HomeActivity.this, CandidateActivity.class);
            intent.putExtra("item_candid", mID);
            startActivity(intent);
        } else if ((mOP != null) && (mOP.equalsIgnoreCase("contact"))) {
            Intent intent = new Intent(HomeActivity.this, ContactActivity.class);
            intent.putExtra("contact_id", mID);
            startActivity(intent);
        } else if ((mOP != null) && (mOP.equalsIgnoreCase("job"))) {
            Intent intent = new Intent(HomeActivity.this, MyJobsActivity.class);
            intent.putExtra("item_job_id", mID);
            startActivity(intent);
        } else if ((mOP != null) && (mOP.equalsIgnoreCase("timesheet"))) {
            // For a timesheet, both the week-ending date and the billing record ID come from
            // separate extras.
            String weekending = getIntent().getStringExtra(ARG_WEEKENDING);
            String candid = mID;
            String billingrecordid = getIntent().getStringExtra(ARG_RECID);
            // Opens TimesheetInAWeekActivity only after the fetch succeeds with a record.
            getTimesheetById(weekending, candid, billingrecordid);
        } else if ((mOP != null) && (mOP.equalsIgnoreCase("task"))) {
            Intent intent = new Intent(HomeActivity.this, TasksInAWeekActivity.class);
            startActivity(intent);
        } else {
            handleNotification();
        }
    }

    /**
     * Routes by the payload's "op" value, which is trimmed and compared case-sensitively, unlike
     * the redirect extra. Nothing happens when the bundle or "op" is absent, or when "op" matches
     * no case.
     */
    private void handleNotification() {

        mNotificationBundle = getIntent().getBundleExtra(ARG_BUNDLE);

        if (mNotificationBundle != null) {
            String op = mNotificationBundle.getString("op");
            if (op != null) {

                // Reloads the saved login into GlobalVariables before any screen opens, since a
                // notification launch can bypass the login screen. Missing values default to "" or
                // "0". The user type is stored as a string and parsed as a double, so a
                // non-numeric value throws NumberFormatException.
                SharedPreferences userinfo = getSharedPreferences(getResources().getString(R.string.sp_userinfo), MODE_PRIVATE);
                GlobalVariables.login_username = userinfo.getString(getResources().getString(R.string.sp_email), "");
                GlobalVariables.login_password = userinfo.getString(getResources().getString(R.string.sp_password), "");
                GlobalVariables.authToken = userinfo.getString(getResources().getString(R.string.sp_env), "");
                GlobalVariables.usertype = Double.parseDouble(userinfo.getString(getResources().getString(R.string.sp_usertype), "0"));
                GlobalVariables.firstName = userinfo.getString(getResources().getString(R.string.sp_firstname), "0");
                GlobalVariables.lastName = userinfo.getString(getResources().getString(R.string.sp_lastname), "0");
                GlobalVariables.userID = userinfo.getString(getResources().getString(R.string.sp_userid), "0");
                GlobalVariables.teamID = userinfo.getString(getResources().getString(R.string.sp_teamid), "0");

                // Notification Message
                if (op.trim().equals("job")) {
                    String jobid = mNotificationBundle.getString("jobid");
                    Intent intent = new Intent(HomeActivity.this, JobDetailActivity.class);
                    intent.putExtra("item_job_id", jobid);
                    startActivity(intent);

                } else if (op.trim().equals("timesheet")) {
                    String weekending = mNotificationBundle.getString("weekending");
                    String candid = mNotificationBundle.getString("candid");
                    String billingrecordid = mNotificationBundle.getString("billingrecordid");
                    getTimesheetById(weekending, candid, billingrecordid);

                } else if (op.trim().equals("expense")) {
                    String candid = mNotificationBundle.getString("candid");
                    String invoiceid = mNotificationBundle.getString("invoiceid");
                    getWeekInvoiceById(candid, invoiceid);

                } else if (op.trim().equals("task")) {
                    Intent intent = new Intent(HomeActivity.this, TasksInAWeekActivity.class);
                    startActivity(intent);
                } else if (op.trim().equals("message")) {
                    String toNumber = mNotificationBundle.getString("fromnumber");
                    String fromNumber = mNotificationBundle.getString("tonumber");
                    // The sender's display name is built in last-name-first order from the
                    // reloaded globals.
                    String senderName = GlobalVariables.lastName + " " + GlobalVariables.firstName;
                    String receiverName = mNotificationBundle.getString("name");
                    // parseLong and parseInt throw if "userid" or "usertype" is missing or not
                    // numeric, and that ends onCreate with an exception.
                    Long receiverId = Long.parseLong(mNotificationBundle.getString("userid"));
                    int receiverType = Integer.parseInt(mNotificationBundle.getString("usertype"));

                    Intent intent = new Intent(HomeActivity.this, ChatActivity.class);
                    intent.putExtra(ChatActivity.ARG_TONUMBER, toNumber);
                    intent.putExtra(ChatActivity.ARG_FROMNUMBER, fromNumber);
                    intent.putExtra(ChatActivity.ARG_SENDERNAME, senderName);
                    intent.putExtra(ChatActivity.ARG_RECEIVERNAME, receiverName);
                    intent.putExtra(ChatActivity.ARG_RECEIVERID, receiverId);
                    intent.putExtra(ChatActivity.ARG_RECEIVERTYPE, receiverType);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Strips a leading '1' only when the number has more than 10 characters. For example,
     * "12345678901" becomes "2345678901", while "1234567890" is returned unchanged. A null phone
     * throws NullPointerException.
     */
    public String removeFirstOne(String phone) {

        String tempphone = phone;

        if ((tempphone.length() > 10) && (tempphone.charAt(0) == '1')) {
            tempphone = tempphone.substring(1, tempphone.length());
        }

        return tempphone;
    }

    /**
     * Parses the MM/dd/yyyy week-ending date, pins its wall-clock time to America/New_York, and
     * starts the fetch only when parsing succeeded. candid and billingrecordid must be numeric
     * strings, or parseLong or parseInt throws.
     */
    private void getTimesheetById(String weekending, String candid, String billingrecordid)
    {
        Date weekendingdate = null;
        DateFormat formatter;
        formatter = new SimpleDateFormat("MM/dd/yyyy");
        try {
            weekendingdate = formatter.parse(weekending);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Keeps the local date and time fields but assigns them the New York zone. For example,
        // midnight of the parsed day on the device becomes midnight of that day in New York,
        // whatever the device zone is.
        DateTime weekendingdatetime = new LocalDateTime(new DateTime(weekendingdate)).toDateTime(DateTimeZone.forID("America/New_York"));


        if (weekendingdate != null)
        {
            // Shown before the task starts; every path through processFinish dismisses it first.
            progressHUD.show();

            mGetTimeSheetByIdAsyncTask = new GetTimeSheetByIdAsyncTask(weekendingdatetime, Long.parseLong(candid), Integer.parseInt(billingrecordid), new AsyncResponse() {

                @Override
                public void processFinish(Object response) {
                    // Dismissed before any check, so the HUD hides even when the result is dropped
                    // or fails.
                    progressHUD.dismiss();

                    // A task that was cancelled, as onDestroy does, has its result dropped without
                    // dialogs or navigation.
                    if (!mGetTimeSheetByIdAsyncTask.isCancelled()) {
                        // check error
                        AsyncTaskResult<GetTimeSheetByIdResponse> result = (AsyncTaskResult<GetTimeSheetByIdResponse>) response;
                        if (result.getError() != null) {
                            JDAlertMessage.showConnectionErrorDialog(HomeActivity.this);
                        } else {

                            if (!result.getResult().status) {
                                JDAlertMessage.showAlertMessage(HomeActivity.this, result.getResult().message);
                            } else {

                                // A successful reply without a week-ending record opens nothing.
                                if (result.getResult().weekending != null) {
                                    Intent intent = new Intent(HomeActivity.this, TimesheetInAWeekActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The target activity reads the record back under the
                                    // "weekendingrecord" key.
                                    bundle.putSerializable("weekendingrecord", result.getResult().weekending);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            });

            mGetTimeSheetByIdAsyncTask.execute();

        }
    }

    /**
     * Same flow as getTimesheetById but with no date to parse. Both IDs must parse as longs, and
     * the task takes the invoice ID before the candidate ID.
     */
    private void getWeekInvoiceById(String candid, String invoiceid)
    {
        progressHUD.show();

        mGetWeekInvoiceByIdAsyncTask = new GetWeekInvoiceByIdAsyncTask(Long.parseLong(invoiceid), Long.parseLong(candid), new AsyncResponse() {

            @Override
            public void processFinish(Object response) {
                progressHUD.dismiss();

                if (!mGetWeekInvoiceByIdAsyncTask.isCancelled()) {
                    // check error
                    AsyncTaskResult<GetWeekInvoiceByIdResponse> result = (AsyncTaskResult<GetWeekInvoiceByIdResponse>) response;
                    if (result.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(HomeActivity.this);
                    } else {

                        if (!result.getResult().status) {
                            JDAlertMessage.showAlertMessage(HomeActivity.this, result.getResult().message);
                        } else {

                            // A successful reply with no weekInvoice opens nothing.
                            if (result.getResult().weekInvoice != null) {
                                Intent intent = new Intent(HomeActivity.this, ExpenseInAWeekActivity.class);
                                Bundle bundle = new Bundle();
                                // ExpenseInAWeekActivity receives the invoice under the
                                // "weekinvoice" key.
                                bundle.putSerializable("weekinvoice", result.getResult().weekInvoice);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
        mGetWeekInvoiceByIdAsyncTask.execute();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the selected tab so that BottomBar.attach in onCreate can restore it after
        // recreation.
        mBottomBar.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // cancel(true) also interrupts a running fetch, so the isCancelled checks in the callbacks
        // drop any late result.
        if (mGetTimeSheetByIdAsyncTask != null) mGetTimeSheetByIdAsyncTask.cancel(true);
        if (mGetWeekInvoiceByIdAsyncTask != null) mGetWeekInvoiceByIdAsyncTask.cancel(true);
        // Dismissed so the HUD does not outlive the activity window.
        progressHUD.dismiss();
        super.onDestroy();
    }
}
