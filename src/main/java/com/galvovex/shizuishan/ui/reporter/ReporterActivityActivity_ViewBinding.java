/*
 * Binds ReporterActivityActivity's status view, WebView and loading layout by id when the activity
 * calls ButterKnife.bind, and clears those fields on unbind.
 */
package com.galvovex.shizuishan.ui.reporter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.weavey.loading.lib.LoadingLayout;

public class ReporterActivityActivity_ViewBinding implements Unbinder {
  private ReporterActivityActivity target;

  @UiThread
  public ReporterActivityActivity_ViewBinding(ReporterActivityActivity target) {
    // Searches the whole window, through its decor view, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReporterActivityActivity_ViewBinding(ReporterActivityActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing, and the typed lookups also throw if the
    // view has the wrong class.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.reporterActivityWebView = Utils.findRequiredViewAsType(source, R.id.reporter_activity_webView, "field 'reporterActivityWebView'", WebView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReporterActivityActivity target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.reporterActivityWebView = null;
    target.mLoading = null;
  }
}
