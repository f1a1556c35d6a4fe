/*
 * Shows one job's details in a sectioned list and lets the user change its priority and status or
 * open related screens. Loading is a chain of async tasks: the status list loads first, then the
 * job, then its applicants, and only then are the rows built and a new adapter set. Row taps reach
 * JobDetailsClickListenner, which branches on each row's tag to open a choice dialog or push
 * another fragment. Priority and status changes are confirmed, sent to the server, and on success
 * update the selected index and the tapped row's text in place. onDetach cancels whichever tasks
 * were started.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.priletia.androidws.Activity;
import com.priletia.androidws.Applicant;
import com.priletia.androidws.GetJobApplicantsResponse;
import com.priletia.androidws.GetJobDetailResponse;
import com.priletia.androidws.GetJobNotesResponse;
import com.priletia.androidws.GetJobStatusesResponse;
import com.priletia.androidws.Job;
import com.priletia.androidws.JobStatus;
import com.priletia.androidws.Note;
import com.priletia.androidws.UpdateJobPriorityResponse;
import com.priletia.androidws.UpdateJobStatusResponse;
import com.priletia.androidws.User;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.AsyncTask.GetJobApplicantsTask;
import com.priletia.jdmobile.myjob.AsyncTask.GetJobNotesTask;
import com.priletia.jdmobile.myjob.AsyncTask.GetJobStatusTask;
import com.priletia.jdmobile.myjob.AsyncTask.RequestJobDetailTask;
import com.priletia.jdmobile.myjob.AsyncTask.UpdateJobPriorityTask;
import com.priletia.jdmobile.myjob.AsyncTask.UpdateJobStatusTask;
import com.priletia.jdmobile.myjob.model.RowModelWithAutoLink;
import com.priletia.jdmobile.myjob.view.CommonRowModelViewWithAutoLink;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment for the job whose id arrives under ARG_JOB_ID. It keeps the loaded job, applicants,
 * status list and current priority and status selections as fields shared by the load callbacks,
 * the click listener and the update methods.
 */
public class JobDetailFragment extends Fragment {

    /**
     * Argument key read in onCreate; the same string is also written as a literal key when this
     * fragment passes the job id to the users and activities screens.
     */
    public static final String ARG_JOB_ID = "item_job_id";

    private RecyclerView mRecyclerView;
    /**
     * Sections shown by the list, built by createJobDetailsData and null until the first
     * successful applicants load.
     */
    private ArrayList<RecyclerViewSectionModel> mJobDetailsData;
    /**
     * Job from the last successful detail load, null before it; createJobDetailsData, the row
     * handlers and the jump methods all read it.
     */
    public Job mJob = null;
    private String mJob_id;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RequestJobDetailTask mRequestJobDetailTask = null;
    private UpdateJobPriorityTask mUpdateJobPriorityTask = null;
    private UpdateJobStatusTask mUpdateJobStatusTask = null;
    private GetJobStatusTask mGetJobStatusTask = null;
    private GetJobApplicantsTask mGetJobApplicantsTask = null;
    /**
     * Replaced as a whole by each successful applicants load; its size is shown in the Applicants
     * row.
     */
    public ArrayList<Applicant> mApplicants = new ArrayList<Applicant>();
    private GetJobNotesTask mGetJobNotesTask = null;

    /**
     * Fixed labels at positions 0 to 4; the position is both the choice in the priority dialog and
     * the priority value sent to the server, with 0 meaning no priority.
     */
    private List<String> mPrioriyValues;
    /**
     * Priority position last read from the job or confirmed by the server; loadJobDetails clamps
     * it and the dialog offers only the five positions, so it stays within 0 to 4.
     */
    private int mSelectedPriorityIndex = 0;
    /**
     * Pending dialog choice, reset to the current position each time the dialog opens.
     */
    private int newPriorityIndex = 0;

    /**
     * Server's status list in its order; mJobStatusId and mJobStatusValues are rebuilt from it in
     * one pass in loadJobStatus, so the three lists share positions.
     */
    public ArrayList<JobStatus> mJobStatuses = new ArrayList<JobStatus>();
    private ArrayList<String> mJobStatusValues = new ArrayList<>();
    private ArrayList<Integer> mJobStatusId = new ArrayList<>();
    /**
     * Position in the three status lists of the job's current status; 0 when the job's status id
     * is not found among them.
     */
    private int mSelectedJobStatusIndex = 0;
    /**
     * Pending status choice, handled the same way as newPriorityIndex.
     */
    private int newJobstatusIndex = 0;


    /**
     * Turns on this fragment's options menu and reads the job id; getArguments() must not be null,
     * and without the key mJob_id stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (getArguments().containsKey(ARG_JOB_ID)) {
            mJob_id = getArguments().getString(ARG_JOB_ID);
        }
        // The order matters: positions 1 to 4 give A to D and position 0 gives no priority.
        mPrioriyValues = Arrays.asList("Not Specified", "A", "B", "C", "D");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.common_recyclerview_with_refresh, container, false);

        // Users whose type equals either restricted permission get an alert and a back press; the
        // view is still built and returned below.
        if (GlobalVariables.usertype!=null && (GlobalVariables.usertype.doubleValue()== GlobalVariables.PERMISSION_CANDIDATE_ONLY || GlobalVariables.usertype.doubleValue()== GlobalVariables.PERMISSION_MANAGE_TIMESHEET_ONLY)){
            JDAlertMessage.showAlertMessage(getActivity(), "PrileTia", "You don't have permission to access this part");
            getActivity().onBackPressed();
        }
        initiateView(view);

        return view;
    }

    /**
     * Maps a stored priority number to its label: 1 to 4 pick "A" to "D", anything else picks "Not
     * Specified". For example 3 gives "C", while 0 or 7 give "Not Specified".
     */
    private String getPriority(int priority) {
        return ((priority == 1 || priority == 2 || priority == 3 || priority == 4) ?
                mPrioriyValues.get(priority) : mPrioriyValues.get(0));
    }

    /**
     * Sets up the toolbar, list and pull-to-refresh, then starts the load chain. The status list
     * is fetched once per call of this method, whereas each pull refresh reloads only the job and
     * its applicants.
     */
    private void initiateView(View view) {

        //初始化Toolbar
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // The host must be an AppCompatActivity or this cast fails; its action bar shows an up
        // arrow, which onOptionsItemSelected treats as back, and no default title, since the
        // toolbar_title view shows the text instead.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false); //不显示默认标题文本

        TextView mTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mTitle.setText("Job Details");

        //初始化recylerView
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // mJobDetailsData may still be null here; getJobApplicants later sets a new adapter over
        // the built sections, with the same listener class handling taps.
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mJobDetailsData, RowModelWithAutoLink.class, CommonRowModelViewWithAutoLink.class, new JobDetailsClickListenner()));


        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // The pull must travel 300 dips before onRefresh fires.
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);// in dips
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // 0 is SwipeRefreshLayout.LARGE, the bigger spinner.
        mSwipeRefreshLayout.setSize(0);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_red_light);

        // A refresh goes straight to the job, relying on the status list loaded by the first
        // chain.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadJobDetails();
                    }
                }
        );

        // Posting defers the first load to the view's message queue, so it starts after the view
        // is attached instead of inside onCreateView.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadJobStatus();
            }
        });
    }

    /**
     * Fetches the job for mJob_id with the spinner on. On success it stores the job, derives the
     * priority and status positions, then calls getJobApplicants, which builds the rows; an error
     * or a false status shows a dialog and leaves the current rows unchanged.
     */
    private void loadJobDetails() {
        mSwipeRefreshLayout.setRefreshing(true);
        mRequestJobDetailTask = new RequestJobDetailTask(mJob_id, new AsyncResponse() {
            @Override
            @SuppressWarnings("unchecked") // To suppress warning for (AsyncTaskResult<GetJobDetailResponse>) casting
            public void processFinish(Object output) {
                // The spinner is stopped before the cancel check, so it stops for every outcome.
                mSwipeRefreshLayout.setRefreshing(false);
                // The check reads the field, which holds the most recently started detail task;
                // onDetach cancels it.
                if (!mRequestJobDetailTask.isCancelled()) {
                    AsyncTaskResult<GetJobDetailResponse> resultOutput = (AsyncTaskResult<GetJobDetailResponse>) output;
                    if (resultOutput.getError() != null) {

                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {  // Job Item获取成功

                        if (!resultOutput.getResult().status) {
                            JDAlertMessage.showAlertMessage(getActivity(), resultOutput.getResult().message);
                        } else {
                            // After this the status position is looked up by id in the list loaded
                            // by loadJobStatus, and getJobApplicants runs; the rows are rebuilt
                            // only when that call succeeds, so they show the new job together with
                            // its applicants.
                            mJob = resultOutput.getResult().job;

                            /*初始化Job Priority值*/
                            int curJobPriority = (mJob.priority == null) ? 0 : Integer.parseInt(mJob.priority);
                            // Only 1 to 4 name a letter; any other number falls back to position
                            // 0. For example "3" gives 3 ("C") and "7" gives 0.
                            if ((curJobPriority >= 1) && (curJobPriority <= 4)) {
                                mSelectedPriorityIndex = curJobPriority;
                            } else {
                                mSelectedPriorityIndex = 0;
                            }

                            /*初始化Job Status值*/
                            mSelectedJobStatusIndex = findJobStatusWithId(Integer.parseInt(mJob.status));
                            /*初始化Job Applicant值*/
                            getJobApplicants();

                        }
                    }
                }
            }
        });
        mRequestJobDetailTask.execute();

    }

    /**
     * Last step of the load chain: fetches applicants for mJob_id and, on success, rebuilds every
     * section and sets a new adapter. It needs mJob already set by loadJobDetails, because
     * createJobDetailsData reads it.
     */
    private void getJobApplicants() {
        mGetJobApplicantsTask = new GetJobApplicantsTask(mSwipeRefreshLayout, mJob_id, new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                if (!mGetJobApplicantsTask.isCancelled()) {
                    AsyncTaskResult<GetJobApplicantsResponse> resultOutput = (AsyncTaskResult<GetJobApplicantsResponse>) output;
                    if (resultOutput.getError() != null) {

                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {  // 获取成功

                        if (!resultOutput.getResult().status) {
                            JDAlertMessage.showAlertMessage(getActivity(), resultOutput.getResult().message);
                        } else {
                            mApplicants = resultOutput.getResult().applicants;
                            // createJobDetailsData reads mJob, mApplicants and the selected
                            // positions set in loadJobDetails.
                            createJobDetailsData();
                            // A new adapter is needed because createJobDetailsData made a new list
                            // object, which the old adapter was never given.
                            mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mJobDetailsData, RowModelWithAutoLink.class, CommonRowModelViewWithAutoLink.class, new JobDetailsClickListenner()));
                        }
                    }
                }
            }
        });
        mGetJobApplicantsTask.execute();
    }

    /**
     * Returns the position of the first status whose id equals curStatusId, or 0 when none matches
     * or the list is empty. For example with ids 5, 9 and 12, id 9 gives 1 and id 7 gives 0.
     */
    private int findJobStatusWithId(int curStatusId) {
        int retIndex = 0;
        for (int i = 0; i < mJobStatuses.size(); i++) {
            JobStatus item = mJobStatuses.get(i);
            if (item.id == curStatusId) {
                retIndex = i;
                break;
            }
        }
        return retIndex;

    }

    /**
     * First step of the load chain: fetches the status list, refills the parallel id and name
     * lists, then calls loadJobDetails. The order matters because the job's status is matched by
     * id against this list; on failure a dialog shows and the job itself is not loaded.
     */
    private void loadJobStatus() {
        mGetJobStatusTask = new GetJobStatusTask(new AsyncResponse() {
            @Override
            @SuppressWarnings("unchecked") // To suppress warning for (AsyncTaskResult<GetJobStatusesResponse>) casting
            public void processFinish(Object output) {

                mSwipeRefreshLayout.setRefreshing(false);

                if (!mGetJobStatusTask.isCancelled()) {
                    AsyncTaskResult<GetJobStatusesResponse> resultOutput = (AsyncTaskResult<GetJobStatusesResponse>) output;
                    if (resultOutput.getError() != null) {

                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {  // 获取成功

                        if (!resultOutput.getResult().status) {
                            JDAlertMessage.showAlertMessage(getActivity(), resultOutput.getResult().message);
                        } else {
                            mJobStatuses = resultOutput.getResult().jobstatuses;
                            // Both lists are cleared before refilling, so a reload does not append
                            // duplicates and positions stay aligned with mJobStatuses.
                            mJobStatusId.clear();
                            mJobStatusValues.clear();
                            for (JobStatus item : mJobStatuses) {
                                mJobStatusId.add(item.id);
                                mJobStatusValues.add(item.name);
                            }

                            loadJobDetails();
                        }
                    }
                }
            }
        });
        mGetJobStatusTask.execute();
    }


    /**
     * Needs mJob non-null and mJob.notes, users and activities non-null. A non-empty
     * mJobStatusValues must contain mSelectedJobStatusIndex, otherwise get throws
     * IndexOutOfBoundsException. Optional
     * fields that are null get no row.
     */
    public void createJobDetailsData() {
        // A new list is made on each call, so the list held by the previous adapter is left as it
        // was.
        mJobDetailsData = new ArrayList<>();

        RecyclerViewSectionModel dm = new RecyclerViewSectionModel();
        dm.setHeaderTitle("");
        ArrayList<RowModel> singleItem = new ArrayList<RowModel>();

        RowModel item;
        // Section one holds plain text rows, each added only when its field is present, so the row
        // count varies from job to job.
        if (mJob.title != null) {
            item = new RowModelWithAutoLink("Job Title", mJob.title);
            singleItem.add(item);
        }
        if (mJob.rfqno_team != null) {
            item = new RowModelWithAutoLink("Opt. Ref.", mJob.rfqno_team);
            singleItem.add(item);
        }
        if (mJob.reference_no != null) {
            item = new RowModelWithAutoLink("JD Ref No.", mJob.reference_no);
            singleItem.add(item);
        }
        if (mJob.issue_date != null) {
            item = new RowModelWithAutoLink("Issue Date", CommonUseUtility.getDateString(mJob.issue_date,null));
            singleItem.add(item);
        }
        if (mJob.positions != null) {
            item = new RowModelWithAutoLink("Positions", "" + mJob.positions);
            singleItem.add(item);
        }
        if (mJob.company != null) {
            item = new RowModelWithAutoLink("Company", mJob.company);
            singleItem.add(item);
        }

        //Fill JobLoca
        if ((mJob.address1 != null) || (mJob.city != null) || (mJob.state != null)) {
            // The row appears when address1, city or state is set; address2 and zipcode are only
            // appended. Parts are joined with spaces, so address1 "X", city "Y" and zipcode "Z"
            // give "X Y Z".
            StringBuilder fullAddress = new StringBuilder();
            if (mJob.address1 != null) {
                fullAddress.append(mJob.address1 + " ");
            }
            if (mJob.address2 != null) {
                fullAddress.append(mJob.address2 + " ");
            }
            if (mJob.city != null) {
                fullAddress.append(mJob.city + " ");
            }
            if (mJob.state != null) {
                fullAddress.append(mJob.state + " ");
            }
            if (mJob.zipcode != null) {
                fullAddress.append(mJob.zipcode);
            }

            item = new RowModelWithAutoLink("Address", fullAddress.toString(), 3);
            singleItem.add(item);
        }
        // trim also leaves out a contact made only of spaces.
        if ((mJob.customer != null) && !mJob.customer.trim().equals("")) { // null or "" 都不添加
            item = new RowModelWithAutoLink("Contact", mJob.customer);
            singleItem.add(item);
        }
        // Shown when either bound is positive; a min of 0, a max of 50 and currency text C give "0
        // - 50 C". The pay rate row below follows the same pattern.
        if ((mJob.billmin > 0) || (mJob.billmax > 0)) {
            item = new RowModelWithAutoLink("Bill Rate", mJob.billmin + " - " + mJob.billmax + " " + mJob.billunitcurrency);
            singleItem.add(item);
        }
        if ((mJob.paymin > 0) || (mJob.paymax > 0)) {
            item = new RowModelWithAutoLink("Pay Rate", mJob.paymin + " - " + mJob.paymax + " " + mJob.payunitcurrency);
            singleItem.add(item);
        }
        dm.setAllItemsInSection(singleItem);

        mJobDetailsData.add(dm);

        /*Start of Section 2*/
        dm = new RecyclerViewSectionModel();
        dm.setHeaderTitle("");

        singleItem = new ArrayList<RowModel>();
        // Section two rows are tagged 0 to 8; the tag, not the position, selects the action in
        // JobDetailsClickListenner, so rows left out below do not shift the others.
        item = new RowModelWithAutoLink("Priority", mPrioriyValues.get(mSelectedPriorityIndex), Boolean.TRUE, 0);
        singleItem.add(item);

        // Index 0 is used when the job's status id was not found in the loaded list. An empty
        // list gives an empty value.
        item = new RowModelWithAutoLink("Job Status", mJobStatusValues.isEmpty() ? "" : mJobStatusValues.get(mSelectedJobStatusIndex), Boolean.TRUE, 1);
        singleItem.add(item);

        // Rows with empty values open another screen when tapped; their content is not shown
        // inline.
        item = new RowModelWithAutoLink("Job Description", "", Boolean.TRUE, 2);
        singleItem.add(item);


        // Remarks and submittal instructions get a row only when present, so tags 3 and 4 may be
        // absent.
        if (mJob.remarks != null) {
            item = new RowModelWithAutoLink("Remarks", "", Boolean.TRUE, 3);
            singleItem.add(item);
        }
        if (mJob.sub_instructions != null) {
            item = new RowModelWithAutoLink("Submittal Instruction", "", Boolean.TRUE, 4);
            singleItem.add(item);
        }

        // These counts come from lists inside the job, so notes, users and activities must be
        // non-null; tapping Notes fetches the notes again instead of using this list.
        item = new RowModelWithAutoLink("Notes (" + mJob.notes.size() + ")", "", Boolean.TRUE, 5);
        singleItem.add(item);

        item = new RowModelWithAutoLink("Users (" + mJob.users.size() + ")", "", Boolean.TRUE, 6);
        singleItem.add(item);

        item = new RowModelWithAutoLink("Activities (" + mJob.activities.size() + ")", "", Boolean.TRUE, 7);
        singleItem.add(item);

        // Count from the applicants load that triggered this rebuild.
        item = new RowModelWithAutoLink("Applicants (" + mApplicants.size() + ")", "", Boolean.TRUE, 8);
        singleItem.add(item);

        dm.setAllItemsInSection(singleItem);
        mJobDetailsData.add(dm);
        /*End of Section 2*/
    }


/*****   ViewHolder上Item对应的ClickListener定义   *****/


    private class JobDetailsClickListenner implements ViewEventListener<RowModel> {

        /**
         * Handles list events: only code 1006 is acted on, and then the row's tag picks the
         * action. Priority and status open single-choice dialogs; the other tags open another
         * screen, with Notes first fetching the job's notes from the server.
         */
        @Override
        public void onViewEvent(int code, RowModel item, int position, final View rowView) {
            switch (code) {
                case 1006: // row clicked
                    switch (item.getTag()) {
                        case 0: //Job Priority
                            // The pending choice starts at the current one, so pressing OK without
                            // picking leaves the two equal and no request is sent.
                            newPriorityIndex = mSelectedPriorityIndex;
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Select Job Priority")
                                    .setSingleChoiceItems(mPrioriyValues.toArray(new String[mPrioriyValues.size()]), mSelectedPriorityIndex, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            newPriorityIndex = which;
                                        }
                                    }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // A request follows only a changed choice; rowView is passed
                                    // on so that row's text can be updated in place after success.
                                    if(newPriorityIndex!=mSelectedPriorityIndex) {
                                        updatePriority(rowView);  //找到rowView即可刷新界面
                                    }
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                            break;
                        case 1: //Job Status
                            // Same flow as priority, over the status names; dialog positions line
                            // up with mJobStatusId.
                            newJobstatusIndex = mSelectedJobStatusIndex;
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Select Job Status")
                                    .setSingleChoiceItems(mJobStatusValues.toArray(new String[mJobStatusValues.size()]), mSelectedJobStatusIndex, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            newJobstatusIndex = which;
                                        }
                                    }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    if(newJobstatusIndex!=mSelectedJobStatusIndex) {
                                        updateJobStatus(rowView);
                                    }
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                            break;
                        case 2: //Job Description
                            // Unlike remarks, this row is added without a null check on the
                            // description.
                            JumpToContentViewerFragment("Job Description", mJob.description);
                            break;
                        case 3: //Remarks
                            JumpToContentViewerFragment("Remarks", mJob.remarks);
                            break;
                        case 4: //Submittal Instruction
                            JumpToContentViewerFragment("Submittal Instruction", mJob.sub_instructions);
                            break;
                        case 5: //Notes
                            // The result is checked against this task's own cancel flag. onDetach
                            // cancels this task too.
                            mGetJobNotesTask = new GetJobNotesTask(mSwipeRefreshLayout, mJob_id, new AsyncResponse() {
                                @Override
                                public void processFinish(Object output) {
                                    if (!mGetJobNotesTask.isCancelled()) {
                                        AsyncTaskResult<GetJobNotesResponse> resultOutput = (AsyncTaskResult<GetJobNotesResponse>) output;
                                        if (resultOutput.getError() != null) {

                                            JDAlertMessage.showConnectionErrorDialog(getActivity());
                                        } else {  // 获取成功

                                            if (!resultOutput.getResult().status) {
                                                JDAlertMessage.showAlertMessage(getActivity(), resultOutput.getResult().message);
                                            } else {
                                                // The freshly fetched notes are passed on, not
                                                // mJob.notes.
                                                JumpToNotesFragment(resultOutput.getResult().notes);
                                            }
                                        }
                                    }
                                }
                            });
                            mGetJobNotesTask.execute();

                            break;
                        // Users and activities use the lists already inside mJob; no request is
                        // made.
                        case 6: //Users
                            JumpToUsersFragment(mJob.users);
                            break;
                        case 7: //Activities
                            JumpToActivitiesFragment(mJob.activities);
                            break;
                        // Passes mJob and the applicants from the last load.
                        case 8: //Applicants
                            JumpToApplicantsFragment();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    // do nothing.
                    break;
            }
        }
    }

    /*****   Action递交     *****/
    //转到Applicants Fragment界面
    void JumpToApplicantsFragment() {
        // Each jump method bundles its data, replaces the content of fragment_placeholder with a
        // new fragment and adds the step to the back stack, so Back returns to this screen and
        // recreates its view, which runs the load chain again.
        Bundle args = new Bundle();
        args.putSerializable("ARG_JOB", mJob);
        args.putSerializable("ARG_APPLICANTS", mApplicants);
        ApplicantsFragment fragment1 = new ApplicantsFragment();
        fragment1.setArguments(args);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment1);
        // With a null name the entry is popped by Back or popBackStack like any unnamed entry.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    //将传过来的string在界面中显示
    void JumpToContentViewerFragment(String mTitle, String mContent) {
        Bundle args = new Bundle();
        args.putString("title", mTitle);
        args.putString("content", mContent);
        ContentViewerFragment fragment1 = new ContentViewerFragment();
        fragment1.setArguments(args);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment1);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    //转到Job Notes Fragment界面
    void JumpToNotesFragment(ArrayList<Note> notes) {
        Bundle args = new Bundle();
        args.putSerializable("notes", notes);
        NotesFragment fragment1 = new NotesFragment();
        fragment1.setArguments(args);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment1);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    //转到Job Users Fragment界面
    void JumpToUsersFragment(ArrayList<User> users) {
        // The job id goes under the same string as ARG_JOB_ID, written as a literal.
        Bundle args = new Bundle();
        args.putInt("user_type", 1);
        args.putSerializable("users", users);
        args.putString("item_job_id", mJob_id);
        UsersFragment fragment1 = new UsersFragment();
        fragment1.setArguments(args);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment1);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    //转到Job Activities Fragment界面
    void JumpToActivitiesFragment(ArrayList<Activity> activities) {
        Bundle args = new Bundle();
        args.putString("item_job_id", mJob_id);
        args.putSerializable("job", mJob);
        args.putSerializable("activitiess", activities);
        ActivitiesFragment fragment1 = new ActivitiesFragment();
        fragment1.setArguments(args);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment1);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    //添加Note到当前的Job
    void JumpToAddNoteFragment() {
        // Opened from the add menu; sends only the job id and a note type, not the job.
        Bundle args = new Bundle();
        args.putInt("note_type", 3);
        args.putString("job_id", mJob_id);

        AddNoteFragment fragment1 = new AddNoteFragment();
        fragment1.setArguments(args);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment1);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    //将当前Job中的某个Candidate Submit到当前的Job
    void JumpToSubmitCandidateToJobFragment() {
        // Opened from the add menu; the next screen gets the whole job and a jump_from value.
        Bundle args = new Bundle();
        args.putInt("jump_from", 1);
        args.putSerializable("job", mJob);
        SearchCandidateFragment fragment1 = new SearchCandidateFragment();
        fragment1.setArguments(args);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment1);
        transaction.addToBackStack(null);
        transaction.commit();
    }



    /*****   Action实现   *****/

    private void updatePriority(final View view) {

        // Asks for confirmation, then sends the pending priority for mJob_id. On success it
        // commits the position and writes the label into the tapped row's subtitle without
        // rebuilding the list; on failure a dialog shows and the old position stays.
        new AlertDialog.Builder(getActivity())
                .setTitle("Message")
                .setMessage("Do you want to change the Job Priority?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // The selection is committed once the server request succeeds. The
                        // index doubles as the priority value sent.
                        final Integer finalNewPriorityIndex = newPriorityIndex;
                        // Captured now because newPriorityIndex can change if the dialog opens
                        // again before the response arrives.
                        final String priorityValue = mPrioriyValues.get(finalNewPriorityIndex);

                        // When the task succeeds, the row text is set from priorityValue.
                        mUpdateJobPriorityTask = new UpdateJobPriorityTask(mSwipeRefreshLayout, mJob_id, finalNewPriorityIndex, new AsyncResponse() {
                            @Override
                            public void processFinish(Object output) {
                                AsyncTaskResult<UpdateJobPriorityResponse> result = (AsyncTaskResult<UpdateJobPriorityResponse>) output;
                                if (result.getError() != null) {
                                    JDAlertMessage.showConnectionErrorDialog(getActivity());
                                    return;
                                }
                                if (!result.getResult().status) {
                                    JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                                    return;
                                }
                                // Only the position and the tapped row's text change here; mJob
                                // and the section list keep the values from the last load.
                                mSelectedPriorityIndex = finalNewPriorityIndex;

                                TextView curSubTitle = (TextView) view.findViewById(R.id.tv_row_subtitle);
                                curSubTitle.setText(priorityValue);
                            }
                        });
                        mUpdateJobPriorityTask.execute();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Log.i("MY_TAG", "NO. it was a mistake.");
            }
        }).show();
    }

    private void updateJobStatus(final View view) {
        // Same confirm-and-send flow as updatePriority, for status. The request carries the
        // current status id parsed from mJob.status and the new id found in mJobStatusId at the
        // chosen position.
        new AlertDialog.Builder(getActivity())
                .setTitle("Message")
                .setMessage("Do you want to change the Job Status?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        final int finalNewJobStatusIndex = newJobstatusIndex;
                        // Id and label are read at one position because loadJobStatus filled both
                        // lists from mJobStatuses in the same pass.
                        final Integer finalNewJobStatus = mJobStatusId.get(finalNewJobStatusIndex);
                        final String statusValue = mJobStatusValues.get(finalNewJobStatusIndex);

                        mUpdateJobStatusTask = new UpdateJobStatusTask(mSwipeRefreshLayout, mJob_id,
                                Integer.parseInt(mJob.status), finalNewJobStatus, new AsyncResponse() {
                            @Override
                            public void processFinish(Object output) {
                                AsyncTaskResult<UpdateJobStatusResponse> result = (AsyncTaskResult<UpdateJobStatusResponse>) output;
                                if (result.getError() != null) {
                                    JDAlertMessage.showConnectionErrorDialog(getActivity());
                                    return;
                                }
                                if (!result.getResult().status) {
                                    JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                                    return;
                                }
                                mSelectedJobStatusIndex = finalNewJobStatusIndex;

                                // view is the row passed in from the click, so only that row's
                                // subtitle changes.
                                TextView curSubTitle = (TextView) view.findViewById(R.id.tv_row_subtitle);
                                curSubTitle.setText(statusValue);
                            }
                        });
                        mUpdateJobStatusTask.execute();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        }).show();
    }


    /*****   系统消息   *****/

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the add action to the toolbar; setHasOptionsMenu in onCreate makes this method run.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other item goes to the base class.
        boolean retVal = true;
        switch (item.getItemId()) {
            case android.R.id.home: //当使用Fragment在ActionBar中显示返回键时
                getActivity().onBackPressed();  //类似点击物理按键返回键
                break;

            case R.id.action_add:   //显示所有plus_action菜单
                // The add action opens a bottom sheet; which holds the menu item id of the chosen
                // entry and is matched against the two sheet items.
                new BottomSheet.Builder(getActivity(), R.style.BottomSheet_StyleDialog).title("Select Operations").sheet(R.menu.jobdetails_plus_action).listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case R.id.jobdetails_plus_action_addnote:
                                JumpToAddNoteFragment();
                                break;
                            case R.id.jobdetails_plus_action_submit_candidate_to_thisjob:
                                JumpToSubmitCandidateToJobFragment();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
                break;

            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    /**
     * Runs when the fragment leaves its activity; each task field is checked for null because a
     * task exists only once its step has started.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // The loading tasks are cancelled. Their processFinish callbacks then skip all UI work
        // through the isCancelled checks; a cancelled update calls back no more.
        if (mUpdateJobPriorityTask != null) {
            mUpdateJobPriorityTask.cancel(true);
        }
        if (mUpdateJobStatusTask != null) {
            mUpdateJobStatusTask.cancel(true);
        }
        if (mGetJobStatusTask != null) {
            mGetJobStatusTask.cancel(true);
        }
        if (mGetJobApplicantsTask != null) {
            mGetJobApplicantsTask.cancel(true);
        }
        if (mGetJobNotesTask != null) {
            mGetJobNotesTask.cancel(true);
        }
        if (mRequestJobDetailTask != null) {

            // The log line appears only when GlobalVariables.isDebug is set.
            if (GlobalVariables.isDebug) {
                Log.v("MY_TAG", "Cancelled job detail task");
            }
            mRequestJobDetailTask.cancel(true);
        }
    }
}
