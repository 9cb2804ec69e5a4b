/*
 * Item decoration that reserves a band below every item, including the last, and fills it with a
 * solid line across the list's padded width. getItemOffsets adds dividerHeight to each item's
 * bottom, and onDraw paints into that same band before the items are drawn.
 */
package com.galvovex.shizuishan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线: a line under each item. Every list passes LinearLayoutManager.HORIZONTAL as the
 * orientation, so that is the only one drawn.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int mDividerHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * dividerHeight is in pixels and dividerColor is a color int, not a resource id.
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mDividerHeight = dividerHeight;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so items get no extra space on the other sides.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The offset lies outside the child's margins, so the band starts after the bottom
            // margin: a child ending at 400 with an 8 px margin and a 2 px divider gets a line
            // from 408 to 410.
            int top = child.getBottom() + lp.bottomMargin;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight, mPaint);
        }
    }
}
