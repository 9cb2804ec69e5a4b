/*
 * Binds PostDetailsActivity's post detail screen to its layout with Butter Knife. The constructor
 * stores ten views in the activity, among them the web view, the loading layout and the title bar.
 * Clicks from six views go to onViewClicked. Four of those six are also activity fields, and all
 * six are kept by the binding, so unbind, callable once, can remove their listeners after the
 * activity's fields are cleared.
 */
package com.galvovex.shizuishan.ui.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.view.DrawableTextView;
import com.weavey.loading.lib.LoadingLayout;

public class PostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; used to reject a repeated unbind.
   */
  private PostDetailsActivity target;

  /**
   * These six references exist only so unbind can detach the click listeners.
   */
  private View viewNewsCollection;

  private View viewNewsLike;

  private View viewCommentPen;

  private View viewMenuEdit;

  private View viewMenuBack;

  private View viewNewsShare;

  @UiThread
  public PostDetailsActivity_ViewBinding(PostDetailsActivity target) {
    // The window's decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailsActivity_ViewBinding(final PostDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.newsLayout = Utils.findRequiredViewAsType(source, R.id.news_layout, "field 'newsLayout'", LinearLayout.class);
    // Throws, naming the field, if the layout has no view with this id or the view is not a
    // WebView.
    target.mNewsWebView = Utils.findRequiredViewAsType(source, R.id.news_webView, "field 'mNewsWebView'", WebView.class);
    target.mNewsDetailsLayout = Utils.findRequiredViewAsType(source, R.id.news_details_layout, "field 'mNewsDetailsLayout'", LinearLayout.class);
    // LoadingLayout comes from an outside library, and the type check still applies.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    // The description names both the field and the method, so a missing id reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.news_collection, "field 'mNewsCollection' and method 'onViewClicked'");
    // Cast after lookup, so the same view object can be stored and given a listener.
    target.mNewsCollection = Utils.castView(view, R.id.news_collection, "field 'mNewsCollection'", DrawableTextView.class);
    viewNewsCollection = view;
    // Every listener here calls the same onViewClicked; taps in quick succession are dropped by
    // the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_like, "field 'mNewsLike' and method 'onViewClicked'");
    target.mNewsLike = Utils.castView(view, R.id.news_like, "field 'mNewsLike'", DrawableTextView.class);
    viewNewsLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_pen, "field 'commentPen' and method 'onViewClicked'");
    target.commentPen = Utils.castView(view, R.id.comment_pen, "field 'commentPen'", TextView.class);
    viewCommentPen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_edit, "field 'menuEdit' and method 'onViewClicked'");
    target.menuEdit = Utils.castView(view, R.id.menu_edit, "field 'menuEdit'", TextView.class);
    viewMenuEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View with no type check.
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    // Back and share are clickable but not stored on the activity, so onViewClicked must tell them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.menu_back, "method 'onViewClicked'");
    viewMenuBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_share, "method 'onViewClicked'");
    viewNewsShare = view;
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
    PostDetailsActivity target = this.target;
    // Prevents a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsLayout = null;
    target.mNewsWebView = null;
    target.mNewsDetailsLayout = null;
    target.mLoading = null;
    target.mNewsCollection = null;
    target.mNewsLike = null;
    target.mTitleLayout = null;
    target.commentPen = null;
    target.menuEdit = null;
    target.mStatusView = null;

    // The activity's fields were nulled above, so detaching goes through the binding's own
    // references; this releases the anonymous listeners' hold on the activity.
    viewNewsCollection.setOnClickListener(null);
    viewNewsCollection = null;
    viewNewsLike.setOnClickListener(null);
    viewNewsLike = null;
    viewCommentPen.setOnClickListener(null);
    viewCommentPen = null;
    viewMenuEdit.setOnClickListener(null);
    viewMenuEdit = null;
    viewMenuBack.setOnClickListener(null);
    viewMenuBack = null;
    viewNewsShare.setOnClickListener(null);
    viewNewsShare = null;
  }
}
