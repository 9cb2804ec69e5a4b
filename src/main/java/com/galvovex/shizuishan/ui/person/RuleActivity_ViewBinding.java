/*
 * Binds RuleActivity's view fields by looking up each id under a source view and assigning the
 * result directly into the activity's package-visible fields. unbind clears those fields again.
 */
package com.galvovex.shizuishan.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class RuleActivity_ViewBinding implements Unbinder {
  private RuleActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs, or the lookups below fail.
   */
  @UiThread
  public RuleActivity_ViewBinding(RuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view is not a
   * TextView. mStatusView is fetched as a plain View because its field is typed View.
   */
  @UiThread
  public RuleActivity_ViewBinding(RuleActivity target, View source) {
    this.target = target;

    target.mRuleOne = Utils.findRequiredViewAsType(source, R.id.rule_one, "field 'mRuleOne'", TextView.class);
    target.mRuleTwo = Utils.findRequiredViewAsType(source, R.id.rule_two, "field 'mRuleTwo'", TextView.class);
    target.mRuleThree = Utils.findRequiredViewAsType(source, R.id.rule_three, "field 'mRuleThree'", TextView.class);
    target.mRuleFour = Utils.findRequiredViewAsType(source, R.id.rule_four, "field 'mRuleFour'", TextView.class);
    target.mRuleFive = Utils.findRequiredViewAsType(source, R.id.rule_five, "field 'mRuleFive'", TextView.class);
    target.mRuleSix = Utils.findRequiredViewAsType(source, R.id.rule_six, "field 'mRuleSix'", TextView.class);
    target.mRuleSeven = Utils.findRequiredViewAsType(source, R.id.rule_seven, "field 'mRuleSeven'", TextView.class);
    target.mRuleEight = Utils.findRequiredViewAsType(source, R.id.rule_eight, "field 'mRuleEight'", TextView.class);
    target.mRuleNine = Utils.findRequiredViewAsType(source, R.id.rule_nine, "field 'mRuleNine'", TextView.class);
    target.mRuleTen = Utils.findRequiredViewAsType(source, R.id.rule_ten, "field 'mRuleTen'", TextView.class);
    target.mRuleTwo1 = Utils.findRequiredViewAsType(source, R.id.rule_two1, "field 'mRuleTwo1'", TextView.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
  }

  /**
   * Nulls target before the fields, so a second call sees null and throws instead of touching the
   * activity again. Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    RuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRuleOne = null;
    target.mRuleTwo = null;
    target.mRuleThree = null;
    target.mRuleFour = null;
    target.mRuleFive = null;
    target.mRuleSix = null;
    target.mRuleSeven = null;
    target.mRuleEight = null;
    target.mRuleNine = null;
    target.mRuleTen = null;
    target.mRuleTwo1 = null;
    target.mStatusView = null;
  }
}
