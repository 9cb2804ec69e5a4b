/*
 * Finds the image, title and status views of a LiveReviewViewHolder by id and assigns them to its
 * fields; unbind sets them back to null. It uses the same three ids as the LiveViewHolder binding,
 * and the adapter inflates the same layout for both holders.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class SearchAdapter$LiveReviewViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.LiveReviewViewHolder target;

  @UiThread
  public SearchAdapter$LiveReviewViewHolder_ViewBinding(SearchAdapter.LiveReviewViewHolder target,
      View source) {
    this.target = target;

    target.mNewsLiveImage = Utils.findRequiredViewAsType(source, R.id.news_live_image, "field 'mNewsLiveImage'", ImageView.class);
    target.mNewsLiveTitle = Utils.findRequiredViewAsType(source, R.id.news_live_title, "field 'mNewsLiveTitle'", TextView.class);
    target.mNewsLiveStatus = Utils.findRequiredViewAsType(source, R.id.news_live_status, "field 'mNewsLiveStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.LiveReviewViewHolder target = this.target;
    // Guard against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsLiveImage = null;
    target.mNewsLiveTitle = null;
    target.mNewsLiveStatus = null;
  }
}
