/*
 * Binds each JDUserRowModel to one row showing the user's name. The phone and email lines are
 * shown only when those values are non-null and non-empty.
 */
package com.priletia.jdmobile.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.message.model.JDUser;
import com.priletia.jdmobile.message.model.JDUserRowModel;

import java.util.ArrayList;

public class MessageUsersAdapter extends BaseQuickAdapter<JDUserRowModel> {

    public MessageUsersAdapter(ArrayList<JDUserRowModel> data) {
        super(R.layout.recyclerview_row_message_user, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JDUserRowModel rowModel) {
        JDUser user = rowModel.getUser();
        baseViewHolder.setText(R.id.tv_message_user_name, user.getName());
        // The visible-true branch matters as much as the hide branch. A recycled row may have been
        // hidden for the previous user and must be shown again.
        if (user.getPhone() != null && !user.getPhone().equals("")) {
            baseViewHolder.setText(R.id.tv_message_user_phone, user.getPhone());
            baseViewHolder.setVisible(R.id.tv_message_user_phone, true);
        } else {
            baseViewHolder.setVisible(R.id.tv_message_user_phone, false);
        }
        if (user.getEmail() != null && !user.getEmail().equals("")) {
            baseViewHolder.setText(R.id.tv_message_user_email, user.getEmail());
            baseViewHolder.setVisible(R.id.tv_message_user_email, true);
        } else {
            baseViewHolder.setVisible(R.id.tv_message_user_email, false);
        }
    }
}
