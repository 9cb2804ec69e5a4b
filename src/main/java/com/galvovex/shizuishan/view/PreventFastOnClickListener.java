/*
 * Base click listener that passes a click to OnClickLis only when at least 500 ms of elapsed real
 * time have passed since the last click it let through.
 */
package com.galvovex.shizuishan.view;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止快速重复点击：距上次有效点击不足MIN_CLICK_DELAY_TIME毫秒的点击被忽略。
 */
public abstract class PreventFastOnClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starting at minus the delay lets the first click through even when elapsedRealtime is near
     * zero; after that, clicks at 1000 and 1400 ms pass only the first, and one at 1500 passes.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            OnClickLis(v);
        }
    }

    public abstract void OnClickLis(View v);
}
