/*
 * Fills the three text fields of the text-only row holder from its inflated row view, and later
 * nulls them so the holder no longer references that row's views.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class BusinessAdapter$LifeFontViewHolder_ViewBinding implements Unbinder {
  private BusinessAdapter.LifeFontViewHolder target;

  @UiThread
  public BusinessAdapter$LifeFontViewHolder_ViewBinding(BusinessAdapter.LifeFontViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view found is not a TextView, so
    // the layout and these ids must stay in step.
    target.mCircleWordsTitle = Utils.findRequiredViewAsType(source, R.id.circle_words_title, "field 'mCircleWordsTitle'", TextView.class);
    target.mWordsAddPost = Utils.findRequiredViewAsType(source, R.id.words_add_post, "field 'mWordsAddPost'", TextView.class);
    target.mCircleWordsTime = Utils.findRequiredViewAsType(source, R.id.circle_words_time, "field 'mCircleWordsTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessAdapter.LifeFontViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleWordsTitle = null;
    target.mWordsAddPost = null;
    target.mCircleWordsTime = null;
  }
}
