/*
 * Binds the title and message text views of a TradeViewHolder from the row and clears them in
 * unbind. Both must be TextViews; this row has no image view.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class SearchAdapter$TradeViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.TradeViewHolder target;

  @UiThread
  public SearchAdapter$TradeViewHolder_ViewBinding(SearchAdapter.TradeViewHolder target,
      View source) {
    this.target = target;

    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mNewsMessage = Utils.findRequiredViewAsType(source, R.id.news_message, "field 'mNewsMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.TradeViewHolder target = this.target;
    // Throws when called again after a successful unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsTitle = null;
    target.mNewsMessage = null;
  }
}
