// Stand-in for mcxtzhang's SwipeDelMenuLayout (not served by any registry), written from the app's calls.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Row layout: the first child is the content, the others are menu buttons on its right that a
 * left swipe reveals. Only one row is open at a time.
 */
public class SwipeMenuLayout extends ViewGroup {
    private static SwipeMenuLayout sOpen;
    private int mMenuWidth;
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;
    private final int mSlop;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // The app always turns iOS mode off and swipes left, which is this layout's only behaviour.
    public SwipeMenuLayout setIos(boolean ios) {
        // The argument is ignored here, whereas the library's iOS mode blocks other touches on the
        // list while a menu is open.
        return this;
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        // The argument is ignored here, whereas in the library false puts the menu on the left,
        // opened by a right swipe.
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        LayoutParams lp = content.getLayoutParams();
        // A match_parent content fills the row even when the list measures rows with AT_MOST.
        int widthSpec = lp.width == LayoutParams.MATCH_PARENT
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY)
                : getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
        content.measure(widthSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
        int height = content.getMeasuredHeight();
        mMenuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            int menuSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width);
            menu.measure(menuSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mMenuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(content.getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        int x = content.getMeasuredWidth();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(x, 0, x + menu.getMeasuredWidth(), menu.getMeasuredHeight());
            x += menu.getMeasuredWidth();
        }
    }

    private void open(boolean open) {
        // The row jumps straight to its end position here, whereas the library animates opening
        // and closing.
        scrollTo(open ? mMenuWidth : 0, 0);
        if (open) {
            sOpen = this;
        } else if (sOpen == this) {
            sOpen = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && sOpen != null && sOpen != this) {
            sOpen.open(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A tap on the content of an open row closes it instead of clicking.
                return getScrollX() != 0 && ev.getX() < getWidth() - mMenuWidth;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                mDragging = Math.abs(dx) > mSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY);
                if (mDragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return mDragging;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mDragging = mDragging || Math.abs(ev.getX() - mDownX) > mSlop;
                if (mDragging) {
                    int x = getScrollX() + (int) (mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                }
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                open(mDragging && getScrollX() > mMenuWidth / 2);
                mDragging = false;
                break;
        }
        return true;
    }
}
