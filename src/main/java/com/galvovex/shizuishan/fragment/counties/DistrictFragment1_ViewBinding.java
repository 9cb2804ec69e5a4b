/*
 * Fills the five view fields of DistrictFragment1 from a root view. The constructor looks each
 * view up by id and type and assigns it to the fragment, and unbind sets those fields back to
 * null. Each instance can be unbound once; a second call throws IllegalStateException.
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

public class DistrictFragment1_ViewBinding implements Unbinder {
  private DistrictFragment1 target;

  @UiThread
  public DistrictFragment1_ViewBinding(DistrictFragment1 target, View source) {
    this.target = target;

    // If a view is missing or has another type, findRequiredViewAsType throws, and the quoted
    // field name appears in the message.
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mEmptyReloadBtn = Utils.findRequiredViewAsType(source, R.id.empty_reload_btn, "field 'mEmptyReloadBtn'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictFragment1 target = this.target;
    // target is cleared before the fields, so this check catches any second unbind on the same
    // binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendRecyclerView = null;
    target.refreshLayout = null;
    target.mLoading = null;
    target.mEmptyReloadBtn = null;
    target.mEmptyLayout = null;
  }
}
