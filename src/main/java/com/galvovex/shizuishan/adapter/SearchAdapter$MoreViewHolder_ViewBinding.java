/*
 * Binds six views of a MoreViewHolder from the item view by id: the title, three images, source
 * and read count. All six are set to null in unbind. Lookups follow field order, so an error names
 * the first missing id, and after unbind the holder keeps no reference to the row's views.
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

public class SearchAdapter$MoreViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.MoreViewHolder target;

  @UiThread
  public SearchAdapter$MoreViewHolder_ViewBinding(SearchAdapter.MoreViewHolder target,
      View source) {
    this.target = target;

    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    // The three image ids one_image, two_image and three_image each receive one of the item's
    // three image paths in onBindViewHolder.
    target.mOneImage = Utils.findRequiredViewAsType(source, R.id.one_image, "field 'mOneImage'", ImageView.class);
    target.mTwoImage = Utils.findRequiredViewAsType(source, R.id.two_image, "field 'mTwoImage'", ImageView.class);
    target.mThreeImage = Utils.findRequiredViewAsType(source, R.id.three_image, "field 'mThreeImage'", ImageView.class);
    target.mNewsSource = Utils.findRequiredViewAsType(source, R.id.news_source, "field 'mNewsSource'", TextView.class);
    target.mNewsRead = Utils.findRequiredViewAsType(source, R.id.news_read, "field 'mNewsRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.MoreViewHolder target = this.target;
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
