/*
 * Fills the image, title, poster and time fields of the single-image row holder from its row view,
 * and nulls them again on unbind.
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

public class BusinessAdapter$LifeImageViewHolder_ViewBinding implements Unbinder {
  private BusinessAdapter.LifeImageViewHolder target;

  @UiThread
  public BusinessAdapter$LifeImageViewHolder_ViewBinding(BusinessAdapter.LifeImageViewHolder target,
      View source) {
    this.target = target;

    // The image must be an ImageView and the other three must be TextViews; a missing id or a
    // mismatched type makes the lookup throw.
    target.mCircleImage = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'mCircleImage'", ImageView.class);
    target.mCircleName = Utils.findRequiredViewAsType(source, R.id.circle_name, "field 'mCircleName'", TextView.class);
    target.mFontAddPost = Utils.findRequiredViewAsType(source, R.id.font_add_post, "field 'mFontAddPost'", TextView.class);
    target.mCircleFontTime = Utils.findRequiredViewAsType(source, R.id.circle_font_time, "field 'mCircleFontTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessAdapter.LifeImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the null check and throws.
    this.target = null;

    target.mCircleImage = null;
    target.mCircleName = null;
    target.mFontAddPost = null;
    target.mCircleFontTime = null;
  }
}
