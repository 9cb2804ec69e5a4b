/*
 * Connects a SpecialViewHolder to its row view. The constructor finds the title and image views by
 * id and fills the holder, and unbind() nulls both. It runs from ButterKnife.bind in the holder's
 * constructor.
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

public class NewsAdapter$SpecialViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.SpecialViewHolder target;

  @UiThread
  public NewsAdapter$SpecialViewHolder_ViewBinding(NewsAdapter.SpecialViewHolder target,
      View source) {
    this.target = target;

    // Uses the same news_title and news_image ids as the font and more rows, but looks them up in
    // the special layout.
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'mNewsImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.SpecialViewHolder target = this.target;
    // After the first unbind() target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsTitle = null;
    target.mNewsImage = null;
  }
}
