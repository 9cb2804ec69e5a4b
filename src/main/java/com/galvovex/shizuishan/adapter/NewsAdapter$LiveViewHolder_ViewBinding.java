/*
 * Connects a LiveViewHolder to its row view. The constructor gets the live image, title and status
 * views by id and stores them in the holder's fields, and unbind() clears those fields. The
 * adapter fills the same three views differently for live and review rows.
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

public class NewsAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.LiveViewHolder target;

  @UiThread
  public NewsAdapter$LiveViewHolder_ViewBinding(NewsAdapter.LiveViewHolder target, View source) {
    this.target = target;

    // Each lookup either returns a view of the declared type or throws, naming the field in the
    // message.
    target.mNewsLiveImage = Utils.findRequiredViewAsType(source, R.id.news_live_image, "field 'mNewsLiveImage'", ImageView.class);
    target.mNewsLiveTitle = Utils.findRequiredViewAsType(source, R.id.news_live_title, "field 'mNewsLiveTitle'", TextView.class);
    target.mNewsLiveStatus = Utils.findRequiredViewAsType(source, R.id.news_live_status, "field 'mNewsLiveStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.LiveViewHolder target = this.target;
    // unbind() is a one-time call: once target is null, the next call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsLiveImage = null;
    target.mNewsLiveTitle = null;
    target.mNewsLiveStatus = null;
  }
}
