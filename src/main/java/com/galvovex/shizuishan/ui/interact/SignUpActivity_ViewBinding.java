/*
 * Binds SignUpActivity's web view, sign-up button and status bar view to its fields, and sends
 * clicks on the sign-up, back and share buttons to the one onViewClicked method, which tells them
 * apart by the view it receives. The clickable views are kept here too, so unbind can detach their
 * listeners; unbind may run only once.
 */
package com.galvovex.shizuishan.ui.interact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View viewSignUpBtn;

  private View viewMenuBack;

  private View viewMenuShare;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Looks views up in the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.mSignUpWebView = Utils.findRequiredViewAsType(source, R.id.signUp_WebView, "field 'mSignUpWebView'", WebView.class);
    // The sign-up button is both a field and a click source: it is found once as a plain view,
    // kept for unbind, then cast to TextView.
    view = Utils.findRequiredView(source, R.id.signUp_btn, "field 'mSignUpBtn' and method 'onViewClicked'");
    target.mSignUpBtn = Utils.castView(view, R.id.signUp_btn, "field 'mSignUpBtn'", TextView.class);
    viewSignUpBtn = view;
    // ButterKnife's debouncing listener ignores a tap that follows another before the main thread
    // re-enables clicks, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    view = Utils.findRequiredView(source, R.id.menu_back, "method 'onViewClicked'");
    viewMenuBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_share, "method 'onViewClicked'");
    viewMenuShare = view;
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
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignUpWebView = null;
    target.mSignUpBtn = null;
    target.mStatusView = null;

    // Listeners are removed before the views are forgotten, so the views no longer hold the
    // activity through them.
    viewSignUpBtn.setOnClickListener(null);
    viewSignUpBtn = null;
    viewMenuBack.setOnClickListener(null);
    viewMenuBack = null;
    viewMenuShare.setOnClickListener(null);
    viewMenuShare = null;
  }
}
