/*
 * Shows a list of users in a RecyclerView and, for a job's users, lets each user's roles be edited
 * or the user be removed from the job. onCreate must run before onCreateView: it builds
 * mUsersModelData (one section holding one UsersRowModel per user) from the arguments, and
 * onCreateView binds that data to the adapter. Row events reach UsersClickListenner, which
 * converts the user's role label to four flags with getUserRoleIndex and back to a bit string and
 * label with getUserRoleString. Changes are sent through updateUserRoles and
 * UnassignUserFromJobTask, whose callbacks redraw rows. The add action opens
 * SelectTeamUserFragment, and its reply replaces the whole list in onActivityResult.
 */
package com.priletia.jdmobile.myjob.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.priletia.androidws.UnassignUserFromJobResponse;
import com.priletia.androidws.UpdateUserRoleOfJobResponse;
import com.priletia.androidws.User;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.AsyncTask.UnassignUserFromJobTask;
import com.priletia.jdmobile.myjob.AsyncTask.UpdateUserRoleOfJobTask;
import com.priletia.jdmobile.myjob.model.IndexUser;
import com.priletia.jdmobile.myjob.model.UsersRowModel;
import com.priletia.jdmobile.myjob.view.UsersView;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.JDAlertMessage;

import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;
import java.util.Arrays;

public class UsersFragment extends Fragment {

    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */

    public static final String ARG_JOB_ID = "item_job_id";
    /**
     * Argument key for an int that should be TYPE_JOB_USERS or TYPE_COMPANY_OWNERS; it picks the
     * toolbar title, the menu and which row events are handled.
     */
    public static final String ARG_USER_TYPE = "user_type";
    public static final String ARG_USERS = "users";
    public static final int TYPE_JOB_USERS = 1;
    public static final int TYPE_COMPANY_OWNERS = 2;
    /**
     * Stays 0 when the argument is missing; then no title or add menu is shown, but the role
     * dialog still opens, because only TYPE_COMPANY_OWNERS is filtered out.
     */
    private int mUserType = 0;

    /**
     * Backing list whose indices match the row positions; role edits and removals change it in
     * place, and the add flow hands it to the next fragment.
     */
    private ArrayList<User> mUsers = null;
    private String mJob_id;

    /**
     * The task callbacks read these fields rather than a local, so each checks cancellation on the
     * most recently created task, and onDestroy can cancel only the one held here.
     */
    private UpdateUserRoleOfJobTask mUpdateUserRoleOfJobTask = null;
    private UnassignUserFromJobTask mUnassignUserFromJobTask = null;

    private RecyclerView mRecyclerView;
    /**
     * Always one section with an empty header; it is rebuilt whole, never patched, whenever the
     * user list changes.
     */
    private ArrayList<RecyclerViewSectionModel> mUsersModelData;

    /**
     * Receives row events from the adapter: event 1003 opens the role editor and event 1004 asks
     * to remove the user from the job.
     */
    private class UsersClickListenner implements ViewEventListener<UsersRowModel> {

        /**
         * Fields rather than locals so the nested dialog callbacks share them; each new event
         * overwrites them, so they describe only the last user acted on.
         */
        private boolean[] originalUserRoleIndex;
        private boolean[] newUserRoleIndex;

        @Override
        public void onViewEvent(int event, final UsersRowModel model, final int position, View view) {
            // A company owners list ignores every row event.
            if (mUserType != TYPE_COMPANY_OWNERS) {
                if (event == 1003) {
                    final User user = model.getUser();
                    // Checkbox i in the dialog is flag i from getUserRoleIndex: 0 (R), 1 (PR), 2
                    // (S), 3 (PS), so the string array must keep that order.
                    CharSequence[] items = getResources().getStringArray(R.array.UserRoles);
                    originalUserRoleIndex = getUserRoleIndex(user.role);
                    // The dialog edits newUserRoleIndex as its checked state, and the untouched
                    // copy is what OK compares against.
                    newUserRoleIndex = Arrays.copyOf(originalUserRoleIndex, originalUserRoleIndex.length);
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle("Select User Roles")
                            .setMultiChoiceItems(items, newUserRoleIndex, new DialogInterface.OnMultiChoiceClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {
                                    // Each primary flag implies its plain flag, so a pair is
                                    // toggled together. Example: from 0000, tapping 1 gives 1100,
                                    // then tapping 0 gives 0000 again.
                                    AlertDialog alertDialog = (AlertDialog) dialog;
                                    ListView list = alertDialog.getListView();
                                    // Unchecking R while PR is set also clears PR, and the list
                                    // view is updated because the dialog only redraws the tapped
                                    // row.
                                    if((indexSelected == 0) && newUserRoleIndex[1] == true) {
                                        newUserRoleIndex[0] = isChecked;
                                        newUserRoleIndex[1] = isChecked;
                                        list.setItemChecked(0, isChecked);
                                        list.setItemChecked(1, isChecked);
                                    }else if((indexSelected == 1) && newUserRoleIndex[0] != true){
                                        newUserRoleIndex[0] = isChecked;
                                        newUserRoleIndex[1] = isChecked;
                                        list.setItemChecked(0, isChecked);
                                        list.setItemChecked(1, isChecked);
                                    }else if((indexSelected == 2) && newUserRoleIndex[3] == true) {
                                        newUserRoleIndex[2] = isChecked;
                                        newUserRoleIndex[3] = isChecked;
                                        list.setItemChecked(2, isChecked);
                                        list.setItemChecked(3, isChecked);
                                    }else if((indexSelected == 3) && newUserRoleIndex[2] != true){
                                        newUserRoleIndex[2] = isChecked;
                                        newUserRoleIndex[3] = isChecked;
                                        list.setItemChecked(2, isChecked);
                                        list.setItemChecked(3, isChecked);
                                    }else {
                                        // Any other tap changes only the tapped flag, for example
                                        // unchecking PS while S stays checked.
                                        newUserRoleIndex[indexSelected] = isChecked;
                                    }
                                }
                            }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Closing the dialog with no net change sends nothing.
                                    if(!Arrays.equals(originalUserRoleIndex, newUserRoleIndex)) {
                                        new android.app.AlertDialog.Builder(getActivity())
                                                .setTitle("Message")
                                                .setMessage("User's role on this job has been changed, do you want to save it?")
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The user newly gains PR: the first other user
                                                        // whose label contains (PR) loses that flag and is
                                                        // updated, so the primary passes to this user.
                                                        if ((!originalUserRoleIndex[1]) && (newUserRoleIndex[1])) {
                                                            IndexUser indexUser = getPrimaryUser(0);
                                                            if (indexUser.getIndex() != -1 && indexUser.getIndex() != position) {
                                                                boolean[] userRoleIndex = getUserRoleIndex(indexUser.getUser().role);
                                                                userRoleIndex[1] = false;
                                                                String[] strings = getUserRoleString(userRoleIndex);
                                                                User user = indexUser.getUser();
                                                                // Only the label is stored locally; the bit string
                                                                // in strings[0] is what updateUserRoles sends.
                                                                user.role = strings[1];
                                                                mUsers.set(indexUser.getIndex(), user);
                                                                updateUserRoles(strings, indexUser);
                                                            }
                                                        }

                                                        // The same handover for PS, found with
                                                        // getPrimaryUser(1).
                                                        if ((!originalUserRoleIndex[3]) && (newUserRoleIndex[3])) {
                                                            IndexUser indexUser = getPrimaryUser(1);
                                                            if (indexUser.getIndex() != -1 && indexUser.getIndex() != position) {
                                                                boolean[] userRoleIndex = getUserRoleIndex(indexUser.getUser().role);
                                                                userRoleIndex[3] = false;
                                                                String[] strings = getUserRoleString(userRoleIndex);
                                                                User user = indexUser.getUser();
                                                                user.role = strings[1];
                                                                mUsers.set(indexUser.getIndex(), user);
                                                                updateUserRoles(strings, indexUser);
                                                            }
                                                        }

                                                        // The user drops PR: the first other user whose
                                                        // label contains (R) is promoted. A (PR) holder
                                                        // doesn't match, because "(PR)" doesn't contain
                                                        // "(R)". Example: "(R)(S)" gives 1010, which becomes
                                                        // 1110 and "(PR)(S)".
                                                        if ((originalUserRoleIndex[1]) && (!newUserRoleIndex[1])) {
                                                            IndexUser indexUser = getPrimaryUser(2);
                                                            if (indexUser.getIndex() != -1 && indexUser.getIndex() != position) {
                                                                boolean[] userRoleIndex = getUserRoleIndex(indexUser.getUser().role);
                                                                userRoleIndex[1] = true;
                                                                String[] strings = getUserRoleString(userRoleIndex);
                                                                User user = indexUser.getUser();
                                                                user.role = strings[1];
                                                                mUsers.set(indexUser.getIndex(), user);
                                                                updateUserRoles(strings, indexUser);
                                                            }
                                                        }

                                                        // The same promotion for PS, using the first other
                                                        // user with (S).
                                                        if ((originalUserRoleIndex[3]) && (!newUserRoleIndex[3])) {
                                                            IndexUser indexUser = getPrimaryUser(3);
                                                            if (indexUser.getIndex() != -1 && indexUser.getIndex() != position) {
                                                                boolean[] userRoleIndex = getUserRoleIndex(indexUser.getUser().role);
                                                                userRoleIndex[3] = true;
                                                                String[] strings = getUserRoleString(userRoleIndex);
                                                                User user = indexUser.getUser();
                                                                user.role = strings[1];
                                                                mUsers.set(indexUser.getIndex(), user);
                                                                updateUserRoles(strings, indexUser);
                                                            }
                                                        }

                                                        // The edited user's own update is sent last, but
                                                        // each call starts its own task, so the replies may
                                                        // arrive in any order.
                                                        String[] strings = getUserRoleString(newUserRoleIndex);
                                                        updateUserRoles(strings, new IndexUser(position, user));

                                                    }
                                                })
                                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {}
                                                })
                                            .show();
                                    }
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {}
                            }).create();
                    dialog.show();
                } else if (event == 1004) {
                    // Removal is offered only on a job users list.
                    if (mUserType == TYPE_JOB_USERS) {
                        final User user = model.getUser();
                        // The removed user's roles are read before confirming, so any primary role
                        // can be handed on first.
                        originalUserRoleIndex = getUserRoleIndex(user.role);
                        new android.app.AlertDialog.Builder(getActivity())
                                .setTitle("Message")
                                .setMessage("Are you sure to delete this user?")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // If the removed user held PR or PS, the first other plain
                                        // R or S holder is promoted before the unassign request
                                        // goes out.
                                        if (originalUserRoleIndex[1]) {
                                            IndexUser indexUser = getPrimaryUser(2);
                                            if (indexUser.getIndex() != -1 && indexUser.getIndex() != position) {
                                                boolean[] userRoleIndex = getUserRoleIndex(indexUser.getUser().role);
                                                userRoleIndex[1] = true;
                                                String[] strings = getUserRoleString(userRoleIndex);
                                                User user = indexUser.getUser();
                                                user.role = strings[1];
                                                mUsers.set(indexUser.getIndex(), user);
                                                updateUserRoles(strings, indexUser);
                                            }
                                        }

                                        if (originalUserRoleIndex[3]) {
                                            IndexUser indexUser = getPrimaryUser(3);
                                            if (indexUser.getIndex() != -1 && indexUser.getIndex() != position) {
                                                boolean[] userRoleIndex = getUserRoleIndex(indexUser.getUser().role);
                                                userRoleIndex[3] = true;
                                                String[] strings = getUserRoleString(userRoleIndex);
                                                User user = indexUser.getUser();
                                                user.role = strings[1];
                                                mUsers.set(indexUser.getIndex(), user);
                                                updateUserRoles(strings, indexUser);
                                            }
                                        }

                                        // The user id is parsed as a long; a non-numeric id throws
                                        // NumberFormatException here, before any request is made.
                                        mUnassignUserFromJobTask = new UnassignUserFromJobTask(mJob_id, Long.parseLong(user.userid), new AsyncResponse() {
                                            @Override
                                            public void processFinish(Object result) {
                                                // A reply that arrives after onDestroy cancelled the
                                                // task is ignored.
                                                if (!mUnassignUserFromJobTask.isCancelled()) {
                                                    AsyncTaskResult<UnassignUserFromJobResponse> output = (AsyncTaskResult) result;
                                                    // An error is shown as a connection problem, a false
                                                    // status shows the server message, and only success
                                                    // removes the row.
                                                    if (output.getError() != null) {
                                                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                                                    } else if (!output.getResult().status) {
                                                        JDAlertMessage.showAlertMessage(getActivity(), output.getResult().message);
                                                    } else {
                                                        // Removes by the position captured when the row
                                                        // event fired, then rebuilds the section and sets a
                                                        // fresh adapter with a new listener.
                                                        mUsers.remove(position);
                                                        mUsersModelData = new ArrayList<>();
                                                        ArrayList<RowModel> sectionItemsList = new ArrayList<>();
                                                        for (User user : mUsers) {
                                                            sectionItemsList.add(new UsersRowModel(true, user));
                                                        }

                                                        RecyclerViewSectionModel sectionDataModel = new RecyclerViewSectionModel();
                                                        sectionDataModel.setHeaderTitle("");
                                                        sectionDataModel.setAllItemsInSection(sectionItemsList);

                                                        mUsersModelData.add(sectionDataModel);

                                                        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mUsersModelData, UsersRowModel.class, UsersView.class, new UsersClickListenner()));
                                                    }
                                                }
                                            }
                                        });
                                        mUnassignUserFromJobTask.execute();

                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {}
                                })
                                .show();
                    }
                }
            }
        }
    }

    /**
     * Parses a role label into the four flags with case-insensitive substring checks. (PR) sets
     * flags 0 and 1, otherwise (R) sets flag 0; (PS) sets flags 2 and 3, otherwise (S) sets flag
     * 2. Example: "(pr)(S)" gives true, true, true, false. A null label gives all false.
     */
    public boolean[] getUserRoleIndex(String userRole) {
        boolean[] userRoleIndex = new boolean[4];
        for (int i = 0; i < userRoleIndex.length; i++) userRoleIndex[i] = false;

        if (userRole != null) {
            if (userRole.toLowerCase().contains("(PR)".toLowerCase())) {
                userRoleIndex[0] = true;
                userRoleIndex[1] = true;
            } else if (userRole.toLowerCase().contains("(R)".toLowerCase())) {
                userRoleIndex[0] = true;
            }

            if (userRole.toLowerCase().contains("(PS)".toLowerCase())) {
                userRoleIndex[2] = true;
                userRoleIndex[3] = true;
            } else if (userRole.toLowerCase().contains("(S)".toLowerCase())) {
                userRoleIndex[2] = true;
            }
        }

        return userRoleIndex;
    }

    /**
     * Needs at least four flags. Returns two strings: index 0 has one digit per flag (true, false,
     * true, false gives "1010"), and index 1 is the matching label. Combinations not listed below,
     * such as all false or PR without R, give an empty label.
     */
    public String[] getUserRoleString(boolean[] indexArray) {
        String string0 = "";
        for (boolean b : indexArray) {
            if (b) {
                string0 += "1";
            } else {
                string0 += "0";
            }
        }

        String string1 = "";
        if (indexArray[0] && !indexArray[1] && !indexArray[2] && !indexArray[3]) {
            string1 = "(R)";
        } else if (indexArray[0] && !indexArray[1] && indexArray[2] && !indexArray[3]) {
            string1 = "(R)(S)";
        } else if (indexArray[0] && !indexArray[1] && indexArray[2] && indexArray[3]) {
            string1 = "(R)(PS)";
        } else if (indexArray[0] && indexArray[1] && indexArray[2] && !indexArray[3]) {
            string1 = "(PR)(S)";
        } else if (indexArray[0] && indexArray[1] && indexArray[2] && indexArray[3]) {
            string1 = "(PR)(PS)";
        } else if (indexArray[0] && indexArray[1] && !indexArray[2] && !indexArray[3]) {
            string1 = "(PR)";
        } else if (!indexArray[0] && !indexArray[1] && indexArray[2] && indexArray[3]) {
            string1 = "(PS)";
        } else if (!indexArray[0] && !indexArray[1] && indexArray[2] && !indexArray[3]) {
            string1 = "(S)";
        }
        return new String[] {string0, string1};
    }

    /**
     * roleType 0 looks for (PR), 1 for (PS), 2 for (R) and 3 for (S). Returns the first match in
     * list order, or index -1 with a null user when nothing matches or roleType is out of range,
     * so callers check the index first.
     */
    private IndexUser getPrimaryUser(int roleType) {
        for (int i = 0; i < mUsers.size(); i++) {
            User user = mUsers.get(i);
            if ((user.role != null)) {
                if (roleType == 0) {
                    if (user.role.toLowerCase().contains("(PR)".toLowerCase())) {
                        return new IndexUser(i, user);
                    }
                } else if (roleType == 1) {
                    if (user.role.toLowerCase().contains("(PS)".toLowerCase())) {
                        return new IndexUser(i, user);
                    }
                } else if (roleType == 2) {
                    if (user.role.toLowerCase().contains("(R)".toLowerCase())) {
                        return new IndexUser(i, user);
                    }
                } else if (roleType ==  3) {
                    if (user.role.toLowerCase().contains("(S)".toLowerCase())) {
                        return new IndexUser(i, user);
                    }
                }
            }
        }

        return new IndexUser(-1, null);
    }

    /**
     * Sends the bit string and the user to the server. On success it writes the label into the
     * stored user and rewrites that row's text in place instead of rebuilding the adapter.
     */
    private void updateUserRoles(final String[] strings, final IndexUser indexUser) {
        mUpdateUserRoleOfJobTask = new UpdateUserRoleOfJobTask(mJob_id, strings[0], indexUser.getUser(), new AsyncResponse() {
            @Override
            public void processFinish(Object result) {
                if (!mUpdateUserRoleOfJobTask.isCancelled()) {
                    AsyncTaskResult<UpdateUserRoleOfJobResponse> output = (AsyncTaskResult) result;
                    if (output.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else if (!output.getResult().status) {
                        JDAlertMessage.showAlertMessage(getActivity(), output.getResult().message);
                    } else {
                        // The row text is found through the outer list's first holder (the
                        // section) and then the inner list's holder at the user's index, so both
                        // must be currently bound.
                        RecyclerView recyclerView = (RecyclerView) mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_section_list);
                        TextView textView = (TextView) recyclerView.findViewHolderForAdapterPosition(indexUser.getIndex()).itemView.findViewById(R.id.tv_row_title);
                        // The label is stored again here, so the row text and the model agree once
                        // the server accepts the change.
                        indexUser.getUser().role = strings[1];
                        // Row text is first name, last name and label separated by spaces; a null
                        // label is shown as empty.
                        textView.setText(indexUser.getUser().firstname + " " + indexUser.getUser().lastname + " " + (indexUser.getUser().role == null ? "" : indexUser.getUser().role));
                    }
                }
            }
        });
        mUpdateUserRoleOfJobTask.execute();
    }

    /**
     * The empty public constructor lets the framework re-create the fragment; its inputs come only
     * from the arguments bundle.
     */
    public UsersFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not be called and the add action would not
        // appear.
        setHasOptionsMenu(true);

        // Arguments must have been set before this fragment is attached, since getArguments is
        // used without a null check.
        if (getArguments().containsKey(ARG_USER_TYPE)) {
            mUserType = getArguments().getInt(ARG_USER_TYPE);
        }

        if (getArguments().containsKey(ARG_JOB_ID)) {
            mJob_id = getArguments().getString(ARG_JOB_ID);
        }

        if (getArguments().containsKey(ARG_USERS)) {

            // The list is used as stored in the bundle, so later changes to mUsers act on that
            // same object.
            mUsers = (ArrayList<User>) getArguments().get(ARG_USERS);

            mUsersModelData = new ArrayList<>();
            ArrayList<RowModel> sectionItemsList = new ArrayList<>();
            for (User user : mUsers) {
                sectionItemsList.add(new UsersRowModel(true, user));
            }

            RecyclerViewSectionModel sectionDataModel = new RecyclerViewSectionModel();
            sectionDataModel.setHeaderTitle("");
            sectionDataModel.setAllItemsInSection(sectionItemsList);

            mUsersModelData.add(sectionDataModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must provide toolbar, toolbar_title and recyclerView views.
        View rootView = inflater.inflate(R.layout.common_recyclerview, container, false);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvToolBarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        if (mUserType == TYPE_JOB_USERS) {
            tvToolBarTitle.setText("Users");
        } else if (mUserType == TYPE_COMPANY_OWNERS) {
            tvToolBarTitle.setText("Company Owners");
        }

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // If no users argument was given, mUsersModelData is still null when it reaches the
        // adapter.
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mUsersModelData, UsersRowModel.class, UsersView.class, new UsersClickListenner()));

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The callbacks need the activity, so a reply that comes after the screen is gone is dropped.
        if (mUpdateUserRoleOfJobTask != null) mUpdateUserRoleOfJobTask.cancel(true);
        if (mUnassignUserFromJobTask != null) mUnassignUserFromJobTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater){
        super.onCreateOptionsMenu(menu, menuInflater);
        // Only a job users list gets the add action; company owners get no menu items.
        if (mUserType == TYPE_JOB_USERS) {
            menuInflater.inflate(R.menu.menu_add, menu);
        } else if (mUserType == TYPE_COMPANY_OWNERS) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_add:
                // The current list goes to the selector, and setting this fragment as target with
                // REQUEST_CODE routes the selector's reply to onActivityResult.
                Bundle arguments = new Bundle();
                arguments.putString(ARG_JOB_ID, mJob_id);
                arguments.putSerializable(ARG_USERS, mUsers);

                SelectTeamUserFragment selectTeamUserFragment = new SelectTeamUserFragment();
                selectTeamUserFragment.setTargetFragment(this, SelectTeamUserFragment.REQUEST_CODE);
                selectTeamUserFragment.setArguments(arguments);

                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_placeholder, selectTeamUserFragment);
                // Because of the back stack entry, going back returns to this list instead of
                // leaving the screen.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return true;
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply from the selector with its result code is handled. The returned
        // "selected_user" list replaces mUsers entirely and the rows are rebuilt, so any local
        // role edits come from that list.
        if (requestCode == SelectTeamUserFragment.REQUEST_CODE && resultCode == SelectTeamUserFragment.RESULT_CODE) {
            Bundle replyBundle = data.getBundleExtra("bundle");
            mUsers = (ArrayList<User>) replyBundle.getSerializable("selected_user");

            mUsersModelData = new ArrayList<>();
            ArrayList<RowModel> sectionItemsList = new ArrayList<>();
            for (User user : mUsers) {
                sectionItemsList.add(new UsersRowModel(true, user));
            }

            RecyclerViewSectionModel sectionDataModel = new RecyclerViewSectionModel();
            sectionDataModel.setHeaderTitle("");
            sectionDataModel.setAllItemsInSection(sectionItemsList);

            mUsersModelData.add(sectionDataModel);

            mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mUsersModelData, UsersRowModel.class, UsersView.class, new UsersClickListenner()));
        }
    }
}
