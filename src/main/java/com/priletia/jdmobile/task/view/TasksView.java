/*
 * A swipeable card row for one task. bind fills in the due date, completion percentage and title,
 * and greys out cards whose recruiter differs from GlobalVariables.userID. Swiping reveals a
 * delete panel on the right, and a tap there sends action 1007. A tap on the card sends 1006, or
 * closes the panel if it is open. Open state lives in mIsOpen, which a swipe listener updates;
 * that listener is added once per view. Every bind closes the panel and clears mIsOpen, so a
 * reused row starts closed.
 */
package com.priletia.jdmobile.task.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.swipe.SwipeLayout;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.task.model.TasksRowModel;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.GlobalVariables;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class TasksView extends BindableFrameLayout<TasksRowModel> {
    @InjectView(R.id.card_view)
    CardView cardView;
    @InjectView(R.id.tv_swipe_Delete)
    TextView tvDelete;
    @InjectView(R.id.swipelayout)
    SwipeLayout swipeLayout;
    @InjectView(R.id.tv_row_title)
    TextView tvRowTitle;
    @InjectView(R.id.tv_row_subtitle)
    TextView tvRowSubTitle;
    @InjectView(R.id.tv_row_details)
    TextView tvRowDetails;
    @InjectView(R.id.img_row_completed)
    ImageView imgRowCompleted;
    /**
     * Set by the swipe listener below and cleared on each bind. It decides whether a surface tap
     * closes the row or opens the task.
     */
    private boolean mIsOpen;
    /**
     * The card's background as inflated, kept so bind can restore it after the row was given the
     * flat unclickable colour.
     */
    private Drawable mCardBackground;
    /**
     * Guards addSwipeListener so repeated binds of the same view do not stack listeners.
     */
    private boolean mSwipeListenerAdded;

    public TasksView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tasks_item;
    }

    @Override
    public void onViewInflated() {
        ButterKnife.inject(this);
        // Captured before any bind runs, so it holds the layout's own background rather than a
        // colour set for an earlier item.
        mCardBackground = cardView.getBackground();
        this.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    @Override
    public void bind(final TasksRowModel item) {
        // Greyed only when the task has a recruiter other than the current user. With userID "12",
        // recruiterId 7 gives the unclickable colour, while 12 or null restores the saved
        // background. userID must parse as a long, or parseLong throws.
        if(item.getTask().recruiterId != null && Long.parseLong(GlobalVariables.userID) != item.getTask().recruiterId)
        {
            cardView.setBackgroundColor(getResources().getColor(R.color.cardViewUnClickable));
        }
        else
        {
            cardView.setBackgroundDrawable(mCardBackground);
        }
        // dueday must be set, because toDate is called on it directly.
        tvRowTitle.setText("Due on " + CommonUseUtility.getDateStringWithDayOfWeek(item.getTask().dueday.toDate()));
        tvRowSubTitle.setText(item.getTask().completedPercentage + "%");
        tvRowDetails.setText(item.getTask().title);
        // Only exactly 100 shows the completed mark; 99 hides it.
        if (item.getTask().completedPercentage == 100) {
            imgRowCompleted.setVisibility(View.VISIBLE);
        } else {
            imgRowCompleted.setVisibility(View.GONE);
        }

        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TasksView.this.notifyItemAction(1007);
            }
        });

        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        //add drag edge.
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.bottom_wrapper));

        // Closed without animation, and mIsOpen cleared to match, because this view may have been
        // left open by the item it showed before.
        swipeLayout.close(false);
        mIsOpen = false;

        //handling clicking: close when open, otherwise open the item.
        swipeLayout.getSurfaceView().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mIsOpen){
                    TasksView.this.swipeLayout.close();
                }else {
                    TasksView.this.notifyItemAction(1006);
                }
            }
        });

        //track whether the swipe layout is open. A recycled view keeps the listener added at its
        //first bind.
        if (mSwipeListenerAdded)
            return;
        mSwipeListenerAdded = true;
        // Only onOpen and onClose change state; they keep mIsOpen in step with the panel for the
        // surface tap handler above.
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
            }

            @Override
            public void onOpen(SwipeLayout layout) {

               TasksView.this.mIsOpen = true;
            }
            @Override
            public void onStartClose(SwipeLayout layout) {
            }
            @Override
            public void onClose(SwipeLayout layout) {

                 TasksView.this.mIsOpen = false;
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                if(mIsOpen){
                }
            }
        });



    }
}
