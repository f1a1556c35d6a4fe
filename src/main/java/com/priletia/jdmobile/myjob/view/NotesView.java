/*
 * Shows the note held by a NotesRowModel as a full-width row. The recruiter name goes in the
 * title, the note's date and time in the subtitle, and the note content in the details. The fields
 * are filled in onViewInflated, which runs before bind.
 */
package com.priletia.jdmobile.myjob.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.model.NotesRowModel;
import com.priletia.jdmobile.utility.CommonUseUtility;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class NotesView extends BindableFrameLayout<NotesRowModel> {

    @InjectView(R.id.tv_row_title)
    TextView tvRowTitle;
    @InjectView(R.id.tv_row_subtitle)
    TextView tvRowSubTitle;
    @InjectView(R.id.tv_row_details)
    TextView tvRowDetails;

    public NotesView(Context context) {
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
    public void bind(NotesRowModel item) {
        tvRowTitle.setText(item.getNote().recruitername);
        // The date and time go through CommonUseUtility rather than being shown raw.
        tvRowSubTitle.setText(CommonUseUtility.getDateTimeString(item.getNote().date,null));
        tvRowDetails.setText(item.getNote().content);
        // Each bind installs a fresh listener, so every note row is tappable and reports action
        // code 1002.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(1002);
            }
        });


    }


}
