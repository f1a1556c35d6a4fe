/*
 * Fills a sectioned weekly timesheet list. Header items show the section's header text, and
 * content items show a TimeSheetInAWeekRowModel's title, subtitle and info in the week, time and
 * hours views. The week label's original colors are cached on the view itself, so a recycled row
 * that was once recolored can be reset, and the arrow image follows the model's accessory flag.
 */
package com.priletia.jdmobile.timesheet.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.timesheet.model.TimeSheetInAWeekRowModel;
import com.priletia.jdmobile.timesheet.model.TimeSheetInAWeekSection;

import java.util.List;

public class TimeSheetInAWeekRowModelAdapter extends BaseSectionQuickAdapter<TimeSheetInAWeekSection> {

    public TimeSheetInAWeekRowModelAdapter(int layoutResId, int sectionHeadResId, List<TimeSheetInAWeekSection> list) {
        super(layoutResId, sectionHeadResId, list);
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, TimeSheetInAWeekSection section) {
        baseViewHolder.setText(R.id.tv_timesheetinaweek_header_title, section.header);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TimeSheetInAWeekSection section) {
        TimeSheetInAWeekRowModel model = section.t;
        baseViewHolder.setText(R.id.tv_timesheetinaweek_week, model.getTitle());
        baseViewHolder.setText(R.id.tv_timesheetinaweek_time, model.getSubTitle());
        baseViewHolder.setText(R.id.tv_timesheetinaweek_hours, model.getInfo());

        TextView textView = (TextView) baseViewHolder.getConvertView().findViewById(R.id.tv_timesheetinaweek_week);
        // A tag of 0 recolors the week label. Other tags restore the label's original color.
        Object defaultColors = textView.getTag(R.id.tv_timesheetinaweek_week);
        // The ColorStateList is stored the first time this TextView is bound, before any
        // recoloring, with the view's own id as the tag key. Without this cache, getTextColors on
        // a recycled view that was last given the fixed color would return that color and the
        // original could not be restored.
        if (defaultColors == null) {
            defaultColors = textView.getTextColors();
            textView.setTag(R.id.tv_timesheetinaweek_week, defaultColors);
        }
        if (section.t.getTag() == 0) {
            textView.setTextColor(Color.parseColor("#E3000E"));
        } else {
            textView.setTextColor((ColorStateList) defaultColors);
        }

        // A null accessory flag hides the arrow, the same as false; every branch sets visibility
        // because rows are reused.
        if (model.getHaveAccessoryView() != null) {
            if (model.getHaveAccessoryView()) {
                baseViewHolder.setVisible(R.id.img_row_arrow, true);
            } else {
                baseViewHolder.setVisible(R.id.img_row_arrow, false);
            }
        } else {
            baseViewHolder.setVisible(R.id.img_row_arrow, false);
        }
    }
}
