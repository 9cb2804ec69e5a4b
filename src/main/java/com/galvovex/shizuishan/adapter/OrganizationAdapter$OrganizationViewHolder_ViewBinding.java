/*
 * Fills the four view fields of an OrganizationAdapter row holder from its inflated row, and
 * clears them again. ButterKnife.bind in the holder's constructor creates this object, and its
 * constructor assigns each field by id. unbind nulls the fields and drops the holder, and it can
 * succeed only once.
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

public class OrganizationAdapter$OrganizationViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second call is detected.
   */
  private OrganizationAdapter.OrganizationViewHolder target;

  @UiThread
  public OrganizationAdapter$OrganizationViewHolder_ViewBinding(
      OrganizationAdapter.OrganizationViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the row lacks the id or the view has another type, and
    // the quoted field name goes into that message.
    target.organizationImage = Utils.findRequiredViewAsType(source, R.id.organization_image, "field 'organizationImage'", ImageView.class);
    target.organizationTitle = Utils.findRequiredViewAsType(source, R.id.organization_title, "field 'organizationTitle'", TextView.class);
    target.organizationContent = Utils.findRequiredViewAsType(source, R.id.organization_content, "field 'organizationContent'", TextView.class);
    target.organizationMain = Utils.findRequiredViewAsType(source, R.id.organization_main, "field 'organizationMain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationAdapter.OrganizationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organizationImage = null;
    target.organizationTitle = null;
    target.organizationContent = null;
    target.organizationMain = null;
  }
}
