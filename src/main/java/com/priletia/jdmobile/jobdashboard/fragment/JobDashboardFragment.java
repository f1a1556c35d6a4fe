/*
 * Shows the user's job dashboard as five one-row sections of counts, and on a row tap opens a list
 * fragment for that row's category. onCreateView posts an initial loadDashboardNumbers and also
 * wires it to pull-to-refresh. The load runs GetDashboardNumbersTask, whose callback drops
 * cancelled results, alerts on failure, or builds the rows through createRecyclerViewData. Each
 * row's tag, 0 to 4, travels to JobDashboardListFragment as its category argument, and
 * onDestroyView cancels the task held in the field.
 */
package com.priletia.jdmobile.jobdashboard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priletia.androidws.GetDashboardNumbersResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.jobdashboard.asynctask.GetDashboardNumbersTask;
import com.priletia.jdmobile.jobdashboard.view.RowModelView_JobDashboard;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.JDAlertMessage;

import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;

public class JobDashboardFragment extends Fragment {


    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Null until the first successful load, then replaced by a new list on each success.
     */
    private ArrayList<RecyclerViewSectionModel> mRecyclerViewData;

    /**
     * Keeps only the latest load's task; the callback checks it and onDestroyView cancels it.
     */
    private GetDashboardNumbersTask mGetDashboardNumbersTask;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onOptionsItemSelected to receive the home press.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_job_dashboard, container, false);

        //set up toolbar
        final Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The layout's toolbar becomes the action bar; its built-in title is hidden in favour of
        // the fixed text in toolbar_title.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvToolBarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        tvToolBarTitle.setText("My Job Dashboard");

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The list passed here is null on first creation, or holds an earlier load's rows when the
        // view is rebuilt from the back stack; createRecyclerViewData later installs a fresh
        // adapter.
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mRecyclerViewData, RowModel.class, RowModelView_JobDashboard.class, new ItemClickListenner()));


        //set up swipe refresh layout
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_red_light);
        // Both the refresh listener and the posted Runnable call loadDashboardNumbers; the post
        // provides the first load without a swipe, once the layout is attached.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDashboardNumbers();
            }
        });
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadDashboardNumbers();
            }
        });

        return rootView;
    }

    private void loadDashboardNumbers() {
        mSwipeRefreshLayout.setRefreshing(true);

        mGetDashboardNumbersTask = new GetDashboardNumbersTask(new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                if (mGetDashboardNumbersTask.isCancelled())
                    return;

                AsyncTaskResult<GetDashboardNumbersResponse> result = (AsyncTaskResult<GetDashboardNumbersResponse>) output;

                // Every branch stops the spinner, but only a success also disables
                // pull-to-refresh, so after one good load the counts stay fixed until the view is
                // recreated.
                if (result.getError() != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                } else if (!result.getResult().status) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                } else {
                    // build the dashboard rows from the response
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setEnabled(false);
                    createRecyclerViewData(result.getResult());
                }
            }
        });
        mGetDashboardNumbersTask.execute();
    }

    /**
     * Builds five single-row sections in a fixed order, each with an empty header. Each nonzero
     * row carries a tag from 0 to 4, which the click listener forwards as the category.
     */
    private void createRecyclerViewData(GetDashboardNumbersResponse getDashboardNumbersResponse) {
        mRecyclerViewData = new ArrayList<>();

        ArrayList<RowModel> singleItems = new ArrayList<>();
        String title;
        String number;
        RecyclerViewSectionModel sectionDataModel;
        int tag;

        // add No Submittals to recyclerViewData
        sectionDataModel = new RecyclerViewSectionModel();
        sectionDataModel.setHeaderTitle("");
        singleItems = new ArrayList<>();
        title = "No Submittals";
        // The count is turned into a string and compared with "0". A totalNoSubs of 0 gives
        // RowModel("No Submittals", "") with no number or tag passed. A count of 7 gives
        // RowModel("No Submittals", "7", true, 0).
        number = "" + getDashboardNumbersResponse.totalNoSubs;
        tag = 0;

        if (number.equals("0")) {
            singleItems.add(new RowModel(title, ""));
        } else {
            singleItems.add(new RowModel(title, number, !number.equals("0"), tag));
        }
        sectionDataModel.setAllItemsInSection(singleItems);
        mRecyclerViewData.add(sectionDataModel);


        // add Pending More Submittals to recyclerViewData
        sectionDataModel = new RecyclerViewSectionModel();
        sectionDataModel.setHeaderTitle("");
        singleItems = new ArrayList<>();
        title = "Pending More Submittals";
        number = "" + getDashboardNumbersResponse.totalPendingSubs;
        // Tag 1 is what a tap on this row forwards as jobdashboard_category.
        tag = 1;

        if (number.equals("0")) {
            singleItems.add(new RowModel(title, ""));
        } else {
            singleItems.add(new RowModel(title, number, !number.equals("0"), tag));
        }
        sectionDataModel.setAllItemsInSection(singleItems);
        mRecyclerViewData.add(sectionDataModel);


        // add Pending Interviews to recyclerViewData
        sectionDataModel = new RecyclerViewSectionModel();
        sectionDataModel.setHeaderTitle("");
        singleItems = new ArrayList<>();
        title = "Pending Interviews";
        number = "" + getDashboardNumbersResponse.totalPendingInterviews;
        // Tag 2 is what a tap on this row forwards.
        tag = 2;

        if (number.equals("0")) {
            singleItems.add(new RowModel(title, ""));
        } else {
            singleItems.add(new RowModel(title, number, !number.equals("0"), tag));
        }
        sectionDataModel.setAllItemsInSection(singleItems);
        mRecyclerViewData.add(sectionDataModel);


        // add Covered to recyclerViewData
        sectionDataModel = new RecyclerViewSectionModel();
        sectionDataModel.setHeaderTitle("");
        singleItems = new ArrayList<>();
        title = "Covered";
        number = "" + getDashboardNumbersResponse.totalCovered;
        // Tag 3 is what a tap on this row forwards.
        tag = 3;

        if (number.equals("0")) {
            singleItems.add(new RowModel(title, ""));
        } else {
            singleItems.add(new RowModel(title, number, !number.equals("0"), tag));
        }
        sectionDataModel.setAllItemsInSection(singleItems);
        mRecyclerViewData.add(sectionDataModel);


        // add Filled to recyclerViewData
        sectionDataModel = new RecyclerViewSectionModel();
        sectionDataModel.setHeaderTitle("");
        singleItems = new ArrayList<>();
        title = "Filled";
        number = "" + getDashboardNumbersResponse.totalFilled;
        // Tag 4 is what a tap on this row forwards.
        tag = 4;

        if (number.equals("0")) {
            singleItems.add(new RowModel(title, ""));
        } else {
            singleItems.add(new RowModel(title, number, !number.equals("0"), tag));
        }
        sectionDataModel.setAllItemsInSection(singleItems);
        mRecyclerViewData.add(sectionDataModel);

        // The adapter is replaced rather than notified, because mRecyclerViewData now points at a
        // new list.
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mRecyclerViewData, RowModel.class, RowModelView_JobDashboard.class, new ItemClickListenner()));
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the superclass tears down the view means a late result is dropped by
        // the callback's isCancelled check instead of touching removed views.
        if (mGetDashboardNumbersTask != null) {
            mGetDashboardNumbersTask.cancel(true);
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home press is consumed by returning true, after the activity's back handling
            // runs.
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Reads the tapped row's tag and opens JobDashboardListFragment with it as
     * jobdashboard_category. The transaction joins the back stack, so pressing back returns to the
     * dashboard, where onCreateView runs again and reloads the numbers.
     */
    private class ItemClickListenner implements ViewEventListener<RowModel> {
        @Override
        public void onViewEvent(int eventType, RowModel data, int position, View v) {
            // 1006: row click event
            if (eventType == 1006) {
                int jobDashboardType = data.getTag();

                // create fragment arguments by data
                Bundle arguments = new Bundle();
                arguments.putSerializable("jobdashboard_category", jobDashboardType);

                // create new fragment instance
                JobDashboardListFragment jobDashboardListFragment = new JobDashboardListFragment();
                jobDashboardListFragment.setArguments(arguments);

                // Begin the transaction
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_placeholder, jobDashboardListFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }
    }

}
