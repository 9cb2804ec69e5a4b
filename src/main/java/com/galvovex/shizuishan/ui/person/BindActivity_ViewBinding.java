/*
 * Connects the views in BindActivity's layout to its annotated fields and sends taps on the phone
 * and WeChat rows to onViewClicked. The constructor finds each required view in the source view,
 * casts it to the field's type, and keeps the two clickable views in view2131296379 and
 * view2131296383. unbind later clears the fields and removes those listeners. unbind may run only
 * once per binding.
 */
package com.galvovex.shizuishan.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  private View view2131296379;

  private View view2131296383;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source. The quoted text names the field
    // in that error message.
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.bindPhoneText = Utils.findRequiredViewAsType(source, R.id.bind_phone_text, "field 'bindPhoneText'", TextView.class);
    target.bindWxText = Utils.findRequiredViewAsType(source, R.id.bind_wx_text, "field 'bindWxText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind_phone, "field 'bindPhone' and method 'onViewClicked'");
    target.bindPhone = Utils.castView(view, R.id.bind_phone, "field 'bindPhone'", RelativeLayout.class);
    view2131296379 = view;
    // DebouncingOnClickListener passes the click on through doClick, which forwards the tapped
    // view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_wx, "field 'bindWx' and method 'onViewClicked'");
    target.bindWx = Utils.castView(view, R.id.bind_wx, "field 'bindWx'", RelativeLayout.class);
    // The view is kept so unbind can remove its click listener.
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bindPhoneJt = Utils.findRequiredViewAsType(source, R.id.bind_phone_jt, "field 'bindPhoneJt'", ImageView.class);
    target.bindWxJt = Utils.findRequiredViewAsType(source, R.id.bind_wx_jt, "field 'bindWxJt'", ImageView.class);
    target.bindPhoneTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bindPhoneTv'", TextView.class);
    target.bindWxTv = Utils.findRequiredViewAsType(source, R.id.bind_wx_tv, "field 'bindWxTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindActivity target = this.target;
    // target is set to null at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.bindPhoneText = null;
    target.bindWxText = null;
    target.bindPhone = null;
    target.bindWx = null;
    target.bindPhoneJt = null;
    target.bindWxJt = null;
    target.bindPhoneTv = null;
    target.bindWxTv = null;

    // Removing the listeners lets the views stop holding references back to the activity.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
  }
}
