/*
 * Shows one page of a user list in a RecyclerView and, on a tap, opens PhoneNumbersActivity for
 * that user. newInstance stores the page number and the list in the fragment arguments, and
 * onCreate reads them back. onCreateView builds the list and attaches a MessageUsersAdapter over
 * that same list. The click listener indexes that list by the tapped position, so the list and the
 * adapter must stay in step. The host activity, not this fragment, receives the result of the
 * started screen.
 */
package com.priletia.jdmobile.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.message.activity.PhoneNumbersActivity;
import com.priletia.jdmobile.message.adapter.MessageUsersAdapter;
import com.priletia.jdmobile.message.model.JDUser;
import com.priletia.jdmobile.message.model.JDUserRowModel;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;

public class MessageUserViewPagerFragment extends Fragment {
    /**
     * newInstance and onCreate both use these keys, so each side must refer to the same constant.
     */
    public final static String ARG_PAGE = "ARG_PAGE";
    public final static String ARG_USERS = "ARG_USERS";
    /**
     * Request code for PhoneNumbersActivity. Because the call goes through getActivity(), the
     * result arrives in the host activity's onActivityResult with this code.
     */
    static final int Chat_MESSAGES_REQUEST = 1001;
    private int mPage;
    private RecyclerView mRecyclerView;
    private MessageUsersAdapter mQuickAdapter;
    private ArrayList<JDUserRowModel> users;

    /**
     * The only path that sets arguments; a fragment made with the bare constructor has none, and
     * onCreate would then throw on getArguments().
     */
    public static MessageUserViewPagerFragment newInstance(int page, ArrayList<JDUserRowModel> users) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        // Stored as a Serializable, so the JDUserRowModel entries must be serializable for the
        // arguments to survive saved fragment state.
        args.putSerializable(ARG_USERS, users);
        MessageUserViewPagerFragment fragment = new MessageUserViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
        // Unchecked cast: it relies on newInstance having put an ArrayList of JDUserRowModel under
        // this key.
        users = (ArrayList<JDUserRowModel>) getArguments().getSerializable(ARG_USERS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_user_view_pager, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip a
        // relayout of itself on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Adds the divider drawn between rows.
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initAdapter();
        return view;
    }

    private void initAdapter() {


        // The adapter gets the same list object the click handler reads, which keeps row positions
        // and list indexes equal.
        mQuickAdapter = new MessageUsersAdapter(users);
        mQuickAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());
        mRecyclerView.setAdapter(mQuickAdapter);

    }

    private class ItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, int i) {

            // Position i is the adapter row; it equals the index in users because the adapter was
            // built from this list.
            JDUser user = users.get(i).getUser();
            // A null or empty phone means there is nothing to message, so an alert replaces
            // navigation. For example, a phone of "" fails the second check and shows the alert.
            if (user.getPhone() != null && !user.getPhone().equals("")) {
                Intent phoneNumbersIntent = new Intent(getActivity(), PhoneNumbersActivity.class);
                phoneNumbersIntent.putExtra(PhoneNumbersActivity.ARG_TONUMBER, user.getPhone());
                phoneNumbersIntent.putExtra(PhoneNumbersActivity.ARG_RECEIVERNAME, user.getName());
                phoneNumbersIntent.putExtra(PhoneNumbersActivity.ARG_RECEIVERID, user.getUserid());
                // These extras use PhoneNumbersActivity's own keys, which that screen reads back
                // to know the receiver.
                phoneNumbersIntent.putExtra(PhoneNumbersActivity.ARG_RECEIVERTYPE, user.getType());

                	getActivity().startActivityForResult(phoneNumbersIntent, Chat_MESSAGES_REQUEST);


            } else {
                JDAlertMessage.showAlertMessage(getActivity(), "No phone numbers found for this user.");
            }


        }
    }
}
