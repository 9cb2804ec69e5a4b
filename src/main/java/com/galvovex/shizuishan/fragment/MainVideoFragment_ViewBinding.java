/*
 * Binds MainVideoFragment's five view fields to views found by id in its inflated layout, and
 * nulls them again in unbind. No click handler is attached here, because the fragment sets its
 * search listener itself. The fragment keeps this object as its unbinder.
 */
package com.galvovex.shizuishan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.gxz.PagerSlidingTabStrip;
import com.weavey.loading.lib.LoadingLayout;

public class MainVideoFragment_ViewBinding implements Unbinder {
    private MainVideoFragment target;

    @UiThread
    public MainVideoFragment_ViewBinding(MainVideoFragment target, View source) {
        this.target = target;

        // Required lookups throw at bind time when an id is missing or the view has the wrong
        // type.
        target.mVideoViewpager = Utils.findRequiredViewAsType(source, R.id.video_viewpager, "field 'mVideoViewpager'", ViewPager.class);
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", ImageView.class);
        target.mLoginStatus = Utils.findRequiredView(source, R.id.login_status, "field 'mLoginStatus'");
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
        target.mVideoTabLayout = Utils.findRequiredViewAsType(source, R.id.video_tabLayout, "field 'mVideoTabLayout'", PagerSlidingTabStrip.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainVideoFragment target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoViewpager = null;
        target.mSearch = null;
        target.mLoginStatus = null;
        target.mLoading = null;
        target.mVideoTabLayout = null;
    }
}
