/*
 * Binds an ImageCommentActivity's loading layout, status view, comment list and refresh layout
 * from a source view, and sends clicks on the add-comment view to onViewClicked. That view has
 * only a listener and no activity field, so it is the one view kept in a field here. unbind nulls
 * the activity fields and detaches that listener.
 */
package com.galvovex.shizuishan.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ImageCommentActivity_ViewBinding implements Unbinder {
  private ImageCommentActivity target;

  /**
   * Not exposed to the activity; stored only so unbind can detach the listener, which captures the
   * activity.
   */
  private View viewAddComment;

  @UiThread
  public ImageCommentActivity_ViewBinding(ImageCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageCommentActivity_ViewBinding(final ImageCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.mImageCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_comment_recyclerView, "field 'mImageCommentRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_comment, "method 'onViewClicked'");
    viewAddComment = view;
    // The debouncing listener turns a fast double tap into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageCommentActivity target = this.target;
    // A second unbind lands here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mStatusView = null;
    target.mImageCommentRecyclerView = null;
    target.mRefreshLayout = null;

    viewAddComment.setOnClickListener(null);
    viewAddComment = null;
  }
}
