/*
 * Binds and unbinds the mTopicImageTime field of a TopicImageAdapter.TopicImageViewHolder. The
 * constructor finds the topic_image_time view inside the given item view and stores it, throwing
 * if that view is missing or is not an ImageView. unbind clears both the field and the held
 * target, so a second call throws IllegalStateException.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class TopicImageAdapter$TopicImageViewHolder_ViewBinding implements Unbinder {
  private TopicImageAdapter.TopicImageViewHolder target;

  @UiThread
  public TopicImageAdapter$TopicImageViewHolder_ViewBinding(
      TopicImageAdapter.TopicImageViewHolder target, View source) {
    this.target = target;

    target.mTopicImageTime = Utils.findRequiredViewAsType(source, R.id.topic_image_time, "field 'mTopicImageTime'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicImageAdapter.TopicImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicImageTime = null;
  }
}
