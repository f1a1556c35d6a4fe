/*
 * Row model that adds an int autoLink setting to the base title and info row. Only the
 * three-argument constructor and setAutoLink assign it, so the other constructors leave it at 0.
 */
package com.priletia.jdmobile.myjob.model;

import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

public class RowModelWithAutoLink extends RowModel
{
	protected int autoLink;
	
	public RowModelWithAutoLink() {
		super();
	}

	public RowModelWithAutoLink(String mTitle, String mInfo) {
		super(mTitle,mInfo);
	}

	public RowModelWithAutoLink(String mTitle, String mInfo, int mAutoLinkType) {
		// Assigns the inherited title and info fields directly instead of passing them to the
		// two-argument base constructor, then stores the autoLink value.
		super();
		this.title = mTitle;
		this.info = mInfo;
		this.autoLink = mAutoLinkType;
	}
	
	public RowModelWithAutoLink(String mTitle, String mInfo, Boolean mHaveAccessoryView, int mTag) {
		super(mTitle,mInfo,mHaveAccessoryView,mTag);
	}

	public int getAutoLink() {
		return autoLink;
	}

	public void setAutoLink(int autoLink) {
		this.autoLink = autoLink;
	}
}
