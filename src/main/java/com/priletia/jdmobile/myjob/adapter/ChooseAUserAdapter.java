/*
 * Binds user rows in a list by setting one title line made of first name, last name and role. For
 * example, "Ann Lee Admin", or "Ann Lee " with a trailing space when the role is null.
 */
package com.priletia.jdmobile.myjob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.androidws.User;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.model.UsersRowModel;

import java.util.ArrayList;

public class ChooseAUserAdapter extends BaseQuickAdapter<UsersRowModel> {

    public ChooseAUserAdapter(ArrayList<UsersRowModel> data) {
        super(R.layout.recyclerview_row_title_subtitle_normal, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UsersRowModel usersRowModel) {
        User user = usersRowModel.getUser();
        baseViewHolder.setText(R.id.tv_row_title,
                user.firstname + " " + user.lastname + " " + (user.role == null ? "" : user.role));
    }
}
