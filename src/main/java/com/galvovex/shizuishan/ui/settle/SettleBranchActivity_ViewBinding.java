/*
 * Implements ButterKnife's Unbinder for SettleBranchActivity. The constructor finds the status
 * view, WebView and LoadingLayout by id and writes them into the activity's fields, and unbind
 * sets those fields back to null.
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

public class SettleBranchActivity_ViewBinding implements Unbinder {
    private SettleBranchActivity target;

    @UiThread
    public SettleBranchActivity_ViewBinding(SettleBranchActivity target) {
        // Searches the window's decor view, so this must run after setContentView or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettleBranchActivity_ViewBinding(SettleBranchActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message.
        target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
        target.settleBranchWebView = Utils.findRequiredViewAsType(source, R.id.settle_branch_webView, "field 'settleBranchWebView'", WebView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettleBranchActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.settleBranchWebView = null;
        target.mLoading = null;
    }
}
