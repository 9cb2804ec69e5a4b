/*
 * Generated binding for BannerAdapter.SpecialViewHolder. The constructor finds the title and image
 * views in the item view and assigns them to the holder's fields. unbind() clears both fields and
 * drops the target, so the holder's views can be released.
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

/**
 * 专题ViewHolder的视图绑定
 */
public class BannerAdapter$SpecialViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in. unbind() sets it to null, and that null is how a second unbind() call
   * is detected.
   */
  private BannerAdapter.SpecialViewHolder target;

  @UiThread
  public BannerAdapter$SpecialViewHolder_ViewBinding(BannerAdapter.SpecialViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is missing from source or the
    // view is not of the requested type.
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'mNewsImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerAdapter.SpecialViewHolder target = this.target;
    // A second unbind() throws here instead of quietly clearing a holder that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsTitle = null;
    target.mNewsImage = null;
  }
}
