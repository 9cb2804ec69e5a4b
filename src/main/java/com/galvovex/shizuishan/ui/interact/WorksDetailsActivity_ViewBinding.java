/*
 * Wires a WorksDetailsActivity to its layout. It looks up the status view, the web view and the
 * works button in a source view and stores them in the activity's fields. Clicks on the button go
 * to onViewClicked. unbind reverses this by nulling the fields and detaching the click listener,
 * and it may be called only once.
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

public class WorksDetailsActivity_ViewBinding implements Unbinder {
  private WorksDetailsActivity target;

  /**
   * Kept so unbind can remove the listener from the button, because the listener holds the
   * activity.
   */
  private View viewWorksBtn;

  @UiThread
  public WorksDetailsActivity_ViewBinding(WorksDetailsActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorksDetailsActivity_ViewBinding(final WorksDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.mWorksWebView = Utils.findRequiredViewAsType(source, R.id.works_WebView, "field 'mWorksWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.works_btn, "field 'mWorksBtn' and method 'onViewClicked'");
    target.mWorksBtn = Utils.castView(view, R.id.works_btn, "field 'mWorksBtn'", TextView.class);
    viewWorksBtn = view;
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
    WorksDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mWorksWebView = null;
    target.mWorksBtn = null;

    viewWorksBtn.setOnClickListener(null);
    viewWorksBtn = null;
  }
}
