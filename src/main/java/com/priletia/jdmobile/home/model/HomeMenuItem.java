/*
 * Holds one home menu entry as a mutable value: an int tag, an int icon value and a title string,
 * set by the constructor and read or replaced through plain getters and setters.
 */
package com.priletia.jdmobile.home.model;

public class HomeMenuItem {

    /**
     * Fields are public, so direct assignment and the setters change the same state.
     */
    public int tag;
    public int menuIconRes;
    public String menuTitle;

    public HomeMenuItem(int tag, int menuIconRes, String menuTitle) {
        this.tag = tag;
        this.menuIconRes = menuIconRes;
        this.menuTitle = menuTitle;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getMenuIconRes() {
        return menuIconRes;
    }

    public void setMenuIconRes(int menuIconRes) {
        this.menuIconRes = menuIconRes;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }
}
