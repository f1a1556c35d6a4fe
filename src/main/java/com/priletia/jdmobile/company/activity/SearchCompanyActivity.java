/*
 * Hosts a SearchCompanyFragment, which FragmentHostActivity adds once and gives the launching
 * intent's extras as its arguments.
 */
package com.priletia.jdmobile.company.activity;

import android.support.v4.app.Fragment;

import com.priletia.jdmobile.FragmentHostActivity;
import com.priletia.jdmobile.company.fragment.SearchCompanyFragment;

public class SearchCompanyActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new SearchCompanyFragment();
    }
}
