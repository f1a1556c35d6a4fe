/*
 * Finds the title, subtitle and arrow views by id inside the given source and stores them in the
 * matching fields of a CompanyView, which calls ButterKnife.inject from onViewInflated. Every
 * lookup is required, so a layout without one of these ids makes findRequiredView throw, with the
 * quoted field name in the message.
 */
package com.priletia.jdmobile.company.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priletia.jdmobile.R;

public class CompanyView$$ViewInjector<T extends CompanyView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_row_title, "field 'tvRowTitle'");
    target.tvRowTitle = finder.castView(view, R.id.tv_row_title, "field 'tvRowTitle'");
    view = finder.findRequiredView(source, R.id.tv_row_subtitle, "field 'tvRowSubTitle'");
    target.tvRowSubTitle = finder.castView(view, R.id.tv_row_subtitle, "field 'tvRowSubTitle'");
    view = finder.findRequiredView(source, R.id.img_row_arrow, "field 'imgRowArrow'");
    target.imgRowArrow = finder.castView(view, R.id.img_row_arrow, "field 'imgRowArrow'");
  }

  /**
   * Clearing the three fields drops the view references; anything reading them after reset gets
   * null.
   */
  @Override public void reset(T target) {
    target.tvRowTitle = null;
    target.tvRowSubTitle = null;
    target.imgRowArrow = null;
  }
}
