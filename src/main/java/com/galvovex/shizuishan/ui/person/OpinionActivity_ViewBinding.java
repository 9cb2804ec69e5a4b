/*
 * Connects OpinionActivity's view fields and click handler to its layout with Butter Knife. The
 * constructor looks up five views into the activity's fields. It hooks the type row and the submit
 * button to onViewClicked, and keeps those two views so unbind can detach them. unbind then clears
 * everything, and after that the binding cannot be used again.
 */
package com.galvovex.shizuishan.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import com.galvovex.shizuishan.R;

public class OpinionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OpinionActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewOpinionTypeLayout;

  private View viewOpinionSubmit;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.addPhotos = Utils.findRequiredViewAsType(source, R.id.add_photos, "field 'addPhotos'", BGASortableNinePhotoLayout.class);
    target.mOpinionText = Utils.findRequiredViewAsType(source, R.id.opinion_text, "field 'mOpinionText'", EditText.class);
    target.opinionPhone = Utils.findRequiredViewAsType(source, R.id.opinion_phone, "field 'opinionPhone'", EditText.class);
    target.opinionType = Utils.findRequiredViewAsType(source, R.id.opinion_type, "field 'opinionType'", TextView.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    view = Utils.findRequiredView(source, R.id.opinion_type_layout, "method 'onViewClicked'");
    viewOpinionTypeLayout = view;
    // Both clickable views share onViewClicked, which tells them apart by the view passed in; the
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.opinion_submit, "method 'onViewClicked'");
    viewOpinionSubmit = view;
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
    OpinionActivity target = this.target;
    // A second call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPhotos = null;
    target.mOpinionText = null;
    target.opinionPhone = null;
    target.opinionType = null;
    target.mStatusView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewOpinionTypeLayout.setOnClickListener(null);
    viewOpinionTypeLayout = null;
    viewOpinionSubmit.setOnClickListener(null);
    viewOpinionSubmit = null;
  }
}
