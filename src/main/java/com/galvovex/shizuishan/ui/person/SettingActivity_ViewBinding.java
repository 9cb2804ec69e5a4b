/*
 * Binds SettingActivity's settings screen to its layout with Butter Knife. Nine views are stored
 * in the activity's fields, among them the push switch, the size labels and the status view. Seven
 * rows or buttons are routed to onViewClicked, and three of those are also kept as fields. The
 * binding holds its own reference to every clicked view, so unbind, which may be called once, can
 * detach all seven listeners after clearing the activity's fields.
 */
package com.galvovex.shizuishan.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private SettingActivity target;

  /**
   * One reference per clickable view, used only to remove its listener in unbind.
   */
  private View viewSettingSignOut;

  private View viewLogoutUser;

  private View viewSettingBind;

  private View viewSettingAbout;

  private View viewSettingClear;

  private View viewSettingFont;

  private View viewSettingInspect;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the decor view, so the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field in the message, if the id is absent or the view is not a
    // SwitchCompat.
    target.mSettingPushSwitch = Utils.findRequiredViewAsType(source, R.id.setting_push_switch, "field 'mSettingPushSwitch'", SwitchCompat.class);
    target.mSettingClearSize = Utils.findRequiredViewAsType(source, R.id.setting_clear_size, "field 'mSettingClearSize'", TextView.class);
    target.mSettingFontSize = Utils.findRequiredViewAsType(source, R.id.setting_font_size, "field 'mSettingFontSize'", TextView.class);
    target.mSettingUpdateInspect = Utils.findRequiredViewAsType(source, R.id.setting_update_inspect, "field 'mSettingUpdateInspect'", TextView.class);
    // A plain View lookup, so no type check is made for the status view.
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    // Looked up once and used twice: cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.setting_sign_out, "field 'mSettingSignOut' and method 'onViewClicked'");
    target.mSettingSignOut = Utils.castView(view, R.id.setting_sign_out, "field 'mSettingSignOut'", TextView.class);
    viewSettingSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView requires a RelativeLayout here; a different widget under this id throws.
    view = Utils.findRequiredView(source, R.id.logout_user, "field 'logoutUser' and method 'onViewClicked'");
    target.logoutUser = Utils.castView(view, R.id.logout_user, "field 'logoutUser'", RelativeLayout.class);
    viewLogoutUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_bind, "field 'settingBind' and method 'onViewClicked'");
    target.settingBind = Utils.castView(view, R.id.setting_bind, "field 'settingBind'", RelativeLayout.class);
    viewSettingBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a label: it gets no listener, unlike the bind row above it.
    target.settingBindTv = Utils.findRequiredViewAsType(source, R.id.setting_bind_tv, "field 'settingBindTv'", TextView.class);
    // Rows bound only for clicks are not stored on the activity; onViewClicked receives them and
    // must switch on their ids.
    view = Utils.findRequiredView(source, R.id.setting_about, "method 'onViewClicked'");
    viewSettingAbout = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear, "method 'onViewClicked'");
    viewSettingClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_font, "method 'onViewClicked'");
    viewSettingFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_inspect, "method 'onViewClicked'");
    viewSettingInspect = view;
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
    SettingActivity target = this.target;
    // A second unbind throws rather than touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingPushSwitch = null;
    target.mSettingClearSize = null;
    target.mSettingFontSize = null;
    target.mSettingUpdateInspect = null;
    target.mStatusView = null;
    target.mSettingSignOut = null;
    target.logoutUser = null;
    target.settingBind = null;
    target.settingBindTv = null;

    // The activity's references are gone by now. The binding's own copies are used to detach each
    // listener and release the activity.
    viewSettingSignOut.setOnClickListener(null);
    viewSettingSignOut = null;
    viewLogoutUser.setOnClickListener(null);
    viewLogoutUser = null;
    viewSettingBind.setOnClickListener(null);
    viewSettingBind = null;
    viewSettingAbout.setOnClickListener(null);
    viewSettingAbout = null;
    viewSettingClear.setOnClickListener(null);
    viewSettingClear = null;
    viewSettingFont.setOnClickListener(null);
    viewSettingFont = null;
    viewSettingInspect.setOnClickListener(null);
    viewSettingInspect = null;
  }
}
