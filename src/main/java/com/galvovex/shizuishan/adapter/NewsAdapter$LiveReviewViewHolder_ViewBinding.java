/*
 * Connects a LiveReviewViewHolder to its row view. The constructor finds the live image, title and
 * status views and assigns them to the holder, and unbind() sets them back to null.
 * LiveViewHolder's binding uses the same three ids, because the adapter inflates one layout for
 * both row types.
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

public class NewsAdapter$LiveReviewViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.LiveReviewViewHolder target;

  @UiThread
  public NewsAdapter$LiveReviewViewHolder_ViewBinding(NewsAdapter.LiveReviewViewHolder target,
      View source) {
    this.target = target;

    // Finds the three views by id and cast-checks each one; if the shared live layout lacks one of
    // them, this throws.
    target.mNewsLiveImage = Utils.findRequiredViewAsType(source, R.id.news_live_image, "field 'mNewsLiveImage'", ImageView.class);
    target.mNewsLiveTitle = Utils.findRequiredViewAsType(source, R.id.news_live_title, "field 'mNewsLiveTitle'", TextView.class);
    target.mNewsLiveStatus = Utils.findRequiredViewAsType(source, R.id.news_live_status, "field 'mNewsLiveStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.LiveReviewViewHolder target = this.target;
    // Clearing target first means that any further unbind() call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsLiveImage = null;
    target.mNewsLiveTitle = null;
    target.mNewsLiveStatus = null;
  }
}
