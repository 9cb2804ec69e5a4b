// Stand-in for com.gavin stickyDecoration's StickyDecoration (not served by any registry), written from the app's calls.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gavin.com.library.listener.GroupListener;

/**
 * Draws a text header above the first item of each group of a vertical list, and a divider
 * between items of one group. The header of the top group sticks until the next one pushes it up.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {
    private final GroupListener mListener;
    private final Paint mGroupPaint = new Paint();
    private final Paint mDividePaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mGroupHeight = 120;
    private int mDivideHeight;
    private int mSideMargin = 10;

    private StickyDecoration(GroupListener listener) {
        mListener = listener;
    }

    private boolean isFirstInGroup(int position) {
        String name = mListener.getGroupName(position);
        return name != null && (position == 0 || !name.equals(mListener.getGroupName(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || mListener.getGroupName(position) == null) {
            return;
        }
        outRect.top = isFirstInGroup(position) ? mGroupHeight : mDivideHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = position == RecyclerView.NO_POSITION ? null : mListener.getGroupName(position);
            if (name == null) {
                continue;
            }
            if (i == 0 || isFirstInGroup(position)) {
                int bottom = Math.max(mGroupHeight, child.getTop());
                if (i == 0 && isFirstInGroup(position + 1)) {
                    bottom = Math.min(bottom, child.getBottom());
                }
                c.drawRect(left, bottom - mGroupHeight, right, bottom, mGroupPaint);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                float baseline = bottom - mGroupHeight / 2f - (fm.ascent + fm.descent) / 2;
                c.drawText(name, left + mSideMargin, baseline, mTextPaint);
            } else {
                c.drawRect(left, child.getTop() - mDivideHeight, right, child.getTop(), mDividePaint);
            }
        }
    }

    public static class Builder {
        private final StickyDecoration mDecoration;

        private Builder(GroupListener listener) {
            mDecoration = new StickyDecoration(listener);
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupBackground(int color) {
            mDecoration.mGroupPaint.setColor(color);
            return this;
        }

        public Builder setGroupHeight(int height) {
            mDecoration.mGroupHeight = height;
            return this;
        }

        public Builder setDivideColor(int color) {
            mDecoration.mDividePaint.setColor(color);
            return this;
        }

        public Builder setDivideHeight(int height) {
            mDecoration.mDivideHeight = height;
            return this;
        }

        public Builder setGroupTextColor(int color) {
            mDecoration.mTextPaint.setColor(color);
            return this;
        }

        public Builder setGroupTextSize(int size) {
            mDecoration.mTextPaint.setTextSize(size);
            return this;
        }

        public Builder setTextSideMargin(int margin) {
            mDecoration.mSideMargin = margin;
            return this;
        }

        // The app only asks for left-aligned headers, which is how they are drawn.
        public Builder isAlignLeft(boolean left) {
            return this;
        }

        public StickyDecoration build() {
            return mDecoration;
        }
    }
}
