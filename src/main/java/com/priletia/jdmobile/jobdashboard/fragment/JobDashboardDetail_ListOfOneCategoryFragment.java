/*
 * Shows the activities of one job in one dashboard category as a single-section list, and opens an
 * activity's detail when a row is tapped. onCreate reads the category number and job id from the
 * arguments bundle. onCreateView titles the toolbar by category and posts loadActivities, which
 * starts the one web task matching that category. Each task's callback drops its result once that
 * task is cancelled; otherwise operationWhenProcessFinished either shows an alert or rebuilds the
 * adapter from the returned activities. onDetach cancels whichever task fields were set.
 */
package com.priletia.jdmobile.jobdashboard.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.priletia.androidws.Activity;
import com.priletia.androidws.GetJobDashboardActivityDetailResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.jobdashboard.asynctask.GetExternalRejectionsTask;
import com.priletia.jdmobile.jobdashboard.asynctask.GetExternalSubmittalsTask;
import com.priletia.jdmobile.jobdashboard.asynctask.GetHiresTask;
import com.priletia.jdmobile.jobdashboard.asynctask.GetInternalRejectionsTask;
import com.priletia.jdmobile.jobdashboard.asynctask.GetInternalSubmittalsTask;
import com.priletia.jdmobile.jobdashboard.asynctask.GetInterviewsTask;
import com.priletia.jdmobile.myjob.AsyncTask.GetJobActivityByIdTask;
import com.priletia.jdmobile.myjob.fragment.JobActivityDetailFragment;
import com.priletia.jdmobile.myjob.model.ActivityRowModel;
import com.priletia.jdmobile.myjob.view.ActivitiesView;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;

/**
 * Must be given an arguments Bundle before it is created, because onCreate calls
 * getArguments().containsKey without a null check.
 */
public class JobDashboardDetail_ListOfOneCategoryFragment extends Fragment {
    /**
     * Keys read in onCreate. Under ARG_CATEGORY, the values 1 to 6 select a category in the
     * switches below, and any other value falls to their default cases. ARG_JOBID is the job id
     * string handed to each task.
     */
    public static final String ARG_CATEGORY = "category";
    public static final String ARG_JOBID = "job_id";

    /**
     * Stays 0 when the category argument is absent, which selects the "Job List" title and starts
     * no task.
     */
    private int mJobDashboardDetail_Category;
    private String mJobId;

    private ProgressDialog mProgressDialog;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Null until the first successful load; each success replaces it with a new list rather than
     * mutating the old one.
     */
    private ArrayList<RecyclerViewSectionModel> mRecyclerViewData;

    /**
     * One load assigns at most one of these six task fields, chosen by the category; the others
     * stay null, and onDetach's null checks skip them.
     */
    private GetInternalSubmittalsTask mGetInternalSubmittalsTask = null;
    private GetInternalRejectionsTask mGetInternalRejectionsTask = null;
    private GetExternalSubmittalsTask mGetExternalSubmittalsTask = null;
    private GetExternalRejectionsTask mGetExternalRejectionsTask = null;
    private GetInterviewsTask mGetInterviewsTask = null;
    private GetHiresTask mGetHiresTask = null;
    private GetJobActivityByIdTask mGetJobActivityByIdTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so onOptionsItemSelected receives the toolbar's home press.
        setHasOptionsMenu(true);
        if (getArguments().containsKey(ARG_CATEGORY)) {
            mJobDashboardDetail_Category = getArguments().getInt(ARG_CATEGORY);
        }
        if (getArguments().containsKey(ARG_JOBID)) {
            mJobId = getArguments().getString(ARG_JOBID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_recyclerview_with_refresh, container, false);

        //set up toolbar
        final Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The layout's toolbar becomes the activity's action bar; its up arrow is handled in
        // onOptionsItemSelected.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden so the custom toolbar_title TextView carries the category
        // name instead.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvToolBarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);

        mProgressDialog = JDAlertMessage.createProgressDialog(getActivity(), "PrileTia", "Loading...");

        // Uses the same numbering as loadActivities: for example, category 3 titles the screen
        // "External Submittals" and later runs GetExternalSubmittalsTask.
        switch (mJobDashboardDetail_Category) {
            case 1:
                tvToolBarTitle.setText("Internal Submittals");
                break;
            case 2:
                tvToolBarTitle.setText("Internal Rejections");
                break;
            case 3:
                tvToolBarTitle.setText("External Submittals");
                break;
            case 4:
                tvToolBarTitle.setText("External Rejections");
                break;
            case 5:
                tvToolBarTitle.setText("Interviews");
                break;
            case 6:
                tvToolBarTitle.setText("Hires");
                break;
            default:
                tvToolBarTitle.setText("Job List");
                break;
        }

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The list passed here is null on first creation, or holds an earlier load's rows when the
        // view is rebuilt from the back stack; a fresh adapter replaces this one after each
        // successful load.
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mRecyclerViewData, ActivityRowModel.class, ActivitiesView.class, new ItemClickListenner()));

        //set up swipe refresh layout
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_red_light);
        // Deferred with post so the load, and its setRefreshing(true), run after the layout is
        // attached rather than during inflation.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadActivities();
            }
        });

        return rootView;
    }

    private void loadActivities() {
        // Shows the spinner and hides the list until operationWhenProcessFinished reverses both.
        mSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setVisibility(View.GONE);

        // categories: 1 internal submittals, 2 internal rejections, 3 external submittals,
        // 4 external rejections, 5 interviews, 6 hires
        switch (mJobDashboardDetail_Category) {
            case 1:
                mGetInternalSubmittalsTask = new GetInternalSubmittalsTask(mJobId, new AsyncResponse() {
                    @Override
                    public void processFinish(Object output) {
                        // Once onDetach has cancelled the task, its result is dropped here instead
                        // of reaching the views of a detached fragment.
                        if (mGetInternalSubmittalsTask.isCancelled())
                            return;
                        operationWhenProcessFinished(output);
                    }
                });
                mGetInternalSubmittalsTask.execute();
                break;
            case 2:
                mGetInternalRejectionsTask = new GetInternalRejectionsTask(mJobId, new AsyncResponse() {
                    @Override
                    public void processFinish(Object output) {
                        if (mGetInternalRejectionsTask.isCancelled())
                            return;
                        operationWhenProcessFinished(output);
                    }
                });
                mGetInternalRejectionsTask.execute();
                break;
            case 3:
                mGetExternalSubmittalsTask = new GetExternalSubmittalsTask(mJobId, new AsyncResponse() {
                    @Override
                    public void processFinish(Object output) {
                        if (mGetExternalSubmittalsTask.isCancelled())
                            return;
                        operationWhenProcessFinished(output);
                    }
                });
                mGetExternalSubmittalsTask.execute();
                break;
            case 4:
                mGetExternalRejectionsTask = new GetExternalRejectionsTask(mJobId, new AsyncResponse() {
                    @Override
                    public void processFinish(Object output) {
                        if (mGetExternalRejectionsTask.isCancelled())
                            return;
                        operationWhenProcessFinished(output);
                    }
                });
                mGetExternalRejectionsTask.execute();
                break;
            case 5:
                mGetInterviewsTask = new GetInterviewsTask(mJobId, new AsyncResponse() {
                    @Override
                    public void processFinish(Object output) {
                        if (mGetInterviewsTask.isCancelled())
                            return;
                        operationWhenProcessFinished(output);
                    }
                });
                mGetInterviewsTask.execute();
                break;
            case 6:
                mGetHiresTask = new GetHiresTask(mJobId, new AsyncResponse() {
                    @Override
                    public void processFinish(Object output) {
                        if (mGetHiresTask.isCancelled())
                            return;
                        operationWhenProcessFinished(output);
                    }
                });
                mGetHiresTask.execute();
                break;
            default:
                break;
        }
    }

    private void operationWhenProcessFinished(Object output) {
        // Runs for every load that was not cancelled: the spinner stops and the list reappears
        // whether the call failed or succeeded.
        mSwipeRefreshLayout.setRefreshing(false);
        mRecyclerView.setVisibility(View.VISIBLE);
        // This unchecked cast relies on every category task delivering an AsyncTaskResult that
        // wraps a GetJobDashboardActivityDetailResponse.
        AsyncTaskResult<GetJobDashboardActivityDetailResponse> result = (AsyncTaskResult<GetJobDashboardActivityDetailResponse>) output;

        // There are three outcomes: a transport error shows the generic connection alert, a status
        // of false shows the server's message, and only a successful response rebuilds the list.
        if (result.getError() != null) {
            JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
        } else if (!result.getResult().status) {
            JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
        } else {
            // get activities from response
            GetJobDashboardActivityDetailResponse getJobActivityDetailResponse = result.getResult();
            ArrayList<Activity> activities = getJobActivityDetailResponse.activities;

            // update job's recyclerViewData
            mSwipeRefreshLayout.setEnabled(false);
            createRecyclerViewDataAndRefresh(activities);
        }
    }

    /**
     * Wraps each activity in an ActivityRowModel flagged TRUE and places all of them in one
     * section with an empty header. An empty list yields one section with no rows; a null list
     * throws in the for loop.
     */
    private void createRecyclerViewDataAndRefresh(ArrayList<Activity> activities) {
        mRecyclerViewData = new ArrayList<>();

        ArrayList<RowModel> singleItems = new ArrayList<>();

        for (Activity activity : activities) {
            singleItems.add(new ActivityRowModel(Boolean.TRUE, activity));
        }

        // all activities go into a single section
        RecyclerViewSectionModel sectionDataModel = new RecyclerViewSectionModel();
        sectionDataModel.setHeaderTitle("");
        sectionDataModel.setAllItemsInSection(singleItems);
        mRecyclerViewData.add(sectionDataModel);

        // A new adapter is built over the new list instead of notifying the old one, because the
        // old adapter was created over a different list object.
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mRecyclerViewData, ActivityRowModel.class, ActivitiesView.class, new ItemClickListenner()));
    }

    /**
     * Cancels, with interruption, every task field that was set; the callbacks' isCancelled checks
     * then keep late results away from the views.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (mGetInternalSubmittalsTask != null) {
            if (GlobalVariables.isDebug) Log.v("MY_TAG", "Cancelled task");
            mGetInternalSubmittalsTask.cancel(true);
        }
        if (mGetInternalRejectionsTask != null) {
            if (GlobalVariables.isDebug) Log.v("MY_TAG", "Cancelled task");
            mGetInternalRejectionsTask.cancel(true);
        }
        if (mGetExternalSubmittalsTask != null) {
            if (GlobalVariables.isDebug) Log.v("MY_TAG", "Cancelled task");
            mGetExternalSubmittalsTask.cancel(true);
        }
        if (mGetExternalRejectionsTask != null) {
            if (GlobalVariables.isDebug) Log.v("MY_TAG", "Cancelled task");
            mGetExternalRejectionsTask.cancel(true);
        }
        if (mGetInterviewsTask != null) {
            if (GlobalVariables.isDebug) Log.v("MY_TAG", "Cancelled task");
            mGetInterviewsTask.cancel(true);
        }
        if (mGetHiresTask != null) {
            if (GlobalVariables.isDebug) Log.v("MY_TAG", "Cancelled task");
            mGetHiresTask.cancel(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Opens the tapped activity's detail by replacing fragment_placeholder's content. The
     * transaction joins the back stack, so pressing back returns to this list, whose onCreateView
     * then reloads it.
     */
    private class ItemClickListenner implements ViewEventListener<ActivityRowModel> {
        @Override
        public void onViewEvent(int eventType, ActivityRowModel data, int position, View v) {
            // 1006: row click event
            if (eventType == 1006) {
                Activity activity = data.getActivity();

                // create fragment arguments by data
                Bundle arguments = new Bundle();
                // Only the activity id is passed; the detail fragment receives nothing else from
                // this list.
                arguments.putSerializable("job_activity_id", activity.activityid);

                // create new fragment instance
                JobActivityDetailFragment jobActivityDetailFragment = new JobActivityDetailFragment();
                jobActivityDetailFragment.setArguments(arguments);

                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_placeholder, jobActivityDetailFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }
    }

}
