/*
 * Binds the five views of one message row into a MessageAdapter.MessageViewHolder and later
 * releases them. The constructor looks up each view by id under the row's root view and stores it
 * in the holder; unbind nulls those fields and works once per binding.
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

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder until unbind; once it is null the binding is spent, which is how a
   * second unbind is detected.
   */
  private MessageAdapter.MessageViewHolder target;

  @UiThread
  public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // under source or the view is not of the given class.
    target.mMessageCommentImage = Utils.findRequiredViewAsType(source, R.id.message_comment_image, "field 'mMessageCommentImage'", ImageView.class);
    target.mCommentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'mCommentTitle'", TextView.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", TextView.class);
    target.mMessageSendComment = Utils.findRequiredViewAsType(source, R.id.message_send_comment, "field 'mMessageSendComment'", TextView.class);
    target.mMessageGetComment = Utils.findRequiredViewAsType(source, R.id.message_get_comment, "field 'mMessageGetComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.mMessageCommentImage = null;
    target.mCommentTitle = null;
    target.mCommentTime = null;
    target.mMessageSendComment = null;
    target.mMessageGetComment = null;
  }
}
