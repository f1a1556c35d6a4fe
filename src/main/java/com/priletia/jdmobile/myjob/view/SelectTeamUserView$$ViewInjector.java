/*
 * Fills the one title view that SelectTeamUserView uses. inject fails if the view is missing or is
 * not a TextView, and reset sets the field back to null.
 */
package com.priletia.jdmobile.myjob.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priletia.jdmobile.R;

public class SelectTeamUserView$$ViewInjector<T extends com.priletia.jdmobile.myjob.view.SelectTeamUserView> implements ButterKnife.Injector<T>
{
  @Override public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.tv_row_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_row_title, "field 'tvTitle'");
  }

  @Override public void reset(T target)
  {
    target.tvTitle = null;
  }
}
