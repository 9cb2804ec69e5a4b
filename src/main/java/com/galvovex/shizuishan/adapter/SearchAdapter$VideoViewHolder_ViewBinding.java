/*
 * Binds the title and image views of a VideoViewHolder from its item view and clears them in
 * unbind, which throws if called twice.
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

public class SearchAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private SearchAdapter.VideoViewHolder target;

  @UiThread
  public SearchAdapter$VideoViewHolder_ViewBinding(SearchAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // These are the same ids as the first two lookups in the NewVideoViewHolder binding, so both
    // holders can read a row that contains these views.
    target.mNewsVideoTitle = Utils.findRequiredViewAsType(source, R.id.news_video_title, "field 'mNewsVideoTitle'", TextView.class);
    target.mNewsVideoImage = Utils.findRequiredViewAsType(source, R.id.news_video_image, "field 'mNewsVideoImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsVideoTitle = null;
    target.mNewsVideoImage = null;
  }
}
