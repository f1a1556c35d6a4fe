package com.priletia.jdmobile.myjob.activity;

import android.support.v4.app.Fragment;

import com.priletia.jdmobile.FragmentHostActivity;
import com.priletia.jdmobile.myjob.fragment.JobDetailFragment;
import com.priletia.jdmobile.myjob.fragment.MyJobsFragment;

/**
 * My jobs; the "job" redirect passes the job's id as "item_job_id", which opens that job's details.
 */
public class MyJobsActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return getIntent().hasExtra(JobDetailFragment.ARG_JOB_ID) ? new JobDetailFragment() : new MyJobsFragment();
    }
}
