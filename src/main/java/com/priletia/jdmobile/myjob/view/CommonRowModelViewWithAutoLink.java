/*
 * Shows one RowModelWithAutoLink as a full-width title and subtitle row, using the same layout as
 * the normal row. bind first sets both texts and then turns matching parts of the subtitle into
 * links, chosen by the item's autoLink code. Last, it shows the arrow and sets a click listener
 * that reports action 1006, but only when the item asks for an accessory.
 */
package com.priletia.jdmobile.myjob.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.model.RowModelWithAutoLink;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class CommonRowModelViewWithAutoLink extends BindableFrameLayout<RowModelWithAutoLink> {

    @InjectView(R.id.tv_row_title)
    TextView tvRowTitle;
    @InjectView(R.id.tv_row_subtitle)
    TextView tvRowSubTitle;
    @InjectView(R.id.img_row_arrow)
    ImageView imgRowArrow;

    public CommonRowModelViewWithAutoLink(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_row_title_subtitle_normal;
    }

    @Override
    public void onViewInflated() {
        ButterKnife.inject(this);
        //make the whole view element fill the card
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(RowModelWithAutoLink item) {
        // The texts are set before Linkify runs, because Linkify scans the text the view holds at
        // that moment.
        tvRowTitle.setText(item.getTitle());
        tvRowSubTitle.setText(item.getInfo());

        // The three checks compare against separate values, so at most one of them matches. Code 1
        // links phone numbers, 2 links email addresses and 3 links map addresses. Any other code
        // leaves the subtitle as plain text.
        if(item.getAutoLink() == 1){
            Linkify.addLinks(tvRowSubTitle,Linkify.PHONE_NUMBERS);
            tvRowSubTitle.setLinksClickable(true);
        }

        if(item.getAutoLink() == 2){
            Linkify.addLinks(tvRowSubTitle,Linkify.EMAIL_ADDRESSES);
            tvRowSubTitle.setLinksClickable(true);
        }

        if(item.getAutoLink() == 3){
            Linkify.addLinks(tvRowSubTitle,Linkify.MAP_ADDRESSES);
            // Only this branch sets a movement method. LinkMovementMethod is what lets taps on the
            // links in the text reach them.
            tvRowSubTitle.setTextIsSelectable(true);
            tvRowSubTitle.setMovementMethod(LinkMovementMethod.getInstance());

        }

        // A null flag hides the arrow the same way false does. Both branches clear the listener,
        // so a row that is bound again loses the tap it had for a previous item.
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
