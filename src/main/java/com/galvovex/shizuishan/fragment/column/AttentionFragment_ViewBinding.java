/*
 * Fills AttentionFragment's five @BindView fields by looking up their ids under the given view,
 * and nulls them again in unbind. Utils.findRequiredViewAsType fails when a view is missing or has
 * the wrong type. The binding keeps its target so that a second unbind can be detected.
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

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  /**
   * Each id is looked up under source, so source must be a view that contains all five ids, such
   * as the inflated fragment root.
   */
  @UiThread public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecommendLoading = Utils.findRequiredViewAsType(source, R.id.recommend_loading, "field 'mRecommendLoading'", LoadingLayout.class);
    target.mEmptyReloadBtn = Utils.findRequiredViewAsType(source, R.id.empty_reload_btn, "field 'mEmptyReloadBtn'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
  }

  @Override @CallSuper public void unbind() {
    AttentionFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendRecyclerView = null;
    target.mRefreshLayout = null;
    target.mRecommendLoading = null;
    target.mEmptyReloadBtn = null;
    target.mEmptyLayout = null;
  }
}
