/*
 * Looks up four views in PostFragment's inflated layout and writes them into its fields, three of
 * them checked against a concrete type. unbind nulls the same fields and throws if it runs a
 * second time.
 */
package com.galvovex.shizuishan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PostFragment_ViewBinding implements Unbinder {
  private PostFragment target;

  @UiThread
  public PostFragment_ViewBinding(PostFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the stated class, so the layout
    // must contain all four.
    target.postWebView = Utils.findRequiredViewAsType(source, R.id.post_webView, "field 'postWebView'", WebView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Kept as a plain View, so any widget type may carry this id.
    target.mLoginStatus = Utils.findRequiredView(source, R.id.login_status, "field 'mLoginStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postWebView = null;
    target.mLoading = null;
    target.mRefreshLayout = null;
    target.mLoginStatus = null;
  }
}
