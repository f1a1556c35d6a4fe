/*
 * Shows week-ending timesheet records in a paged RecyclerView, taking them from the fragment
 * arguments when given or else fetching them from the server for the window from three months ago
 * to one week ahead. mWeekEndings holds the source records, mTotalDatas the rows currently being
 * paged (all records or a search result), and mCurrentCounter how many of those rows the adapter
 * already shows. reloadRecyclerview, searchAndUpdate and the load-more listener each reset or
 * advance these three together. Tapping a row opens TimesheetInAWeekFragment, whose result comes
 * back through onActivityResult.
 */
package com.priletia.jdmobile.timesheet.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.SearchTimeSheetsResponse;
import com.priletia.androidws.WeekEndingRecord;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.timesheet.adapter.TimesheetListAdapter;
import com.priletia.jdmobile.timesheet.asynctask.SearchTimesheetsTask;
import com.priletia.jdmobile.timesheet.model.WeekEndingRecordRowModel;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimesheetListFragment extends Fragment {
    /**
     * Bundle key for a serializable ArrayList of WeekEndingRecord; when it holds at least one
     * record, no server fetch happens and pull-to-refresh is disabled.
     */
    public static final String ARG_WEEKENDINGS = "weekendings";

    // SwipeRefreshLayout
    private SwipeRefreshLayout mSwipeRefreshLayout;

    // RecyclerView
    private RecyclerView mRecyclerView;

    // QuickAdapter for timesheet list
    private TimesheetListAdapter mQuickAdapter;

    /**
     * Rows the paging slices from, rebuilt from every record by reloadRecyclerview and replaced
     * with matches by searchAndUpdate; it stays null until one of them runs.
     */
    private ArrayList<WeekEndingRecordRowModel> mTotalDatas;
    /**
     * Count of rows already handed to the adapter, which is also the start index in mTotalDatas of
     * the next page.
     */
    private int mCurrentCounter = 0;

    /**
     * Starts empty so the size check in setUpViews chooses the server fetch when no records were
     * passed in.
     */
    private ArrayList<WeekEndingRecord> mWeekEndings = new ArrayList<>();

    // Task for SearchTimesheets
    private SearchTimesheetsTask mSearchTimesheetsTask;

    private SearchView mSearchView;

    /**
     * Cached across view recreation, so returning from the back stack reuses the same views,
     * adapter and paging state instead of reloading.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle, even an empty one.
        if (getArguments().containsKey(ARG_WEEKENDINGS)) {
            mWeekEndings = (ArrayList<WeekEndingRecord>) getArguments().getSerializable(ARG_WEEKENDINGS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_recyclerview_with_refresh, container, false);
            // Setup all views of this fragment.
            setUpViews(rootView);
        }

        // A reused rootView may still be attached to its previous container, and a View can have
        // only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void setUpViews(View view) {
        // Create toolbar
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView)view.findViewById(R.id.toolbar_title)).setText("Week Endings");

        // Setup RecyclerView
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Vertical list with a divider between rows; fixed size lets the RecyclerView skip
        // relayout when only item contents change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // initAdapter
        initAdapter();

        // Setup SwipeRefreshLayout
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);//set background
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_red_light);

        // Records passed in are shown at once with refresh turned off; otherwise a pull triggers a
        // fetch, and one fetch is also run at startup.
        if (mWeekEndings.size() != 0) {
            mSwipeRefreshLayout.setEnabled(false);

            reloadRecyclerview();
        }
        else {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadTimesheetList();
                }
            });

            // Posting defers the first fetch until the layout is attached, so the
            // setRefreshing(true) call in loadTimesheetList can show the spinner.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    loadTimesheetList();
                }
            });
        }
    }

    /**
     * Reload the timesheet list recycler view.
     */
    private void reloadRecyclerview() {
        // Every record is wrapped again, so any earlier search filter is dropped.
        mTotalDatas = new ArrayList<>();
        for(WeekEndingRecord weekEndingRecord : mWeekEndings) {
            mTotalDatas.add(new WeekEndingRecordRowModel(true, weekEndingRecord));
        }

        mCurrentCounter = 0;
        ArrayList<WeekEndingRecordRowModel> newData;
        // First page only: if rvPageSize were 20, 45 rows would give rows 0 to 19, while 12 rows
        // would give all 12 because 20 exceeds 12.
        if (mCurrentCounter + GlobalVariables.rvPageSize > mTotalDatas.size()) {
            newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
        }
        else {
            newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
        }
        // set new data to adapter.
        mQuickAdapter.setNewData(newData);
        // Taken from the adapter after setNewData, so the counter equals the number of rows
        // actually shown.
        mCurrentCounter = mQuickAdapter.getData().size();
    }

    /**
     * Load the timesheet weekendings from server.
     */
    private void loadTimesheetList() {
        // Get current date and duration - from 3 month ago to next week
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, 7);
        Date toDate = cal.getTime();
        // Undoing the +7 days restores today before subtracting three months, so fromDate is three
        // months before now and toDate seven days after now.
        cal.add(Calendar.DATE, -7);
        cal.add(Calendar.MONTH, -3);
        Date fromDate = cal.getTime();

        // searchWeekendings submission
        mSwipeRefreshLayout.setRefreshing(true);
        // The spinner is switched off first, so it stops whatever the outcome, including
        // cancellation and errors.
        mSearchTimesheetsTask = new SearchTimesheetsTask(0, new DateTime(fromDate), new DateTime(toDate), null, null, null, null, new AsyncResponse() {
            @Override
            public void processFinish(Object response) {
                mSwipeRefreshLayout.setRefreshing(false);
                // onDestroy cancels the task, so a reply arriving after that is ignored here.
                if (mSearchTimesheetsTask.isCancelled()) {
                    return;
                }
                AsyncTaskResult<SearchTimeSheetsResponse> result = (AsyncTaskResult<SearchTimeSheetsResponse>)response;
                // A transport failure shows the generic connection dialog, whereas a reply with
                // status false shows the server's own message.
                if (result.getError() != null) {
                    JDAlertMessage.showConnectionErrorDialog(getActivity());
                    return;
                }

                if (!result.getResult().status) {
                    JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                    return;
                }

                // Replaces the source records and redisplays all of them; any text still in the
                // search box is not applied again.
                mWeekEndings = result.getResult().weekEndings;
                reloadRecyclerview();
            }
        });
        mSearchTimesheetsTask.execute();
    }

    /**
     * initiate adapter with data
     */
    private void initAdapter() {
        // The adapter starts with no rows; data arrives through setNewData and the load-more
        // appends.
        mQuickAdapter = new TimesheetListAdapter(new ArrayList<WeekEndingRecordRowModel>());
        mQuickAdapter.openLoadAnimation();
        mQuickAdapter.setOnLoadMoreListener(new LoadMoreListener());
        // Load-more uses GlobalVariables.rvPageSize, the same size used to slice pages from
        // mTotalDatas, and its requests go to LoadMoreListener.
        mQuickAdapter.openLoadMore(GlobalVariables.rvPageSize, true);
        mQuickAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());
        mRecyclerView.setAdapter(mQuickAdapter);
    }

    @Override
    public void onDestroy() {
        // The callbacks need the activity, so a reply that comes after the screen is gone is dropped.
        if (mSearchTimesheetsTask != null) mSearchTimesheetsTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);

        // Add listeners
        MenuItem searchItem = menu.findItem(R.id.action_search);
        mSearchView = (SearchView)MenuItemCompat.getActionView(searchItem);
        mSearchView.setQueryHint("Employee name or date");
        // Both submitting and every keystroke re-filter the list; returning false leaves the
        // SearchView's default handling in place.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchAndUpdate(query);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchAndUpdate(newText);

                return false;
            }
        });
    }

    /**
     * Search and update adapter according to search key.
     */
    private void searchAndUpdate(String query) {
        // A blank query restores the full week-ending list, so clearing the search box shows
        // every record again.
        if (query == null || query.trim().equals("")) {
            reloadRecyclerview();
            return;
        }

        // A new search always restarts paging at the first page of matches.
        mTotalDatas = filter(query);
        mCurrentCounter = 0;
        ArrayList<WeekEndingRecordRowModel> newData;
        if (mCurrentCounter + GlobalVariables.rvPageSize > mTotalDatas.size()) {
            newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
        }
        else {
            newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
        }
        mQuickAdapter.setNewData(newData);
        mCurrentCounter = mQuickAdapter.getData().size();
    }

    /**
     * Filter the timesheet list with query.
     */
    private ArrayList<WeekEndingRecordRowModel> filter(String query) {
        ArrayList<WeekEndingRecordRowModel> result = new ArrayList<>();
        for(WeekEndingRecord weekEndingRecord : mWeekEndings ) {
            // Each record's comments must contain a "%%" separator, since the name is the second
            // piece, for example "b" from "a%%b%%c"; without one, index 1 is out of bounds.
            String[] strEmployeeNameArray = weekEndingRecord.comments.split("%%");
            String employeeName = strEmployeeNameArray[1];
            String date = CommonUseUtility.getDateString(weekEndingRecord.weekending, null);
            // Case-insensitive substring match against either the employee name or the date text
            // produced by CommonUseUtility.getDateString.
            if (employeeName.toLowerCase().contains(query.toLowerCase())
                    || date.toLowerCase().contains(query.toLowerCase())) {
                result.add(new WeekEndingRecordRowModel(true, weekEndingRecord));
            }
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bResult = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The search box loses focus before navigating back; any other item goes to the
                // default handling, whose result is returned.
                if (mSearchView != null) {
                    mSearchView.clearFocus();
                }
                getActivity().onBackPressed();
                break;
            default:
                bResult = super.onOptionsItemSelected(item);
                break;
        }

        return bResult;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts only to the detail fragment's own request and result codes, and expects a
        // "bundle" extra in data.
        if (requestCode == TimesheetInAWeekFragment.REQUEST_CODE && resultCode == TimesheetInAWeekFragment.RESULT_CODE) {
            Bundle bundle = data.getBundleExtra("bundle");
            boolean bApprovedOrRejected = bundle.getBoolean("approved_or_rejected", false);
            if (bApprovedOrRejected) {
                int position = bundle.getInt("position");
                WeekEndingRecord weekEndingRecord = (WeekEndingRecord)bundle.getSerializable("weekendingrecord");

                // Redraws the row at the position the detail screen was opened from, so the
                // adapter binds that row again.
                mQuickAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Load more listener
     */
    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            // The paging work is posted to the RecyclerView's queue rather than run inside the
            // adapter's callback.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Once every row of mTotalDatas is shown, load-more is stopped and a
                    // not_loading footer is added below the list.
                    if (mCurrentCounter >= mTotalDatas.size()) {
                        mQuickAdapter.notifyDataChangedAfterLoadMore(false);
                        View view = getLayoutInflater(null).inflate(R.layout.not_loading, (ViewGroup) mRecyclerView.getParent(), false);
                        mQuickAdapter.addFooterView(view);
                    } else {
                        // After delayMillis the next slice is appended; for example, with 45 rows,
                        // a counter of 40 and a page size of 20, 60 exceeds 45, so rows 40 to 44
                        // are added, the counter becomes 45, and the next request adds the footer.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<WeekEndingRecordRowModel> newData;
                                if (mCurrentCounter + GlobalVariables.rvPageSize > mTotalDatas.size()) {
                                    newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
                                }
                                else {
                                    newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
                                }
                                mQuickAdapter.notifyDataChangedAfterLoadMore(newData, true);
                                mCurrentCounter = mQuickAdapter.getData().size();
                            }
                        }, GlobalVariables.delayMillis);
                    }
                }
            });
        }
    }

    /**
     * Item click listener
     *
     */
    private class ItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            CommonUseUtility.dismissKeyboard(getActivity());

            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            // The adapter's rows are the first mCurrentCounter entries of mTotalDatas in the same
            // order, so position indexes it directly and, after a search, picks the filtered
            // record.
            bundle.putSerializable("weekendingrecord", mTotalDatas.get(position).getWeekEndingRecord());

            TimesheetInAWeekFragment timesheetInAWeekFragment = new TimesheetInAWeekFragment();
            // The target fragment lets the detail screen report back to onActivityResult here
            // under REQUEST_CODE.
            timesheetInAWeekFragment.setTargetFragment(TimesheetListFragment.this, TimesheetInAWeekFragment.REQUEST_CODE);
            timesheetInAWeekFragment.setArguments(bundle);

            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_placeholder, timesheetInAWeekFragment);
            // Adding to the back stack makes Back return to this list, where the cached rootView
            // is shown again.
            ft.addToBackStack(null);
            ft.commit();
        }
    }
}
