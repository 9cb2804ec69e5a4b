/*
 * Writes five views from RecommendFragment's inflated layout into its fields, each checked for
 * presence and class, so a layout mismatch fails during binding rather than at first use. unbind
 * reverses this and refuses to run twice.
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

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
    // The loading layout comes from recommend_loading, a different id from the loading id used by
    // the other fragments here.
    target.mRecommendLoading = Utils.findRequiredViewAsType(source, R.id.recommend_loading, "field 'mRecommendLoading'", LoadingLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mEmptyReloadBtn = Utils.findRequiredViewAsType(source, R.id.empty_reload_btn, "field 'mEmptyReloadBtn'", TextView.class);
    // The fragment's fields must not be private, since the binding assigns them directly.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendRecyclerView = null;
    target.mRecommendLoading = null;
    target.mEmptyLayout = null;
    target.mEmptyReloadBtn = null;
    target.mRefreshLayout = null;
  }
}
