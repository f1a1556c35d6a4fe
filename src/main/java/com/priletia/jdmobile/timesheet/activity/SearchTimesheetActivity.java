/*
 * Gives its FragmentHostActivity base a new SearchTimeSheetFragment from createFragment, its one
 * override.
 */
package com.priletia.jdmobile.timesheet.activity;

import android.support.v4.app.Fragment;

import com.priletia.jdmobile.FragmentHostActivity;
import com.priletia.jdmobile.timesheet.fragment.SearchTimeSheetFragment;

public class SearchTimesheetActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new SearchTimeSheetFragment();
    }
}
