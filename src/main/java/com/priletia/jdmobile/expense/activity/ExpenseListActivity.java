/*
 * Hosts the expense list. createFragment returns a new ExpenseListFragment with no arguments set.
 */
package com.priletia.jdmobile.expense.activity;

import android.support.v4.app.Fragment;

import com.priletia.jdmobile.FragmentHostActivity;
import com.priletia.jdmobile.expense.fragment.ExpenseListFragment;

public class ExpenseListActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new ExpenseListFragment();
    }
}
