/*
 * Binds ReporterApplyActivity's form views by id and sends clicks on the school field, the teacher
 * field and the publish button to one onViewClicked method. That method has to tell the three
 * apart by the view passed in. The three clickable views are also kept in fields here, so unbind
 * can remove their listeners after clearing the activity's references.
 */
package com.galvovex.shizuishan.ui.reporter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.galvovex.shizuishan.R;

public class ReporterApplyActivity_ViewBinding implements Unbinder {
  private ReporterApplyActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the two fields below serve the same
   * purpose.
   */
  private View viewApplySchool;

  private View viewApplyTeacher;

  private View viewMenuPublish;

  @UiThread
  public ReporterApplyActivity_ViewBinding(ReporterApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReporterApplyActivity_ViewBinding(final ReporterApplyActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so the same view can be cast into the field and given a
    // listener.
    View view;
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.menuBack = Utils.findRequiredViewAsType(source, R.id.menu_back, "field 'menuBack'", ImageView.class);
    target.menuTitle = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'menuTitle'", TextView.class);
    target.applyRealName = Utils.findRequiredViewAsType(source, R.id.apply_realName, "field 'applyRealName'", EditText.class);
    target.applyPhone = Utils.findRequiredViewAsType(source, R.id.apply_phone, "field 'applyPhone'", EditText.class);
    // The description names both the field and the method, so a missing id is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.apply_school, "field 'applySchool' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before storing it, and throws for any
    // other class.
    target.applySchool = Utils.castView(view, R.id.apply_school, "field 'applySchool'", TextView.class);
    viewApplySchool = view;
    // The debounced listener ignores further taps until the main thread re-enables it, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_teacher, "field 'applyTeacher' and method 'onViewClicked'");
    target.applyTeacher = Utils.castView(view, R.id.apply_teacher, "field 'applyTeacher'", TextView.class);
    viewApplyTeacher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addPhotos = Utils.findRequiredViewAsType(source, R.id.add_photos, "field 'addPhotos'", BGASortableNinePhotoLayout.class);
    target.applyNumber = Utils.findRequiredViewAsType(source, R.id.apply_number, "field 'applyNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.menu_publish, "field 'menuPublish' and method 'onViewClicked'");
    target.menuPublish = Utils.castView(view, R.id.menu_publish, "field 'menuPublish'", ImageView.class);
    viewMenuPublish = view;
    // Publish uses the same debounced path, so a quick double tap on publish reaches onViewClicked
    // only once.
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
    ReporterApplyActivity target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.menuBack = null;
    target.menuTitle = null;
    target.applyRealName = null;
    target.applyPhone = null;
    target.applySchool = null;
    target.applyTeacher = null;
    target.addPhotos = null;
    target.applyNumber = null;
    target.menuPublish = null;

    // Listeners are removed through the kept views because the activity's fields were just nulled;
    // the listeners refer to the activity, so removing them drops that reference.
    viewApplySchool.setOnClickListener(null);
    viewApplySchool = null;
    viewApplyTeacher.setOnClickListener(null);
    viewApplyTeacher = null;
    viewMenuPublish.setOnClickListener(null);
    viewMenuPublish = null;
  }
}
