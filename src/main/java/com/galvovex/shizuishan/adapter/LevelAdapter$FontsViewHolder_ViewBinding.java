/*
 * Connects a LevelAdapter.FontsViewHolder to the five views of one comment row and later releases
 * them. The constructor looks each view up by id inside the row's root view and stores it in the
 * matching holder field. unbind nulls those same fields so the holder stops referencing the views,
 * and it may run only once per binding.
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

public class LevelAdapter$FontsViewHolder_ViewBinding implements Unbinder {
  private LevelAdapter.FontsViewHolder target;

  @UiThread
  public LevelAdapter$FontsViewHolder_ViewBinding(LevelAdapter.FontsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent from the row or the
    // view found is not of the given class.
    target.mLevelImage = Utils.findRequiredViewAsType(source, R.id.level_image, "field 'mLevelImage'", CircleImageView.class);
    target.mLevelTitle = Utils.findRequiredViewAsType(source, R.id.level_title, "field 'mLevelTitle'", TextView.class);
    target.mLevelContent = Utils.findRequiredViewAsType(source, R.id.level_content, "field 'mLevelContent'", TextView.class);
    target.mLevelTime = Utils.findRequiredViewAsType(source, R.id.level_time, "field 'mLevelTime'", TextView.class);
    target.mLevelLayout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'mLevelLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelAdapter.FontsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevelImage = null;
    target.mLevelTitle = null;
    target.mLevelContent = null;
    target.mLevelTime = null;
    target.mLevelLayout = null;
  }
}
