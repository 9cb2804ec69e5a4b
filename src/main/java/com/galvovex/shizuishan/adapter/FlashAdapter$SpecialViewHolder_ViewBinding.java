/*
 * Binds a SpecialViewHolder's title TextView and image ImageView from its item view when it is
 * constructed, failing if either id is missing or has the wrong type. unbind() nulls both fields
 * and the target reference.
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

public class FlashAdapter$SpecialViewHolder_ViewBinding implements Unbinder {
  private FlashAdapter.SpecialViewHolder target;

  @UiThread
  public FlashAdapter$SpecialViewHolder_ViewBinding(FlashAdapter.SpecialViewHolder target,
      View source) {
    this.target = target;

    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'mNewsImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashAdapter.SpecialViewHolder target = this.target;
    // Clearing target first means a second unbind() call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsTitle = null;
    target.mNewsImage = null;
  }
}
