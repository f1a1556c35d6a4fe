/*
 * Binds the title, subtitle and arrow views of RowModelView_JobDashboard by id. A missing view
 * fails with the quoted field name, and reset sets the three fields back to null.
 */
package com.priletia.jdmobile.jobdashboard.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priletia.jdmobile.R;

public class RowModelView_JobDashboard$$ViewInjector<T extends RowModelView_JobDashboard> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_row_title, "field 'tvRowTitle'");
    target.tvRowTitle = finder.castView(view, R.id.tv_row_title, "field 'tvRowTitle'");
    view = finder.findRequiredView(source, R.id.tv_row_subtitle, "field 'tvRowSubTitle'");
    target.tvRowSubTitle = finder.castView(view, R.id.tv_row_subtitle, "field 'tvRowSubTitle'");
    view = finder.findRequiredView(source, R.id.img_row_arrow, "field 'imgRowArrow'");
    target.imgRowArrow = finder.castView(view, R.id.img_row_arrow, "field 'imgRowArrow'");
  }

  @Override public void reset(T target) {
    target.tvRowTitle = null;
    target.tvRowSubTitle = null;
    target.imgRowArrow = null;
  }
}
