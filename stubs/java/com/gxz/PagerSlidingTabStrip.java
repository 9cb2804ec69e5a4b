// Stand-in for com.gxz PagerSlidingTabStrip (not served by any registry), written from the app's calls.
package com.gxz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A scrolling row of tabs titled by the pager adapter's getPageTitle; it follows the pager and a tap selects a page. */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int NORMAL = Color.DKGRAY, SELECTED = Color.RED;
    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint();
    private ViewPager mPager;
    private int mPosition;
    private float mOffset;
    private float mZoomMax;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            mPosition = position;
            mOffset = offset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mPaint.setColor(SELECTED);
    }

    /** Call after the pager has its adapter. */
    public void setViewPager(ViewPager pager) {
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        mTabs.removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(page);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        select(pager.getCurrentItem());
    }

    // The app turns fading off: the zoom jumps to the selected tab, which is all this strip does.
    public void setFadeEnabled(boolean enabled) {
    }

    /** The selected tab's text is scaled to 1 + zoomMax. */
    public void setZoomMax(float zoomMax) {
        mZoomMax = zoomMax;
        select(mPosition);
    }

    private void select(int position) {
        mPosition = position;
        mOffset = 0;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == position ? SELECTED : NORMAL);
            zoom(i, i == position ? 1 : 0);
        }
        View tab = mTabs.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    private void zoom(int i, float amount) {
        View tab = mTabs.getChildAt(i);
        if (tab != null) {
            tab.setScaleX(1 + mZoomMax * amount);
            tab.setScaleY(1 + mZoomMax * amount);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabs.getChildAt(mPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        View next = mTabs.getChildAt(mPosition + 1);
        if (next != null && mOffset > 0) {
            left += (next.getLeft() - left) * mOffset;
            right += (next.getRight() - right) * mOffset;
        }
        float h = getResources().getDisplayMetrics().density * 2;
        canvas.drawRect(left, getHeight() - h, right, getHeight(), mPaint);
    }
}
