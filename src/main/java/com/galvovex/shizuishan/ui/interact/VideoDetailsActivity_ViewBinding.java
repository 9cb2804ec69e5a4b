/*
 * Binds VideoDetailsActivity's status bar placeholder view and routes taps on its return button to
 * onViewClicked; unbind removes that listener and nulls the stored views, and may run only once.
 */
package com.galvovex.shizuishan.ui.interact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  private View viewIvReturn;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the return button is the only bound click
        // target.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
  }
}
