/*
 * Shows the text-message conversations for one receiver in two tabs, split by whether each
 * message's sender number is in a known set of phone numbers. onCreate reads the receiver's
 * number, name, id and type from the launching intent. initiateView then builds two empty lists,
 * wires the toolbar, swipe-to-refresh and ViewPager, and posts a first getPhoneNumbers call.
 * getPhoneNumbers runs GetTextMessagesTask and, on success, rebuilds both lists and hands them to
 * the pager adapter. A sticky flag records whether a child screen reported changed chat messages,
 * and it is returned to the caller when Up is pressed.
 */
package com.priletia.jdmobile.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.priletia.androidws.GetJDTextMessagesResponse;
import com.priletia.androidws.Message;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.candidate.CandidateActivity;
import com.priletia.jdmobile.contact.activity.ContactActivity;
import com.priletia.jdmobile.message.adapter.PhoneNumbersFragmentPagerAdapter;
import com.priletia.jdmobile.message.asynctask.GetTextMessagesTask;
import com.priletia.jdmobile.message.model.MessageRowModel;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;
import java.util.HashSet;

public class PhoneNumbersActivity extends AppCompatActivity {
    private ViewPager mViewPager;
    /**
     * Always holds exactly two inner lists. Index 0 feeds the first tab and index 1 the second,
     * because the pager adapter's getItem(position) looks them up by position.
     */
    private ArrayList<ArrayList<MessageRowModel>> mTotalData;
    private PhoneNumbersFragmentPagerAdapter mPagerAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Kept so onDestroy can cancel it and the result callback can check isCancelled; each refresh
     * replaces it with a new task.
     */
    private GetTextMessagesTask mGetTextMessagesTask;
    /**
     * Once any child result reports a change this stays true until the activity finishes.
     */
    private boolean mChatMessagesChanged;

    private int receivertype;
    private Long receiverid;
    private TextView tvToolBarTitle;
    private String receiverName;
    private String tonumber;

    /**
     * Intent extra keys read in onCreate; callers must store their values under these names.
     */
    public static String ARG_TONUMBER = "ARG_TONUMBER";
    public static String ARG_RECEIVERNAME = "ARG_RECEIVERNAME";
    public static String ARG_RECEIVERID = "ARG_RECEIVERID";
    public static String ARG_RECEIVERTYPE = "ARG_RECEIVERTYPE";

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_numbers);

        // Missing id or type extras default to 0. A type of 0 makes the title tap do nothing
        // unless 0 equals one of the GlobalVariables user types.
        tonumber = getIntent().getStringExtra(ARG_TONUMBER);
        receiverName = getIntent().getStringExtra(ARG_RECEIVERNAME);
        receiverid = getIntent().getLongExtra(ARG_RECEIVERID, 0);
        receivertype = getIntent().getIntExtra(ARG_RECEIVERTYPE, 0);

        // Runs after the fields are read, because initiateView passes them to the title listener
        // and the pager adapter.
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
        // Two empty placeholder lists let the pager adapter build both tabs before the first fetch
        // completes; getItem(1) on a shorter list would throw.
        mTotalData = new ArrayList<>();
        ArrayList<MessageRowModel> messageRowModels0 = new ArrayList<>();
        ArrayList<MessageRowModel> messageRowModels1 = new ArrayList<>();


        mTotalData.add(messageRowModels0);
        mTotalData.add(messageRowModels1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns this toolbar only because setSupportActionBar was called
        // just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        tvToolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        tvToolBarTitle.setText(receiverName);


        // Tapping the name opens the receiver's detail screen, chosen by receivertype, with the id
        // passed as a string extra (id 42 becomes "42"). Any other type is ignored.
        tvToolBarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (receivertype == GlobalVariables.UserType_Candidate) {
                    Intent intent = new Intent(PhoneNumbersActivity.this, CandidateActivity.class);
                    intent.putExtra("item_candid", "" + String.valueOf(receiverid));
                    startActivity(intent);
                } else if (receivertype == GlobalVariables.UserType_Contact) {
                    Intent intent = new Intent(PhoneNumbersActivity.this, ContactActivity.class);
                    intent.putExtra("contact_id", "" + String.valueOf(receiverid));
                    startActivity(intent);
                }

            }
        });



        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Adjust the sensitivity of the pull gesture
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);
        // Set the progress background color
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // Set the size of the progress indicator
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_red_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPhoneNumbers();
            }
        });


        // Posted rather than called directly so it runs after initiateView returns, when
        // mViewPager and mPagerAdapter, assigned further down, already exist for the result
        // callback.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                getPhoneNumbers();
            }
        });


        mViewPager = (ViewPager) findViewById(R.id.message_users_viewpager);
        // The adapter keeps a reference to mTotalData; later refreshes hand it a new outer list
        // through setUserList instead of changing this one.
        mPagerAdapter = new PhoneNumbersFragmentPagerAdapter(getSupportFragmentManager(), PhoneNumbersActivity.this, mTotalData, tonumber, receiverName, receiverid, receivertype);
        mViewPager.setAdapter(mPagerAdapter);

        // Give the TabLayout the ViewPager
        TabLayout tabLayout = (TabLayout) findViewById(R.id.message_users_tablayout);
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean eventConsumed;
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent result = new Intent();
		 		// Up returns RESULT_OK carrying the accumulated change flag under
		 		// "chatMessagesChanged".
		 		result.putExtra("chatMessagesChanged", mChatMessagesChanged);
		 		setResult(Activity.RESULT_OK, result);
                finish();

                eventConsumed = true;
                break;
            default:
                eventConsumed = super.onOptionsItemSelected(item);
        }
        return eventConsumed;
    }
    /**
     * Each call creates a new task and overwrites mGetTextMessagesTask, so only the latest task is
     * checked for cancellation.
     */
    public void getPhoneNumbers() {
        // The layout is enabled only while a load runs. The callback disables it again, so the
        // pull gesture is not available between loads.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(true);

        mGetTextMessagesTask = new GetTextMessagesTask(receivertype, receiverid, null, tonumber, new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                mSwipeRefreshLayout.setEnabled(false);
                mSwipeRefreshLayout.setRefreshing(false);

                // Skips all result handling when the current task was cancelled, for example by
                // onDestroy.
                if (!mGetTextMessagesTask.isCancelled()) {

                    AsyncTaskResult<GetJDTextMessagesResponse> asyncOutput = (AsyncTaskResult<GetJDTextMessagesResponse>) output;
                    // Three outcomes: a transport error shows a connection dialog, a response with
                    // status false shows its server message, and anything else rebuilds the lists.
                    if (asyncOutput.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(PhoneNumbersActivity.this);
                    } else if (!asyncOutput.getResult().status) {
                        JDAlertMessage.showAlertMessage(PhoneNumbersActivity.this, asyncOutput.getResult().message);
                    } else {
                        mTotalData = new ArrayList<>();

                        ArrayList<MessageRowModel> messageRowModels0 = new ArrayList<>();
                        ArrayList<MessageRowModel> messageRowModels1 = new ArrayList<>();

                        // Works on a clone so matched numbers can be removed without changing
                        // GlobalVariables.phoneNumbers. Whatever remains after the loop is the set
                        // of known numbers that had no message.
                        HashSet<String> phoneNumbers = (HashSet<String>) GlobalVariables.phoneNumbers.clone();

                        for (Message response: asyncOutput.getResult().messages) {
                            String fromnumber = response.fromnumber;
                            // Also tries the number with a leading "1", so a message from
                            // "5550100" matches a stored "15550100".
                            String fromnumberus = "1" + response.fromnumber;

                            // A matched number is removed after its first message, so any later
                            // message from the same number falls through to the second list.
                            if (phoneNumbers.contains(fromnumber) || phoneNumbers.contains(fromnumberus)) {
                                messageRowModels0.add(new MessageRowModel(response, false));
                                phoneNumbers.remove(fromnumber);
                                phoneNumbers.remove(fromnumberus);
                            } else {
                                messageRowModels1.add(new MessageRowModel(response, false));
                            }
                        }
                        // Each known number left unmatched gets a row with the text "No
                        // Conversations yet", so it still appears in the first tab.
                        for (String num:phoneNumbers) {
                            Message message = new Message();
                            message.fromnumber = num;
                            message.text = "No Conversations yet";

                            messageRowModels0.add(new MessageRowModel(message, false));
                        }

                        mTotalData.add(messageRowModels0);
                        mTotalData.add(messageRowModels1);

                        // Because the adapter returns POSITION_NONE, notifyDataSetChanged
                        // recreates both tab fragments with the new lists.
                        mPagerAdapter.setUserList(mTotalData);
                        mPagerAdapter.notifyDataSetChanged();
                        mViewPager.invalidate();
                    }
                }
            }
        });
        mGetTextMessagesTask.execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to request code 1001 with RESULT_OK. The flag is OR-ed in so an earlier
        // change is not lost when a later child reports none, and a reload happens only when this
        // result reports a change.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                boolean chatMessagesChanged = data.getBooleanExtra("chatMessagesChanged", false);
                this.mChatMessagesChanged = this.mChatMessagesChanged || chatMessagesChanged;
                if (chatMessagesChanged) {
                    getPhoneNumbers();
                }
            }
        }
    }
}
