/*
 * Binds the five views of a FontViewHolder row by id from the inflated item view (image, title,
 * source, time and read count), and sets them to null in unbind. Lookups run in field order, so
 * the first missing or wrongly typed id stops the constructor with an exception naming that field.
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

public class SearchAdapter$FontViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.FontViewHolder target;

  @UiThread
  public SearchAdapter$FontViewHolder_ViewBinding(SearchAdapter.FontViewHolder target, View source) {
    this.target = target;

    target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'mNewsImage'", ImageView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mNewsSource = Utils.findRequiredViewAsType(source, R.id.news_source, "field 'mNewsSource'", TextView.class);
    target.mNewsTime = Utils.findRequiredViewAsType(source, R.id.news_time, "field 'mNewsTime'", TextView.class);
    target.mNewsRead = Utils.findRequiredViewAsType(source, R.id.news_read, "field 'mNewsRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.FontViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind fails the check above with
    // IllegalStateException.
    this.target = null;

    target.mNewsImage = null;
    target.mNewsTitle = null;
    target.mNewsSource = null;
    target.mNewsTime = null;
    target.mNewsRead = null;
  }
}
