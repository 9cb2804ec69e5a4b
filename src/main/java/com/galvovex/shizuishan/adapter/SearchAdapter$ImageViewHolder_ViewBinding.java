/*
 * Connects the image and title of an ImageViewHolder to the views with ids new_image_image and
 * new_image_title inside the row, and disconnects them in unbind so the holder stops referencing
 * those views.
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

public class SearchAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ImageViewHolder target;

  @UiThread
  public SearchAdapter$ImageViewHolder_ViewBinding(SearchAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at construction, before any row is bound.
    target.mNewImageImage = Utils.findRequiredViewAsType(source, R.id.new_image_image, "field 'mNewImageImage'", ImageView.class);
    target.mNewImageTitle = Utils.findRequiredViewAsType(source, R.id.new_image_title, "field 'mNewImageTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields become null, so reading them after unbind throws NullPointerException.
    target.mNewImageImage = null;
    target.mNewImageTitle = null;
  }
}
