/*
 * Builds a selectable, searchable list of contacts, candidates or attendees from the fragment
 * arguments and hands the chosen ones back to a target fragment. onCreate turns the full list into
 * two parallel row lists, keeps the already selected entries, and marks each row by matching ids.
 * onCreateView sets up the toolbar and RecyclerView and shows the first page. Later pages are
 * appended on load-more requests. Typing in the search view rebuilds the visible list from the
 * unfiltered one and restarts paging. Row clicks edit the selection list for the current user
 * type, and the home button sends that list back through sendResult.
 */
package com.priletia.jdmobile.event.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.androidws.Candidate;
import com.priletia.androidws.Contact;
import com.priletia.androidws.User;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.event.adapter.SelectUserRowModelAdapter;
import com.priletia.jdmobile.event.model.SelectUserRowModel;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.GlobalVariables;

import java.util.ArrayList;

public class UserListFragment extends Fragment {
    public static final String ARG_BUNDLE = "ARG_BUNDLE";
    public static final String ARG_USERTYPE = "ARG_USERTYPE";
    public static final String ARG_CONTACTS = "ARG_CONTACTS";
    public static final String ARG_SELECTED_CONTACTS = "ARG_SELECTED_CONTACTS";
    public static final String ARG_CANDIDATES = "ARG_CANDIDATES";
    public static final String ARG_SELECTED_CANDIDATES = "ARG_SELECTED_CANDIDATES";
    public static final String ARG_ATTENDEES = "ARG_ATTENDEES";
    public static final String ARG_SELECTED_ATTENDEES = "ARG_SELECTED_ATTENDEES";

    /**
     * Both codes are public and not final. The home handler passes RESULT_CODE to sendResult as
     * the result code.
     */
    public static int REQUEST_CODE = 1111;
    public static int RESULT_CODE = 1112;

    /**
     * Chooses which selection list the click, filter and result code read. It is compared against
     * the USERTYPES constants.
     */
    private int mUserType;
    private ArrayList<Contact> mContacts = null;
    private ArrayList<Contact> mSelectedContacts = null;
    private ArrayList<Candidate> mCandidates = null;
    private ArrayList<Candidate> mSelectedCandidates = null;
    private ArrayList<User> mAttendees = null;
    private ArrayList<User> mSelectedAttendees = null;

    /**
     * Number of rows already handed to the adapter, which is also the start index of the next page
     * in mTotalDatas. It is re-read from the adapter after every page load.
     */
    private int mCurrentCounter = 0;
    /**
     * The rows currently being paged, either all rows or the latest filter result. Click positions
     * index into this list.
     */
    private ArrayList<SelectUserRowModel> mTotalDatas;
    /**
     * The unfiltered rows. They are built once in onCreate and are the only source that filter()
     * searches.
     */
    private ArrayList<SelectUserRowModel> mCompleteTotalDatas;

    private RecyclerView mRecyclerView;
    private SelectUserRowModelAdapter mQuickAdapter;
    private LinearLayoutManager mLayoutManager;
    private SearchView mSearchView;

    public static class USERTYPES {
        public static final int CONTACT = 0;
        public static final int CANDIDATE = 1;
        public static final int ATTENDEE = 2;
    }

    public UserListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // getArguments() is dereferenced with no null check, so the fragment must be created with
        // an arguments Bundle.
        if (getArguments().containsKey(ARG_USERTYPE)) {
            mUserType = getArguments().getInt(ARG_USERTYPE);
        }

        // Each of the three blocks below reassigns both row lists. If more than one list key is
        // present, the last block that runs decides what is shown.
        if (getArguments().containsKey(ARG_CONTACTS)) {

            if (getArguments().containsKey(ARG_SELECTED_CONTACTS)) {
                mSelectedContacts = (ArrayList<Contact>) getArguments().get(ARG_SELECTED_CONTACTS);
            }
            mContacts = (ArrayList<Contact>) getArguments().get(ARG_CONTACTS);

            mTotalDatas = new ArrayList<SelectUserRowModel>();
            mCompleteTotalDatas = new ArrayList<SelectUserRowModel>();

            // A contact starts selected when its contactid equals the id of any entry in the
            // selected list. Each contact is checked against every selected entry. Each row's
            // title is the first name, a space and the last name.
            for (Contact contact : mContacts) {
                boolean isSelected = false;

                for (Contact sContact : mSelectedContacts) {
                    if (contact.contactid.equals(sContact.contactid)) {
                        isSelected = true;
                    }
                }
                mTotalDatas.add(new SelectUserRowModel(contact.firstname + " " + contact.lastname, contact, isSelected));
                // Two separate row objects are created per contact. Ticking a row in mTotalDatas
                // therefore does not change its twin in mCompleteTotalDatas, which is why filter()
                // re-derives the flag.
                mCompleteTotalDatas.add(new SelectUserRowModel(contact.firstname + " " + contact.lastname, contact, isSelected));
            }
        }

        if (getArguments().containsKey(ARG_CANDIDATES)) {

            if (getArguments().containsKey(ARG_SELECTED_CANDIDATES)) {
                mSelectedCandidates = (ArrayList<Candidate>) getArguments().get(ARG_SELECTED_CANDIDATES);
            }
            mCandidates = (ArrayList<Candidate>) getArguments().get(ARG_CANDIDATES);
            mTotalDatas = new ArrayList<SelectUserRowModel>();
            mCompleteTotalDatas = new ArrayList<SelectUserRowModel>();
            // This block builds the rows the same way as the contact block, but it matches
            // candidates on candid.
            for (Candidate candidate : mCandidates) {
                boolean isSelected = false;
                for (Candidate sCandidate : mSelectedCandidates) {
                    if (candidate.candid.equals(sCandidate.candid)) {
                        isSelected = true;
                    }
                }
                mTotalDatas.add(new SelectUserRowModel(candidate.firstname + " " + candidate.lastname, candidate, isSelected));
                mCompleteTotalDatas.add(new SelectUserRowModel(candidate.firstname + " " + candidate.lastname, candidate, isSelected));
            }
        }

        if (getArguments().containsKey(ARG_ATTENDEES)) {
            if (getArguments().containsKey(ARG_SELECTED_ATTENDEES)) {
                mSelectedAttendees = (ArrayList<User>) getArguments().get(ARG_SELECTED_ATTENDEES);
            }
            mAttendees = (ArrayList<User>) getArguments().get(ARG_ATTENDEES);
            mTotalDatas = new ArrayList<SelectUserRowModel>();
            mCompleteTotalDatas = new ArrayList<SelectUserRowModel>();
            // This block builds the rows the same way, but it matches users on userid.
            for (User user : mAttendees) {
                boolean isSelected = false;
                for (User sUser : mSelectedAttendees) {
                    if (user.userid.equals(sUser.userid)) {
                        isSelected = true;
                    }
                }
                mTotalDatas.add(new SelectUserRowModel(user.firstname + " " + user.lastname, user, isSelected));
                mCompleteTotalDatas.add(new SelectUserRowModel(user.firstname + " " + user.lastname, user, isSelected));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_recyclerview, container, false);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView tvToolBarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        // "User List" stays as the title only when mUserType matches none of the three constants.
        tvToolBarTitle.setText("User List");
        if (mUserType == USERTYPES.CONTACT) {
            tvToolBarTitle.setText("Contact List");
        } else if (mUserType == USERTYPES.CANDIDATE) {
            tvToolBarTitle.setText("Candidate List");
        } else if (mUserType == USERTYPES.ATTENDEE) {
            tvToolBarTitle.setText("Attendee List");

        }
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // initAdapter reads mTotalDatas, so onCreate must have built the rows before the view is
        // created.
        initAdapter();
        return rootView;
    }

    private void initAdapter() {
        // The adapter starts empty, and the first page is pushed through the load-more path just
        // below.
        mQuickAdapter = new SelectUserRowModelAdapter(new ArrayList<SelectUserRowModel>());
        mQuickAdapter.openLoadAnimation();
        mQuickAdapter.setOnLoadMoreListener(new LoadMoreListener());
        // Load-more is set up with the shared page size. The adapter then asks LoadMoreListener
        // for the next page as the user scrolls.
        mQuickAdapter.openLoadMore(GlobalVariables.rvPageSize, true);
        mQuickAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());
        mRecyclerView.setAdapter(mQuickAdapter);

        mCurrentCounter = 0;
        ArrayList<SelectUserRowModel> newDatas;
        // The page end is capped at the list size. For example, with a page size of 10 and 7 rows,
        // 0 plus 10 is more than 7, so subList(0, 7) is used. The subList view is copied into a
        // new ArrayList so that the page stays separate from mTotalDatas.
        if (mCurrentCounter + GlobalVariables.rvPageSize > mTotalDatas.size()) {
            newDatas = new ArrayList<SelectUserRowModel>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
        } else {
            newDatas = new ArrayList<SelectUserRowModel>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
        }
        mQuickAdapter.notifyDataChangedAfterLoadMore(newDatas, true);

        // The counter is taken from the adapter's data size rather than computed here. With 7 rows
        // and a page of 10, it becomes 7.
        mCurrentCounter = mQuickAdapter.getData().size();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The activity's back press runs first, and only then is the selection sent to the
                // target fragment.
                getActivity().onBackPressed();
                sendResult(RESULT_CODE);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // The search view is created with the options menu, so filtering is only possible after
        // onCreateOptionsMenu has run.
        mSearchView.setQueryHint("Filter by name");
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false keeps the SearchView's default submit handling. Filtering is
                // done entirely on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Every keystroke filters from the complete list, so deleting characters brings
                // back rows that were hidden. Paging then restarts at index 0.
                mTotalDatas = filter(newText);
                mCurrentCounter = 0;
                ArrayList<SelectUserRowModel> newDatas;
                if (mCurrentCounter + GlobalVariables.rvPageSize > mTotalDatas.size()) {
                    newDatas = new ArrayList<SelectUserRowModel>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
                } else {
                    newDatas = new ArrayList<SelectUserRowModel>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
                }
                // setNewData replaces the adapter contents instead of appending, so only the first
                // page of the filter result is shown.
                mQuickAdapter.setNewData(newDatas);
                mCurrentCounter = mQuickAdapter.getData().size();

                return false;
            }
        });
    }

    /**
     * Case-insensitive substring match on the row title. An empty query matches every row, because
     * contains("") is true. The returned list holds the same row objects as mCompleteTotalDatas,
     * not copies.
     */
    private ArrayList<SelectUserRowModel> filter(String query) {
        ArrayList<SelectUserRowModel> newModels = new ArrayList<SelectUserRowModel>();
        boolean isSelected;
        for (SelectUserRowModel rowModel : mCompleteTotalDatas) {
            String name = rowModel.getTitle();
            if (name.toLowerCase().contains(query.toLowerCase())) {
                isSelected = false;
                // The flag is rebuilt from the live selection list rather than taken from the row.
                // The selection may have changed through clicks on rows that are not these row
                // objects.
                if (mUserType == USERTYPES.CONTACT) {
                    for (Contact contact : mSelectedContacts) {
                        Contact cContact = (Contact) rowModel.getUser();
                        if (contact.contactid.equals(cContact.contactid)) {
                            isSelected = true;
                            break;
                        }
                    }
                } else if (mUserType == USERTYPES.CANDIDATE) {
                    for (Candidate candidate : mSelectedCandidates) {
                        Candidate cCandidate = (Candidate) rowModel.getUser();
                        if (candidate.candid.equals(cCandidate.candid)) {
                            isSelected = true;
                            break;
                        }
                    }
                } else if (mUserType == USERTYPES.ATTENDEE) {
                    for (User user : mSelectedAttendees) {
                        User cUser = (User) rowModel.getUser();
                        if (user.userid.equals(cUser.userid)) {
                            isSelected = true;
                            break;
                        }
                    }
                }
                // each row is marked from the current selection
                rowModel.setHaveAccessoryView(isSelected);
                newModels.add(rowModel);
            }
        }
        return newModels;
    }

    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            // The check is posted to the RecyclerView so that it runs on the main thread after the
            // current callback has finished.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Once every row of mTotalDatas has been handed over, load-more is ended with
                    // false and a footer view is appended. For example, with 25 rows and a page
                    // size of 10, pages 0–10, 10–20 and 20–25 load, and the fourth request lands
                    // here.
                    if (mCurrentCounter >= mTotalDatas.size()) {
                        mQuickAdapter.notifyDataChangedAfterLoadMore(false);
                        View view = getLayoutInflater(null).inflate(R.layout.not_loading, (ViewGroup) mRecyclerView.getParent(), false);
                        mQuickAdapter.addFooterView(view);
                    } else {
                        // The next page is appended after GlobalVariables.delayMillis. The Handler
                        // is created inside the posted runnable and so is bound to the main
                        // looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<SelectUserRowModel> newDatas;
                                // This is the same capped slice as in initAdapter, now starting
                                // from the current counter.
                                if (mCurrentCounter + GlobalVariables.rvPageSize > mTotalDatas.size()) {
                                    newDatas = new ArrayList<SelectUserRowModel>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
                                } else {
                                    newDatas = new ArrayList<SelectUserRowModel>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
                                }
                                mQuickAdapter.notifyDataChangedAfterLoadMore(newDatas, true);
                                mCurrentCounter = mQuickAdapter.getData().size();
                            }
                        }, GlobalVariables.delayMillis);
                    }
                }
            });
        }
    }

    private class ItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // The visible radio button and the row model are both flipped, so the row keeps its
            // state when it is rebound.
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.radioButton);
            boolean checked = radioButton.isChecked();
            radioButton.setChecked(!checked);
            // position is used directly as an index into mTotalDatas. This works because pages are
            // appended in order from index 0.
            mTotalDatas.get(position).setHaveAccessoryView(!checked);
            if (mUserType == USERTYPES.CONTACT) {
                if (checked) {
                    Contact prevContact = (Contact) mTotalDatas.get(position).getUser();
                    // The loop breaks right after the removal. Continuing a for-each after
                    // removing from the same ArrayList would throw
                    // ConcurrentModificationException.
                    for (Contact contact : mSelectedContacts) {
                        if (prevContact.contactid.equals(contact.contactid)) {
                            mSelectedContacts.remove(contact);
                            break;
                        }
                    }
                } else {
                    // Adding does not check for an existing entry. It relies on the unchecked
                    // state meaning that the id is not yet in the list.
                    mSelectedContacts.add((Contact) mTotalDatas.get(position).getUser());

                }
                System.out.println("test");
            } else if(mUserType == USERTYPES.CANDIDATE) {
                //radio button so just one candidate can be selected
                if (checked) {
                    Candidate prevCandidate = (Candidate) mTotalDatas.get(position).getUser();
                    for (Candidate candidate : mSelectedCandidates) {
                        if (prevCandidate.candid.equals(candidate.candid)) {
                            mSelectedCandidates.remove(candidate);
                            break;
                        }
                    }
                } else if (mSelectedCandidates.size() == 0) {
                    //if there is no selected candidates
                    mSelectedCandidates.add((Candidate) mTotalDatas.get(position).getUser());
                } else {
                    // When switching, the row holding the previously selected candid is found in
                    // mTotalDatas and its model flag is cleared. If that row has no laid-out view,
                    // findViewByPosition returns null and only the model is changed. If the filter
                    // has hidden the row, nothing is cleared.
                    Candidate prevCandidate = mSelectedCandidates.get(0);
                    for (int i = 0; i < mTotalDatas.size(); i++) {
                        SelectUserRowModel temp = mTotalDatas.get(i);
                        Candidate tempCandidate = (Candidate) temp.getUser();
                        if (tempCandidate.candid.equals(prevCandidate.candid)) {
                            temp.setHaveAccessoryView(false);
                            View prevVie = mLayoutManager.findViewByPosition(i);
                            if (prevVie != null){
                                radioButton = (RadioButton)prevVie.findViewById(R.id.radioButton);
                                radioButton.setChecked(false);
                            }
                            break;
                        }
                    }
                    // The new candidate overwrites slot 0 instead of being appended, so the list
                    // keeps exactly one entry.
                    mSelectedCandidates.set(0, (Candidate) mTotalDatas.get(position).getUser());
                }
            } else if (mUserType == USERTYPES.ATTENDEE) {
                if (checked) {
                    User prevUser = (User) mTotalDatas.get(position).getUser();
                    // This branch toggles the attendee's selection the same way as contacts,
                    // matching on userid and breaking right after the removal.
                    for (User user : mSelectedAttendees) {
                        if (prevUser.userid.equals(user.userid)) {
                            mSelectedAttendees.remove(user);
                            break;
                        }
                    }
                } else {
                    mSelectedAttendees.add((User) mTotalDatas.get(position).getUser());

                }
            }
        }
    }

    /**
     * This method does nothing without a target fragment. It calls the target's onActivityResult
     * directly with the target request code, not through the activity.
     */
    public void sendResult(int resultCode) {
        if (getTargetFragment() == null) {
            return;
        }
        Bundle arguments = new Bundle();
        // The literals 0, 1 and 2 equal USERTYPES.CONTACT, CANDIDATE and ATTENDEE. The selected
        // list is sent under the full-list key, for example ARG_CONTACTS, not under
        // ARG_SELECTED_CONTACTS.
        if (mUserType == 0) {
            arguments.putSerializable(ARG_CONTACTS, mSelectedContacts);
        } else if (mUserType == 1) {
            arguments.putSerializable(ARG_CANDIDATES, mSelectedCandidates);
        } else if (mUserType == 2) {
            arguments.putSerializable(ARG_ATTENDEES, mSelectedAttendees);
        }

        Intent i = new Intent();
        // The receiver finds the list inside a nested Bundle stored under ARG_BUNDLE in the Intent
        // extras.
        i.putExtra(ARG_BUNDLE, arguments);
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);
    }
}
