/*
 * Shows the user's notifications in a pull-to-refresh list and lets the user delete rows.
 * loadNotifications fetches every notification from the server into mTotalDatas but hands the
 * adapter only the first page. LoadMoreListener then appends further pages as the user scrolls.
 * mCurrentCounter records how many rows the adapter holds, so each page starts where the last one
 * ended. A delete calls the server first and rebuilds the adapter data from mTotalDatas only on
 * success; onDetach cancels both server tasks, and their callbacks do nothing once cancelled.
 */
package com.priletia.jdmobile.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.androidws.DeleteUserNotificationResponse;
import com.priletia.androidws.GetUserNotificationsResponse;
import com.priletia.androidws.Notification;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.home.adapter.NotificationAdapter;
import com.priletia.jdmobile.home.asynctask.DeleteUserNotificationTask;
import com.priletia.jdmobile.home.asynctask.GetUserNotificationsTask;
import com.priletia.jdmobile.home.model.NotificationItemClickListenner;
import com.priletia.jdmobile.home.model.NotificationRowModel;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;

public class NotificationFragment extends Fragment {

    private GetUserNotificationsTask mGetUserNotificationsTask = null; // Get Notifications Task
    private DeleteUserNotificationTask mDeleteUserNotificationTask = null; // Delete Notifications Task
    private ArrayList<Notification> mNotifications; // Notification  Array
    /**
     * Full set of rows from the last successful fetch, from which pages are copied into the
     * adapter; each reload replaces this list rather than clearing it.
     */
    private ArrayList<NotificationRowModel> mTotalDatas = new ArrayList<>(); // Notifications Array for Quick Adapeter
    private NotificationAdapter mQuickAdapter; //  Quick Adapeter
    /**
     * Number of rows the adapter currently holds, which is also the index in mTotalDatas where the
     * next page starts; reset to 0 on each fetch.
     */
    private int mCurrentCounter = 0;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.common_recyclerview_with_refresh_no_toolbar, container, false);
        initiateView(rootView);
        return rootView;
    }

    private void initiateView(View view) {
        view.setBackgroundColor(getResources().getColor(android.R.color.white));

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Initiate and Set Adapter
        initAdapter();

        // Initiate Swipe Layout
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mSwipeRefreshLayout.setSize(0);//SwipeRefreshLayout.LARGE = 0,SwipeRefreshLayout.DEFAULT = 1
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_light);

        // Set on refresh listenner for swipe layout
        mSwipeRefreshLayout.setOnRefreshListener
                (
                        new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                loadNotifications();
                            }
                        });
        // The first fetch is posted rather than called directly, so it runs on a later pass of the
        // UI thread, after the swipe layout has been attached and can show its refreshing spinner.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadNotifications();
            }
        });
    }

    // Load Notifications form server
    void loadNotifications() {
        // The spinner is shown and the list hidden while the request runs; the callback reverses
        // both first, whatever the outcome.
        mSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setVisibility(View.GONE);
        mGetUserNotificationsTask = new GetUserNotificationsTask(
                new AsyncResponse() {
                    @Override
                    public void processFinish(Object response) {
                        // A task cancelled in onDetach leaves the views alone, since the fragment
                        // may no longer have an activity.
                        if (!mGetUserNotificationsTask.isCancelled()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            AsyncTaskResult<GetUserNotificationsResponse> result = (AsyncTaskResult<GetUserNotificationsResponse>) response;
                            // A transport error gets a generic connection alert and a status of
                            // false shows the server's own message; in both cases the adapter
                            // keeps its old rows.
                            if (result.getError() != null) {
                                JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                            } else if (!result.getResult().status) {
                                JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                            } else {
                                mNotifications = result.getResult().notifications;
                                // Each row wraps its notification together with that
                                // notification's index in the fetched list.
                                mTotalDatas = new ArrayList<NotificationRowModel>();
                                for (int i = 0; i < mNotifications.size(); i++) {
                                    Notification notification = mNotifications.get(i);
                                    NotificationRowModel notificationRowModel = new NotificationRowModel(i, false, notification);
                                    mTotalDatas.add(notificationRowModel);
                                }
                                // The first page is a copy of the first rvPageSize rows, or of all
                                // rows if there are fewer. With 25 notifications and a page size
                                // of 10, rows 0 to 9 are shown and the counter becomes 10; with 4
                                // notifications, all 4 are shown and the counter becomes 4. The
                                // subList is copied because a subList is a view that fails once
                                // mTotalDatas changes structurally, as it does on delete.
                                mCurrentCounter = 0;
                                ArrayList<NotificationRowModel> newData;
                                if (mCurrentCounter + GlobalVariables.rvPageSize > mTotalDatas.size()) {
                                    newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
                                } else {
                                    newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
                                }
                                mQuickAdapter.setNewData(newData);
                                // The counter is read back from the adapter rather than computed,
                                // so it matches what the adapter holds.
                                mCurrentCounter = mQuickAdapter.getData().size();
                            }
                        }
                    }
                });
        mGetUserNotificationsTask.execute();
    }

    // initiate Quick Adapter and add animations
    private void initAdapter() {
        // The adapter starts empty; rows reach it only through loadNotifications, the load-more
        // listener and deleteNotification.
        mQuickAdapter = new NotificationAdapter(new ArrayList<NotificationRowModel>(), new CNotificationItemClickListenner());
        mQuickAdapter.openLoadAnimation();
        mQuickAdapter.setOnLoadMoreListener(new LoadMoreListener());
        // Load-more is enabled with the same page size that is used to slice mTotalDatas.
        mQuickAdapter.openLoadMore(GlobalVariables.rvPageSize, true);
        mRecyclerView.setAdapter(mQuickAdapter);
    }

    // Delete notification on server and remove it from the list
    void deleteNotification(final NotificationRowModel notificationRowModel, final int position) {
        // On success the adapter is given every remaining row, so any rows not yet paged in
        // become visible at once and mCurrentCounter becomes the full remaining size.
        mDeleteUserNotificationTask = new DeleteUserNotificationTask(notificationRowModel.getNotification().id, new AsyncResponse() {
            @Override
            public void processFinish(Object response) {
                if (!mDeleteUserNotificationTask.isCancelled()) {
                    AsyncTaskResult<DeleteUserNotificationResponse> result = (AsyncTaskResult<DeleteUserNotificationResponse>) response;
                    if (result.getError() != null) {
                        JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    } else if (!result.getResult().status) {
                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                    } else {

                        // remove(Object) removes this row itself, whatever its current index in
                        // mTotalDatas.
                        mTotalDatas.remove(notificationRowModel);
                        ArrayList<NotificationRowModel> newData;
                        newData = new ArrayList<>(mTotalDatas);
                        mQuickAdapter.setNewData(newData);
                        mCurrentCounter = mQuickAdapter.getData().size();
                    }
                }
            }
        });
        mDeleteUserNotificationTask.execute();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The fetch and delete tasks are cancelled here. cancel(true) may also interrupt their
        // background threads.
        if (null != mGetUserNotificationsTask && !mGetUserNotificationsTask.isCancelled()) {
            if (GlobalVariables.isDebug) Log.v("MY_TAG", "Cancelled task");
            mGetUserNotificationsTask.cancel(true);
        }
        if (null != mDeleteUserNotificationTask && !mDeleteUserNotificationTask.isCancelled()) {
            mDeleteUserNotificationTask.cancel(true);
        }
    }

    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            // The work is posted to run on a later pass of the UI thread's message queue, outside
            // the adapter's load-more callback.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {

                    // Once every row has been paged in, the adapter is told that no more data is
                    // coming and a footer inflated from not_loading is added.
                    if (mCurrentCounter >= mTotalDatas.size()) {
                        mQuickAdapter.notifyDataChangedAfterLoadMore(false);
                        View view = getLayoutInflater(null).inflate(R.layout.not_loading, (ViewGroup) mRecyclerView.getParent(), false);
                        mQuickAdapter.addFooterView(view);
                    } else {
                        // Otherwise the next slice is appended after GlobalVariables.delayMillis.
                        // Continuing the example of 25 rows and a page size of 10: at counter 10,
                        // rows 10 to 19 are appended and the counter becomes 20. At 20, 20 + 10
                        // exceeds 25, so rows 20 to 24 are appended and the counter becomes 25.
                        // The next request then takes the branch above.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<NotificationRowModel> newData;
                                if (mCurrentCounter + GlobalVariables.rvPageSize > mTotalDatas.size()) {
                                    newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
                                } else {
                                    newData = new ArrayList<>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
                                }
                                mQuickAdapter.notifyDataChangedAfterLoadMore(newData, true);
                                mCurrentCounter = mQuickAdapter.getData().size();
                            }
                        }, GlobalVariables.delayMillis);
                    }
                }
            });

        }
    }

    public class CNotificationItemClickListenner implements NotificationItemClickListenner {

        @Override
        public void onClickItem() {
            // A plain click only logs; nothing else happens.
            Log.e("priletia", "fragment on click item");
        }

        @Override
        public void onDeleteItem(NotificationRowModel notificationRowModel, int position) {
            Log.e("priletia", "fragment on delete item");
            // The list changes only later, if the server reports that the delete succeeded.
            deleteNotification(notificationRowModel,position);
        }
    }

}
