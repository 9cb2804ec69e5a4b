/*
 * Wires TopicDetailsActivity to its layout through Butter Knife and assigns ten views to activity
 * fields. Five clickable views (collection, comment pen, comment, share and back) all forward
 * their clicks to the single onViewClicked(View), which can tell them apart by the view passed in.
 * Each clickable view is also held here so unbind() can remove its listener after nulling the
 * fields.
 */
package com.galvovex.shizuishan.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.view.DrawableTextView;
import com.weavey.loading.lib.LoadingLayout;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  private TopicDetailsActivity target;

  /**
   * These five references exist only for unbind(). Apart from the collection view, the clickable
   * views have no field on the activity.
   */
  private View topicCollectionView;

  private View commentPenView;

  private View topicCommentView;

  private View topicShareView;

  private View menuBackView;

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    // Delegates with the decor view as root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
    this.target = target;

    target.mCommentNumber = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'mCommentNumber'", TextView.class);
    target.mTopicCenterLayout = Utils.findRequiredViewAsType(source, R.id.topic_center_layout, "field 'mTopicCenterLayout'", LinearLayout.class);
    target.mTopicTime = Utils.findRequiredViewAsType(source, R.id.topic_time, "field 'mTopicTime'", TextView.class);
    target.mTopicPerson = Utils.findRequiredViewAsType(source, R.id.topic_person, "field 'mTopicPerson'", TextView.class);
    target.mTopicContent = Utils.findRequiredViewAsType(source, R.id.topic_content, "field 'mTopicContent'", TextView.class);
    target.mTopicImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_image_recyclerView, "field 'mTopicImageRecyclerView'", RecyclerView.class);
    // The description names both the field and the method, so if the topic_collection id is
    // missing, the error mentions each.
    View view=Utils.findRequiredView(source,R.id.topic_collection,"field 'mTopicCollection' and method 'onViewClicked'");
    // castView checks the view already found against DrawableTextView and throws
    // IllegalStateException if it has another type.
    target.mTopicCollection = Utils.castView(view, R.id.topic_collection, "field 'mTopicCollection'", DrawableTextView.class);
    topicCollectionView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'mTopicTitle'", TextView.class);
    target.mSpecialScrollView = Utils.findRequiredViewAsType(source, R.id.special_scrollView, "field 'mSpecialScrollView'", NestedScrollView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    // The local view variable is reused for each click-only lookup, so each result must be stored
    // in its own field before the variable is reassigned.
    view=Utils.findRequiredView(source,R.id.comment_pen,"method 'onViewClicked'");
    commentPenView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view=Utils.findRequiredView(source,R.id.topic_comment,"method 'onViewClicked'");
    topicCommentView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view=Utils.findRequiredView(source,R.id.topic_share,"method 'onViewClicked'");
    topicShareView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button is bound the same way, so the activity handles clicks on menu_back inside
    // onViewClicked(View) as well.
    view=Utils.findRequiredView(source,R.id.menu_back,"method 'onViewClicked'");
    menuBackView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    TopicDetailsActivity target=this.target;
    if(target==null){
      // Reached when unbind() runs twice, because the first call set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target=null;

    target.mCommentNumber=null;
    target.mTopicCenterLayout=null;
    target.mTopicTime=null;
    target.mTopicPerson=null;
    target.mTopicContent=null;
    target.mTopicImageRecyclerView=null;
    target.mTopicCollection=null;
    target.mTopicTitle=null;
    target.mSpecialScrollView=null;
    target.mLoading=null;

    // Every stored clickable view is detached and forgotten, so none keeps the activity reachable
    // through its listener.
    topicCollectionView.setOnClickListener(null);
    topicCollectionView=null;
    commentPenView.setOnClickListener(null);
    commentPenView=null;
    topicCommentView.setOnClickListener(null);
    topicCommentView=null;
    topicShareView.setOnClickListener(null);
    topicShareView=null;
    menuBackView.setOnClickListener(null);
    menuBackView=null;
  }
}
