/*
 * A search form for timesheets: the user fills in name, approver and company fields, picks a
 * status and a time period from bottom sheets, and can pick an explicit From/To range with date
 * pickers. The two choices are kept as integer indices and the range as two Calendar fields, all
 * written by the dialog callbacks. Tapping the search menu action turns that state into a status
 * code and two DateTimes and starts a SearchTimesheetsTask. Its callback either shows an alert or
 * replaces this fragment with a TimesheetListFragment holding the returned week endings.
 */
package com.priletia.jdmobile.timesheet.fragment;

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
import com.priletia.androidws.SearchTimeSheetsResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.timesheet.adapter.RowModelAdapter;
import com.priletia.jdmobile.timesheet.asynctask.SearchTimesheetsTask;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Its host activity must be an AppCompatActivity, because initializeViews casts it to install the
 * toolbar.
 */
public class SearchTimeSheetFragment extends Fragment {

  /**
   * Holds the inflated layout so that a later onCreateView returns the same views and form state
   * instead of inflating a new layout.
   */
  private View rootView;

  private RecyclerView mRecyclerView;
  private RowModelAdapter mQuickAdapter;
  private ArrayList<RowModel> mRecyclerViewData;

  private RecyclerView mDateRecyclerView;
  private RowModelAdapter mDateQuickAdapter;
  private ArrayList<RowModel> mDateRecyclerViewData;
  /**
   * Period choice: 0 last week, 1 two weeks, 2 thirty days, 3 sixty days, 4 explicit range. It
   * starts at 1 to match the "Two Weeks" row shown at startup.
   */
  private int mDatePeriodIndex = 1;
  /**
   * Status choice: 0 All, 1 Pending, 2 Approved, 3 Rejected. It starts at 1 to match the initial
   * "Pending" row.
   */
  private int mStatusIndex = 1;

  /**
   * Both calendars start at the current moment and are read by searchTimeSheets only when
   * mDatePeriodIndex is 4.
   */
  private Calendar mDateFromCalendar;
  private Calendar mDateToCalendar;

  /**
   * Kept in a field so the completion callback can ask whether this task was cancelled.
   */
  private SearchTimesheetsTask mSearchTimesheetsTask;

  private EditText etSearchTimeSheetFirstName;
  private EditText etSearchTimeSheetLastName;
  private EditText etSearchTimeSheetApprover;
  private EditText etSearchTimeSheetCompany;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this call the fragment never gets onCreateOptionsMenu, and the search action would
    // not appear.
    setHasOptionsMenu(true);

    mDateFromCalendar = Calendar.getInstance();
    mDateToCalendar = Calendar.getInstance();
  }

  /**
   * Inflates and wires the views only on the first call. Later calls reuse rootView, so typed text
   * and chosen rows survive.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_search_time_sheet, container, false);
      initializeViews(rootView);
    }
    // A reused view may still be attached to the previous container, and a view with a parent
    // cannot be added to another one, so it is detached before being returned.
    ViewGroup parent = (ViewGroup) rootView.getParent();
    if (parent != null) {
      parent.removeView(rootView);
    }
    return rootView;
  }

  /**
   * Sets the toolbar as the support action bar with an up arrow, finds the four text fields, and
   * builds two vertical lists. The option list opens the bottom sheets, and the date list opens
   * the date pickers.
   */
  public void initializeViews(View view) {
    Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

    AppCompatActivity activity = (AppCompatActivity) getActivity();
    activity.setSupportActionBar(toolbar);
    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

    TextView toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
    toolbarTitle.setText("TimeSheet");

    etSearchTimeSheetFirstName = (EditText) view.findViewById(R.id.et_search_time_sheet_first_name);
    etSearchTimeSheetLastName = (EditText) view.findViewById(R.id.et_search_time_sheet_last_name);
    etSearchTimeSheetApprover = (EditText) view.findViewById(R.id.et_search_time_sheet_approver);
    etSearchTimeSheetCompany = (EditText) view.findViewById(R.id.et_search_time_sheet_compamy);

    mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    // Both adapters start empty; initializeViewData supplies their rows once both lists exist.
    mQuickAdapter = new RowModelAdapter(new ArrayList<RowModel>());
    mQuickAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());

    mRecyclerView.setAdapter(mQuickAdapter);

    mDateRecyclerView = (RecyclerView) view.findViewById(R.id.dateRecyclerView);

    mDateRecyclerView.setHasFixedSize(true);
    mDateRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mDateRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
    mDateRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    mDateQuickAdapter = new RowModelAdapter(new ArrayList<RowModel>());
    mDateQuickAdapter.setOnRecyclerViewItemClickListener(new DateItemClickListener());

    mDateRecyclerView.setAdapter(mDateQuickAdapter);

    initializeViewData();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_search_candidate, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // The home and search cases count as consumed, and any other item is left to the superclass.
    boolean isConsumed = true;

    switch (item.getItemId()) {
      case android.R.id.home:
        CommonUseUtility.dismissKeyboard(getActivity());
        getActivity().onBackPressed();
        break;
      case R.id.action_search_candidate:
        CommonUseUtility.dismissKeyboard(getActivity());
        searchTimeSheets();
        break;

      default:
        isConsumed = super.onOptionsItemSelected(item);
        break;
    }

    return isConsumed;
  }

  /**
   * Each row's last argument is its tag, which the click listeners switch on. Option rows are 0
   * status and 1 period; date rows are 0 From and 1 To.
   */
  private void initializeViewData() {

    mRecyclerViewData = new ArrayList<>();
    mRecyclerViewData.add(new RowModel("Status", "Pending", true, 0));
    mRecyclerViewData.add(new RowModel("Time Period", "Two Weeks", true, 1));
    mQuickAdapter.setNewData(mRecyclerViewData);

    mDateRecyclerViewData = new ArrayList<>();
    mDateRecyclerViewData.add(new RowModel("Date From", CommonUseUtility.getDateStringWithDayOfWeek(mDateFromCalendar.getTime()), true, 0));
    mDateRecyclerViewData.add(new RowModel("Date To", CommonUseUtility.getDateStringWithDayOfWeek(mDateToCalendar.getTime()), true, 1));
    mDateQuickAdapter.setNewData(mDateRecyclerViewData);
    // The From/To list stays hidden until the period sheet's range entry is chosen.
    mDateRecyclerView.setVisibility(View.GONE);

  }

  /**
   * Shows the status sheet. The chosen entry sets mStatusIndex and rewrites the tapped row's
   * subtitle; dismissing the sheet without a choice changes nothing.
   */
  private void clickStatusItem(final View itemView) {
    new BottomSheet.Builder(getActivity(), R.style.BottomSheet_StyleDialog).title("Select one").sheet(R.menu.menu_search_timesheet_status).listener(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        TextView subtitleText = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
        switch (which) {
          case R.id.search_time_sheet_status_All:
            mStatusIndex = 0;
            subtitleText.setText("All");
            break;
          case R.id.search_time_sheet_status_pending:
            mStatusIndex = 1;
            subtitleText.setText("Pending");
            break;
          case R.id.search_time_sheet_status_approved:
            mStatusIndex = 2;
            subtitleText.setText("Approved");
            break;
          case R.id.search_time_sheet_status_rejected:
            mStatusIndex = 3;
            subtitleText.setText("Rejected");
            break;
        }
      }
    }).show();
  }

  /**
   * Shows the period sheet. Each preset hides the From/To list, and only the range entry shows it.
   * Picking a preset later leaves the stored calendars as they are, but they are ignored.
   */
  private void clickDatePeriodItem(final View itemView) {
    new BottomSheet.Builder(getActivity(), R.style.BottomSheet_StyleDialog).title("Select one").sheet(R.menu.menu_search_timesheet_date_period).listener(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        TextView subtitleText = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
        switch (which) {
          case R.id.search_time_sheet_last_week:
            mDatePeriodIndex = 0;
            subtitleText.setText("Last Week");
            mDateRecyclerView.setVisibility(View.GONE);
            break;
          case R.id.search_time_sheet_two_week:
            mDatePeriodIndex = 1;
            subtitleText.setText("Two Weeks");
            mDateRecyclerView.setVisibility(View.GONE);
            break;
          case R.id.search_time_sheet_30days:
            mDatePeriodIndex = 2;
            subtitleText.setText("30 Days");
            mDateRecyclerView.setVisibility(View.GONE);
            break;
          case R.id.search_time_sheet_60days:
            mDatePeriodIndex = 3;
            subtitleText.setText("60 Days");
            mDateRecyclerView.setVisibility(View.GONE);
            break;
          // Index 4 is the only case in which searchTimeSheets reads mDateFromCalendar and
          // mDateToCalendar.
          case R.id.search_time_sheet_date_range:
            mDatePeriodIndex = 4;
            subtitleText.setText("Date Range(From - To)");
            mDateRecyclerView.setVisibility(View.VISIBLE);
            break;
        }
      }
    }).show();
  }

  /**
   * Opens the picker on the date now held in mDateFromCalendar. A confirmed pick updates the
   * calendar's year, month and day and leaves its time of day unchanged.
   */
  private void clickDateFromItem(final View itemView) {
    int year = mDateFromCalendar.get(Calendar.YEAR);
    int month = mDateFromCalendar.get(Calendar.MONTH);
    int day = mDateFromCalendar.get(Calendar.DAY_OF_MONTH);

    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        TextView subtitleText = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
        // The picker's month is zero-based, so it is shown plus one; monthOfYear 11 appears as 12.
        // This month/day/year label replaces the day-of-week format used at startup.
        subtitleText.setText(monthOfYear + 1 + "/" + dayOfMonth + "/" + year);
        mDateFromCalendar.set(Calendar.YEAR, year);
        mDateFromCalendar.set(Calendar.MONTH, monthOfYear);
        mDateFromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
      }
    }, year, month, day);

    datePickerDialog.show();
  }

  /**
   * Same flow as clickDateFromItem, but for mDateToCalendar and the To row.
   */
  private void clickDateToItem(final View itemView) {
    int year = mDateToCalendar.get(Calendar.YEAR);
    int month = mDateToCalendar.get(Calendar.MONTH);
    int day = mDateToCalendar.get(Calendar.DAY_OF_MONTH);

    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        TextView subtitleText = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
        subtitleText.setText(monthOfYear + 1 + "/" + dayOfMonth + "/" + year);
        mDateToCalendar.set(Calendar.YEAR, year);
        mDateToCalendar.set(Calendar.MONTH, monthOfYear);
        mDateToCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
      }
    }, year, month, day);

    datePickerDialog.show();
  }

  /**
   * Builds the search from the current form state. Text fields are trimmed and may be empty, and
   * the date range depends on mDatePeriodIndex.
   */
  private void searchTimeSheets() {
    String strFirstName = etSearchTimeSheetFirstName.getText().toString().trim();
    String strLastName = etSearchTimeSheetLastName.getText().toString().trim();
    String strApprover = etSearchTimeSheetApprover.getText().toString().trim();
    String strCompany = etSearchTimeSheetCompany.getText().toString().trim();

    DateTime dateFrom = null;
    DateTime dateTo = null;

    // Every preset ends the range two weeks after now. The start moves back by the period, so with
    // index 2 the search covers one month ago through two weeks ahead.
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
        // The chosen dates are compared, and a To before From is rejected with no task started.
        // The end date then gets two extra weeks, as for the preset periods.
        dateTo = new DateTime(mDateToCalendar.getTime());
        if (dateTo.isBefore(dateFrom)) {
          JDAlertMessage.showAlertMessage(getActivity(), "PrileTia", "Date To should be later than Date From.");
          return;
        }
        dateTo = dateTo.plusWeeks(2);
        break;
    }

    // Maps mStatusIndex to the code sent to the task: All becomes -100, Pending 0, Approved 1 and
    // Rejected 2.
    Integer weekEndingStatus = -100;

    switch (mStatusIndex) {
      case 0:
        weekEndingStatus = -100;
        break;
      case 1:
        weekEndingStatus = 0;
        break;
      case 2:
        weekEndingStatus = 1;
        break;
      case 3:
        weekEndingStatus = 2;
        break;
    }

    // The task is handed copies of both DateTimes plus the trimmed strings, and it reports back
    // through processFinish.
    mSearchTimesheetsTask = new SearchTimesheetsTask(weekEndingStatus, new DateTime(dateFrom), new DateTime(dateTo), strFirstName, strLastName, strCompany, strApprover, new AsyncResponse() {
      @Override
      public void processFinish(Object response) {
        // Drops the result if the task was cancelled or the fragment no longer has an activity,
        // since each branch below needs getActivity().
        if (mSearchTimesheetsTask.isCancelled() || getActivity() == null) {
          return;
        }

        // The task hands its result over as an Object, so it is cast back here; a transport error
        // is checked before the response body is read.
        AsyncTaskResult<SearchTimeSheetsResponse> result = (AsyncTaskResult<SearchTimeSheetsResponse>) response;
        if (result.getError() != null) {
          JDAlertMessage.showConnectionErrorDialog(getActivity());
        } else if (result.getResult().status == false) {
          JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
        } else if (result.getResult().weekEndings.size() == 0) {
          JDAlertMessage.showAlertMessage(getActivity(), "No Weekending matches the criteria.");
        } else {
          // The week endings are passed as a serializable argument, and the list fragment replaces
          // this one in the placeholder. Adding the transaction to the back stack lets Back return
          // to this form.
          Bundle args = new Bundle();
          args.putSerializable("weekendings", result.getResult().weekEndings);
          TimesheetListFragment fragment = new TimesheetListFragment();
          fragment.setArguments(args);
          FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
          ft.replace(R.id.fragment_placeholder, fragment);
          ft.addToBackStack(null);
          // The result can arrive after the activity has saved its state, when a plain commit
          // would throw; this commit goes ahead anyway.
          ft.commitAllowingStateLoss();
        }
      }
    });
    mSearchTimesheetsTask.execute();
  }

  /**
   * Looks up the tapped row's tag and opens the status sheet for 0 or the period sheet for 1,
   * after hiding the keyboard.
   */
  private class ItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Override
    public void onItemClick(View view, int position) {
      CommonUseUtility.dismissKeyboard(getActivity());

      final View itemView = view;
      int tag = mRecyclerViewData.get(position).getTag();
      switch (tag) {
        case 0:
          clickStatusItem(itemView);
          break;
        case 1:
          clickDatePeriodItem(itemView);
          break;
      }
    }
  }

  /**
   * Handles taps in the date list, opening the From picker for tag 0 and the To picker for tag 1.
   */
  private class DateItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    @Override
    public void onItemClick(View view, int position) {
      CommonUseUtility.dismissKeyboard(getActivity());

      final View itemView = view;
      // The tag is read at the same position in mRecyclerViewData. Both lists tag their rows 0
      // then 1, so position 0 opens the From picker and position 1 the To picker.
      int tag = mRecyclerViewData.get(position).getTag();
      switch (tag) {
        case 0:
          clickDateFromItem(itemView);
          break;
        case 1:
          clickDateToItem(itemView);
          break;
      }
    }
  }
}
