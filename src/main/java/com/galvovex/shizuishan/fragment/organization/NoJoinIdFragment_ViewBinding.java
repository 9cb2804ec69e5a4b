/*
 * Copies the fragment's five views out of an inflated layout into its fields, and later clears
 * them. The constructor looks up each id under source and casts it to the field's type. unbind may
 * run once per binding, because a second call finds target null and throws.
 */
package com.galvovex.shizuishan.fragment.organization;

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

public class NoJoinIdFragment_ViewBinding implements Unbinder {
  private NoJoinIdFragment target;

  @UiThread
  public NoJoinIdFragment_ViewBinding(NoJoinIdFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class; the quoted
    // string names the field in that error.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mEmptyReloadBtn = Utils.findRequiredViewAsType(source, R.id.empty_reload_btn, "field 'mEmptyReloadBtn'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.noJoinRecyclerView = Utils.findRequiredViewAsType(source, R.id.noJoin_recyclerView, "field 'noJoinRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoJoinIdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without keeping those views
    // reachable.
    target.mLoading = null;
    target.mEmptyReloadBtn = null;
    target.mEmptyLayout = null;
    target.noJoinRecyclerView = null;
    target.refreshLayout = null;
  }
}
