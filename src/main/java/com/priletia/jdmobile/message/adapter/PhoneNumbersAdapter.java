/*
 * Binds a message to a row titled by its sender number, followed by the send date and the text.
 * The arrow is shown only when the row's accessory flag is true.
 */
package com.priletia.jdmobile.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.message.model.MessageRowModel;
import com.priletia.jdmobile.utility.CommonUseUtility;

import java.util.ArrayList;

public class PhoneNumbersAdapter extends BaseQuickAdapter<MessageRowModel> {

    public PhoneNumbersAdapter(ArrayList<MessageRowModel> data) {
        super(R.layout.recyclerview_row_title_subtitle_details, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageRowModel rowModel) {
        baseViewHolder.setText(R.id.tv_row_title, rowModel.getMessage().fromnumber);

        baseViewHolder.setText(R.id.tv_row_subtitle, CommonUseUtility.getDateTimeString(rowModel.getMessage().sentdate, null));
        baseViewHolder.setText(R.id.tv_row_details, rowModel.getMessage().text);

        // Passes the flag straight through; null counts as hidden, so a recycled row never keeps a
        // stale arrow.
        if (rowModel.getHaveAccessoryView() != null) {
            baseViewHolder.setVisible(R.id.img_row_arrow, rowModel.getHaveAccessoryView());
        } else {
            baseViewHolder.setVisible(R.id.img_row_arrow, false);
        }
    }
}
