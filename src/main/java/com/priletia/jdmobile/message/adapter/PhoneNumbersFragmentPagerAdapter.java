/*
 * Two-tab pager, "My Conversations" and "Others", that creates a PhoneNumberViewPagerFragment for
 * each tab. Each fragment gets the matching inner list plus the receiver's number, name, id and
 * type. Data is replaced through setUserList, and POSITION_NONE makes the next
 * notifyDataSetChanged rebuild both pages with it.
 */
package com.priletia.jdmobile.message.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.priletia.jdmobile.message.fragment.PhoneNumberViewPagerFragment;
import com.priletia.jdmobile.message.model.MessageRowModel;

import java.util.ArrayList;

public class PhoneNumbersFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager mFragmentManager;
    /**
     * Must hold at least two inner lists, one per tab; PhoneNumbersActivity fills index 0 with
     * known-number rows and index 1 with the rest.
     */
    private ArrayList<ArrayList<MessageRowModel>> messageRowModels;
    private Context context;
    private int receivertype;
    private Long receiverid;

    private String receiverName;
    private String tonumber;

    public static String ARG_TONUMBER = "ARG_TONUMBER";
    public static String ARG_RECEIVERNAME = "ARG_RECEIVERNAME";
    public static String ARG_RECEIVERID = "ARG_RECEIVERID";
    public static String ARG_RECEIVERTYPE = "ARG_RECEIVERTYPE";

    final int PAGE_COUNT = 2;
    private String tabTitles[] = new String[] { "My Conversations", "Others" };

    /**
     * The receiver fields are fixed for the adapter's lifetime; only the message lists can be
     * replaced later.
     */
    public PhoneNumbersFragmentPagerAdapter(FragmentManager fm, Context context, ArrayList<ArrayList<MessageRowModel>> messageRowModels, String tonumber, String receiverName, Long receiverid, int receivertype) {
        super(fm);
        this.mFragmentManager = fm;
        this.context = context;
        this.messageRowModels = messageRowModels;

        this.tonumber = tonumber;
        this.receiverName = receiverName;
        this.receiverid = receiverid;
        this.receivertype = receivertype;

    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 becomes fragment number 1 with the first list, and position 1 becomes number
        // 2 with the second. Every page gets the same receiver details.
        return PhoneNumberViewPagerFragment.newInstance(position + 1, messageRowModels.get(position), tonumber, receiverName, receiverid, receivertype);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    /**
     * Takes message row lists despite its name. Callers pass a new outer list, then call
     * notifyDataSetChanged for the change to show.
     */
    public void setUserList( ArrayList<ArrayList<MessageRowModel>> messageRowModels) {
        this.messageRowModels = messageRowModels;
    }

    @Override
    public int getItemPosition(Object object) {
        // Without POSITION_NONE, existing fragments would be kept and would still show the old
        // lists after notifyDataSetChanged.
        return POSITION_NONE;
    }
}
