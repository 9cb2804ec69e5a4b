/*
 * Binds the seven child views of one comment row into a FontsViewHolder and clears them again. The
 * constructor looks up each view by id inside the row's root view and stores it in the holder's
 * fields. unbind() sets those fields back to null, and it can run only once per binding.
 */
package com.galvovex.shizuishan.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class MyCommentActivity$MyCommentAdapter$FontsViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). After that it is null, and a second unbind() sees
   * this and throws.
   */
  private MyCommentActivity.MyCommentAdapter.FontsViewHolder target;

  @UiThread
  public MyCommentActivity$MyCommentAdapter$FontsViewHolder_ViewBinding(MyCommentActivity.MyCommentAdapter.FontsViewHolder target,
      View source) {
    // Butter Knife's findRequiredViewAsType throws if an id is missing from the row layout or has
    // a different view class. A layout change that drops or retypes one of these ids fails here,
    // when the holder is created.
    this.target = target;

    target.mLevelImage = Utils.findRequiredViewAsType(source, R.id.level_image, "field 'mLevelImage'", ImageView.class);
    target.mLevelTitle = Utils.findRequiredViewAsType(source, R.id.level_title, "field 'mLevelTitle'", TextView.class);
    target.mLevelContent = Utils.findRequiredViewAsType(source, R.id.level_content, "field 'mLevelContent'", TextView.class);
    target.mLevelTime = Utils.findRequiredViewAsType(source, R.id.level_time, "field 'mLevelTime'", TextView.class);
    target.mLevelLayout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'mLevelLayout'", RelativeLayout.class);
    target.mLevelReport = Utils.findRequiredViewAsType(source, R.id.level_report, "field 'mLevelReport'", ImageView.class);
    target.mAddLevel = Utils.findRequiredViewAsType(source, R.id.add_level, "field 'mAddLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentActivity.MyCommentAdapter.FontsViewHolder target = this.target;
    // Copying the field to a local and nulling it first makes unbind() one-shot: the next call
    // finds null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevelImage = null;
    target.mLevelTitle = null;
    target.mLevelContent = null;
    target.mLevelTime = null;
    target.mLevelLayout = null;
    target.mLevelReport = null;
    target.mAddLevel = null;
  }
}
