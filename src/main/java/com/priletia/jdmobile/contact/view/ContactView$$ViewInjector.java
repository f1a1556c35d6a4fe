/*
 * Binds ContactView's title, subtitle and arrow fields to their views by id; inject finds, casts
 * and assigns each one, and reset sets the same three fields back to null.
 */
package com.priletia.jdmobile.contact.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priletia.jdmobile.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ContactView$$ViewInjector<T extends com.priletia.jdmobile.contact.view.ContactView> implements ButterKnife.Injector<T> {
  /**
   * Each view is required, so a source whose layout lacks one of these ids fails here, and the
   * quoted field name shows which one is missing.
   */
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
   * Clears all three references so the target no longer holds its views.
   */
  @Override public void reset(T target) {
    target.tvRowTitle = null;
    target.tvRowSubTitle = null;
    target.imgRowArrow = null;
  }
}
