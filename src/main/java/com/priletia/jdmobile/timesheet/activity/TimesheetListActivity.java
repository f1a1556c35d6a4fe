/*
 * Gives its FragmentHostActivity base a new TimesheetListFragment from createFragment, its one
 * override.
 */
package com.priletia.jdmobile.timesheet.activity;

import android.support.v4.app.Fragment;

import com.priletia.jdmobile.FragmentHostActivity;
import com.priletia.jdmobile.timesheet.fragment.TimesheetListFragment;

public class TimesheetListActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new TimesheetListFragment();
    }
}
