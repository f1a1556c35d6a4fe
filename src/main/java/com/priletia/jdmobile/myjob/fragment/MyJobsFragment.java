/*
 * Fetches a job list through GetJobsTask, turns each Job into a MyJobsRowModel and shows the rows
 * in a RecyclerView one page at a time. The whole result stays in mTotalMyJobsData, while the
 * adapter holds only the pages handed to it so far. mCurrentCounter is both the number of rows
 * handed over and the start index of the next page. The first layout pass or a pull-to-refresh
 * reloads everything and restarts paging, the adapter's load-more callback appends the next slice
 * after a delay, and tapping a row opens JobDetailFragment with that job's id.
 */
package com.priletia.jdmobile.myjob.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.androidws.Job;
import com.priletia.androidws.SearchJobsResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.AsyncTask.GetJobsTask;
import com.priletia.jdmobile.myjob.adapter.MyJobsAdapter;
import com.priletia.jdmobile.myjob.model.MyJobsRowModel;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;

public class MyJobsFragment extends Fragment {

    /**
     * Kept across onCreateView calls, so the view hierarchy, adapter and loaded rows survive when
     * the fragment returns from the back stack.
     */
    private View rootView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private MyJobsAdapter mQuickAdapter;
    private GetJobsTask mGetJobsTask = null;

    /**
     * Full list from the last successful load; every page is cut from it by index.
     */
    private ArrayList<MyJobsRowModel> mTotalMyJobsData = new ArrayList<>();
    /**
     * Rows already given to the adapter. With a page size of 10 and 25 jobs it goes 10, 20, 25.
     */
    private int mCurrentCounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the toolbar's home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are built once per fragment instance, so initiateView and the first load run only
        // on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_recyclerview_with_refresh, container, false);
            initiateView(rootView);
        }
        // A reused view may still sit in the old container, and a View can have only one parent,
        // so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initiateView(View v) {
        // Setup toolbar
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbar_title = (TextView) v.findViewById(R.id.toolbar_title);
        toolbar_title.setText("My Jobs");

        // Init RecyclerView
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must come after mRecyclerView is assigned, because initAdapter attaches the adapter to
        // it.
        initAdapter();

        // Init SwipeRefreshLayout
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_orange_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_red_light);
        // A refresh refetches the whole list and starts paging again from the first page.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadJobs();
            }
        });

        // Show progressbar and get data
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadJobs();
            }
        });
    }

    private void initAdapter() {
        mQuickAdapter = new MyJobsAdapter(new ArrayList<MyJobsRowModel>());
        mQuickAdapter.openLoadAnimation();
        mQuickAdapter.setOnLoadMoreListener(new LoadMoreListener());
        // Load-more uses the same page size that loadJobs and LoadMoreListener use to slice
        // mTotalMyJobsData.
        mQuickAdapter.openLoadMore(GlobalVariables.rvPageSize, true);
        mQuickAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());
        mRecyclerView.setAdapter(mQuickAdapter);
    }

    private void loadJobs(){
        // Each call replaces mGetJobsTask, so onDetach cancels only the most recent task.
        mGetJobsTask = new GetJobsTask(mSwipeRefreshLayout, new AsyncResponse() {
            @Override
            public void processFinish(Object response) {
                // A result that arrives after the task was cancelled is dropped. A transport error
                // shows the connection dialog, and a false status shows the server's message. Only
                // a successful status rebuilds the list.
                if (!mGetJobsTask.isCancelled()) {
                    AsyncTaskResult<SearchJobsResponse> output = (AsyncTaskResult<SearchJobsResponse>)response;
                    if (output.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {
                        if (!output.getResult().status) {
                            JDAlertMessage.showAlertMessage(getActivity(), output.getResult().message);
                        } else {
                            // Init data
                            mTotalMyJobsData = new ArrayList<MyJobsRowModel>();
                            for ( Job job : output.getResult().jobs ) {
                                mTotalMyJobsData.add( new MyJobsRowModel(job) );
                            }

                            mCurrentCounter = 0;
                            ArrayList<MyJobsRowModel> firstPageData;
                            // The page end is capped at the list size. With a page size of 10, 7
                            // jobs give subList(0, 7) and 25 jobs give subList(0, 10).
                            if(( mCurrentCounter + GlobalVariables.rvPageSize ) > mTotalMyJobsData.size()){
                                firstPageData = new ArrayList<MyJobsRowModel>(mTotalMyJobsData.subList(mCurrentCounter, mTotalMyJobsData.size()));
                            }else{
                                firstPageData = new ArrayList<MyJobsRowModel>(mTotalMyJobsData.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
                            }
                            // Replaces the adapter's rows, so pages shown before a refresh are
                            // discarded.
                            mQuickAdapter.setNewData(firstPageData);
                            // Taken from the adapter, so the counter equals the length of the
                            // first page.
                            mCurrentCounter = mQuickAdapter.getData().size();
                        }
                    }
                }
            }
        });
        mGetJobsTask.execute();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null when the fragment detaches before any load was started.
        if(mGetJobsTask != null){
            mGetJobsTask.cancel(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
        }
        // Super is still called after the home button is handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Answers the adapter's load-more requests by handing it the next slice of mTotalMyJobsData.
     */
    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{

        @Override
        public void onLoadMoreRequested() {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Once every row has been handed over, the adapter is told there is nothing
                    // more and a not_loading footer is added.
                    if (mCurrentCounter >= mTotalMyJobsData.size()) {
                        mQuickAdapter.notifyDataChangedAfterLoadMore(false);
                        View view = getLayoutInflater(null).inflate(R.layout.not_loading, (ViewGroup) mRecyclerView.getParent(), false);
                        mQuickAdapter.addFooterView(view);
                    } else {
                        // Otherwise the next slice is appended after GlobalVariables.delayMillis.
                        // With 25 jobs, a page size of 10 and the counter at 20, 20 + 10 > 25
                        // gives subList(20, 25). The counter becomes 25, so the next request takes
                        // the branch above.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<MyJobsRowModel> newPageData;
                                if(( mCurrentCounter + GlobalVariables.rvPageSize ) > mTotalMyJobsData.size()){
                                    newPageData = new ArrayList<MyJobsRowModel>(mTotalMyJobsData.subList(mCurrentCounter, mTotalMyJobsData.size()));
                                }else{
                                    newPageData = new ArrayList<MyJobsRowModel>(mTotalMyJobsData.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
                                }
                                mQuickAdapter.notifyDataChangedAfterLoadMore(newPageData, true);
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
        public void onItemClick(View view, int i) {
            Bundle bundle = new Bundle();
            // The position indexes mTotalMyJobsData directly. This works because the adapter rows
            // are always a prefix of that list in the same order: pages are appended in sequence
            // and each refresh resets both.
            bundle.putString("item_job_id", mTotalMyJobsData.get(i).getJob().jobid);

            Fragment fragment = new JobDetailFragment();
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_placeholder, fragment);
            // Added to the back stack so Back returns to this list, whose cached view keeps its
            // rows.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
