/*
 * Shows one job dashboard record as a scrolling list of label/value rows, and opens other screens
 * when rows are tapped. onCreate reads the record from the fragment arguments. onCreateView sets
 * up the toolbar, the list and a disabled swipe-refresh, then calls createJobDashboardDetailsData,
 * which builds seven sections and installs a new adapter. Row taps reach ItemClickListenner, which
 * uses the row's tag to open either the job detail screen (tag 0) or a list for one count category
 * (tags 1 to 6). Both screens replace the content of fragment_placeholder and go on the back
 * stack.
 */
package com.priletia.jdmobile.jobdashboard.fragment;

import android.app.ProgressDialog;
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

import com.priletia.androidws.JobDashBoardDetailRecord;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.jobdashboard.view.RowModelView_JobDashboard;
import com.priletia.jdmobile.myjob.AsyncTask.GetCandidateByIdTask;
import com.priletia.jdmobile.myjob.fragment.JobDetailFragment;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.JDAlertMessage;

import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;

public class JobDashboardDetailFragment extends Fragment {

    /**
     * Key under which the caller must store the serializable record; onCreate reads it back from
     * the arguments.
     */
    public static final String ARG_ITEM_JOBDASHBOARD_DETAILRECORD = "item_jobdashboard_detailrecord" ;

    private SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Stays null when the arguments lack the key, in which case createJobDashboardDetailsData
     * builds no rows.
     */
    private JobDashBoardDetailRecord mJobDashBoardDetailRecord ;

    private RecyclerView mRecyclerView;
    /**
     * Null until createJobDashboardDetailsData runs; it is rebuilt from scratch on each call.
     */
    private ArrayList<RecyclerViewSectionModel> mRecyclerViewData;

    private ProgressDialog mProgressDialog ;
    private GetCandidateByIdTask mGetCandidateByIdTask ;

    public JobDashboardDetailFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment would not receive the toolbar's home button in
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        // getArguments() is dereferenced directly, so the fragment must be created with
        // setArguments before it is attached.
        if (getArguments().containsKey(ARG_ITEM_JOBDASHBOARD_DETAILRECORD)) {
            mJobDashBoardDetailRecord = (JobDashBoardDetailRecord) getArguments().getSerializable(ARG_ITEM_JOBDASHBOARD_DETAILRECORD);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.common_recyclerview_with_refresh, container, false);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        AppCompatActivity aca = (AppCompatActivity) getActivity();
        // Making this toolbar the activity's action bar is what delivers the up arrow as
        // android.R.id.home.
        aca.setSupportActionBar(toolbar);
        aca.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        aca.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbar_title = (TextView) rootView.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Detail");

        // RecylerView
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager0);
        // At this point mRecyclerViewData is still null; this adapter is replaced once
        // createJobDashboardDetailsData has built the sections.
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mRecyclerViewData, RowModel.class,RowModelView_JobDashboard.class, new ItemClickListenner()));

        // Swip Refresh
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh is switched off, so the colour scheme below only applies if it is
        // enabled elsewhere.
        mSwipeRefreshLayout.setEnabled(false) ;
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_red_light);


        // Data
        mProgressDialog = JDAlertMessage.createProgressDialog(getActivity(),"PrileTia", "Loading...");
        // Must come after mRecyclerView is assigned, because the method ends by calling setAdapter
        // on it.
        createJobDashboardDetailsData() ;
        return rootView ;
    }
    //--------------------------- View------------------------------
    public void createJobDashboardDetailsData(){
        // With no record, nothing is built and the list keeps the adapter set in onCreateView.
        if(mJobDashBoardDetailRecord != null) {

            mRecyclerViewData  = new ArrayList<>() ;
            RecyclerViewSectionModel dm1 = new RecyclerViewSectionModel() ;
            dm1.setHeaderTitle("");
            ArrayList<RowModel> singleItem1 = new ArrayList<>() ;

            // The title row is the only row in the first section with the extra flag and tag 0,
            // which the click listener maps to opening job details.
            singleItem1.add(new RowModel("Title", mJobDashBoardDetailRecord.jobtitle, true,0));
            singleItem1.add(new RowModel("Opt.Ref.", mJobDashBoardDetailRecord.reference_no ));
            singleItem1.add(new RowModel("JD Ref.", mJobDashBoardDetailRecord.rfqno_team ));
            // The issue date is passed through CommonUseUtility for display rather than shown as
            // stored.
            singleItem1.add(new RowModel("Issued On", CommonUseUtility.getDateTimeWithString(mJobDashBoardDetailRecord.issue_date) ));
            // Only priority and company get an empty-string fallback for null; the other text
            // fields are passed to RowModel as they are.
            singleItem1.add(new RowModel("Priority", mJobDashBoardDetailRecord.jobpriority==null?"":mJobDashBoardDetailRecord.jobpriority ));
            singleItem1.add(new RowModel("Company", mJobDashBoardDetailRecord.company==null?"":mJobDashBoardDetailRecord.company ));
            singleItem1.add(new RowModel("Contact", mJobDashBoardDetailRecord.hiring_manager ));
            // Appending "" turns the numeric count into its text form, for example 4 becomes "4".
            singleItem1.add(new RowModel("Positions", mJobDashBoardDetailRecord.positions +"" ));
            singleItem1.add(new RowModel("Primary Recruiter", mJobDashBoardDetailRecord.primary_recruiter ));
            // Shows used versus allowed external submittals, for example ext_subs 3 and max_subs
            // 10 give "3 / 10".
            singleItem1.add(new RowModel("Submittals", mJobDashBoardDetailRecord.ext_subs + " / " + mJobDashBoardDetailRecord.max_subs));

            dm1.setAllItemsInSection(singleItem1);
            mRecyclerViewData.add(dm1);

            RecyclerViewSectionModel dm2 = new RecyclerViewSectionModel() ;
            dm2.setHeaderTitle("");
            ArrayList<RowModel> singleItem2 = new ArrayList<>() ;
            // Each count section follows one pattern. A zero count gives a row with an empty value
            // and no tag. A non-zero count gives a flagged row whose tag (1 to 6) identifies the
            // category passed on a tap. For example, int_subs 5 shows "5" with tag 1.
            if(mJobDashBoardDetailRecord.int_subs == 0) {
                singleItem2.add(new RowModel("Internal Submittals", ""));
            }else{
                singleItem2.add(new RowModel("Internal Submittals", mJobDashBoardDetailRecord.int_subs +"",true, 1));
            }
            dm2.setAllItemsInSection(singleItem2);
            mRecyclerViewData.add(dm2);

            RecyclerViewSectionModel dm3 = new RecyclerViewSectionModel() ;
            dm3.setHeaderTitle("");
            ArrayList<RowModel> singleItem3 = new ArrayList<>() ;
            if(mJobDashBoardDetailRecord.int_rejs == 0) {
                singleItem3.add(new RowModel("Internal Rejections", "" ));
            }else {
                singleItem3.add(new RowModel("Internal Rejections", mJobDashBoardDetailRecord.int_rejs + "",true,2));
            }
            dm3.setAllItemsInSection(singleItem3);
            mRecyclerViewData.add(dm3);

            RecyclerViewSectionModel dm4 = new RecyclerViewSectionModel() ;
            dm4.setHeaderTitle("");
            ArrayList<RowModel> singleItem4 = new ArrayList<>() ;
            if(mJobDashBoardDetailRecord.ext_subs == 0) {
                singleItem4.add(new RowModel("External Submittals", ""));
            }else {
                singleItem4.add(new RowModel("External Submittals", mJobDashBoardDetailRecord.ext_subs + "",true,3));
            }
            dm4.setAllItemsInSection(singleItem4);
            mRecyclerViewData.add(dm4);

            RecyclerViewSectionModel dm5 = new RecyclerViewSectionModel() ;
            dm5.setHeaderTitle("");
            ArrayList<RowModel> singleItem5 = new ArrayList<>() ;
            if(mJobDashBoardDetailRecord.ext_rejs == 0) {
                singleItem5.add(new RowModel("External Rejections", ""));
            }else {
                singleItem5.add(new RowModel("External Rejections", mJobDashBoardDetailRecord.ext_rejs + "", true,4));
            }
            dm5.setAllItemsInSection(singleItem5);
            mRecyclerViewData.add(dm5);

            RecyclerViewSectionModel dm6 = new RecyclerViewSectionModel() ;
            dm6.setHeaderTitle("");
            ArrayList<RowModel> singleItem6 = new ArrayList<>() ;
            if(mJobDashBoardDetailRecord.interviews == 0) {
                singleItem6.add(new RowModel("Interviews", ""));
            }else {
                singleItem6.add(new RowModel("Interviews", mJobDashBoardDetailRecord.interviews + "",true,5));
            }
            dm6.setAllItemsInSection(singleItem6);
            mRecyclerViewData.add(dm6);

            RecyclerViewSectionModel dm7 = new RecyclerViewSectionModel() ;
            dm7.setHeaderTitle("");
            ArrayList<RowModel> singleItem7 = new ArrayList<>() ;
            if(mJobDashBoardDetailRecord.hires == 0) {
                singleItem7.add(new RowModel("Hires", ""));
            }else {
                singleItem7.add(new RowModel("Hires", mJobDashBoardDetailRecord.hires + "",true,6));
            }
            dm7.setAllItemsInSection(singleItem7);
            mRecyclerViewData.add(dm7);

            // A new adapter with a new listener is installed so that the list shows the sections
            // just built.
            mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mRecyclerViewData, RowModel.class,RowModelView_JobDashboard.class, new ItemClickListenner()));
        }
    }
    //--------------------------- Event Action Item------------------------------
    //jobdetail, header item
    private void clickTitleItem(){
        Bundle arguments = new Bundle();
        // The job id from the record is handed to JobDetailFragment under the key item_job_id.
        arguments.putSerializable("item_job_id", mJobDashBoardDetailRecord.jobid);
        JobDetailFragment fragment = new JobDetailFragment() ;
        fragment.setArguments(arguments);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Replacing the shared placeholder swaps this screen out. The back-stack entry below lets
        // back or the up arrow return to it.
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
    //list of category
    private void clickCategoryListItem(int category, String job_id) {

        Bundle arguments = new Bundle();
        // The int category is boxed to an Integer and stored as a Serializable, next to the job id
        // as a plain string.
        arguments.putSerializable("category", category);
        arguments.putString("job_id", job_id);
        JobDashboardDetail_ListOfOneCategoryFragment fragment = new JobDashboardDetail_ListOfOneCategoryFragment() ;
        fragment.setArguments(arguments);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
    //---------------------------- Menu button------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret ;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves exactly like the back key, popping back to whichever screen
                // added this one.
                getActivity().onBackPressed() ;
                ret = true ;
                break;
            default:
                // Other menu items fall through to the default handling, which decides the return
                // value.
                ret = super.onOptionsItemSelected(item) ;
        }
        return ret ;
    }
    //------------------------EventItemListner----------------------------------
    private class ItemClickListenner implements ViewEventListener<RowModel> {

        /**
         * The listener ignores every action except the row click (1006), so other view events on
         * rows have no effect here.
         */
        public void onViewEvent(int action, RowModel item, int position, View view) {
            // 1006 is the row click action
            if(action == 1006){
                // The tag set when the row was built selects the destination: 0 opens job details,
                // and any other value is treated as a category number.
                int category = item.getTag() ;
                if(category==0){
                    clickTitleItem();
                }else{
                    // The record is non-null here, because rows exist only when
                    // createJobDashboardDetailsData found a record.
                    clickCategoryListItem(category,mJobDashBoardDetailRecord.jobid);
                }
            }
        }
    }


}
