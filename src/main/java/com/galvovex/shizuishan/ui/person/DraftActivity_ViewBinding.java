/*
 * Assigns DraftActivity's four view fields from its layout and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so setContentView must have run
 * first.
 */
package com.galvovex.shizuishan.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.weavey.loading.lib.LoadingLayout;

public class DraftActivity_ViewBinding implements Unbinder {
  private DraftActivity target;

  @UiThread
  public DraftActivity_ViewBinding(DraftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftActivity_ViewBinding(DraftActivity target, View source) {
    this.target = target;

    // statusView is looked up by id alone, while the other three lookups also check the widget
    // type.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.draftTab = Utils.findRequiredViewAsType(source, R.id.draft_tab, "field 'draftTab'", TabLayout.class);
    target.draftViewPager = Utils.findRequiredViewAsType(source, R.id.draft_viewPager, "field 'draftViewPager'", ViewPager.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftActivity target = this.target;
    // A repeated unbind throws because the target was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.statusView = null;
    target.draftTab = null;
    target.draftViewPager = null;
    target.loading = null;
  }
}
