/*
 * Binds the my-organization screen. The organization tab strip and pager go into tabServer and
 * viewPagerServer, the status_view spacer into loginStatus, and the loading overlay into loading.
 * menu_right is the only click target, and its taps call an onViewClicked that takes no arguments.
 * unbind clears the four fields and detaches that listener, and it throws if it runs twice.
 */
package com.galvovex.shizuishan.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.weavey.loading.lib.LoadingLayout;

public class MyOrganizationActivity_ViewBinding implements Unbinder {
  private MyOrganizationActivity target;

  private View viewMenuRight;

  @UiThread
  public MyOrganizationActivity_ViewBinding(MyOrganizationActivity target) {
    // With no explicit root, the activity's decor view is searched; after setContentView it holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrganizationActivity_ViewBinding(final MyOrganizationActivity target, View source) {
    this.target = target;

    View view;
    target.tabServer = Utils.findRequiredViewAsType(source, R.id.organization_tab, "field 'tabServer'", TabLayout.class);
    target.viewPagerServer = Utils.findRequiredViewAsType(source, R.id.organization_viewPager, "field 'viewPagerServer'", ViewPager.class);
    // status_view is stored in the field loginStatus. The id, not the field name, decides which
    // view is found.
    target.loginStatus = Utils.findRequiredView(source, R.id.status_view, "field 'loginStatus'");
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_right, "method 'onViewClicked'");
    viewMenuRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, because menu_right is the only view wired to this handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrganizationActivity target = this.target;
    // Throws on a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabServer = null;
    target.viewPagerServer = null;
    target.loginStatus = null;
    target.loading = null;

    viewMenuRight.setOnClickListener(null);
    viewMenuRight = null;
  }
}
