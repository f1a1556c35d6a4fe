/*
 * Fetches jobs in a background task, shows them as one list section and lets the user pick one.
 * The candidate and jump-from arguments read in onCreate set the toolbar title and decide what a
 * tap does: for jump-from 1 or 2 it opens JobSubmitUsersFragment, otherwise it hands the job to
 * the target fragment and goes back. onCreateView builds the list and posts the first load, and a
 * swipe starts another, each load replacing the adapter with fresh data. onDetach cancels the
 * latest task, and the callback checks for cancellation before touching views.
 */
package com.priletia.jdmobile.myjob.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priletia.androidws.Candidate;
import com.priletia.androidws.Job;
import com.priletia.androidws.SearchJobsResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.AsyncTask.GetJobsTask;
import com.priletia.jdmobile.myjob.model.MyJobsRowModel;
import com.priletia.jdmobile.myjob.view.MyJobsView;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;

public class SelectJobFragment extends Fragment {
    /**
     * Argument and result keys: ARG_CANDIDATE and ARG_JUMP_FROM are read from the fragment
     * arguments, while ARG_JOB and ARG_BUNDLE wrap the chosen job in sendResult.
     */
    public static  final String ARG_JOB = "item_job";
    public static  final String ARG_CANDIDATE = "candidate";
    public static  final String ARG_JUMP_FROM = "jump_from";
    public static  final String ARG_BUNDLE = "bundle";

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    public static int REQUEST_CODE_SELECT_JOB = 1010;
    /**
     * Result code passed with the chosen job when it is sent back to the target fragment.
     */
    public static int RESULT_CODE = 1012;

    /**
     * Stays null until the first successful load, so the adapter built in onCreateView is given
     * null; each successful load assigns a new list instead of clearing this one.
     */
    private ArrayList<RecyclerViewSectionModel> mJobsModelData;
    private Candidate mCandidate = null;
    /**
     * Stays 0 when the argument is absent; only 1 or 2 select the step flow with the "Step 1"
     * title and the push to the submit screen.
     */
    private int mJump_from;
    /**
     * Holds only the most recent task, because each loadJobs call overwrites it; onDetach can
     * therefore cancel only that one.
     */
    private GetJobsTask mGetJobsTask = null;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // getArguments() must be non-null here, so the fragment has to be created with
        // setArguments, or this line throws a NullPointerException.
        if (getArguments().containsKey(ARG_CANDIDATE)) {
            mCandidate = (Candidate) getArguments().get(ARG_CANDIDATE);
        }

        if(getArguments().containsKey(ARG_JUMP_FROM)) {
            mJump_from = getArguments().getInt(ARG_JUMP_FROM);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview_with_refresh, container, false);
        AppCompatActivity activity ;

        Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        activity = (AppCompatActivity)getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView tvToolBarTitle = (TextView)view.findViewById(R.id.toolbar_title);
        if(mJump_from == 1 || mJump_from == 2)
            tvToolBarTitle.setText("Step 1: Select a Job");
        else
            tvToolBarTitle.setText("Choose a Job");

        mRecyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // create an Object for Adapter
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mJobsModelData, MyJobsRowModel.class, MyJobsView.class, new MyJobsClickListenner()));

        mSwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                loadJobs();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_light);
        // Defers the first load until the layout has been queued, the usual way to make
        // setRefreshing(true) show the indicator when the screen opens.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadJobs();
            }
        });
        return view;
    }

    /**
     * Shows the refresh indicator and hides the list until the callback runs; a swipe during a
     * running load starts a second task without stopping the first.
     */
    void loadJobs() {
        mSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setVisibility(View.GONE);
        mGetJobsTask = new GetJobsTask(mSwipeRefreshLayout, new AsyncResponse() {
            public void processFinish(Object result) {
                // After onDetach has cancelled the task, this skips all view and activity work,
                // since getActivity() may then be null.
                if (!mGetJobsTask.isCancelled()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // The result carries either an error, meaning the request failed, or a
                    // response whose status flag tells whether the server accepted it.
                    AsyncTaskResult<SearchJobsResponse> asyncTaskResult = (AsyncTaskResult<SearchJobsResponse>) result;

                    if (asyncTaskResult.getError() != null) {
                        JDAlertMessage.showAlertMessage(getActivity() , getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    } else {
                        SearchJobsResponse response = asyncTaskResult.getResult();
                        // A false status shows the server's own message rather than the connection
                        // error text.
                        if (!response.status) {
                            JDAlertMessage.showAlertMessage(getActivity(), response.message);
                        } else {
                            /// clear data from recyclerview

                            mJobsModelData = new ArrayList<RecyclerViewSectionModel>();
                            ArrayList<RowModel> singleItems = new ArrayList<RowModel>();

                            // Each job becomes one row in a single section with an empty header;
                            // for example, three jobs give one section holding three
                            // MyJobsRowModel rows.
                            for (final Job job : response.jobs) {
                                singleItems.add(new MyJobsRowModel(job));
                            }

                            RecyclerViewSectionModel sectionDataModel = new RecyclerViewSectionModel();
                            sectionDataModel.setHeaderTitle("");
                            sectionDataModel.setAllItemsInSection(singleItems);
                            mJobsModelData.add(sectionDataModel);

                            // A new adapter is set because mJobsModelData now points to a new list
                            // and the previous adapter still holds the old one.
                            mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mJobsModelData, MyJobsRowModel.class, MyJobsView.class, new MyJobsClickListenner()));
                        }
                    }
                }
            }
        });
        mGetJobsTask.execute();
    }

    private class MyJobsClickListenner implements ViewEventListener<MyJobsRowModel> {
        @Override
        public void onViewEvent(int viewId, MyJobsRowModel myJobsRowModel, int position, View itemview) {
            // Only event id 1006 is handled; any other id does nothing.
            switch (viewId) {
                // job row selected
                case 1006:
                    if(mJump_from == 1 || mJump_from == 2) {
                        // Step flow: the submit screen gets submit_from 2, the chosen job and the
                        // candidate passed in, which may be null if that argument was absent.
                        Bundle args = new Bundle();
                        args.putInt("submit_from", 2);
                        args.putSerializable("job", myJobsRowModel.getJob());
                        args.putSerializable("candidate", mCandidate);

                        Fragment fragment = new JobSubmitUsersFragment();
                        fragment.setArguments(args);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_placeholder, fragment);
                        // Adding to the back stack lets Back return to this job list instead of
                        // leaving it.
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    } else {
                        // The result is sent before the back press so the target fragment already
                        // has the job when this screen is popped.
                        sendResult(RESULT_CODE, myJobsRowModel.getJob());
                        getActivity().onBackPressed();
                    }
                    break;
            }
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow acts as Back; the event still goes on to the superclass, whose
            // return value is returned.
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null when no load has started yet.
        if(mGetJobsTask != null) {
            if(GlobalVariables.isDebug) {
                Log.v("MY_TAG","Cancelled task");
            }
            mGetJobsTask.cancel(true);
        }
    }

    /**
     * Does nothing without a target fragment. Otherwise it puts the job in a Bundle under ARG_JOB,
     * wraps that Bundle in an Intent under ARG_BUNDLE, and calls the target's onActivityResult
     * directly with the target request code and resCode.
     */
    public void sendResult(int resCode, Job job) {
        if (getTargetFragment() == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_JOB,  job);

        Intent intent = new Intent();
        intent.putExtra(ARG_BUNDLE, bundle);

        getTargetFragment().onActivityResult(getTargetRequestCode(), resCode, intent);
    }
}
