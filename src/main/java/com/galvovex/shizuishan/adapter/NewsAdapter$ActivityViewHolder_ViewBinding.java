/*
 * Connects an ActivityViewHolder to its row view. The constructor looks up the title text,
 * activity image and status text by id and stores them in the holder's fields, and unbind() clears
 * them again. ButterKnife.bind(this, itemView) in the holder's constructor reaches this class.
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

public class NewsAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.ActivityViewHolder target;

  @UiThread
  public NewsAdapter$ActivityViewHolder_ViewBinding(NewsAdapter.ActivityViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has the wrong view
    // type, and names the field in the message.
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mActivityImage = Utils.findRequiredViewAsType(source, R.id.activity_image, "field 'mActivityImage'", ImageView.class);
    target.mActivityStatus = Utils.findRequiredViewAsType(source, R.id.activity_status, "field 'mActivityStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ActivityViewHolder target = this.target;
    // This check makes a second unbind() fail, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsTitle = null;
    target.mActivityImage = null;
    target.mActivityStatus = null;
  }
}
