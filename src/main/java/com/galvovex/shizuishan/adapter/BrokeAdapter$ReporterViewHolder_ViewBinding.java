package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

/**
 * Assigns the holder's four text views from the row layout; each id must exist and be a TextView.
 */
public class BrokeAdapter$ReporterViewHolder_ViewBinding implements Unbinder {
  private BrokeAdapter.ReporterViewHolder target;

  @UiThread
  public BrokeAdapter$ReporterViewHolder_ViewBinding(BrokeAdapter.ReporterViewHolder target,
      View source) {
    this.target = target;

    target.reporterTitle = Utils.findRequiredViewAsType(source, R.id.reporter_title, "field 'reporterTitle'", TextView.class);
    target.reporterDate = Utils.findRequiredViewAsType(source, R.id.reporter_date, "field 'reporterDate'", TextView.class);
    target.reporterContent = Utils.findRequiredViewAsType(source, R.id.reporter_content, "field 'reporterContent'", TextView.class);
    target.reporterType = Utils.findRequiredViewAsType(source, R.id.reporter_type, "field 'reporterType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokeAdapter.ReporterViewHolder target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.reporterTitle = null;
    target.reporterDate = null;
    target.reporterContent = null;
    target.reporterType = null;
  }
}
