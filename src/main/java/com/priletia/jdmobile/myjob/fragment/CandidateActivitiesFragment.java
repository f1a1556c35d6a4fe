package com.priletia.jdmobile.myjob.fragment;

import com.priletia.androidws.Activity;

import java.util.ArrayList;

/**
 * Lists the activities of one candidate (argument "candidate_activities").
 */
public class CandidateActivitiesFragment extends ActivitiesFragment {

    @Override
    protected ArrayList<Activity> getActivities() {
        return (ArrayList<Activity>) getArguments().getSerializable("candidate_activities");
    }
}
