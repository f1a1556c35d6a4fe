/*
 * Swipeable row view for an applicant. The surface shows name, applied date, match flag, resume
 * source and an optional reject reason, and a right-edge drawer holds reject (or undo reject) and
 * submit actions. bind fills the fields, reports actions 1004, 1008 and 1003 through
 * notifyItemAction, and tracks in mIsOpen whether the drawer is open, so a tap on the surface
 * closes an open drawer instead of reporting. The mSwipeListenerAdded flag attaches the open and
 * close listener only once per view instance.
 */
package com.priletia.jdmobile.myjob.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.swipe.SwipeLayout;
import com.priletia.androidws.Applicant;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.model.ApplicantRowModel;
import com.priletia.jdmobile.utility.CommonUseUtility;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class ApplicantView extends BindableFrameLayout<ApplicantRowModel>
{
	@InjectView(R.id.tv_swipe_Delete) TextView tvDelete;
	@InjectView(R.id.tv_swipe_submit) TextView tvSwipeSubmit;
	@InjectView(R.id.swipelayout) SwipeLayout swipeLayout;
	@InjectView(R.id.bottom_wrapper) LinearLayout bottom_wrapper;
	@InjectView(R.id.tv_row_applicant_name) TextView tvApplicantName;
	@InjectView(R.id.tv_row_applicant_date) TextView tvApplicantDate;
	@InjectView(R.id.tv_row_applicant_matched) TextView tvApplicantMatched;
	@InjectView(R.id.tv_row_applicant_resumesource) TextView tvApplicantResumeSource;
	@InjectView(R.id.rl_row_applicant_rejectreason) RelativeLayout rlApplicantRejectreason;
	@InjectView(R.id.tv_row_applicant_rejectreason) TextView tvApplicantRejectReason;
	/**
	 * Written only by the swipe listener's onOpen and onClose and read by the surface click
	 * handler.
	 */
	private boolean mIsOpen = false;
	private boolean mSwipeListenerAdded = false;

	public ApplicantView(Context context)
	{
		super(context);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_applicant_list_item;
	}

	@Override
	public void onViewInflated()
	{
		ButterKnife.inject(this);
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void bind(ApplicantRowModel item)
	{
		Applicant applicant = item.getApplicant();
		tvApplicantName.setText(applicant.firstName + " " + applicant.lastName);
		tvApplicantDate.setText("Applied Date: " + CommonUseUtility.getDateTimeWithString(applicant.dateApplied));
		tvApplicantMatched.setText((applicant.matched==true)?"Matched":"");

		tvApplicantResumeSource.setText(applicant.resumeSource);

		// Any non-empty rejected text marks the applicant as rejected: the action becomes Undo
		// Reject, submit is hidden and the text shows as the reason. A null or empty value
		// restores the Reject and submit actions.
		if(applicant.rejected !=null && !applicant.rejected.equals("")){
			tvDelete.setText("Undo Reject");
			tvSwipeSubmit.setVisibility(View.GONE);
			rlApplicantRejectreason.setVisibility(View.VISIBLE);
			tvApplicantRejectReason.setText(applicant.rejected);
		}
		else{
			tvDelete.setText("Reject");
			tvSwipeSubmit.setVisibility(View.VISIBLE);
			rlApplicantRejectreason.setVisibility(View.GONE);
		}

		// Swiping is turned off when status is 1, so such a row never exposes the drawer actions.
		swipeLayout.setSwipeEnabled(applicant.status != 1);

		tvDelete.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				notifyItemAction(1004);
			}
		});

		tvSwipeSubmit.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				notifyItemAction(1008);
			}
		});

		swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
		// addDrag runs on every bind with the same bottom_wrapper as the right-edge drag view.
		swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.bottom_wrapper));
		swipeLayout.getSurfaceView().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				// While the drawer is open, a tap on the surface only closes it. Action 1003 is
				// reported only while the drawer is closed.
				if (mIsOpen) {
					swipeLayout.close();
				} else {
					notifyItemAction(1003);
				}
			}
		});
		// A recycled view keeps the listener added at its first bind.
		if (mSwipeListenerAdded)
			return;
		mSwipeListenerAdded = true;
		swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
			@Override
			public void onStartOpen(SwipeLayout layout) {

			}

			@Override
			public void onOpen(SwipeLayout layout) {
				mIsOpen = true;
			}

			@Override
			public void onStartClose(SwipeLayout layout) {
			}

			@Override
			public void onClose(SwipeLayout layout) {
				mIsOpen = false;
			}

			@Override
			public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

			}

			@Override
			public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
				if (mIsOpen) {
				}

			}
		});

	}
}
