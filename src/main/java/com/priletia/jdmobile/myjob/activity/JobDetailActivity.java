/*
 * Hosts job details. createFragment always returns a new JobDetailFragment, whatever extras the
 * intent carries.
 */
package com.priletia.jdmobile.myjob.activity;

import android.support.v4.app.Fragment;

import com.priletia.jdmobile.FragmentHostActivity;
import com.priletia.jdmobile.myjob.fragment.JobDetailFragment;

public class JobDetailActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new JobDetailFragment();
    }
}
