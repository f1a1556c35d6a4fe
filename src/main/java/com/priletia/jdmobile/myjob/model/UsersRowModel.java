package com.priletia.jdmobile.myjob.model;

import com.priletia.androidws.User;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

/**
 * Row model holding one user of a job, a team or a company.
 */
public class UsersRowModel extends RowModel {
    protected User user;

    public UsersRowModel(Boolean haveAccessoryView, User user) {
        super(haveAccessoryView);
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
