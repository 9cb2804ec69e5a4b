/*
 * Connects the bind-phone screen's views to the activity's fields and sends taps on the code text
 * and the submit button to the activity's onViewClicked; unbind later undoes all of this. The
 * one-argument constructor searches the window's decor view, while the two-argument one takes any
 * root view that holds these ids. Fields are filled in constructor order, and unbind may run only
 * once per binding.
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

import com.galvovex.shizuishan.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; it becomes null on the first unbind,
   * which is how a second call is detected.
   */
  private BindPhoneActivity target;

  private View viewLoginCode;

  private View viewLoginBtn;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    // One lookup serves as both the loginCode field and a click target, so the view is also kept
    // in viewLoginCode for removing its listener later.
    view = Utils.findRequiredView(source, R.id.login_code, "field 'loginCode' and method 'onViewClicked'");
    target.loginCode = Utils.castView(view, R.id.login_code, "field 'loginCode'", TextView.class);
    viewLoginCode = view;
    // The debouncing listener drops a tap that closely follows another, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginStatus = Utils.findRequiredView(source, R.id.login_status, "field 'loginStatus'");
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    viewLoginBtn = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind throws rather than passing silently, because the field references are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhone = null;
    target.loginPassword = null;
    target.loginCode = null;
    target.loginStatus = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that refer to the
    // activity.
    viewLoginCode.setOnClickListener(null);
    viewLoginCode = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}
