/*
 * Wires RegisterActivity's registration form to its layout through Butter Knife. The constructor
 * fills nine view fields of the activity. Four clickable views are both stored as fields and
 * routed to onViewClicked. The binding keeps its own reference to each clickable view, so unbind
 * can remove the listeners after the activity's fields are cleared; unbind may run only once.
 */
package com.galvovex.shizuishan.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a null here marks the binding as spent.
   */
  private RegisterActivity target;

  /**
   * These four mirror the clickable views, so their listeners can still be removed after the
   * activity's matching fields are nulled.
   */
  private View viewRegisterBtn;

  private View viewRegisterTick;

  private View viewRegisterAgreement;

  private View viewGetCode;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPassword'", EditText.class);
    target.mAgainPassword = Utils.findRequiredViewAsType(source, R.id.again_password, "field 'mAgainPassword'", EditText.class);
    // A view that is both a field and a click target is found once and then cast separately. The
    // description names both uses, so a missing id explains which binding failed.
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onViewClicked'");
    // castView throws if the view found is not a Button.
    target.mRegisterBtn = Utils.castView(view, R.id.register_btn, "field 'mRegisterBtn'", Button.class);
    viewRegisterBtn = view;
    // All four click targets feed the same onViewClicked, which must branch on the clicked view's
    // id; the debouncing listener ignores taps in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tick, "field 'mRegisterTick' and method 'onViewClicked'");
    target.mRegisterTick = Utils.castView(view, R.id.register_tick, "field 'mRegisterTick'", ImageView.class);
    viewRegisterTick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_agreement, "field 'mRegisterAgreement' and method 'onViewClicked'");
    target.mRegisterAgreement = Utils.castView(view, R.id.register_agreement, "field 'mRegisterAgreement'", TextView.class);
    viewRegisterAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so any widget type is accepted for this id.
    target.mRegisterStatus = Utils.findRequiredView(source, R.id.register_status, "field 'mRegisterStatus'");
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'mVerificationCode'", EditText.class);
    target.mRegisterPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'mRegisterPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewPassword = null;
    target.mAgainPassword = null;
    target.mRegisterBtn = null;
    target.mRegisterTick = null;
    target.mRegisterAgreement = null;
    target.mGetCode = null;
    target.mRegisterStatus = null;
    target.mVerificationCode = null;
    target.mRegisterPhone = null;

    // Listeners are removed through the binding's own references, because the activity's fields
    // were nulled just above.
    viewRegisterBtn.setOnClickListener(null);
    viewRegisterBtn = null;
    viewRegisterTick.setOnClickListener(null);
    viewRegisterTick = null;
    viewRegisterAgreement.setOnClickListener(null);
    viewRegisterAgreement = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
  }
}
