/*
 * Binds the draft row holder's three text fields to their views by id. unbind nulls those fields
 * and the holder reference, so a binding can be cleared only once.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class DraftAdapter$DraftViewHolder_ViewBinding implements Unbinder {
  private DraftAdapter.DraftViewHolder target;

  @UiThread
  public DraftAdapter$DraftViewHolder_ViewBinding(DraftAdapter.DraftViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView, and the
    // message names the field.
    target.draftTitle = Utils.findRequiredViewAsType(source, R.id.draft_title, "field 'draftTitle'", TextView.class);
    target.draftDate = Utils.findRequiredViewAsType(source, R.id.draft_date, "field 'draftDate'", TextView.class);
    target.draftContent = Utils.findRequiredViewAsType(source, R.id.draft_content, "field 'draftContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftAdapter.DraftViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draftTitle = null;
    target.draftDate = null;
    target.draftContent = null;
  }
}
