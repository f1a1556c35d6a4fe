package com.priletia.jdmobile.myjob.model;

import com.priletia.androidws.User;

/**
 * A user with its position in a list; (-1, null) means none.
 */
public class IndexUser {
    private int index;
    private User user;

    public IndexUser(int index, User user) {
        this.index = index;
        this.user = user;
    }

    public int getIndex() {
        return index;
    }

    public User getUser() {
        return user;
    }
}
