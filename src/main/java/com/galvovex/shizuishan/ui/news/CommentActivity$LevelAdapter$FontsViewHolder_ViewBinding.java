/*
 * Binds the seven view fields of a comment-row holder from its item view and clears them again;
 * the fields are set only after the constructor runs, and unbind may run only once.
 */
package com.galvovex.shizuishan.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class CommentActivity$LevelAdapter$FontsViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the bindings as cleared.
   */
  private CommentActivity.LevelAdapter.FontsViewHolder target;

  @UiThread
  public CommentActivity$LevelAdapter$FontsViewHolder_ViewBinding(
      CommentActivity.LevelAdapter.FontsViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given type; the quoted string names
    // the field in the failure message.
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
    CommentActivity.LevelAdapter.FontsViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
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
