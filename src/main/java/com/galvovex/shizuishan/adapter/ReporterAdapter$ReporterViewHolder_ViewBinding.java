/*
 * Looks up the four text views of a ReporterAdapter.ReporterViewHolder in the row view, stores
 * them in the holder's fields, and can later release them. Construction fails at the first id that
 * is absent or not a TextView, and the error names the field.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class ReporterAdapter$ReporterViewHolder_ViewBinding implements Unbinder {
  private ReporterAdapter.ReporterViewHolder target;

  @UiThread
  public ReporterAdapter$ReporterViewHolder_ViewBinding(ReporterAdapter.ReporterViewHolder target,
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
    ReporterAdapter.ReporterViewHolder target = this.target;
    // Guards against a second release: after the first unbind, target is null and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reporterTitle = null;
    target.reporterDate = null;
    target.reporterContent = null;
    target.reporterType = null;
  }
}
