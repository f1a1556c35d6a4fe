/*
 * Shows the jobs of one dashboard category in a pull-to-refresh list and opens a job's details
 * when a row is tapped. onCreate reads the category from the arguments. onCreateView sets up the
 * toolbar and its title from that category, wires the RecyclerView and SwipeRefreshLayout, and
 * queues the first load. Each load starts a GetDashboardInOneCategoryTask, and its callback turns
 * the returned jobs into one section of JobDashboardRowModel rows and installs a new adapter. A
 * row tap reaches ItemClickListenner, which swaps in JobDashboardDetailFragment on the back stack,
 * and onDetach cancels the current task.
 */
package com.priletia.jdmobile.jobdashboard.fragment;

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

import com.priletia.androidws.GetDashboardJobsInOneCategoryResponse;
import com.priletia.androidws.JobDashBoardDetailRecord;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.jobdashboard.asynctask.GetDashboardInOneCategoryTask;
import com.priletia.jdmobile.jobdashboard.model.JobDashboardRowModel;
import com.priletia.jdmobile.jobdashboard.view.JobDashboardListView;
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
 * A fragment representing a list of dashboard jobs in one category.
 */
public class JobDashboardListFragment extends Fragment {

    /**
     * Argument key for the int category; the same value picks the toolbar title and is passed to
     * the task.
     */
    public static final String ARG_JOBDASHBOARD_CATEGORY = "jobdashboard_category";
    /**
     * Stays 0 when the key is absent, so such a fragment is titled "No Submittals" and loads
     * category 0.
     */
    private int mJobDashboard_Category;

    /**
     * Latest task started. Each load replaces it, the callback checks it for cancellation, and
     * onDetach cancels it; it is null until the first load.
     */
    private GetDashboardInOneCategoryTask mGetDashboardInOneCategoryTask = null;
    private ArrayList<JobDashBoardDetailRecord> mJobs;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Sections shown by the list, rebuilt from scratch after each successful load. It is null
     * before the first one, but when the view is recreated, such as on return from the detail
     * fragment, the first adapter starts with the last loaded sections.
     */
    private ArrayList<RecyclerViewSectionModel> mRecyclerViewData;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public JobDashboardListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the toolbar's Up item is delivered to onOptionsItemSelected.
        setHasOptionsMenu(true);
        if (getArguments().containsKey(ARG_JOBDASHBOARD_CATEGORY)) {
            mJobDashboard_Category = getArguments().getInt(ARG_JOBDASHBOARD_CATEGORY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview_with_refresh, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        // The toolbar inside this fragment's layout becomes the activity's action bar; its
        // built-in title is hidden because toolbar_title shows the category name instead.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView tvToolBarTitle = (TextView)view.findViewById(R.id.toolbar_title);
        // Maps categories 0 to 4 to fixed titles, so 3 gives "Covered"; any other value, such as 7
        // or -1, gives "Jobs Dashboard".
        switch(mJobDashboard_Category)
        {
            case 0:
                tvToolBarTitle.setText("No Submittals");
                break;
            case 1:
                tvToolBarTitle.setText("Pending More Submittals");
                break;
            case 2:
                tvToolBarTitle.setText("Pending Interview");
                break;
            case 3:
                tvToolBarTitle.setText("Covered");
                break;
            case 4:
                tvToolBarTitle.setText("Filled");
                break;
            default:
                tvToolBarTitle.setText("Jobs Dashboard");
                break;
        }

        // Set the adapter
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Set LayoutManager to use in the recyclerView. (Here we use LinearLayout)
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Initiate and set RecyclerAdapter.
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mRecyclerViewData, JobDashboardRowModel.class, JobDashboardListView.class, new ItemClickListenner()));

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // Each pull-down reloads the same category through loadDashBoardJobsInOneCategory.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDashBoardJobsInOneCategory();
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_red_light);

        // Posted instead of called directly, so the first load and its setRefreshing(true) run
        // once the view is attached rather than inside onCreateView.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadDashBoardJobsInOneCategory();
            }
        });

        return view;
    }

    /**
     * Shows the spinner and hides the list, then runs a new task for the current category. The
     * callback undoes both, shows an alert on a task error or a false status, and otherwise
     * replaces the list contents.
     */
    void loadDashBoardJobsInOneCategory() {
        mSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setVisibility(View.GONE);

        mGetDashboardInOneCategoryTask = new GetDashboardInOneCategoryTask(mJobDashboard_Category, new AsyncResponse() {
            @Override
            public void processFinish(Object asyncTaskResult) {
                // A task cancelled by onDetach stops here, so no views or alerts are touched after
                // the fragment has detached.
                if (mGetDashboardInOneCategoryTask.isCancelled())
                    return;


                // Done before the error checks, so every path past the cancel check stops the
                // spinner and shows the list again.
                mSwipeRefreshLayout.setRefreshing(false);
                mRecyclerView.setVisibility(View.VISIBLE);

                AsyncTaskResult<GetDashboardJobsInOneCategoryResponse> taskResult = (AsyncTaskResult<GetDashboardJobsInOneCategoryResponse>) asyncTaskResult;
                // A task error shows the generic connection-problem alert and leaves the previous
                // rows in place.
                if (taskResult.getError() != null) {
                    JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    return;
                }

                GetDashboardJobsInOneCategoryResponse result = taskResult.getResult();
                // A response with status false shows the response's own message and also keeps the
                // previous rows.
                if (!result.status) {
                    JDAlertMessage.showAlertMessage(getActivity(), result.message);
                    return;
                }

                // All jobs go into one section with an empty header, and each row gets the
                // accessory flag true so it shows the arrow and is clickable. Three jobs give one
                // section of three rows; an empty jobs list gives one section with no rows.
                mRecyclerViewData = new ArrayList<>();
                ArrayList<RowModel> singleItems = new ArrayList<>();
                for (JobDashBoardDetailRecord detailRecord : result.jobs) {
                    singleItems.add(new JobDashboardRowModel(true,detailRecord));
                }

                RecyclerViewSectionModel dm = new RecyclerViewSectionModel();
                dm.setHeaderTitle("");
                dm.setAllItemsInSection(singleItems);
                mRecyclerViewData.add(dm);

                mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mRecyclerViewData, JobDashboardRowModel.class, JobDashboardListView.class, new ItemClickListenner()));
            }
        });
        mGetDashboardInOneCategoryTask.execute();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null if no load has started, for example when detached before the posted first load ran.
        if(mGetDashboardInOneCategoryTask!=null) {
            if (GlobalVariables.isDebug) Log.v("MY_TAG", "Cancelled task");
            // cancel(true) also allows the running background work to be interrupted; the
            // callback's isCancelled check covers any result that still arrives.
            mGetDashboardInOneCategoryTask.cancel(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The Up arrow is handled as the Back key.
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives row events that JobDashboardListView raises through the adapter.
     */
    private class ItemClickListenner implements ViewEventListener<JobDashboardRowModel> {
        @Override
        public void onViewEvent(int eventId, JobDashboardRowModel JobDashboardRowModel, int position, View sender) {
            // 1006 is the id JobDashboardListView sends when an accessory-enabled row is tapped.
            switch (eventId) {
                // Row detail click
                case 1006:
                    JobDashboardRowModel.getTag();

                    Bundle arguments = new Bundle();
                    // The row's record goes to the detail fragment as a Serializable argument
                    // under this key.
                    arguments.putSerializable("item_jobdashboard_detailrecord",JobDashboardRowModel.getJobDashBoardDetailRecord());
                    JobDashboardDetailFragment fragment = new JobDashboardDetailFragment();
                    fragment.setArguments(arguments);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Replaces whatever is in fragment_placeholder and puts the transaction on the
                    // back stack, so Back brings this list back, with its view recreated and
                    // reloaded.
                    fragmentTransaction.replace(R.id.fragment_placeholder,fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                    break;
            }
        }
    }
}
