/*
 * Wraps one Applicant for a list row, passing the accessory-view flag to RowModel. getApplicant
 * returns the same object it was given.
 */
package com.priletia.jdmobile.myjob.model;

import com.priletia.androidws.Applicant;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

/**
 * Row model holding one applicant of a job.
 */
public class ApplicantRowModel extends RowModel {
    protected Applicant applicant;

    public ApplicantRowModel(Boolean haveAccessoryView, Applicant applicant) {
        super(haveAccessoryView);
        this.applicant = applicant;
    }

    public Applicant getApplicant() {
        return applicant;
    }
}
