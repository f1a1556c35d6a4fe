/*
 * Hosts a SearchCandidateFragment, which FragmentHostActivity adds once and gives the launching
 * intent's extras as its arguments.
 */
package com.priletia.jdmobile.candidate;

import android.support.v4.app.Fragment;

import com.priletia.jdmobile.FragmentHostActivity;
import com.priletia.jdmobile.myjob.fragment.SearchCandidateFragment;

public class SearchCandidateActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new SearchCandidateFragment();
    }
}
