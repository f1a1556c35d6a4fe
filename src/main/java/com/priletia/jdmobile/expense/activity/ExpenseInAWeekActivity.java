/*
 * Hosts the expenses-in-a-week screen. createFragment hands FragmentHostActivity a new
 * ExpenseInAWeekFragment with no arguments set.
 */
package com.priletia.jdmobile.expense.activity;

import android.support.v4.app.Fragment;

import com.priletia.jdmobile.FragmentHostActivity;
import com.priletia.jdmobile.expense.fragment.ExpenseInAWeekFragment;

public class ExpenseInAWeekActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new ExpenseInAWeekFragment();
    }
}
