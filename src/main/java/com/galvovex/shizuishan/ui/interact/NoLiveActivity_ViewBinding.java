/*
 * Connects NoLiveActivity's annotated fields and its toolbar back handler to the inflated layout:
 * the constructor looks up each view by id and assigns it into the activity, and unbind reverses
 * that by clearing the fields and the click listener. A lookup throws IllegalStateException if a
 * required view is absent or of the wrong type, so the layout ids and field types must stay in
 * step.
 */
package com.galvovex.shizuishan.ui.interact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class NoLiveActivity_ViewBinding implements Unbinder {
  private NoLiveActivity target;

  /**
   * Kept only so unbind can detach the listener from the menu_back view.
   */
  private View view2131296670;

  @UiThread
  public NoLiveActivity_ViewBinding(NoLiveActivity target) {
    // With no root given, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoLiveActivity_ViewBinding(final NoLiveActivity target, View source) {
    this.target = target;

    View view;
    target.mLiveHeraldImage = Utils.findRequiredViewAsType(source, R.id.live_herald_image, "field 'mLiveHeraldImage'", ImageView.class);
    target.mLiveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'mLiveTitle'", TextView.class);
    target.mLiveHeraldInfo = Utils.findRequiredViewAsType(source, R.id.live_herald_info, "field 'mLiveHeraldInfo'", TextView.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    view = Utils.findRequiredView(source, R.id.menu_back, "method 'onViewClicked'");
    view2131296670 = view;
    // The debouncing listener drops further taps until the main thread runs the re-enable step it
    // posts, so a quick double tap reaches onViewClicked once.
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
    NoLiveActivity target = this.target;
    // A second unbind throws instead of silently doing nothing; target is nulled first so that
    // call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveHeraldImage = null;
    target.mLiveTitle = null;
    target.mLiveHeraldInfo = null;
    target.mStatusView = null;

    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
