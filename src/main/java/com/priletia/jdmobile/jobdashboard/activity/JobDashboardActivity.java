/*
 * Hosts the job dashboard. createFragment returns a new JobDashboardFragment with no arguments
 * set.
 */
package com.priletia.jdmobile.jobdashboard.activity;

import android.support.v4.app.Fragment;

import com.priletia.jdmobile.FragmentHostActivity;
import com.priletia.jdmobile.jobdashboard.fragment.JobDashboardFragment;

public class JobDashboardActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new JobDashboardFragment();
    }
}
