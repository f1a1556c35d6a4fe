package com.priletia.jdmobile.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.message.model.MessageRowModel;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.GlobalVariables;

import java.util.ArrayList;

/**
 * Binds a message to a title, subtitle and details row: a name chosen by sender type, the
 * formatted send date, and the message text. An arrow is shown when the row's accessory flag
 * allows it.
 */
public class MessagesAdapter extends BaseQuickAdapter<MessageRowModel> {

    public MessagesAdapter(ArrayList<MessageRowModel> data) {
        super(R.layout.recyclerview_row_title_subtitle_details, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageRowModel rowModel) {
        // When a recruiter sent the message the title shows the receiver's name; for any other
        // sender type it shows the sender's name.
        if (rowModel.getMessage().sendertype.intValue() == GlobalVariables.UserType_Recruiter) {
            baseViewHolder.setText(R.id.tv_row_title, rowModel.getMessage().receivername);
        } else {
            baseViewHolder.setText(R.id.tv_row_title, rowModel.getMessage().sendername);
        }

        baseViewHolder.setText(R.id.tv_row_subtitle, CommonUseUtility.getDateTimeString(rowModel.getMessage().sentdate, null));
        baseViewHolder.setText(R.id.tv_row_details, rowModel.getMessage().text);

        // A null accessory flag is treated like false and hides the arrow.
        if (rowModel.getHaveAccessoryView() != null) {
            if (!rowModel.getHaveAccessoryView()) {
                baseViewHolder.setVisible(R.id.img_row_arrow, false);
            } else {
                baseViewHolder.setVisible(R.id.img_row_arrow, true);
            }
        } else {
            baseViewHolder.setVisible(R.id.img_row_arrow, false);
        }
    }
}
