/*
 * Wires up the login screen. Five views are stored in the activity's fields, and nine views,
 * including login_code and register_tick, send their taps to one onViewClicked, which gets the
 * tapped view so it can tell them apart. Each clickable view is also kept in its own field so
 * unbind can remove its listener. The decor-view constructor suits an activity, while the
 * two-argument one takes any root that holds these ids. unbind clears the fields and listeners
 * once and throws if it is called again.
 */
package com.galvovex.shizuishan.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null is the guard against a second
   * unbind.
   */
  private LoginActivity target;

  /**
   * These view fields hold the clickable views only so unbind can detach their listeners.
   */
  private View viewLoginCode;

  private View viewRegisterTick;

  private View viewLoginRegister;

  private View viewLoginBtn;

  private View viewLoginWx;

  private View viewLoginForget;

  private View viewAgreeProtocol;

  private View viewAgreePrivacy;

  private View viewMenuBack;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginStatus = Utils.findRequiredView(source, R.id.login_status, "field 'mLoginStatus'");
    target.mLoginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mLoginPhone'", EditText.class);
    // login_code is both a stored field and a click target, so a single lookup is cast to TextView
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.login_code, "field 'loginCode' and method 'onViewClicked'");
    target.loginCode = Utils.castView(view, R.id.login_code, "field 'loginCode'", TextView.class);
    viewLoginCode = view;
    // Debounced, so a second tap in the same frame does not reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPassword'", EditText.class);
    // register_tick likewise serves both as the ImageView field mRegisterTick and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.register_tick, "field 'mRegisterTick' and method 'onViewClicked'");
    target.mRegisterTick = Utils.castView(view, R.id.register_tick, "field 'mRegisterTick'", ImageView.class);
    viewRegisterTick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each view is only a click target and none is stored in the activity.
    view = Utils.findRequiredView(source, R.id.login_register, "method 'onViewClicked'");
    viewLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx, "method 'onViewClicked'");
    viewLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget, "method 'onViewClicked'");
    viewLoginForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_protocol, "method 'onViewClicked'");
    viewAgreeProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_privacy, "method 'onViewClicked'");
    viewAgreePrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps on menu_back go to onViewClicked like the rest.
    view = Utils.findRequiredView(source, R.id.menu_back, "method 'onViewClicked'");
    viewMenuBack = view;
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
    LoginActivity target = this.target;
    // Throws on a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginStatus = null;
    target.mLoginPhone = null;
    target.loginCode = null;
    target.mLoginPassword = null;
    target.mRegisterTick = null;

    // Detaching each listener means the views no longer hold listeners that refer to the activity.
    viewLoginCode.setOnClickListener(null);
    viewLoginCode = null;
    viewRegisterTick.setOnClickListener(null);
    viewRegisterTick = null;
    viewLoginRegister.setOnClickListener(null);
    viewLoginRegister = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewLoginWx.setOnClickListener(null);
    viewLoginWx = null;
    viewLoginForget.setOnClickListener(null);
    viewLoginForget = null;
    viewAgreeProtocol.setOnClickListener(null);
    viewAgreeProtocol = null;
    viewAgreePrivacy.setOnClickListener(null);
    viewAgreePrivacy = null;
    viewMenuBack.setOnClickListener(null);
    viewMenuBack = null;
  }
}
