/*
 * Row view for a candidate, with the full name as title, city and state as details, and a colored
 * one-letter tag as subtitle chosen by the numeric alterEmail value. After the text is set, the
 * accessory flag decides whether the arrow shows and whether a tap on the row reports action 1001
 * or 1006.
 */
package com.priletia.jdmobile.myjob.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.priletia.androidws.Candidate;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.model.CandidateRowModel;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class CandidateView extends BindableFrameLayout<CandidateRowModel>
{
	@InjectView(R.id.tv_row_title) TextView tvRowTitle;
	@InjectView(R.id.tv_row_subtitle) TextView tvRowSubTitle;
	@InjectView(R.id.tv_row_details) TextView tvRowDetails;
	@InjectView(R.id.img_row_arrow) ImageView imgRowArrow;

	public CandidateView(Context context)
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
	public void bind(CandidateRowModel item)
	{
		Candidate cand = item.getCandidate();
		tvRowTitle.setText(cand.firstname+" "+cand.lastname);
		// Each part falls back to an empty string when null or empty, and city carries the
		// separating space. For example, city "Reno" with a null state shows "Reno " with a
		// trailing space.
		String city = (cand.city!=null&&cand.city.length()!=0)?cand.city+" ":"";
		String state = (cand.state!=null&&cand.state.length()!=0)?cand.state:"";
		tvRowDetails.setText(city+state);

		// A non-null alterEmail must parse as an integer. The values 1, 2 and 3 each set a label
		// and a color; any other value leaves the subtitle empty.
		tvRowSubTitle.setText("");
		if(cand.alterEmail!=null)
		{
			if(Integer.parseInt(cand.alterEmail)==1)
			{
				tvRowSubTitle.setText("(C)");
				// The color is set here but never reset, so a recycled view whose new value is
				// outside 1 to 3 keeps the old color on its empty subtitle.
				tvRowSubTitle.setTextColor(getResources().getColor(android.R.color.holo_green_light));
			}
			else if(Integer.parseInt(cand.alterEmail)==2)
			{
				tvRowSubTitle.setText("(P)");
				tvRowSubTitle.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
			}

			// This is a separate if rather than part of the else chain, but a value of 1 or 2
			// cannot also equal 3, so at most one label is applied.
			if(Integer.parseInt(cand.alterEmail)==3)
			{
				tvRowSubTitle.setText("(D)");
				tvRowSubTitle.setTextColor(getResources().getColor(android.R.color.holo_purple));
			}
		}

		if(item.getHaveAccessoryView()!=null)
		{
			if(item.getHaveAccessoryView())
			{
				imgRowArrow.setVisibility(VISIBLE);
				this.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						notifyItemAction(1001);
					}
				});
				// The row keeps this listener; only rows without the accessory report 1006.
				return;
			}
			else
			{
				imgRowArrow.setVisibility(GONE);
			}
		}else{
			imgRowArrow.setVisibility(GONE);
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
}
