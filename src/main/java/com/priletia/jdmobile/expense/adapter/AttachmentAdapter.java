/*
 * Adapter that fills the title-and-arrow row layout from a list of AttachmentRowModel items. Each
 * row shows the attachment's filename as its title, and shows the arrow image only when the row's
 * accessory flag is TRUE.
 */
package com.priletia.jdmobile.expense.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.expense.model.AttachmentRowModel;

import java.util.ArrayList;

public class AttachmentAdapter extends BaseQuickAdapter<AttachmentRowModel>{

    public AttachmentAdapter(ArrayList<AttachmentRowModel> data) {
        // The list passed in becomes the adapter's data, and convert builds one row from each
        // element.
        super(R.layout.recyclerview_row_title_subtitle_normal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentRowModel item) {
        helper.setText(R.id.tv_row_title, item.getAttachment().filename);
        // The arrow is hidden when the flag is null or false. Only Boolean.TRUE makes it
        // visible.
        if (item.getHaveAccessoryView() != null) {
            if(!item.getHaveAccessoryView())
                helper.setVisible(R.id.img_row_arrow,false);
            else
                helper.setVisible(R.id.img_row_arrow,true);
        } else
            helper.setVisible(R.id.img_row_arrow,false);
    }

}
