package com.priletia.jdmobile.myjob.model;

import com.priletia.androidws.Job;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

/**
 * Row model holding one job of the my-jobs and select-job lists.
 */
public class MyJobsRowModel extends RowModel {
    protected Job job;

    public MyJobsRowModel(Job job) {
        this.job = job;
    }

    public Job getJob() {
        return job;
    }
}
