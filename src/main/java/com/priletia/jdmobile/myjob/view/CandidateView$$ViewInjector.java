/*
 * Binds the title, subtitle and details text views and the arrow image of a CandidateView row.
 * inject finds each required view by resource id in the source and casts it to the field's type,
 * and reset sets all four fields back to null.
 */
package com.priletia.jdmobile.myjob.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priletia.jdmobile.R;

public class CandidateView$$ViewInjector<T extends com.priletia.jdmobile.myjob.view.CandidateView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_row_title, "field 'tvRowTitle'");
    target.tvRowTitle = finder.castView(view, R.id.tv_row_title, "field 'tvRowTitle'");
    view = finder.findRequiredView(source, R.id.tv_row_subtitle, "field 'tvRowSubTitle'");
    target.tvRowSubTitle = finder.castView(view, R.id.tv_row_subtitle, "field 'tvRowSubTitle'");
    view = finder.findRequiredView(source, R.id.tv_row_details, "field 'tvRowDetails'");
    target.tvRowDetails = finder.castView(view, R.id.tv_row_details, "field 'tvRowDetails'");
    // The arrow must be present in recyclerview_row_title_subtitle_details, the layout
    // CandidateView inflates, or this required lookup fails.
    view = finder.findRequiredView(source, R.id.img_row_arrow, "field 'imgRowArrow'");
    target.imgRowArrow = finder.castView(view, R.id.img_row_arrow, "field 'imgRowArrow'");
  }

  @Override public void reset(T target) {
    target.tvRowTitle = null;
    target.tvRowSubTitle = null;
    target.tvRowDetails = null;
    target.imgRowArrow = null;
  }
}
