/*
 * A RowModel subclass that holds one JDUser, exposed through a plain getter and setter, so the
 * user in a row can be replaced after construction.
 */
package com.priletia.jdmobile.message.model;

import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

public class JDUserRowModel extends RowModel {

    protected JDUser user;

    public JDUserRowModel(JDUser user) {
        this.user = user;
    }

    public JDUser getUser() {
        return user;
    }

    public void setUser(JDUser user) {
        this.user = user;
    }
}
