/*
 * Binds the three text views of an ActivitiesView row to its fields. inject finds each required
 * view by resource id in the source and casts it to the field's type, and reset sets the same
 * three fields back to null.
 */
package com.priletia.jdmobile.myjob.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priletia.jdmobile.R;

public class ActivitiesView$$ViewInjector<T extends com.priletia.jdmobile.myjob.view.ActivitiesView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_row_title, "field 'tvRowTitle'");
    target.tvRowTitle = finder.castView(view, R.id.tv_row_title, "field 'tvRowTitle'");
    view = finder.findRequiredView(source, R.id.tv_row_subtitle, "field 'tvRowSubTitle'");
    target.tvRowSubTitle = finder.castView(view, R.id.tv_row_subtitle, "field 'tvRowSubTitle'");
    view = finder.findRequiredView(source, R.id.tv_row_details, "field 'tvRowDetails'");
    target.tvRowDetails = finder.castView(view, R.id.tv_row_details, "field 'tvRowDetails'");
  }

  /**
   * Drops the view references so the target no longer holds the inflated views.
   */
  @Override public void reset(T target) {
    target.tvRowTitle = null;
    target.tvRowSubTitle = null;
    target.tvRowDetails = null;
  }
}
