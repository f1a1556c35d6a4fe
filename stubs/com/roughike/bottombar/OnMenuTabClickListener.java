/*
 * Stand-in for BottomBar 1.x's tab listener (com.roughike:bottom-bar, which no Maven registry
 * serves): told the menu item id of a newly selected tab, or of the active tab tapped again.
 */
package com.roughike.bottombar;

public interface OnMenuTabClickListener {
    void onMenuTabSelected(int menuItemId);

    void onMenuTabReSelected(int menuItemId);
}
