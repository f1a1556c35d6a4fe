/*
 * A list row that shows a company's name, a location subtitle and an optional arrow, and reports a
 * tap as an item action when the arrow is shown. The row inflates the layout named by getLayoutId,
 * onViewInflated fills the three annotated fields, and bind then sets them from each
 * CompanyRowModel. bind reads the injected fields, so it only works after inflation and injection.
 */
package com.priletia.jdmobile.company.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.priletia.androidws.Company;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.company.model.CompanyRowModel;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class CompanyView extends BindableFrameLayout<CompanyRowModel> {

    @InjectView(R.id.tv_row_title)
    TextView tvRowTitle;

    @InjectView(R.id.tv_row_subtitle)
    TextView tvRowSubTitle;

    @InjectView(R.id.img_row_arrow)
    ImageView imgRowArrow;

    public CompanyView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_row_title_subtitle_vertical;
    }

    @Override
    public void onViewInflated() {
        ButterKnife.inject(this);
        // The row fills the parent's width and takes only the height its content needs.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(CompanyRowModel item) {
        Company company=item.getCompany();
        tvRowTitle.setText(company.name);

        // City and state are joined with a space. City "Reno" and state "NV" give "Reno NV", city
        // alone gives "Reno " with a trailing space, and neither gives "".
        String location = "";

        if (company.city == null || company.city.length() == 0) {

        } else {
            location += company.city + " ";
        }

        if (company.state == null || company.state.length() == 0) {

        } else {
            location += company.state;
        }

        // The trim check treats a whitespace-only result as empty. GONE takes the subtitle out of
        // the layout rather than leaving a blank gap.
        if (location == null || location.trim().equals("")) {
            tvRowSubTitle.setVisibility(View.GONE);
        } else {
            tvRowSubTitle.setVisibility(View.VISIBLE);
            tvRowSubTitle.setText(location);
        }



        // A recycled row may still hold the listener from an earlier bind. Clearing it first means
        // only rows that show the arrow end up clickable.
        CompanyView.this.setOnClickListener(null);
        CompanyView.this.setClickable(false);
        // A null flag is handled like false: the arrow is hidden and the row stays unclickable.
        if (item.getHaveAccessoryView() != null) {
            if (item.getHaveAccessoryView()) {
                imgRowArrow.setVisibility(View.VISIBLE);
                CompanyView.this.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends action code 1006 for this item through the row's notifyItemAction.
                        notifyItemAction(1006);
                    }
                });
            } else {
                imgRowArrow.setVisibility(View.GONE);
            }
        } else {
            imgRowArrow.setVisibility(View.GONE);
        }
    }
}
