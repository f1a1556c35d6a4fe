/*
 * ButterKnife injector for ContactEeventsView. inject looks up each of the four row TextViews by
 * id in the given source and assigns them to the target's package-private fields, and reset clears
 * those fields again. Each lookup uses findRequiredView with a field description, so a missing
 * view fails with a message that names the field.
 */
package com.priletia.jdmobile.event.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priletia.jdmobile.R;

public class ContactEeventsView$$ViewInjector<T extends ContactEeventsView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
  }

  /**
   * Undoes inject so the target no longer holds the views; the fields stay null until inject runs
   * again.
   */
  @Override public void reset(T target) {
    target.tvStart = null;
    target.tvEnd = null;
    target.tvSubject = null;
    target.tvLocation = null;
  }
}
