/*
 * Shows the users who can be added to a job, fetched from the server minus those passed in as
 * already assigned, and lets the user pick one. The list is paged: mTotalDatas holds every row
 * that matches, mCurrentCounter counts the rows already handed to the adapter, and
 * LoadMoreListener, the first load and the search filter all cut pages of
 * GlobalVariables.rvPageSize from it. With job id "-1" a tap returns the tapped user to the target
 * fragment at once. For any other job id a tap opens a role dialog; on OK it strips the primary
 * flags from whoever holds them, assigns the user on the server and, on success, returns the
 * updated assigned list before going back.
 */
package com.priletia.jdmobile.myjob.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.androidws.AssignUserToJobResponse;
import com.priletia.androidws.GetJobUsersResponse;
import com.priletia.androidws.UpdateUserRoleOfJobResponse;
import com.priletia.androidws.User;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.AsyncTask.AssignUserToJobTask;
import com.priletia.jdmobile.myjob.AsyncTask.GetJobUsersTask;
import com.priletia.jdmobile.myjob.AsyncTask.UpdateUserRoleOfJobTask;
import com.priletia.jdmobile.myjob.adapter.ChooseAUserAdapter;
import com.priletia.jdmobile.myjob.model.IndexUser;
import com.priletia.jdmobile.myjob.model.UsersRowModel;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectTeamUserFragment extends Fragment {
    /**
     * Key under which sendResult stores its Bundle in the result Intent.
     */
    public static final String ARG_BUNDLE = "bundle";

    /**
     * Argument key for the job id; onItemClick calls equals on it, so the argument must be
     * present, and "-1" switches to pick-only mode.
     */
    public static final String ARG_JOB_ID = "item_job_id";

    /**
     * Argument key for the users already on the job; they are left out of the list, and the new
     * user is appended to them on success.
     */
    public static final String ARG_ASSIGNED_USERS = "users";

    /**
     * Key inside the result bundle: it holds a single User in pick-only mode and the whole
     * assigned list after an assignment.
     */
    public static final String ARG_SELECTED_USER = "selected_user";

    public static int REQUEST_CODE = 1001;
    /**
     * Result code passed by every sendResult call in this class.
     */
    public static int RESULT_CODE = 1002;


    private String mJob_id;
    /**
     * Replaced by the argument list in onCreate, then edited in place when primary flags are moved
     * and when a user is assigned.
     */
    private ArrayList<User> mAssignedUsers = new ArrayList<>();
    /**
     * Unfiltered unassigned users from the server; filter always searches this list, not
     * mTotalDatas.
     */
    private ArrayList<User> mUsers = new ArrayList<>();


    private GetJobUsersTask mGetJobUsersTask = null;
    private UpdateUserRoleOfJobTask mUpdateUserRoleOfJobTask = null;
    private AssignUserToJobTask mAssignUserToJobTask = null;

    // view
    private RecyclerView mRecyclerView;
    private ChooseAUserAdapter mQuickAdapter;
    /**
     * Rows currently paged, either the full server list or the latest search result; item clicks
     * index into it.
     */
    private ArrayList<UsersRowModel> mTotalDatas = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Number of rows the adapter already has; the next page starts at this index.
     */
    private int mCurrentCounter = 0;
    private SearchView mSearchView;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SelectTeamUserFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments Bundle.
        if (getArguments().containsKey(ARG_JOB_ID)) {
            mJob_id = getArguments().getString(ARG_JOB_ID);
        }
        if (getArguments().containsKey(ARG_ASSIGNED_USERS)) {
            // Unchecked cast; the argument must hold an ArrayList of User.
            mAssignedUsers = (ArrayList<User>) getArguments().get(ARG_ASSIGNED_USERS);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.common_recyclerview_with_refresh, container, false);
        initiateView(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The callbacks need the activity, so a reply that comes after the view is gone is
        // dropped. onCreateView loads the users again.
        if (mGetJobUsersTask != null) mGetJobUsersTask.cancel(true);
        if (mUpdateUserRoleOfJobTask != null) mUpdateUserRoleOfJobTask.cancel(true);
        if (mAssignUserToJobTask != null) mAssignUserToJobTask.cancel(true);
        super.onDestroyView();
    }

    private void initiateView(View rootView) {

        // The fragment installs its own toolbar as the activity's action bar; the up arrow it
        // enables is handled in onOptionsItemSelected.
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) rootView.findViewById(R.id.toolbar_title)).setText("Choose a user");

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initAdapter();

        // Pull to Refresh view
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);// in dips
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(0xffffffff);
        mSwipeRefreshLayout.setSize(0);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_red_light);


        // The fetch starts as soon as the views exist, so each time the view is rebuilt the list
        // is requested again.
        getJobUsers();
    }

    private void initAdapter() {
        // The adapter starts empty and is filled by setNewData once getJobUsers gets its reply.
        mQuickAdapter = new ChooseAUserAdapter(new ArrayList<UsersRowModel>());
        mQuickAdapter.openLoadAnimation();
        mQuickAdapter.setOnLoadMoreListener(new LoadMoreListener());
        // Turns on load-more with the page size, so scrolling to the end makes the adapter call
        // LoadMoreListener.
        mQuickAdapter.openLoadMore(GlobalVariables.rvPageSize, true);
        mQuickAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());
        mRecyclerView.setAdapter(mQuickAdapter);
    }

    /**
     * Serves the next page of mTotalDatas each time the adapter reaches its end.
     */
    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            // Deferred through the RecyclerView's queue so the adapter is not changed inside the
            // callback that asked for more rows.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Every row is shown: load-more is switched off and a footer is added instead.
                    if (mCurrentCounter >= mTotalDatas.size()) {
                        //data over

                        mQuickAdapter.notifyDataChangedAfterLoadMore(false);
                        // Inflated against the RecyclerView's parent only for layout parameters;
                        // attachToRoot is false, so addFooterView places it.
                        View notLoading = getLayoutInflater(null).inflate(R.layout.not_loading, (ViewGroup) mRecyclerView.getParent(), false);
                        mQuickAdapter.addFooterView(notLoading);
                    } else {

                        // The next page appears only after GlobalVariables.delayMillis.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<UsersRowModel> newData;
                                // Takes at most one page; for example, with a page size of 10, 25
                                // rows and a counter of 20, 30 > 25 so rows 20 to 24 are taken.
                                if ((mCurrentCounter + GlobalVariables.rvPageSize) > mTotalDatas.size()) {
                                    newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
                                } else {
                                    newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
                                }

                                mQuickAdapter.notifyDataChangedAfterLoadMore(newData, true);
                                // Re-read from the adapter so the counter matches the rows it
                                // really holds.
                                mCurrentCounter = mQuickAdapter.getData().size();
                            }
                        }, GlobalVariables.delayMillis);
                    }
                }
            });
        }
    }

    /**
     * Handles taps: in pick-only mode it returns the user; otherwise it asks for roles and assigns
     * the user.
     */
    private class ItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

        /**
         * All false and never changed here, so the OK test below passes only when at least one
         * role is ticked.
         */
        private boolean[] originalUserRoleIndex = new boolean[]{false, false, false, false};
        /**
         * Working ticks: given to the dialog as its start state, updated by the click handler and
         * read on OK; order is recruiter, primary recruiter, sales, primary sales.
         */
        private boolean[] newUserRoleIndex = new boolean[]{false, false, false, false};

        @Override
        public void onItemClick(View view, final int i) {

            // The position indexes mTotalDatas, which is refreshed together with the adapter data
            // on every reload and search.
            final User user = mTotalDatas.get(i).getUser();
            // Pick-only mode: no role dialog and no server call.
            if (mJob_id.equals("-1")) {
                sendResult(RESULT_CODE, user);
                if (mSearchView != null) {
                    mSearchView.clearFocus();
                }
                // Search focus is cleared first so the search field lets go before the fragment is
                // popped.
                getActivity().onBackPressed();
            } else {
                final int position = i;
                // The string array must list the roles in the same four-slot order as
                // newUserRoleIndex.
                final CharSequence[] items = getResources().getStringArray(R.array.UserRoles);

                AlertDialog dialog = new AlertDialog.Builder(SelectTeamUserFragment.this.getActivity())
                        .setTitle("Assign role to this user")
                        .setMultiChoiceItems(items, newUserRoleIndex, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {
                                AlertDialog alertDialog = (AlertDialog) dialog;
                                ListView listView = alertDialog.getListView();
                                // A primary role always implies its base role: unticking recruiter
                                // while primary recruiter is ticked clears both.
                                if (indexSelected == 0 && newUserRoleIndex[1] == true) {
                                    newUserRoleIndex[0] = isChecked;
                                    newUserRoleIndex[1] = isChecked;
                                    listView.setItemChecked(0, isChecked);
                                    listView.setItemChecked(1, isChecked);
                                } else if (indexSelected == 1 && newUserRoleIndex[0] == false) {
                                    newUserRoleIndex[0] = isChecked;
                                    newUserRoleIndex[1] = isChecked;
                                    listView.setItemChecked(0, isChecked);
                                    listView.setItemChecked(1, isChecked);
                                } else if (indexSelected == 2 && newUserRoleIndex[3] == true) {
                                    newUserRoleIndex[2] = isChecked;
                                    newUserRoleIndex[3] = isChecked;
                                    listView.setItemChecked(2, isChecked);
                                    listView.setItemChecked(3, isChecked);
                                } else if (indexSelected == 3 && newUserRoleIndex[2] == false) {
                                    newUserRoleIndex[2] = isChecked;
                                    newUserRoleIndex[3] = isChecked;
                                    listView.setItemChecked(2, isChecked);
                                    listView.setItemChecked(3, isChecked);
                                } else {
                                    // Any other tap toggles just that slot, for example ticking
                                    // primary recruiter when recruiter is already on.
                                    newUserRoleIndex[indexSelected] = isChecked;
                                }
                            }
                        })
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // User's new roles
                                if (!Arrays.equals(originalUserRoleIndex, newUserRoleIndex)) {
                                    // Only one assigned user may hold primary recruiter, so the
                                    // current holder loses it before the new user is assigned.
                                    if (newUserRoleIndex[1] == true) {
                                        // Take the primary recruiter flag away from the current primary recruiter
                                        IndexUser indexUser = getPrimaryUser(0);
                                        if (indexUser.getIndex() != -1) {
                                            // For example "(PR)(S)" gives {true,true,true,false};
                                            // clearing slot 1 gives key "1010" and label "(R)(S)".
                                            boolean[] primaryUserRoleIndex = getUserRoleIndex(indexUser.getUser().role);
                                            primaryUserRoleIndex[1] = false;
                                            String[] primaryUserRoleArray = getUserRoleString(primaryUserRoleIndex);
                                            User user = indexUser.getUser();
                                            user.role = primaryUserRoleArray[1];
                                            // The edited user goes back into the same slot of
                                            // mAssignedUsers, so the returned list shows the new
                                            // label.
                                            mAssignedUsers.set(indexUser.getIndex(), indexUser.getUser());
                                            // The server gets the four-digit key; the label was
                                            // set locally above, before any reply arrives.
                                            updateUserRoles(primaryUserRoleArray, indexUser);
                                        }
                                    }

                                    // Same hand-over for primary sales, looked up with
                                    // getPrimaryUser(1) and cleared in slot 3.
                                    if (newUserRoleIndex[3] == true) {
                                        // Take the primary sales flag away from the current primary sales user
                                        IndexUser indexUser = getPrimaryUser(1);
                                        if (indexUser.getIndex() != -1) {
                                            boolean[] primaryUserRoleIndex = getUserRoleIndex(indexUser.getUser().role);
                                            primaryUserRoleIndex[3] = false;
                                            String[] primaryUserRoleArray = getUserRoleString(primaryUserRoleIndex);
                                            User user = indexUser.getUser();
                                            user.role = primaryUserRoleArray[1];
                                            mAssignedUsers.set(indexUser.getIndex(), indexUser.getUser());
                                            updateUserRoles(primaryUserRoleArray, indexUser);
                                        }
                                    }

                                    // The new user's key is sent, and the label is kept for the
                                    // success callback.
                                    String[] newRoleArray = getUserRoleString(newUserRoleIndex);
                                    assignUserToJob(newRoleArray, new IndexUser(position, user));
                                }

                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User cancelled the dialog
                            }
                        })
                        .create();

                dialog.show();
            }
        }
    }

    private void getJobUsers() {
        // The swipe layout is handed to the task together with the job id.
        mGetJobUsersTask = new GetJobUsersTask(mSwipeRefreshLayout, mJob_id, new AsyncResponse() {
            @SuppressWarnings("unchecked")
            @Override
            public void processFinish(Object res) {
                // A reply after onDestroyView cancelled the task is ignored.
                if (!mGetJobUsersTask.isCancelled()) {
                    AsyncTaskResult<GetJobUsersResponse> asyncResult = (AsyncTaskResult<GetJobUsersResponse>) res;
                    // A transport error shows the connection dialog; a reply with status false
                    // shows the server's message.
                    if (asyncResult.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {
                        GetJobUsersResponse getJobUsersResult = asyncResult.getResult();
                        if (!getJobUsersResult.status) {
                            JDAlertMessage.showAlertMessage(getActivity(), getJobUsersResult.message);
                        } else {
                            // Rebuilt from scratch, keeping only users whose userid matches no
                            // assigned user.
                            mTotalDatas = new ArrayList<>();
                            for (User user : getJobUsersResult.users) {
                                Boolean isExist = false;
                                for (User assignedUser : mAssignedUsers) {
                                    if (user.userid.equals(assignedUser.userid)) {
                                        isExist = true;
                                        break;
                                    }
                                }
                                if (!isExist) {
                                    // mUsers is appended to, never cleared, and is what the search
                                    // filter reads.
                                    mUsers.add(user);
                                    mTotalDatas.add(new UsersRowModel(true, user));
                                }
                            }
                            // First page: for example, with a page size of 10 and 4 rows, 0 + 10 >
                            // 4 so rows 0 to 3 are shown and the counter becomes 4.
                            mCurrentCounter = 0;
                            ArrayList<UsersRowModel> newData;
                            if ((mCurrentCounter + GlobalVariables.rvPageSize) > mTotalDatas.size()) {
                                newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
                            } else {
                                newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
                            }
                            mQuickAdapter.setNewData(newData);
                            mCurrentCounter = mQuickAdapter.getData().size();

                        }
                    }
                }

            }
        });
        mGetJobUsersTask.execute(new Void[0]);
    }

    /**
     * Builds fresh rows from mUsers whose "first last" name contains the text, ignoring case.
     */
    private ArrayList<UsersRowModel> filter(String text) {
        //new array list that will hold the filtered data
        ArrayList<UsersRowModel> filteredNames = new ArrayList<>();

        //looping through existing elements
        for (User user : mUsers) {
            //adding the element to filtered list if its full name contains the search text
            String userName = user.firstname + " " + user.lastname;
            // An empty query is contained in every name, so clearing the search brings back every
            // user in mUsers.
            if (userName.toLowerCase().contains(text.toLowerCase())) {
                filteredNames.add(new UsersRowModel(true, user));
            }
        }
        return filteredNames;
    }

    // 0 index: recruiter, 1 index: (PR), 2 index: sales, 3 index: (PS)
    public boolean[] getUserRoleIndex(String role) {
        // A null role gives all false; for example "(R)(PS)" gives {true,false,true,true}.
        boolean[] userRoles = new boolean[]{false, false, false, false};

        if (role != null) {
            // Primary recruiter sets both recruiter slots; a plain "(R)" sets only slot 0.
            if (role.toLowerCase().contains("(PR)".toLowerCase())) {
                userRoles[0] = true;
                userRoles[1] = true;
            } else if (role.toLowerCase().contains("(R)".toLowerCase())) {
                userRoles[0] = true;
            }

            // Sales is checked on its own, so a role can set both a recruiter pair and a sales
            // pair.
            if (role.toLowerCase().contains("(PS)".toLowerCase())) {
                userRoles[2] = true;
                userRoles[3] = true;
            } else if (role.toLowerCase().contains("(S)".toLowerCase())) {
                userRoles[2] = true;
            }
        }

        return userRoles;
    }

    private void updateUserRoles(final String[] newRole, final IndexUser indexUser) {
        // Only the key newRole[0] goes to the server; the caller already set the local label.
        mUpdateUserRoleOfJobTask = new UpdateUserRoleOfJobTask(mJob_id, newRole[0], indexUser.getUser(), new AsyncResponse() {
            @SuppressWarnings("unchecked")
            @Override
            public void processFinish(Object res) {
                if (!mUpdateUserRoleOfJobTask.isCancelled()) {
                    AsyncTaskResult<UpdateUserRoleOfJobResponse> asyncResult = (AsyncTaskResult<UpdateUserRoleOfJobResponse>) res;
                    if (asyncResult.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {
                        UpdateUserRoleOfJobResponse updateUserRoleOfJobResponse = asyncResult.getResult();
                        // On failure the message is shown; this callback does not change the local
                        // role back.
                        if (!updateUserRoleOfJobResponse.status) {
                            JDAlertMessage.showAlertMessage(getActivity(), updateUserRoleOfJobResponse.message);
                        }
                    }
                }
            }
        });
        mUpdateUserRoleOfJobTask.execute(new Void[0]);
    }

    private void assignUserToJob(final String[] newRole, final IndexUser indexUser) {
        // Sends the new user's four-digit key; the label in newRole[1] is applied only after
        // success.
        mAssignUserToJobTask = new AssignUserToJobTask(mJob_id, newRole[0], indexUser.getUser(), new AsyncResponse() {
            @SuppressWarnings("unchecked")
            @Override
            public void processFinish(Object res) {
                if (!mAssignUserToJobTask.isCancelled()) {
                    AsyncTaskResult<AssignUserToJobResponse> asyncResult = (AsyncTaskResult<AssignUserToJobResponse>) res;
                    if (asyncResult.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {
                        AssignUserToJobResponse assignUserToJobResponse = asyncResult.getResult();
                        if (!assignUserToJobResponse.status) {
                            JDAlertMessage.showAlertMessage(getActivity(), assignUserToJobResponse.message);
                        } else {
                            // On success the user gets the new label, joins mAssignedUsers, and
                            // the whole list is sent back before the fragment is popped.
                            User user = indexUser.getUser();
                            user.role = newRole[1];
                            mAssignedUsers.add(user);
                            sendResult(RESULT_CODE, mAssignedUsers);
                            if (mSearchView != null) {
                                mSearchView.clearFocus();
                            }
                            getActivity().onBackPressed();
                        }
                    }
                }
            }
        });
        mAssignUserToJobTask.execute(new Void[0]);
    }

    public String[] getUserRoleString(boolean[] userRoleIndex) {
        // One digit per slot in slot order; for example {true,true,false,false} gives "1100".
        String returnKey = "";
        for (boolean userRole : userRoleIndex) {
            if (userRole)
                returnKey += "1";
            else
                returnKey += "0";
        }
        String returnValue = "";
        // Maps the eight allowed tick sets to labels; any other set, such as all false or a
        // primary without its base role, gives an empty label.
        if (userRoleIndex[0] && !userRoleIndex[1] && !userRoleIndex[2] && !userRoleIndex[3]) {
            returnValue = "(R)";
        } else if (userRoleIndex[0] && !userRoleIndex[1] && userRoleIndex[2] && !userRoleIndex[3]) {
            returnValue = "(R)(S)";
        } else if (userRoleIndex[0] && !userRoleIndex[1] && userRoleIndex[2] && userRoleIndex[3]) {
            returnValue = "(R)(PS)";
        } else if (userRoleIndex[0] && userRoleIndex[1] && userRoleIndex[2] && !userRoleIndex[3]) {
            returnValue = "(PR)(S)";
        } else if (userRoleIndex[0] && userRoleIndex[1] && userRoleIndex[2] && userRoleIndex[3]) {
            returnValue = "(PR)(PS)";
        } else if (userRoleIndex[0] && userRoleIndex[1] && !userRoleIndex[2] && !userRoleIndex[3]) {
            returnValue = "(PR)";
        } else if (!userRoleIndex[0] && !userRoleIndex[1] && userRoleIndex[2] && userRoleIndex[3]) {
            returnValue = "(PS)";
        } else if (!userRoleIndex[0] && !userRoleIndex[1] && userRoleIndex[2] && !userRoleIndex[3]) {
            returnValue = "(S)";
        }

        return new String[]{returnKey, returnValue};
    }

    /*
        0: (PR), 1: (PS), 2: (R), 3: (S)
     */
    private IndexUser getPrimaryUser(int recruiterOrSales) {
        // Returns the first assigned user whose role contains the tag, ignoring case; the slot
        // meaning is listed in the comment above.
        for (int i = 0; i < mAssignedUsers.size(); i++) {
            User user = mAssignedUsers.get(i);
            if (user.role != null) {
                if (recruiterOrSales == 0) {
                    if (user.role.toLowerCase().contains("(PR)".toLowerCase())) {
                        return new IndexUser(i, user);
                    }
                } else if (recruiterOrSales == 1) {
                    if (user.role.toLowerCase().contains("(PS)".toLowerCase())) {
                        return new IndexUser(i, user);
                    }
                } else if (recruiterOrSales == 2) {
                    if (user.role.toLowerCase().contains("(R)".toLowerCase())) {
                        return new IndexUser(i, user);
                    }
                } else if (recruiterOrSales == 3) {
                    if (user.role.toLowerCase().contains("(S)".toLowerCase())) {
                        return new IndexUser(i, user);
                    }
                }

            }
        }
        // Index -1 with a null user means no one holds the tag; callers check the index before
        // using the user.
        return new IndexUser(-1, null);
    }


    public void sendResult(int resultCode, User user) {

        // With no target fragment nothing is sent.
        if (getTargetFragment() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_SELECTED_USER, user);
        Intent intent = new Intent();
        intent.putExtra(ARG_BUNDLE, bundle);

        // Calls the target's onActivityResult directly, with the request code the target was
        // registered with.
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
    }

    public void sendResult(int resultCode, ArrayList<User> users) {

        if (getTargetFragment() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Same envelope and key as the single-user version, but it carries the whole assigned
        // list.
        bundle.putSerializable(ARG_SELECTED_USER, users);
        Intent intent = new Intent();
        intent.putExtra(ARG_BUNDLE, bundle);

        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Built each time the menu is created; mSearchView stays null until then, hence the null
        // checks before clearFocus.
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        mSearchView.setQueryHint("Filter by name");

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //since we are now filtering results while typing, it is not necessary to search the dataabse when a query is submitted. Simply return false.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Every keystroke replaces mTotalDatas with the filter result and restarts paging
                // from row 0.
                mTotalDatas = filter(newText);

                mCurrentCounter = 0;
                ArrayList<UsersRowModel> newData;
                // Same first-page cut as in getJobUsers: at most one page of the filtered rows.
                if ((mCurrentCounter + GlobalVariables.rvPageSize) > mTotalDatas.size()) {
                    newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
                } else {
                    newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
                }
                mQuickAdapter.setNewData(newData);
                mCurrentCounter = mQuickAdapter.getData().size();
                return false;
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts as back, after clearing search focus.
            case android.R.id.home:
                if (mSearchView != null) {
                    mSearchView.clearFocus();
                }
                getActivity().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
