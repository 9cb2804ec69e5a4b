/*
 * Connects a LiveCommentAdapter.LiveViewHolder to the name and content text views of one live
 * comment row and releases them on unbind. Each view is found by id in the row and must exist as a
 * TextView. unbind nulls both fields and, because it clears target first, throws on a second call.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class LiveCommentAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  private LiveCommentAdapter.LiveViewHolder target;

  @UiThread
  public LiveCommentAdapter$LiveViewHolder_ViewBinding(LiveCommentAdapter.LiveViewHolder target,
      View source) {
    this.target = target;

    target.mLiveItemName = Utils.findRequiredViewAsType(source, R.id.live_item_name, "field 'mLiveItemName'", TextView.class);
    target.mLiveItemContent = Utils.findRequiredViewAsType(source, R.id.live_item_content, "field 'mLiveItemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCommentAdapter.LiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveItemName = null;
    target.mLiveItemContent = null;
  }
}
