/*
 * Fills SettleFragment's view fields from the inflated layout and wires the search icon's click to
 * onViewClicked; unbind clears both again.
 */
package com.galvovex.shizuishan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.view.CustomRadioButton;

public class SettleFragment_ViewBinding implements Unbinder {
  private SettleFragment target;

  /**
   * Holds the search view so that unbind can remove its click listener.
   */
  private View view2131296948;

  @UiThread
  public SettleFragment_ViewBinding(final SettleFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all five views.
    target.mSettleAll = Utils.findRequiredViewAsType(source, R.id.settle_all, "field 'mSettleAll'", CustomRadioButton.class);
    target.mSettleMy = Utils.findRequiredViewAsType(source, R.id.settle_my, "field 'mSettleMy'", CustomRadioButton.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", ImageView.class);
    view2131296948 = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener, whose doClick calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
    target.mLoginStatus = Utils.findRequiredView(source, R.id.login_status, "field 'mLoginStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettleAll = null;
    target.mSettleMy = null;
    target.mSearch = null;
    target.mFrame = null;
    target.mLoginStatus = null;

    // Detaching the listener drops the listener's reference to the fragment.
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
  }
}
