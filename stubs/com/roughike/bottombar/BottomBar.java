/*
 * Stand-in for BottomBar 1.x (com.roughike:bottom-bar), which no Maven registry serves: a row of
 * tabs built from a menu resource, attached below the activity's content. A tap on another tab
 * selects it and reports onMenuTabSelected; a tap on the active tab reports onMenuTabReSelected.
 * The active tab is drawn in the active colour and is kept across recreation.
 */
package com.roughike.bottombar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    private static final String STATE_CURRENT_TAB = "BOTTOM_BAR_CURRENT_TAB";
    private static final int INACTIVE_COLOR = Color.GRAY;

    private final List<TextView> mTabs = new ArrayList<>();
    private final List<Integer> mItemIds = new ArrayList<>();
    private OnMenuTabClickListener mListener;
    private int mCurrentTab;
    private int mActiveColor = Color.BLACK;

    private BottomBar(Activity activity, int currentTab) {
        super(activity);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        mCurrentTab = currentTab;
    }

    /** Puts the activity's content view above a new bar, filling the space the bar leaves. */
    public static BottomBar attach(Activity activity, Bundle savedInstanceState) {
        int currentTab = savedInstanceState == null ? 0 : savedInstanceState.getInt(STATE_CURRENT_TAB, 0);
        BottomBar bottomBar = new BottomBar(activity, currentTab);

        ViewGroup contentFrame = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentFrame.getChildAt(0);
        contentFrame.removeView(content);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(VERTICAL);
        root.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentFrame.addView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return bottomBar;
    }

    /** One tab per item of the menu, with its icon and title. No tab is reported at this point. */
    public void setItemsFromMenu(int menuRes, OnMenuTabClickListener listener) {
        mListener = listener;
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        ((Activity) getContext()).getMenuInflater().inflate(menuRes, menu);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView tab = new TextView(getContext());
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            Drawable icon = item.getIcon();
            if (icon != null) {
                tab.setCompoundDrawablesWithIntrinsicBounds(null, icon.mutate(), null, null);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            mTabs.add(tab);
            mItemIds.add(item.getItemId());
        }
        if (mCurrentTab >= mTabs.size()) {
            mCurrentTab = 0;
        }
        updateColors();
    }

    public void setActiveTabColor(String color) {
        mActiveColor = Color.parseColor(color);
        updateColors();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_TAB, mCurrentTab);
    }

    private void selectTab(int position) {
        if (position == mCurrentTab) {
            mListener.onMenuTabReSelected(mItemIds.get(position));
        } else {
            mCurrentTab = position;
            updateColors();
            mListener.onMenuTabSelected(mItemIds.get(position));
        }
    }

    private void updateColors() {
        for (int i = 0; i < mTabs.size(); i++) {
            int color = i == mCurrentTab ? mActiveColor : INACTIVE_COLOR;
            TextView tab = mTabs.get(i);
            tab.setTextColor(color);
            Drawable icon = tab.getCompoundDrawables()[1];
            if (icon != null) {
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
