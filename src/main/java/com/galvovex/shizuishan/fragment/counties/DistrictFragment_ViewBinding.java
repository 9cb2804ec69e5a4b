/*
 * Fills the five view fields of DistrictFragment by looking up their ids in the given root view,
 * and clears them again on unbind. Each lookup is required and checked against the field's type,
 * so a missing or mismatched view fails at bind time rather than later.
 */
package com.galvovex.shizuishan.fragment.counties;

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

public class DistrictFragment_ViewBinding implements Unbinder {
  private DistrictFragment target;

  @UiThread
  public DistrictFragment_ViewBinding(DistrictFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // has another type.
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mEmptyReloadBtn = Utils.findRequiredViewAsType(source, R.id.empty_reload_btn, "field 'mEmptyReloadBtn'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictFragment target = this.target;
    // A binding can be cleared only once, and a second unbind throws; target is nulled first so
    // this object no longer references the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendRecyclerView = null;
    target.refreshLayout = null;
    target.mLoading = null;
    target.mEmptyReloadBtn = null;
    target.mEmptyLayout = null;
  }
}
