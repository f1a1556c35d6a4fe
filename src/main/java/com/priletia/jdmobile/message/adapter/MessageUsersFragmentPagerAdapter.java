/*
 * Supplies a two-tab pager, "Candidates" and "Contacts", creating a MessageUserViewPagerFragment
 * for each tab from the matching inner list of userList. setUserList swaps the data, and
 * getItemPosition forces recreation, so a following notifyDataSetChanged rebuilds both pages.
 */
package com.priletia.jdmobile.message.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.priletia.jdmobile.message.fragment.MessageUserViewPagerFragment;
import com.priletia.jdmobile.message.model.JDUserRowModel;

import java.util.ArrayList;

public class MessageUsersFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager mFragmentManager;
    private ArrayList<ArrayList<JDUserRowModel>> userList;
    private Context context;

    final int PAGE_COUNT = 2;
    private String tabTitles[] = new String[] { "Candidates", "Contacts" };

    public MessageUsersFragmentPagerAdapter(FragmentManager fm, Context context, ArrayList<ArrayList<JDUserRowModel>> userList) {
        super(fm);
        this.mFragmentManager = fm;
        this.context = context;
        this.userList = userList;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 become fragment numbers 1 and 2; userList must hold at least two inner
        // lists or get throws.
        return MessageUserViewPagerFragment.newInstance(position + 1, userList.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    public void setUserList( ArrayList<ArrayList<JDUserRowModel>> userList) {
        this.userList = userList;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every existing fragment count as removed on notifyDataSetChanged, so
        // pages are rebuilt from the current lists.
        return POSITION_NONE;
    }


}
