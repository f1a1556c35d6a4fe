/*
 * Binds each SelectUserRowModel to a row with a title, a subtitle and a check control;
 * BaseQuickAdapter calls convert once for every row it shows.
 */
package com.priletia.jdmobile.event.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.event.model.SelectUserRowModel;

import java.util.ArrayList;

public class SelectUserRowModelAdapter extends BaseQuickAdapter<SelectUserRowModel> {

    public SelectUserRowModelAdapter(ArrayList<SelectUserRowModel> data) {
        super(R.layout.recyclerview_row_title_subtitle_vertical_checkbox, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectUserRowModel rowModel) {

        baseViewHolder.setText(R.id.tv_row_title, rowModel.getTitle());
        baseViewHolder.setText(R.id.tv_row_subtitle, rowModel.getInfo());
        // getHaveAccessoryView returns a Boolean that may be null, and null counts as unchecked;
        // the explicit false branch clears rows reused from a checked position.
        if (rowModel.getHaveAccessoryView() != null && rowModel.getHaveAccessoryView()) {
            baseViewHolder.setChecked(R.id.radioButton, true);
        } else {
            baseViewHolder.setChecked(R.id.radioButton, false);
        }
    }
}
