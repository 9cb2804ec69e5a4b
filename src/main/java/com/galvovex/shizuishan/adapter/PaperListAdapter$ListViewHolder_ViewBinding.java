/*
 * Assigns and clears the two text view fields of a PaperListAdapter row holder. The constructor
 * looks each one up by id in the row and throws if one is missing or is not a TextView; unbind
 * nulls them.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class PaperListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PaperListAdapter.ListViewHolder target;

  @UiThread
  public PaperListAdapter$ListViewHolder_ViewBinding(PaperListAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.mPaperListTitle = Utils.findRequiredViewAsType(source, R.id.paper_list_title, "field 'mPaperListTitle'", TextView.class);
    target.mPaperListTime = Utils.findRequiredViewAsType(source, R.id.paper_list_time, "field 'mPaperListTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperListAdapter.ListViewHolder target = this.target;
    // target is null only after an earlier unbind, so this binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaperListTitle = null;
    target.mPaperListTime = null;
  }
}
