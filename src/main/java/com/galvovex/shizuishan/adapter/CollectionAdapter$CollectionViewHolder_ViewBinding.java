/*
 * Connects a saved-item row's title and time text views, its clickable body layout and its delete
 * button to the holder's fields, and clears them later. Each lookup by id throws if the view is
 * absent or of another type. unbind nulls all four fields and the stored holder.
 */
package com.galvovex.shizuishan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class CollectionAdapter$CollectionViewHolder_ViewBinding implements Unbinder {
  private CollectionAdapter.CollectionViewHolder target;

  @UiThread
  public CollectionAdapter$CollectionViewHolder_ViewBinding(CollectionAdapter.CollectionViewHolder target,
      View source) {
    this.target = target;

    target.mCollectionItemTitle = Utils.findRequiredViewAsType(source, R.id.collection_item_title, "field 'mCollectionItemTitle'", TextView.class);
    target.mCollectionItemTime = Utils.findRequiredViewAsType(source, R.id.collection_item_time, "field 'mCollectionItemTime'", TextView.class);
    target.mCollectionItemLayout = Utils.findRequiredViewAsType(source, R.id.collection_item_layout, "field 'mCollectionItemLayout'", LinearLayout.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAdapter.CollectionViewHolder target = this.target;
    // A null holder means unbind already ran, so calling it twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollectionItemTitle = null;
    target.mCollectionItemTime = null;
    target.mCollectionItemLayout = null;
    target.mBtnDelete = null;
  }
}
