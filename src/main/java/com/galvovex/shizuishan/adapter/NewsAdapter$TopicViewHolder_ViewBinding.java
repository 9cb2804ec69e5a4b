/*
 * Connects a TopicViewHolder to its row view. The constructor finds the title text and three image
 * views (topic_one, topic_two, topic_three) and stores them in the holder, and unbind() clears
 * them. The adapter loads one picture into each of the three image views.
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

public class NewsAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.TopicViewHolder target;

  @UiThread
  public NewsAdapter$TopicViewHolder_ViewBinding(NewsAdapter.TopicViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the topic layout lacks the id or holds another view type,
    // naming the field.
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mTopicOne = Utils.findRequiredViewAsType(source, R.id.topic_one, "field 'mTopicOne'", ImageView.class);
    target.mTopicTwo = Utils.findRequiredViewAsType(source, R.id.topic_two, "field 'mTopicTwo'", ImageView.class);
    target.mTopicThree = Utils.findRequiredViewAsType(source, R.id.topic_three, "field 'mTopicThree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.TopicViewHolder target = this.target;
    // This guard means unbind() works only once; the field is cleared right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsTitle = null;
    target.mTopicOne = null;
    target.mTopicTwo = null;
    target.mTopicThree = null;
  }
}
