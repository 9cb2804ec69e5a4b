/*
 * Binds each view field of a comment list row holder to its view in the row layout, and later
 * releases them. The constructor looks up every id in the given source view with ButterKnife's
 * Utils.findRequiredViewAsType, which throws an exception naming the field when a view is absent
 * or of another type. unbind reverses this by setting the same fields to null, and it may be
 * called only once per binding.
 */
package com.galvovex.shizuishan.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

/**
 * An instance is created when the holder's constructor calls ButterKnife.bind with the row view,
 * and unbind later acts on that same instance.
 */
public class ImageCommentActivity$CommentAdapter$FontsViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound, or null once unbind has run; a repeated unbind is detected this way.
   */
  private ImageCommentActivity.CommentAdapter.FontsViewHolder target;

  @UiThread
  public ImageCommentActivity$CommentAdapter$FontsViewHolder_ViewBinding(ImageCommentActivity.CommentAdapter.FontsViewHolder target, View source) {
    // Kept so unbind can clear this same holder's fields later.
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // text is used only in the exception message when the view is missing.
    target.mCommentImage = Utils.findRequiredViewAsType(source, R.id.comment_image, "field 'mCommentImage'", ImageView.class);
    target.mCommentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'mCommentTitle'", TextView.class);
    target.mCommentReport = Utils.findRequiredViewAsType(source, R.id.comment_report, "field 'mCommentReport'", ImageView.class);
    target.mAddComment = Utils.findRequiredViewAsType(source, R.id.add_comment, "field 'mAddComment'", ImageView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentLayout'", RelativeLayout.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContent'", TextView.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", TextView.class);
    target.mOneComment = Utils.findRequiredViewAsType(source, R.id.one_comment, "field 'mOneComment'", LinearLayout.class);
    target.mCommentTwoImage = Utils.findRequiredViewAsType(source, R.id.comment_two_image, "field 'mCommentTwoImage'", ImageView.class);
    target.mCommentTwoTitle = Utils.findRequiredViewAsType(source, R.id.comment_two_title, "field 'mCommentTwoTitle'", TextView.class);
    target.mCommentTwoReport = Utils.findRequiredViewAsType(source, R.id.comment_two_report, "field 'mCommentTwoReport'", ImageView.class);
    target.mAddTwoComment = Utils.findRequiredViewAsType(source, R.id.add_two_comment, "field 'mAddTwoComment'", ImageView.class);
    target.mCommentTwoContent = Utils.findRequiredViewAsType(source, R.id.comment_two_content, "field 'mCommentTwoContent'", TextView.class);
    target.mCommentTwoTime = Utils.findRequiredViewAsType(source, R.id.comment_two_time, "field 'mCommentTwoTime'", TextView.class);
    target.mTwoComment = Utils.findRequiredViewAsType(source, R.id.two_comment, "field 'mTwoComment'", RelativeLayout.class);
    target.mCommentThreeImage = Utils.findRequiredViewAsType(source, R.id.comment_three_image, "field 'mCommentThreeImage'", ImageView.class);
    target.mCommentThreeTitle = Utils.findRequiredViewAsType(source, R.id.comment_three_title, "field 'mCommentThreeTitle'", TextView.class);
    target.mCommentThreeReport = Utils.findRequiredViewAsType(source, R.id.comment_three_report, "field 'mCommentThreeReport'", ImageView.class);
    target.mAddThreeComment = Utils.findRequiredViewAsType(source, R.id.add_three_comment, "field 'mAddThreeComment'", ImageView.class);
    target.mCommentThreeContent = Utils.findRequiredViewAsType(source, R.id.comment_three_content, "field 'mCommentThreeContent'", TextView.class);
    target.mCommentThreeTime = Utils.findRequiredViewAsType(source, R.id.comment_three_time, "field 'mCommentThreeTime'", TextView.class);
    // The adapter hides mThreeComment and mMoreComment depending on the reply count, so these ids
    // must exist in the row layout even when a row has no replies.
    target.mThreeComment = Utils.findRequiredViewAsType(source, R.id.three_comment, "field 'mThreeComment'", RelativeLayout.class);
    // mOpenMoreComment is the view whose click opens the full reply thread.
    target.mOpenMoreComment = Utils.findRequiredViewAsType(source, R.id.open_more_comment, "field 'mOpenMoreComment'", TextView.class);
    target.mMoreComment = Utils.findRequiredViewAsType(source, R.id.more_comment, "field 'mMoreComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be nulled before the holder's fields are cleared.
    ImageCommentActivity.CommentAdapter.FontsViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the holder no longer keeps the row's views reachable.
    target.mCommentImage = null;
    target.mCommentTitle = null;
    target.mCommentReport = null;
    target.mAddComment = null;
    target.mCommentLayout = null;
    target.mCommentContent = null;
    target.mCommentTime = null;
    target.mOneComment = null;
    target.mCommentTwoImage = null;
    target.mCommentTwoTitle = null;
    target.mCommentTwoReport = null;
    target.mAddTwoComment = null;
    target.mCommentTwoContent = null;
    target.mCommentTwoTime = null;
    target.mTwoComment = null;
    target.mCommentThreeImage = null;
    target.mCommentThreeTitle = null;
    target.mCommentThreeReport = null;
    target.mAddThreeComment = null;
    target.mCommentThreeContent = null;
    target.mCommentThreeTime = null;
    target.mThreeComment = null;
    target.mOpenMoreComment = null;
    target.mMoreComment = null;
  }
}
