/*
 * Binds ReporterFragment's WebView and refresh layout into its fields, throwing at bind time if
 * either id is absent or of the wrong class. unbind clears both and throws if called again.
 */
package com.galvovex.shizuishan.fragment.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReporterFragment_ViewBinding implements Unbinder {
  private ReporterFragment target;

  @UiThread
  public ReporterFragment_ViewBinding(ReporterFragment target, View source) {
    this.target = target;

    // The description string only appears in the exception message when the lookup fails.
    target.reporterWebView = Utils.findRequiredViewAsType(source, R.id.reporter_webView, "field 'reporterWebView'", WebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReporterFragment target = this.target;
    // The stored target doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reporterWebView = null;
    target.refreshLayout = null;
  }
}
