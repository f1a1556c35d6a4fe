/*
 * Shows one week's expense invoice for review and lets the user approve or reject it. The invoice
 * and its list position arrive as fragment arguments. Once the views are built, a posted task
 * loads the certify message, and only when that succeeds does it load the week's expense records,
 * which are then grouped into per-day totals and summary rows for the adapter. Approval goes
 * through the certify dialog and then the comments dialog, while rejection goes straight to the
 * comments dialog. A successful decision is reported back to the target fragment through
 * sendResult, and the row clicks open the attachments or day-detail screens.
 */
package com.priletia.jdmobile.expense.fragment;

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
import com.priletia.androidws.AcceptWeekInvoiceResponse;
import com.priletia.androidws.ExpenseRecord;
import com.priletia.androidws.GetCertifyMessageResponse;
import com.priletia.androidws.GetExpensesInOneWeekResponse;
import com.priletia.androidws.WeekInvoice;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.expense.asynctask.AcceptWeekInvoiceAsyncTask;
import com.priletia.jdmobile.expense.asynctask.GetExpenseInOneWeekAsyncTask;
import com.priletia.jdmobile.timesheet.adapter.TimeSheetInAWeekRowModelAdapter;
import com.priletia.jdmobile.timesheet.asynctask.GetCertifyMessageAsyncTask;
import com.priletia.jdmobile.timesheet.model.TimeSheetInAWeekRowModel;
import com.priletia.jdmobile.timesheet.model.TimeSheetInAWeekSection;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Keeps the fetched data, the section list and the three running tasks as fields, so the async
 * callbacks, click listeners and onDestroy all work on the same state.
 */
public class ExpenseInAWeekFragment extends Fragment {

    /**
     * Argument and result keys; ARG_WEEKINVOICE and ARG_POSITION are read in onCreate and written
     * back under the same names in sendResult.
     */
    public static final String ARG_WEEKINVOICE = "weekinvoice";
    public static final String ARG_BUNDLE = "bundle";
    public static final String ARG_ISAPPROVED_OR_REJECTED = "approved_or_rejected";
    public static final String ARG_POSITION = "position";

    /**
     * RESULT_CODE is the result code that a successful approve or reject passes to the target
     * fragment's onActivityResult.
     */
    public static int REQUEST_CODE = 1001;
    public static int RESULT_CODE = 1002;

    private View rootView;

    private RecyclerView mRecyclerView;

    /**
     * Backing list of the adapter, and also the list that ItemClickListener indexes by position;
     * loadExpenseRecyclerviewDatas replaces it with a new list and hands that same list to the
     * adapter, so the two stay aligned.
     */
    private ArrayList<TimeSheetInAWeekSection> mRecyclerViewSectionData = new ArrayList<>();
    private TimeSheetInAWeekRowModelAdapter mSectionAdapter;

    private String mTitle;
    private WeekInvoice mWeekInvoice;

    /**
     * Replaced by the server's list on each successful week load; both the day totals and the
     * day-detail rows are built from it.
     */
    private ArrayList<ExpenseRecord> mExpenses = new ArrayList<>();
    /**
     * Filled only when the certify call succeeds, and shown as the body of the approval dialog; it
     * stays empty until then.
     */
    private String mCertifyMessage = "";
    /**
     * Dates of the week, indexed like the day rows, so a day row's tag minus 11 picks its date.
     */
    private ArrayList<DateTime> mDateList = new ArrayList<>();

    private Button mBtnApprove;
    private Button mBtnReject;
    private LinearLayout mButtonLinearLayout;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private int mPosition;
    /**
     * Kept so processFinish can check isCancelled and onDestroy can cancel them.
     */
    private GetExpenseInOneWeekAsyncTask mGetExpenseInOneWeekAsyncTask;
    private GetCertifyMessageAsyncTask mGetCertifyMessageAsyncTask;
    private AcceptWeekInvoiceAsyncTask mAcceptWeekInvoiceAsyncTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enable the options menu from the fragment
        setHasOptionsMenu(true);
        // getArguments() must be non-null here; if the invoice key is absent mWeekInvoice stays
        // null, and setUpViews would then fail when it reads weekEnding.
        if (getArguments().containsKey(ARG_WEEKINVOICE)) {
            mWeekInvoice = (WeekInvoice) getArguments().getSerializable(ARG_WEEKINVOICE);
        }
        if (getArguments().containsKey(ARG_POSITION)) {
            mPosition = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only once per fragment instance; when the fragment comes
        // back from the back stack the old view is reused, so setUpViews and its data load do not
        // run again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_timesheet_in_aweek, container, false);
            setUpViews(rootView);
        } else {
            // A reused view may still be attached to its previous container, and a view can have
            // only one parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The callbacks need the activity, so a reply that comes after the screen is gone is dropped.
        if (mGetExpenseInOneWeekAsyncTask != null) mGetExpenseInOneWeekAsyncTask.cancel(true);
        if (mGetCertifyMessageAsyncTask != null) mGetCertifyMessageAsyncTask.cancel(true);
        if (mAcceptWeekInvoiceAsyncTask != null) mAcceptWeekInvoiceAsyncTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts as the back key and the event counts as handled; any other item goes
        // to the default handling, whose result is returned.
        boolean rtnValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            default:
                rtnValue = super.onOptionsItemSelected(item);
        }
        return rtnValue;
    }

    private void setUpViews(View view) {

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvToolBarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        // The toolbar title, such as "Week-" plus the week-ending date, is kept in mTitle for the
        // approve and reject messages.
        mTitle = "Week-" + CommonUseUtility.getDateString(mWeekInvoice.weekEnding, "");
        tvToolBarTitle.setText(mTitle);

        mButtonLinearLayout = (LinearLayout) view.findViewById(R.id.layout_buttons);
        // Only an invoice with approved equal to 0 gets the approve and reject buttons; any other
        // code hides them.
        if (mWeekInvoice.approved == 0){
            mButtonLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mButtonLinearLayout.setVisibility(View.GONE);
        }
        mBtnReject = (Button) view.findViewById(R.id.btn_reject);
        mBtnApprove = (Button) view.findViewById(R.id.btn_approve);
        mBtnReject.setOnClickListener(new ExpenseInAWeekFragment.BtnRejectListener());
        mBtnApprove.setOnClickListener(new ExpenseInAWeekFragment.BtnApproveListener());

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        // use a linear layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // specify an adapter
        mSectionAdapter = new TimeSheetInAWeekRowModelAdapter(
                R.layout.fragment_timesheet_in_a_week_item_row,
                R.layout.fragment_timesheet_in_a_week_row_header,
                mRecyclerViewSectionData);

        // Row clicks are routed by the row model's tag, not by position, since the number of
        // summary rows before the day rows varies.
        mSectionAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());
        mRecyclerView.setAdapter(mSectionAdapter);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);// in dips
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);// sets the progress 'circle' background color
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE); // Size options are DEFAULT and LARGE. Default is the smaller size.
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_red_light);
        // Posting delays the first load until the layout is attached, so the refresh spinner
        // started in loadCertifyMessage can be shown.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                loadCertifyMessage();
            }
        });
    }

    /**
     * Code 1 approves and code 2 rejects; only code 2 requires a non-empty comment, and any code
     * above 0 is written into approved before the request is sent.
     */
    private void rejectOrApproveExpense(final int approve){
        // set view to comments dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Please enter comments");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_comments, null);
        final EditText et_comments = (EditText) view.findViewById(R.id.et_comments);
        // A null listener here and a custom one set in onShow keep the dialog open on a failed
        // check; the default button handler would always dismiss it.
        builder.setPositiveButton("Confirm", null);
        builder.setNegativeButton("Cancel", null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        // override the positive button so the dialog stays open when validation fails
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // The positive button exists only once the dialog is shown, which is why its
                // listener is attached in onShow.
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String strComments = et_comments.getText().toString().trim();
                        // Comments are trimmed first, so a rejection with only spaces is refused
                        // and the dialog stays open with an error on the field.
                        if (approve == 2 && strComments.equals("")){
                            et_comments.setError("Please enter some more comments");
                        } else {
                            // The spinner is turned on for the request and turned off again in
                            // processFinish, which also disables the pull gesture.
                            mSwipeRefreshLayout.setEnabled(true);
                            mSwipeRefreshLayout.setRefreshing(true);
                            alertDialog.dismiss();

                            // Only a positive code overwrites approved. The comment and approver
                            // are set on every confirm, and put back if the request fails.
                            final Integer originalApproved = mWeekInvoice.approved;
                            final String originalComments = mWeekInvoice.comments;
                            final Long originalApproverId = mWeekInvoice.approverId;
                            final String originalApproverName = mWeekInvoice.approverName;
                            if (approve > 0){
                                mWeekInvoice.approved = approve;
                            }
                            mWeekInvoice.comments = strComments;
                            // GlobalVariables.userID must parse as a long, or parseLong throws
                            // before the request is built.
                            mWeekInvoice.approverId = Long.parseLong(GlobalVariables.userID);
                            mWeekInvoice.approverName = GlobalVariables.firstName + " " + GlobalVariables.lastName;
                            // The edited invoice object itself is sent; the callback below reads
                            // the saved originals to undo the edits.
                            mAcceptWeekInvoiceAsyncTask = new AcceptWeekInvoiceAsyncTask(mWeekInvoice, new AsyncResponse() {
                                @Override
                                public void processFinish(Object output) {
                                    // A cancelled task's result is ignored, so nothing touches the
                                    // views or the activity after onDestroy.
                                    if (!mAcceptWeekInvoiceAsyncTask.isCancelled()) {
                                        mSwipeRefreshLayout.setEnabled(false);
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        AsyncTaskResult<AcceptWeekInvoiceResponse> result = (AsyncTaskResult<AcceptWeekInvoiceResponse>) output;
                                        // Fields are put back on a connection error or a false
                                        // status; the || short-circuit means getResult() is read
                                        // only when there is no error.
                                        if (result.getError() != null || !result.getResult().status) {
                                            mWeekInvoice.approved = originalApproved;
                                            mWeekInvoice.comments = originalComments;
                                            mWeekInvoice.approverId = originalApproverId;
                                            mWeekInvoice.approverName = originalApproverName;
                                        }
                                        // Connection errors and server refusals get different
                                        // dialogs; the server's own message is shown for a
                                        // refusal.
                                        if (result.getError() != null) {
                                            JDAlertMessage.showConnectionErrorDialog(getActivity());
                                        } else {
                                            if (!result.getResult().status) {
                                                JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                                            } else {
                                                // The parent is told before the local alert, so its
                                                // list row can refresh even if the user leaves this
                                                // screen at once.
                                                sendResult(RESULT_CODE);
                                                String alertMessage = "";
                                                // The message text follows the code sent; for a code
                                                // other than 1 or 2 the alert would be empty.
                                                if (approve == 2){
                                                    alertMessage = "Expense for " + mTitle + " is Rejected.";
                                                } else if (approve == 1) {
                                                    alertMessage = "Expense for " + mTitle + " is Approved.";
                                                }
                                                // Once decided, the invoice cannot be acted on again
                                                // from this screen, so the buttons are hidden.
                                                mButtonLinearLayout.setVisibility(View.GONE);
                                                JDAlertMessage.showAlertMessage(getActivity(), alertMessage);
                                            }
                                        }
                                    }
                                }


                            });
                            // Runs the request; the dialog is already dismissed at this point.
                            mAcceptWeekInvoiceAsyncTask.execute();

                        }
                    }
                });
            }
        });

        alertDialog.show();
    }

    /**
     * Reject skips the certify text and opens the comments dialog with code 2.
     */
    private class BtnRejectListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            rejectOrApproveExpense(2);
        }
    }

    /**
     * Approve first shows the certify message; the comments dialog with code 1 opens only after "I
     * Agree".
     */
    private class BtnApproveListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            showCertifyMessage();
        }
    }

    /**
     * Linear scan of every loaded record, keeping those whose converted expense date formats to
     * the same string as the given date; each match becomes a row of item and amount text, where a
     * null amount turns into the text "null" by string concatenation.
     */
    private ArrayList<RowModel> getExpenseOneDayData(DateTime date){

        ArrayList<RowModel> result = new ArrayList<>();
        for (int j = 0; j < mExpenses.size(); j++) {
            ExpenseRecord expenseRecord = mExpenses.get(j);

            // The record's date is converted with a null zone argument and rebuilt through a local
            // date-time before formatting, so the comparison is made on the formatted date string
            // alone.
            String strDate = CommonUseUtility.getDateString(CommonUseUtility.convertDateTimeWithTimeZone(expenseRecord.expenseDate, null).toLocalDateTime().toDateTime(), "");
            if (CommonUseUtility.getDateString(date, "").equals(strDate)){//get desired one day row models
                result.add(new RowModel(expenseRecord.item, expenseRecord.amount+"", false));
            }
        }
        return result;
    }

    /**
     * Second step of the load chain, started only from a successful certify-message reply; it
     * fills mExpenses and rebuilds the list.
     */
    void loadExpenseInAWeek()
    {
        mGetExpenseInOneWeekAsyncTask = new GetExpenseInOneWeekAsyncTask(mWeekInvoice, new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                // The spinner is stopped and the pull gesture disabled, whether the load succeeded
                // or not.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(false);
                // On success the server list replaces mExpenses entirely, and the section list is
                // rebuilt from it.
                if (!mGetExpenseInOneWeekAsyncTask.isCancelled()) {
                    AsyncTaskResult<GetExpensesInOneWeekResponse> result = (AsyncTaskResult<GetExpensesInOneWeekResponse>)output;
                    if (result.getError() != null) {
                        //show error dialog
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {
                        if (!result.getResult().status) {
                            JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                        } else {
                            mExpenses = result.getResult().expenses;
                            loadExpenseRecyclerviewDatas();
                        }
                    }
                }
            }


        });

        mGetExpenseInOneWeekAsyncTask.execute();
    }

    /**
     * First step of the load chain; the week's expenses are fetched only after this call succeeds,
     * so a certify failure leaves the list empty.
     */
    void loadCertifyMessage()
    {
        // The spinner stays on across both requests, since the expense callback is the one that
        // turns it off after a successful certify reply.
        mSwipeRefreshLayout.setRefreshing(true);
        mGetCertifyMessageAsyncTask = new GetCertifyMessageAsyncTask(false, new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                mSwipeRefreshLayout.setRefreshing(false);
                // The spinner is stopped before the cancel check, so it happens even for a
                // cancelled task.
                if (!mGetCertifyMessageAsyncTask.isCancelled()) {
                    AsyncTaskResult<GetCertifyMessageResponse> result = (AsyncTaskResult<GetCertifyMessageResponse>)output;
                    if (result.getError() != null) {
                        //show error dialog
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {
                        if (!result.getResult().status) {
                            JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                        } else {
                            // The message is stored before the next request starts, so it is ready
                            // when Approve is pressed.
                            mCertifyMessage =  result.getResult().certifyMessage;
                            loadExpenseInAWeek();
                        }
                    }
                }
            }
        });
        mGetCertifyMessageAsyncTask.execute();
    }

    /**
     * Uses the framework AlertDialog, with the loaded certify text as its body; only "I Agree"
     * leads on to the comments dialog.
     */
    private void showCertifyMessage(){
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity());

        alertDialogBuilder.setTitle("");

        // set dialog message
        alertDialogBuilder.setMessage(mCertifyMessage)
                .setCancelable(true)
                .setPositiveButton("I Agree",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Agreeing opens a second dialog for comments, which may be left empty for
                        // an approval.
                        rejectOrApproveExpense(1);
                    }
                })
                .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                    }
                });

        // create alert dialog
        android.app.AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Builds the section list in a fixed order: rejection comments (tag 0) only when approved is
     * 2, the week total (tag 1), attachments (tag 4) only when there are any, a header section,
     * then one row per day tagged 11 plus its index.
     */
    private void loadExpenseRecyclerviewDatas(){
        Double oneWeekTotalAmount = 0d;
        ArrayList<String> dayOfWeekList = new ArrayList<>();
        // timeList holds the date strings matched against each record, while mDateList holds the
        // matching DateTime values used for the weekday names and the day-detail screen.
        ArrayList<String> timeList = CommonUseUtility.calculateDayOfWeek(mWeekInvoice.weekEnding);
        mDateList = CommonUseUtility.calculateDateOfWeek(mWeekInvoice.weekEnding);

        // A new list is built instead of clearing the old one; the click listener reads the field,
        // so it sees this list once it is assigned.
        mRecyclerViewSectionData = new ArrayList<>();
        ArrayList<TimeSheetInAWeekRowModel> mRecyclerViewRowModelData = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {

            String weekOfDate = CommonUseUtility.getWeekOfDate(mDateList.get(i));
            dayOfWeekList.add(weekOfDate);
            Double oneDayTotalAmount = 0d;
            for (ExpenseRecord jdExpenseRecord : mExpenses) {
                // Here the record's date is formatted directly, without the zone conversion used
                // in getExpenseOneDayData.
                String strDate = CommonUseUtility.getDateString(jdExpenseRecord.expenseDate, "");
                if (timeList.get(i).equals(strDate)){
                    if (jdExpenseRecord.amount != null) {
                        // Null amounts are skipped. Each amount is added by its decimal text, not
                        // by its binary float value, so sums of cents stay exact before rounding.
                        oneDayTotalAmount += Double.parseDouble(jdExpenseRecord.amount.toString());
                    }
                }
            }
            // Rounded to two places half-up, for example amounts 2.5 and 1.125 sum to 3.625, which
            // becomes 3.63.
            oneDayTotalAmount = new BigDecimal(oneDayTotalAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // day rows are tagged 11..17 so a click can be mapped back to its date
            mRecyclerViewRowModelData.add(new TimeSheetInAWeekRowModel(dayOfWeekList.get(i), timeList.get(i), oneDayTotalAmount.toString(), false, i + 11));
            // The week total adds the already rounded day totals and is rounded once more after
            // the loop.
            oneWeekTotalAmount += oneDayTotalAmount;
        }
        // Code 2 marks a rejected invoice; its comments row is placed first so it is seen before
        // the total.
        if (mWeekInvoice.approved == 2) {
            mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(
                    new TimeSheetInAWeekRowModel("Rejection Comments", "", mWeekInvoice.comments, true, 0)));
        }
        // Rounded like each day, for example day totals 3.63 and 10.0 give 13.63.
        oneWeekTotalAmount = new BigDecimal(oneWeekTotalAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(
                new TimeSheetInAWeekRowModel("Total Amount", "", oneWeekTotalAmount.toString(), false, 1)));

        // attachments must be non-null here; the row shows the count, such as "Attachments (3)".
        if (mWeekInvoice.attachments.size() > 0){
            mRecyclerViewSectionData.add(
                        new TimeSheetInAWeekSection(
                                new TimeSheetInAWeekRowModel("Attachments (" + mWeekInvoice.attachments.size() + ")", "", "", true, 4)));
        }
        // Header section placed between the summary rows and the day rows.
        mRecyclerViewSectionData.add(new TimeSheetInAWeekSection(true, ""));
        // Day rows are added last, in the order of the week's dates.
        for (TimeSheetInAWeekRowModel timeSheetInAWeekRowModel : mRecyclerViewRowModelData) {
            TimeSheetInAWeekSection timeSheetInAWeekSection = new TimeSheetInAWeekSection(timeSheetInAWeekRowModel);
            mRecyclerViewSectionData.add(timeSheetInAWeekSection);
        }

        // Hands the adapter the same list the click listener indexes, so positions line up.
        mSectionAdapter.setNewData(mRecyclerViewSectionData);
    }

    /**
     * Reports a decision directly to the target fragment's onActivityResult; if no target fragment
     * is set, nothing is sent.
     */
    public void sendResult(int result) {
        if (getTargetFragment() == null)
            return;


        // The bundle carries the flag, the list position from the arguments and the updated
        // invoice, so the caller can replace that row.
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_ISAPPROVED_OR_REJECTED, true); // Add any data in Bundle
        bundle.putInt(ARG_POSITION, mPosition);
        bundle.putSerializable(ARG_WEEKINVOICE, mWeekInvoice);

        Intent intent = new Intent();
        intent.putExtra(ARG_BUNDLE, bundle);

        // The target request code set by the caller is passed back unchanged alongside the given
        // result code.
        getTargetFragment().onActivityResult(getTargetRequestCode(), result, intent);
    }

    /**
     * Reads the clicked row from mRecyclerViewSectionData at the adapter's position and branches
     * on its tag; any tag other than 0, 4 or 11..17, such as the total's 1, does nothing.
     */
    private class ItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, int position) {

            TimeSheetInAWeekSection timeSheetInAWeekSection = mRecyclerViewSectionData.get(position);
            TimeSheetInAWeekRowModel timeSheetInAWeekRowModel = timeSheetInAWeekSection.t;
            // Tag 0 repeats the full rejection comments in an alert, since the row may show them
            // only in part.
            if (timeSheetInAWeekRowModel.getTag() == 0) {
                JDAlertMessage.showAlertMessage(getActivity(), "Rejection Comments", mWeekInvoice.comments);
            } else if (timeSheetInAWeekRowModel.getTag() == 4) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("attachments", mWeekInvoice.attachments);
                bundle.putLong("invoiceId", mWeekInvoice.entryId);
                bundle.putLong("expenseId", 0l);
                bundle.putBoolean("istimesheet", false);

                AttachmentsFragment attachmentsFragment = new AttachmentsFragment();
                attachmentsFragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_placeholder, attachmentsFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            } else if (timeSheetInAWeekRowModel.getTag() >= 11 && timeSheetInAWeekRowModel.getTag() <= 17) {
                // The tag minus 11 gives the day index, for example tag 13 picks mDateList index
                // 2, and that date's records become the day screen's rows.
                ArrayList<RowModel> rowModels = getExpenseOneDayData(mDateList.get(timeSheetInAWeekRowModel.getTag() - 11));
                Bundle bundle = new Bundle();
                bundle.putSerializable("date", (Serializable) mDateList.get(timeSheetInAWeekRowModel.getTag() - 11));
                bundle.putSerializable("row_models", rowModels);
                ExpenseInADayFragment expenseInADayFragment = new ExpenseInADayFragment();
                expenseInADayFragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_placeholder, expenseInADayFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }

}
