/*
 * Wraps one Message as a RowModel for list rows. The accessory flag goes to RowModel, and
 * getMessage returns the same message object.
 */
package com.priletia.jdmobile.message.model;

import com.priletia.androidws.Message;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

/**
 * Holds one text message for a list row.
 */
public class MessageRowModel extends RowModel {

    protected Message message;

    public MessageRowModel(Message message, Boolean haveAccessoryView) {
        super(haveAccessoryView);
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
