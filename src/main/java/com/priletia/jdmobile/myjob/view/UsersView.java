/*
 * Shows one user as a swipeable list row. The layout is inflated, its views are bound by
 * ButterKnife, and each bind writes the user's name and role and wires the row's clicks. Tapping
 * the delete text or the row surface reports an action code through notifyItemAction, but a tap on
 * the surface while the row is swiped open closes it instead. mIsOpen, set by a swipe listener
 * added once per view instance, carries the open state from the swipe callbacks to the click
 * handler.
 */
package com.priletia.jdmobile.myjob.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.swipe.SwipeLayout;
import com.priletia.androidws.User;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.model.UsersRowModel;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class UsersView extends BindableFrameLayout<UsersRowModel> {
	
	@InjectView(R.id.tv_row_title)
	 TextView tvTitle;
	
	@InjectView(R.id.tv_swipe_Delete)
	 TextView tvDelete;
	
	@InjectView(R.id.swipelayout)
	 SwipeLayout swipeLayout;
	
	/**
	 * True after the swipe layout reports it is fully open and false after it closes; the surface
	 * click handler reads it.
	 */
	private boolean mIsOpen;
	
	/**
	 * Guards against adding a second swipe listener when the same view instance is bound again.
	 */
	private boolean mSwipeListenerAdded;
	
	
	
	   public UsersView(Context context) {
	        super(context);
	    }

	    @Override
	    public int getLayoutId() {
	        return R.layout.recyclerview_users_row_item;
	    }

	    @Override
	    public void onViewInflated() {
	        // Fields must be injected here, before bind runs, because bind uses them directly.
	        ButterKnife.inject(this);
	        
	        // Full width and content height for the row inside its parent.
	        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			setLayoutParams(params);
	    }
	    
		@Override
		public void bind(UsersRowModel data) {
			User user = data.getUser();
			// A null role adds nothing, so firstname Ana, lastname Lee and role null give "Ana Lee
			// " with a trailing space.
			tvTitle.setText(user.firstname+" "+user.lastname + " " + (user.role == null ? "": user.role));
			
			// setOnClickListener replaces any earlier listener, so rebinding does not stack click
			// handlers.
			tvDelete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// delete button action
					notifyItemAction(1004);
				}
			});
			
			swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
			// The view with id bottom_wrapper is pulled in from the right edge as the row is
			// dragged.
			swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.bottom_wrapper));
			
			swipeLayout.getSurfaceView().setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// An open row closes on tap rather than reporting the row action.
					if(mIsOpen) {
						swipeLayout.close();
					} else {
						// row click action
						notifyItemAction(1003);
					}
				}
			});
			
			// Keeps mIsOpen in step with the layout's open and closed state. A recycled view keeps
			// the listener added at its first bind.
			if (mSwipeListenerAdded)
				return;
			mSwipeListenerAdded = true;
			swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
				@Override
				public void onStartOpen(SwipeLayout swipeLayout) {
				}

				@Override
				public void onOpen(SwipeLayout swipeLayout) {
					mIsOpen = true;
				}

				@Override
				public void onStartClose(SwipeLayout swipeLayout) {
				}

				@Override
				public void onClose(SwipeLayout swipeLayout) {
					mIsOpen = false;
				}

				@Override
				public void onUpdate(SwipeLayout swipeLayout, int i, int i2) {
				}

				@Override
				public void onHandRelease(SwipeLayout swipeLayout, float v, float v2) {
					if (mIsOpen) {
					}
				}
			});
		}
	  
}
