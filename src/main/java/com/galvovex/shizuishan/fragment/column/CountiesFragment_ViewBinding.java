package com.galvovex.shizuishan.fragment.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class CountiesFragment_ViewBinding implements Unbinder {
  private CountiesFragment target;

  @UiThread
  public CountiesFragment_ViewBinding(CountiesFragment target, View source) {
    this.target = target;

    target.mCuntiesDawukou = Utils.findRequiredViewAsType(source, R.id.cunties_dawukou, "field 'mCuntiesDawukou'", RadioButton.class);
    target.mCuntiesHuinongqu = Utils.findRequiredViewAsType(source, R.id.cunties_huinongqu, "field 'mCuntiesHuinongqu'", RadioButton.class);
    target.mCuntiesPingluoqu = Utils.findRequiredViewAsType(source, R.id.cunties_pingluoqu, "field 'mCuntiesPingluoqu'", RadioButton.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCuntiesDawukou = null;
    target.mCuntiesHuinongqu = null;
    target.mCuntiesPingluoqu = null;
    target.mFrame = null;
  }
}
