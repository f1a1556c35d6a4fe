/*
 * Collects search criteria for expenses and starts a background search, then opens the result list
 * in place of itself. The form has four text fields and two row lists: a status and time-period
 * list, plus a Date From/Date To list that is shown only when a custom range is picked. Row taps
 * open bottom sheets or date pickers, which store the choice in mStatusIndex, mDatePeriodIndex or
 * the two Calendars and rewrite the tapped row's subtitle. The toolbar search action reads that
 * state in searchTimeSheets, builds a SearchExpenseTask, and on success hands the invoices to
 * ExpenseListFragment.
 */
package com.priletia.jdmobile.expense.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cocosw.bottomsheet.BottomSheet;
import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.SearchExpensesResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.expense.asynctask.SearchExpenseTask;
import com.priletia.jdmobile.timesheet.adapter.RowModelAdapter;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SearchExpenseFragment extends Fragment {

    /**
     * Kept across onCreateView calls, so returning from the back stack shows the same inputs and
     * selections instead of a fresh form.
     */
    private View rootView;

    private EditText etSearchTimeSheetFirstName, etSearchTimeSheetLastName, etSearchTimeSheetApprover, etSearchTimeSheetCompany;

    //status and time period rows
    private ArrayList<RowModel> mRecyclerViewData;
    private RecyclerView mRecyclerView;
    private RowModelAdapter mQuickAdapter;

    //date from and date to rows
    private ArrayList<RowModel> mDateRecyclerViewData;
    private RecyclerView mDateRecyclerView;
    private RowModelAdapter mDateQuickAdapter;

    /**
     * Held so onDestroy can cancel it and its callback can check whether it was cancelled.
     */
    private SearchExpenseTask mSearchExpenseTask;

    //index for selected Date Period
    private int mDatePeriodIndex = 1;
    //index for selected Status
    private int mStatusIndex = 1;
    //Date from and Date to
    private Calendar mDateFromCalendar, mDateToCalendar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //action bar menu icon
        setHasOptionsMenu(true);
        //get the date for Date from and Date To
        mDateFromCalendar = Calendar.getInstance();
        // Both calendars start at the moment the fragment is created. They must exist before
        // onCreateView, because initializeViewData formats them into the date rows.
        mDateToCalendar = Calendar.getInstance();
    }

    @Override
    public void onDestroy() {
        // The search result callback checks isCancelled, so cancelling here stops it from touching
        // a destroyed fragment.
        if (mSearchExpenseTask != null) {
            mSearchExpenseTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            //if it's the first time, inflate the layout and initialize it
            rootView = inflater.inflate(R.layout.fragment_search_time_sheet, container, false);
            // Runs only for the first inflation; later calls reuse rootView with its listeners and
            // entered values.
            initializeViews(rootView);
        }
        // A reused rootView may still be attached to the container it had before. Android throws
        // IllegalStateException if a view with a parent is added again, so it is detached first.
        ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
        if (parentViewGroup != null) {
            parentViewGroup.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Wires the toolbar, text fields and both lists, then fills the rows. The hosting activity
     * must be an AppCompatActivity, or the cast below fails.
     */
    public void initializeViews(View rootView) {
        //setup action bar
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        // Shows the up arrow, whose android.R.id.home press onOptionsItemSelected turns into a
        // back press.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvToolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        tvToolbarTitle.setText("Expense");

        etSearchTimeSheetFirstName = (EditText) rootView.findViewById(R.id.et_search_time_sheet_first_name);
        etSearchTimeSheetLastName = (EditText) rootView.findViewById(R.id.et_search_time_sheet_last_name);
        etSearchTimeSheetApprover = (EditText) rootView.findViewById(R.id.et_search_time_sheet_approver);
        etSearchTimeSheetCompany = (EditText) rootView.findViewById(R.id.et_search_time_sheet_compamy);

        mRecyclerView = rootView.findViewById(R.id.recyclerView);

        // Item changes do not alter the list's size, so RecyclerView can skip relayout of the list
        // itself.
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Starts empty; initializeViewData supplies the two status/period rows through setNewData.
        mQuickAdapter = new RowModelAdapter(new ArrayList<RowModel>());
        mQuickAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());
        mRecyclerView.setAdapter(mQuickAdapter);

        mDateRecyclerView = rootView.findViewById(R.id.dateRecyclerView);

        mDateRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mDateRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mDateRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        mDateRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        mDateQuickAdapter = new RowModelAdapter(new ArrayList<RowModel>());
        // The date list has its own listener so its rows open date pickers instead of bottom
        // sheets.
        mDateQuickAdapter.setOnRecyclerViewItemClickListener(new DateItemClickListener());
        mDateRecyclerView.setAdapter(mDateQuickAdapter);

        // Must come after both adapters are built, since it calls setNewData on each and hides
        // mDateRecyclerView.
        initializeViewData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu's action_search_candidate item is what starts the search in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.menu_search_candidate, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is dismissed before navigating away so it does not stay open over
                // the previous screen.
                CommonUseUtility.dismissKeyboard(getActivity());
                getActivity().onBackPressed();
                retValue = true;
                break;
            // The search may return early, for example on a reversed date range, but the event is
            // still reported as handled.
            case R.id.action_search_candidate:
                CommonUseUtility.dismissKeyboard(getActivity());

                //enter search
                searchTimeSheets();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    /**
     * The fourth RowModel argument is a tag that the click listeners switch on, so each row's
     * action depends on its tag rather than its place in the list.
     */
    private void initializeViewData() {

        mRecyclerViewData = new ArrayList<>();
        // These defaults match the initial field values: "Pending" is mStatusIndex 1 and "Two
        // Weeks" is mDatePeriodIndex 1.
        mRecyclerViewData.add(new RowModel("Status", "Pending", true, 0));
        mRecyclerViewData.add(new RowModel("Time Period", "Two Weeks", true, 1));

        mQuickAdapter.setNewData(mRecyclerViewData);

        mDateRecyclerViewData = new ArrayList<>();
        // Both date rows start on the creation date, as formatted by CommonUseUtility with the day
        // of week.
        mDateRecyclerViewData.add(new RowModel("Date From", CommonUseUtility.getDateStringWithDayOfWeek(mDateFromCalendar.getTime()), true, 0));
        mDateRecyclerViewData.add(new RowModel("Date To", CommonUseUtility.getDateStringWithDayOfWeek(mDateToCalendar.getTime()), true, 1));

        mDateQuickAdapter.setNewData(mDateRecyclerViewData);

        // Hidden until "Date Range(From - To)" is chosen in clickDatePeriodItem; the preset
        // periods ignore the two calendars.
        mDateRecyclerView.setVisibility(View.GONE);
    }


    private class ItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

        public void onItemClick(View view, int position) {
            CommonUseUtility.dismissKeyboard(getActivity());
            // Tag 0 is the Status row and tag 1 the Time Period row, as set in initializeViewData.
            switch (mRecyclerViewData.get(position).getTag()) {
                case 0:
                    clickStatusItem(view);
                    break;
                case 1:
                    clickDatePeriodItem(view);
                    break;
            }
        }
    }

    /**
     * Handles taps in the Date From/Date To list, sending tag 0 to the From picker and tag 1 to
     * the To picker.
     */
    private class DateItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

        public void onItemClick(View view, int position) {
            CommonUseUtility.dismissKeyboard(getActivity());
            switch (mRecyclerViewData.get(position).getTag()) {
                case 0:
                    clickDateFromItem(view);
                    break;
                case 1:
                    clickDateToItem(view);
                    break;
            }
        }
    }

    /**
     * The tapped row view is captured so the choice can be written into its subtitle. Only that
     * TextView changes; the RowModel in mRecyclerViewData keeps its original subtitle.
     */
    private void clickStatusItem(final View view) {
        new BottomSheet.Builder(getActivity(), R.style.BottomSheet_StyleDialog).title("Select one").sheet(R.menu.menu_search_timesheet_status).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TextView textView = view.findViewById(R.id.tv_row_subtitle);
                // which is the id of the picked menu item. Status indexes 0 to 3 stand for All,
                // Pending, Approved and Rejected, and searchTimeSheets maps them to server codes.
                switch (which) {
                    case R.id.search_time_sheet_status_All:
                        mStatusIndex = 0;
                        textView.setText("All");
                        break;
                    case R.id.search_time_sheet_status_pending:
                        mStatusIndex = 1;
                        textView.setText("Pending");
                        break;
                    case R.id.search_time_sheet_status_approved:
                        mStatusIndex = 2;
                        textView.setText("Approved");
                        break;
                    case R.id.search_time_sheet_status_rejected:
                        mStatusIndex = 3;
                        textView.setText("Rejected");
                        break;
                }
            }
        }).show();
    }

    /**
     * Same pattern as clickStatusItem, but the choice also decides whether the custom date rows
     * are shown.
     */
    private void clickDatePeriodItem(final View view) {
        new BottomSheet.Builder(getActivity(), R.style.BottomSheet_StyleDialog).title("Select one").sheet(R.menu.menu_search_timesheet_date_period).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TextView textView = view.findViewById(R.id.tv_row_subtitle);
                switch (which) {
                    case R.id.search_time_sheet_last_week:
                        mDatePeriodIndex = 0;
                        textView.setText("Last Week");
                        mDateRecyclerView.setVisibility(View.GONE);
                        break;
                    case R.id.search_time_sheet_two_week:
                        mDatePeriodIndex = 1;
                        textView.setText("Two Weeks");
                        mDateRecyclerView.setVisibility(View.GONE);
                        break;
                    case R.id.search_time_sheet_30days:
                        mDatePeriodIndex = 2;
                        textView.setText("30 Days");
                        mDateRecyclerView.setVisibility(View.GONE);
                        break;
                    case R.id.search_time_sheet_60days:
                        mDatePeriodIndex = 3;
                        textView.setText("60 Days");
                        mDateRecyclerView.setVisibility(View.GONE);
                        break;
                    // Only this choice shows the date list, and only index 4 makes
                    // searchTimeSheets read mDateFromCalendar and mDateToCalendar.
                    case R.id.search_time_sheet_date_range:
                        mDatePeriodIndex = 4;
                        textView.setText("Date Range(From - To)");
                        mDateRecyclerView.setVisibility(View.VISIBLE);
                        break;

                }
            }
        }).show();
    }

    /**
     * The picker opens on the currently stored From date, so reopening it shows the last choice.
     */
    private void clickDateFromItem(final View view) {
        int year = mDateFromCalendar.get(Calendar.YEAR);
        int month = mDateFromCalendar.get(Calendar.MONTH);
        int day = mDateFromCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view1, int year, int month, int dayOfMonth) {
                TextView textView = view.findViewById(R.id.tv_row_subtitle);
                // DatePicker months are zero-based, so 1 is added for display; a month value of 0
                // shows as "1/...". This text is plain month/day/year, unlike the day-of-week
                // format set at startup.
                textView.setText("" + (month + 1) + "/" + dayOfMonth + "/" + year);
                // Only year, month and day are replaced; the time of day stays as it was when the
                // calendar was created in onCreate.
                mDateFromCalendar.set(Calendar.YEAR, year);
                mDateFromCalendar.set(Calendar.MONTH, month);
                mDateFromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }
        }, year, month, day);

        datePickerDialog.show();
    }

    private void clickDateToItem(final View view) {
        int year = mDateToCalendar.get(Calendar.YEAR);
        int month = mDateToCalendar.get(Calendar.MONTH);
        int day = mDateToCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view1, int year, int month, int dayOfMonth) {
                // Same handling as clickDateFromItem, applied to mDateToCalendar.
                TextView textView = view.findViewById(R.id.tv_row_subtitle);
                textView.setText("" + (month + 1) + "/" + dayOfMonth + "/" + year);
                mDateToCalendar.set(Calendar.YEAR, year);
                mDateToCalendar.set(Calendar.MONTH, month);
                mDateToCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }
        }, year, month, day);

        datePickerDialog.show();
    }

    /**
     * Reads the trimmed text fields and the stored selections, turns them into a date window and
     * status code, and starts the search. Empty fields are passed on as empty strings.
     */
    private void searchTimeSheets() {
        String strFirtName = etSearchTimeSheetFirstName.getText().toString().trim();
        String strLastName = etSearchTimeSheetLastName.getText().toString().trim();
        String strApprover = etSearchTimeSheetApprover.getText().toString().trim();
        String strCompany = etSearchTimeSheetCompany.getText().toString().trim();

        DateTime dateFrom = null;
        DateTime dateTo = null;

        // Each preset counts back from now and ends two weeks ahead of now. For example, index 2
        // gives now minus one month up to now plus two weeks, and index 0 gives one week back to
        // two weeks ahead.
        switch (mDatePeriodIndex) {
            case 0:
                dateFrom = new DateTime().minusWeeks(1);
                dateTo = new DateTime(new Date()).plusWeeks(2);
                break;
            case 1:
                dateFrom = new DateTime().minusWeeks(2);
                dateTo = new DateTime(new Date()).plusWeeks(2);
                break;
            case 2:
                dateFrom = new DateTime().minusMonths(1);
                dateTo = new DateTime(new Date()).plusWeeks(2);
                break;
            case 3:
                dateFrom = new DateTime().minusMonths(2);
                dateTo = new DateTime(new Date()).plusWeeks(2);
                break;
            case 4:
                dateFrom = new DateTime(mDateFromCalendar.getTime());
                // The order check compares the chosen dates. To is then extended by two weeks, as
                // for the preset periods.
                dateTo = new DateTime(mDateToCalendar.getTime());
                // Equal From and To dates pass this check; only a strictly earlier To date shows
                // the alert and stops the search before any task is created.
                if (dateTo.isBefore(dateFrom)){
                    JDAlertMessage.showAlertMessage(getActivity(), "PrileTia", "Date To should be later than Date From.");
                    return;
                }
                dateTo = dateTo.plusWeeks(2);
                break;
        }
        // Maps the status index to the server's code: 0 (All) sends -100, 1 sends 0, 2 sends 1 and
        // 3 sends 2. The -100 start value also covers any index outside 0 to 3.
        Integer intStatus = -100;
        switch (mStatusIndex) {
            case 0:
                intStatus = -100;
                break;
            case 1:
                intStatus = 0;
                break;
            case 2:
                intStatus = 1;
                break;
            case 3:
                intStatus = 2;
                break;
        }
        // Starting a new search replaces the stored task reference, so the callback and onDestroy
        // act on the most recent task.
        mSearchExpenseTask = new SearchExpenseTask(intStatus, new DateTime(dateFrom), new DateTime(dateTo), strFirtName, strLastName, strCompany, strApprover, new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                // After onDestroy cancels the task, the result is dropped here and no dialog or
                // fragment change is attempted.
                if (!mSearchExpenseTask.isCancelled()) {
                    AsyncTaskResult<SearchExpensesResponse> result = (AsyncTaskResult<SearchExpensesResponse>) output;
                    // A set error means the call itself failed, so a generic connection error
                    // dialog is shown instead of a server message.
                    if (result.getError() != null) {
                        //show error
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {
                        // The call succeeded but the server reported failure; its own message is
                        // shown.
                        if (!result.getResult().status) {
                            JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                        } else {
                            // An empty list ends here with an alert and no navigation, so the form
                            // stays on screen for new criteria.
                            if(result.getResult().invoices.size() == 0){
                                JDAlertMessage.showAlertMessage(getActivity(), "No Expense matches the criteria.");
                                return;
                            }
                            Bundle bundle = new Bundle();
                            // The invoice list goes through the Bundle as a Serializable under the
                            // "weekinvoices" key, which ExpenseListFragment reads.
                            bundle.putSerializable("weekinvoices", result.getResult().invoices);
                            ExpenseListFragment expenseListFragment = new ExpenseListFragment();
                            expenseListFragment.setArguments(bundle);
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.fragment_placeholder, expenseListFragment);
                            // Added to the back stack so the back button returns to this form,
                            // which onCreateView rebuilds from the cached rootView.
                            fragmentTransaction.addToBackStack(null);
                            // Allowing state loss lets the commit go through even if the activity
                            // has already saved its state by the time the result arrives.
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }
                }
            }
        });
        mSearchExpenseTask.execute();
    }
}
