/*
 * Connects a PersonActivityAdapter row holder to its title, status and date text views by id, and
 * disconnects them on unbind. Each lookup throws when the row lacks the id or the view is not a
 * TextView, so the row layout must contain all three.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class PersonActivityAdapter$PersonActivityViewHolder_ViewBinding implements Unbinder {
  private PersonActivityAdapter.PersonActivityViewHolder target;

  @UiThread
  public PersonActivityAdapter$PersonActivityViewHolder_ViewBinding(
      PersonActivityAdapter.PersonActivityViewHolder target, View source) {
    this.target = target;

    target.personActivityTitle = Utils.findRequiredViewAsType(source, R.id.person_activity_title, "field 'personActivityTitle'", TextView.class);
    target.personActivityButton = Utils.findRequiredViewAsType(source, R.id.person_activity_button, "field 'personActivityButton'", TextView.class);
    target.personActivityDate = Utils.findRequiredViewAsType(source, R.id.person_activity_date, "field 'personActivityDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local before the field is nulled, so its views can still be
    // cleared after this binding is marked released; a second unbind throws.
    PersonActivityAdapter.PersonActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personActivityTitle = null;
    target.personActivityButton = null;
    target.personActivityDate = null;
  }
}
