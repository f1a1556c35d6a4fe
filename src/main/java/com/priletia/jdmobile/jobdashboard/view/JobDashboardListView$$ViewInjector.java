/*
 * Binds the four views of JobDashboardListView's row layout to its fields by id. inject looks up
 * each id in source as a required view and casts it to the field's type, and the quoted field name
 * is used in the error raised when the view is missing.
 */
package com.priletia.jdmobile.jobdashboard.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priletia.jdmobile.R;

public class JobDashboardListView$$ViewInjector<T extends JobDashboardListView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_row_title, "field 'tvRowTitle'");
    target.tvRowTitle = finder.castView(view, R.id.tv_row_title, "field 'tvRowTitle'");
    view = finder.findRequiredView(source, R.id.tv_row_subtitle, "field 'tvRowSubTitle'");
    target.tvRowSubTitle = finder.castView(view, R.id.tv_row_subtitle, "field 'tvRowSubTitle'");
    view = finder.findRequiredView(source, R.id.tv_row_details, "field 'tvRowDetails'");
    target.tvRowDetails = finder.castView(view, R.id.tv_row_details, "field 'tvRowDetails'");
    view = finder.findRequiredView(source, R.id.img_row_arrow, "field 'imgRowArrow'");
    target.imgRowArrow = finder.castView(view, R.id.img_row_arrow, "field 'imgRowArrow'");
  }

  /**
   * Sets all four view fields back to null, so the target no longer holds the views it was given
   * by inject.
   */
  @Override public void reset(T target) {
    target.tvRowTitle = null;
    target.tvRowSubTitle = null;
    target.tvRowDetails = null;
    target.imgRowArrow = null;
  }
}
