/*
 * Fills the title, subtitle and details text views of a NotesView into its fields, and reset
 * clears them again.
 */
package com.priletia.jdmobile.myjob.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priletia.jdmobile.R;

public class NotesView$$ViewInjector<T extends com.priletia.jdmobile.myjob.view.NotesView> implements ButterKnife.Injector<T>
{
  /**
   * Each view is looked up by id in source and cast to TextView. If any one is missing or has
   * another type, inject fails and the error names the quoted field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.tv_row_title, "field 'tvRowTitle'");
    target.tvRowTitle = finder.castView(view, R.id.tv_row_title, "field 'tvRowTitle'");
    view = finder.findRequiredView(source, R.id.tv_row_subtitle, "field 'tvRowSubTitle'");
    target.tvRowSubTitle = finder.castView(view, R.id.tv_row_subtitle, "field 'tvRowSubTitle'");
    view = finder.findRequiredView(source, R.id.tv_row_details, "field 'tvRowDetails'");
    target.tvRowDetails = finder.castView(view, R.id.tv_row_details, "field 'tvRowDetails'");
  }

  /**
   * Sets every field back to null, so the target no longer holds the views it was given.
   */
  @Override public void reset(T target)
  {
    target.tvRowTitle = null;
    target.tvRowSubTitle = null;
    target.tvRowDetails = null;
  }
}
