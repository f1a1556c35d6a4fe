/*
 * Binds job rows in a list to the title/subtitle/details layout. The title is the job's title, the
 * subtitle is its issue date formatted by CommonUseUtility.getDateString with a null second
 * argument, and the details line is its reference number.
 */
package com.priletia.jdmobile.myjob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.model.MyJobsRowModel;
import com.priletia.jdmobile.utility.CommonUseUtility;

import java.util.ArrayList;

public class MyJobsAdapter extends BaseQuickAdapter<MyJobsRowModel> {

    public MyJobsAdapter(ArrayList<MyJobsRowModel> data) {
        super(R.layout.recyclerview_row_title_subtitle_details, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyJobsRowModel myJobsRowModel) {
        baseViewHolder.setText(R.id.tv_row_title,
                myJobsRowModel.getJob().title);
        baseViewHolder.setText(R.id.tv_row_subtitle,
                CommonUseUtility.getDateString(myJobsRowModel.getJob().issue_date, null));
        // The details view is always set here and never hidden, unlike CandidateAdapter, which
        // uses the same layout.
        baseViewHolder.setText(R.id.tv_row_details,
                myJobsRowModel.getJob().reference_no);
    }
}
