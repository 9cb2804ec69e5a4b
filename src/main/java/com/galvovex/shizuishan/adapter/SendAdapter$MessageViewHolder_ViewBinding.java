/*
 * Finds the five views of a SendAdapter.MessageViewHolder (four TextViews and one ImageView) in
 * the row view and assigns them to the holder's fields; unbind clears them again. Any id that is
 * missing, or whose view has a different type, stops construction with an error naming the field.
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

public class SendAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private SendAdapter.MessageViewHolder target;

  @UiThread
  public SendAdapter$MessageViewHolder_ViewBinding(SendAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    target.mCommentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'mCommentTitle'", TextView.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", TextView.class);
    target.mMessageSendComment = Utils.findRequiredViewAsType(source, R.id.message_send_comment, "field 'mMessageSendComment'", TextView.class);
    target.mSendIcon = Utils.findRequiredViewAsType(source, R.id.send_item_icon, "field 'mSendIcon'", ImageView.class);
    target.mCommentReason = Utils.findRequiredViewAsType(source, R.id.comment_reason, "field 'mCommentReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendAdapter.MessageViewHolder target = this.target;
    // target is nulled before the fields, so any later unbind sees null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentTitle = null;
    target.mCommentTime = null;
    target.mMessageSendComment = null;
    target.mSendIcon = null;
    target.mCommentReason = null;
  }
}
