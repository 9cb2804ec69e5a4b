/*
 * Looks up five views in BannerFragment's inflated layout and writes each into the fragment's
 * field, checked against its class. unbind nulls the same five fields and throws if the binding
 * was already cleared.
 */
package com.galvovex.shizuishan.fragment.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class BannerFragment_ViewBinding implements Unbinder {
  private BannerFragment target;

  @UiThread
  public BannerFragment_ViewBinding(BannerFragment target, View source) {
    this.target = target;

    target.mBannerRecyclerView = Utils.findRequiredViewAsType(source, R.id.banner_recyclerView, "field 'mBannerRecyclerView'", RecyclerView.class);
    // The loading layout uses the id banner_loading, so the layout must define that id rather than
    // a shared loading id.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.banner_loading, "field 'mLoading'", LoadingLayout.class);
    // The empty-state container and its reload button are bound as fields only. This binding
    // attaches no click listeners, so clicks do nothing unless the fragment wires them itself.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mEmptyReloadBtn = Utils.findRequiredViewAsType(source, R.id.empty_reload_btn, "field 'mEmptyReloadBtn'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerRecyclerView = null;
    target.mLoading = null;
    target.mEmptyLayout = null;
    target.mEmptyReloadBtn = null;
    target.refreshLayout = null;
  }
}
