/*
 * Generic row view that shows a RowModel's title and info. When the model's accessory flag is
 * true, it highlights the title, shows an arrow and reports action 1006 on tap. onViewInflated
 * injects the views and records the title's original colors so that bind can restore them.
 */
package com.priletia.jdmobile.myjob.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.priletia.jdmobile.R;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class CommonRowModelView extends BindableFrameLayout<RowModel>
{
	@InjectView(R.id.tv_row_title) TextView tvRowTitle;
	@InjectView(R.id.tv_row_subtitle) TextView tvRowSubTitle;
	@InjectView(R.id.img_row_arrow) ImageView imgRowArrow;
	private ColorStateList defaultTitleColors;

	public CommonRowModelView(Context context)
	{
		super(context);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.recyclerview_row_title_subtitle;
	}

	@Override
	public void onViewInflated()
	{
		ButterKnife.inject(this);
		// Captured once after injection and before any bind changes the color, so it holds the
		// layout's own title colors.
		defaultTitleColors = tvRowTitle.getTextColors();
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void bind(RowModel item)
	{
		tvRowTitle.setText(item.getTitle());
		tvRowSubTitle.setText(item.getInfo());
		// Resetting the color and clearing the click listener first keeps a recycled view from
		// carrying over the highlight or the tap action of the row it showed before.
		tvRowTitle.setTextColor(defaultTitleColors);
		this.setOnClickListener(null);
		// Only a true accessory flag colors the title, shows the arrow and makes the row clickable
		// with action 1006. False and null hide the arrow, and such a row keeps the default title
		// color and no click listener.
		if(item.getHaveAccessoryView()!=null)
		{
			if(item.getHaveAccessoryView())
			{
				tvRowTitle.setTextColor(getResources().getColor(R.color.colorControlActivated));
				imgRowArrow.setVisibility(VISIBLE);
				this.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						notifyItemAction(1006);
					}
				});
			}
			else
			{
				imgRowArrow.setVisibility(GONE);
			}
		}
		else
		{
			imgRowArrow.setVisibility(GONE);
		}
	}
}
