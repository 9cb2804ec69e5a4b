/*
 * Fills the six fields of the three-image row holder from its row view: a title, three ImageViews,
 * a poster line and a time. Unbind nulls them all so the holder lets go of the views.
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

public class BusinessAdapter$LifeMoreViewHolder_ViewBinding implements Unbinder {
  private BusinessAdapter.LifeMoreViewHolder target;

  @UiThread
  public BusinessAdapter$LifeMoreViewHolder_ViewBinding(BusinessAdapter.LifeMoreViewHolder target,
      View source) {
    this.target = target;

    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    // The three image lookups use separate ids. The adapter loads the first, second and third
    // image names into them in that order.
    target.mOneImage = Utils.findRequiredViewAsType(source, R.id.one_image, "field 'mOneImage'", ImageView.class);
    target.mTwoImage = Utils.findRequiredViewAsType(source, R.id.two_image, "field 'mTwoImage'", ImageView.class);
    target.mThreeImage = Utils.findRequiredViewAsType(source, R.id.three_image, "field 'mThreeImage'", ImageView.class);
    target.mMoreAddPost = Utils.findRequiredViewAsType(source, R.id.more_add_post, "field 'mMoreAddPost'", TextView.class);
    target.mCircleMoreTime = Utils.findRequiredViewAsType(source, R.id.circle_more_time, "field 'mCircleMoreTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessAdapter.LifeMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields means unbind can run only once; a repeat throws.
    this.target = null;

    target.mNewsTitle = null;
    target.mOneImage = null;
    target.mTwoImage = null;
    target.mThreeImage = null;
    target.mMoreAddPost = null;
    target.mCircleMoreTime = null;
  }
}
