/*
 * Connects eleven NewspaperFragment view fields to views in its inflated layout, and unbind sets
 * the same eleven back to null. Each lookup uses ButterKnife's findRequired helpers, which throw
 * if the id is absent from source or, for the typed lookups, if the view has a different class. No
 * click or other listeners are attached, so unbind only clears fields.
 */
package com.galvovex.shizuishan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.youngkaaa.yviewpager.YViewPager;

import com.galvovex.shizuishan.R;
import com.weavey.loading.lib.LoadingLayout;

public class NewspaperFragment_ViewBinding implements Unbinder {
  private NewspaperFragment target;

  @UiThread
  public NewspaperFragment_ViewBinding(NewspaperFragment target, View source) {
    // Storing target first lets unbind later tell whether the bindings are still live.
    this.target = target;

    target.mPaperTopLayout = Utils.findRequiredViewAsType(source, R.id.paper_top_layout, "field 'mPaperTopLayout'", RelativeLayout.class);
    target.mPaperCenterLayout = Utils.findRequiredViewAsType(source, R.id.paper_center_layout, "field 'mPaperCenterLayout'", LinearLayout.class);
    // login_status is bound as a plain View with no cast, unlike the other ten fields.
    target.mLoginStatus = Utils.findRequiredView(source, R.id.login_status, "field 'mLoginStatus'");
    target.mNewsPagerTranslucent = Utils.findRequiredViewAsType(source, R.id.newsPager_translucent, "field 'mNewsPagerTranslucent'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mNewspaperPage = Utils.findRequiredViewAsType(source, R.id.newspaper_page, "field 'mNewspaperPage'", RadioButton.class);
    target.mNewspaperList = Utils.findRequiredViewAsType(source, R.id.newspaper_list, "field 'mNewspaperList'", RadioButton.class);
    target.mNewspaperDate = Utils.findRequiredViewAsType(source, R.id.newspaper_date, "field 'mNewspaperDate'", Button.class);
    target.mNewspagerRgp = Utils.findRequiredViewAsType(source, R.id.newspager_rgp, "field 'mNewspagerRgp'", RadioGroup.class);
    target.mPaperlistRecyclerView = Utils.findRequiredViewAsType(source, R.id.paperlist_recyclerView, "field 'mPaperlistRecyclerView'", RecyclerView.class);
    target.mNewspaperViewPager = Utils.findRequiredViewAsType(source, R.id.newspaper_ViewPager, "field 'mNewspaperViewPager'", YViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing makes a repeated unbind fail
    // at once with IllegalStateException instead of clearing twice.
    NewspaperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its references to the views once its view is
    // gone.
    target.mPaperTopLayout = null;
    target.mPaperCenterLayout = null;
    target.mLoginStatus = null;
    target.mNewsPagerTranslucent = null;
    target.mLoading = null;
    target.mNewspaperPage = null;
    target.mNewspaperList = null;
    target.mNewspaperDate = null;
    target.mNewspagerRgp = null;
    target.mPaperlistRecyclerView = null;
    target.mNewspaperViewPager = null;
  }
}
