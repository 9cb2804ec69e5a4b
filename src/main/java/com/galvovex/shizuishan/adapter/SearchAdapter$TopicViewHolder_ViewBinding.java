/*
 * Assigns the title and three image views of a TopicViewHolder from the item view by id, and sets
 * them to null in unbind. The adapter loads the item's three image paths into topic_one, topic_two
 * and topic_three.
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

public class SearchAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.TopicViewHolder target;

  @UiThread
  public SearchAdapter$TopicViewHolder_ViewBinding(SearchAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    // Lookups stop at the first id that is missing or is not an ImageView, and throw an exception
    // that names the field.
    target.mTopicOne = Utils.findRequiredViewAsType(source, R.id.topic_one, "field 'mTopicOne'", ImageView.class);
    target.mTopicTwo = Utils.findRequiredViewAsType(source, R.id.topic_two, "field 'mTopicTwo'", ImageView.class);
    target.mTopicThree = Utils.findRequiredViewAsType(source, R.id.topic_three, "field 'mTopicThree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after target itself has been set to null.
    SearchAdapter.TopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsTitle = null;
    target.mTopicOne = null;
    target.mTopicTwo = null;
    target.mTopicThree = null;
  }
}
