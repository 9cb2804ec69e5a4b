/*
 * Connects ReportActivity's annotated fields to the views in its layout and its publish icon to
 * onViewClicked, and undoes both in unbind. The constructor looks up each id under a root view,
 * checks the view's type and writes it into the activity's field; unbind clears those fields and
 * the click listener and may run only once.
 */
package com.galvovex.shizuishan.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.view.FlowRadioGroup;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; unbind sets it to null and uses that null to detect a second
   * call.
   */
  private ReportActivity target;

  /**
   * Kept so unbind can remove the click listener from the publish icon.
   */
  private View menuReportView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // quoted field in the message, so every id here must exist in the layout set before binding.
    target.mReportName = Utils.findRequiredViewAsType(source, R.id.report_name, "field 'mReportName'", TextView.class);
    target.mReportContent = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'mReportContent'", TextView.class);
    target.mRdbOne = Utils.findRequiredViewAsType(source, R.id.rdb_one, "field 'mRdbOne'", RadioButton.class);
    target.mRdbTwo = Utils.findRequiredViewAsType(source, R.id.rdb_two, "field 'mRdbTwo'", RadioButton.class);
    target.mRdbThree = Utils.findRequiredViewAsType(source, R.id.rdb_three, "field 'mRdbThree'", RadioButton.class);
    target.mRdbFour = Utils.findRequiredViewAsType(source, R.id.rdb_four, "field 'mRdbFour'", RadioButton.class);
    target.mRdbFive = Utils.findRequiredViewAsType(source, R.id.rdb_five, "field 'mRdbFive'", RadioButton.class);
    target.mRdbSix = Utils.findRequiredViewAsType(source, R.id.rdb_six, "field 'mRdbSix'", RadioButton.class);
    target.mRdbSeven = Utils.findRequiredViewAsType(source, R.id.rdb_seven, "field 'mRdbSeven'", RadioButton.class);
    target.mRdgOne = Utils.findRequiredViewAsType(source, R.id.rdg_one, "field 'mRdgOne'", FlowRadioGroup.class);
    target.mReportEdt = Utils.findRequiredViewAsType(source, R.id.report_edt, "field 'mReportEdt'", EditText.class);
    View view;
    // menu_publish backs both a field and a click method, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.menu_publish, "field 'mMenuReport' and method 'onViewClicked'");
    target.mMenuReport = Utils.castView(view, R.id.menu_publish, "field 'mMenuReport'", ImageView.class);
    menuReportView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mReportName = null;
    target.mReportContent = null;
    target.mRdbOne = null;
    target.mRdbTwo = null;
    target.mRdbThree = null;
    target.mRdbFour = null;
    target.mRdbFive = null;
    target.mRdbSix = null;
    target.mRdbSeven = null;
    target.mRdgOne = null;
    target.mReportEdt = null;
    target.mMenuReport = null;
    target.mStatusView = null;

    // Removing the listener drops the click handler's reference to target.
    menuReportView.setOnClickListener(null);
    menuReportView = null;
  }
}
