/*
 * Binds the six view fields of PostActivity's CollectionViewHolder to views found by id in an item
 * view, and sets them back to null on unbind; the ButterKnife.bind(this, itemView) call in the
 * holder's constructor is what creates this binding.
 */
package com.galvovex.shizuishan.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class PostActivity$PostAdapter$CollectionViewHolder_ViewBinding implements Unbinder {
  private PostActivity.PostAdapter.CollectionViewHolder target;

  @UiThread
  public PostActivity$PostAdapter$CollectionViewHolder_ViewBinding(
      PostActivity.PostAdapter.CollectionViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; the quoted field name
    // appears only in the error Butter Knife raises when a required view is missing, so the item
    // layout must contain all six ids.
    target.mPostItemTitle = Utils.findRequiredViewAsType(source, R.id.post_item_title, "field 'mPostItemTitle'", TextView.class);
    target.mPostItemTime = Utils.findRequiredViewAsType(source, R.id.post_item_time, "field 'mPostItemTime'", TextView.class);
    target.mPostItemLayout = Utils.findRequiredViewAsType(source, R.id.post_item_layout, "field 'mPostItemLayout'", LinearLayout.class);
    target.mPostItemContent = Utils.findRequiredViewAsType(source, R.id.post_item_content, "field 'mPostItemContent'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
    target.mPostItemState = Utils.findRequiredViewAsType(source, R.id.post_item_state, "field 'mPostItemState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostActivity.PostAdapter.CollectionViewHolder target = this.target;
    // Clearing the target reference lets unbind succeed only once; a second call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPostItemTitle = null;
    target.mPostItemTime = null;
    target.mPostItemLayout = null;
    target.mPostItemContent = null;
    target.mBtnDelete = null;
    target.mPostItemState = null;
  }
}
