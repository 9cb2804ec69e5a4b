/*
 * Package-private, so only push code calls its four level helpers, each a one-line pass-through
 * keeping tag and message.
 */
package com.galvovex.shizuishan.push;

import android.util.Log;

/**
 * 推送相关日志，转给android.util.Log。
 */
class Logger {

    static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
