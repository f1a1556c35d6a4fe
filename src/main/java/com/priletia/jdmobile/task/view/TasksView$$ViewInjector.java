/*
 * Binds the views of a swipeable task card to the fields of a TasksView. inject looks up seven
 * views by id in the given source and casts each to its field's type; these include the card, the
 * swipe layout and the delete label behind it. reset sets the same seven fields back to null.
 */
package com.priletia.jdmobile.task.view;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.priletia.jdmobile.R;

// Generated code from Butter Knife. Do not modify!
public class TasksView$$ViewInjector<T extends com.priletia.jdmobile.task.view.TasksView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the source must contain all of these ids or injection fails at
    // the first one missing.
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.tv_swipe_Delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_swipe_Delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipelayout, "field 'swipeLayout'");
    // tv_row_title and tv_row_subtitle are also looked up for RowModelView_Task, but here they sit
    // alongside tv_row_details in the task card layout.
    view = finder.findRequiredView(source, R.id.tv_row_title, "field 'tvRowTitle'");
    target.tvRowTitle = finder.castView(view, R.id.tv_row_title, "field 'tvRowTitle'");
    view = finder.findRequiredView(source, R.id.tv_row_subtitle, "field 'tvRowSubTitle'");
    target.tvRowSubTitle = finder.castView(view, R.id.tv_row_subtitle, "field 'tvRowSubTitle'");
    view = finder.findRequiredView(source, R.id.tv_row_details, "field 'tvRowDetails'");
    target.tvRowDetails = finder.castView(view, R.id.tv_row_details, "field 'tvRowDetails'");
    view = finder.findRequiredView(source, R.id.img_row_completed, "field 'imgRowCompleted'");
    target.imgRowCompleted = finder.castView(view, R.id.img_row_completed, "field 'imgRowCompleted'");
  }

  /**
   * Clears every field that inject assigned, so the target keeps no reference to the old views.
   */
  @Override public void reset(T target) {
    target.cardView = null;
    target.tvDelete = null;
    target.swipeLayout = null;
    target.tvRowTitle = null;
    target.tvRowSubTitle = null;
    target.tvRowDetails = null;
    target.imgRowCompleted = null;
  }
}
