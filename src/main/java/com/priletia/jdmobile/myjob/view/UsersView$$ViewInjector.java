/*
 * Binds the three annotated view fields of UsersView by id from a source view, and clears them
 * again. inject looks each view up as required and casts it to its field's type, while reset sets
 * all three fields back to null so the target holds no views after unbinding.
 */
package com.priletia.jdmobile.myjob.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.priletia.jdmobile.R;

/**
 * Binds the views of {@link UsersView} to its annotated fields.
 */
public class UsersView$$ViewInjector<T extends UsersView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so ButterKnife throws if the id is not found in source; the
    // description string names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_swipe_Delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_swipe_Delete, "field 'tvDelete'");

    view = finder.findRequiredView(source, R.id.tv_row_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_row_title, "field 'tvTitle'");

    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipelayout, "field 'swipeLayout'");
  }

  @Override public void reset(T target) {
    target.tvDelete = null;
    target.tvTitle = null;
    target.swipeLayout = null;
  }
}
