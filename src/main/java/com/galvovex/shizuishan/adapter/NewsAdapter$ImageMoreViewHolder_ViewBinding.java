/*
 * Connects an ImageMoreViewHolder to its row view. The constructor takes the title, image and
 * news_read views from the inflated view and stores them in the holder, and unbind() releases
 * them. It is reached through ButterKnife.bind in the holder's constructor.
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

public class NewsAdapter$ImageMoreViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.ImageMoreViewHolder target;

  @UiThread
  public NewsAdapter$ImageMoreViewHolder_ViewBinding(NewsAdapter.ImageMoreViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the string
    // names the field in that error.
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'mNewsImage'", ImageView.class);
    target.mNewsRead = Utils.findRequiredViewAsType(source, R.id.news_read, "field 'mNewsRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ImageMoreViewHolder target = this.target;
    // A second call finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsTitle = null;
    target.mNewsImage = null;
    target.mNewsRead = null;
  }
}
