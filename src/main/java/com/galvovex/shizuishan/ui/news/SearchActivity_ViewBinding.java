/*
 * Binds a SearchActivity to its layout. The search box, the result list and its refresh layout,
 * the tag flow layout, the hot list and several container views are stored in the activity's
 * fields. Clicks on the search button, the clear icon, the back button and the search image all go
 * to onViewClicked(View). Two of those four clickable views are also fields. unbind clears all
 * thirteen fields and the four listeners, and throws if it is called again.
 */
package com.galvovex.shizuishan.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The first of four listener holders, one per clickable view, kept only so unbind can detach
   * them.
   */
  private View viewSearchBtn;

  private View viewClearSearch;

  private View viewMenuBack;

  private View viewSearchImage;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    // Found once as a plain View, then cast to Button for the field and given the listener; a view
    // of another type in the layout throws here.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onViewClicked'");
    target.mSearchBtn = Utils.castView(view, R.id.search_btn, "field 'mSearchBtn'", Button.class);
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share one handler, so it must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'mSearchRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    // Typed as TagFlowLayout from the flowlayout library, so a plain layout with this id would
    // fail the type check.
    target.mFlowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_search, "field 'mClearSearch' and method 'onViewClicked'");
    target.mClearSearch = Utils.castView(view, R.id.clear_search, "field 'mClearSearch'", ImageView.class);
    viewClearSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchListLayout = Utils.findRequiredViewAsType(source, R.id.search_list_layout, "field 'mSearchListLayout'", LinearLayout.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", RelativeLayout.class);
    target.mSearchNo = Utils.findRequiredViewAsType(source, R.id.search_no, "field 'mSearchNo'", ImageView.class);
    target.mHotRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recyclerView, "field 'mHotRecyclerView'", RecyclerView.class);
    target.mHotLayout = Utils.findRequiredViewAsType(source, R.id.hot_layout, "field 'mHotLayout'", LinearLayout.class);
    // mHotLine stays a plain View because no type is asked for; any view with this id is accepted.
    target.mHotLine = Utils.findRequiredView(source, R.id.hot_line, "field 'mHotLine'");
    view = Utils.findRequiredView(source, R.id.menu_back, "method 'onViewClicked'");
    viewMenuBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // search_image is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.search_image, "method 'onViewClicked'");
    viewSearchImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A repeated unbind throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.mSearchBtn = null;
    target.mSearchRecyclerView = null;
    target.mRefreshLayout = null;
    target.mStatusView = null;
    target.mFlowlayout = null;
    target.mClearSearch = null;
    target.mSearchListLayout = null;
    target.mHistoryLayout = null;
    target.mSearchNo = null;
    target.mHotRecyclerView = null;
    target.mHotLayout = null;
    target.mHotLine = null;

    // Listeners go after the fields; each one is detached so the views no longer reach the
    // activity through it.
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewClearSearch.setOnClickListener(null);
    viewClearSearch = null;
    viewMenuBack.setOnClickListener(null);
    viewMenuBack = null;
    viewSearchImage.setOnClickListener(null);
    viewSearchImage = null;
  }
}
