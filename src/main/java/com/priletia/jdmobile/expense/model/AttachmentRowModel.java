/*
 * Wraps one Attachment as a RowModel so attachment lists can use it. The accessory flag goes to
 * RowModel, and getAttachment returns the same attachment object it was given.
 */
package com.priletia.jdmobile.expense.model;

import com.priletia.androidws.Attachment;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

/**
 * Row model that carries one Attachment for the attachment list.
 */
public class AttachmentRowModel extends RowModel {

    protected Attachment attachment;

    public AttachmentRowModel(Boolean haveAccessoryView, Attachment attachment) {
        super(haveAccessoryView);
        this.attachment = attachment;
    }

    public Attachment getAttachment() {
        return attachment;
    }
}
