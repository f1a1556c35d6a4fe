/*
 * Shows the candidates passed in the arguments as a paged RecyclerView list and sends a tapped
 * candidate to one of three destinations. onCreate reads the arguments and wraps each candidate in
 * a row model, and onCreateView builds the toolbar and list and then calls initAdapter to show the
 * first page. The load-more listener appends further slices of the same rows, and mCurrentCounter
 * is shared between them to record how many rows are already shown. A tap either returns the
 * candidate to the target fragment through sendResult, opens the job submission screen, or opens
 * the candidate detail screen.
 */
package com.priletia.jdmobile.myjob.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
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
import com.priletia.androidws.Candidate;
import com.priletia.androidws.Job;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.adapter.CandidateAdapter;
import com.priletia.jdmobile.myjob.model.CandidateRowModel;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.GlobalVariables;

import java.util.ArrayList;

/**
 * The arguments bundle must be set before onCreate, because onCreate calls getArguments() without
 * a null check. The candidates entry must also be present, because initAdapter reads mTotalDatas
 * unconditionally.
 */
public class CandidatesListFragment extends Fragment {

    public static final String ARG_JOB = "job";
    /**
     * Integer argument that selects the tap behaviour in ItemClickListener: the values 2 and 4
     * return the pick to the target fragment, and any other value navigates onward.
     */
    public static final String ARG_JUMP_FROM = "jump_from";
    public static final String ARG_CANDIDATES = "candidates";
    public static final String ARG_BUNDLE = "bundle";
    public static final String ARG_CANDIDATE_ITEM = "candidate_item";

    public static int REQUEST_CODE = 1003;
    /**
     * Result code passed to the target fragment's onActivityResult along with the picked
     * candidate.
     */
    public static int RESULT_CODE = 1004;

    private Job mJob;
    private ArrayList<Candidate> mCandidates;
    private int mJump_from;

    private RecyclerView mRecyclerView;
    private CandidateAdapter mQuickAdapter;
    /**
     * Holds every candidate row, while the adapter holds only the pages loaded so far.
     * mCurrentCounter is the index of the first row not yet shown.
     */
    private ArrayList<CandidateRowModel> mTotalDatas;
    private int mCurrentCounter;

    public CandidatesListFragment(){
        mJob = null;
        mCandidates = null;
        mCurrentCounter = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // An absent jump-from key leaves mJump_from at 0, which takes the navigation branch on
        // tap.
        if (getArguments().containsKey(ARG_JUMP_FROM)) {
            mJump_from = getArguments().getInt(ARG_JUMP_FROM);
        }
        if (getArguments().containsKey(ARG_JOB)) {
            mJob = (Job) getArguments().get(ARG_JOB);
        }
        if (getArguments().containsKey(ARG_CANDIDATES)) {
            mCandidates = (ArrayList<Candidate>) getArguments().get(ARG_CANDIDATES);
            mTotalDatas = new ArrayList<>();
            // Each candidate becomes one row in the same order, so an adapter position i refers to
            // mCandidates.get(i) in ItemClickListener.
            for(Candidate c:mCandidates){
                mTotalDatas.add(new CandidateRowModel(true,c));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView tvToolBarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        // A job in the arguments means this list is the first step of submitting a candidate to
        // that job; otherwise it is a plain browse list.
        if(mJob!=null) {
            tvToolBarTitle.setText("Step 1: Select a Candidate");
        }else{
            tvToolBarTitle.setText("Candidate List");
        }

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        initAdapter();
        return view;
    }

    /**
     * Starts the adapter empty, turns on load-more with the shared page size, and then fills the
     * first page by hand. The load-more callback only pages onward from mCurrentCounter.
     */
    private void initAdapter(){
        mQuickAdapter = new CandidateAdapter(new ArrayList<CandidateRowModel>());
        mQuickAdapter.openLoadAnimation();
        mQuickAdapter.setOnLoadMoreListener(new LoadMoreListener());
        mQuickAdapter.openLoadMore(GlobalVariables.rvPageSize, true);
        mQuickAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());

        mRecyclerView.setAdapter(mQuickAdapter);


        mCurrentCounter = 0;
        ArrayList<CandidateRowModel> subItemDatas;

        // Takes a full page when enough rows remain and otherwise the rest. For example, with a
        // page size of 10 and 25 rows the first page is 0 to 10, and the listener then loads 10 to
        // 20 and 20 to 25. With 0 rows the slice is empty and the counter stays 0.
        if(mCurrentCounter + GlobalVariables.rvPageSize <= mTotalDatas.size()){
            // subList is a view backed by mTotalDatas, so it is copied to give the adapter a list
            // of its own.
            subItemDatas = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
        }else {
            subItemDatas = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
        }

        mQuickAdapter.setNewData(subItemDatas);
        // The counter is taken from the adapter's size rather than added up, so it stays equal to
        // the number of rows actually shown.
        mCurrentCounter = mQuickAdapter.getData().size();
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
        // Home still falls through to the superclass, so this method returns whatever the
        // superclass returns even after handling the back press.
        return super.onOptionsItemSelected(item);
    }

    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{

        @Override
        public void onLoadMoreRequested() {
            // Queues the work on the main thread instead of changing the adapter inside the
            // load-more callback itself.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Once every row is shown, load-more is switched off and a footer view is
                    // added to mark the end of the list.
                    if(mCurrentCounter>=mTotalDatas.size()){
                        mQuickAdapter.notifyDataChangedAfterLoadMore(false);
                        View view = getLayoutInflater(null).inflate(R.layout.not_loading,(ViewGroup) mRecyclerView.getParent(),false);
                        mQuickAdapter.addFooterView(view);
                    }else{
                        // The Handler is created inside the posted runnable, so it is bound to the
                        // main thread's looper. The next page appears after
                        // GlobalVariables.delayMillis.
                        new Handler().postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                ArrayList<CandidateRowModel> subItemDatas;
                                if(mCurrentCounter + GlobalVariables.rvPageSize <= mTotalDatas.size()){
                                    subItemDatas = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
                                    }else {
                                    subItemDatas = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
                                    }
                                // Same slicing as initAdapter. In the 25-row example, the request
                                // at counter 20 gets rows 20 to 25, and the next request hits the
                                // end branch above.
                                mQuickAdapter.notifyDataChangedAfterLoadMore(subItemDatas,true);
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
            // In these two modes the pick goes back to whichever fragment set itself as target,
            // and this list is closed instead of navigating onward.
            if(mJump_from==2 || mJump_from==4){
                // The search form pops this list when it forwards the result, so the activity is
                // kept to pop the search form too.
                FragmentActivity activity = getActivity();
                sendResult(RESULT_CODE,mCandidates.get(i));
                activity.onBackPressed();
            }else {
                // With a job, the chosen candidate and the job are passed on with submit_from 1 to
                // start the submission flow. Without a job, only the candidate's id is passed to
                // the detail screen.
                if (mJob != null) {
                    Bundle args = new Bundle();
                    args.putInt("submit_from", 1);
                    args.putSerializable("job", mJob);
                    args.putSerializable("candidate", mCandidates.get(i));
                    JobSubmitUsersFragment jobSubmitUsersFragment = new JobSubmitUsersFragment();
                    jobSubmitUsersFragment.setArguments(args);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_placeholder, jobSubmitUsersFragment);
                    fragmentTransaction.addToBackStack(null);
                    // addToBackStack(null) lets back return to this list from the next screen.
                    fragmentTransaction.commit();
                } else {
                    Bundle args = new Bundle();
                    args.putString("item_candid", mCandidates.get(i).candid);
                    CandidateDetailFragment candidateDetailFragment = new CandidateDetailFragment();
                    candidateDetailFragment.setArguments(args);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_placeholder, candidateDetailFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }
        }
    }

    /**
     * Calls the target fragment's onActivityResult directly with its request code. With no target
     * fragment set, nothing is delivered. The candidate is nested in a Bundle under
     * ARG_CANDIDATE_ITEM, and that Bundle is placed in the Intent under ARG_BUNDLE.
     */
    public void sendResult(int resultCode,Candidate candidate) {
        if (getTargetFragment() == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_CANDIDATE_ITEM,candidate);

        Intent intent = new Intent();
        intent.putExtra(ARG_BUNDLE, bundle);
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
    }
}
