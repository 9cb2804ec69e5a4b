/*
 * Binds a NewsDetailsActivity to its layout. Fourteen views are stored in the activity's fields.
 * Nine views get debouncing click listeners that all call the same onViewClicked(View) with the
 * tapped view, so the activity must tell them apart by id. Four of the clickable views (the
 * collection, like, radio and radio button views) are also fields, while the other five live only
 * here. unbind may run once, and it leaves every field null and every listener removed.
 */
package com.galvovex.shizuishan.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.view.DrawableTextView;
import com.weavey.loading.lib.LoadingLayout;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  /**
   * One of nine listener holders, one per clickable view. They are kept only so unbind can detach
   * each listener, which captures the activity.
   */
  private View viewNewsCollection;

  private View viewNewsLike;

  private View viewNewsRadio;

  private View viewNewsRadioBtn;

  private View viewMenuBack;

  private View viewNewsShare;

  private View viewCommentPen;

  private View viewNewComment;

  private View viewNewsRadioClose;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // Searches from the window's decor view, so the activity must have set its content before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if the id is missing or the view has another type, so layout
    // changes surface at bind time.
    target.mNewsWebView = Utils.findRequiredViewAsType(source, R.id.news_webView, "field 'mNewsWebView'", WebView.class);
    // The view is found once and used twice: it is cast to DrawableTextView for the field and
    // given the listener. The cast fails on any other type.
    view = Utils.findRequiredView(source, R.id.news_collection, "field 'mNewsCollection' and method 'onViewClicked'");
    target.mNewsCollection = Utils.castView(view, R.id.news_collection, "field 'mNewsCollection'", DrawableTextView.class);
    viewNewsCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, which is how one handler serves all nine clickable views.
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
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mCommentNumber = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'mCommentNumber'", TextView.class);
    // Kept as a plain View, so any view type with this id is accepted.
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mNewsDetailsLayout = Utils.findRequiredViewAsType(source, R.id.news_details_layout, "field 'mNewsDetailsLayout'", LinearLayout.class);
    target.newsLayout = Utils.findRequiredViewAsType(source, R.id.news_layout, "field 'newsLayout'", LinearLayout.class);
    // Both radio controls bind the same way as the collection view, but as ImageView, and they
    // share the same click handler.
    view = Utils.findRequiredView(source, R.id.news_radio, "field 'mNewsRadio' and method 'onViewClicked'");
    target.mNewsRadio = Utils.castView(view, R.id.news_radio, "field 'mNewsRadio'", ImageView.class);
    viewNewsRadio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_radio_btn, "field 'mNewsRadioBtn' and method 'onViewClicked'");
    target.mNewsRadioBtn = Utils.castView(view, R.id.news_radio_btn, "field 'mNewsRadioBtn'", ImageView.class);
    viewNewsRadioBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNewsRadioImage = Utils.findRequiredViewAsType(source, R.id.news_radio_image, "field 'mNewsRadioImage'", ImageView.class);
    target.mNewsRadioTitle = Utils.findRequiredViewAsType(source, R.id.news_radio_title, "field 'mNewsRadioTitle'", TextView.class);
    target.mNewsRadioLayout = Utils.findRequiredViewAsType(source, R.id.news_radio_layout, "field 'mNewsRadioLayout'", LinearLayout.class);
    // From here on the clickable views have no activity field, so the local view reference is the
    // only handle on them.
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
    view = Utils.findRequiredView(source, R.id.comment_pen, "method 'onViewClicked'");
    viewCommentPen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_comment, "method 'onViewClicked'");
    viewNewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close view is the last of the nine and is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.news_radio_close, "method 'onViewClicked'");
    viewNewsRadioClose = view;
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
    NewsDetailsActivity target = this.target;
    // Fails on a second call before touching anything, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they are no longer reachable through the
    // activity after unbinding.
    target.mNewsWebView = null;
    target.mNewsCollection = null;
    target.mNewsLike = null;
    target.mLoading = null;
    target.mCommentNumber = null;
    target.mStatusView = null;
    target.mTitleLayout = null;
    target.mNewsDetailsLayout = null;
    target.newsLayout = null;
    target.mNewsRadio = null;
    target.mNewsRadioBtn = null;
    target.mNewsRadioImage = null;
    target.mNewsRadioTitle = null;
    target.mNewsRadioLayout = null;

    // Each listener is removed before its holder is nulled; after this, no click on these views
    // reaches the activity.
    viewNewsCollection.setOnClickListener(null);
    viewNewsCollection = null;
    viewNewsLike.setOnClickListener(null);
    viewNewsLike = null;
    viewNewsRadio.setOnClickListener(null);
    viewNewsRadio = null;
    viewNewsRadioBtn.setOnClickListener(null);
    viewNewsRadioBtn = null;
    viewMenuBack.setOnClickListener(null);
    viewMenuBack = null;
    viewNewsShare.setOnClickListener(null);
    viewNewsShare = null;
    viewCommentPen.setOnClickListener(null);
    viewCommentPen = null;
    viewNewComment.setOnClickListener(null);
    viewNewComment = null;
    viewNewsRadioClose.setOnClickListener(null);
    viewNewsRadioClose = null;
  }
}
