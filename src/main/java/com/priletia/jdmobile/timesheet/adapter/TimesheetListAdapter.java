/*
 * Binds each WeekEndingRecordRowModel to a timesheet list row by unpacking its WeekEndingRecord.
 * Several string fields carry %%-separated values that are split into employee, job and hour
 * details, the week-ending date is formatted, and the approved code picks a status icon.
 */
package com.priletia.jdmobile.timesheet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.androidws.WeekEndingRecord;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.timesheet.model.WeekEndingRecordRowModel;
import com.priletia.jdmobile.utility.CommonUseUtility;

import java.util.ArrayList;

public class TimesheetListAdapter extends BaseQuickAdapter<WeekEndingRecordRowModel> {

    public TimesheetListAdapter(ArrayList<WeekEndingRecordRowModel> rows) {
        super(R.layout.fragment_timesheet_list_item, rows);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WeekEndingRecordRowModel model) {

        WeekEndingRecord weekEnding = model.getWeekEndingRecord();

        //Employee Info
        String[] strEmployeeNameArray = weekEnding.comments.split("%%");
        baseViewHolder.setText(R.id.tv_row_timesheet_username, strEmployeeNameArray[1]);
        baseViewHolder.setText(R.id.tv_row_timesheet_company, strEmployeeNameArray[0]);

        //Work Info
        String[] strJobInfoArray = weekEnding.workingState.split("%%");
        baseViewHolder.setText(R.id.tv_row_timesheet_job_title, strJobInfoArray[0]);
        baseViewHolder.setText(R.id.tv_row_timesheet_job_number, strJobInfoArray[1]);

        //Weekending Info
        baseViewHolder.setText(R.id.tv_row_timesheet_weekending, CommonUseUtility.getDateString(weekEnding.weekending, null));

        //Working info
        String[] strWorkingInfoArray = weekEnding.remark.split("%%");
        baseViewHolder.setText(R.id.tv_row_timesheet_totalhour, strWorkingInfoArray[2]);

        //Status Icon
        switch (weekEnding.approved) {
            case -1:
                baseViewHolder.setImageResource(R.id.img_row_timesheet_status, R.drawable.entered_48);
                break;
            case 0:
                baseViewHolder.setImageResource(R.id.img_row_timesheet_status, R.drawable.pending_96);
                break;
            case 1:
                baseViewHolder.setImageResource(R.id.img_row_timesheet_status, R.drawable.approved_48);
                break;
            case 2:
                baseViewHolder.setImageResource(R.id.img_row_timesheet_status, R.drawable.rejected_48);
                break;
            // Code 10 is handled after the date was set, so it replaces the week-ending text with
            // "No hour" and reuses the approved icon.
            case 10:
                baseViewHolder.setText(R.id.tv_row_timesheet_weekending, "No hour");
                baseViewHolder.setImageResource(R.id.img_row_timesheet_status, R.drawable.approved_48);
                break;
            default:
                break;
        }
    }
}
