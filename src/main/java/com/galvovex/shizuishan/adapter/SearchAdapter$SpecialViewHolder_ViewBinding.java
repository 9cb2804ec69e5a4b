/*
 * Connects the title and image of a SpecialViewHolder to the row's news_title and news_image
 * views, and disconnects them in unbind, which can run only once.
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

public class SearchAdapter$SpecialViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.SpecialViewHolder target;

  @UiThread
  public SearchAdapter$SpecialViewHolder_ViewBinding(SearchAdapter.SpecialViewHolder target,
      View source) {
    this.target = target;

    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    // The image must be an ImageView because the adapter loads into it through Glide.
    target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'mNewsImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.SpecialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a repeated call fail at the check above.
    this.target = null;

    target.mNewsTitle = null;
    target.mNewsImage = null;
  }
}
