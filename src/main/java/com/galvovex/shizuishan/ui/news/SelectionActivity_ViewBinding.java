/*
 * Wires SelectionActivity's status and content views and routes menu_back clicks to its
 * no-argument onViewClicked(). unbind() undoes this once and throws on a second call.
 */
package com.galvovex.shizuishan.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class SelectionActivity_ViewBinding implements Unbinder {
  private SelectionActivity target;

  private View menuBackView;

  @UiThread
  public SelectionActivity_ViewBinding(SelectionActivity target) {
    // The single-argument form searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionActivity_ViewBinding(final SelectionActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field or method name if the id is absent from the
    // layout.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.menu_back, "method 'onViewClicked'");
    menuBackView = view;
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
    SelectionActivity target = this.target;
    // Because target is nulled before the fields are cleared, any repeat call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.contentView = null;

    // Detaching the listener drops its reference to the activity.
    menuBackView.setOnClickListener(null);
    menuBackView = null;
  }
}
