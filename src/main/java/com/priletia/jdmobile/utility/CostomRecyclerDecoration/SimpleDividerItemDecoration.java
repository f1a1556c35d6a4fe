/*
 * Reserves a divider-high gap below each row in getItemOffsets and paints it in onDrawOver in the
 * utility_divider colour. The line runs from the left padding to the width minus the right
 * padding, for each attached child except the last in child order.
 */
package com.priletia.jdmobile.utility.CostomRecyclerDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.priletia.jdmobile.R;

/**
 * Draws a thin divider line below every row of a vertical list except the last, indented from the
 * left by the list's padding.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;

    public SimpleDividerItemDecoration(Context context) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.utility_divider));
        // About one physical pixel per density unit, never less than one. For example, density
        // 0.75 gives max(1, 0) = 1, and density 2.625 truncates to 2.
        mHeight = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops one short of the child count, so the last laid-out child gets no line although its
        // gap is still reserved.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
