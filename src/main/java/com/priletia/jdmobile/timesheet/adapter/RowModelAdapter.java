/*
 * Binds each RowModel to the title-and-subtitle row layout of a RecyclerView list. The title and
 * info text fill the two text views, and the arrow image shows only when the row asks for an
 * accessory view.
 */
package com.priletia.jdmobile.timesheet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

import java.util.ArrayList;

public class RowModelAdapter extends BaseQuickAdapter<RowModel> {

    public RowModelAdapter(ArrayList<RowModel> rows) {
        super(R.layout.recyclerview_row_title_subtitle_normal, rows);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RowModel row) {
        baseViewHolder.setText(R.id.tv_row_title, row.getTitle());
        baseViewHolder.setText(R.id.tv_row_subtitle, row.getInfo());
        // Views are recycled, so every branch sets the arrow's visibility explicitly. A null flag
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
