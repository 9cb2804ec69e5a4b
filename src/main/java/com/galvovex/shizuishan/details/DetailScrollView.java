package com.galvovex.shizuishan.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 详情页外层容器：上面是正文WebView（IDetailWebView），下面是评论列表（IDetailListView），各占一屏。
 * 向上拖时先滚正文，正文到底再滚容器露出列表，最后滚列表；向下拖顺序相反。
 */
public class DetailScrollView extends ViewGroup {
    private IDetailWebView mWebView;
    private IDetailListView mListView;
    private float mLastY;

    public DetailScrollView(Context context) {
        super(context);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IDetailWebView) {
                mWebView = (IDetailWebView) child;
                mWebView.setScrollView(this);
            } else if (child instanceof IDetailListView) {
                mListView = (IDetailListView) child;
                mListView.setScrollView(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mWebView != null && mListView != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mLastY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                scrollContent((int) (mLastY - ev.getY()));
                mLastY = ev.getY();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void scrollContent(int dy) {
        int max = getHeight();
        if (dy > 0) {
            if (getScrollY() == 0 && mWebView.canScrollVertically(1)) {
                mWebView.customScrollBy(dy);
            } else if (getScrollY() < max) {
                scrollTo(0, Math.min(max, getScrollY() + dy));
            } else {
                mListView.customScrollBy(dy);
            }
        } else if (dy < 0) {
            if (getScrollY() == max && mListView.canScrollVertically(-1)) {
                mListView.customScrollBy(dy);
            } else if (getScrollY() > 0) {
                scrollTo(0, Math.max(0, getScrollY() + dy));
            } else {
                mWebView.customScrollBy(dy);
            }
        }
    }
}
