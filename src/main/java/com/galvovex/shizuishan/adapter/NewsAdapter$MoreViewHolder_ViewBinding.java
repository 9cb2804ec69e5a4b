/*
 * Connects a MoreViewHolder to its row view. The constructor finds the title, three image slots,
 * source and read count by id and casts them into the holder's fields, and unbind() nulls all six.
 * The adapter sets only the title and the three images, but all six ids must still exist in the
 * layout. ButterKnife.bind creates the instance from the holder's constructor.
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

public class NewsAdapter$MoreViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.MoreViewHolder target;

  @UiThread
  public NewsAdapter$MoreViewHolder_ViewBinding(NewsAdapter.MoreViewHolder target, View source) {
    this.target = target;

    // Views are looked up in the order listed; the first id that is missing or of the wrong type
    // stops construction with an exception.
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mOneImage = Utils.findRequiredViewAsType(source, R.id.one_image, "field 'mOneImage'", ImageView.class);
    target.mTwoImage = Utils.findRequiredViewAsType(source, R.id.two_image, "field 'mTwoImage'", ImageView.class);
    target.mThreeImage = Utils.findRequiredViewAsType(source, R.id.three_image, "field 'mThreeImage'", ImageView.class);
    target.mNewsSource = Utils.findRequiredViewAsType(source, R.id.news_source, "field 'mNewsSource'", TextView.class);
    target.mNewsRead = Utils.findRequiredViewAsType(source, R.id.news_read, "field 'mNewsRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.MoreViewHolder target = this.target;
    // target is copied to a local and the field is nulled, so the guard above rejects a second
    // unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsTitle = null;
    target.mOneImage = null;
    target.mTwoImage = null;
    target.mThreeImage = null;
    target.mNewsSource = null;
    target.mNewsRead = null;
  }
}
