/*
 * Binds SendFragment's annotated view fields to the views found in the inflated layout and clears
 * them again on unbind. The constructor fills all five fields from the source view, and unbind
 * sets them back to null. A binding can be unbound once.
 */
package com.galvovex.shizuishan.fragment.message;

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

public class SendFragment_ViewBinding implements Unbinder {
    private SendFragment target;

    /**
     * Each lookup fails with an exception naming the field if the ID is absent or the view has
     * another type.
     */
    @UiThread
    public SendFragment_ViewBinding(SendFragment target, View source) {
        this.target = target;

        target.mSendRecyclerView = Utils.findRequiredViewAsType(source, R.id.send_recyclerView, "field 'mSendRecyclerView'", RecyclerView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
        target.mEmptyReloadBtn = Utils.findRequiredViewAsType(source, R.id.empty_reload_btn, "field 'mEmptyReloadBtn'", TextView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * A second call throws because the target was already set to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        SendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so this binding no longer holds the fragment.
        this.target = null;

        target.mSendRecyclerView = null;
        target.mLoading = null;
        target.mEmptyReloadBtn = null;
        target.mEmptyLayout = null;
        target.refreshLayout = null;
    }
}
