/*
 * Binds DraftPostFragment's view fields to its inflated layout and releases them. The constructor
 * finds each view by id in source and assigns it, cast to the declared type, to the target. If an
 * id is absent or its type is wrong, Utils.findRequiredViewAsType throws and the message names the
 * field. unbind clears the target reference and every bound field, after which the fragment's
 * views are null.
 */
package com.galvovex.shizuishan.fragment.draft;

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

public class DraftPostFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value means the bindings are already gone.
   */
  private DraftPostFragment target;

  @UiThread
  public DraftPostFragment_ViewBinding(DraftPostFragment target, View source) {
    this.target = target;

    target.mDraftRecyclerView = Utils.findRequiredViewAsType(source, R.id.draft_recyclerView, "field 'mDraftRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mEmptyReloadBtn = Utils.findRequiredViewAsType(source, R.id.empty_reload_btn, "field 'mEmptyReloadBtn'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftPostFragment target = this.target;
    // Guards against unbinding twice: the second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDraftRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoading = null;
    target.mEmptyReloadBtn = null;
    target.mEmptyLayout = null;
  }
}
