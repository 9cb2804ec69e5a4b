/*
 * Fills the view fields of a BrokeViewHolder from one inflated row and clears them again on
 * unbind. The constructor looks up each id under the given source view through ButterKnife's
 * Utils, so the row layout must contain all six ids with the matching widget types. After unbind
 * the holder's fields are null and the binding no longer refers to the holder.
 */
package com.galvovex.shizuishan.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class BrokeActivity$BrokeAdapter$BrokeViewHolder_ViewBinding implements Unbinder {
  private BrokeActivity.BrokeAdapter.BrokeViewHolder target;

  @UiThread
  public BrokeActivity$BrokeAdapter$BrokeViewHolder_ViewBinding(
      BrokeActivity.BrokeAdapter.BrokeViewHolder target, View source) {
    this.target = target;

    target.reporterTitle = Utils.findRequiredViewAsType(source, R.id.reporter_title, "field 'reporterTitle'", TextView.class);
    target.reporterDate = Utils.findRequiredViewAsType(source, R.id.reporter_date, "field 'reporterDate'", TextView.class);
    target.reporterContent = Utils.findRequiredViewAsType(source, R.id.reporter_content, "field 'reporterContent'", TextView.class);
    target.reporterType = Utils.findRequiredViewAsType(source, R.id.reporter_type, "field 'reporterType'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
    target.mBrokeItemLayout = Utils.findRequiredViewAsType(source, R.id.broke_item_layout, "field 'mBrokeItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokeActivity.BrokeAdapter.BrokeViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding can be unbound
    // only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.reporterTitle = null;
    target.reporterDate = null;
    target.reporterContent = null;
    target.reporterType = null;
    target.mBtnDelete = null;
    target.mBrokeItemLayout = null;
  }
}
