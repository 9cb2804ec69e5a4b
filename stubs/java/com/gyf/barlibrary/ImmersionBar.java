// Stand-in for ImmersionBar (com.gyf.barlibrary): a small builder that colours the status bar
// through the Window and sizes the layout's status-bar placeholder view.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private View mStatusBarView;
    private int mStatusBarColor = Color.TRANSPARENT;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** The view at the top of the layout that stands under the status bar. */
    public ImmersionBar statusBarView(View view) {
        mStatusBarView = view;
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int colorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        mStatusBarColor = Color.TRANSPARENT;
        return this;
    }

    // No colour blending and no keyboard handling in this stand-in.
    public ImmersionBar statusBarColorTransformEnable(boolean enable) {
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        return this;
    }

    /** Content is laid out under the status bar; the placeholder view takes its height and colour. */
    public void init() {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(mStatusBarColor);
        if (mStatusBarView != null) {
            ViewGroup.LayoutParams params = mStatusBarView.getLayoutParams();
            params.height = getStatusBarHeight(mActivity);
            mStatusBarView.setLayoutParams(params);
            mStatusBarView.setBackgroundColor(mStatusBarColor);
        }
    }

    // Nothing is kept between calls, so there is nothing to release.
    public void destroy() {
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return activity.getResources().getDimensionPixelSize(id);
    }
}
