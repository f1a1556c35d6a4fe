/*
 * Row view for one job dashboard entry that fills a title, subtitle and details layout from the
 * row's JobDashBoardDetailRecord. When the row model's accessory flag is true, it shows the arrow
 * and reports event 1006 on tap; JobDashboardListFragment uses that event to open the job detail.
 */
package com.priletia.jdmobile.jobdashboard.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.priletia.androidws.JobDashBoardDetailRecord;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.jobdashboard.model.JobDashboardRowModel;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class JobDashboardListView extends BindableFrameLayout<JobDashboardRowModel> {
    @InjectView(R.id.tv_row_title) TextView tvRowTitle;
    @InjectView(R.id.tv_row_subtitle) TextView tvRowSubTitle;
    @InjectView(R.id.tv_row_details) TextView tvRowDetails;
    @InjectView(R.id.img_row_arrow) ImageView imgRowArrow;


    public JobDashboardListView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_row_title_subtitle_details;
    }

    @Override
    public void onViewInflated() {
        // Has to run after inflation and before bind, because bind writes to the injected fields.
        ButterKnife.inject(this);

        // Rows take the full width of the list and wrap their content in height.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(JobDashboardRowModel rowModel) {
        JobDashBoardDetailRecord detailRecord = rowModel.getJobDashBoardDetailRecord();

        tvRowTitle.setText(detailRecord.jobtitle);
        tvRowSubTitle.setText(detailRecord.rfqno_team);
        // The recruiter name is prefixed, so a value of "Smith" shows as "Primary Recruiter:
        // Smith".
        tvRowDetails.setText("Primary Recruiter: " + detailRecord.primary_recruiter);

        // Null and false both hide the arrow and clear the click listener. Because views are
        // reused, a row that is not clickable must not keep the listener of an earlier bound row.
        if (rowModel.getHaveAccessoryView()!=null){
            if (rowModel.getHaveAccessoryView()) {
                imgRowArrow.setVisibility(VISIBLE);
                this.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemAction(1006); // Notify observer about item click.
                    }
                });
            } else {
                imgRowArrow.setVisibility(GONE);
                this.setOnClickListener(null);
            }
        } else {
            imgRowArrow.setVisibility(GONE);
            this.setOnClickListener(null);
        }
    }
}
