// Stand-in for Shuwen's SHWAnalytics (com.shuwen.analytics): nothing is uploaded; events are
// kept in EVENTS as (name, properties).
package com.shuwen.analytics;

import android.content.Context;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SHWAnalytics {
    /** Test hook: the events recorded so far. */
    public static final List<Map.Entry<String, Map<String, String>>> EVENTS = new ArrayList<>();

    // No upload service to set up in this stand-in.
    public static void init(Context context) {
    }

    public static void recordEvent(String key, Map<String, String> properties, boolean isImmediateReport) {
        EVENTS.add(new AbstractMap.SimpleEntry<>(key, properties));
    }

    public static void recordEvent(String key, boolean isImmediateReport) {
        recordEvent(key, Collections.<String, String>emptyMap(), isImmediateReport);
    }
}
