/*
 * Connects a TradeViewHolder to its row view. The constructor finds the title and message text
 * views by id, and unbind() clears them. This row has no image, so only TextView lookups are done.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class NewsAdapter$TradeViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.TradeViewHolder target;

  @UiThread
  public NewsAdapter$TradeViewHolder_ViewBinding(NewsAdapter.TradeViewHolder target, View source) {
    this.target = target;

    // Throws during construction if either id is missing or is not a TextView.
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mNewsMessage = Utils.findRequiredViewAsType(source, R.id.news_message, "field 'mNewsMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.TradeViewHolder target = this.target;
    // A second unbind() call is rejected because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsTitle = null;
    target.mNewsMessage = null;
  }
}
