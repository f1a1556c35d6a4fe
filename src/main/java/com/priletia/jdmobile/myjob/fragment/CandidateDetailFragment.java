/*
 * Shows one candidate's details as a sectioned list and sends taps on its rows to calls, texts and
 * detail screens. Each time the view is created, and on each swipe-to-refresh,
 * loadCandidateDetails runs a chain of background tasks: the candidate, then its notes, then its
 * activities, then its tasks. Each task is started from the callback of the one before it, and
 * only the last step builds the rows and installs a new adapter. The candidate, its tasks and the
 * row list are fields shared by the loader, the row click listener and the options menu. Those
 * handlers therefore act on the last completed load. Every task is kept in a field, so
 * onDestroyView can cancel it and each callback can drop its result once it has been cancelled.
 */
package com.priletia.jdmobile.myjob.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.Candidate;
import com.priletia.androidws.GetCandidateActivitiesResponse;
import com.priletia.androidws.GetCandidateByIdResponse;
import com.priletia.androidws.GetCandidateLatestResumeResponse;
import com.priletia.androidws.GetCandidateNotesResponse;
import com.priletia.androidws.Resume;
import com.priletia.androidws.SearchTasksResponse;
import com.priletia.androidws.Task;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.event.fragment.CreateEventFragment;
import com.priletia.jdmobile.message.activity.ChatActivity;
import com.priletia.jdmobile.message.activity.PhoneNumbersActivity;
import com.priletia.jdmobile.myjob.AsyncTask.GetCandidateActivitiesTask;
import com.priletia.jdmobile.myjob.AsyncTask.GetCandidateByIdTask;
import com.priletia.jdmobile.myjob.AsyncTask.GetCandidateLatestResumeTask;
import com.priletia.jdmobile.myjob.AsyncTask.GetCandidateNotesTask;
import com.priletia.jdmobile.myjob.model.RowModelWithAutoLink;
import com.priletia.jdmobile.myjob.view.CommonRowModelViewWithAutoLink;
import com.priletia.jdmobile.task.asynctask.SearchTasksAsyncTask;
import com.priletia.jdmobile.task.fragment.CreateTaskFragment;
import com.priletia.jdmobile.task.fragment.TasksInAWeekFragment;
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
 * Row taps are matched by the integer tag carried in each row model. Every screen it opens
 * replaces the shared fragment_placeholder container and is added to the back stack. Pressing back
 * destroys that screen and recreates this view, which runs a fresh load.
 */
public class CandidateDetailFragment extends Fragment {


    /**
     * Request code passed with the CALL_PHONE permission request. The request is made on the
     * hosting activity, so the result goes to that activity.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1234;
    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    public static final String ARG_CANDID = "item_candid";

    /**
     * Candidate id taken from the fragment arguments. It is sent to the id, notes, activities and
     * resume tasks, and it is the id passed to the add-note screen.
     */
    private String mCand_Id;
    /**
     * Set only after the id, notes and activities calls have all succeeded, so it is either null
     * or a candidate with Notes and Activities filled in. createCandidateDetailsData and the menu
     * handler both check it for null.
     */
    private Candidate mCandidate;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Rebuilt from scratch by createCandidateDetailsData. It stays null until the first successful
     * load, because nothing else assigns it.
     */
    private ArrayList<RecyclerViewSectionModel> mCandidateDetailData;
    /**
     * Tasks from the last successful search. createCandidateDetailsData reads it for the task
     * count, and clickTasksItem passes it on.
     */
    private ArrayList<Task> mTasks;
    /**
     * Built once per view in onCreateView. It is shown only while the latest-resume request runs,
     * and it is dismissed in onDestroyView.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Each task field holds the most recent instance, so cancellation in onDestroyView reaches the
     * request that is currently in flight. Each callback checks its own field's isCancelled before
     * it touches the UI.
     */
    private GetCandidateByIdTask mGetCandidateByIdTask;
    private GetCandidateNotesTask mGetCandidateNotesTask;
    private GetCandidateActivitiesTask mGetCandidateActivitiesTask;
    private GetCandidateLatestResumeTask mGetCandidateLatestResumeTask;
    private SearchTasksAsyncTask mSearchTasksAsyncTask;

    /**
     * Turns row events into actions by tag. The rows built with four arguments in
     * createCandidateDetailsData carry these tags: 1 Notes, 2 Attributes, 3 Activities, 4 Latest
     * Resume, 5 Tasks, 6 cell phone, and 7 home, work or fax phone.
     */
    private class ItemClickListenner implements ViewEventListener<RowModel>{

        @Override
        public void onViewEvent(int eventType, RowModel item, int position, View target) {
            if(eventType == 1006){
                int type = item.getTag();
                switch (type){
                    case 1:
                        clickNotesItem();
                        break;
                    case 2:
                        clickAttributesItem();
                        break;
                    case 3:
                        clickActivitiesItem();
                        break;
                    case 4:
                        clickLastestResumeItem();
                        break;
                    case 5:
                        clickTasksItem();
                        break;
                    case 6:
                        // The cell-phone row offers a choice between calling and texting. For this
                        // row, item.getInfo() holds the number.
                        clickPhoneItem(item.getInfo());
                        break;
                    case 7:
                        // Without CALL_PHONE permission, this tap only requests the permission and
                        // does not place the call. The user must tap again once permission is
                        // granted.
                        if(ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED)
                            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        else{
                            String phone = item.getInfo();
                            // Home, work and fax numbers skip the call-or-text choice and go
                            // straight to a confirmation dialog.
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                            alertDialogBuilder.setTitle("PrileTia");
                            alertDialogBuilder.setMessage("Call " +phone + "?").setNegativeButton("Cancel",
                                    new DialogInterface.OnClickListener() {
                                        // Cancel only closes the dialog.
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    }).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reads the number from the row again rather than reusing the
                                    // phone local. Both come from the same item.getInfo().
                                    executeCall(item.getInfo());
                                }
                            });
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setHasOptionsMenu makes the framework call onCreateOptionsMenu, which adds the add
        // action handled in onOptionsItemSelected.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() must not be null here. If the key is absent, mCand_Id stays null and is
        // still passed to every load task.
        if (getArguments().containsKey(ARG_CANDID)) {
            mCand_Id = getArguments().getString(ARG_CANDID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_candidate_detail, container, false);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The fragment installs its own layout toolbar as the activity's action bar, so the
        // activity must be an AppCompatActivity. The up arrow is then reported as
        // android.R.id.home in onOptionsItemSelected.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView toolbar_title = (TextView)rootView.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Candidate Details");

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // On the first creation, mCandidateDetailData is still null. After a return from the back
        // stack, it holds the previous load's list. Either way, loadTasks replaces this adapter
        // once fresh data arrives.
        CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(getActivity(), mCandidateDetailData, RowModelWithAutoLink.class, CommonRowModelViewWithAutoLink.class,  new ItemClickListenner());
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the whole four-step chain and rebuilds every row.
                loadCandidateDetails();

            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_light );
        // Posting defers the first load until the layout has been attached and laid out. That way
        // the refresh indicator turned on inside loadCandidateDetails is drawn.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadCandidateDetails();
            }
        });

        // Created on each view creation. onDestroyView dismisses it, so it does not outlive the
        // view.
        mProgressDialog = JDAlertMessage.createProgressDialog(getActivity(), "PrileTia", "Loading...");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling each task here means any callback that arrives later finds isCancelled() true
        // and skips its UI work. Without this, callbacks could touch views and a detached activity
        // after the view is gone.
        if(mGetCandidateByIdTask != null) mGetCandidateByIdTask.cancel(true);
        if(mGetCandidateNotesTask != null) mGetCandidateNotesTask.cancel(true);
        if(mGetCandidateActivitiesTask != null) mGetCandidateActivitiesTask.cancel(true);
        if(mSearchTasksAsyncTask != null) mSearchTasksAsyncTask.cancel(true);
        if(mGetCandidateLatestResumeTask != null) mGetCandidateLatestResumeTask.cancel(true);
        // Dismissing before super.onDestroyView keeps a resume request's dialog from staying on
        // screen past this view.
        mProgressDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Runs one step at a time. Each step starts the next only when its result has no error and a
     * true status. On a connection error, the step stops the refresh indicator and shows a generic
     * connection alert. On a false status, it shows the server's message instead. A failure at any
     * step leaves mCandidate and the list unchanged, and a later step never starts.
     */
    void loadCandidateDetails(){
        mSwipeRefreshLayout.setRefreshing(true);
        mGetCandidateByIdTask = new GetCandidateByIdTask(mCand_Id, new AsyncResponse(){
            @Override
            public void processFinish(Object output){
                if(!mGetCandidateByIdTask.isCancelled()){
                    // The result wraps either an exception-like error or the service response. The
                    // error is checked first, because getResult() is only meaningful when there is
                    // no error.
                    AsyncTaskResult<GetCandidateByIdResponse> ret = (AsyncTaskResult<GetCandidateByIdResponse>)output;
                    if(ret.getError() != null){
                        mSwipeRefreshLayout.setRefreshing(false);
                        JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    }else{
                        if(!ret.getResult().status){
                            mSwipeRefreshLayout.setRefreshing(false);
                            JDAlertMessage.showAlertMessage(getActivity(), ret.getResult().message);
                        }else{
                            // The new candidate replaces mCandidate only after notes and
                            // activities arrive. The later steps write Notes and Activities into
                            // this same object, and createCandidateDetailsData reads all three.
                            final Candidate candidate = ret.getResult().candidate;
                            // Notes and activities are fetched with mCand_Id, the requested id,
                            // not with the id inside the returned candidate.
                            mGetCandidateNotesTask = new GetCandidateNotesTask(mCand_Id, new AsyncResponse(){
                                @Override
                                public void processFinish(Object output){
                                    if(!mGetCandidateNotesTask.isCancelled()){
                                        // This ret shadows the outer ret inside this callback, so
                                        // the outer response cannot be reached from here.
                                        AsyncTaskResult<GetCandidateNotesResponse> ret = (AsyncTaskResult<GetCandidateNotesResponse>)output;
                                        if(ret.getError() != null){
                                            mSwipeRefreshLayout.setRefreshing(false);
                                            JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                                        }else{
                                            if(!ret.getResult().status){
                                                mSwipeRefreshLayout.setRefreshing(false);
                                                JDAlertMessage.showAlertMessage(getActivity(), ret.getResult().message);
                                            }else{
                                                candidate.Notes = ret.getResult().notes;
                                                mGetCandidateActivitiesTask = new GetCandidateActivitiesTask(mCand_Id, new AsyncResponse(){
                                                    @Override
                                                    public void processFinish(Object output){
                                                        if(!mGetCandidateActivitiesTask.isCancelled()){
                                                            AsyncTaskResult<GetCandidateActivitiesResponse> ret = (AsyncTaskResult<GetCandidateActivitiesResponse>)output;
                                                            if(ret.getError() != null){
                                                                mSwipeRefreshLayout.setRefreshing(false);
                                                                JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                                                            }else{
                                                                if(!ret.getResult().status){
                                                                    mSwipeRefreshLayout.setRefreshing(false);
                                                                    JDAlertMessage.showAlertMessage(getActivity(), ret.getResult().message);
                                                                }else{
                                                                    candidate.Activities = ret.getResult().activities;
                                                                    // Publishing the candidate before loadTasks is
                                                                    // required: loadTasks reads mCandidate.candid
                                                                    // immediately.
                                                                    mCandidate = candidate;
                                                                    // The refresh indicator stays on until loadTasks
                                                                    // finishes or fails.
                                                                    loadTasks();
                                                                }
                                                            }

                                                        }
                                                    }
                                                });
                                                mGetCandidateActivitiesTask.execute();
                                            }
                                        }
                                    }
                                }
                            });
                            mGetCandidateNotesTask.execute();
                        }
                    }

                }
            }
        });
        mGetCandidateByIdTask.execute();
    }

    private void loadTasks(){
        // Searches from three months before now to one day after now, measured from the current
        // time rather than midnight. For example, a search at 10:00 covers 10:00 three months
        // earlier through 10:00 tomorrow.
        DateTime fromDate = new DateTime().minusMonths(3);
        DateTime endDate = new DateTime();
        endDate = endDate.plusDays(1);
        // Long.parseLong throws NumberFormatException if candid is null or not a decimal integer,
        // and then the task is never started.
        mSearchTasksAsyncTask = new SearchTasksAsyncTask(new DateTime(fromDate), new DateTime(endDate), true, null, null, null, null, null, -1L, Long.parseLong(mCandidate.candid), -1, null, new AsyncResponse(){
            @Override
            public void processFinish(Object output){
                if(!mSearchTasksAsyncTask.isCancelled()){
                    AsyncTaskResult<SearchTasksResponse> ret = (AsyncTaskResult<SearchTasksResponse>)output;
                    if(ret.getError() != null){
                        mSwipeRefreshLayout.setRefreshing(false);
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    }else{
                        if(!ret.getResult().status){
                            mSwipeRefreshLayout.setRefreshing(false);
                            JDAlertMessage.showAlertMessage(getActivity(), ret.getResult().message);
                        }else{
                            // Tasks are stored before createCandidateDetailsData runs, because
                            // that method reads mTasks.size().
                            mTasks = ret.getResult().tasks;
                            mSwipeRefreshLayout.setRefreshing(false);
                            createCandidateDetailsData();

                            // A new adapter is built rather than the old one being updated,
                            // because createCandidateDetailsData replaced the list object and the
                            // old adapter still holds the previous list.
                            CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(getActivity(), mCandidateDetailData, RowModelWithAutoLink.class, CommonRowModelViewWithAutoLink.class,  new ItemClickListenner());
                            mRecyclerView.setAdapter(adapter);
                        }
                    }
                }
            }
        });
        mSearchTasksAsyncTask.execute();
    }

    /**
     * Builds five sections, each with an empty header title. The first section holds the contact
     * rows, and the next four hold the Notes and Attributes rows, Activities, Latest Resume and
     * Tasks. It returns without touching the list while no candidate has loaded. Otherwise,
     * mCandidate.Notes, mCandidate.Activities and mTasks must all be non-null for the count
     * labels.
     */
    public void createCandidateDetailsData() {
        if(mCandidate == null)
            return;

        // A new list replaces the old one, so adapters that still hold the old list keep seeing
        // the old rows.
        mCandidateDetailData = new ArrayList<RecyclerViewSectionModel>();

        RecyclerViewSectionModel dm = new RecyclerViewSectionModel();
        dm.setHeaderTitle("");

        // The first address line joins address1 and address2 with a space, using whichever of the
        // two GlobalVariables.isNull does not reject. If both are rejected, the line stays empty.
        String addrStr0 = "";
        if(!GlobalVariables.isNull(mCandidate.address1)){
            if(!GlobalVariables.isNull(mCandidate.address2)){
                addrStr0 = mCandidate.address1 + " " + mCandidate.address2;
            }else{
                addrStr0 = mCandidate.address1;
            }
        }else{
            if(!GlobalVariables.isNull(mCandidate.address2))
                addrStr0 = mCandidate.address2;
        }

        // The second address line follows the pattern "city, state zip". The comma is used only
        // when both city and state are present. For example, with city "Springfield", state "IL"
        // and no zip, it becomes "Springfield, IL". With only a city and a zip, it becomes
        // "Springfield 62701", with no comma.
        String addrStr1 = "";
        if(!GlobalVariables.isNull(mCandidate.city)){
            if(!GlobalVariables.isNull(mCandidate.state)){
                if(!GlobalVariables.isNull(mCandidate.zipcode)){
                    addrStr1 = mCandidate.city + ", " + mCandidate.state + " " + mCandidate.zipcode;
                }else{
                    addrStr1 = mCandidate.city + ", " + mCandidate.state;
                }
            }else{
                if(!GlobalVariables.isNull(mCandidate.zipcode))
                    addrStr1 = mCandidate.city + " " + mCandidate.zipcode;
                else
                    addrStr1 = mCandidate.city;
            }
        }else{
            if(!GlobalVariables.isNull(mCandidate.state)){
                if(!GlobalVariables.isNull(mCandidate.zipcode)){
                    addrStr1 = mCandidate.state + " " + mCandidate.zipcode;
                }else{
                    addrStr1 = mCandidate.state;
                }
            }else{
                if(!GlobalVariables.isNull(mCandidate.zipcode))
                    addrStr1 = mCandidate.zipcode;
            }
        }
        // The line break goes in only when both lines have text, so a one-line address has no
        // leading or trailing newline. For example, "12 Main St Apt 4" and "Springfield, IL" join
        // as "12 Main St Apt 4\nSpringfield, IL".
        if(addrStr0.length() > 0 && addrStr1.length() > 0)
            addrStr1 = "\n" + addrStr1;
        String addressStr = addrStr0+addrStr1;

        ArrayList<RowModel> singleItem = new ArrayList<RowModel>();
        // The name row is always present and shows last name then first name.
        singleItem.add(new RowModelWithAutoLink(mCandidate.lastname+" "+mCandidate.firstname, ""));
        if(!GlobalVariables.isNull(addressStr))
            singleItem.add(new RowModelWithAutoLink("Address", addressStr, 3));
        // Each phone row is added only when its number passes isNull. The cell number gets tag 6,
        // which offers call or text. Home, work and fax get tag 7, which goes straight to call
        // confirmation.
        if(!GlobalVariables.isNull(mCandidate.phoneHome))
            singleItem.add(new RowModelWithAutoLink("Phone(home)", mCandidate.phoneHome, true, 7));
        if(!GlobalVariables.isNull(mCandidate.phoneWork))
            singleItem.add(new RowModelWithAutoLink("Phone(work)", mCandidate.phoneWork, true, 7));
        if(!GlobalVariables.isNull(mCandidate.phoneCell))
            singleItem.add(new RowModelWithAutoLink("Phone(cell)", mCandidate.phoneCell, true, 6));
        if(!GlobalVariables.isNull(mCandidate.phoneFax))
            singleItem.add(new RowModelWithAutoLink("Phone(fax)", mCandidate.phoneFax, true, 7));
        if(!GlobalVariables.isNull(mCandidate.email))
            singleItem.add(new RowModelWithAutoLink("Email", mCandidate.email, 2));

        dm.setAllItemsInSection(singleItem);
        mCandidateDetailData.add(dm);

        dm = new RecyclerViewSectionModel();
        dm.setHeaderTitle("");
        singleItem = new ArrayList<RowModel>();
        // The Notes and Attributes rows share a section. The counts in the labels are fixed when
        // the list is built and change only on the next load.
        singleItem.add(new RowModelWithAutoLink("Notes (" + mCandidate.Notes.size() + ")", "", true, 1));
        singleItem.add(new RowModelWithAutoLink("Attributes", "", true, 2));
        dm.setAllItemsInSection(singleItem);
        mCandidateDetailData.add(dm);

        dm = new RecyclerViewSectionModel();
        dm.setHeaderTitle("");
        singleItem = new ArrayList<RowModel>();
        singleItem.add(new RowModelWithAutoLink("Activities (" + mCandidate.Activities.size() + ")", "", true, 3));
        dm.setAllItemsInSection(singleItem);
        mCandidateDetailData.add(dm);

        dm = new RecyclerViewSectionModel();
        dm.setHeaderTitle("");
        singleItem = new ArrayList<RowModel>();
        singleItem.add(new RowModelWithAutoLink("Latest Resume", "", true, 4));
        dm.setAllItemsInSection(singleItem);
        mCandidateDetailData.add(dm);

        dm = new RecyclerViewSectionModel();
        dm.setHeaderTitle("");
        singleItem = new ArrayList<RowModel>();
        // mTasks holds the last search results, so this count matches what clickTasksItem would
        // pass on.
        singleItem.add(new RowModelWithAutoLink("Tasks (" + mTasks.size() + ")", "", true, 5));
        dm.setAllItemsInSection(singleItem);
        mCandidateDetailData.add(dm);
    }

    /**
     * Shows a bottom sheet whose two entries are identified by the menu_item_phonecall and
     * menu_item_text ids. The copy into number keeps the value the inner listener uses.
     */
    private void clickPhoneItem(String phone) {
        final String number = phone;
        new BottomSheet.Builder(getActivity(), R.style.BottomSheet_StyleDialog).title("Select One").sheet(R.id.menu_item_phonecall, "Call " + phone).sheet(R.id.menu_item_text, "Text " + phone).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case R.id.menu_item_phonecall:
                        // The same permission check as the direct-call rows: when permission is
                        // missing, this tap only asks for it.
                        if(ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED)
                            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        else
                            executeCall(number);
                        break;
                    case R.id.menu_item_text:
                        // Texting is blocked unless GlobalVariables.showTextMessage is set.
                        // Otherwise, it opens PhoneNumbersActivity with the number, both names,
                        // the candidate id and the candidate user type, all under ChatActivity's
                        // extra keys.
                        if(!GlobalVariables.showTextMessage)
                            JDAlertMessage.showAlertMessage(getActivity(), "Please enable texting on the setting.");
                        else{
                            Intent intent = new Intent(getActivity(), PhoneNumbersActivity.class);
                            intent.putExtra(ChatActivity.ARG_TONUMBER, number);
                            intent.putExtra(ChatActivity.ARG_SENDERNAME, GlobalVariables.lastName + " " + GlobalVariables.firstName);
                            intent.putExtra(ChatActivity.ARG_RECEIVERNAME, mCandidate.lastname + " " + mCandidate.firstname);
                            // candid must parse as a long here too, or the activity is not
                            // started.
                            intent.putExtra(ChatActivity.ARG_RECEIVERID, Long.parseLong(mCandidate.candid));
                            intent.putExtra(ChatActivity.ARG_RECEIVERTYPE, GlobalVariables.UserType_Candidate);
                            startActivity(intent);
                        }
                        break;
                }
            }
        }).show();
    }

    /**
     * The caller must already hold CALL_PHONE, because ACTION_CALL dials directly without showing
     * the dialer. runOnUiThread runs the block at once when called on the main thread, and queues
     * it otherwise.
     */
    private void executeCall(final String phone){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Builds a tel: URI from the raw number text as shown in the row.
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }

    private void clickNotesItem(){
        Bundle bundle = new Bundle();
        // Passes the notes loaded in the last refresh rather than fetching them again, so the
        // notes screen shows the same list the count was taken from.
        bundle.putSerializable("notes", mCandidate.Notes);
        NotesFragment fragment = new NotesFragment();
        fragment.setArguments(bundle);

        //Replace current fragment by this new one
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void clickAttributesItem(){
        Bundle bundle = new Bundle();
        // Passes the numeric candidate id as person_id. candid must parse as a long, or this
        // throws before the screen opens.
        bundle.putInt("type", 2);
        bundle.putLong("person_id",Long.parseLong(mCandidate.candid));
        AttributeFragment fragment = new AttributeFragment();
        fragment.setArguments(bundle);

        //Replace current fragment by this new one
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void clickActivitiesItem(){
        Bundle args = new Bundle();
        // Sends both the whole candidate and its activities list, so the next screen gets the list
        // from the last load.
        args.putSerializable("candidate", mCandidate);
        args.putSerializable("candidate_activities", mCandidate.Activities);
        CandidateActivitiesFragment fragment = new CandidateActivitiesFragment();
        fragment.setArguments(args);

        //Replace current fragment by this new one
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Unlike the other sections, the resume is fetched fresh on every tap, and the progress dialog
     * blocks the screen meanwhile.
     */
    private void clickLastestResumeItem(){
        mProgressDialog.show();
        mGetCandidateLatestResumeTask = new GetCandidateLatestResumeTask(mCand_Id, new AsyncResponse(){
            @Override
            public void processFinish(Object output){
                // The dialog is dismissed first, so it closes whatever the outcome, including when
                // the task has been cancelled.
                mProgressDialog.dismiss();
                if(!mGetCandidateLatestResumeTask.isCancelled()){
                    AsyncTaskResult<GetCandidateLatestResumeResponse> ret = (AsyncTaskResult<GetCandidateLatestResumeResponse>)output;
                    if(ret.getError() != null){
                        JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    }else{
                        if(!ret.getResult().status){
                            JDAlertMessage.showAlertMessage(getActivity(), ret.getResult().message);
                        }else{
                            // The response's resume object must be non-null; only its content is
                            // checked for null.
                            Resume lResume = ret.getResult().resume;
                            Bundle arguments = new Bundle();
                            // The title puts the first name before the last name, the reverse of
                            // the order used in the name row.
                            arguments.putString("title", mCandidate.firstname + " " + mCandidate.lastname);
                            String content = lResume.content;
                            // Newlines become <br/> so the viewer keeps line breaks in
                            // HTML-rendered content. For example, "Skills\nJava" becomes
                            // "Skills<br/>Java". A null content is replaced by a fixed message, so
                            // the viewer always gets text.
                            if (content != null)
                                content = content.replaceAll("\n", "<br/>");
                            else
                                content = "No resume for this candidate";
                            arguments.putString("content", content);
                            ContentViewerFragment fragment = new ContentViewerFragment();
                            fragment.setArguments(arguments);

                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fragment_placeholder, fragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    }
                }
            }
        });
        mGetCandidateLatestResumeTask.execute();

    }

    private void clickTasksItem(){
        Bundle bundle = new Bundle();
        // Hands over the tasks from the last search, covering the three-month window set in
        // loadTasks.
        bundle.putSerializable("tasks", mTasks);
        TasksInAWeekFragment fragment = new TasksInAWeekFragment();
        fragment.setArguments(bundle);

        //Replace current fragment by this new one
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the back button, popping the back stack entry that
                // opened this screen.
                getActivity().onBackPressed();
                return true;
            case R.id.action_add:
                // The add action is ignored until a full load has set mCandidate, because every
                // operation it offers needs the candidate.
                if(mCandidate == null)
                    return true;
                int jobDetails_menu;
                // The bottom-sheet menu resource is chosen by appliedPrivacy: 0 selects
                // candidatedetail_plus_action, and any other value selects
                // candidatedetail_appliedprivacy_plus_action.
                if(mCandidate.appliedPrivacy == 0)
                    jobDetails_menu = R.menu.candidatedetail_plus_action;
                else
                    jobDetails_menu = R.menu.candidatedetail_appliedprivacy_plus_action;
                new BottomSheet.Builder(getActivity(), R.style.BottomSheet_StyleDialog).title("Select Operations").sheet(jobDetails_menu).listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only these four item ids are handled; a tap on any other entry does
                        // nothing.
                        switch (which) {
                            case R.id.jobdetails_plus_action_addnote:
                                JumpToAddNoteFragment();
                                break;
                            case R.id.jobdetails_plus_action_new_event:
                                JumpToNewEventFragment();
                                break;
                            case R.id.jobdetails_plus_action_new_task:
                                JumpToNewTaskFragment();
                                break;
                            case R.id.jobdetails_plus_action_submit_candidate_to_thisjob:
                                JumpToSubmitCandidateToJobFragment();
                                break;
                        }
                    }
                }).show();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void JumpToAddNoteFragment(){
        Bundle arguments = new Bundle();
        // Passes the raw string id from the arguments, not the loaded candidate, so this works
        // from mCand_Id alone.
        arguments.putInt("note_type", 0);
        arguments.putString("candidate_id", mCand_Id);
        AddNoteFragment fragment = new AddNoteFragment();
        fragment.setArguments(arguments);
        //Replace current fragment by this new one
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    void JumpToSubmitCandidateToJobFragment(){
        Bundle args = new Bundle();
        // Hands the whole loaded candidate to the job picker, together with a jump_from value of
        // 2.
        args.putInt("jump_from", 2);
        args.putSerializable("candidate", mCandidate);
        SelectJobFragment fragment = new SelectJobFragment();
        fragment.setArguments(args);
        //Replace current fragment by this new one
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    void JumpToNewTaskFragment(){
        Bundle args = new Bundle();
        // Passes the loaded candidate with fragment_type set to 1.
        args.putInt("fragment_type", 1);
        args.putSerializable("candidate" ,mCandidate);
        CreateTaskFragment fragment = new CreateTaskFragment();
        fragment.setArguments(args);
        //Replace current fragment by this new one
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    void JumpToNewEventFragment(){
        Bundle args = new Bundle();
        // The event screen receives only the loaded candidate.
        args.putSerializable("candidate" ,mCandidate);
        CreateEventFragment fragment = new CreateEventFragment();
        fragment.setArguments(args);
        //Replace current fragment by this new one
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
