/*
 * Fills the title, info and arrow views of a JobDetailsView into its fields, and reset clears them
 * again.
 */
package com.priletia.jdmobile.myjob.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priletia.jdmobile.R;

public class JobDetailsView$$ViewInjector<T extends com.priletia.jdmobile.myjob.view.JobDetailsView> implements ButterKnife.Injector<T>
{
  /**
   * Each view is found by id in source and then cast to the field's type. If any one is missing or
   * has the wrong type, inject fails with an error that names the quoted field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.tv_row_title, "field 'tvRowTitle'");
    target.tvRowTitle = finder.castView(view, R.id.tv_row_title, "field 'tvRowTitle'");
    view = finder.findRequiredView(source, R.id.tv_row_info, "field 'tvRowInfo'");
    target.tvRowInfo = finder.castView(view, R.id.tv_row_info, "field 'tvRowInfo'");
    view = finder.findRequiredView(source, R.id.img_row_arrow, "field 'imgRowArrow'");
    target.imgRowArrow = finder.castView(view, R.id.img_row_arrow, "field 'imgRowArrow'");
  }

  /**
   * Sets every field back to null, so the target no longer holds the views it was given.
   */
  @Override public void reset(T target)
  {
    target.tvRowTitle = null;
    target.tvRowInfo = null;
    target.imgRowArrow = null;
  }
}
