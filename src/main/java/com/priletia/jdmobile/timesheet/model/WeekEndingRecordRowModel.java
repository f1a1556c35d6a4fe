/*
 * Row model that carries one WeekEndingRecord on top of RowModel. The two-argument constructor
 * also passes the accessory-view flag to the base class, while the one-argument constructor leaves
 * it to RowModel's default.
 */
package com.priletia.jdmobile.timesheet.model;

import com.priletia.androidws.WeekEndingRecord;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

public class WeekEndingRecordRowModel extends RowModel {
    protected WeekEndingRecord weekEndingRecord;

    public WeekEndingRecordRowModel(WeekEndingRecord weekEndingRecord) {

        this.weekEndingRecord = weekEndingRecord;
    }

    public WeekEndingRecordRowModel(Boolean haveAccessoryView, WeekEndingRecord weekEndingRecord) {
        super(haveAccessoryView);
        this.weekEndingRecord = weekEndingRecord;
    }

    public WeekEndingRecord getWeekEndingRecord() {
        return weekEndingRecord;
    }

    public void setWeekEndingRecord(WeekEndingRecord weekEndingRecord) {
        this.weekEndingRecord = weekEndingRecord;
    }
}
