/*
 * Wires the six views of a NewVideoViewHolder: the title, cover image, source avatar, source name,
 * date, and the layout that holds the source line. Unbind clears all six. The layout is looked up
 * as a LinearLayout, so the row's XML must declare that id with that class or construction throws.
 * Because target is set to null first, a second unbind throws IllegalStateException.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class SearchAdapter$NewVideoViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.NewVideoViewHolder target;

  @UiThread
  public SearchAdapter$NewVideoViewHolder_ViewBinding(SearchAdapter.NewVideoViewHolder target,
      View source) {
    this.target = target;

    target.mNewsVideoTitle = Utils.findRequiredViewAsType(source, R.id.news_video_title, "field 'mNewsVideoTitle'", TextView.class);
    target.mNewsVideoImage = Utils.findRequiredViewAsType(source, R.id.news_video_image, "field 'mNewsVideoImage'", ImageView.class);
    // The adapter shows or hides the avatar and the source name depending on whether the item has
    // a source.
    target.mNewsVideoSubjectImage = Utils.findRequiredViewAsType(source, R.id.news_video_subject_image, "field 'mNewsVideoSubjectImage'", ImageView.class);
    target.mNewsVideoSubjectTitle = Utils.findRequiredViewAsType(source, R.id.news_video_subject_title, "field 'mNewsVideoSubjectTitle'", TextView.class);
    target.mNewsVideoSubjectDate = Utils.findRequiredViewAsType(source, R.id.news_video_subject_date, "field 'mNewsVideoSubjectDate'", TextView.class);
    // This is the one lookup here that uses LinearLayout; the others are TextView or ImageView.
    target.mNewsVideoSubjectLayout = Utils.findRequiredViewAsType(source, R.id.news_video_subject_layout, "field 'mNewsVideoSubjectLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.NewVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsVideoTitle = null;
    target.mNewsVideoImage = null;
    target.mNewsVideoSubjectImage = null;
    target.mNewsVideoSubjectTitle = null;
    target.mNewsVideoSubjectDate = null;
    target.mNewsVideoSubjectLayout = null;
  }
}
