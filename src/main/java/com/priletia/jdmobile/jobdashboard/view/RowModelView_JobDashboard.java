/*
 * Row view for a generic RowModel that shows its title and info text. When the accessory flag is
 * true, it tints the subtitle with the activated color, shows the arrow and reports event 1006 on
 * tap. Otherwise the row keeps its default subtitle colors and has no click handling.
 */
package com.priletia.jdmobile.jobdashboard.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.priletia.jdmobile.R;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class RowModelView_JobDashboard extends BindableFrameLayout<RowModel> {
    @InjectView(R.id.tv_row_title) TextView tvRowTitle;
    @InjectView(R.id.tv_row_subtitle) TextView tvRowSubTitle;
    @InjectView(R.id.img_row_arrow) ImageView imgRowArrow;
    private ColorStateList defaultSubTitleColors;


    public RowModelView_JobDashboard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_row_title_subtitle_normal;
    }

    @Override
    public void onViewInflated() {
        ButterKnife.inject(this);
        // Captures the layout's original subtitle colors once, so that bind can restore them on
        // every row.
        defaultSubTitleColors = tvRowSubTitle.getTextColors();
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel rowModel) {
        tvRowTitle.setText(rowModel.getTitle());
        tvRowSubTitle.setText(rowModel.getInfo());
        // The subtitle color and click listener are reset before the flag check, so a reused view
        // loses the tint and listener of an earlier row; only the true branch sets them again.
        tvRowSubTitle.setTextColor(defaultSubTitleColors);
        this.setOnClickListener(null);

        // A null flag is handled like false: the arrow is hidden and the row stays unclickable.
        if (rowModel.getHaveAccessoryView()!=null){
            if (rowModel.getHaveAccessoryView()) {
                tvRowSubTitle.setTextColor(getResources().getColor(R.color.colorControlActivated));
                imgRowArrow.setVisibility(VISIBLE);
                this.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemAction(1006); // Notify observer about item click.
                    }
                });
            } else {
                imgRowArrow.setVisibility(GONE);
            }
        } else {
            imgRowArrow.setVisibility(GONE);
        }
    }
}
