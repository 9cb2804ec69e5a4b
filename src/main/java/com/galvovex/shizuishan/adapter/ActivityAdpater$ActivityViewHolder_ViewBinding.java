/*
 * Connects an activity row's title, banner image and status views to the holder's fields, and
 * clears them again. The constructor finds each view by id in the row view and throws if one is
 * absent or of another type. unbind nulls the fields and the stored holder, so it may run only
 * once per binding.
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

public class ActivityAdpater$ActivityViewHolder_ViewBinding implements Unbinder {
  private ActivityAdpater.ActivityViewHolder target;

  @UiThread
  public ActivityAdpater$ActivityViewHolder_ViewBinding(ActivityAdpater.ActivityViewHolder target,
      View source) {
    this.target = target;

    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mActivityImage = Utils.findRequiredViewAsType(source, R.id.activity_image, "field 'mActivityImage'", ImageView.class);
    target.mActivityStatus = Utils.findRequiredViewAsType(source, R.id.activity_status, "field 'mActivityStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAdpater.ActivityViewHolder target = this.target;
    // A null holder means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsTitle = null;
    target.mActivityImage = null;
    target.mActivityStatus = null;
  }
}
