/*
 * Binds the five views of one comment row, including a CircleImageView avatar and the
 * RelativeLayout around the row, into a MyCommentAdapter.FontsViewHolder. unbind later nulls those
 * fields and works once per binding.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.view.CircleImageView;

public class MyCommentAdapter$FontsViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null reference marks the binding as already cleared.
   */
  private MyCommentAdapter.FontsViewHolder target;

  @UiThread
  public MyCommentAdapter$FontsViewHolder_ViewBinding(MyCommentAdapter.FontsViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an exception naming mLevelImage if level_image is missing or is not a
    // CircleImageView.
    target.mLevelImage = Utils.findRequiredViewAsType(source, R.id.level_image, "field 'mLevelImage'", CircleImageView.class);
    target.mLevelTitle = Utils.findRequiredViewAsType(source, R.id.level_title, "field 'mLevelTitle'", TextView.class);
    target.mLevelContent = Utils.findRequiredViewAsType(source, R.id.level_content, "field 'mLevelContent'", TextView.class);
    target.mLevelTime = Utils.findRequiredViewAsType(source, R.id.level_time, "field 'mLevelTime'", TextView.class);
    target.mLevelLayout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'mLevelLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentAdapter.FontsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind trips the check above.
    this.target = null;

    target.mLevelImage = null;
    target.mLevelTitle = null;
    target.mLevelContent = null;
    target.mLevelTime = null;
    target.mLevelLayout = null;
  }
}
