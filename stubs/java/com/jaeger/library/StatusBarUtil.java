// Stand-in for StatusBarUtil (com.jaeger.library): colours the status bar through the Window.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.WindowManager;

public class StatusBarUtil {

    /** Sets the status bar to color darkened by a black overlay of statusBarAlpha (0-255). */
    public static void setColor(Activity activity, @ColorInt int color, int statusBarAlpha) {
        float keep = 1 - statusBarAlpha / 255f;
        int dark = Color.rgb((int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(dark);
    }
}
