/*
 * Looks up the WebView of the single newspaper row and stores it in
 * NewsPaperAdapter.WebViewViewHolder; unbind nulls it again and works only once.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class NewsPaperAdapter$WebViewViewHolder_ViewBinding implements Unbinder {
  /**
   * A null reference after unbind marks the binding as cleared.
   */
  private NewsPaperAdapter.WebViewViewHolder target;

  @UiThread
  public NewsPaperAdapter$WebViewViewHolder_ViewBinding(NewsPaperAdapter.WebViewViewHolder target,
      View source) {
    this.target = target;

    target.mNewspaperWebView = Utils.findRequiredViewAsType(source, R.id.newspaper_WebView, "field 'mNewspaperWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPaperAdapter.WebViewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes a second unbind throw.
    this.target = null;

    target.mNewspaperWebView = null;
  }
}
