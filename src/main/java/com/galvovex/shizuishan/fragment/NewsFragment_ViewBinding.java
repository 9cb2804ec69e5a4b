/*
 * Connects NewsFragment's view fields to views in its inflated layout, then releases them again.
 * The constructor looks up each id in source and casts the view to the field's type, and
 * ButterKnife's findRequired helpers throw if a view is absent. news_tab_add also gets a click
 * listener that forwards to onViewClicked. unbind, called from NewsFragment.onDestroyView, nulls
 * every field and removes that listener.
 */
package com.galvovex.shizuishan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.view.MyViewPager;
import com.gxz.PagerSlidingTabStrip;
import com.weavey.loading.lib.LoadingLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View newsTabAddView;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    target.mNewsViewpager = Utils.findRequiredViewAsType(source, R.id.news_viewpager, "field 'mNewsViewpager'", MyViewPager.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", TextView.class);
    target.mLoginStatus = Utils.findRequiredView(source, R.id.login_status, "field 'mLoginStatus'");
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mNewsTabLayout = Utils.findRequiredViewAsType(source, R.id.news_tabLayout, "field 'mNewsTabLayout'", PagerSlidingTabStrip.class);
    View view;
    // Looked up once and used twice: cast into the newsTabAdd field and given the click listener.
    view = Utils.findRequiredView(source, R.id.news_tab_add, "field 'newsTabAdd' and method 'onViewClicked'");
    target.newsTabAdd = Utils.castView(view, R.id.news_tab_add, "field 'newsTabAdd'", ImageView.class);
    newsTabAddView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.newsBroke = Utils.findRequiredViewAsType(source, R.id.news_broke, "field 'newsBroke'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsViewpager = null;
    target.mSearch = null;
    target.mLoginStatus = null;
    target.mLoading = null;
    target.mNewsTabLayout = null;
    target.newsTabAdd = null;
    target.newsBroke = null;

    newsTabAddView.setOnClickListener(null);
    newsTabAddView = null;
  }
}
