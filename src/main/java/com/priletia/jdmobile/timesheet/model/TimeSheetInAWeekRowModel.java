package com.priletia.jdmobile.timesheet.model;

import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

/**
 * Row of a week screen: title (day or summary name), subtitle (date) and info (hours or amount).
 */
public class TimeSheetInAWeekRowModel extends RowModel {

    protected String subTitle;

    public TimeSheetInAWeekRowModel(String title, String subTitle, String info, Boolean haveAccessoryView, int tag) {
        super(title, info, haveAccessoryView, tag);
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
