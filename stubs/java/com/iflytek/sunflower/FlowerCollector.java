// Stand-in for iFlytek's FlowerCollector (com.iflytek.sunflower): nothing is uploaded; event ids
// are kept in EVENTS, page and session timing is not collected.
package com.iflytek.sunflower;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FlowerCollector {
    /** Test hook: the event ids recorded so far. */
    public static final List<String> EVENTS = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
