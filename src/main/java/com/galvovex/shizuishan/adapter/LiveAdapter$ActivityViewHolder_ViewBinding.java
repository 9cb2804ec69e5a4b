/*
 * Connects a LiveAdapter.ActivityViewHolder to the title, banner image and status views of one
 * live-list row, then releases them. The constructor finds each view by id in the row, throwing
 * with the field name if one is missing or of another type. unbind nulls the three fields and
 * throws if called a second time.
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

public class LiveAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  private LiveAdapter.ActivityViewHolder target;

  @UiThread
  public LiveAdapter$ActivityViewHolder_ViewBinding(LiveAdapter.ActivityViewHolder target,
      View source) {
    this.target = target;

    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mActivityImage = Utils.findRequiredViewAsType(source, R.id.activity_image, "field 'mActivityImage'", ImageView.class);
    target.mActivityStatus = Utils.findRequiredViewAsType(source, R.id.activity_status, "field 'mActivityStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAdapter.ActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call fail.
    this.target = null;

    target.mNewsTitle = null;
    target.mActivityImage = null;
    target.mActivityStatus = null;
  }
}
