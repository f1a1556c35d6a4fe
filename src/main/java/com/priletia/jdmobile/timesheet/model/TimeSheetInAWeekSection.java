/*
 * Wraps either a section header title or one TimeSheetInAWeekRowModel as a SectionEntity, so one
 * sectioned list can hold both kinds of entry.
 */
package com.priletia.jdmobile.timesheet.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Provide TimeSheetInAWeekRow's section info
 */

public class TimeSheetInAWeekSection extends SectionEntity<TimeSheetInAWeekRowModel> {
    public TimeSheetInAWeekSection(boolean isHeader, String header) {
        super(isHeader, header);

    }

    public TimeSheetInAWeekSection(TimeSheetInAWeekRowModel timeSheetInAWeekRowModel) {
        super(timeSheetInAWeekRowModel);
    }
}
