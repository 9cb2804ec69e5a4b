/*
 * Looks up each view from the source root by id and stores it in the activity's package-visible
 * fields. It then attaches a listener to menu_back that passes the clicked view on. unbind()
 * reverses these steps in the same order, using target itself to mark whether the binding is still
 * live.
 */
package com.galvovex.shizuishan.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

/**
 * Binds SpecialDetailsActivity's seven views and the menu_back click to onViewClicked(View); unbind()
 * clears them and may run only once.
 */
public class SpecialDetailsActivity_ViewBinding implements Unbinder {
  private SpecialDetailsActivity target;

  private View menuBackView;

  @UiThread
  public SpecialDetailsActivity_ViewBinding(SpecialDetailsActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialDetailsActivity_ViewBinding(final SpecialDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, and fails with the quoted name if the
    // id is missing or the type differs.
    target.mSpecialRecyclerView = Utils.findRequiredViewAsType(source, R.id.special_recyclerView, "field 'mSpecialRecyclerView'", RecyclerView.class);
    target.mSpecialScrollView = Utils.findRequiredViewAsType(source, R.id.special_scrollView, "field 'mSpecialScrollView'", ScrollView.class);
    target.mSpecialHeadImage = Utils.findRequiredViewAsType(source, R.id.special_headImage, "field 'mSpecialHeadImage'", ImageView.class);
    target.mSpecialContent = Utils.findRequiredViewAsType(source, R.id.special_content, "field 'mSpecialContent'", TextView.class);
    target.mSpecialRead = Utils.findRequiredViewAsType(source, R.id.special_read, "field 'mSpecialRead'", TextView.class);
    target.mSpecialLine = Utils.findRequiredView(source, R.id.special_line, "field 'mSpecialLine'");
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    View view;
    view = Utils.findRequiredView(source, R.id.menu_back, "method 'onViewClicked'");
    menuBackView = view;
    // The debouncing listener collapses rapid repeat taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialDetailsActivity target = this.target;
    // target is nulled first, so a second unbind() throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpecialRecyclerView = null;
    target.mSpecialScrollView = null;
    target.mSpecialHeadImage = null;
    target.mSpecialContent = null;
    target.mSpecialRead = null;
    target.mSpecialLine = null;
    target.mStatusView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    menuBackView.setOnClickListener(null);
    menuBackView = null;
  }
}
