/*
 * Connects JoinIdFragment's five view fields to the inflated layout. The constructor finds each
 * view by id and assigns it as the declared type; unbind sets all five back to null and drops the
 * target.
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

public class JoinIdFragment_ViewBinding implements Unbinder {
  private JoinIdFragment target;

  @UiThread
  public JoinIdFragment_ViewBinding(JoinIdFragment target, View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another type throws, and the message
    // names the field.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mEmptyReloadBtn = Utils.findRequiredViewAsType(source, R.id.empty_reload_btn, "field 'mEmptyReloadBtn'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);

    target.joinIdRecyclerView = Utils.findRequiredViewAsType(source, R.id.joinId_recyclerView, "field 'joinIdRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinIdFragment target = this.target;
    // target is cleared right after this check, so a second unbind call fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mLoading = null;
    target.mEmptyReloadBtn = null;
    target.mEmptyLayout = null;


    target.joinIdRecyclerView = null;
    target.refreshLayout = null;

  }
}
