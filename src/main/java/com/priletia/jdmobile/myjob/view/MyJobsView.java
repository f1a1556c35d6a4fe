/*
 * Shows the job held by a MyJobsRowModel as a full-width row of three texts: the title, the issue
 * date formatted by CommonUseUtility, and the reference number. onViewInflated fills the fields
 * through the matching injector before bind uses them.
 */
package com.priletia.jdmobile.myjob.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.model.MyJobsRowModel;
import com.priletia.jdmobile.utility.CommonUseUtility;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class MyJobsView extends BindableFrameLayout<MyJobsRowModel> {

    @InjectView(R.id.tv_row_title)
    TextView tvRowTitle;
    @InjectView(R.id.tv_row_subtitle)
    TextView tvRowSubTitle;
    @InjectView(R.id.tv_row_details)
    TextView tvRowDetails;

    public MyJobsView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_row_title_subtitle_details;
    }

    @Override
    public void onViewInflated() {
        ButterKnife.inject(this);
        //make the whole view element fill the card
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(MyJobsRowModel item) {
        tvRowTitle.setText(item.getJob().title);
        tvRowSubTitle.setText(CommonUseUtility.getDateString(item.getJob().issue_date,null));
        tvRowDetails.setText(item.getJob().reference_no);
        // Unlike the accessory rows, every job row is tappable, and a tap reports action code
        // 1006. A new listener replaces the old one on each bind, so a reused row never keeps the
        // previous one.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(1006);
            }
        });

    }


}
