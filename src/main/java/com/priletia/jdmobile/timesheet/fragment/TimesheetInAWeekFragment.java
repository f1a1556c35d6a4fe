/*
 * Shows one week's timesheet for approval and lets the user approve or reject it. Once the views
 * are set up, a chain of calls starts: loadCertifyMessage fetches the certification text, and only
 * when that succeeds does loadTimeSheetInAWeek fetch the week's records and hour types. The
 * records are then turned into a sectioned list, either by loadTITORecyclerviewDatas
 * (time-in/time-out entry) or by loadRegularRecyclerviewDatas. Approve and Reject both end in
 * rejectOrApproveTimeSheet. That method changes the shared mWeekEndingRecord before sending it,
 * puts the old values back if the send fails, and reports success to the target fragment through
 * sendResult. Tapping a row opens the attachments screen or a per-day detail screen, chosen by the
 * row's numeric tag.
 */
package com.priletia.jdmobile.timesheet.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.AcceptTimeSheet;
import com.priletia.androidws.AcceptTimeSheetResponse;
import com.priletia.androidws.GetCertifyMessageResponse;
import com.priletia.androidws.GetOneTimeSheetResponse;
import com.priletia.androidws.HourType;
import com.priletia.androidws.WeekEndingRecord;
import com.priletia.androidws.timeRecord;
import com.priletia.androidws.titoRecord;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.expense.fragment.AttachmentsFragment;
import com.priletia.jdmobile.timesheet.adapter.TimeSheetInAWeekRowModelAdapter;
import com.priletia.jdmobile.timesheet.asynctask.AcceptTimeSheetAsyncTask;
import com.priletia.jdmobile.timesheet.asynctask.GetCertifyMessageAsyncTask;
import com.priletia.jdmobile.timesheet.asynctask.GetOneWeekTimeSheet_HourType_AsyncTask;
import com.priletia.jdmobile.timesheet.model.OneWeekTimeSheet_HourTypes;
import com.priletia.jdmobile.timesheet.model.TimeSheetInAWeekRowModel;
import com.priletia.jdmobile.timesheet.model.TimeSheetInAWeekSection;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.math.BigDecimal;
import java.util.ArrayList;

public class TimesheetInAWeekFragment extends Fragment {

    /**
     * These keys are used for the incoming arguments and also for the result bundle that
     * sendResult builds.
     */
    public final static String ARG_WEEKENDING_RECORD = "weekendingrecord";
    public final static String ARG_POSITION = "position";
    public final static String ARG_ISAPPROVED_OR_REJECTED = "approved_or_rejected";
    public final static String ARG_BUNDLE = "bundle";

    public static int REQUEST_CODE = 1001;
    /**
     * Passed to sendResult when a submission succeeds, so the target fragment can tell this result
     * apart from others.
     */
    public static int RESULT_CODE = 1002;

    /**
     * Kept across view re-creation so that returning from the back stack reuses the same hierarchy
     * and loaded list instead of inflating and fetching again.
     */
    private View rootView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private String mTitle;
    private WeekEndingRecord mWeekEndingRecord;

    private int mPosition;

    private TimeSheetInAWeekRowModelAdapter mSectionAdapter;

    private GetOneWeekTimeSheet_HourType_AsyncTask mGetOneWeekTimeSheet_hourType_asyncTask;
    private GetCertifyMessageAsyncTask mGetCertifyMessageAsyncTask;
    private AcceptTimeSheetAsyncTask mAcceptTimeSheetAsyncTask;

    private RecyclerView mRecyclerView;
    private LinearLayout mButtonLinearLayout;
    private Button mBtnReject;
    private Button mBtnApprove;

    /**
     * Set only when the week is rejected (approved == 2) and the server message does not contain
     * "success", ignoring case. It is shown in the "Rejection Comments" row and its dialog.
     */
    private String mRejectionMessage;

    /**
     * The list is replaced by each load method and handed to the adapter. ItemClickListener
     * indexes it by adapter position, so it must stay the same object the adapter shows.
     */
    private ArrayList<TimeSheetInAWeekSection> mRecyclerViewSectionData = new ArrayList<TimeSheetInAWeekSection>();

    private ArrayList<timeRecord> mTimeRecords = new ArrayList<>();
    private ArrayList<titoRecord> mTitoRecords = new ArrayList<>();
    private ArrayList<HourType> mHourTypes = new ArrayList<>();
    private ArrayList<DateTime> mDateList = new ArrayList<>();
    /**
     * Filled by loadTITORecyclerviewDatas with one entry per day, in day order. The click handler
     * reads it at index tag - 11.
     */
    private ArrayList<titoRecord> mTitoRecordsInOrder = new ArrayList<>();
    /**
     * Stays empty until the certify request succeeds. It is the message text of the "I Agree"
     * dialog.
     */
    private String mCertifyMessage = "";
    /**
     * Read only by getRegularOneDayData, where it picks between matching records by position and
     * matching them by hour-type id.
     */
    private boolean hasMultipleRates;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setHasOptionsMenu(true);

        // getArguments() is dereferenced without a null check, and setUpViews reads
        // mWeekEndingRecord straight away. Callers must therefore supply arguments that include
        // ARG_WEEKENDING_RECORD. If ARG_POSITION is missing, mPosition stays 0.
        if (getArguments().containsKey(ARG_WEEKENDING_RECORD)) {

            mWeekEndingRecord = (WeekEndingRecord) getArguments().getSerializable(ARG_WEEKENDING_RECORD);
        }
        if (getArguments().containsKey(ARG_POSITION)) {

            mPosition = getArguments().getInt(ARG_POSITION);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflation, setUpViews and the network loads it starts happen only the first time the
        // view is created.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_timesheet_in_aweek, container, false);
            setUpViews(rootView);
        }

        // A cached view may still be attached to the container it had before. A view can have only
        // one parent, so it is detached here before it is returned for reattachment.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }


        return rootView;
    }


    @Override
    public void onDestroy() {
        // The callbacks need the activity, so a reply that comes after the screen is gone is dropped.
        if (mGetOneWeekTimeSheet_hourType_asyncTask != null) mGetOneWeekTimeSheet_hourType_asyncTask.cancel(true);
        if (mGetCertifyMessageAsyncTask != null) mGetCertifyMessageAsyncTask.cancel(true);
        if (mAcceptTimeSheetAsyncTask != null) mAcceptTimeSheetAsyncTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The toolbar's up arrow acts like the back key. Other items go to the superclass, and its
        // return value is passed on as "handled".
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;

            default:
                result = super.onOptionsItemSelected(item);

                break;
        }

        return result;
    }


    private void setUpViews(View view) {

        // The layout's toolbar becomes the activity's support action bar. Its own title is hidden
        // so that the custom TextView can show "Week-" followed by the formatted week-ending date.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView tvToolBarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mTitle = "Week-" + CommonUseUtility.getDateString(mWeekEndingRecord.weekending, null);
        tvToolBarTitle.setText(mTitle);

        mButtonLinearLayout = (LinearLayout) view.findViewById(R.id.layout_buttons);
        // Approve and Reject are offered only while the week is pending (0). Elsewhere in this
        // class, 1 means approved and 2 means rejected.
        if (mWeekEndingRecord.approved == 0) {
            mButtonLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mButtonLinearLayout.setVisibility(View.GONE);
        }

        mBtnReject = (Button) view.findViewById(R.id.btn_reject);
        mBtnApprove = (Button) view.findViewById(R.id.btn_approve);
        mBtnReject.setOnClickListener(new BtnRejectListener());
        mBtnApprove.setOnClickListener(new BtnApproveListener());

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with the empty field list. The load methods later swap in fresh data
        // through setNewData.
        mSectionAdapter = new TimeSheetInAWeekRowModelAdapter(R.layout.fragment_timesheet_in_a_week_item_row, R.layout.fragment_timesheet_in_a_week_row_header, mRecyclerViewSectionData);

        mSectionAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());
        mRecyclerView.setAdapter(mSectionAdapter);


        //Swipe to refresh
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // Pull distance is set to 300 pixels. After the first week load the layout is disabled, so
        // the spinner works here mainly as a loading indicator.
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_light);

        // Posting delays the first load until the layout is attached, so that setRefreshing(true)
        // in loadCertifyMessage actually shows the spinner.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadCertifyMessage();
            }
        });

    }

    /**
     * Reject goes straight to the comments dialog with code 2, which requires a comment.
     */
    private class BtnRejectListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            rejectOrApproveTimeSheet(2);
        }
    }

    /**
     * Approve first shows the certification text. Code 1 is submitted only after the user taps "I
     * Agree".
     */
    private class BtnApproveListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showCertifyMessage();
        }
    }

    /**
     * Asks for comments and then submits the week with approve = 1 (approve) or 2 (reject). If the
     * server fails or refuses, the record's old approval and comments are put back. On success the
     * record keeps its new status, the target fragment is notified and the buttons are hidden.
     */
    private void rejectOrApproveTimeSheet(final int approve) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Please enter comments");
        View viewInflated = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_comments, null);

        final EditText et_comments = (EditText) viewInflated.findViewById(R.id.et_comments);

        // Giving the positive button a null listener, then replacing its click listener in onShow,
        // keeps the dialog open after a click. Otherwise the default handler would dismiss it even
        // when validation fails.
        builder.setPositiveButton("Confirm", null); //Set to null. We override the onclick
        builder.setNegativeButton("Cancel", null);

        builder.setView(viewInflated);

        final AlertDialog alertDialog = builder.create();


        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button button = ((AlertDialog) alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String strComments = et_comments.getText().toString().trim();

                        // An empty, whitespace-only comment blocks only a rejection. An approval
                        // may be sent with no comment.
                        if (approve == 2 && strComments.equals("")) {
                            et_comments.setError("Please enter some more comments");
                        } else {
                            alertDialog.dismiss();

                            // Credentials and token are copied from global login state into the
                            // request. The request therefore depends on a completed login.
                            String username = GlobalVariables.login_username;
                            String password = GlobalVariables.login_password;
                            String authtoken = GlobalVariables.authToken;

                            AcceptTimeSheet acceptTimeSheet = new AcceptTimeSheet();

                            acceptTimeSheet.username = username;
                            acceptTimeSheet.password = password;
                            acceptTimeSheet.authtoken = authtoken;

                            // The shared record is changed in place before sending. Its old values
                            // are saved first so that every failure path can restore them.
                            final Integer originalApproved = mWeekEndingRecord.approved;
                            if (approve > 0) {
                                mWeekEndingRecord.approved = approve;
                            }

                            final String strOriginalComment = mWeekEndingRecord.comments;

                            mWeekEndingRecord.comments = strComments;

                            // The request carries just this one week in its weekEndings list.
                            acceptTimeSheet.weekEndings.add(mWeekEndingRecord);

                            mAcceptTimeSheetAsyncTask = new AcceptTimeSheetAsyncTask(acceptTimeSheet, new AsyncResponse() {

                                @Override
                                public void processFinish(Object result) {

                                    // A task cancelled in onDestroy still calls back here. This
                                    // check keeps it from touching dialogs or views of a screen
                                    // that has been destroyed.
                                    if (!mAcceptTimeSheetAsyncTask.isCancelled()) {

                                        @SuppressWarnings("unchecked")
                                        AsyncTaskResult<AcceptTimeSheetResponse> response = (AsyncTaskResult<AcceptTimeSheetResponse>) result;

                                        if (response.getError() != null) {

                                            // A transport error undoes both changes, so the record
                                            // again matches the server.
                                            mWeekEndingRecord.approved = originalApproved;
                                            mWeekEndingRecord.comments = strOriginalComment;
                                            //connection error
                                            JDAlertMessage.showConnectionErrorDialog(getActivity());
                                        } else {

                                            // The server answered but refused the change. Its
                                            // message is shown, and the record is restored as for
                                            // a connection error.
                                            if (!response.getResult().status) {

                                                mWeekEndingRecord.approved = originalApproved;
                                                mWeekEndingRecord.comments = strOriginalComment;
                                                JDAlertMessage.showAlertMessage(getActivity(), response.getResult().message);
                                            } else {

                                                // On success the new approved value stays, but the
                                                // comments go back to their old text. The record
                                                // then goes to the target fragment with the new
                                                // status.
                                                mWeekEndingRecord.comments = strOriginalComment;
                                                sendResult(RESULT_CODE);

                                                String alertMessage = "";
                                                if (approve == 2) {
                                                    alertMessage = "Timesheet for " + mTitle + " is Rejected.";
                                                } else if (approve == 1) {
                                                    alertMessage = "Timesheet for " + mTitle + " is Approved.";
                                                }
                                                // Hiding the buttons stops the same week from being
                                                // submitted again on this screen.
                                                mButtonLinearLayout.setVisibility(View.GONE);
                                                JDAlertMessage.showAlertMessage(getActivity(), alertMessage);
                                            }
                                        }
                                    }
                                }
                            });

                            mAcceptTimeSheetAsyncTask.execute();
                        }
                    }
                });
            }
        });

        alertDialog.show();


    }


    /**
     * Builds the rows of the one-day detail screen for the given date. Each record's date is
     * converted with convertDateTimeWithTimeZone, its zone is dropped, and it is formatted.
     * Records match when that string equals the formatted requested date.
     */
    private ArrayList<RowModel> getRegularOneDayData(DateTime date) {
        ArrayList<RowModel> result = new ArrayList<>();


        // With multiple rates, the day's records are taken in list order. Each is labelled with
        // the hour-type name at the same index. For example, the third matching record is labelled
        // with mHourTypes.get(2).name. Records beyond the number of hour types are ignored.
        if (hasMultipleRates) {

            for (int j = 0; j < mTimeRecords.size(); j++) {

                timeRecord jDtimeRecord = mTimeRecords.get(j);
                DateTime nyDateTime = CommonUseUtility.convertDateTimeWithTimeZone(jDtimeRecord.date, null).toLocalDateTime().toDateTime();
                String strDate = CommonUseUtility.getDateString(nyDateTime, null);

                if (CommonUseUtility.getDateString(date, null).equals(strDate)) {

                    if (result.size() < mHourTypes.size()) {

                        result.add(new RowModel(mHourTypes.get(result.size()).name, "" + jDtimeRecord.hoursWorked, false, "#181303", jDtimeRecord.hourType.intValue()));
                    }
                }
            }

        } else {

            // Otherwise rows follow the order of the hour types, with at most one record each. For
            // hour types [A id 1, B id 2] and day records (type 2, 3h) then (type 1, 5h), the rows
            // are A 5.0, then B 3.0.
            for (int i = 0; i < mHourTypes.size(); i++) {


                for (int j = 0; j < mTimeRecords.size(); j++) {

                    timeRecord jDtimeRecord = mTimeRecords.get(j);
                    DateTime nyDateTime = CommonUseUtility.convertDateTimeWithTimeZone(jDtimeRecord.date, null).toLocalDateTime().toDateTime();
                    String strDate = CommonUseUtility.getDateString(nyDateTime, null);


                    if (CommonUseUtility.getDateString(date, null).equals(strDate)) {
                        if (mHourTypes.get(i).id.intValue() == jDtimeRecord.hourType.intValue()) {
                            // Records with a negative hour type get the dark colour. Non-negative
                            // ones get the orange accent.
                            if (jDtimeRecord.hourType < 0) {
                                result.add(new RowModel(mHourTypes.get(i).name, "" + jDtimeRecord.hoursWorked, false, "#181303", jDtimeRecord.hourType.intValue()));

                            } else {

                                result.add(new RowModel(mHourTypes.get(i).name, "" + jDtimeRecord.hoursWorked, false, "#faa61e", jDtimeRecord.hourType.intValue()));

                            }


                            // Only the first record of the day with this hour type is used. Later
                            // duplicates of the same type on that day are skipped.
                            break;
                        }
                    }

                }
            }
        }

        return result;
    }


    /**
     * Returns four rows in the order Time In, Time Out, Lunch Out, Lunch In. Each shows the
     * converted hour:minute, or "No Entry" when that timestamp is null. All four rows carry tag 1.
     */
    private ArrayList<RowModel> getTitoOneDayData(titoRecord theTitoRecord) {
        ArrayList<RowModel> result = new ArrayList<>();

        String timeIn = "No Entry";
        if (theTitoRecord.TimeIn != null) {
            DateTime nyDateTime = CommonUseUtility.convertDateTimeWithTimeZone(theTitoRecord.TimeIn, null).toLocalDateTime().toDateTime();
            timeIn = CommonUseUtility.getHourMinuteString(nyDateTime);
        }

        String timeOut = "No Entry";
        if (theTitoRecord.TimeOut != null) {
            DateTime nyDateTime = CommonUseUtility.convertDateTimeWithTimeZone(theTitoRecord.TimeOut, null).toLocalDateTime().toDateTime();
            timeOut = CommonUseUtility.getHourMinuteString(nyDateTime);
        }

        String lunchIn = "No Entry";
        if (theTitoRecord.LunchIn != null) {
            DateTime nyDateTime = CommonUseUtility.convertDateTimeWithTimeZone(theTitoRecord.LunchIn, null).toLocalDateTime().toDateTime();
            lunchIn = CommonUseUtility.getHourMinuteString(nyDateTime);
        }

        String lunchOut = "No Entry";
        if (theTitoRecord.LunchOut != null) {
            DateTime nyDateTime = CommonUseUtility.convertDateTimeWithTimeZone(theTitoRecord.LunchOut, null).toLocalDateTime().toDateTime();
            lunchOut = CommonUseUtility.getHourMinuteString(nyDateTime);
        }

        result.add(new RowModel("Time In", timeIn, false, "#181303", 1));
        result.add(new RowModel("Time Out", timeOut, false, "#181303", 1));
        result.add(new RowModel("Lunch Out", lunchOut, false, "#181303", 1));
        result.add(new RowModel("Lunch In", lunchIn, false, "#181303", 1));


        return result;
    }


    /**
     * Runs only after the certify message loads. The spinner is stopped and swipe is disabled
     * before the cancel check, so this happens even for a cancelled task.
     */
    void loadTimeSheetInAWeek() {

        mGetOneWeekTimeSheet_hourType_asyncTask = new GetOneWeekTimeSheet_HourType_AsyncTask(mWeekEndingRecord, new AsyncResponse() {
            @Override
            public void processFinish(Object result) {

                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(false);


                if (!mGetOneWeekTimeSheet_hourType_asyncTask.isCancelled()) {

                    @SuppressWarnings("unchecked")
                    AsyncTaskResult<OneWeekTimeSheet_HourTypes> response = (AsyncTaskResult<OneWeekTimeSheet_HourTypes>) result;

                    if (response.getError() != null) {

                        //connection error
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {

                        GetOneTimeSheetResponse oneTimeSheetResponse = response.getResult().getOneTimeSheetResponse();

                        if (!oneTimeSheetResponse.status) {

                            JDAlertMessage.showAlertMessage(getActivity(), oneTimeSheetResponse.message);
                        } else {
                            // Hour types are saved before the records are checked.
                            // getRegularOneDayData needs them later for labels and matching.
                            mHourTypes = response.getResult().getHourTypesResponse().hourTypes;

                            // The message counts as a rejection comment only for rejected weeks,
                            // and only when it does not contain "success" in any letter case.
                            if (mWeekEndingRecord.approved == 2 && !oneTimeSheetResponse.message.toLowerCase().contains("Success".toLowerCase())) {
                                mRejectionMessage = oneTimeSheetResponse.message;
                            }


                            // With no time records at all, no list is built. The list keeps what
                            // it showed before, which is empty on the first load.
                            if (oneTimeSheetResponse.timeRecords.size() > 0) {

                                mTimeRecords = oneTimeSheetResponse.timeRecords;
                                mTitoRecords = oneTimeSheetResponse.titoRecords;

                                // Entry format 3 is time-in/time-out entry. Every other format
                                // uses the per-day hours list.
                                if (mWeekEndingRecord.entryFormat == 3) {//tito

                                    loadTITORecyclerviewDatas();
                                } else {
                                    loadRegularRecyclerviewDatas();
                                }
                            }


                        }
                    }
                }
            }
        });

        mGetOneWeekTimeSheet_hourType_asyncTask.execute();
    }

    /**
     * Starts the spinner and fetches the certification text. A failure shows an alert and stops
     * the chain there, so the week itself is not loaded.
     */
    void loadCertifyMessage() {

        mSwipeRefreshLayout.setRefreshing(true);
        mGetCertifyMessageAsyncTask = new GetCertifyMessageAsyncTask(true, new AsyncResponse() {
            @Override
            public void processFinish(Object result) {

                mSwipeRefreshLayout.setRefreshing(false);

                if (!mGetCertifyMessageAsyncTask.isCancelled()) {

                    @SuppressWarnings("unchecked")
                    AsyncTaskResult<GetCertifyMessageResponse> response = (AsyncTaskResult<GetCertifyMessageResponse>) result;

                    if (response.getError() != null) {

                        //connection error
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {

                        if (!response.getResult().status) {

                            JDAlertMessage.showAlertMessage(getActivity(), response.getResult().message);
                        } else {
                            // The message is stored before the week load starts, so it is ready by
                            // the time the Approve button is shown.
                            mCertifyMessage = response.getResult().certifyMessage;

                            loadTimeSheetInAWeek();

                        }
                    }
                }

            }
        });

        mGetCertifyMessageAsyncTask.execute();
    }


    /**
     * Uses the framework AlertDialog, not the support version. "I Agree" moves on to the comments
     * dialog with code 1. Cancel only dismisses.
     */
    private void showCertifyMessage() {

        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(
                getActivity());

        alertDialogBuilder.setTitle("");
        alertDialogBuilder
                .setMessage(mCertifyMessage)
                .setCancelable(true)
                .setPositiveButton("I Agree",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                rejectOrApproveTimeSheet(1);
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

        android.app.AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }


    /**
     * Builds the list for regular entry. For each day string of the week it adds up the hours of
     * records whose formatted date matches and whose hour type is non-negative, and it also keeps
     * weekly totals. Summary sections come first, then a header, then one row per day.
     */
    private void loadRegularRecyclerviewDatas() {


        Double totalHoursWorked = 0.0;
        Double totalOverTimeHours = 0.0;
        Double totalDoubleTimeHours = 0.0;

        ArrayList<String> dayOfWeekList = new ArrayList<>();

        ArrayList<String> timeList = CommonUseUtility.calculateDayOfWeek(mWeekEndingRecord.weekending);
        mDateList = CommonUseUtility.calculateDateOfWeek(mWeekEndingRecord.weekending);

        mRecyclerViewSectionData = new ArrayList<TimeSheetInAWeekSection>();
        ArrayList<TimeSheetInAWeekRowModel> mRecyclerViewRowModelData = new ArrayList<>();

        for (int i = 0; i < timeList.size(); i++) {

            String weekOfDate = CommonUseUtility.getWeekOfDate(mDateList.get(i));
            dayOfWeekList.add(weekOfDate);

            Double oneDayHoursWorked = 0.0;

            for (timeRecord jDtimeRecord : mTimeRecords) {

                String strDate = CommonUseUtility.getDateString(jDtimeRecord.date, null);

                // Records with a negative hour type are left out of the day and week totals, but
                // getRegularOneDayData still lists them.
                if (timeList.get(i).equals(strDate) && jDtimeRecord.hourType >= 0) {

                    oneDayHoursWorked += jDtimeRecord.hoursWorked;
                    totalHoursWorked += jDtimeRecord.hoursWorked;

                    if (jDtimeRecord.doubletimeHours != null) {
                        totalDoubleTimeHours += jDtimeRecord.doubletimeHours;
                    }
                    if (jDtimeRecord.overtimeHours != null) {
                        totalOverTimeHours += jDtimeRecord.overtimeHours;
                    }
                }
            }

            // Sums of doubles pick up binary error. Rounding to 2 places with HALF_UP cleans the
            // display: 0.1 + 0.2 gives 0.30000000000000004, which shows as "0.3".
            oneDayHoursWorked = (new BigDecimal(oneDayHoursWorked)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            // Day rows are tagged 11 + day index. The click handler turns this back into an index
            // with tag - 11, and it acts only on tags 11 to 17.
            mRecyclerViewRowModelData.add(new TimeSheetInAWeekRowModel(dayOfWeekList.get(i), timeList.get(i), oneDayHoursWorked.toString(), false, 11 + i));

        }

        // Section tags here drive ItemClickListener: 0 is rejection comments, 1 is total hours, 2
        // is double time, 3 is overtime and 4 is attachments. Only tags 0 and 4 respond to clicks.
        if (mWeekEndingRecord.approved == 2) {
            mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(new TimeSheetInAWeekRowModel("Rejection Comments", "", mRejectionMessage, true, 0)));
        }


        totalHoursWorked = (new BigDecimal(totalHoursWorked)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(new TimeSheetInAWeekRowModel("Total Hours", "", totalHoursWorked.toString(), false, 1)));


        BigDecimal bigDecimal = (new BigDecimal(totalDoubleTimeHours)).setScale(2, BigDecimal.ROUND_HALF_UP);

        // compareTo is used instead of equals because BigDecimal.equals also compares scale, and
        // 0.00 would not equal ZERO. Double-time and overtime rows appear only when their rounded
        // totals are not zero.
        if (bigDecimal.compareTo(BigDecimal.ZERO) != 0) {

            totalDoubleTimeHours = bigDecimal.doubleValue();

            mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(new TimeSheetInAWeekRowModel("Total DoubleTime Hours", "", totalDoubleTimeHours.toString(), false, 2)));
        }

        bigDecimal = (new BigDecimal(totalOverTimeHours)).setScale(2, BigDecimal.ROUND_HALF_UP);

        if (bigDecimal.compareTo(BigDecimal.ZERO) != 0) {

            totalOverTimeHours = bigDecimal.doubleValue();
            mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(new TimeSheetInAWeekRowModel("Total OverTime Hours", "", totalOverTimeHours.toString(), false, 3)));
        }

        if (mWeekEndingRecord.attachments.size() > 0) {

            mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(new TimeSheetInAWeekRowModel("Attachments (" + mWeekEndingRecord.attachments.size() + ")", "", "", true, 4)));
        }

        // This header section separates the summary rows above from the day rows added below.
        mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(true, ""));


        for (TimeSheetInAWeekRowModel timeSheetInAWeekRowModel : mRecyclerViewRowModelData) {
            mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(timeSheetInAWeekRowModel));
        }

        mSectionAdapter.setNewData(mRecyclerViewSectionData);


    }

    /**
     * Builds the list for time-in/time-out entry. Totals work as in loadRegularRecyclerviewDatas,
     * but each day row shows that day's time range and hours instead of the hours alone.
     */
    private void loadTITORecyclerviewDatas() {


        Double totalHoursWorked = 0.0;
        Double totalOverTimeHours = 0.0;
        Double totalDoubleTimeHours = 0.0;


        ArrayList<String> dayOfWeekList = new ArrayList<>();
        ArrayList<String> timeList = CommonUseUtility.calculateDayOfWeek(mWeekEndingRecord.weekending);
        mDateList = CommonUseUtility.calculateDateOfWeek(mWeekEndingRecord.weekending);
        // Gives each day's month/day string, which is added in parentheses after the day name in
        // the row label.
        ArrayList<String> timeWithDayAndMonthList = CommonUseUtility.calculateDayOfWeekWithMMDD(mWeekEndingRecord.weekending);

        mRecyclerViewSectionData = new ArrayList<TimeSheetInAWeekSection>();
        ArrayList<TimeSheetInAWeekRowModel> mRecyclerViewRowModelData = new ArrayList<>();

        for (int i = 0; i < timeList.size(); i++) {

            String weekOfDate = CommonUseUtility.getWeekOfDate(mDateList.get(i));
            dayOfWeekList.add(weekOfDate);

            Double oneDayHoursWorked = 0.0;

            for (timeRecord jDtimeRecord : mTimeRecords) {

                String strDate = CommonUseUtility.getDateString(jDtimeRecord.date, null);

                if (timeList.get(i).equals(strDate) && jDtimeRecord.hourType >= 0) {


                    oneDayHoursWorked += jDtimeRecord.hoursWorked;
                    totalHoursWorked += jDtimeRecord.hoursWorked;

                    if (jDtimeRecord.doubletimeHours != null) {
                        totalDoubleTimeHours += jDtimeRecord.doubletimeHours;
                    }
                    if (jDtimeRecord.overtimeHours != null) {
                        totalOverTimeHours += jDtimeRecord.overtimeHours;
                    }
                }
            }

            BigDecimal bigDecimal = (new BigDecimal(oneDayHoursWorked)).setScale(2, BigDecimal.ROUND_HALF_UP);
            oneDayHoursWorked = bigDecimal.doubleValue();

            // findTITORecord never returns null, so the field checks below are safe even when the
            // day has no time-in/time-out record.
            titoRecord jDtitoRecord = findTITORecord(timeList.get(i), mTitoRecords);

            // The position of each record matches day index i. The click handler reads
            // mTitoRecordsInOrder.get(tag - 11).
            mTitoRecordsInOrder.add(jDtitoRecord);


            // A day shows "No Entry" when its rounded hours are zero or when time in or time out
            // is missing. Otherwise it shows, for example, "08:00 - 16:30(8.5)", in the format of
            // getHourMinuteString.
            if (bigDecimal.compareTo(BigDecimal.ZERO) == 0 || jDtitoRecord.TimeIn == null || jDtitoRecord.TimeOut == null) {

                mRecyclerViewRowModelData.add(new TimeSheetInAWeekRowModel(dayOfWeekList.get(i) + "(" + timeWithDayAndMonthList.get(i) + ")", "", "No Entry", false, 11 + i));
            } else {

                DateTime nyDateTime = CommonUseUtility.convertDateTimeWithTimeZone(jDtitoRecord.TimeIn, null).toLocalDateTime().toDateTime();
                String timeIn = CommonUseUtility.getHourMinuteString(nyDateTime);
                nyDateTime = CommonUseUtility.convertDateTimeWithTimeZone(jDtitoRecord.TimeOut, null).toLocalDateTime().toDateTime();
                String timeOut = CommonUseUtility.getHourMinuteString(nyDateTime);

                mRecyclerViewRowModelData.add(new TimeSheetInAWeekRowModel(dayOfWeekList.get(i) + "(" + timeWithDayAndMonthList.get(i) + ")", "", timeIn + " - " + timeOut + "(" + oneDayHoursWorked + ")", false, 11 + i));
            }
        }

        if (mWeekEndingRecord.approved == 2) {
            mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(new TimeSheetInAWeekRowModel("Rejection Comments", "", mRejectionMessage, true, 0)));
        }

        totalHoursWorked = (new BigDecimal(totalHoursWorked)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(new TimeSheetInAWeekRowModel("Total Hours", "", totalHoursWorked.toString(), false, 1)));


        BigDecimal bigDecimal = (new BigDecimal(totalDoubleTimeHours)).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (bigDecimal.compareTo(BigDecimal.ZERO) != 0) {

            totalDoubleTimeHours = bigDecimal.doubleValue();

            mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(new TimeSheetInAWeekRowModel("Total DoubleTime Hours", "", totalDoubleTimeHours.toString(), false, 2)));
        }


        bigDecimal = (new BigDecimal(totalOverTimeHours)).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (bigDecimal.compareTo(BigDecimal.ZERO) != 0) {

            totalOverTimeHours = bigDecimal.doubleValue();

            mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(new TimeSheetInAWeekRowModel("Total OverTime Hours", "", totalOverTimeHours.toString(), false, 3)));
        }

        if (mWeekEndingRecord.attachments.size() > 0) {

            mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(new TimeSheetInAWeekRowModel("Attachments (" + mWeekEndingRecord.attachments.size() + ")", "", "", true, 4)));

        }
        mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(true, ""));


        for (TimeSheetInAWeekRowModel timeSheetInAWeekRowModel : mRecyclerViewRowModelData) {
            mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(timeSheetInAWeekRowModel));
        }

        mSectionAdapter.setNewData(mRecyclerViewSectionData);


    }


    /**
     * Finds the record whose TimeIn, with its zone dropped and then formatted, equals currentDate.
     * If several match, the last one wins. Records without TimeIn are skipped. When nothing
     * matches, a newly built titoRecord is returned.
     */
    public static titoRecord findTITORecord(String currentDate, ArrayList<titoRecord> mtheTitoRecordList) {

        titoRecord result = new titoRecord();

        for (titoRecord jDtitoRecord : mtheTitoRecordList) {

            if (jDtitoRecord.TimeIn == null) {
                continue;
            }

            String date1 = CommonUseUtility.getDateString(jDtitoRecord.TimeIn.toLocalDateTime().toDateTime(), null);

            if (date1.equals(currentDate)) {
                result = jDtitoRecord;
            }

        }

        return result;

    }

    /**
     * Does nothing without a target fragment. Otherwise it calls the target's onActivityResult
     * directly with its request code. The Intent holds a bundle with the done flag, the list
     * position and the updated record, so the caller can refresh that row.
     */
    public void sendResult(int resultCode) {
        if (getTargetFragment() == null) {
            return;
        }

        Bundle b = new Bundle();
        b.putBoolean(ARG_ISAPPROVED_OR_REJECTED, true);
        b.putInt(ARG_POSITION, mPosition);
        b.putSerializable(ARG_WEEKENDING_RECORD, mWeekEndingRecord);

        Intent intent = new Intent();
        intent.putExtra(ARG_BUNDLE, b);

        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
    }


    /**
     * Dispatches on the tag of the clicked section's row model. Tag 0 shows the rejection message,
     * tag 4 opens the attachments screen, and tags 11 to 17 open a day's detail. The adapter
     * position indexes mRecyclerViewSectionData directly.
     */
    private class ItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View view, int position) {


            TimeSheetInAWeekRowModel timeSheetInAWeekRowModel = mRecyclerViewSectionData.get(position).t;

            if (timeSheetInAWeekRowModel.getTag() == 0) {

                JDAlertMessage.showAlertMessage(getActivity(), "Rejection Comments", mRejectionMessage);
            } else if (timeSheetInAWeekRowModel.getTag() == 4) {


                Bundle bundle = new Bundle();
                bundle.putSerializable("attachments", mWeekEndingRecord.attachments);
                // The week's billingRecordId is passed to AttachmentsFragment under the
                // "invoiceId" key, together with a flag marking it as a timesheet.
                bundle.putLong("invoiceId", mWeekEndingRecord.billingRecordId);
                bundle.putBoolean("istimesheet", true);
                bundle.putString("weekending", CommonUseUtility.getDateString(mWeekEndingRecord.weekending, null));


                AttachmentsFragment fragment = new AttachmentsFragment();
                fragment.setArguments(bundle);

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_placeholder, fragment);
                // Adding to the back stack lets Back return here. The cached rootView is then
                // reattached without reloading.
                ft.addToBackStack(null);
                ft.commit();

            } else if ((timeSheetInAWeekRowModel.getTag() >= 11 && timeSheetInAWeekRowModel.getTag() <= 17)) {

                if (mWeekEndingRecord.entryFormat == 3) {//tito

                    // tag - 11 gives the day index. For tag 13, that is the third day's record and
                    // mDateList.get(2).
                    titoRecord theTitoRecord = mTitoRecordsInOrder.get(timeSheetInAWeekRowModel.getTag() - 11);

                    ArrayList<RowModel> titoOneDayDetails = getTitoOneDayData(theTitoRecord);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("date", mDateList.get(timeSheetInAWeekRowModel.getTag() - 11));
                    bundle.putSerializable("row_models", titoOneDayDetails);

                    Fragment fragment = new TimeSheetInADayFragment();
                    fragment.setArguments(bundle);

                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.fragment_placeholder, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                } else if (mWeekEndingRecord.entryFormat == 0 && mWeekEndingRecord.billRateUnit.equals("D")) {


                } else if (mWeekEndingRecord.entryFormat == 1 && mWeekEndingRecord.billRateUnit.equals("D")) {


                } else if (mWeekEndingRecord.entryFormat == 2 && mWeekEndingRecord.billRateUnit.equals("D")) {


                } else {

                    // For other formats, the detail rows come from getRegularOneDayData, which
                    // uses the date at the same day index.
                    ArrayList<RowModel> regularOneDayDetails = getRegularOneDayData(mDateList.get(timeSheetInAWeekRowModel.getTag() - 11));

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("date", mDateList.get(timeSheetInAWeekRowModel.getTag() - 11));
                    bundle.putSerializable("row_models", regularOneDayDetails);

                    Fragment fragment = new TimeSheetInADayFragment();
                    fragment.setArguments(bundle);

                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.fragment_placeholder, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }


        }
    }
}
