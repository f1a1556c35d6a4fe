/*
 * Wraps one Candidate for a list row, passing the accessory-view flag to RowModel. getCandidate
 * returns the same object it was given.
 */
package com.priletia.jdmobile.myjob.model;

import com.priletia.androidws.Candidate;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

/**
 * Row model holding one candidate of a search result.
 */
public class CandidateRowModel extends RowModel {
    protected Candidate candidate;

    public CandidateRowModel(Boolean haveAccessoryView, Candidate candidate) {
        super(haveAccessoryView);
        this.candidate = candidate;
    }

    public Candidate getCandidate() {
        return candidate;
    }
}
