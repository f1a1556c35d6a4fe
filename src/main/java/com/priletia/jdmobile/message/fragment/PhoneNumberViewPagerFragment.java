/*
 * Shows one page of message rows for a contact and opens ChatActivity for the tapped row.
 * newInstance packs the page index, the row list, and the receiver's number, name, id and type
 * into the arguments. onCreate unpacks them into fields, and onCreateView fills a RecyclerView
 * with a PhoneNumbersAdapter over the list. On a tap, ChatActivity receives the row's sender
 * number, the stored receiver data, the logged-in user's name from GlobalVariables, and a flag
 * derived from the page index; its result reaches the host activity.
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
import com.priletia.androidws.Message;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.message.activity.ChatActivity;
import com.priletia.jdmobile.message.adapter.PhoneNumbersAdapter;
import com.priletia.jdmobile.message.model.MessageRowModel;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.GlobalVariables;

import java.util.ArrayList;

public class PhoneNumberViewPagerFragment extends Fragment {
    /**
     * Same value as MessageUserViewPagerFragment's request code, so a host showing both gets 1001
     * from either screen.
     */
    public static final int Chat_MESSAGES_REQUEST = 1001;
    public final static String ARG_PAGE = "ARG_PAGE";
    public final static String ARG_MESSAGES = "ARG_MESSAGES";
    /**
     * These keys are not final; reassigning one between newInstance and onCreate would make
     * onCreate look under a key that holds nothing.
     */
    public static String ARG_TONUMBER = "ARG_TONUMBER";
    public static String ARG_RECEIVERNAME = "ARG_RECEIVERNAME";
    public static String ARG_RECEIVERID = "ARG_RECEIVERID";
    public static String ARG_RECEIVERTYPE = "ARG_RECEIVERTYPE";
    private int mPage;
    private RecyclerView mRecyclerView;
    private PhoneNumbersAdapter mQuickAdapter;
    private ArrayList<MessageRowModel> messageRowModels;
    private String tonumber;
    private String receiverName;
    private Long receiverid;
    /**
     * A primitive, so an absent argument reads back as 0 rather than null.
     */
    private int receivertype;

    public static PhoneNumberViewPagerFragment newInstance(int page, ArrayList<MessageRowModel> messageRowModels, String tonumber, String receiverName, Long receiverid, int receivertype) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable(ARG_MESSAGES, messageRowModels);
        args.putString(ARG_TONUMBER, tonumber);
        args.putString(ARG_RECEIVERNAME, receiverName);
        // putLong unboxes receiverid, so passing a null id throws here.
        args.putLong(ARG_RECEIVERID, receiverid);
        args.putInt(ARG_RECEIVERTYPE, receivertype);
        PhoneNumberViewPagerFragment fragment = new PhoneNumberViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
        // Unchecked cast that relies on newInstance having stored an ArrayList of MessageRowModel.
        messageRowModels = (ArrayList<MessageRowModel>) getArguments().getSerializable(ARG_MESSAGES);
        tonumber = getArguments().getString(ARG_TONUMBER);
        receiverName = getArguments().getString(ARG_RECEIVERNAME);
        // getLong returns 0 when the key is absent.
        receiverid = getArguments().getLong(ARG_RECEIVERID);
        receivertype = getArguments().getInt(ARG_RECEIVERTYPE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses MessageUserViewPagerFragment's list layout, which contains the recyclerView id
        // looked up next.
        View view = inflater.inflate(R.layout.fragment_message_user_view_pager, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initAdapter();
        return view;
    }

    private void initAdapter() {


        // The adapter and the click handler share messageRowModels, so a tapped position maps to
        // the same row.
        mQuickAdapter = new PhoneNumbersAdapter(messageRowModels);
        mQuickAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());
        mRecyclerView.setAdapter(mQuickAdapter);

    }

    private class ItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, int i) {

            // Index i is the adapter position, valid for messageRowModels because the adapter was
            // built from that list.
            Message message = messageRowModels.get(i).getMessage();

            Intent displayMessageIntent = new Intent(getActivity(), ChatActivity.class);
            displayMessageIntent.putExtra(ChatActivity.ARG_TONUMBER, tonumber);
            // The number to chat from comes from the tapped message, while the destination is the
            // page-wide tonumber, so every row on a page opens a chat with the same receiver.
            displayMessageIntent.putExtra(ChatActivity.ARG_FROMNUMBER, message.fromnumber);
            // Built by string concatenation, so a null first or last name shows up as the text
            // "null".
            displayMessageIntent.putExtra(ChatActivity.ARG_SENDERNAME, GlobalVariables.firstName + " " + GlobalVariables.lastName);
            displayMessageIntent.putExtra(ChatActivity.ARG_RECEIVERNAME, receiverName);
            displayMessageIntent.putExtra(ChatActivity.ARG_RECEIVERID, receiverid);
            displayMessageIntent.putExtra(ChatActivity.ARG_RECEIVERTYPE, receivertype);
            // Only the page with index 1 counts as the user's own numbers: page 1 gives true,
            // while page 0 or page 2 gives false.
            displayMessageIntent.putExtra(ChatActivity.ARG_ISMYNUMBER, mPage == 1);


            // Started through the activity, so ChatActivity's result goes to the host's
            // onActivityResult, not to this fragment.
            getActivity().startActivityForResult(displayMessageIntent, Chat_MESSAGES_REQUEST);

        }
    }
}
