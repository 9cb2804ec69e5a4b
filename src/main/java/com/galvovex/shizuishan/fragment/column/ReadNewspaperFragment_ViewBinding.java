/*
 * Connects ReadNewspaperFragment's nine view fields to views in a layout by id with ButterKnife,
 * and unbind sets them all back to null.
 */
package com.galvovex.shizuishan.fragment.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.weavey.loading.lib.LoadingLayout;

public class ReadNewspaperFragment_ViewBinding implements Unbinder {
  private ReadNewspaperFragment target;

  @UiThread
  public ReadNewspaperFragment_ViewBinding(ReadNewspaperFragment target, View source) {
    // Each lookup finds the view with the given id in source and casts it to the field's type; a
    // missing id or a view of another type raises an error naming the quoted field, so the
    // constructor never finishes with some fields unset.
    this.target = target;

    target.mPaperCenterLayout = Utils.findRequiredViewAsType(source, R.id.paper_center_layout, "field 'mPaperCenterLayout'", LinearLayout.class);
    target.mNewsPagerTranslucent = Utils.findRequiredViewAsType(source, R.id.newsPager_translucent, "field 'mNewsPagerTranslucent'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    // Both RadioButton fields, the date Button and the RadioGroup each need their own id in the
    // layout.
    target.mNewspaperPage = Utils.findRequiredViewAsType(source, R.id.newspaper_page, "field 'mNewspaperPage'", RadioButton.class);
    target.mNewspaperList = Utils.findRequiredViewAsType(source, R.id.newspaper_list, "field 'mNewspaperList'", RadioButton.class);
    target.mNewspaperDate = Utils.findRequiredViewAsType(source, R.id.newspaper_date, "field 'mNewspaperDate'", Button.class);
    target.mNewspagerRgp = Utils.findRequiredViewAsType(source, R.id.newspager_rgp, "field 'mNewspagerRgp'", RadioGroup.class);
    // Two RecyclerViews are bound under different ids, one to mPaperlistRecyclerView and one to
    // newspaperRecyclerView, so the layout must contain both.
    target.mPaperlistRecyclerView = Utils.findRequiredViewAsType(source, R.id.paperlist_recyclerView, "field 'mPaperlistRecyclerView'", RecyclerView.class);
    target.newspaperRecyclerView = Utils.findRequiredViewAsType(source, R.id.newspaper_recyclerView, "field 'newspaperRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadNewspaperFragment target = this.target;
    // The target reference is dropped before the fields are cleared, so a second unbind throws
    // IllegalStateException instead of running again; after the first call all nine fields read
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaperCenterLayout = null;
    target.mNewsPagerTranslucent = null;
    target.mLoading = null;
    target.mNewspaperPage = null;
    target.mNewspaperList = null;
    target.mNewspaperDate = null;
    target.mNewspagerRgp = null;
    target.mPaperlistRecyclerView = null;
    target.newspaperRecyclerView = null;
  }
}
