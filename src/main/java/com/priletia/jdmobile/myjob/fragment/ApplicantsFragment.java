/*
 * Shows a job's applicants in a vertical list split into Pending, Rejected and Submitted sections.
 * From a row the user can open a candidate, reject or undo a rejection, or fetch the candidate and
 * move on to a submit screen. onCreate reads the job and applicant list from the arguments and
 * builds the sections; setUpViews then binds them to an adapter once and requests the rejection
 * reasons. Each network call runs in its own task, whose callback shows an alert on a connection
 * error or a false status, and reject and undo change the applicant's rejected field, rebuild the
 * sections and swap in a new adapter. The swipe layout's enabled flag is switched on while a
 * candidate, reject or undo call runs and off when any reply arrives.
 */
package com.priletia.jdmobile.myjob.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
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

import com.priletia.androidws.Applicant;
import com.priletia.androidws.Candidate;
import com.priletia.androidws.GetCandidateByIdResponse;
import com.priletia.androidws.GetRejectionReasonsResponse;
import com.priletia.androidws.Job;
import com.priletia.androidws.RejectApplicantResponse;
import com.priletia.androidws.RejectionReason;
import com.priletia.androidws.UndoApplicantRejectionResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.AsyncTask.GetCandidateByIdTask;
import com.priletia.jdmobile.myjob.AsyncTask.GetRejectionReasonsTask;
import com.priletia.jdmobile.myjob.AsyncTask.RejectApplicantTask;
import com.priletia.jdmobile.myjob.AsyncTask.UndoApplicantRejectionTask;
import com.priletia.jdmobile.myjob.model.ApplicantRowModel;
import com.priletia.jdmobile.myjob.view.ApplicantView;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.JDAlertMessage;

import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;

public class ApplicantsFragment extends Fragment {
    /**
     * Argument keys read in onCreate: ARG_JOB holds a serializable Job and ARG_APPLICANTS a
     * serializable ArrayList of Applicant.
     */
    public static final String ARG_JOB = "ARG_JOB";
    public static final String ARG_APPLICANTS = "ARG_APPLICANTS";

    /**
     * Inflated once and kept across view recreations, so setUpViews runs only for the first
     * onCreateView.
     */
    private View rootView;


    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Source list for every rebuild; reloadRecyclerViewData sorts its entries into sections by
     * status and rejected field.
     */
    private ArrayList<Applicant> mApplicants = new ArrayList<>();
    /**
     * Three sections in fixed order, replaced by a new list on each rebuild, which is why callers
     * that rebuild also create a new adapter.
     */
    private ArrayList<RecyclerViewSectionModel> mTotalDatas;
    private Job mJob;


    /**
     * Filled by loadRejectionReasons; while it is empty, rejecting skips the reason picker and
     * sends no reason.
     */
    private ArrayList<RejectionReason> mRejectionReasons = new ArrayList<>();

    /**
     * Latest task of each kind, kept so onDestroy can cancel it; starting a new call overwrites
     * the field.
     */
    private GetRejectionReasonsTask mGetRejectionReasonsTask = null;
    private GetCandidateByIdTask mGetCandidateByIdTask = null;
    private RejectApplicantTask mRejectApplicantTask = null;
    private UndoApplicantRejectionTask mUndoApplicantRejectionTask = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // mJob stays null when the key is absent; the reject and undo calls read its jobid, so
        // they depend on it being set.
        if (getArguments().containsKey(ARG_JOB)) {
            mJob = (Job) getArguments().getSerializable(ARG_JOB);
        }

        if (getArguments().containsKey(ARG_APPLICANTS)) {
            mApplicants = (ArrayList<Applicant>) getArguments().getSerializable(ARG_APPLICANTS);
            // Sections are built here, before onCreateView, so setUpViews finds mTotalDatas ready
            // when it creates the adapter.
            reloadRecyclerViewData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment once and reuse it
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_recyclerview_with_refresh, container, false);

            this.setUpViews(rootView);
        }
        // A reused rootView can still be attached to the container of an earlier view, and Android
        // refuses to add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The callbacks need the activity, so a reply that comes after the screen is gone is dropped.
        if (mGetRejectionReasonsTask != null) mGetRejectionReasonsTask.cancel(true);
        if (mGetCandidateByIdTask != null) mGetCandidateByIdTask.cancel(true);
        if (mRejectApplicantTask != null) mRejectApplicantTask.cancel(true);
        if (mUndoApplicantRejectionTask != null) mUndoApplicantRejectionTask.cancel(true);
        super.onDestroy();
    }

    private  void setUpViews( View view ) {
        // Makes this layout's toolbar the activity's action bar, with the up arrow on and the
        // fragment's own title view shown in place of the default title; the up arrow reaches
        // onOptionsItemSelected as android.R.id.home.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = ((AppCompatActivity)getActivity());
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView)view.findViewById(R.id.toolbar_title)).setText("Applicants");
        // Set up recycleView
        mRecyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        //set item animator to DefaultAnimator
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Setting list view orientation to Vertical
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        // The adapter holds the mTotalDatas list that exists now; later rebuilds create a new
        // list, so they must set a new adapter to show it.
        CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(getActivity(), mTotalDatas, ApplicantRowModel.class, ApplicantView.class, new ApplicantClickListenner());
        mRecyclerView.setAdapter(adapter);

        // Configure the refreshing colors

        mSwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_light);

        // Load rejection reasons
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
               loadRejectionReasons();
            }
        });
    }

    /**
     * Fetches the reasons the reject picker offers. On success it replaces mRejectionReasons; on a
     * connection error or false status it alerts and keeps the old list, so rejecting then takes
     * the no-reason path. In every case the swipe layout ends up disabled.
     */
    public void loadRejectionReasons() {
        mGetRejectionReasonsTask = new GetRejectionReasonsTask(new AsyncResponse() {
            @Override
            public void processFinish(Object responseObj) {
                mSwipeRefreshLayout.setEnabled(false);
                AsyncTaskResult<GetRejectionReasonsResponse> result = (AsyncTaskResult<GetRejectionReasonsResponse>)responseObj;

                if (result.getError() != null) {
                    JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem),
                            getString(R.string.err_connection_problem));
                } else {
                    if (!result.getResult().status) {
                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                    } else {
                        mRejectionReasons =  result.getResult().reasons;
                     }
                }
            }
        });
        mGetRejectionReasonsTask.execute();
    }

    /**
     * Loads the full candidate by id and, on success, replaces the current screen with
     * JobSubmitUsersFragment, passing the job, the candidate and submit_from 2; the swipe layout
     * stays enabled until the reply arrives.
     */
    public void getCandidateById(String candid) {
        mSwipeRefreshLayout.setEnabled(true);
        mGetCandidateByIdTask = new GetCandidateByIdTask(candid, new AsyncResponse() {
            @Override
            public void processFinish(Object responseObj) {
                mSwipeRefreshLayout.setEnabled(false);
                AsyncTaskResult<GetCandidateByIdResponse> result = (AsyncTaskResult<GetCandidateByIdResponse>)responseObj;

                if (result.getError() != null) {
                    JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem),
                            getString(R.string.err_connection_problem));
                } else {
                    if (!result.getResult().status) {
                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                    } else {
                        Candidate _candidate = result.getResult().candidate;

                        Bundle bundle = new Bundle();
                        bundle.putInt("submit_from", 2);
                        bundle.putSerializable("job", mJob);
                        bundle.putSerializable("candidate", _candidate);
                        JobSubmitUsersFragment fragment = new JobSubmitUsersFragment();
                        fragment.setArguments(bundle);

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment_placeholder, fragment);
                        transaction.addToBackStack(null);
                        // The reply can arrive after the activity has saved its state, when commit
                        // would throw; commitAllowingStateLoss still applies the change.
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        });
        mGetCandidateByIdTask.execute();
    }

    /**
     * Receives the row views' events and dispatches by event type: 1003 opens candidate detail,
     * 1004 toggles rejection and 1008 fetches the candidate for the submit screen; any other type
     * is ignored.
     */
    private class ApplicantClickListenner implements ViewEventListener<ApplicantRowModel> {

        @Override
        public void onViewEvent(int eventType, ApplicantRowModel rowItem, int position, View view) {
            Applicant _applicant = rowItem.getApplicant();

            if (eventType == 1003) {
                Log.e("priletia", "user click");
                Bundle args = new Bundle();
                // CandidateDetailFragment receives the id as a string under item_candid.
                args.putString("item_candid", _applicant.candidateId.toString());
                CandidateDetailFragment fragment = new CandidateDetailFragment();
                fragment.setArguments(args);

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_placeholder, fragment);
                transaction.addToBackStack(null);
                // Plain commit here, since this runs straight from the tap and not from a network
                // reply.
                transaction.commit();

            } else if (eventType == 1004) {
                // A non-null, non-empty rejected value counts as rejected, the same test
                // reloadRecyclerViewData uses, so the toggle matches the row's section; rows with
                // status 1 show as Submitted whatever their rejected value.
                if (_applicant.rejected != null && !_applicant.rejected.equals("")) {
                    undoRejectApplicant(_applicant);
                } else {
                    rejectApplicant(_applicant);
                }

            } else if (eventType == 1008) {
                // Concatenating with an empty string gives the id's text form that the task takes.
                getCandidateById("" + _applicant.candidateId);
            }
        }
    }

    /**
     * Asks for confirmation first; only OK sends the undo, while Cancel just logs.
     */
    public void undoRejectApplicant(final Applicant applicant) {
        new AlertDialog.Builder(getActivity())
                .setTitle("PrileTia")
                .setMessage("Are you sure you want to undo reject this applicant?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        executeUndoRejectApplicant(applicant);
                    }})
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel
                        Log.i("MY_TAG","NO. it was a mistake.");
                    }})
                .show();
    }

    /**
     * Sends the undo for this candidate and job; mJob.jobid must parse as a long, or
     * Long.parseLong throws before the task starts.
     */
    public void executeUndoRejectApplicant(final Applicant _applicant) {
        mSwipeRefreshLayout.setEnabled(true);
        mUndoApplicantRejectionTask = new UndoApplicantRejectionTask(_applicant.candidateId, Long.parseLong(mJob.jobid), new AsyncResponse() {
            @Override
            public void processFinish(Object responseObj) {
                mSwipeRefreshLayout.setEnabled(false);
                AsyncTaskResult<UndoApplicantRejectionResponse> result = (AsyncTaskResult<UndoApplicantRejectionResponse>)responseObj;
                if (result.getError() != null) {
                    JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                } else {
                    if (!result.getResult().status) {

                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);

                    } else {
                        // After the undo succeeds, clear the rejection and rebuild the list.
                        _applicant.rejected = "";

                        // With rejected now empty, the rebuild places the entry in Pending again,
                        // unless its status is 1.
                        reloadRecyclerViewData();
                        // A new adapter is needed because the rebuild replaced mTotalDatas with a
                        // new list that the old adapter does not hold.
                        CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(getActivity(), mTotalDatas, ApplicantRowModel.class, ApplicantView.class, new ApplicantClickListenner());
                        mRecyclerView.setAdapter(adapter);
                    }
                }
            }
        });
        mUndoApplicantRejectionTask.execute();
    }

    /**
     * With no reasons loaded it asks for confirmation and rejects with no reason; otherwise it
     * first lists the reasons, then confirms the chosen one.
     */
    public void rejectApplicant(final Applicant applicant) {
        if(mRejectionReasons.size() == 0) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("PrileTia")
                    .setMessage("Are you sure you want to reject this applicant?")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            executeRejectApplicant(applicant, null);
                        }})
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Cancel
                            Log.i("MY_TAG","NO. it was a mistake.");
                        }})
                    .show();

        } else {

            // Labels are built in the same order as mRejectionReasons, so a tapped index maps back
            // to its reason: with reasons A and B, tapping the second gives index 1, and
            // mRejectionReasons.get(1) is B.
            ArrayList<String> rejectionReasonArrayList = new ArrayList<>();
            for(RejectionReason rejectionReason : mRejectionReasons) {
                rejectionReasonArrayList.add(rejectionReason.reason);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String[] rejectionReasonArray = rejectionReasonArrayList.toArray(new String[rejectionReasonArrayList.size()]);
            builder.setTitle("Choose Rejection Reason")
                    .setItems(rejectionReasonArray, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int rejectionReasonIndex) {
                            // rejectionReasonIndex is the position of the selected item
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Warning!")
                                    .setMessage("Are you sure you want to reject this applicant?")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            RejectionReason _rejectionReason = mRejectionReasons.get(rejectionReasonIndex);
                                            executeRejectApplicant(applicant, _rejectionReason);
                                        }})
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // Cancel
                                            Log.i("MY_TAG","NO. it was a mistake.");
                                        }})
                                    .show();

                        }
                    })
                    .setCancelable(true);

            builder.show();
        }


    }

    public void executeRejectApplicant(final Applicant applicant, RejectionReason rejectionReason) {
        // A null reason sends id 0 and stores a fixed no-reason text; otherwise the reason's id is
        // sent and its text stored, so reason X gives "This candidate is rejected for X".
        Long rejectReasonId = (rejectionReason == null? Long.valueOf(0) : new Long(rejectionReason.id));
        String rejectReason = (rejectionReason == null? "This candidate is rejected for no reason" : "This candidate is rejected for " + rejectionReason.reason);

        mSwipeRefreshLayout.setEnabled(true);
        mRejectApplicantTask = new RejectApplicantTask(applicant.candidateId, Long.parseLong(mJob.jobid), rejectReasonId, new AsyncResponse() {
            @Override
            public void processFinish(Object responseObj) {
                mSwipeRefreshLayout.setEnabled(false);
                AsyncTaskResult<RejectApplicantResponse> result = (AsyncTaskResult<RejectApplicantResponse>)responseObj;

                if (result.getError() != null) {
                    JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                } else {
                    if (!result.getResult().status) {

                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);

                    } else {
                        // After the rejection succeeds, store the reason and rebuild the list.
                        applicant.rejected = rejectReason;

                        // The stored non-empty text puts the entry in Rejected on rebuild, unless
                        // its status is 1.
                        reloadRecyclerViewData();
                        CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(getActivity(), mTotalDatas, ApplicantRowModel.class, ApplicantView.class, new ApplicantClickListenner());
                        mRecyclerView.setAdapter(adapter);
                    }
                }
            }
        });
        mRejectApplicantTask.execute();
    }

    /**
     * Sorts mApplicants into three sections, always added in the order Pending, Rejected,
     * Submitted. Status 1 wins over rejected: an applicant with status 1 and a rejected text lands
     * in Submitted, one with status 0 and a non-empty rejected text in Rejected, and one with
     * status 0 and a null or empty rejected value in Pending.
     */
    public void reloadRecyclerViewData() {
        //Add data to adapter
        mTotalDatas = new ArrayList<>();
        ArrayList<RowModel> singleItems = new ArrayList<>();
        ArrayList<RowModel> rejectedSingleItems = new ArrayList<>();
        ArrayList<RowModel> submittedSingleItems = new ArrayList<>();

        for(Applicant applicant : mApplicants) {
            if(applicant.status  == 1) {
                submittedSingleItems.add(new ApplicantRowModel(true, applicant));
            } else if(applicant.rejected != null && !(applicant.rejected.equals(""))) {
                rejectedSingleItems.add(new ApplicantRowModel(true, applicant));
            } else {
                singleItems.add(new ApplicantRowModel(true, applicant));
            }
        }

        RecyclerViewSectionModel sectionDataModel = new RecyclerViewSectionModel();
        // An empty section keeps an empty header title instead of being left out, so the list
        // always has three sections.
        if(singleItems.size() != 0) {
            sectionDataModel.setHeaderTitle("Pending");
        } else {
            sectionDataModel.setHeaderTitle("");
        }
        sectionDataModel.setAllItemsInSection(singleItems);
        mTotalDatas.add(sectionDataModel);

        sectionDataModel = new RecyclerViewSectionModel();
        if(rejectedSingleItems.size() != 0) {
            sectionDataModel.setHeaderTitle("Rejected");
        } else {
            sectionDataModel.setHeaderTitle("");
        }
        sectionDataModel.setAllItemsInSection(rejectedSingleItems);
        mTotalDatas.add(sectionDataModel);

        sectionDataModel = new RecyclerViewSectionModel();
        if(submittedSingleItems.size() != 0) {
            sectionDataModel.setHeaderTitle("Submitted");
        } else {
            sectionDataModel.setHeaderTitle("");
        }
        sectionDataModel.setAllItemsInSection(submittedSingleItems);
        mTotalDatas.add(sectionDataModel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean ret=false;

        // The up arrow goes back like the back button; every other item goes to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                ret=true;
                break;
            default:
                ret=super.onOptionsItemSelected(item);
        }

        return ret;

    }


}
