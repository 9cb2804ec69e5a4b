/*
 * Connects an ImageViewHolder to its row view. The constructor fills the holder's image and title
 * fields from the new_image ids, and unbind() empties them. ButterKnife.bind in the holder's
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

public class NewsAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.ImageViewHolder target;

  @UiThread
  public NewsAdapter$ImageViewHolder_ViewBinding(NewsAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // These ids are not the news_title and news_image ids that most other rows use, so this row
    // needs its own layout.
    target.mNewImageImage = Utils.findRequiredViewAsType(source, R.id.new_image_image, "field 'mNewImageImage'", ImageView.class);
    target.mNewImageTitle = Utils.findRequiredViewAsType(source, R.id.new_image_title, "field 'mNewImageTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ImageViewHolder target = this.target;
    // This guard stops unbind() from running more than once on the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewImageImage = null;
    target.mNewImageTitle = null;
  }
}
