/*
 * Row view that shows one activity, with the candidate name as title, the date of the first stage
 * present as subtitle and that stage's label as details. onViewInflated injects the views and sets
 * a full-width, wrap-height layout. bind then reads the item's Activity, picks the stage through
 * activityType and sets a row click that reports action 1006.
 */
package com.priletia.jdmobile.myjob.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.priletia.androidws.Activity;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.model.ActivityRowModel;
import com.priletia.jdmobile.utility.CommonUseUtility;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class ActivitiesView extends BindableFrameLayout<ActivityRowModel>
{
	@InjectView(R.id.tv_row_title) TextView tvRowTitle;
	@InjectView(R.id.tv_row_subtitle) TextView tvRowSubTitle;
	@InjectView(R.id.tv_row_details) TextView tvRowDetails;

	public ActivitiesView(Context context)
	{
		super(context);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.recyclerview_row_title_subtitle_details;
	}

	@Override
	public void onViewInflated()
	{
		ButterKnife.inject(this);
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void bind(ActivityRowModel item)
	{
		tvRowTitle.setText(item.getActivity().candidatename);
		// The suffix stays empty unless isInternal is non-null and true, so a null flag acts like
		// false.
		String strIsInternal="";
		if(item.getActivity().isInternal != null)
		{
			if(item.getActivity().isInternal == true)
			{
				strIsInternal = strIsInternal+" (Internal)";
			}
		}
		// A result of -1 falls to the default case, which clears the subtitle and details.
		switch (activityType(item.getActivity()))
		{
			case 1:
				tvRowSubTitle.setText(CommonUseUtility.getDateTimeWithString(item.getActivity().start_date));
				tvRowDetails.setText("Start"+strIsInternal);
				break;
			case 2:
				tvRowSubTitle.setText(CommonUseUtility.getDateTimeWithString(item.getActivity().interview_date));
				tvRowDetails.setText("Interview"+strIsInternal);
				break;
			case 3:
				tvRowSubTitle.setText(CommonUseUtility.getDateTimeWithString(item.getActivity().submittal_date));
				tvRowDetails.setText("Submittal"+strIsInternal);
				break;
			case 4:
				tvRowSubTitle.setText(CommonUseUtility.getDateTimeWithString(item.getActivity().rejected_date));
				tvRowDetails.setText("Rejection"+strIsInternal);
				break;
			default:
				tvRowSubTitle.setText("");
				tvRowDetails.setText("");
				break;
		}
		this.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				notifyItemAction(1006);
			}
		});
	}

	/**
	 * Checks the start, interview, submittal and rejected dates in that order and returns 1 to 4
	 * for the first one longer than five characters. A string of five characters or fewer counts
	 * as absent. For example, a null start date and a ten-character interview date give 2, even
	 * when a submittal date is also set.
	 */
	public int activityType(Activity act)
	{
		if(act.start_date != null)
		{
			if(act.start_date.length() >5)
			{
				return 1;
			}
		}
		if(act.interview_date != null)
		{
			if(act.interview_date.length() >5)
			{
				return 2;
			}
		}
		if(act.submittal_date != null)
		{
			if(act.submittal_date.length() >5)
			{
				return 3;
			}
		}
		if(act.rejected_date != null)
		{
			if(act.rejected_date.length() >5)
			{
				return 4;
			}
		}

		return -1;
	}
}
