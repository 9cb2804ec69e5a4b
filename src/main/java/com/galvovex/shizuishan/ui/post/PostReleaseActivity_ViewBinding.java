/*
 * Binds the activity's status view, WebView and loading layout by id when ButterKnife.bind(this)
 * runs after setContentView, and clears those fields on unbind.
 */
package com.galvovex.shizuishan.ui.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.weavey.loading.lib.LoadingLayout;

public class PostReleaseActivity_ViewBinding implements Unbinder {
  private PostReleaseActivity target;

  @UiThread
  public PostReleaseActivity_ViewBinding(PostReleaseActivity target) {
    // Searches the whole window, through its decor view, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostReleaseActivity_ViewBinding(PostReleaseActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing, and the typed lookups also throw if the
    // view has the wrong class.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.postReleaseWebView = Utils.findRequiredViewAsType(source, R.id.post_release_webView, "field 'postReleaseWebView'", WebView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostReleaseActivity target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.postReleaseWebView = null;
    target.mLoading = null;
  }
}
