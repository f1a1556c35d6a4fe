package com.priletia.jdmobile.home.model;

import com.priletia.androidws.Notification;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

/**
 * One row of the notifications list; the tag is the row's index in the server response.
 */
public class NotificationRowModel extends RowModel {

    protected Notification notification;

    public NotificationRowModel(int tag, boolean haveAccessoryView, Notification notification) {
        super(haveAccessoryView, tag);
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }
}
