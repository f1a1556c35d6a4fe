/*
 * Shows a paged, searchable list of weekly expense invoices and opens one week's detail when a row
 * is tapped. Invoices come either from the fragment arguments or, when none are passed, from a
 * background search over roughly the last three months. That search runs on first display and
 * again on pull-to-refresh. Every invoice is wrapped as a row model in mTotalDatas, which a search
 * replaces with the matching subset, and the adapter is fed that list one page at a time, with
 * mCurrentCounter tracking how many rows it already holds. A result from a detail screen comes
 * back through onActivityResult so a changed row can be redrawn.
 */
package com.priletia.jdmobile.expense.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.priletia.androidws.SearchExpensesResponse;
import com.priletia.androidws.WeekInvoice;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.expense.adapter.ExpenseListAdapter;
import com.priletia.jdmobile.expense.asynctask.SearchExpenseTask;
import com.priletia.jdmobile.expense.model.WeekInvoiceRowModel;
import com.priletia.jdmobile.timesheet.fragment.TimesheetInAWeekFragment;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ExpenseListFragment extends Fragment {

  private View rootView;

  /**
   * The complete invoice set from the arguments or the last successful search. Filtering always
   * starts from this list, so a query can both narrow and widen the results.
   */
  private ArrayList<WeekInvoice> mWeekInvoices = new ArrayList<>();
  /**
   * The rows being paged into the adapter: either every invoice or only the current search
   * matches. Positions of clicked rows are looked up here.
   */
  private ArrayList<WeekInvoiceRowModel> mTotalDatas;
  public static final String ARG_WEEKINVOICES = "weekinvoices";

  private RecyclerView mRecyclerView;
  private SearchView mSearchView;
  private SwipeRefreshLayout mSwipeRefreshLayout;
  private ExpenseListAdapter mQuickAdapter;
  /**
   * Number of rows already handed to the adapter, which is also the index in mTotalDatas where the
   * next page starts.
   */
  private int mCurrentCounter = 0;
  private SearchExpenseTask mSearchExpenseTask;  //for loading expense weeks in a date range;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // getArguments() is called unguarded, so the fragment must be created with an arguments bundle
    // even when it carries no invoices.
    if(getArguments().containsKey(ARG_WEEKINVOICES)){
      mWeekInvoices = (ArrayList<WeekInvoice>) getArguments().getSerializable(ARG_WEEKINVOICES);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated view is kept across view recreation, so returning from the back stack reuses
    // the same list, adapter and scroll state instead of rebuilding them.
    if(rootView == null){
      rootView = inflater.inflate(R.layout.common_recyclerview_with_refresh, container, false);
      setUpViews(rootView);
    }
    // A view can have only one parent; detaching the cached view from its old container avoids an
    // exception when the framework attaches it again.
    ViewGroup parent = (ViewGroup)rootView.getParent();
    if(parent != null){
      parent.removeView(rootView);
    }
    return rootView;
  }

  private void setUpViews(View rootView){

    Toolbar toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
    ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
    ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    TextView toolbar_title = (TextView)rootView.findViewById(R.id.toolbar_title);
    toolbar_title.setText("Expenses");

    mRecyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerView);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    initAdapter();

    mSwipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);
    mSwipeRefreshLayout.setDistanceToTriggerSync(300);
    mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
    mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
    mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light,
            android.R.color.holo_blue_bright, android.R.color.holo_red_light);

    // Invoices passed in are shown directly and pull-to-refresh is turned off. With none, the list
    // loads itself and can be refreshed by pulling.
    if(mWeekInvoices.size() != 0){
      mSwipeRefreshLayout.setEnabled(false);
      reloadRecyclerview();
    }
    else {
      mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
          loadExpenseList();
        }
      });

      // Posting defers the first load until the layout has been laid out, so setRefreshing(true)
      // inside loadExpenseList shows the spinner.
      mSwipeRefreshLayout.post(new Runnable() {
        @Override
        public void run() {
          loadExpenseList();
        }
      });
    }

  }

  /**
   * Rebuilds the rows from the full invoice set and shows only the first page. For example, with
   * 25 invoices and a page size of 10, the adapter gets rows 0 to 9 and mCurrentCounter becomes
   * 10.
   */
  private void reloadRecyclerview(){

    mTotalDatas = new ArrayList<>();
    for(WeekInvoice weekInvoice : mWeekInvoices){
      mTotalDatas.add(new WeekInvoiceRowModel(true, weekInvoice));
    }
    mCurrentCounter = 0;
    ArrayList<WeekInvoiceRowModel> newDatas;
    // Clamps the page to the list end, so fewer rows than a page, including zero, yield a short or
    // empty sublist instead of an index error.
    if(mCurrentCounter + GlobalVariables.rvPageSize > mTotalDatas.size()){
      newDatas = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
    }
    else {
      newDatas = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
    }
    mQuickAdapter.setNewData(newDatas);
    mCurrentCounter = mQuickAdapter.getData().size();
  }

  private void loadExpenseList(){

    // Builds the search window ending one week ahead and starting three months back. Run on 15
    // May, toDate is 22 May and fromDate is 15 February.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date());
    calendar.add(Calendar.DATE, 7);
    Date toDate = calendar.getTime();

    // Undoing the seven days first makes the three-month step count back from today rather than
    // from next week.
    calendar.add(Calendar.DATE, -7);
    calendar.add(Calendar.MONTH, -3);
    Date fromDate = calendar.getTime();

    mSwipeRefreshLayout.setRefreshing(true);
    mSearchExpenseTask = new SearchExpenseTask(0, new DateTime(fromDate), new DateTime(toDate), null, null, null, null, new AsyncResponse() {
      @Override
      public void processFinish(Object output) {
        // The spinner is stopped before the cancel check, so it clears on every outcome, including
        // a cancelled task.
        mSwipeRefreshLayout.setRefreshing(false);
        if (!mSearchExpenseTask.isCancelled()) {
          AsyncTaskResult<SearchExpensesResponse> asyncTaskResult = (AsyncTaskResult<SearchExpensesResponse>) output;
          // A transport error, a reply whose status flag is false, and a good reply are handled
          // separately: a connection dialog, the server's own message, or a new list.
          if (asyncTaskResult.getError() != null) {
            JDAlertMessage.showConnectionErrorDialog(getActivity());
          } else if (!asyncTaskResult.getResult().status) {
            JDAlertMessage.showAlertMessage(getActivity(), asyncTaskResult.getResult().message);
          } else {
            // The new result replaces the full set and resets paging to the first page, dropping
            // any rows that were appended by load-more.
            mWeekInvoices = asyncTaskResult.getResult().invoices;
            reloadRecyclerview();
          }
        }
      }
    });
    mSearchExpenseTask.execute();
  }


  private void initAdapter() {
    mQuickAdapter = new ExpenseListAdapter(new ArrayList<WeekInvoiceRowModel>());
    mQuickAdapter.openLoadAnimation();
    mQuickAdapter.setOnLoadMoreListener(new LoadMoreListener());
    // Load-more uses the same page size as the slicing code, so the adapter asks for the next page
    // once a full page is shown.
    mQuickAdapter.openLoadMore(GlobalVariables.rvPageSize, true);
    mQuickAdapter.setOnRecyclerViewItemClickListener(new ExpenseListFragment.ItemClickListener());
    mRecyclerView.setAdapter(mQuickAdapter);
  }

  @Override
  public void onDestroy() {
    // The callbacks need the activity, so a reply that comes after the screen is gone is dropped.
    if (mSearchExpenseTask != null) mSearchExpenseTask.cancel(true);
    super.onDestroy();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    inflater.inflate(R.menu.menu_search, menu);

    final MenuItem searchItem = menu.findItem(R.id.action_search);
    mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);
    mSearchView.setQueryHint("Employee name or date");

    android.support.v7.widget.SearchView.OnQueryTextListener queryTextListener = new android.support.v7.widget.SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // Submit and every keystroke both refilter. Returning false keeps the SearchView's default
        // handling.
        searchAndUpdate(query);
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        searchAndUpdate(newText);
        return false;
      }
    };
    mSearchView.setOnQueryTextListener(queryTextListener);
  }

  private void searchAndUpdate(String searchKey){
    // A blank query restores the full list, so clearing the search box shows every invoice again.
    if(searchKey == null || searchKey.trim().equals("")) {
      reloadRecyclerview();
      return;
    }
    // The filtered list becomes the paging source, so load-more and item clicks both work on the
    // matches.
    mTotalDatas = filter(searchKey);

    mCurrentCounter = 0;

    ArrayList<WeekInvoiceRowModel> newDatas;
    if(mCurrentCounter + GlobalVariables.rvPageSize > mTotalDatas.size()){
      newDatas = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
    }
    else{
      newDatas = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
    }

    mQuickAdapter.setNewData(newDatas);
    mCurrentCounter = mQuickAdapter.getData().size();

  }

  /**
   * Case-insensitive substring match against customerRefNoSub or the formatted week-ending date.
   * For example, "jan" matches any invoice whose name or date string contains "Jan". The result
   * keeps the invoice order.
   */
  private ArrayList<WeekInvoiceRowModel> filter(String searchKey){
    ArrayList<WeekInvoiceRowModel> filteredDatas  = new ArrayList<>();
    for(WeekInvoice weekInvoice : mWeekInvoices){
      String employeeName = weekInvoice.customerRefNoSub;
      String weekDateString = CommonUseUtility.getDateString(weekInvoice.weekEnding, null);
      if(employeeName.toLowerCase().contains(searchKey.toLowerCase()) || weekDateString.toLowerCase().contains(searchKey.toLowerCase())){
        filteredDatas.add(new WeekInvoiceRowModel(true, weekInvoice));
      }
    }
    return filteredDatas;

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;
    switch(item.getItemId()){
      case android.R.id.home:
        // Clears the search box's focus before leaving the screen through the activity's back
        // handling.
        if(mSearchView != null)
          mSearchView.clearFocus();
        getActivity().onBackPressed();
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a result flagged as approved or rejected redraws its row, and only the single position
    // sent back to the detail screen.
    if(requestCode == TimesheetInAWeekFragment.REQUEST_CODE && resultCode == TimesheetInAWeekFragment.RESULT_CODE){
      Bundle bundle = data.getBundleExtra("bundle");
      if(bundle.getBoolean("approved_or_rejected", false)){
        int position = bundle.getInt("position");
        mQuickAdapter.notifyItemChanged(position);
      }
    }
  }

  private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    @Override
    public void onLoadMoreRequested() {
      // Posting to the list defers the work until the current layout pass finishes, so the adapter
      // is not changed mid-scroll.
      mRecyclerView.post(new Runnable() {
        @Override
        public void run() {
          // When every row is shown, load-more is switched off and a footer marks the end. With 25
          // rows and pages of 10, this happens on the request after the third page of 5 is added.
          if (mCurrentCounter >= mTotalDatas.size()) {
            mQuickAdapter.notifyDataChangedAfterLoadMore(false);
            //there is no more data
            View noLoadingView = getLayoutInflater(null).inflate(R.layout.not_loading, (ViewGroup) mRecyclerView.getParent(), false);
            mQuickAdapter.addFooterView(noLoadingView);
          } else {
            // The next slice is appended after a delay, and mCurrentCounter is then set from the
            // adapter's size so the following request starts where this one ended.
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                ArrayList<WeekInvoiceRowModel> newDatas;
                if(mCurrentCounter + GlobalVariables.rvPageSize > mTotalDatas.size()){
                  newDatas = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
                }
                else{
                  newDatas = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
                }

                mQuickAdapter.notifyDataChangedAfterLoadMore(newDatas, true);
                mCurrentCounter = mQuickAdapter.getData().size();
              }
            }, GlobalVariables.delayMillis);
          }
        }
      });
    }
  }


  private class ItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener{

    @Override
    public void onItemClick(View view, int position) {

      CommonUseUtility.dismissKeyboard(getActivity());
      Bundle bundle = new Bundle();
      bundle.putInt("position", position);
      // The adapter position indexes mTotalDatas directly, which holds because every page is
      // sliced from it in order starting at zero.
      bundle.putSerializable("weekinvoice", mTotalDatas.get(position).getWeekInvoice());
      ExpenseInAWeekFragment expenseInAWeekFragment = new ExpenseInAWeekFragment();
      // Setting this fragment as the target lets the detail screen return its result to
      // onActivityResult here.
      expenseInAWeekFragment.setTargetFragment(ExpenseListFragment.this, ExpenseInAWeekFragment.REQUEST_CODE);
      expenseInAWeekFragment.setArguments(bundle);

      FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.fragment_placeholder, expenseInAWeekFragment);
      // Adding the transaction to the back stack lets Back return to this list, which then reuses
      // its cached view.
      transaction.addToBackStack(null);
      transaction.commit();
    }
  }



}
