/*
 * Connects a FontViewHolder to its row view. The constructor finds five views by id (image, title,
 * source, time and read count) and casts each to the type of its field. unbind() later nulls every
 * field, so the holder stops referring to them. The instance is created when the holder's
 * constructor calls ButterKnife.bind.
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

public class NewsAdapter$FontViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.FontViewHolder target;

  @UiThread
  public NewsAdapter$FontViewHolder_ViewBinding(NewsAdapter.FontViewHolder target, View source) {
    this.target = target;

    // The layout must contain all five ids: any missing or mistyped view throws during
    // construction, so the holder never ends up half filled.
    target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'mNewsImage'", ImageView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mNewsSource = Utils.findRequiredViewAsType(source, R.id.news_source, "field 'mNewsSource'", TextView.class);
    target.mNewsTime = Utils.findRequiredViewAsType(source, R.id.news_time, "field 'mNewsTime'", TextView.class);
    target.mNewsRead = Utils.findRequiredViewAsType(source, R.id.news_read, "field 'mNewsRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.FontViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind() throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsImage = null;
    target.mNewsTitle = null;
    target.mNewsSource = null;
    target.mNewsTime = null;
    target.mNewsRead = null;
  }
}
