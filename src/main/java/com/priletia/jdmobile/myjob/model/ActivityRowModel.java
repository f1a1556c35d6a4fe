package com.priletia.jdmobile.myjob.model;

import com.priletia.androidws.Activity;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

/**
 * Row model holding one job activity (submittal, interview, hire or rejection).
 */
public class ActivityRowModel extends RowModel {
    protected Activity activity;

    public ActivityRowModel(Boolean haveAccessoryView, Activity activity) {
        super(haveAccessoryView);
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
