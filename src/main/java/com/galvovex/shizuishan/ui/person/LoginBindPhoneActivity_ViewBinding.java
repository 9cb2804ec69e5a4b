/*
 * Binds the phone-binding step of login. The status spacer, the phone and password inputs and the
 * code text are stored in the activity, and taps on the code text and the login button both go to
 * onViewClicked with the tapped view. unbind reverses this once by clearing the four fields and
 * detaching both listeners, and it throws if the bindings were already cleared.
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

public class LoginBindPhoneActivity_ViewBinding implements Unbinder {
  private LoginBindPhoneActivity target;

  private View viewLoginCode;

  private View viewLoginBtn;

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target) {
    // With no explicit root, the activity's decor view is searched; after setContentView it holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(final LoginBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.loginStatus = Utils.findRequiredView(source, R.id.login_status, "field 'loginStatus'");
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    // The same view serves as both loginCode and a click source, so it is looked up once and kept
    // in viewLoginCode for unbind.
    view = Utils.findRequiredView(source, R.id.login_code, "field 'loginCode' and method 'onViewClicked'");
    target.loginCode = Utils.castView(view, R.id.login_code, "field 'loginCode'", TextView.class);
    viewLoginCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    viewLoginBtn = view;
    // The debouncing listener drops a quick repeat tap on login_btn.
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
    LoginBindPhoneActivity target = this.target;
    // Throws on a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginStatus = null;
    target.loginPhone = null;
    target.loginCode = null;
    target.loginPassword = null;

    viewLoginCode.setOnClickListener(null);
    viewLoginCode = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}
