/*
 * Lets the user search for users by keyword and shows the matches in two pager tabs, candidates
 * and contacts. onCreate builds an empty two-list model and hands it to
 * MessageUsersFragmentPagerAdapter. Submitting a query in the toolbar SearchView calls
 * searchUserWithKeywords, which runs a SearchUserTask. On success the task's callback parses each
 * JSON string into a row model, rebuilds both lists and pushes them to the adapter. The task is
 * kept in a field so onDestroy can cancel it and the callback can ignore a cancelled run. When a
 * result with the chat request code and RESULT_OK arrives, the activity passes the
 * chatMessagesChanged flag on to its own caller and closes.
 */
package com.priletia.jdmobile.message.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.priletia.androidws.UniversalSearchResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.message.adapter.MessageUsersFragmentPagerAdapter;
import com.priletia.jdmobile.message.asynctask.SearchUserTask;
import com.priletia.jdmobile.message.model.JDUser;
import com.priletia.jdmobile.message.model.JDUserRowModel;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageUsersActivity extends AppCompatActivity {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ViewPager mViewPager;
    private MessageUsersFragmentPagerAdapter mPagerAdapter;
    /**
     * Index 0 holds candidates and index 1 holds contacts; the same add order in initiateView and
     * in the search callback is what keeps that mapping.
     */
    private ArrayList<ArrayList<JDUserRowModel>> mTotalData;
    private SearchView mSearchView;
    private TextView tvToolBarTitle;

    /**
     * Each new search overwrites this field, so onDestroy cancels only the most recent task.
     */
    private SearchUserTask mSearchUserTask;

    /**
     * Set only in onActivityResult and passed back to the caller as an extra.
     */
    private boolean mChatMessagesChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_users);

        initiateView();
    }

    @Override
    protected void onDestroy() {
        if (mSearchUserTask != null) {
            mSearchUserTask.cancel(true);
        }
        super.onDestroy();
    }

    private void initiateView() {
        // Starts with two empty lists so the pager has both tabs before any search has run.
        mTotalData = new ArrayList<ArrayList<JDUserRowModel>>();
        ArrayList<JDUserRowModel> candidates = new ArrayList<JDUserRowModel>();
        ArrayList<JDUserRowModel> contacts = new ArrayList<JDUserRowModel>();

        mTotalData.add(candidates);
        mTotalData.add(contacts);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        tvToolBarTitle.setText("Search");

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);//set the distance trigger synchronize
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);//set the progress background
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);//set the progress bar size
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_light);
        // Swipe gestures cannot start a refresh here; the indicator is enabled only while a search
        // runs and is disabled again in the callback.
        mSwipeRefreshLayout.setEnabled(false);


        mViewPager = (ViewPager) findViewById(R.id.message_users_viewpager);
        mPagerAdapter = new MessageUsersFragmentPagerAdapter(getSupportFragmentManager(), this, mTotalData);
        mViewPager.setAdapter(mPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.message_users_tablayout);
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_message_users, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        mSearchView = (SearchView) menu.findItem(R.id.action_search_message_users).getActionView();
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        mSearchView.setQueryHint("Search by name, phone number, or email");

        // Clears the title and expands the search field at once, so the screen opens ready for
        // typing; the close listener puts "Search" back.
        tvToolBarTitle.setText("");
        mSearchView.setIconified(false);

        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvToolBarTitle.setText("");
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                tvToolBarTitle.setText("Search");
                // Returning false lets SearchView carry out its default close handling as well.
                return false;
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchUserWithKeywords(query);
                // Returning false lets SearchView also perform its default submit action after the
                // search has started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:

                // Drops focus from the search field before the activity closes.
                if (mSearchView != null)
                    mSearchView.clearFocus();

                this.finish();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    public void searchUserWithKeywords(String keyword) {
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(true);


        // The callback reads mSearchUserTask, so the field must be assigned before execute is
        // called.
        mSearchUserTask = new SearchUserTask(keyword, 0, new AsyncResponse() {

            @Override
            public void processFinish(Object response) {
                // The indicator stops on every outcome, before the cancellation check.
                mSwipeRefreshLayout.setEnabled(false);
                mSwipeRefreshLayout.setRefreshing(false);

                // After onDestroy cancels the task, the result is ignored so no dialog or view of
                // the finished activity is touched.
                if (!mSearchUserTask.isCancelled()) {
                    AsyncTaskResult<UniversalSearchResponse> result = (AsyncTaskResult<UniversalSearchResponse>) response;
                    // Checks run in order: transport error, then server status false with its
                    // message, then an empty result list, and only then the data.
                    if (result.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(MessageUsersActivity.this);

                    } else if (!result.getResult().status) {
                        JDAlertMessage.showAlertMessage(MessageUsersActivity.this, result.getResult().message);
                    } else if (result.getResult().results.size() == 0) {
                        JDAlertMessage.showAlertMessage(MessageUsersActivity.this, "Candidate and contact not found");
                    } else {
                        // A fresh outer list is built and passed to the adapter through
                        // setUserList, instead of refilling the lists the adapter already holds.
                        mTotalData = new ArrayList<ArrayList<JDUserRowModel>>();
                        ArrayList<JDUserRowModel> candidates = new ArrayList<JDUserRowModel>();
                        ArrayList<JDUserRowModel> contacts = new ArrayList<JDUserRowModel>();

                        // One malformed entry ends the loop; users parsed before it are kept,
                        // later ones are dropped, and the partial lists are still shown.
                        try {

                            for (String strUser : result.getResult().results) {
                                JSONObject userJson = new JSONObject(strUser);
                                Long userid = userJson.getLong("userid");
                                String name = userJson.getString("name");
                                String phone = userJson.getString("phone");
                                String email = userJson.getString("email");
                                int type = userJson.getInt("type");

                                JDUser user = new JDUser(userid, name, phone, email, type);

                                // Any type other than the candidate type, including unknown
                                // values, goes to contacts.
                                if (type == GlobalVariables.UserType_Candidate)
                                    candidates.add(new JDUserRowModel(user));
                                else contacts.add(new JDUserRowModel(user));
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }

                        mTotalData.add(candidates);
                        mTotalData.add(contacts);
                        mPagerAdapter.setUserList(mTotalData);
                        mPagerAdapter.notifyDataSetChanged();
                        mViewPager.invalidate();

                        // Collapses the search field after results are shown and restores the
                        // title, as the close listener does.
                        mSearchView.onActionViewCollapsed();
                        tvToolBarTitle.setText("Search");
                    }
                }
            }

        });

        mSearchUserTask.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MessagesActivity.Chat_MESSAGES_REQUEST) {
            if (resultCode == RESULT_OK) {

                // A missing extra counts as false.
                boolean chatMessagesChanged = data.getBooleanExtra("chatMessagesChanged", false);
                mChatMessagesChanged = chatMessagesChanged;

                // A result is set only when chats changed; otherwise the activity finishes with
                // the default cancelled result, and the caller does not reload.
                if (mChatMessagesChanged) {
                    Intent result = new Intent(this, MessagesActivity.class);
                    result.putExtra("chatMessagesChanged", mChatMessagesChanged);

                    setResult(RESULT_OK, result);
                }

                // Closes on any RESULT_OK for this request code, whether or not chats changed.
                finish();
            }
        }
    }
}
