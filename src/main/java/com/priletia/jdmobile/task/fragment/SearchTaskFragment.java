/*
 * Builds a task search form: free-text fields, a task-type picker, and a date-period picker that
 * can switch to an explicit From/To range. It sends the criteria to a search task and, on success,
 * opens TasksInAWeekFragment with the results. The first view creation starts a task-type lookup;
 * only when it succeeds are the form rows added, and clicks on them are routed by their RowModel
 * tag to the matching picker. The pickers write into shared fields (the type index, the period
 * index and the two calendars). searchTasks reads those fields when the toolbar search action is
 * chosen.
 */
package com.priletia.jdmobile.task.fragment;

import android.app.AlertDialog;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.GetTaskTypesResponse;
import com.priletia.androidws.SearchTasksResponse;
import com.priletia.androidws.TaskType;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.task.asynctask.GetTaskTypesAsyncTask;
import com.priletia.jdmobile.task.asynctask.SearchTasksAsyncTask;
import com.priletia.jdmobile.task.view.RowModelView_Task;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.JDAlertMessage;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SearchTaskFragment extends Fragment {

    /**
     * Cached across onCreateView calls so the form, its entered text and its rows survive when the
     * fragment's view is rebuilt, for example after returning from the results screen.
     */
    private View rootView;
    private RecyclerView mRecyclerView;
    /**
     * Holds the Task Type and Date Period rows; the From/To rows live in a separate adapter so
     * they can be hidden as a block.
     */
    private RecyclerMultiAdapter adapter;
    private ArrayList<RowModel> mRecyclerViewData;
    private RecyclerView mDateRecyclerView;
    private RecyclerMultiAdapter dateAdapter;
    private ArrayList<RowModel> mDateRecyclerViewData;
    private KProgressHUD progressDlg;

    private GetTaskTypesAsyncTask mGetTaskTypesAsyncTask;
    /**
     * Starts empty and is replaced by the server list; position i here matches position i+1 in
     * mStrTaskTypeNames.
     */
    private ArrayList<TaskType> mTaskTypes = new ArrayList<>();
    /**
     * Stays null until task types load; element 0 is an empty name meaning no type filter.
     */
    private ArrayList<String> mStrTaskTypeNames;
    /**
     * Index into mStrTaskTypeNames, so 0 means no type and 2 means mTaskTypes.get(1).
     */
    private int mCurrentTaskTypeIndex = 0;

    /**
     * 0 = this week, 1 = next week, 2 = this month, 3 = custom range from the two calendars below;
     * searchTasks switches on these values.
     */
    private int mDatePeriodIndex = 0;
    /**
     * Only year, month and day are ever changed by the pickers, so the time of day set in onCreate
     * is kept.
     */
    private Calendar mDateFromCalendar;
    private Calendar mDateToCalendar;

    private EditText etSearchTasksSubject;
    private EditText etSearchTasksAssignedTo;
    private EditText etSearchTasksContact;
    private EditText etSearchTasksCompany;
    private EditText etSearchTasksCreator;
    private EditText etSearchTasksCandidate;

    private SearchTasksAsyncTask mSearchTasksAsyncTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the search action never appears.
        setHasOptionsMenu(true);

        progressDlg = JDAlertMessage.createProgressHUD(getActivity());
        // Both range ends start at the current moment and are shown on the date rows.
        mDateFromCalendar = Calendar.getInstance();
        mDateToCalendar = Calendar.getInstance();
    }

    /**
     * Shows the progress HUD, fetches task types, and on success fills the name list and adds the
     * form rows. On a connection error or a false status, a dialog is shown and no rows are ever
     * added. A callback that arrives after the task was cancelled changes nothing.
     */
    private void loadTaskTypes(){
        progressDlg.show();
        mGetTaskTypesAsyncTask = new GetTaskTypesAsyncTask(new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                progressDlg.dismiss();

                // The HUD is dismissed first, so it closes even when the result is ignored or
                // fails.
                if (!mGetTaskTypesAsyncTask.isCancelled()) {
                    AsyncTaskResult<GetTaskTypesResponse> asyncTaskResult = (AsyncTaskResult<GetTaskTypesResponse>) output;
                    if (asyncTaskResult.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else if (!asyncTaskResult.getResult().status) {
                        JDAlertMessage.showAlertMessage(getActivity(), asyncTaskResult.getResult().message);
                    } else {
                        //get tasktype info here
                        mTaskTypes = asyncTaskResult.getResult().taskTypes;
                        mStrTaskTypeNames = new ArrayList<>();
                        // The blank first entry lets the dialog offer no type filter and shifts
                        // every real type up by one.
                        mStrTaskTypeNames.add("");
                        for (TaskType tt:mTaskTypes) {
                            mStrTaskTypeNames.add(tt.name);
                        }

                        // The rows are built only here, so clickTaskTypeItem can rely on
                        // mStrTaskTypeNames being set.
                        initializeViewData();
                    }
                }
            }
        });
        mGetTaskTypesAsyncTask.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_task, container, false);
            initializeViews(rootView);
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can only have one parent. The cached view may still be attached to the old
        // container, so it is detached before being returned.
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    /**
     * Wires the toolbar as the action bar, finds the six text fields, and sets up both lists with
     * empty adapters. It ends by starting loadTaskTypes, which fills the lists later.
     */
    public void initializeViews(View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        // Shows the up arrow, which arrives in onOptionsItemSelected as android.R.id.home.
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvTitle = (TextView) view.findViewById(R.id.toolbar_title);
        tvTitle.setText("Search Tasks");

        etSearchTasksSubject = (EditText) view.findViewById(R.id.et_search_tasks_subject);
        etSearchTasksAssignedTo = (EditText) view.findViewById(R.id.et_search_tasks_assignedto);
        etSearchTasksContact = (EditText) view.findViewById(R.id.et_search_tasks_contact);
        etSearchTasksCompany = (EditText) view.findViewById(R.id.et_search_tasks_company);
        etSearchTasksCreator = (EditText) view.findViewById(R.id.et_search_tasks_creator);
        etSearchTasksCandidate = (EditText) view.findViewById(R.id.et_search_tasks_candidate);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // create empty adapter for future populating
        adapter = SmartAdapter.empty()
                .map(RowModel.class, RowModelView_Task.class)
                .listener(new ItemClickListenner())
                .into(mRecyclerView);

        mDateRecyclerView = (RecyclerView) view.findViewById(R.id.dateRecyclerView);
        mDateRecyclerView.setHasFixedSize(true);
        mDateRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        LinearLayoutManager dateLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mDateRecyclerView.setLayoutManager(dateLinearLayoutManager);

        // The same row view and listener class serve both lists, so the row tag alone decides
        // which picker opens.
        dateAdapter = SmartAdapter.empty()
                .map(RowModel.class, RowModelView_Task.class)
                .listener(new ItemClickListenner())
                .into(mDateRecyclerView);

        loadTaskTypes();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search_candidate, menu);
    }

    /**
     * Returns true for the two actions handled here; other items are passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden before leaving or searching so it does not stay over the
                // next screen.
                CommonUseUtility.dismissKeyboard(getActivity());
                getActivity().onBackPressed();
                break;
            case R.id.action_search_candidate:
                CommonUseUtility.dismissKeyboard(getActivity());
                searchTasks();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * The tags 0 to 3 given here are the values ItemClickListenner switches on. The Date Period
     * subtitle matches the default mDatePeriodIndex of 0.
     */
    private void initializeViewData() {
        mRecyclerViewData = new ArrayList<>();

        mRecyclerViewData.add(new RowModel("Task Type", "", true, 0));
        mRecyclerViewData.add(new RowModel("Date Period", "This Week", true, 1));

        adapter.addItems(mRecyclerViewData);

        mDateRecyclerViewData = new ArrayList<>();
        mDateRecyclerViewData.add(new RowModel("Date From", CommonUseUtility.getDateStringWithDayOfWeek(mDateFromCalendar.getTime()), true, 2));
        mDateRecyclerViewData.add(new RowModel("Date To", CommonUseUtility.getDateStringWithDayOfWeek(mDateToCalendar.getTime()), true, 3));

        dateAdapter.addItems(mDateRecyclerViewData);

        // Hidden because the default period is This Week; only the Date Range choice shows these
        // rows.
        mDateRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Opens a single-choice list preselected at the current type. The choice is committed only by
     * OK, so Cancel or dismissing leaves the stored index and the row text unchanged.
     */
    private void clickTaskTypeItem(final View itemView) {
        // A one-element array is used because the anonymous listeners can only capture effectively
        // final locals, yet must update the value.
        final int[] pendingIndex = {mCurrentTaskTypeIndex};
        new AlertDialog.Builder(getActivity())
                .setTitle("Select Task Type")
                .setSingleChoiceItems(mStrTaskTypeNames.toArray(new String[mStrTaskTypeNames.size()]), mCurrentTaskTypeIndex, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped index is kept aside on each tap, and OK then stores and
                        // shows it.
                        pendingIndex[0] = which;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mCurrentTaskTypeIndex = pendingIndex[0];
                        TextView textView = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
                        // For example, OK with index 0 writes the empty name, so the row shows no
                        // type.
                        textView.setText(mStrTaskTypeNames.get(mCurrentTaskTypeIndex));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("MY_TAG", "NO. it was a mistake.");
                    }
                })
                .show();
    }

    /**
     * The listener receives the chosen menu item id, not a position. It maps the id to
     * mDatePeriodIndex 0–3, updates the row text, and shows the From/To rows only for the range
     * choice. An id outside the four cases changes nothing.
     */
    private void clickDatePeriodItem(final View itemView){
        new BottomSheet.Builder(getActivity(), R.style.BottomSheet_StyleDialog).title("Select one").sheet(R.menu.menu_searchtasks_date_period).listener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                TextView textView = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
                switch (which) {
                    case R.id.search_tasks_date_period_this_week:
                        mDatePeriodIndex = 0;
                        textView.setText("This Week");
                        mDateRecyclerView.setVisibility(View.GONE);
                        break;
                    case R.id.search_tasks_date_period_next_week:
                        mDatePeriodIndex = 1;
                        textView.setText("Next Week");
                        mDateRecyclerView.setVisibility(View.GONE);
                        break;
                    case R.id.search_tasks_date_period_this_month:
                        mDatePeriodIndex = 2;
                        textView.setText("This Month");
                        mDateRecyclerView.setVisibility(View.GONE);
                        break;
                    case R.id.search_tasks_date_period_date_range:
                        mDatePeriodIndex = 3;
                        textView.setText("Date Range(From - To)");
                        mDateRecyclerView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }).show();
    }

    /**
     * Opens a date picker at the stored From date and writes the chosen day back into
     * mDateFromCalendar.
     */
    private void clickDateFromItem(final View itemView){
        int year = mDateFromCalendar.get(Calendar.YEAR);
        int month = mDateFromCalendar.get(Calendar.MONTH);
        int day = mDateFromCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                TextView textView = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
                // monthOfYear is zero-based, so January (0) shows as 1. This M/D/YYYY text
                // replaces the day-of-week format the row started with.
                textView.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                mDateFromCalendar.set(Calendar.YEAR, year);
                mDateFromCalendar.set(Calendar.MONTH, monthOfYear);
                mDateFromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Works like clickDateFromItem but reads and updates mDateToCalendar and the Date To row.
     */
    private void clickDateToItem(final View itemView){
        int year = mDateToCalendar.get(Calendar.YEAR);
        int month = mDateToCalendar.get(Calendar.MONTH);
        int day = mDateToCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                TextView textView = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
                textView.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                mDateToCalendar.set(Calendar.YEAR, year);
                mDateToCalendar.set(Calendar.MONTH, monthOfYear);
                mDateToCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Gathers the trimmed field text, the type id and a date window derived from mDatePeriodIndex,
     * then runs the search. On success it replaces the current screen with the result list. An
     * invalid custom range stops before any request or progress HUD.
     */
    private void searchTasks() {
        String strSubject = etSearchTasksSubject.getText().toString().trim();
        String strAssignedTo = etSearchTasksAssignedTo.getText().toString().trim();
        String strContact = etSearchTasksContact.getText().toString().trim();
        String strCompany = etSearchTasksCompany.getText().toString().trim();
        String strCreator = etSearchTasksCreator.getText().toString().trim();
        String strCandidate = etSearchTasksCandidate.getText().toString().trim();

        // -1 is sent when the blank type is selected. Otherwise the index is shifted back by one,
        // so index 3 reads mTaskTypes.get(2).
        Integer nTaskTypeID = -1;
        if (mCurrentTaskTypeIndex != 0) {
            nTaskTypeID = mTaskTypes.get(mCurrentTaskTypeIndex-1).id;
        }

        DateTime dateFrom = null;
        DateTime dateTo = null;

        Calendar calendar = Calendar.getInstance();
        switch (mDatePeriodIndex) {
            case 0:     // This Week
                calendar.setTime(new Date());
                // This moves to the Sunday on or before today, whatever the locale's first day of
                // week, and keeps the current time of day.
                calendar.add(Calendar.DATE, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
                dateFrom = new DateTime(calendar.getTime());

                calendar.add(Calendar.DATE, 6);
                dateTo = new DateTime(calendar.getTime());
                break;
            case 1:     // Next Week
                calendar.setTime(new Date());
                calendar.add(Calendar.DATE, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
                // Starts from this week's Sunday and moves a further 7 days. The end is again
                // Sunday plus 6.
                calendar.add(Calendar.DATE, 7);
                dateFrom = new DateTime(calendar.getTime());

                calendar.add(Calendar.DATE, 6);
                dateTo = new DateTime(calendar.getTime());
                break;
            case 2:     // This Month
                calendar.add(Calendar.MONTH, 0);
                // The start keeps the current time of day, since only the day of month is changed.
                calendar.set(Calendar.DAY_OF_MONTH,1);
                dateFrom = new DateTime(calendar.getTime());

                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                // The month's last day, so a 30-day month runs from the 1st to the 30th.
                dateTo = new DateTime(calendar.getTime());
                break;
            case 3:     // Date Range
                dateFrom = new DateTime(mDateFromCalendar.getTime());
                dateTo = new DateTime(mDateToCalendar.getTime());
                // Equal moments pass this check; only an end strictly earlier than the start is
                // rejected.
                if (dateTo.isBefore(dateFrom)) {
                    JDAlertMessage.showAlertMessage(getActivity(), "PrileTia", "Date To should be later than Date From.");
                    return;
                }
                break;
        }

        progressDlg.show();
        mSearchTasksAsyncTask = new SearchTasksAsyncTask(dateFrom, dateTo, true, strContact, strCandidate,
                strCompany, strCreator, strAssignedTo, null, null, nTaskTypeID, strSubject, new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                progressDlg.dismiss();

                // The activity may be gone by the time the response arrives. In that case nothing
                // is shown and no transaction is attempted.
                if (!mSearchTasksAsyncTask.isCancelled() && getActivity() != null) {
                    AsyncTaskResult<SearchTasksResponse> asyncTaskResult = (AsyncTaskResult<SearchTasksResponse>) output;
                    if (asyncTaskResult.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else if (!asyncTaskResult.getResult().status) {
                        JDAlertMessage.showAlertMessage(getActivity(), asyncTaskResult.getResult().message);
                    } else {
                        //transport task list
                        Bundle bundle = new Bundle();
                        // TasksInAWeekFragment receives the result list through its arguments
                        // under the key "tasks".
                        bundle.putSerializable("tasks", asyncTaskResult.getResult().tasks);
                        TasksInAWeekFragment tasksInAWeekFragment = new TasksInAWeekFragment();
                        tasksInAWeekFragment.setArguments(bundle);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment_placeholder, tasksInAWeekFragment);
                        // Putting the replace on the back stack lets Back return to this form,
                        // which is rebuilt from the cached rootView.
                        transaction.addToBackStack(null);
                        // Lets the commit proceed even if the activity state was already saved;
                        // the transaction may then be lost if the activity is restored.
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        });
        mSearchTasksAsyncTask.execute();
    }

    /**
     * Handles events from rows in both lists. It hides the keyboard and opens the picker that
     * matches the row's tag. Events of other types, and unknown tags, are ignored.
     */
    private class ItemClickListenner implements ViewEventListener<RowModel> {

        @Override
        public void onViewEvent(int viewEventType, RowModel item, int position, View view) {

            //button click event
            if (viewEventType == 1006) {
                CommonUseUtility.dismissKeyboard(getActivity());

                // Each picker gets the tapped row's view so it can rewrite that row's subtitle
                // after a choice.
                final View itemView = view;
                int tag = item.getTag();
                switch (tag) {
                    case 0:         //Task Type
                        clickTaskTypeItem(itemView);
                        break;
                    case 1:         //Date Period
                        clickDatePeriodItem(itemView);
                        break;
                    case 2:         //Date From
                        clickDateFromItem(itemView);
                        break;
                    case 3:         //Date To
                        clickDateToItem(itemView);
                        break;
                }
            }

        }
    }
}
