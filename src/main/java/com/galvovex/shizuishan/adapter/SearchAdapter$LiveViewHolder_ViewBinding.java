/*
 * Assigns the live image, title and status views found in the row to a LiveViewHolder and clears
 * them in unbind. Unbind may run once; a second call throws IllegalStateException.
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

public class SearchAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind, and is null afterwards.
   */
  private SearchAdapter.LiveViewHolder target;

  @UiThread
  public SearchAdapter$LiveViewHolder_ViewBinding(SearchAdapter.LiveViewHolder target, View source) {
    this.target = target;

    target.mNewsLiveImage = Utils.findRequiredViewAsType(source, R.id.news_live_image, "field 'mNewsLiveImage'", ImageView.class);
    target.mNewsLiveTitle = Utils.findRequiredViewAsType(source, R.id.news_live_title, "field 'mNewsLiveTitle'", TextView.class);
    // The status view must be a TextView because the adapter sets both its text and a compound
    // drawable on it.
    target.mNewsLiveStatus = Utils.findRequiredViewAsType(source, R.id.news_live_status, "field 'mNewsLiveStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.LiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsLiveImage = null;
    target.mNewsLiveTitle = null;
    target.mNewsLiveStatus = null;
  }
}
