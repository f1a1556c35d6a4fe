/*
 * Binds each notification row to a swipeable list row, with the type as title, the formatted date
 * as subtitle and the content as details. Pulling the row from its right edge reveals a delete
 * button; tapping it passes the row and its current position to the listener and closes the row.
 * Tapping the row surface closes an open row and otherwise reports a plain item click. The
 * listener given at construction receives every user action from the rows.
 */
package com.priletia.jdmobile.home.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.priletia.androidws.Notification;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.home.model.NotificationItemClickListenner;
import com.priletia.jdmobile.home.model.NotificationRowModel;
import com.priletia.jdmobile.utility.CommonUseUtility;

import java.util.ArrayList;

public class NotificationAdapter extends BaseQuickAdapter<NotificationRowModel> {
    /**
     * Receives the delete and item-click events from every row; it is set once in the constructor.
     */
    private NotificationItemClickListenner mListenner;

    public NotificationAdapter(ArrayList<NotificationRowModel> data, NotificationItemClickListenner listenner) {
        super(R.layout.recyclerview_row_title_subtitle_details_delete, data);
        this.mListenner = listenner;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final NotificationRowModel notificationRowModel) {
        Notification notification = notificationRowModel.getNotification();
        baseViewHolder.setText(R.id.tv_row_title, notification.type);
        // The null second argument is passed straight to the date formatter along with the
        // notification's date.
        baseViewHolder.setText(R.id.tv_row_subtitle, CommonUseUtility.getDateTimeString(notification.date, null));
        baseViewHolder.setText(R.id.tv_row_details, notification.content);
        TextView tvDelete = baseViewHolder.getView(R.id.tv_swipe_Delete);
        final SwipeLayout swipeLayout = baseViewHolder.getView(R.id.swipelayout);
        // Listeners are set again on every bind because row views are recycled, so each closure
        // always refers to the row currently shown.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("priletia", "on click delete...");
                // The position is read at click time rather than captured at bind, so it reflects
                // rows added or removed since binding; RecyclerView reports -1 while the position
                // is unknown.
                mListenner.onDeleteItem(notificationRowModel, baseViewHolder.getAdapterPosition());
                swipeLayout.close();
            }
        });
        // In PullOut mode the delete area slides in beside the surface rather than being uncovered
        // beneath it.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.bottom_wrapper));
        swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // a tap on an open row only closes it
                if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
                    swipeLayout.close();
                } else {
                    Log.e("priletia", "on click item...");
                    // No row or position is passed here, so the listener cannot tell which row was
                    // tapped.
                    mListenner.onClickItem();
                }
            }
        });
    }
}
