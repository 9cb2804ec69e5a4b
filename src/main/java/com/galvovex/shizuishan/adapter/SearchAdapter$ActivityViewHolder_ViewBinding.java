/*
 * Fills the title, image and status fields of an ActivityViewHolder with views found by id in its
 * item view, and clears them again in unbind. The constructor must run before the holder reads
 * those fields, and unbind works once per instance.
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

public class SearchAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null so that a second call can be detected.
   */
  private SearchAdapter.ActivityViewHolder target;

  @UiThread
  public SearchAdapter$ActivityViewHolder_ViewBinding(SearchAdapter.ActivityViewHolder target,
      View source) {
    this.target = target;

    // If source has no view with this id, or the view is not a TextView, the call throws, and the
    // quoted string names the field in the message.
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mActivityImage = Utils.findRequiredViewAsType(source, R.id.activity_image, "field 'mActivityImage'", ImageView.class);
    target.mActivityStatus = Utils.findRequiredViewAsType(source, R.id.activity_status, "field 'mActivityStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ActivityViewHolder target = this.target;
    // A repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsTitle = null;
    target.mActivityImage = null;
    target.mActivityStatus = null;
  }
}
