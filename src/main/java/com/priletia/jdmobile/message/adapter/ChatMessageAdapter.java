/*
 * Binds chat messages to one of two bubble layouts: type 1 uses the self layout and type 2 the
 * other-party layout. The library's multi-item adapter takes the type from each
 * ChatMessageRowModel. Self bubbles are tinted by whether the logged-in user sent them, and they
 * show delivery failure in red.
 */
package com.priletia.jdmobile.message.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.androidws.Message;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.message.model.ChatMessageRowModel;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.GlobalVariables;

import java.util.ArrayList;

public class ChatMessageAdapter extends BaseMultiItemQuickAdapter<ChatMessageRowModel> {

    /**
     * The self time label's default colors, captured once from the first bound view. Recycled rows
     * that earlier showed a red "Not Delivered" can then be reset.
     */
    private ColorStateList selfTimeColors;

    public ChatMessageAdapter(ArrayList<ChatMessageRowModel> data) {
        super(data);
        addItemType(1, R.layout.rc_item_message_self);
        addItemType(2, R.layout.rc_item_message_other);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChatMessageRowModel rowModel) {
        Message message = rowModel.getMessage();
        // For sender "Ann" this gives "Ann " followed by the formatted date; a null sender name
        // becomes the text "null ".
        String timestr = "" + message.sendername + " " + CommonUseUtility.getDateTimeString(message.sentdate, "");
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                baseViewHolder.setText(R.id.tv_self_message_content, message.text);
                // Green when the logged-in user id equals the sender id as a string, purple for
                // another sender shown on the self side.
                if (GlobalVariables.userID.equals(message.senderid.toString())) {
                    baseViewHolder.setBackgroundRes(R.id.tv_self_message_content, R.drawable.rounded_rectangle_green);
                } else {
                    baseViewHolder.setBackgroundRes(R.id.tv_self_message_content, R.drawable.rounded_rectangle_purple);
                }

                if (selfTimeColors == null) {
                    selfTimeColors = ((TextView) baseViewHolder.getView(R.id.tv_self_message_time)).getTextColors();
                }
                // Status 404 marks an undelivered message. A null status falls through to the
                // normal time display.
                if (message.status != null && message.status.intValue() == 404) {
                    baseViewHolder.setText(R.id.tv_self_message_time, "Not Delivered");
                    baseViewHolder.setTextColor(R.id.tv_self_message_time, Color.RED);
                } else {
                    baseViewHolder.setText(R.id.tv_self_message_time, timestr);
                    ((TextView) baseViewHolder.getView(R.id.tv_self_message_time)).setTextColor(selfTimeColors);
                }
                break;
            // Any type other than 1, including 2, fills the other-party views.
            default:
                baseViewHolder.setText(R.id.tv_other_message_content, message.text);
                baseViewHolder.setText(R.id.tv_other_message_time, timestr);
                break;
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        return super.getDefItemViewType(position);
    }
}
