/*
 * Implements ButterKnife's Unbinder for SettleAboutActivity. The constructor looks up the status
 * view, WebView and LoadingLayout by id and assigns them to the activity's fields, and unbind sets
 * those fields back to null.
 */
package com.galvovex.shizuishan.ui.settle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.weavey.loading.lib.LoadingLayout;

public class SettleAboutActivity_ViewBinding implements Unbinder {
    private SettleAboutActivity target;

    @UiThread
    public SettleAboutActivity_ViewBinding(SettleAboutActivity target) {
        // The one-argument form searches the window's decor view, so it only finds the views after
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettleAboutActivity_ViewBinding(SettleAboutActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or has the wrong type; the description
        // string names the field in that error.
        target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
        target.settleAboutWebView = Utils.findRequiredViewAsType(source, R.id.settle_about_webView, "field 'settleAboutWebView'", WebView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettleAboutActivity target = this.target;
        // unbind works only once, because the first call clears target and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.settleAboutWebView = null;
        target.mLoading = null;
    }
}
