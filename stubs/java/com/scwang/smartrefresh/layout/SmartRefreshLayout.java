// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by any registry), written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one scrolling child. Pulling down at its top refreshes, pulling up at its end loads more;
 * the child stays shifted until the matching finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private float mDownY;
    private boolean mDragging;
    private final int mSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /** Enters the refreshing state and calls onRefresh once the header has been pulled down (300 ms). */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshListener == null || mRefreshing) {
            return false;
        }
        mRefreshing = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshListener.onRefresh(SmartRefreshLayout.this);
            }
        }, 300);
        return true;
    }

    /** Enters the loading state and calls onLoadmore, as a pull-up at the end of the list does. */
    public boolean autoLoadmore() {
        if (!mEnableLoadmore || mLoadmoreListener == null || mLoading || mNoMoreData) {
            return false;
        }
        mLoading = true;
        post(new Runnable() {
            @Override
            public void run() {
                mLoadmoreListener.onLoadmore(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    @Override
    public void finishRefresh() {
        mRefreshing = false;
        settle();
    }

    @Override
    public void finishLoadmore() {
        mLoading = false;
        settle();
    }

    @Override
    public void finishLoadmoreWithNoMoreData() {
        mNoMoreData = true;
        finishLoadmore();
    }

    private void settle() {
        if (getChildCount() > 0) {
            // Only the child slides back here; no header or footer is drawn, whereas the library
            // shows them while pulling, refreshing and loading.
            getChildAt(0).animate().translationY(0);
        }
    }

    /** A vertical drag counts as a pull when the child cannot scroll further that way. */
    private boolean isPull(float dy) {
        View content = getChildAt(0);
        if (content == null || Math.abs(dy) < mSlop) {
            return false;
        }
        return dy > 0 ? mEnableRefresh && mRefreshListener != null && !content.canScrollVertically(-1)
                : mEnableLoadmore && mLoadmoreListener != null && !mNoMoreData && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mDragging = isPull(ev.getY() - mDownY);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mDragging = mDragging || isPull(dy);
                if (mDragging) {
                    getChildAt(0).setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean started = mDragging && (dy > 0 ? autoRefresh() : autoLoadmore());
                if (!started) {
                    settle();
                }
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                settle();
                break;
        }
        return true;
    }
}
