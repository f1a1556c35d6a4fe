/*
 * Pages a contact list given in the arguments into a RecyclerView. onCreate wraps every contact in
 * a ContactRowModel held in mTotalDatas, and onCreateView shows the first slice. Each load-more
 * request appends the next slice after a delay. mCurrentCounter, the number of rows already given
 * to the adapter, marks where the next slice starts. When no rows are left, load-more is switched
 * off and a not_loading footer is added. A tap either hands the contact back through sendResult
 * and goes back, or pushes a ContactDetailFragment onto the back stack.
 */
package com.priletia.jdmobile.contact.fragment;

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
import com.priletia.androidws.Contact;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.contact.adapter.ContactAdapter;
import com.priletia.jdmobile.contact.model.ContactRowModel;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.GlobalVariables;

import java.util.ArrayList;

/**
 * Shows the contacts passed in the arguments, a page at a time. Tapping a row either returns that
 * contact to the target fragment (jump_from 2 or 4) or opens the contact's details.
 */
public class ContactsListFragment extends Fragment {

    public static final String ARG_JUMP_FROM = "jump_from";
    public static final String ARG_CONTACTS = "contacts";
    public static final String ARG_COMPANYNAME = "ARG_COMPANYNAME";
    public static final String ARG_BUNDLE = "bundle";
    public static final String ARG_CONTACT_ITEM = "contact_item";

    /**
     * These are public static and not final; RESULT_CODE is what sendResult passes on after a row
     * tap.
     */
    public static int REQUEST_CODE = 1005;
    public static int RESULT_CODE = 1006;

    private ArrayList<Contact> mContacts;
    private String mCompanyName;
    /**
     * Stays 0 when jump_from is absent, which sends taps to the detail screen.
     */
    private int mJump_from;

    private RecyclerView mRecyclerView;
    private ContactAdapter mQuickAdapter;
    private ArrayList<ContactRowModel> mTotalDatas;
    private int mCurrentCounter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments must be non-null and must hold ARG_CONTACTS, because a missing list makes
        // the loop below throw NullPointerException.
        if (getArguments().containsKey(ARG_JUMP_FROM)) {
            mJump_from = getArguments().getInt(ARG_JUMP_FROM);
        }
        mCompanyName = getArguments().getString(ARG_COMPANYNAME);
        // This is an unchecked cast of whatever was stored under contacts, and both the rows and
        // the taps read this list directly.
        mContacts = (ArrayList<Contact>) getArguments().get(ARG_CONTACTS);
        // Rows are built in mContacts order, so an adapter position is also an index into mContacts.
        mTotalDatas = new ArrayList<>();
        for (Contact c : mContacts) {
            mTotalDatas.add(new ContactRowModel(true, c));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView tvToolBarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        tvToolBarTitle.setText(mCompanyName != null ? mCompanyName : "Contact List");

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mQuickAdapter = new ContactAdapter(new ArrayList<ContactRowModel>());
        mQuickAdapter.openLoadAnimation();
        mQuickAdapter.setOnLoadMoreListener(new LoadMoreListener());
        mQuickAdapter.openLoadMore(GlobalVariables.rvPageSize, true);
        mQuickAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());
        mRecyclerView.setAdapter(mQuickAdapter);
        // Reset here because onCreateView runs again whenever the view is rebuilt, such as on
        // returning from the detail screen, and the list then restarts at its first page.
        mCurrentCounter = 0;
        mQuickAdapter.setNewData(nextPage());
        // With 25 contacts and an rvPageSize of 10, the counter becomes 10; with 4 contacts it
        // becomes 4.
        mCurrentCounter = mQuickAdapter.getData().size();
        return view;
    }

    /** The rows from mCurrentCounter on, a page at most. */
    private ArrayList<ContactRowModel> nextPage() {
        // subList is only a view, so it is copied for the adapter. Math.min clamps the last slice,
        // for example to rows 20 to 25 of 25 when the page size is 10, and a counter equal to the
        // size gives an empty list.
        return new ArrayList<>(mTotalDatas.subList(mCurrentCounter,
                Math.min(mCurrentCounter + GlobalVariables.rvPageSize, mTotalDatas.size())));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            // Moves the adapter change out of the load-more callback and onto a later turn of the
            // main thread's message queue.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // This is reached once every row is shown: load-more stops and the not_loading
                    // footer is added.
                    if (mCurrentCounter >= mTotalDatas.size()) {
                        mQuickAdapter.notifyDataChangedAfterLoadMore(false);
                        View view = getLayoutInflater(null).inflate(R.layout.not_loading, (ViewGroup) mRecyclerView.getParent(), false);
                        mQuickAdapter.addFooterView(view);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mQuickAdapter.notifyDataChangedAfterLoadMore(nextPage(), true);
                                // Read back from the adapter after the append, so 10 rows plus a
                                // page of 10 sets it to 20.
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
        public void onItemClick(View view, int i) {
            if (mJump_from == 2 || mJump_from == 4) {
                // The search form pops this list when it forwards the result, so the activity is
                // kept to pop the search form too.
                FragmentActivity activity = getActivity();
                // The whole Contact goes back to the target, not just its id as in the detail
                // path.
                sendResult(RESULT_CODE, mContacts.get(i));
                activity.onBackPressed();
            } else {
                Bundle args = new Bundle();
                args.putString(ContactDetailFragment.ARG_CONTACT_ID, mContacts.get(i).contactid);
                ContactDetailFragment contactDetailFragment = new ContactDetailFragment();
                contactDetailFragment.setArguments(args);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_placeholder, contactDetailFragment);
                // Kept on the back stack so that back returns to this list, whose view is then
                // rebuilt from the first page.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Hands the contact to the target fragment under "bundle"/"contact_item"; nothing is sent
     * without a target.
     */
    public void sendResult(int resultCode, Contact contact) {
        if (getTargetFragment() == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_CONTACT_ITEM, contact);

        Intent intent = new Intent();
        intent.putExtra(ARG_BUNDLE, bundle);
        // Calls the target's onActivityResult directly and synchronously, with the request code
        // the target was registered under, so no activity result is involved.
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
    }
}
