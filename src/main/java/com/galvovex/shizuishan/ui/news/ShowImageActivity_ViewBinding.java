/*
 * Binds a ShowImageActivity's status view to its field and sends clicks on the back and download
 * views to onViewClicked(View), which receives the tapped view so it can tell them apart. Neither
 * clickable view is a field of the activity, so both are kept here for unbind. unbind clears the
 * status field and both listeners, once.
 */
package com.galvovex.shizuishan.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  /**
   * Held only so unbind can remove the listener; the activity never sees this view.
   */
  private View viewPhotosBack;

  private View viewPhotosDownload;

  @UiThread
  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
    this.target = target;

    View view;
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    view = Utils.findRequiredView(source, R.id.photos_back, "method 'onViewClicked'");
    viewPhotosBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Taps in quick succession are debounced, so a double tap starts only one action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photos_download, "method 'onViewClicked'");
    viewPhotosDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;

    viewPhotosBack.setOnClickListener(null);
    viewPhotosBack = null;
    viewPhotosDownload.setOnClickListener(null);
    viewPhotosDownload = null;
  }
}
