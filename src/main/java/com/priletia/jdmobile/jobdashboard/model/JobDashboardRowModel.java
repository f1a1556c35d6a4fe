/*
 * Row model for the job dashboard list that carries one JobDashBoardDetailRecord on top of the
 * base RowModel. The two-argument constructor also passes the accessory flag to the base, and
 * JobDashboardListView reads that flag to decide whether to show the arrow and enable clicks.
 */
package com.priletia.jdmobile.jobdashboard.model;

import com.priletia.androidws.JobDashBoardDetailRecord;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

public class JobDashboardRowModel extends RowModel {
    protected JobDashBoardDetailRecord jobDashBoardDetailRecord;

    public JobDashboardRowModel(JobDashBoardDetailRecord detailRecord)
    {
        jobDashBoardDetailRecord = detailRecord;
    }

    /**
     * The flag is a Boolean and may be null; JobDashboardListView treats null the same as false.
     */
    public JobDashboardRowModel(Boolean haveAccessoryView, JobDashBoardDetailRecord detailRecord) {
        super(haveAccessoryView);

        jobDashBoardDetailRecord = detailRecord;
    }

    public JobDashBoardDetailRecord getJobDashBoardDetailRecord() {
        return jobDashBoardDetailRecord;
    }

    public void setJobDashBoardDetailRecord(JobDashBoardDetailRecord jobDashBoardDetailRecord) {
        this.jobDashBoardDetailRecord = jobDashBoardDetailRecord;
    }
}
