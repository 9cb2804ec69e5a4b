/*
 * Wires SignInfoActivity's title, two input fields and status view from the layout and routes taps
 * on menu_publish to onViewClicked; unbind clears the four fields and removes that listener. A
 * missing or wrongly typed view makes construction throw IllegalStateException.
 */
package com.galvovex.shizuishan.ui.interact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class SignInfoActivity_ViewBinding implements Unbinder {
  private SignInfoActivity target;

  /**
   * Held so unbind can clear the listener on the menu_publish view.
   */
  private View view2131296674;

  @UiThread
  public SignInfoActivity_ViewBinding(SignInfoActivity target) {
    // Searches from the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInfoActivity_ViewBinding(final SignInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mActivityTitle'", TextView.class);
    target.mSignName = Utils.findRequiredViewAsType(source, R.id.sign_name, "field 'mSignName'", EditText.class);
    target.mSignTel = Utils.findRequiredViewAsType(source, R.id.sign_tel, "field 'mSignTel'", EditText.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    view = Utils.findRequiredView(source, R.id.menu_publish, "method 'onViewClicked'");
    view2131296674 = view;
    // Debouncing drops further taps until the main thread runs the re-enable step it posts, so a
    // quick double tap starts one user check rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInfoActivity target = this.target;
    // A repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityTitle = null;
    target.mSignName = null;
    target.mSignTel = null;
    target.mStatusView = null;

    view2131296674.setOnClickListener(null);
    view2131296674 = null;
  }
}
