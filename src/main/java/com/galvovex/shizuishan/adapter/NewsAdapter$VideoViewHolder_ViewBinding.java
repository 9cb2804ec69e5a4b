/*
 * Connects a VideoViewHolder to its row view. The constructor fills the holder's video title and
 * image fields from the video ids, and unbind() drops them. ButterKnife.bind in the holder's
 * constructor creates it.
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

public class NewsAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.VideoViewHolder target;

  @UiThread
  public NewsAdapter$VideoViewHolder_ViewBinding(NewsAdapter.VideoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the video layout lacks the id or the view is of a different class.
    target.mNewsVideoTitle = Utils.findRequiredViewAsType(source, R.id.news_video_title, "field 'mNewsVideoTitle'", TextView.class);
    target.mNewsVideoImage = Utils.findRequiredViewAsType(source, R.id.news_video_image, "field 'mNewsVideoImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.VideoViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind() throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsVideoTitle = null;
    target.mNewsVideoImage = null;
  }
}
