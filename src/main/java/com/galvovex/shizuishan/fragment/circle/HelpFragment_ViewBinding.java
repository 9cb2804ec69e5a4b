/*
 * Fills the four view fields of HelpFragment from the inflated layout by id, and clears them
 * again. Each lookup uses findRequiredViewAsType, which throws when the id is absent or the view
 * is of another type. unbind nulls the fields and the stored target, so calling it a second time
 * throws IllegalStateException.
 */
package com.galvovex.shizuishan.fragment.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.weavey.loading.lib.LoadingLayout;

public class HelpFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; nulled by unbind, which is how a repeated unbind is detected.
   */
  private HelpFragment target;

  @UiThread
  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message if this view is missing or has the
    // wrong type.
    target.mBusinessRecyclerView = Utils.findRequiredViewAsType(source, R.id.business_recyclerView, "field 'mBusinessRecyclerView'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mEmptyReloadBtn = Utils.findRequiredViewAsType(source, R.id.empty_reload_btn, "field 'mEmptyReloadBtn'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBusinessRecyclerView = null;
    target.mLoading = null;
    target.mEmptyReloadBtn = null;
    target.mEmptyLayout = null;
  }
}
