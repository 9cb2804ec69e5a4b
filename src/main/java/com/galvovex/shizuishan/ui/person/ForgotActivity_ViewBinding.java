/*
 * Attaches ForgotActivity's annotated fields to views in a root view and routes taps on the
 * get-code and submit views to onViewClicked. Each field is looked up by id and checked against
 * its declared type. The two clicked views are kept so unbind can detach their listeners. unbind
 * nulls every field and may run only once.
 */
package com.galvovex.shizuishan.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class ForgotActivity_ViewBinding implements Unbinder {
  private ForgotActivity target;

  /**
   * Kept only so unbind can remove the get_code listener.
   */
  private View view2131296567;

  private View view2131297048;

  @UiThread
  public ForgotActivity_ViewBinding(ForgotActivity target) {
    // Uses the window's decor view as the lookup root, so every view in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotActivity_ViewBinding(final ForgotActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup fails with an exception when the id is missing or the view has
    // the wrong type, so a layout change surfaces here at bind time.
    target.mForgetPhone = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'mForgetPhone'", EditText.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'mVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    view2131296567 = view;
    // Debounced taps go to onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPassword'", EditText.class);
    target.mAgainPassword = Utils.findRequiredViewAsType(source, R.id.again_password, "field 'mAgainPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotActivity target = this.target;
    // A second call throws, because the line below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgetPhone = null;
    target.mVerificationCode = null;
    target.mGetCode = null;
    target.mNewPassword = null;
    target.mAgainPassword = null;
    target.mSubmitBtn = null;
    target.mStatusView = null;

    // Removing the listeners drops their reference to the activity held by the anonymous classes.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
  }
}
