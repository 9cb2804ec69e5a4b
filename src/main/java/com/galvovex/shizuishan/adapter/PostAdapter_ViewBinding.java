/*
 * Binds a PostAdapter's reply and collection text views to its fields from a source view, and
 * nulls them again on unbind.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class PostAdapter_ViewBinding implements Unbinder {
  private PostAdapter target;

  @UiThread
  public PostAdapter_ViewBinding(PostAdapter target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view found is not a TextView.
    target.mPostItemReply = Utils.findRequiredViewAsType(source, R.id.post_item_reply, "field 'mPostItemReply'", TextView.class);
    target.mPostItemCollection = Utils.findRequiredViewAsType(source, R.id.post_item_collection, "field 'mPostItemCollection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostAdapter target = this.target;
    // The target is cleared before the fields, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPostItemReply = null;
    target.mPostItemCollection = null;
  }
}
