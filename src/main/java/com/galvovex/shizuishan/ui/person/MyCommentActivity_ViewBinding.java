/*
 * Binds the comment screen's RecyclerView and status-bar view into the activity's fields and
 * clears them again. The one-argument constructor searches the window's decor view; the
 * two-argument one searches the view it is given. unbind() nulls both fields and can run only
 * once.
 */
package com.galvovex.shizuishan.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target) {
    // Uses the window's whole decor view as the search root, so views anywhere in the activity's
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView. The status
    // view is only required to exist.
    target.mMyCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.myComment_recyclerView, "field 'mMyCommentRecyclerView'", RecyclerView.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyCommentRecyclerView = null;
    target.mStatusView = null;
  }
}
