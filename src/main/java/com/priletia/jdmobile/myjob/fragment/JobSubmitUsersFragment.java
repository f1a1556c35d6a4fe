/*
 * Second step of submitting a candidate to a job: it lists the users returned for the job and lets
 * the user pick one to submit to. onCreate reads the candidate, job and source step from the
 * arguments. When both candidate and job are present, CheckExternalSubmittal records which
 * customers already have a matching activity and whether any of those activities is not internal.
 * onCreateView shows a progress dialog and starts GetJobSubmitUsersTask, whose callback builds one
 * row per user. A tap checks the chosen user against the recorded state, then replaces this
 * fragment with PayInfoFragment on the back stack, passing the same data plus the chosen user.
 */
package com.priletia.jdmobile.myjob.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.priletia.androidws.Activity;
import com.priletia.androidws.Candidate;
import com.priletia.androidws.GetJobSubmitUsersResponse;
import com.priletia.androidws.Job;
import com.priletia.androidws.User;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.AsyncTask.GetJobSubmitUsersTask;
import com.priletia.jdmobile.myjob.model.UsersRowModel;
import com.priletia.jdmobile.myjob.view.JobSubmitUserView;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.JDAlertMessage;

import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;

public class JobSubmitUsersFragment extends Fragment {

    /**
     * Read from ARG_SUMMIT_FROM, defaulting to 0, and forwarded unchanged to PayInfoFragment as
     * "submit_from".
     */
    private int mSubmit_from = 0;
    public static final String ARG_SUMMIT_FROM = "submit_from";
    public static final String ARG_CANDIDATE = "candidate";
    public static final String ARG_JOB = "job";

    private Candidate mCandidate;
    private Job mJob;
    private ArrayList<User> mUsers = null;
    /**
     * Customer IDs from activities that link this candidate and job. It may hold duplicates, since
     * both sides of the link are scanned.
     */
    private ArrayList<String> mSubmittedUserIDs = new ArrayList<>();

    private ArrayList<RecyclerViewSectionModel> mUsersModelData;
    private RecyclerView mRecyclerView;

    private GetJobSubmitUsersTask mGetJobSubmitUsersTask;
    private ProgressDialog mProgressDialog;

    /**
     * True when a linking activity has isInternal false. While it is true, users with a role of
     * 900 or more cannot be chosen.
     */
    private boolean mHasExternalSubmittal=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        if (getArguments().containsKey(ARG_SUMMIT_FROM)) {
            mSubmit_from = getArguments().getInt(ARG_SUMMIT_FROM);
        }

        if (getArguments().containsKey(ARG_CANDIDATE)) {
            mCandidate = (Candidate) getArguments().get(ARG_CANDIDATE);
        }
        if (getArguments().containsKey(ARG_JOB)) {
            mJob = (Job) getArguments().get(ARG_JOB);
        }

        // Runs only when both objects were passed. Otherwise the submitted-ID list stays empty and
        // the flag stays false.
        if (mCandidate != null && mJob != null)
            mHasExternalSubmittal = CheckExternalSubmittal(mCandidate, mJob);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_job_submit_user, container, false);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        String textTitle = "Step 2: Submit to";
        toolbarTitle.setText(textTitle);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Before loading, the adapter gets a null list. loadUsers later installs a new adapter
        // with the rows.
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mUsersModelData,
                UsersRowModel.class, JobSubmitUserView.class, new JobSubmitUserClickListenner()));

        // Created before loadUsers, which shows it immediately. onDestroyView dismisses it.
        mProgressDialog = JDAlertMessage.createProgressDialog(getActivity(), "PrileTia", "loading ...");
        loadUsers();
        return rootView;
    }

    private void loadUsers() {

        mProgressDialog.show();
        // Needs mJob, and reads its jobid before any request is made.
        mGetJobSubmitUsersTask = new GetJobSubmitUsersTask(mJob.jobid, new AsyncResponse() {
            @Override
            public void processFinish(Object output) {

                // A task cancelled in onDestroyView returns before dismissing, because
                // onDestroyView has already closed the dialog.
                if (mGetJobSubmitUsersTask.isCancelled())
                    return;
                mProgressDialog.dismiss();
                AsyncTaskResult<GetJobSubmitUsersResponse> processOutputResult = (AsyncTaskResult<GetJobSubmitUsersResponse>) output;
                if (processOutputResult.getError() != null) {
                    JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    return;
                }

                if (!processOutputResult.getResult().status) {
                    JDAlertMessage.showAlertMessage(getActivity(), processOutputResult.getResult().message);
                    return;
                }

                mUsers = processOutputResult.getResult().users;

                // With no users, only an alert is shown, and the list keeps its earlier, empty
                // adapter.
                if (mUsers.size() == 0) {
                    JDAlertMessage.showAlertMessage(getActivity(), "No Candidate matches the criteria." );
                }
                else {
                    mUsersModelData = new ArrayList<>();
                    ArrayList<RowModel> singleItems = new ArrayList<>();
                    // Rows follow the order of mUsers, and the click listener relies on that order
                    // when it indexes mUsers by position.
                    for (User myuser : mUsers) {
                        singleItems.add(new UsersRowModel(true, myuser));
                    }

                    RecyclerViewSectionModel sectionDataModel = new RecyclerViewSectionModel();
                    sectionDataModel.setHeaderTitle("");
                    sectionDataModel.setAllItemsInSection(singleItems);
                    mUsersModelData.add(sectionDataModel);

                    mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mUsersModelData,
                            UsersRowModel.class, JobSubmitUserView.class, new JobSubmitUserClickListenner()));
                }
            }
        });
        mGetJobSubmitUsersTask.execute();
    }

    @Override
    public void onDestroyView() {
        // Cancelling with interruption makes the callback return early. The dialog is dismissed
        // here so it does not outlive the view.
        if (mGetJobSubmitUsersTask != null)
            mGetJobSubmitUsersTask.cancel(true);
        mProgressDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Scans the candidate's activities for this job and the job's activities for this candidate,
     * comparing IDs case-insensitively, and adds each match's customerid to mSubmittedUserIDs. For
     * example, matches for customer X (internal) and customer Y (not internal) leave the list as
     * [X, Y] and return true.
     */
    public boolean CheckExternalSubmittal(Candidate candidate, Job job) {
        boolean ret_internal = false;
        if (candidate.Activities != null) {
            for(Activity myactivity : candidate.Activities) {
                if (myactivity.jobid.equalsIgnoreCase(job.jobid)) {
                    if (!myactivity.isInternal)
                        ret_internal =  true;
                    mSubmittedUserIDs.add(myactivity.customerid);
                }
            }
        }

        if (job.activities != null) {
            for(Activity myactivity : job.activities) {
                if (myactivity.candidateid.equalsIgnoreCase(candidate.candid)) {
                    if (!myactivity.isInternal)
                        ret_internal =  true;
                    mSubmittedUserIDs.add(myactivity.customerid);
                }
            }
        }

        return ret_internal;
    }

    /**
     * Linear, case-insensitive scan of the recorded customer IDs, so duplicates in the list do not
     * change the result.
     */
    public boolean checkUserSubmitted(String userID) {
        for(String myuserID : mSubmittedUserIDs) {
            if (myuserID.equalsIgnoreCase(userID))
                return true;
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }
//////////////////////////////////////////////////////////////////////

    private class JobSubmitUserClickListenner implements ViewEventListener<UsersRowModel> {
        @Override
        public void onViewEvent(int eventType, UsersRowModel model, int position, View rowView) {
            // Only event type 1006 is handled, the same value InterviewFragment filters on.
            if (eventType != 1006) return;

            User myuser = mUsers.get(position);

            if (mHasExternalSubmittal) {
                // The role is parsed as an integer, so a non-numeric role throws here. A null role
                // skips this check.
                if ( (myuser.role != null) && Integer.parseInt(myuser.role) >= 900) {
                    JDAlertMessage.showAlertMessage(getActivity() , "Submittal invalid","Please choose an external customer as this candidate has already been presented externally.");
                    return;
                }
            }

            // Runs after the role check, so a user can fail either check, and this one applies
            // even when no external submittal exists.
            if (checkUserSubmitted(myuser.userid)) {
                JDAlertMessage.showAlertMessage(getActivity(), "Submittal invalid","Please choose a different customer as this candidate has already been presented to this customer.");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("submit_from", mSubmit_from);
            bundle.putInt("jump_from", 1);
            bundle.putSerializable("candidate", mCandidate);
            bundle.putSerializable("job", mJob);
            bundle.putSerializable("selected_user", myuser);
            Fragment payFragment = new PayInfoFragment();
            payFragment.setArguments(bundle);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The fragment is replaced and added to the back stack, so Back from PayInfoFragment
            // returns to this list.
            transaction.replace(R.id.fragment_placeholder, payFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
