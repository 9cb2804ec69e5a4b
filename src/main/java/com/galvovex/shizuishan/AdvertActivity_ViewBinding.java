/*
 * Binds AdvertActivity's views to its fields and wires their clicks, in ButterKnife's Unbinder
 * pattern. The constructor looks up each required view by id under the source view and casts it
 * into the activity's field. The advert image, the countdown text and the full-screen image each
 * get a debouncing listener that forwards to target.onViewClicked, while the bottom image gets
 * none. Those three clickable views are also kept here so that unbind can detach their listeners,
 * and unbind may run only once.
 */
package com.galvovex.shizuishan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class AdvertActivity_ViewBinding implements Unbinder {
  private AdvertActivity target;

  private View viewAdvertImage;

  private View viewAdvertTime;

  private View viewAdvertAllImage;

  @UiThread
  public AdvertActivity_ViewBinding(AdvertActivity target) {
    // Binding against the window's decor view lets the lookups reach any view in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertActivity_ViewBinding(final AdvertActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.advert_image, "field 'mAdvertImage' and method 'onViewClicked'");
    target.mAdvertImage = Utils.castView(view, R.id.advert_image, "field 'mAdvertImage'", ImageView.class);
    viewAdvertImage = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls onViewClicked once; the handler receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAdvertBottom = Utils.findRequiredViewAsType(source, R.id.advert_bottom, "field 'mAdvertBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.advert_time, "field 'mAdvertTime' and method 'onViewClicked'");
    target.mAdvertTime = Utils.castView(view, R.id.advert_time, "field 'mAdvertTime'", TextView.class);
    viewAdvertTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advert_all_image, "field 'mAdvertAllImage' and method 'onViewClicked'");
    target.mAdvertAllImage = Utils.castView(view, R.id.advert_all_image, "field 'mAdvertAllImage'", ImageView.class);
    viewAdvertAllImage = view;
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
    AdvertActivity target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdvertImage = null;
    target.mAdvertBottom = null;
    target.mAdvertTime = null;
    target.mAdvertAllImage = null;

    viewAdvertImage.setOnClickListener(null);
    viewAdvertImage = null;
    viewAdvertTime.setOnClickListener(null);
    viewAdvertTime = null;
    viewAdvertAllImage.setOnClickListener(null);
    viewAdvertAllImage = null;
  }
}
