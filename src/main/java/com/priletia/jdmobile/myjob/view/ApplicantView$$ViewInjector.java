/*
 * Binds the ten views of an ApplicantView row: the swipe layout, the wrapper it drags out with the
 * reject and submit labels, and the applicant text fields. inject finds each required view by
 * resource id in the source and casts it to the target field's type. reset sets the same ten
 * fields back to null.
 */
package com.priletia.jdmobile.myjob.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.priletia.jdmobile.R;

public class ApplicantView$$ViewInjector<T extends com.priletia.jdmobile.myjob.view.ApplicantView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in fragment_applicant_list_item, the layout ApplicantView inflates.
    view = finder.findRequiredView(source, R.id.tv_swipe_Delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_swipe_Delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tv_swipe_submit, "field 'tvSwipeSubmit'");
    target.tvSwipeSubmit = finder.castView(view, R.id.tv_swipe_submit, "field 'tvSwipeSubmit'");
    // The view with this id must be the swipe library's SwipeLayout, or castView fails for the
    // swipeLayout field.
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipelayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.bottom_wrapper, "field 'bottom_wrapper'");
    target.bottom_wrapper = finder.castView(view, R.id.bottom_wrapper, "field 'bottom_wrapper'");
    view = finder.findRequiredView(source, R.id.tv_row_applicant_name, "field 'tvApplicantName'");
    target.tvApplicantName = finder.castView(view, R.id.tv_row_applicant_name, "field 'tvApplicantName'");
    view = finder.findRequiredView(source, R.id.tv_row_applicant_date, "field 'tvApplicantDate'");
    target.tvApplicantDate = finder.castView(view, R.id.tv_row_applicant_date, "field 'tvApplicantDate'");
    view = finder.findRequiredView(source, R.id.tv_row_applicant_matched, "field 'tvApplicantMatched'");
    target.tvApplicantMatched = finder.castView(view, R.id.tv_row_applicant_matched, "field 'tvApplicantMatched'");
    view = finder.findRequiredView(source, R.id.tv_row_applicant_resumesource, "field 'tvApplicantResumeSource'");
    target.tvApplicantResumeSource = finder.castView(view, R.id.tv_row_applicant_resumesource, "field 'tvApplicantResumeSource'");
    // The reject-reason container and its text view are looked up separately because bind toggles
    // the container's visibility and sets text only on the inner view.
    view = finder.findRequiredView(source, R.id.rl_row_applicant_rejectreason, "field 'rlApplicantRejectreason'");
    target.rlApplicantRejectreason = finder.castView(view, R.id.rl_row_applicant_rejectreason, "field 'rlApplicantRejectreason'");
    view = finder.findRequiredView(source, R.id.tv_row_applicant_rejectreason, "field 'tvApplicantRejectReason'");
    target.tvApplicantRejectReason = finder.castView(view, R.id.tv_row_applicant_rejectreason, "field 'tvApplicantRejectReason'");
  }

  /**
   * Drops every view reference so the target holds none of the inflated views.
   */
  @Override public void reset(T target) {
    target.tvDelete = null;
    target.tvSwipeSubmit = null;
    target.swipeLayout = null;
    target.bottom_wrapper = null;
    target.tvApplicantName = null;
    target.tvApplicantDate = null;
    target.tvApplicantMatched = null;
    target.tvApplicantResumeSource = null;
    target.rlApplicantRejectreason = null;
    target.tvApplicantRejectReason = null;
  }
}
