/*
 * Shows one RowModel as a full-width job-detail row, with a title, an info text and an optional
 * arrow. onViewInflated must run first, because it fills the view fields through the matching
 * injector and sets the row's width. bind then sets both texts and, only for items that ask for an
 * accessory, shows the arrow and makes a tap report action code 1001.
 */
package com.priletia.jdmobile.myjob.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.priletia.jdmobile.R;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class JobDetailsView extends BindableFrameLayout<RowModel> {

    @InjectView(R.id.tv_row_title)
    TextView tvRowTitle;
    @InjectView(R.id.tv_row_info)
    TextView tvRowInfo;
    @InjectView(R.id.img_row_arrow)
    ImageView imgRowArrow;

    public JobDetailsView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_jobdetails_row_item;
    }

    @Override
    public void onViewInflated() {
        ButterKnife.inject(this);
        //make the whole view element fill the card
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(RowModel item) {
        tvRowTitle.setText(item.getTitle());
        tvRowInfo.setText(item.getInfo());
        // The accessory flag is a Boolean that may be null. Null and false both hide the arrow and
        // remove the listener, so a reused row drops the arrow and tap it had for a previous item.
        if(item.getHaveAccessoryView() != null){
            if(item.getHaveAccessoryView()){
                // VISIBLE and GONE here are the View constants, inherited through the frame
                // layout.
                imgRowArrow.setVisibility(VISIBLE);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemAction(1001);
                    }
                });
            }else{
                imgRowArrow.setVisibility(GONE);
                setOnClickListener(null);
            }
        }else{
            imgRowArrow.setVisibility(GONE);
            setOnClickListener(null);
        }
    }


}
