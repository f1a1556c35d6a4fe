/*
 * Lists the recruiter's text messages, paging through them on the client side. getTextMessages
 * runs a GetTextMessagesTask once the layout is ready, on pull-to-refresh, and when a child screen
 * reports changed chats. The full response is kept in mTotalData, and only the first page is given
 * to the adapter. LoadMoreListener then appends further pages cut from mTotalData, with
 * mCurrentCounter as the number of rows already handed to the adapter. Tapping a row opens
 * PhoneNumbersActivity for the other party of that message, and the floating button opens
 * MessageUsersActivity. Both are started with the same request code, so either can trigger a
 * reload.
 */
package com.priletia.jdmobile.message.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.androidws.GetJDTextMessagesResponse;
import com.priletia.androidws.Message;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.message.adapter.MessagesAdapter;
import com.priletia.jdmobile.message.asynctask.GetTextMessagesTask;
import com.priletia.jdmobile.message.model.MessageRowModel;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;

public class MessagesActivity extends AppCompatActivity {

    /**
     * MessageUsersActivity checks for this code in its own onActivityResult and passes the changed
     * flag back here.
     */
    static final int Chat_MESSAGES_REQUEST = 1001;  // The request code

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds every message from the last successful fetch; the adapter shows only the prefix up to
     * mCurrentCounter, in the same order.
     */
    private ArrayList<MessageRowModel> mTotalData = new ArrayList<>();
    /**
     * Number of rows handed to the adapter so far, and the start index of the next slice.
     */
    private int mCurrentCounter = 0;

    private MessagesAdapter mQuickAdapter;
    /**
     * Kept so onDestroy can cancel it and the callback can check isCancelled; each fetch replaces
     * it.
     */
    private GetTextMessagesTask mGetTextMessagesTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);

        initiateView();
    }

    @Override
    protected void onDestroy() {
        if (mGetTextMessagesTask != null) {
            mGetTextMessagesTask.cancel(true);
        }
        super.onDestroy();
    }

    private void initiateView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvToolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        tvToolBarTitle.setText("Messages");

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);//set the distance trigger synchronize
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);//set the progress background
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);//set the progress bar size
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTextMessages();
            }
        });

        // Load the messages once the layout is ready
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                getTextMessages();
            }
        });

        FloatingActionButton myFab = (FloatingActionButton) findViewById(R.id.btn_new_message);
        myFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessagesActivity.this, MessageUsersActivity.class);
                startActivityForResult(intent, MessagesActivity.Chat_MESSAGES_REQUEST);
            }
        });
    }


    private void initAdapter() {
        // The adapter starts empty; rows arrive through setNewData in getTextMessages.
        mQuickAdapter = new MessagesAdapter(new ArrayList<MessageRowModel>());
        mQuickAdapter.openLoadAnimation();
        mQuickAdapter.setOnLoadMoreListener(new LoadMoreListener());        //mRecyclerView open load more
        // Load-more uses the same rvPageSize that getTextMessages and LoadMoreListener use to cut
        // slices from mTotalData.
        mQuickAdapter.openLoadMore(GlobalVariables.rvPageSize, true);
        mQuickAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());
        mRecyclerView.setAdapter(mQuickAdapter);
    }


    public void getTextMessages() {
        mSwipeRefreshLayout.setRefreshing(true);

        // Always fetches as a recruiter with the stored user ID; Long.parseLong throws
        // NumberFormatException if that ID is not numeric text.
        mGetTextMessagesTask = new GetTextMessagesTask(GlobalVariables.UserType_Recruiter, Long.parseLong(GlobalVariables.userID), null, null, new AsyncResponse() {
            @Override
            public void processFinish(Object response) {
                mSwipeRefreshLayout.setRefreshing(false);

                // A task cancelled in onDestroy leaves the views and data untouched.
                if (!mGetTextMessagesTask.isCancelled()) {
                    AsyncTaskResult<GetJDTextMessagesResponse> result = (AsyncTaskResult<GetJDTextMessagesResponse>) response;
                    if(result.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(MessagesActivity.this);

                    } else if(!result.getResult().status) {
                        JDAlertMessage.showAlertMessage(MessagesActivity.this, result.getResult().message);
                    } else {
                        // Replaces the list rather than appending, so a refresh restarts paging
                        // from the first message.
                        mTotalData = new ArrayList<MessageRowModel>();

                        for (Message message : result.getResult().messages) {
                            mTotalData.add(new MessageRowModel(message, false));
                        }

                        // Worked example: if rvPageSize were 10, 23 messages give a first slice of
                        // 0..10, while 7 messages hit the clamp and give 0..7, so subList never
                        // runs past the end.
                        mCurrentCounter = 0;
                        ArrayList<MessageRowModel> newData;
                        if (mCurrentCounter + GlobalVariables.rvPageSize > mTotalData.size()) {
                            // Copied into a new list because subList is only a view backed by
                            // mTotalData.
                            newData = new ArrayList<MessageRowModel>(mTotalData.subList(mCurrentCounter, mTotalData.size()));
                        } else {
                            newData = new ArrayList<MessageRowModel>(mTotalData.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
                        }

                        mQuickAdapter.setNewData(newData);
                        // Read back from the adapter so the counter equals the rows actually held
                        // there.
                        mCurrentCounter = mQuickAdapter.getData().size();
                    }
                }
            }
        });

        mGetTextMessagesTask.execute();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes without setting a result.
                this.finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Chat_MESSAGES_REQUEST) {
            if (resultCode == RESULT_OK) {

                boolean chatMessagesChanged = data.getBooleanExtra("chatMessagesChanged", false);
                // Reloads only when the child screen reports changed chats; a missing extra counts
                // as false.
                if (chatMessagesChanged) {
                    getTextMessages();
                }
            }
        }
    }


    /**
     * custom onload more listener
     */
    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // When every message has been handed out, load-more is ended and a not_loading
                    // footer is added.
                    if (mCurrentCounter >= mTotalData.size()) {
                        mQuickAdapter.notifyDataChangedAfterLoadMore(false);
                        View view = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) mRecyclerView.getParent(), false);
                        mQuickAdapter.addFooterView(view);
                    } else {

                        // Delays the append by GlobalVariables.delayMillis before slicing the next
                        // page.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<MessageRowModel> newData;
                                // Same clamp as the first page: with 23 messages, a page size of
                                // 10 and a counter of 20, the slice is 20..23.
                                if (mCurrentCounter + GlobalVariables.rvPageSize > mTotalData.size()) {
                                    newData = new ArrayList<MessageRowModel>(mTotalData.subList(mCurrentCounter, mTotalData.size()));
                                } else {
                                    newData = new ArrayList<MessageRowModel>(mTotalData.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
                                }

                                mQuickAdapter.notifyDataChangedAfterLoadMore(newData, true);
                                // After the append the counter moves to the adapter's new size,
                                // which is the start of the next page.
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
            // Position i indexes mTotalData directly, which works because the adapter holds a
            // prefix of mTotalData in the same order.
            Message message = mTotalData.get(i).getMessage();
            Intent intent = new Intent(MessagesActivity.this, PhoneNumbersActivity.class);
            // If the recruiter sent the message, the counterpart is its receiver. Otherwise the
            // counterpart is its sender, so the chat always targets the other party's number,
            // name, ID and type.
            if (message.sendertype == GlobalVariables.UserType_Recruiter) {
                intent.putExtra(PhoneNumbersActivity.ARG_TONUMBER, message.tonumber);
                intent.putExtra(PhoneNumbersActivity.ARG_RECEIVERNAME, message.receivername);
                intent.putExtra(PhoneNumbersActivity.ARG_RECEIVERID, message.receiverid);
                intent.putExtra(PhoneNumbersActivity.ARG_RECEIVERTYPE, message.receivertype);
            } else {
                intent.putExtra(PhoneNumbersActivity.ARG_TONUMBER, message.fromnumber);
                intent.putExtra(PhoneNumbersActivity.ARG_RECEIVERNAME, message.sendername);
                intent.putExtra(PhoneNumbersActivity.ARG_RECEIVERID, message.senderid);
                intent.putExtra(PhoneNumbersActivity.ARG_RECEIVERTYPE, message.sendertype);
            }

            // Uses the shared request code so a changed flag returned from the chat triggers a
            // reload in onActivityResult.
            startActivityForResult(intent, MessagesActivity.Chat_MESSAGES_REQUEST);
        }
    }


}
