/*
 * Serializable holder for one person found by search, so it can travel in an Intent or Bundle. All
 * five fields are set once in the constructor and exposed only through getters.
 */
package com.priletia.jdmobile.message.model;

import java.io.Serializable;

/**
 * A candidate or contact found by the texting search; type is GlobalVariables.UserType_*.
 */
public class JDUser implements Serializable {

    /**
     * Boxed Long, so the id may be null.
     */
    private Long userid;
    private String name;
    private String phone;
    private String email;
    private int type;

    public JDUser(Long userid, String name, String phone, String email, int type) {
        this.userid = userid;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.type = type;
    }

    public Long getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public int getType() {
        return type;
    }
}
