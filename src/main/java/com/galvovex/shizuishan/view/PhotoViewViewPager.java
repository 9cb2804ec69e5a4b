/*
 * ViewPager for browsing images that keeps running when touch interception throws during
 * multi-touch zoom.
 */
package com.galvovex.shizuishan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览ViewPager：PhotoView多点缩放时ViewPager会抛IllegalArgumentException（pointerIndex out of range），这里吞掉。
 */
public class PhotoViewViewPager extends ViewPager {

    public PhotoViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // On the exception the event is not intercepted and goes on to the child, so zooming
            // continues instead of crashing.
            return false;
        }
    }
}
