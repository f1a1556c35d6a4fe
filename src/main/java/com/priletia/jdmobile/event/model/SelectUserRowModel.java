/*
 * Generic row model for a list of selectable entries: it holds an optional item of type T with the
 * title, info text, text color, integer tag and accessory flag that a row shows. Each constructor
 * fills in only the fields it takes as arguments and leaves the rest null, or 0 for tag. Every
 * field can be read and replaced later through its getter and setter.
 */
package com.priletia.jdmobile.event.model;

public class SelectUserRowModel<T> {

    /**
     * The item this row stands for. It stays null unless a constructor taking T, or setUser,
     * supplies it.
     */
    protected T user;

    protected String info;

    protected String title;

    /**
     * Kept as a String; nothing in this class parses or checks its format.
     */
    protected String textColor;

    /**
     * A primitive int, so rows built without a tag read back 0 rather than null.
     */
    protected int tag;
    /**
     * A boxed Boolean with three states: null when no constructor or setter has set it, otherwise
     * TRUE or FALSE. Readers must check for null before unboxing it, or they get a
     * NullPointerException.
     */
    protected Boolean haveAccessoryView;

    public SelectUserRowModel() {
    }

    public SelectUserRowModel(String title) {
        this.title = title;
    }

    public SelectUserRowModel(Boolean haveAccessaryView) {
        this.haveAccessoryView = haveAccessaryView;
    }

    public SelectUserRowModel(String title, String info) {
        this.title = title;
        this.info = info;
    }

    public SelectUserRowModel(String title, Boolean haveAccessaryView) {
        this.title = title;
        this.haveAccessoryView = haveAccessaryView;
    }

    public SelectUserRowModel(String title, T user) {
        this.title = title;
        this.user = user;
    }

    public SelectUserRowModel(String title, Boolean haveAccessaryView, T user) {
        this.title = title;
        this.haveAccessoryView = haveAccessaryView;
        this.user = user;
    }

    public SelectUserRowModel(String title, String info, Boolean haveAccessaryView) {
        this.title = title;
        this.info = info;
        this.haveAccessoryView = haveAccessaryView;
    }

    public SelectUserRowModel(String title, T user, Boolean haveAccessaryView) {
        this.title = title;
        this.user = user;
        this.haveAccessoryView = haveAccessaryView;
    }

    public SelectUserRowModel(String title, String info, Boolean haveAccessaryView, int tag) {
        this.title = title;
        this.info = info;
        this.haveAccessoryView = haveAccessaryView;
        this.tag = tag;
    }

    public SelectUserRowModel(String title, String info, Boolean haveAccessaryView, String textColor, int tag) {
        this.title = title;
        this.info = info;
        this.haveAccessoryView = haveAccessaryView;
        this.textColor = textColor;
        this.tag = tag;
    }


    public T getUser() {
        return user;
    }

    public void setUser(T user) {
        this.user = user;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getHaveAccessoryView() {
        return haveAccessoryView;
    }

    public void setHaveAccessoryView(Boolean haveAccessoryView) {
        this.haveAccessoryView = haveAccessoryView;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
