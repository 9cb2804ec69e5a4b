/*
 * Fills the five view fields of a PostAdapter.CollectionViewHolder from one row view and can later
 * release them. The constructor does every lookup at once. unbind nulls the same fields and
 * refuses a second call.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class PostAdapter$CollectionViewHolder_ViewBinding implements Unbinder {
  private PostAdapter.CollectionViewHolder target;

  @UiThread
  public PostAdapter$CollectionViewHolder_ViewBinding(PostAdapter.CollectionViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or its view is not the given
    // class. The quoted field name goes into that error, so a layout change that drops or retypes
    // a view fails here on construction.
    target.mPostItemTitle = Utils.findRequiredViewAsType(source, R.id.post_item_title, "field 'mPostItemTitle'", TextView.class);
    target.mPostItemTime = Utils.findRequiredViewAsType(source, R.id.post_item_time, "field 'mPostItemTime'", TextView.class);
    target.mPostItemLayout = Utils.findRequiredViewAsType(source, R.id.post_item_layout, "field 'mPostItemLayout'", LinearLayout.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
    target.mPostItemState = Utils.findRequiredViewAsType(source, R.id.post_item_state, "field 'mPostItemState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostAdapter.CollectionViewHolder target = this.target;
    // target is cleared before the fields, so a later unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPostItemTitle = null;
    target.mPostItemTime = null;
    target.mPostItemLayout = null;
    target.mBtnDelete = null;
    target.mPostItemState = null;
  }
}
