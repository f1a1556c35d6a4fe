/*
 * Hosts the expense search screen. createFragment returns a new SearchExpenseFragment with no
 * arguments set.
 */
package com.priletia.jdmobile.expense.activity;

import android.support.v4.app.Fragment;

import com.priletia.jdmobile.FragmentHostActivity;
import com.priletia.jdmobile.expense.fragment.SearchExpenseFragment;

public class SearchExpenseActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new SearchExpenseFragment();
    }
}
