package com.priletia.jdmobile.message.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.priletia.androidws.Message;

/**
 * One chat bubble: item type 1 for messages sent by a recruiter, 2 for the others.
 */
public class ChatMessageRowModel extends MultiItemEntity {

    protected Message message;

    public ChatMessageRowModel(Message message, int itemType) {
        this.message = message;
        this.itemType = itemType;
    }

    public Message getMessage() {
        return message;
    }
}
