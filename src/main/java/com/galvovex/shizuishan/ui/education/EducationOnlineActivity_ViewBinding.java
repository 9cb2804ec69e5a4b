/*
 * Binds the status view, loading layout and WebView of EducationOnlineActivity by id with Butter
 * Knife and nulls them again in unbind(). It registers no click listeners, so there is no extra
 * view state to release.
 */
package com.galvovex.shizuishan.ui.education;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.weavey.loading.lib.LoadingLayout;

public class EducationOnlineActivity_ViewBinding implements Unbinder {
  private EducationOnlineActivity target;

  @UiThread
  public EducationOnlineActivity_ViewBinding(EducationOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationOnlineActivity_ViewBinding(EducationOnlineActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the layout lacks the id, so a
    // missing view fails here rather than leaving a null field.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.educationOnlineWebView = Utils.findRequiredViewAsType(source, R.id.education_online_webView, "field 'educationOnlineWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationOnlineActivity target=this.target;
    // Throws if unbind() is called a second time.
    if(target==null){
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target=null;

    target.statusView=null;
    target.mLoading=null;
    target.educationOnlineWebView=null;
  }
}
