// Stand-in for JPush's JPushInterface (cn.jpush.android.api): no push service is reached; only
// the stopped/resumed switch is kept.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean sStopped;

    // No push connection to set up in this stand-in.
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    /** Test hook: read only by the tests. */
    public static boolean isPushStopped(Context context) {
        return sStopped;
    }
}
