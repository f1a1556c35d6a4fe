/*
 * Shows one job activity as a sectioned list and lets the user act on it. On creation it fetches
 * the activity by the id in its arguments, then the rejection reasons, and only then calls
 * loadData, which turns mJobActivity into RecyclerView sections and fills the note box. Every
 * later change updates mJobActivity and calls loadData again: a rejection, an undo, a saved note,
 * or an edited activity returned from a child screen. Row taps reach ItemClickListenner, which
 * acts on each row's tag. A tap either confirms and sends a web request or pushes a child fragment
 * on the back stack with this fragment as target. The home button saves the note before going
 * back.
 */
package com.priletia.jdmobile.myjob.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import android.widget.EditText;
import android.widget.TextView;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.AddRejectionResponse;
import com.priletia.androidws.GetJobActivityByIdResponse;
import com.priletia.androidws.GetRejectionReasonsResponse;
import com.priletia.androidws.JobActivity;
import com.priletia.androidws.Note;
import com.priletia.androidws.RejectionReason;
import com.priletia.androidws.UndoRejectionResponse;
import com.priletia.androidws.UpdateJobActivityNoteResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.AsyncTask.AddRejectionTask;
import com.priletia.jdmobile.myjob.AsyncTask.GetJobActivityByIdTask;
import com.priletia.jdmobile.myjob.AsyncTask.GetRejectionReasonsTask;
import com.priletia.jdmobile.myjob.AsyncTask.UndoRejectionTask;
import com.priletia.jdmobile.myjob.AsyncTask.UpdateJobActivityNoteTask;
import com.priletia.jdmobile.myjob.view.CommonRowModelView;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;

/**
 * Keeps mJobActivity as the one copy of the activity that every action edits and that loadData
 * renders; rows are rebuilt from it rather than updated in place.
 */
public class JobActivityDetailFragment extends Fragment {
    private GetJobActivityByIdTask mGetJobActivityByIdTask;
    private String mJobActivityId;
    /**
     * Null until the first fetch succeeds; onActivityResult replaces it wholesale with the copy a
     * child screen sends back.
     */
    public JobActivity mJobActivity;

    private RecyclerView mRecyclerView;
    /**
     * A new list on each loadData call, holding sections that each hold RowModel rows.
     */
    private ArrayList<RecyclerViewSectionModel> mJobActivityDetailsModelData;

    private GetRejectionReasonsTask mGetRejectionReasonsTask;
    /**
     * Starts empty so the size check in clickRejectSubmittalItem works before, or without, a
     * successful reasons fetch.
     */
    private ArrayList<RejectionReason> mRejectionReasons = new ArrayList<>();

    private AddRejectionTask mAddRejectionTask;
    private UndoRejectionTask mUndoRejectionTask;

    /**
     * Shown only while the activity and the rejection reasons are being fetched.
     */
    private KProgressHUD progressHUD;

    // note
    private EditText etNote;
    private UpdateJobActivityNoteTask mUpdateJobActivityNoteTask;

    /**
     * Argument key under which the caller puts the activity id as a String.
     */
    public static final String ARG_JOB_ACTIVITY_ID = "job_activity_id";

    public JobActivityDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets this fragment receive onOptionsItemSelected for the toolbar's home button.
        setHasOptionsMenu(true);

        // Must exist before loadJobActivityById below, which shows it at once.
        progressHUD = JDAlertMessage.createProgressHUD(getActivity());

        // Without this key nothing is loaded and mJobActivity stays null, so every row tap would
        // fail on it and the home button saves no note. getArguments() itself must be non-null here.
        if (getArguments().containsKey(ARG_JOB_ACTIVITY_ID)) {

            mJobActivityId = getArguments().getString(ARG_JOB_ACTIVITY_ID);
            loadJobActivityById();
        }
    }

    /**
     * First step of the load chain. It shows the HUD, fetches by mJobActivityId, and on success
     * stores the activity and moves on to the reasons. On a connection error or a false status it
     * only shows an alert, so loadData is not reached and the list stays unfilled.
     */
    private void loadJobActivityById() {
        progressHUD.show();
        mGetJobActivityByIdTask = new GetJobActivityByIdTask(mJobActivityId,new AsyncResponse(){
            @Override
            public void processFinish(Object obj){
                progressHUD.dismiss();
                // A cancelled task's result is ignored, though the HUD is still dismissed above.
                if (!mGetJobActivityByIdTask.isCancelled()){
                    AsyncTaskResult<GetJobActivityByIdResponse> result = (AsyncTaskResult<GetJobActivityByIdResponse>) obj;
                    if (result.getError() != null){
                        JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    }
                    else{
                        // A false status means the service answered but refused; its message is
                        // shown as is.
                        if (!result.getResult().status){

                            JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                        }
                        else{
                            // Stored before the reasons load so loadData, which that step calls,
                            // has it.
                            mJobActivity = result.getResult().activity;

                            // load rejection reasons
                            loadRejectionReasons();
                        }
                    }
                }
            }
        });
        mGetJobActivityByIdTask.execute();
    }

    // load rejection reasons
    public void loadRejectionReasons(){
        // Second step of the load chain. loadData runs on every outcome, so the details show even
        // when the reasons fail. In that case mRejectionReasons keeps its earlier content, empty
        // at first, and rejecting skips the reason picker.
        progressHUD.show();
        mGetRejectionReasonsTask = new GetRejectionReasonsTask(new AsyncResponse(){
            @Override
            public void processFinish(Object obj){
                progressHUD.dismiss();

                AsyncTaskResult<GetRejectionReasonsResponse> result = (AsyncTaskResult<GetRejectionReasonsResponse>) obj;
                if (result.getError() != null){
                    JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    loadData();
                }
                else{

                    if (!result.getResult().status){

                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                        loadData();
                    }
                    else{
                        mRejectionReasons = result.getResult().reasons;

                        loadData();
                    }
                }
            }
        });
        mGetRejectionReasonsTask.execute();
    }

    /**
     * Rebuilds all sections from mJobActivity and installs a new adapter. It needs mJobActivity
     * non-null and the views from onCreateView, since it reads mRecyclerView and etNote. Section
     * order is people, rejection (only when rejected), submittal with the reject or undo action,
     * interview, hire, then pay and bill rates. Rows built with a fourth argument carry the tag
     * ItemClickListenner acts on.
     */
    void loadData(){

        mJobActivityDetailsModelData = new ArrayList<>();

        ArrayList<RowModel> rowDataList = new ArrayList<>();
        // Needs a candidate on the activity; tag 0 makes the name open the candidate's own detail
        // screen.
        RowModel rowData = new RowModel(mJobActivity.candidate.firstname + " " + mJobActivity.candidate.lastname, "", true, 0);
        rowDataList.add(rowData);

        // Recruiter and P.Sales rows appear only when set, with first and last name joined by a
        // space.
        if (mJobActivity.recruiter != null){
            rowData = new RowModel("Recruited By", mJobActivity.recruiter.firstname + " " + mJobActivity.recruiter.lastname, false);
            rowDataList.add(rowData);
        }

        if (mJobActivity.customer != null){
            String customerName = "";

            // Either name part may be null: with firstname "Ann" and lastname null the value is
            // "Ann", and with both null it stays empty.
            if (mJobActivity.customer.firstname != null && mJobActivity.customer.lastname != null)
                customerName = mJobActivity.customer.firstname + " " + mJobActivity.customer.lastname;
            else if (mJobActivity.customer.firstname != null)
                customerName = mJobActivity.customer.firstname;
            else if (mJobActivity.customer.lastname != null)
                customerName = mJobActivity.customer.lastname;

            rowData = new RowModel("Submit To", customerName, false);
            rowDataList.add(rowData);
        }

        if (mJobActivity.pSales != null){
            rowData = new RowModel("P.Sales", mJobActivity.pSales.firstname + " " + mJobActivity.pSales.lastname, false);
            rowDataList.add(rowData);
        }

        // show position type
        if (mJobActivity.positionType != null){
            rowData = new RowModel("Position Type", mJobActivity.positionType, false);
            rowDataList.add(rowData);
        }


        // Every section gets an empty header title, so sections are set apart only by grouping.
        RecyclerViewSectionModel dm = new RecyclerViewSectionModel();
        dm.setHeaderTitle("");

        dm.setAllItemsInSection(rowDataList);


        // A fresh list after each section keeps rows from running into the next one. The sections
        // skipped below add no rows, so the list is still empty when the next section starts.
        rowDataList = new ArrayList<>();

        mJobActivityDetailsModelData.add(dm);

        // This section exists only for a rejected activity; its reason row shows even without a
        // reason object, with an empty value.
        if (mJobActivity.dateRejection != null) {
            rowData = new RowModel("Rejected On", CommonUseUtility.getDateTimeString(mJobActivity.dateRejection, mJobActivity.RejectionTimezone), false);
            rowDataList.add(rowData);

            if (mJobActivity.RejectionReason != null) {
                rowData = new RowModel("Reject Reason", mJobActivity.RejectionReason.reason, false);
                rowDataList.add(rowData);
            }
            else{
                rowData = new RowModel("Reject Reason", "", false);
                rowDataList.add(rowData);
            }

            dm = new RecyclerViewSectionModel();
            dm.setHeaderTitle("");

            dm.setAllItemsInSection(rowDataList);

            rowDataList = new ArrayList<>();

            mJobActivityDetailsModelData.add(dm);
        }

        // The submittal row is always added, empty when there is no submittal date, so this
        // section is never empty.
        if (mJobActivity.dateSubmittal != null) {
            rowData = new RowModel("Submittal", CommonUseUtility.getDateTimeString(mJobActivity.dateSubmittal, mJobActivity.SubmittalTimezone), false);
            rowDataList.add(rowData);
        }
        else{
            rowData = new RowModel("Submittal", "", false);
            rowDataList.add(rowData);
        }

        // Once hired there is neither a reject nor an undo action. Otherwise a rejected activity
        // offers Undo Rejection (tag 1) and any other offers Reject submittal (tag 2). A
        // successful undo nulls dateRejection, which flips this choice on the next loadData.
        if (mJobActivity.dateHire == null) {
            if (mJobActivity.dateRejection != null){
                rowData = new RowModel("Undo Rejection", "", true, 1);
                rowDataList.add(rowData);
            }
            else{
                rowData = new RowModel("Reject submittal", "", true, 2);
                rowDataList.add(rowData);
            }
        }

        dm = new RecyclerViewSectionModel();
        dm.setHeaderTitle("");

        dm.setAllItemsInSection(rowDataList);

        rowDataList = new ArrayList<>();

        mJobActivityDetailsModelData.add(dm);


        // An internal activity with no interview gets no interview row and, by the check below, no
        // section. A non-internal one gets an empty row that can still be tapped to add an
        // interview.
        if (mJobActivity.dateInterview != null) {
            rowData = new RowModel("Interview", CommonUseUtility.getDateTimeString(mJobActivity.dateInterview, mJobActivity.InterviewTimezone), true, 3);
            rowDataList.add(rowData);
        }
        else{
            if (mJobActivity.isInternal == false){
                rowData = new RowModel("Interview", "", true, 3);
                rowDataList.add(rowData);
            }
        }
        if (mJobActivity.isInternal == false || mJobActivity.dateInterview != null){
            dm = new RecyclerViewSectionModel();
            dm.setHeaderTitle("");

            dm.setAllItemsInSection(rowDataList);

            rowDataList = new ArrayList<>();

            mJobActivityDetailsModelData.add(dm);
        }


        // With an end date the value is a range of two dates, both formatted with HireTimezone and
        // without time; without one it is the hire date and time.
        if (mJobActivity.dateHire != null) {
            if (mJobActivity.dateEnd != null){
                rowData = new RowModel("Hire", CommonUseUtility.getDateString(mJobActivity.dateHire, mJobActivity.HireTimezone)
                        + " - " + CommonUseUtility.getDateString(mJobActivity.dateEnd, mJobActivity.HireTimezone), true, 4);
                rowDataList.add(rowData);
            }
            else{
                rowData = new RowModel("Hire", CommonUseUtility.getDateTimeString(mJobActivity.dateHire, mJobActivity.HireTimezone), true, 4);
                rowDataList.add(rowData);
            }
        }
        else{
            // Same rule as the interview section: internal and not hired means no hire row and no
            // hire section.
            if (mJobActivity.isInternal == false){
                rowData = new RowModel("Hire", "", true, 4);
                rowDataList.add(rowData);
            }
        }
        if (mJobActivity.dateHire != null || mJobActivity.isInternal == false){
            dm = new RecyclerViewSectionModel();
            dm.setHeaderTitle("");

            dm.setAllItemsInSection(rowDataList);

            rowDataList = new ArrayList<>();

            mJobActivityDetailsModelData.add(dm);
        }

        // A negative rate shows an empty value. Otherwise it reads rate, space, currency, slash,
        // unit: with payRateCurrency null and payRateUnit "hr" the text ends in " $/hr", as a null
        // currency falls back to "$".
        if (mJobActivity.payRate >= 0) {
            rowData = new RowModel("Pay Rate",
                    mJobActivity.payRate.toString() + " " + (mJobActivity.payRateCurrency == null? "$" : mJobActivity.payRateCurrency)
                            + "/" + mJobActivity.payRateUnit,
                    true, 5);
            rowDataList.add(rowData);
        }
        else{
            rowData = new RowModel("Pay Rate", "", true, 5);
            rowDataList.add(rowData);
        }

        // Same format and fallback for the bill rate, under tag 6.
        if (mJobActivity.billRate >= 0) {
            rowData = new RowModel("Bill Rate",
                    mJobActivity.billRate.toString() + " " + (mJobActivity.billRateCurrency == null? "$" : mJobActivity.billRateCurrency)
                            + "/" + mJobActivity.billRateUnit,
                    true, 6);
            rowDataList.add(rowData);
        }
        else{
            rowData = new RowModel("Bill Rate", "", true, 6);
            rowDataList.add(rowData);
        }

        dm = new RecyclerViewSectionModel();
        dm.setHeaderTitle("");

        dm.setAllItemsInSection(rowDataList);

        mJobActivityDetailsModelData.add(dm);

        // loadData is what makes the note box visible, so it appears only once an activity is
        // shown.
        etNote.setVisibility(View.VISIBLE);


        // A null note leaves whatever text the box already holds.
        if (mJobActivity.note != null) {
            etNote.setText(mJobActivity.note.content);
        }

        // A new adapter with a new listener replaces the old rows entirely.
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mJobActivityDetailsModelData, RowModel.class, CommonRowModelView.class, new ItemClickListenner()));
    }

    /**
     * Sets up the toolbar, the permission check and the list. When the fragment returns from the
     * back stack its fields survive while the view is rebuilt, so an already loaded activity is
     * drawn again through loadData. On first creation the fetch started in onCreate calls loadData
     * when it finishes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_job_activity_detail, container, false);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        // Enables the home arrow, which onOptionsItemSelected treats as save-and-back.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);


        TextView tv = (TextView)rootView.findViewById(R.id.toolbar_title);
        tv.setText("Activity Details");

        // usertype is compared as a double against the two restricted permission levels; a user at
        // either level gets an alert and is sent back.
        if (GlobalVariables.usertype != null &&
                (GlobalVariables.usertype.doubleValue() == GlobalVariables.PERMISSION_CANDIDATE_ONLY
                        || GlobalVariables.usertype.doubleValue() == GlobalVariables.PERMISSION_MANAGE_TIMESHEET_ONLY)) {

            JDAlertMessage.showAlertMessage(getActivity(), "PrileTia", "You don't have permission to access this part");

            // move to previous fragment
            getActivity().onBackPressed();
        }


        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Set before any data exists; loadData replaces this adapter once the activity is
        // available.
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mJobActivityDetailsModelData, RowModel.class, CommonRowModelView.class, new ItemClickListenner()));


        // Must be found before loadData below, which writes into it.
        etNote = (EditText)rootView.findViewById(R.id.et_note);
        if (mJobActivity != null) loadData();

        return rootView;
    }

    /**
     * Opens the candidate detail screen for this activity's candidate; addToBackStack lets back
     * return here.
     */
    private void clickCandidateItem(){
        Bundle args = new Bundle();
        args.putSerializable("item_candid", mJobActivity.candidate.candid);

        CandidateDetailFragment candidateDetailFragment = new CandidateDetailFragment();
        candidateDetailFragment.setArguments(args);

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_placeholder, candidateDetailFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Two paths lead to the same request. A non-internal activity with loaded reasons first asks
     * for a reason, then asks for confirmation; any other asks for confirmation only and sends an
     * empty RejectionReason. In both, the reason and the current time are written into
     * mJobActivity before executeAddRejectionTask sends the whole activity.
     */
    private void clickRejectSubmittalItem(){

        if (mJobActivity.isInternal == false && mRejectionReasons.size() != 0){

            // The labels are built in the same order as mRejectionReasons, so the picked index
            // selects the matching reason object.
            ArrayList<String> rejectionReasonArrayList = new ArrayList<>();
            for (RejectionReason rejectionReason : mRejectionReasons)
                rejectionReasonArrayList.add(rejectionReason.reason);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            String[] rejectionReasonArray = new String[rejectionReasonArrayList.size()];
            rejectionReasonArray = rejectionReasonArrayList.toArray(rejectionReasonArray);

            builder.setTitle("Choose Rejection Reason")
                    .setItems(rejectionReasonArray, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichreason) {

                            // Held in a final local for the nested confirm listener.
                            final int rejectionReasonIndex = whichreason;

                            new android.app.AlertDialog.Builder(getActivity())
                                    .setTitle("Warning!")
                                    .setMessage("Are you sure you want to reject this submittal?")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Choosing Cancel on the confirm dialog leaves
                                            // mJobActivity untouched.
                                            com.priletia.androidws.RejectionReason rejectionReason = mRejectionReasons.get(rejectionReasonIndex);
                                            mJobActivity.RejectionReason = rejectionReason;
                                            mJobActivity.dateRejection = new DateTime();
                                            executeAddRejectionTask();
                                        }
                                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    Log.i("MY_TAG", "NO. it was a mistake.");
                                }
                            })
                                    .show();

                        }
                    }).setCancelable(true);

            builder.show();
        }
        else{
            new android.app.AlertDialog.Builder(getActivity())
                    .setTitle("Warning!")
                    .setMessage("Are you sure you want to reject this submittal?")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // A blank reason object is sent when no reason list is offered.
                            mJobActivity.RejectionReason = new com.priletia.androidws.RejectionReason();
                            mJobActivity.dateRejection = new DateTime();
                            executeAddRejectionTask();
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    Log.i("MY_TAG", "NO. it was a mistake.");
                }
            })
                    .show();
        }
    }

    /**
     * Sends mJobActivity as the caller edited it. On success loadData adds the Rejected On section
     * and swaps the reject row for Undo Rejection; on an error or false status only an alert is
     * shown.
     */
    private void executeAddRejectionTask(){
        mAddRejectionTask = new AddRejectionTask(mJobActivity,new AsyncResponse(){
            @Override
            public void processFinish(Object obj){

                AsyncTaskResult<AddRejectionResponse> result = (AsyncTaskResult<AddRejectionResponse>) obj;
                if (result.getError() != null){
                    JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                }
                else{

                    if (!result.getResult().status){

                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                    }
                    else{
                        // show rejection date
                        loadData();
                        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mJobActivityDetailsModelData, RowModel.class, CommonRowModelView.class, new ItemClickListenner()));
                    }
                }

            }
        });
        mAddRejectionTask.execute();
    }

    /**
     * Asks for confirmation, then sends the activity to the undo service. Only on success is
     * dateRejection cleared locally, which removes the rejection section and brings back Reject
     * submittal.
     */
    private void clickUndoRejectionItem(){

        new AlertDialog.Builder(getActivity())
                .setTitle("Warning!")
                .setMessage("Are you sure you want to undo this rejection?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        mUndoRejectionTask = new UndoRejectionTask(mJobActivity, new AsyncResponse(){
                            @Override
                            public void processFinish(Object obj){

                                AsyncTaskResult<UndoRejectionResponse> result = (AsyncTaskResult<UndoRejectionResponse>) obj;
                                if (result.getError() != null){
                                    JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                                }
                                else{

                                    if (!result.getResult().status){

                                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                                    }
                                    else{
                                        mJobActivity.dateRejection = null;
                                        loadData();
                                        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mJobActivityDetailsModelData, RowModel.class, CommonRowModelView.class, new ItemClickListenner()));
                                    }
                                }

                            }
                        });
                        mUndoRejectionTask.execute();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Log.i("MY_TAG", "NO. it was a mistake.");
            }
        })
                .show();
    }

    /**
     * Passes the whole activity; request code 1011 is what onActivityResult checks before reading
     * the edited activity back under "job_activity".
     */
    private void clickInterviewItem(){

        Bundle args = new Bundle();
        args.putSerializable("job_activity", mJobActivity);

        InterviewFragment interviewFragment = new InterviewFragment();
        interviewFragment.setTargetFragment(this, 1011);
        interviewFragment.setArguments(args);

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_placeholder, interviewFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Same flow as the interview screen, with request code 1012 for the hire branch of
     * onActivityResult.
     */
    private void clickHireItem(){
        Bundle args = new Bundle();
        args.putSerializable("job_activity", mJobActivity);

        HireFragment hireFragment = new HireFragment();
        hireFragment.setTargetFragment(this, 1012);
        hireFragment.setArguments(args);

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_placeholder, hireFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Pay and bill open the same PayInfoFragment. jump_from 2 here and 3 in clickBillRateItem,
     * plus request codes 1001 and 1002, tell the two uses apart. The activity goes under
     * "jobactivity", the key onActivityResult reads back.
     */
    private void clickPayRateItem(){
        Bundle args = new Bundle();
        args.putInt("jump_from", 2); // update from activity detail
        args.putSerializable("jobactivity", mJobActivity);

        PayInfoFragment payInfoFragment = new PayInfoFragment();
        payInfoFragment.setTargetFragment(this, 1001);
        payInfoFragment.setArguments(args);

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_placeholder, payInfoFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void clickBillRateItem(){
        Bundle args = new Bundle();
        args.putInt("jump_from", 3); // update from activity detail
        args.putSerializable("jobactivity", mJobActivity);

        PayInfoFragment payInfoFragment = new PayInfoFragment();
        payInfoFragment.setTargetFragment(this, 1002);
        payInfoFragment.setArguments(args);

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_placeholder, payInfoFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Maps a tapped row to its action by the row's tag: 0 candidate, 1 undo, 2 reject, 3
     * interview, 4 hire, 5 pay rate, 6 bill rate.
     */
    private class ItemClickListenner implements ViewEventListener<RowModel> {

        @Override
        public void onViewEvent(int action, RowModel item, int position, View view) {
            // Only events with action 1006 are handled; any other action, or a tag outside 0 to 6,
            // does nothing.
            if(action == 1006) {

                int tag = item.getTag();
                switch (tag){
                    case 0:
                        clickCandidateItem();
                        break;
                    case 1:
                        clickUndoRejectionItem();
                        break;
                    case 2:
                        clickRejectSubmittalItem();
                        break;
                    case 3:
                        clickInterviewItem();
                        break;
                    case 4:
                        clickHireItem();
                        break;
                    case 5:
                        clickPayRateItem();
                        break;
                    case 6:
                        clickBillRateItem();
                        break;
                }

            }
        }
    }

    /**
     * The home button saves the note, hides the keyboard, goes back, and returns true to mark the
     * item handled; other items get the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean bSuccess = false;

        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // Runs before onBackPressed so getActivity() and etNote still belong to this
                // screen when saveNote reads them.
                saveNote();
                CommonUseUtility.dismissKeyboard(getActivity());
                getActivity().onBackPressed();
                bSuccess = true;
                break;
            default:
                bSuccess = super.onOptionsItemSelected(item);
        }
        return bSuccess;
    }

    private void saveNote(){
        // Nothing is shown, so nothing is saved, when the activity never loaded.
        if (mJobActivity == null) {
            return;
        }
        // The reply comes after the pop, so it is handled with the activity the screen was in.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        String strNote = etNote.getText().toString().trim();

        // The request is skipped when there is no note and the text is empty. It is also skipped
        // when a note exists and the text equals its content, which counts as unchanged.
        // Clearing an existing note sends an empty note.
        if (mJobActivity.note == null && strNote.length() == 0
                || mJobActivity.note != null && strNote.equals(mJobActivity.note.content)){
            return;
        }

        // A new note with the current time replaces the old one. It is set on mJobActivity before
        // the request so loadData and later screens see it.
        Note note = new Note();
        note.date = new DateTime();
        note.content = strNote;

        mJobActivity.note = note;

        // Only the activity id and the note are sent, not the whole activity.
        mUpdateJobActivityNoteTask = new UpdateJobActivityNoteTask(mJobActivity.id, mJobActivity.note,new AsyncResponse(){
            @Override
            public void processFinish(Object obj){

                AsyncTaskResult<UpdateJobActivityNoteResponse> result = (AsyncTaskResult<UpdateJobActivityNoteResponse>) obj;
                if (result.getError() != null){
                    JDAlertMessage.showAlertMessage(activity, activity.getString(R.string.title_connection_problem), activity.getString(R.string.err_connection_problem));
                }
                else{

                    if (!result.getResult().status){

                        JDAlertMessage.showAlertMessage(activity, result.getResult().message);
                    }
                    else{
                        loadData();
                        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(activity, mJobActivityDetailsModelData, RowModel.class, CommonRowModelView.class, new ItemClickListenner()));
                    }
                }

            }
        });
        mUpdateJobActivityNoteTask.execute();
    }

    /**
     * Takes back the edited activity from a child screen. Each branch needs both the request code
     * this fragment set and that screen's RESULT_CODE. The activity comes inside the "bundle"
     * extra, under "jobactivity" from PayInfoFragment and "job_activity" from the interview and
     * hire screens. Any other pair is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 &&
                resultCode == PayInfoFragment.RESULT_CODE){

            Bundle bundle = data.getBundleExtra("bundle");
            // The returned copy replaces the whole object, then the list is rebuilt from it.
            mJobActivity = (JobActivity) bundle.getSerializable("jobactivity");

            loadData();

            mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mJobActivityDetailsModelData, RowModel.class, CommonRowModelView.class, new ItemClickListenner()));
        }
        else if (requestCode == 1002 &&
                resultCode == PayInfoFragment.RESULT_CODE){

            Bundle bundle = data.getBundleExtra("bundle");
            mJobActivity = (JobActivity) bundle.getSerializable("jobactivity");

            loadData();

            mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mJobActivityDetailsModelData, RowModel.class, CommonRowModelView.class, new ItemClickListenner()));
        }
        else if (requestCode == 1011 &&
                resultCode == InterviewFragment.RESULT_CODE){
            Bundle bundle = data.getBundleExtra("bundle");
            mJobActivity = (JobActivity) bundle.getSerializable("job_activity");

            loadData();

            mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mJobActivityDetailsModelData, RowModel.class, CommonRowModelView.class, new ItemClickListenner()));
        }
        else if (requestCode == 1012 &&
                resultCode == HireFragment.RESULT_CODE){
            Bundle bundle = data.getBundleExtra("bundle");
            mJobActivity = (JobActivity) bundle.getSerializable("job_activity");

            loadData();

            mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mJobActivityDetailsModelData, RowModel.class, CommonRowModelView.class, new ItemClickListenner()));
        }
    }
}
