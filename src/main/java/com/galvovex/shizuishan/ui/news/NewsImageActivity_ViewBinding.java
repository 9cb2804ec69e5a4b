/*
 * Wires an image-news screen to its layout. It looks up fourteen views into the activity's fields
 * and attaches click listeners to six views, each of which forwards to the activity's
 * onViewClicked. The views that get listeners are kept in fields so that unbind can detach the
 * listeners and drop every reference. unbind may be called only once.
 */
package com.galvovex.shizuishan.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.view.DrawableTextView;
import com.galvovex.shizuishan.view.PhotoViewViewPager;

public class NewsImageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null after unbind, which is how a repeated call is detected.
   */
  private NewsImageActivity target;

  /**
   * Each view field keeps a view that received a click listener, so unbind can remove that
   * listener.
   */
  private View view2131296850;

  private View view2131296454;

  private View view2131296849;

  private View view2131296853;

  private View view2131296851;

  private View view2131296856;

  @UiThread
  public NewsImageActivity_ViewBinding(NewsImageActivity target) {
    // For an activity, the bound tree is its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsImageActivity_ViewBinding(final NewsImageActivity target, View source) {
    this.target = target;

    View view;
    target.mPhotosIndex = Utils.findRequiredViewAsType(source, R.id.photos_index, "field 'mPhotosIndex'", TextView.class);
    target.mPhotosViewPager = Utils.findRequiredViewAsType(source, R.id.photos_viewPager, "field 'mPhotosViewPager'", PhotoViewViewPager.class);
    target.mPhotosLayout = Utils.findRequiredViewAsType(source, R.id.photos_layout, "field 'mPhotosLayout'", LinearLayout.class);
    target.mPhotosTitle = Utils.findRequiredViewAsType(source, R.id.photos_title, "field 'mPhotosTitle'", TextView.class);
    target.mPhotosContent = Utils.findRequiredViewAsType(source, R.id.photos_content, "field 'mPhotosContent'", TextView.class);
    target.mPhotosTime = Utils.findRequiredViewAsType(source, R.id.photos_time, "field 'mPhotosTime'", TextView.class);
    target.mPhotosSource = Utils.findRequiredViewAsType(source, R.id.photos_source, "field 'mPhotosSource'", TextView.class);
    // photos_collection is both a field and a click source, so it is looked up once, cast to
    // DrawableTextView, and then given a listener.
    view = Utils.findRequiredView(source, R.id.photos_collection, "field 'mPhotosCollection' and method 'onViewClicked'");
    target.mPhotosCollection = Utils.castView(view, R.id.photos_collection, "field 'mPhotosCollection'", DrawableTextView.class);
    view2131296850 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNewsImageTop = Utils.findRequiredViewAsType(source, R.id.news_image_top, "field 'mNewsImageTop'", RelativeLayout.class);
    target.mNewsImageText = Utils.findRequiredViewAsType(source, R.id.news_image_text, "field 'mNewsImageText'", LinearLayout.class);
    target.mNewsImageScrollView = Utils.findRequiredViewAsType(source, R.id.news_image_scrollView, "field 'mNewsImageScrollView'", ScrollView.class);
    target.mCommentNumber = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'mCommentNumber'", TextView.class);
    // Plain View fields need no cast, so findRequiredView is used directly.
    target.mPhotoLine = Utils.findRequiredView(source, R.id.photo_line, "field 'mPhotoLine'");
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    // This view only takes clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.comment_pen, "method 'onViewClicked'");
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photos_back, "method 'onViewClicked'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photos_download, "method 'onViewClicked'");
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photos_comment, "method 'onViewClicked'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photos_share, "method 'onViewClicked'");
    view2131296856 = view;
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
    NewsImageActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotosIndex = null;
    target.mPhotosViewPager = null;
    target.mPhotosLayout = null;
    target.mPhotosTitle = null;
    target.mPhotosContent = null;
    target.mPhotosTime = null;
    target.mPhotosSource = null;
    target.mPhotosCollection = null;
    target.mNewsImageTop = null;
    target.mNewsImageText = null;
    target.mNewsImageScrollView = null;
    target.mCommentNumber = null;
    target.mPhotoLine = null;
    target.mStatusView = null;

    // Removing the listeners stops these views from holding anonymous classes that reference the
    // activity.
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
  }
}
