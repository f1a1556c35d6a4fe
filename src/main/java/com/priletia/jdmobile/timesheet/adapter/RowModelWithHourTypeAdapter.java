/*
 * Binds each RowModel to the title-and-subtitle row layout, as the plain row adapter does. It also
 * renders the title as HTML and colors the subtitle from the row's own color string, and the arrow
 * image follows the row's accessory flag.
 */
package com.priletia.jdmobile.timesheet.adapter;

import android.graphics.Color;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

import java.util.ArrayList;

public class RowModelWithHourTypeAdapter extends BaseQuickAdapter<RowModel> {

    public RowModelWithHourTypeAdapter(ArrayList<RowModel> rows) {
        super(R.layout.recyclerview_row_title_subtitle_normal, rows);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RowModel row) {
        baseViewHolder.setText(R.id.tv_row_title, Html.fromHtml(row.getTitle()));
        baseViewHolder.setText(R.id.tv_row_subtitle, row.getInfo());
        // Color.parseColor expects a string such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for any other format.
        baseViewHolder.setTextColor(R.id.tv_row_subtitle, Color.parseColor(row.getTextColor()));
        // Each branch sets visibility because views are reused between rows; a null accessory flag
        // hides the arrow, the same as false.
        if (row.getHaveAccessoryView() != null) {
            if (row.getHaveAccessoryView()) {
                baseViewHolder.setVisible(R.id.img_row_arrow, true);
            } else {
                baseViewHolder.setVisible(R.id.img_row_arrow, false);
            }
        } else {
            baseViewHolder.setVisible(R.id.img_row_arrow, false);
        }
    }

}
