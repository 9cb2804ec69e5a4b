/*
 * Finds the six views of the broke list screen and stores them in the activity's fields: the
 * status spacer, loading overlay, refresh container, list, empty-state panel and its reload
 * button. unbind clears those fields again. No click listeners are set here, so unbind only nulls
 * fields. Each lookup throws with the field's name if the id is missing or the view has the wrong
 * type.
 */
package com.galvovex.shizuishan.ui.person;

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

public class BrokeActivity_ViewBinding implements Unbinder {
  private BrokeActivity target;

  @UiThread
  public BrokeActivity_ViewBinding(BrokeActivity target) {
    // With no explicit root, the activity's decor view is searched; after setContentView it holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrokeActivity_ViewBinding(BrokeActivity target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.brokeRecyclerView = Utils.findRequiredViewAsType(source, R.id.broke_recyclerView, "field 'brokeRecyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.emptyReloadBtn = Utils.findRequiredViewAsType(source, R.id.empty_reload_btn, "field 'emptyReloadBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokeActivity target = this.target;
    // Guards against a second unbind, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.loading = null;
    target.refreshLayout = null;
    target.brokeRecyclerView = null;
    target.emptyLayout = null;
    target.emptyReloadBtn = null;
  }
}
