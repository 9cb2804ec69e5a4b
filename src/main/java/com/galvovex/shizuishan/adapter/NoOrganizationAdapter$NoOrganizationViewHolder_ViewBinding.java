/*
 * Binds the image and three text views of one organization row into a
 * NoOrganizationAdapter.NoOrganizationViewHolder. unbind nulls them again, once per binding.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class NoOrganizationAdapter$NoOrganizationViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards so a repeated unbind is detected.
   */
  private NoOrganizationAdapter.NoOrganizationViewHolder target;

  @UiThread
  public NoOrganizationAdapter$NoOrganizationViewHolder_ViewBinding(
      NoOrganizationAdapter.NoOrganizationViewHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name if organization_image is absent from source or is not an
    // ImageView.
    target.organizationImage = Utils.findRequiredViewAsType(source, R.id.organization_image, "field 'organizationImage'", ImageView.class);
    target.organizationTitle = Utils.findRequiredViewAsType(source, R.id.organization_title, "field 'organizationTitle'", TextView.class);
    target.organizationContent = Utils.findRequiredViewAsType(source, R.id.organization_content, "field 'organizationContent'", TextView.class);
    target.organizationStatus = Utils.findRequiredViewAsType(source, R.id.organization_status, "field 'organizationStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoOrganizationAdapter.NoOrganizationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind fails the check above.
    this.target = null;

    target.organizationImage = null;
    target.organizationTitle = null;
    target.organizationContent = null;
    target.organizationStatus = null;
  }
}
