/*
 * Watches the broadcast sent when system dialogs close and passes its reason on: homekey and
 * recentapps become the two listener calls, and other reasons are ignored. The listener is set
 * first; startWatch then registers the receiver on the stored context, and stopWatch removes it
 * from that same context.
 */
package com.galvovex.shizuishan.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 监听Home键和多任务键（系统在关闭系统对话框时发出的广播带有reason）。
 */
public class HomeKeyWatcher {
    private final Context mContext;
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener mListener;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason)) {
                // The listener is called without a null check, so it must be set before
                // startWatch.
                mListener.onHomePressed();
            } else if ("recentapps".equals(reason)) {
                mListener.onMoreTaskPressed();
            }
        }
    };

    public HomeKeyWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    public void startWatch() {
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the export flag is passed explicitly; RECEIVER_EXPORTED lets broadcasts
            // from outside the app reach this receiver.
            mContext.registerReceiver(mReceiver, mFilter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, mFilter);
        }
    }

    public void stopWatch() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so call this once for each startWatch.
        mContext.unregisterReceiver(mReceiver);
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onMoreTaskPressed();
    }
}
