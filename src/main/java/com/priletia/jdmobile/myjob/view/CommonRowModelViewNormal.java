/*
 * Shows one RowModel as a full-width row with a title, a subtitle and an optional arrow. After the
 * layout named by getLayoutId is inflated, onViewInflated fills the view fields through the
 * matching injector. bind then copies the item's text in, and for items that ask for an accessory
 * it shows the arrow and makes a tap report action code 1006.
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

public class CommonRowModelViewNormal extends BindableFrameLayout<RowModel> {

    @InjectView(R.id.tv_row_title)
    TextView tvRowTitle;
    @InjectView(R.id.tv_row_subtitle)
    TextView tvRowSubTitle;
    @InjectView(R.id.img_row_arrow)
    ImageView imgRowArrow;

    public CommonRowModelViewNormal(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_row_title_subtitle_normal;
    }

    @Override
    public void onViewInflated() {
        // This must run before bind, because bind reads the injected fields.
        ButterKnife.inject(this);
        //make the whole view element fill the card
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(RowModel item) {
        tvRowTitle.setText(item.getTitle());
        tvRowSubTitle.setText(item.getInfo());

        // The flag is a Boolean that may be null, and null is handled the same as false. Both
        // branches reset the arrow and the click listener, because a row view that is bound again
        // could still carry them from its previous item.
        if(item.getHaveAccessoryView() != null){
            if(item.getHaveAccessoryView()){
                imgRowArrow.setVisibility(View.VISIBLE);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemAction(1006);
                    }
                });
            }else{
                imgRowArrow.setVisibility(View.GONE);
                setOnClickListener(null);
            }
        }else{
            imgRowArrow.setVisibility(View.GONE);
            setOnClickListener(null);
        }
    }


}
