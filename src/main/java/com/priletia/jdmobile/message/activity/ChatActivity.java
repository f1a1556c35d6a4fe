/*
 * Shows one text-message conversation between the two phone numbers passed in as intent extras: it
 * loads the history from the web service, polls for new messages, and sends new ones. After
 * layout, checkOptoutStatus runs first, and only its successful callback calls getTextMessages,
 * which replaces mTotalData and records mLastUpdateDate. While the activity is resumed, a Handler
 * runnable calls getIncrementalTextMessages every 30 seconds to append anything newer than
 * mLastUpdateDate. Sending appends a locally built row once SendMessageTask reports back. Every
 * task delivers its result through AsyncResponse.processFinish, and those callbacks update the
 * views, adapter and shared list directly.
 */
package com.priletia.jdmobile.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.GetIncrementalJDTextMessagesResponse;
import com.priletia.androidws.GetJDTextMessagesResponse;
import com.priletia.androidws.Message;
import com.priletia.androidws.SendJDTextMessageResponse;
import com.priletia.androidws.isOptedOutResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.candidate.CandidateActivity;
import com.priletia.jdmobile.contact.activity.ContactActivity;
import com.priletia.jdmobile.message.adapter.ChatMessageAdapter;
import com.priletia.jdmobile.message.animation.ProgressBarAnimation;
import com.priletia.jdmobile.message.asynctask.GetIncrementalMessagesTask;
import com.priletia.jdmobile.message.asynctask.GetOptoutStatusTask;
import com.priletia.jdmobile.message.asynctask.GetTextMessagesTask;
import com.priletia.jdmobile.message.asynctask.SendMessageTask;
import com.priletia.jdmobile.message.model.ChatMessageRowModel;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;

public class ChatActivity extends AppCompatActivity {

    /**
     * Intent extra keys that the launching screen uses to pass the conversation's numbers, names,
     * receiver id and type, and whether the compose area is shown.
     */
    public static String ARG_TONUMBER = "ARG_TONUMBER";
    public static String ARG_FROMNUMBER = "ARG_FROMNUMBER";
    public static String ARG_SENDERNAME = "ARG_SENDERNAME";
    public static String ARG_RECEIVERNAME = "ARG_RECEIVERNAME";
    public static String ARG_RECEIVERID = "ARG_RECEIVERID";
    public static String ARG_RECEIVERTYPE = "ARG_RECEIVERTYPE";
    public static String ARG_ISMYNUMBER = "ARG_ISMYNUMBER";
    /**
     * Request code sent with the CALL_PHONE permission request and matched again in
     * onRequestPermissionsResult, so only that grant triggers the call.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1234;

    private String tonumber;
    private String fromnumber;
    private String senderName;
    private String receiverName;
    /**
     * Read with a default of 0 when the extra is absent, and passed to every web service task and
     * to the profile screens.
     */
    private Long receiverid;
    private int receivertype;
    /**
     * Defaults to true, so the compose area is hidden only when the caller explicitly passes
     * false.
     */
    private boolean isMyNumber;

    private ProgressBarAnimation mProgressBarAnimation;
    private RecyclerView mRecyclerView;
    private ChatMessageAdapter mQuickAdapter;
    /**
     * Every row shown in the list. A full load replaces it with a new list, while incremental
     * polls and sends append to it and hand it back to the adapter.
     */
    private ArrayList<ChatMessageRowModel> mTotalData = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressbar;
    private ImageButton btnSend;
    private View mBottomLine;
    private EditText editWriteMessage;

    private SendMessageTask mSendMessageTask;
    private GetTextMessagesTask mGetTextMessagesTask;
    private GetIncrementalMessagesTask mGetIncrementalMessagesTask;
    private GetOptoutStatusTask mGetOptoutStatusTask;
    /**
     * Time at which the last successful full or incremental request started, used as the lower
     * bound for the next poll. It stays null until the first successful load, so a poll that fires
     * earlier passes null.
     */
    private DateTime mLastUpdateDate;
    /**
     * Set whenever a poll succeeds or a message is sent, and returned to the caller as
     * "chatMessagesChanged" when the user navigates up.
     */
    private boolean mChatMessagesChanged;

    private Handler mHandler = new Handler();
    private int mMessageRefreshDuration = 30000; //request incremental message every 30 seconds
    /**
     * Re-posts itself after each run, so polling continues until onPause removes it. The request
     * is asynchronous, so the next tick is timed from when this request started, not from when it
     * finished.
     */
    private Runnable runnableOfNewMessages = new Runnable() {
        @Override
        public void run() {
            Log.e("Handlers", "Called on main thread");
            getIncrementalTextMessages();
            mHandler.postDelayed(runnableOfNewMessages, mMessageRefreshDuration);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // Missing string extras come back as null, so the caller must supply both numbers and the
        // names.
        tonumber = getIntent().getStringExtra(ARG_TONUMBER);
        fromnumber = getIntent().getStringExtra(ARG_FROMNUMBER);
        senderName = getIntent().getStringExtra(ARG_SENDERNAME);
        receiverName = getIntent().getStringExtra(ARG_RECEIVERNAME);
        receiverid = getIntent().getLongExtra(ARG_RECEIVERID, 0);
        receivertype = getIntent().getIntExtra(ARG_RECEIVERTYPE, 0);
        isMyNumber = getIntent().getBooleanExtra(ARG_ISMYNUMBER, true);

        mBottomLine = findViewById(R.id.line);
        btnSend = (ImageButton)findViewById(R.id.btnSend);
        editWriteMessage = (EditText)findViewById(R.id.editWriteMessage);
        // Tapping the input scrolls to the last row, keeping the newest message in view when the
        // keyboard opens.
        editWriteMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLinearLayoutManager.scrollToPosition(mQuickAdapter.getItemCount() - 1);
            }
        });
        btnSend.setOnClickListener(new ChatActivity.COnClickSendBtnListenner());

        // When the number isn't the user's own, the compose line, button and input are hidden, so
        // the conversation is read-only.
        if (!isMyNumber) {
            hideBottomView();
        }
        initiateView();
    }

    @Override
    protected void onDestroy() {
        if (mGetOptoutStatusTask != null) {
            mGetOptoutStatusTask.cancel(true);
        }
        if (mGetTextMessagesTask != null) {
            mGetTextMessagesTask.cancel(true);
        }
        if (mGetIncrementalMessagesTask != null) {
            mGetIncrementalMessagesTask.cancel(true);
        }
        super.onDestroy();
    }

    public void hideBottomView() {
        mBottomLine.setVisibility(View.GONE);
        btnSend.setVisibility(View.GONE);
        editWriteMessage.setVisibility(View.GONE);
    }

    public void showBottomView() {
        mBottomLine.setVisibility(View.VISIBLE);
        btnSend.setVisibility(View.VISIBLE);
        editWriteMessage.setVisibility(View.VISIBLE);
    }

    private void initiateView() {
        // setting toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar, so this order matters.
        // The toolbar's own title view replaces the default title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView tvToolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        tvToolBarTitle.setText(receiverName);
        // Tapping the receiver's name opens a candidate or contact profile depending on
        // receivertype, passing the id as a string. Any other type does nothing.
        tvToolBarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (receivertype == GlobalVariables.UserType_Candidate) {
                    Intent intent = new Intent(ChatActivity.this, CandidateActivity.class);
                    intent.putExtra("item_candid", "" + String.valueOf(receiverid));
                    ChatActivity.this.startActivity(intent);
                } else if (receivertype == GlobalVariables.UserType_Contact ) {
                    Intent intent = new Intent(ChatActivity.this, ContactActivity.class);
                    intent.putExtra("contact_id", "" + String.valueOf(receiverid));
                    ChatActivity.this.startActivity(intent);
                }
            }
        });

        mProgressbar = (ProgressBar)findViewById(R.id.progressbar_chat);
        mProgressbar.setVisibility(View.GONE);
        // Created with 0 and 75 and a 3000 ms duration. It is started on each send and cancelled
        // in the send callback.
        mProgressBarAnimation = new ProgressBarAnimation(mProgressbar, 0, 75);
        mProgressBarAnimation.setDuration(3000);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerChat);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        // Stacking from the end anchors rows to the bottom, so a short conversation sits next to
        // the input.
        mLinearLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        initAdapter();

        // swipeRefresh
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        // A pull must travel 300 px before a refresh fires.
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(0xffffffff);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_red_light);
        // A pull reloads the whole history. Both the opt-out and full-load callbacks disable the
        // layout after their first result, though, so a pull can only fire before then.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTextMessages();
            }
        });
        // Posting defers the opt-out check until after the current message-queue pass, when the
        // layout is attached, and starts the load chain on every creation.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                checkOptoutStatus();
            }
        });

        //hide keyboard in scroll
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editWriteMessage.clearFocus();
                CommonUseUtility.dismissKeyboard(ChatActivity.this);
                return false;
            }
        });


    }


    /**
     * Entry point of the load chain. The history is requested only after the service reports
     * status true here, so a connection error or failed status leaves the list empty.
     */
    public void checkOptoutStatus() {
        mSwipeRefreshLayout.setRefreshing(true);

        mGetOptoutStatusTask = new GetOptoutStatusTask(fromnumber, tonumber,
                new AsyncResponse() {
                    @Override
                    public void processFinish(Object result) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(false);
                        // A cancelled task (from onDestroy) does nothing, so no dialogs or view
                        // updates reach a destroyed activity.
                        if (mGetOptoutStatusTask.isCancelled()) {

                        } else {
                            AsyncTaskResult<isOptedOutResponse> asyncTaskResult = (AsyncTaskResult<isOptedOutResponse>) result;
                            if (asyncTaskResult.getError() != null) {
                                JDAlertMessage.showConnectionErrorDialog(ChatActivity.this);
                            } else {
                                // A false status is a server-side failure. Its message is shown as
                                // an alert and the history isn't loaded.
                                if (!asyncTaskResult.getResult().status) {
                                    JDAlertMessage.showAlertMessage(ChatActivity.this, asyncTaskResult.getResult().message);
                                } else {
                                    /** check status of optedout to permit sending messages **/
                                    if (asyncTaskResult.getResult().isOptedOut) {
                                        hideBottomView();
                                        JDAlertMessage.showAlertMessage(ChatActivity.this, "You cannot send messages to this number because the owner requested to stop receiving messages from your team.");
                                    }

                                    getTextMessages();
                                }
                            }
                        }
                    }
                }
        );

        mGetOptoutStatusTask.execute();
    }

    private void initAdapter() {
        // The adapter starts with an empty list. Rows arrive only through setNewData from the
        // load, poll and send callbacks.
        mQuickAdapter = new ChatMessageAdapter(new ArrayList<ChatMessageRowModel>());
        mQuickAdapter.openLoadAnimation();

        mQuickAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());
        mRecyclerView.setAdapter(mQuickAdapter);
    }

    private class ItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View view, int position) {

        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_phonecall:
                // CALL_PHONE is a runtime permission. If it isn't granted, a request is made
                // instead, and the call happens later from onRequestPermissionsResult.
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.CALL_PHONE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);
                } else {
                    executeCall();
                }

                break;
            // Up finishes with RESULT_OK and the changed flag, so the caller can refresh its list
            // only when needed.
            case android.R.id.home :
                Intent resultIntent = new Intent();
                resultIntent.putExtra("chatMessagesChanged", mChatMessagesChanged);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void executeCall() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // ACTION_CALL with a tel: URI places the call directly to tonumber, which is why
                // the CALL_PHONE permission is checked first.
                callIntent.setData(Uri.parse("tel:" + tonumber));
                startActivity(callIntent);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before reading the first entry.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    executeCall();
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED and no changed flag,
        // unlike the Up button.
        finish();
    }

    public void getTextMessages() {
        mSwipeRefreshLayout.setRefreshing(true);

        // The timestamp is taken before the request is sent, so messages that arrive while it's in
        // flight fall inside the next poll's window and aren't skipped.
        final DateTime requestDate = new DateTime();
        mGetTextMessagesTask = new GetTextMessagesTask(receivertype, receiverid, fromnumber, tonumber,
                new AsyncResponse() {
                    @Override
                    public void processFinish(Object result) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(false);
                        if (mGetTextMessagesTask.isCancelled()) {

                        } else {
                            AsyncTaskResult<GetJDTextMessagesResponse> asyncTaskResult = (AsyncTaskResult<GetJDTextMessagesResponse>) result;
                            if (asyncTaskResult.getError() != null) {
                                JDAlertMessage.showConnectionErrorDialog(ChatActivity.this);
                            } else {
                                if (!asyncTaskResult.getResult().status) {
                                    JDAlertMessage.showAlertMessage(ChatActivity.this, asyncTaskResult.getResult().message);
                                } else {
                                    // mLastUpdateDate only moves on success, so a failed load
                                    // leaves the poll window where it was.
                                    mLastUpdateDate = requestDate;
                                    // A new list replaces the old one instead of clearing it, so
                                    // earlier rows never mix with the reloaded history.
                                    mTotalData = new ArrayList<>();
                                    for (Message messageData: asyncTaskResult.getResult().messages) {
                                        ChatMessageRowModel model;
                                        // Row type 1 is used for messages whose sender type is
                                        // recruiter and 2 for all others. The poll and send paths
                                        // use the same mapping.
                                        if (messageData.sendertype == GlobalVariables.UserType_Recruiter) {
                                            model = new ChatMessageRowModel(messageData, 1);
                                        } else {
                                            model = new ChatMessageRowModel(messageData, 2);
                                        }
                                        mTotalData.add(model);
                                    }
                                    mQuickAdapter.setNewData(mTotalData);
                                    //scroll to the last item
                                    mLinearLayoutManager.scrollToPosition(mQuickAdapter.getItemCount() - 1);
                                }
                            }
                        }
                    }
                }
        );

        mGetTextMessagesTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //start handler as activity become visible
        mHandler.postDelayed(runnableOfNewMessages, mMessageRefreshDuration);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(runnableOfNewMessages);
    }

    /**
     * Runs without a spinner. Connection errors and false statuses are ignored silently, leaving
     * mLastUpdateDate unchanged so the next tick retries the same window.
     */
    public void getIncrementalTextMessages() {

        final DateTime requestDate = new DateTime();
        mGetIncrementalMessagesTask = new GetIncrementalMessagesTask(receivertype, receiverid, mLastUpdateDate, tonumber, fromnumber,
                new AsyncResponse() {
                    @Override
                    public void processFinish(Object result) {
                        if (mGetIncrementalMessagesTask.isCancelled()) {

                        } else {
                            AsyncTaskResult<GetIncrementalJDTextMessagesResponse> asyncTaskResult = (AsyncTaskResult<GetIncrementalJDTextMessagesResponse>) result;
                            if (asyncTaskResult.getError() != null) {
                                //don't handle incremental error messages
                            } else {
                                if (asyncTaskResult.getResult().status) {
                                    // Advancing to the request's start time means the next poll
                                    // asks only for messages newer than this request began.
                                    mLastUpdateDate = requestDate;
                                    for (Message messageData: asyncTaskResult.getResult().messages) {
                                        ChatMessageRowModel model;
                                        if (messageData.sendertype == GlobalVariables.UserType_Recruiter) {
                                            model = new ChatMessageRowModel(messageData, 1);
                                        } else {
                                            model = new ChatMessageRowModel(messageData, 2);
                                        }
                                        mTotalData.add(model);
                                    }
                                    // Set on every successful status, even when the response
                                    // carries no messages.
                                    mChatMessagesChanged = true;
                                    // The same list object is passed back after appending, so the
                                    // adapter redraws with the new rows at the end.
                                    mQuickAdapter.setNewData(mTotalData);
                                    //scroll to the last item
                                    mLinearLayoutManager.scrollToPosition(mQuickAdapter.getItemCount() - 1);
                                }
                            }
                        }
                    }
                }
        );

        mGetIncrementalMessagesTask.execute();
    }

    //send message button clicked
    class COnClickSendBtnListenner implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Log.e("priletia", "send message");
            // Trimmed text is sent, and an empty or whitespace-only input is ignored without
            // starting a task.
            final String strMessage = editWriteMessage.getText().toString().trim();
            if (strMessage.equals("") ) {
                return;
            }
            // The input is cleared right away; the text lives on in strMessage for the request and
            // for the locally built row.
            editWriteMessage.setText("");

            // The progress bar is shown only while the send is outstanding and hidden again in the
            // callback, whatever the outcome.
            mProgressbar.setVisibility(View.VISIBLE);
            mProgressbar.startAnimation(mProgressBarAnimation);

            mSendMessageTask = new SendMessageTask(tonumber, fromnumber, strMessage, senderName, receiverid, receivertype,
                    new AsyncResponse() {
                        @Override
                        public void processFinish(Object result) {
                            mProgressBarAnimation.cancel();
                            mProgressbar.setVisibility(View.GONE);

                            if (mSendMessageTask.isCancelled()) {

                            } else {
                                AsyncTaskResult<SendJDTextMessageResponse> asyncTaskResult = (AsyncTaskResult<SendJDTextMessageResponse>) result;

                                // The row is built from the activity's own fields rather than from
                                // the server response. It is appended whether or not the send
                                // succeeded.
                                Message messageData = new Message();
                                messageData.tonumber = tonumber;
                                messageData.fromnumber = fromnumber;
                                messageData.text = strMessage;
                                messageData.createddate = new DateTime();
                                messageData.sentdate = new DateTime();
                                // GlobalVariables.userID must hold a decimal number, because
                                // Long.parseLong throws NumberFormatException otherwise.
                                messageData.senderid = Long.parseLong(GlobalVariables.userID) ;
                                messageData.sendername = senderName;
                                messageData.receiverid = receiverid ;
                                messageData.receivername = receiverName;
                                messageData.sendertype = GlobalVariables.UserType_Recruiter;
                                messageData.receivertype = receivertype;

                                // An error or a false status sets status 404 on the appended row.
                                // On success the status keeps whatever default Message gives it.
                                if (asyncTaskResult.getError() != null) {
                                    messageData.status = 404;
                                } else {
                                    if (!asyncTaskResult.getResult().status) {
                                        messageData.status = 404;
                                    }
                                }
                                mChatMessagesChanged = true;
                                // Type 1 matches how recruiter-sent messages are typed in the load
                                // and poll paths.
                                ChatMessageRowModel model = new ChatMessageRowModel(messageData, 1);
                                mTotalData.add(model);
                                mQuickAdapter.setNewData(mTotalData);
                                //scroll to the last item
                                mLinearLayoutManager.scrollToPosition(mQuickAdapter.getItemCount() - 1);
                            }
                        }
                    }
            );

            mSendMessageTask.execute();
        }

    } ;

}
