/*
 * Feeds a grid of home menu cells from a list of HomeMenuItem. The list is held by reference, not
 * copied, so getCount and getView always read its current contents. Each cell shows the item's
 * icon resource above its title.
 */
package com.priletia.jdmobile.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priletia.jdmobile.R;
import com.priletia.jdmobile.home.model.HomeMenuItem;

import java.util.List;

/**
 * The home grid: one cell per menu item, its icon above its title.
 */
public class HomeMenuItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeMenuItem> mItems;

    public HomeMenuItemAdapter(Context context, List<HomeMenuItem> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public HomeMenuItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's tag rather than its position, so the id a click listener
        // receives identifies the menu entry.
        return mItems.get(position).getTag();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates a cell only when there is no recycled view to reuse. A reused cell has both its
        // icon and its title overwritten below.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.gridview_item_home_menu, parent, false);
        }
        HomeMenuItem item = mItems.get(position);
        ((ImageView) view.findViewById(R.id.img_home_menu_icon)).setImageResource(item.getMenuIconRes());
        ((TextView) view.findViewById(R.id.tv_home_menu_title)).setText(item.getMenuTitle());
        return view;
    }
}
