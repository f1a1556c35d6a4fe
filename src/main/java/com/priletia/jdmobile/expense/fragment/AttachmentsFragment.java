/*
 * Shows a list of attachments passed in through the fragment arguments. When a row is tapped, it
 * downloads that attachment with GetAttachmentByIDAsyncTask, decodes it as a bitmap and shows it
 * in an image viewer in place of the list. onCreate reads the arguments and builds one row model
 * per attachment, and onCreateView wires the toolbar, the refresh layout, the image view and the
 * list. Row clicks call loadAttachment, whose callback swaps the list for the image, and tapping
 * the image swaps back. The swipe refresh layout serves only as a progress spinner and is enabled
 * only while a download is running.
 */
package com.priletia.jdmobile.expense.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.androidws.Attachment;
import com.priletia.androidws.GetAttachmentByIDResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.expense.adapter.AttachmentAdapter;
import com.priletia.jdmobile.expense.asynctask.GetAttachmentByIDAsyncTask;
import com.priletia.jdmobile.expense.model.AttachmentRowModel;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;

public class AttachmentsFragment extends Fragment {
    //Arguments
    public static final String ARG_ATTACHMENTS = "attachments";
    /**
     * Argument keys that onCreate reads. The id, timesheet and weekending fields below stay null
     * when their key is absent, and mAttachments then stays an empty list.
     */
    public static final String ARG_EXPENSEID = "expenseId";
    public static final String ARG_INVOICEID = "invoiceId";
    public static final String ARG_ISTIMESHEET = "istimesheet";
    public static final String ARG_WEEKEDNING = "weekending";

    /**
     * A row's position in the adapter is used as an index into this list in loadAttachment, so it
     * must keep the same order as mRecyclerViewData.
     */
    private ArrayList<Attachment> mAttachments = new ArrayList<>();
    private Long mExpenseId;
    private Long mInvoiceId;
    private Boolean mIsTimesheet;
    private String mWeekending;
    //UI
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView mImageView;
    private LinearLayout mLinearLayout;
    private RecyclerView mRecyclerView;
    private AttachmentAdapter mQuickAdapter;
    /**
     * Holds one row model per attachment, in the same order as mAttachments, and is the list the
     * adapter is given.
     */
    private ArrayList<AttachmentRowModel> mRecyclerViewData;
    //AsyncTask
    private GetAttachmentByIDAsyncTask mGetAttachmentByIDAsyncTask;
    //========================================================================//
    //        Override methods
    //========================================================================//
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // getArguments() is dereferenced with no check, so the fragment must be created with an
        // arguments bundle before onCreate runs.
        if (getArguments().containsKey(ARG_ATTACHMENTS)) {
            //Get list of Attachments
            mAttachments = (ArrayList) getArguments().getSerializable(ARG_ATTACHMENTS);
            // The rows are built in list order, so row N maps back to mAttachments.get(N).
            mRecyclerViewData = new ArrayList<>();
            for(Attachment attachment : mAttachments) {
                mRecyclerViewData.add(new AttachmentRowModel(true, attachment));
            }
        }
        // The containsKey guard keeps the field null when the key is missing, because getLong
        // would otherwise return 0 and that would be passed on as a real id.
        if (getArguments().containsKey(ARG_INVOICEID)) {
            //Get InvoiceId
            mInvoiceId = getArguments().getLong(ARG_INVOICEID);
        }
        if (getArguments().containsKey(ARG_EXPENSEID)) {
            //Get ExpenseId
            mExpenseId = getArguments().getLong(ARG_EXPENSEID);
        }
        if (getArguments().containsKey(ARG_ISTIMESHEET)) {
            //Get IsTimesheet
            mIsTimesheet = getArguments().getBoolean(ARG_ISTIMESHEET);
        }
        if (getArguments().containsKey(ARG_WEEKEDNING)) {
            //Get Weekending
            mWeekending = getArguments().getString(ARG_WEEKEDNING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.attachments, container, false);

        //Find Elements
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // The cast requires the host activity to be an AppCompatActivity. Installing this toolbar
        // as the action bar is what routes the up arrow to onOptionsItemSelected as
        // android.R.id.home.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        //Get the textview widget and set the text to show the toolbar title
        TextView textView = (TextView) rootView.findViewById(R.id.toolbar_title);
        textView.setText("Attachments");
        //LinearLayout Recycler View
        mLinearLayout = (LinearLayout) rootView.findViewById(R.id.linearlayout_recyclerview);
        //Image View
        mImageView = (ImageView) rootView.findViewById(R.id.img_image_viewer);
        mImageView.setOnClickListener(new ImageClickListener());
        //Swipe to Update
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // The trigger distance is in pixels, but it has no effect here because the layout is
        // disabled just below and pulling never starts a refresh.
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,android.R.color.holo_green_light,android.R.color.holo_blue_bright,android.R.color.holo_red_light);
        // The layout is kept disabled so the user cannot pull to refresh; loadAttachment enables
        // it only to show the spinner while a download runs.
        mSwipeRefreshLayout.setEnabled(false);
        //Recyler View
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built on mRecyclerViewData, so rows appear in the same order as
        // mAttachments.
        mQuickAdapter = new AttachmentAdapter(mRecyclerViewData);
        //Set Adapter Listener
        mQuickAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());
        mRecyclerView.setAdapter(mQuickAdapter);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // cancel(true) asks any running download to stop, interrupting its thread. The callback in
        // loadAttachment also checks isCancelled before it uses a result.
        if (mGetAttachmentByIDAsyncTask != null) {
            mGetAttachmentByIDAsyncTask.cancel(true);
        }
        super.onDestroy();
    }
    //========================================================================//
    //        Other methods
    //========================================================================//
    private void showRecyclerView(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade
        // between the image viewer and the attachment list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // With show true, the list is revealed and the image hidden; with show false, the
            // reverse. Both views use the system short animation duration.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // The hidden view is set GONE at once, so only the shown view's fade toward alpha 1 is
            // visible. The end listener applies the same visibility again once the fade finishes.
            mImageView.setVisibility(show ? View.GONE : View.VISIBLE);
            mImageView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mImageView.setVisibility(show ? View.GONE : View.VISIBLE);
                        }
                    });

            // The list mirrors the image view with the opposite visibility and alpha, so exactly
            // one of the two is on screen once the animations end.
            mLinearLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            mLinearLayout.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mLinearLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                    });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            mLinearLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            mImageView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * position must be a valid index into mAttachments; it comes straight from the row click.
     */
    private void loadAttachment(int position) {
        // The layout is enabled before setRefreshing(true) so the spinner shows; processFinish
        // reverses both calls.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(true);

        //Start attachment download task
        mGetAttachmentByIDAsyncTask = new GetAttachmentByIDAsyncTask(mInvoiceId, mExpenseId, mAttachments.get(position).attachmentId, mIsTimesheet, mWeekending, new AsyncResponse() {
            // The task receives the invoice id, expense id, the tapped attachment's id, the
            // timesheet flag and the weekending string, and hands back an AsyncTaskResult as a
            // plain Object.
            @Override
            public void processFinish(Object output) {
                // The spinner is stopped before the cancellation check; the image viewer is shown
                // only once an image has been received.
                mSwipeRefreshLayout.setEnabled(false);
                // The spinner stops even when the task was cancelled, so it never keeps spinning
                // after a finished or abandoned download.
                mSwipeRefreshLayout.setRefreshing(false);
                //Check if Async task cancelled
                if (!mGetAttachmentByIDAsyncTask.isCancelled()) {
                    // The result carries either an error, meaning the request itself failed, or a
                    // server response that has its own status flag.
                    AsyncTaskResult<GetAttachmentByIDResponse> results = (AsyncTaskResult<GetAttachmentByIDResponse>) output;
                    //Check for connection problem
                    if (results.getError() != null) {
                        // A non-null error is treated as a connection problem and shows the
                        // generic connection dialog instead of a server message.
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {
                        //Get Result Object
                        GetAttachmentByIDResponse result = results.getResult();
                        // A false status means the server answered but refused the request, and
                        // its message text is shown to the user.
                        if (!result.status) {
                            JDAlertMessage.showAlertMessage(getActivity(), result.message);
                        } else { //Success
                            byte[] data = result.data.fileData;
                            // decodeByteArray returns null when the bytes are not a decodable
                            // image, and setImageBitmap(null) then leaves the viewer empty.
                            Bitmap fileDataWithBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            mImageView.setImageBitmap(fileDataWithBitmap);
                            // The list is hidden and the image viewer shown only after a bitmap
                            // has been set on it.
                            showRecyclerView(false);
                            Log.e("priletia", mImageView.getWidth() + "---" + mImageView.getHeight());
                        }
                    }
                }
            }
        });
        // The field holds only the most recently started task, which is the one onDestroy cancels
        // and the one the callback checks.
        mGetAttachmentByIDAsyncTask.execute();
    }

    //========================================================================//
    //        Menu Item Listener
    //========================================================================//
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id comes from the up arrow enabled in onCreateView and is handled the same as
        // the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //========================================================================//
    //      RecyclerView Adapter Item Click Listener
    //========================================================================//
    private class ItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // The adapter position indexes mAttachments directly, which relies on the matching
            // order set up in onCreate.
            loadAttachment(position);
        }
    }
    //========================================================================//
    //      ImageView Click Listener
    //========================================================================//
    private class ImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Tapping the image returns to the attachment list, and the decoded bitmap stays on
            // the image view until the next download replaces it.
            showRecyclerView(true);
        }
    }
}
