/*
 * Fills MyAttentionFragment's web view, loading layout and refresh layout from an inflated view,
 * and in unbind drops those references and forgets the fragment; unbinding twice throws an
 * IllegalStateException.
 */
package com.galvovex.shizuishan.fragment.settle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class MyAttentionFragment_ViewBinding implements Unbinder {
  private MyAttentionFragment target;

  @UiThread
  public MyAttentionFragment_ViewBinding(MyAttentionFragment target, View source) {
    this.target = target;

    // The three ids must be present with these view types or the lookup throws, naming the field
    // in its message.
    target.myAttentionWebView = Utils.findRequiredViewAsType(source, R.id.my_attention_webView, "field 'myAttentionWebView'", WebView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the null check above.
    this.target = null;

    target.myAttentionWebView = null;
    target.mLoading = null;
    target.refreshLayout = null;
  }
}
