/*
 * Binds the image, title, type and content views of a NewsAttentionViewHolder by id and releases
 * them in unbind.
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

public class SearchAdapter$NewsAttentionViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind.
   */
  private SearchAdapter.NewsAttentionViewHolder target;

  @UiThread
  public SearchAdapter$NewsAttentionViewHolder_ViewBinding(
      SearchAdapter.NewsAttentionViewHolder target, View source) {
    this.target = target;

    target.mNewsAttentionImage = Utils.findRequiredViewAsType(source, R.id.news_attention_image, "field 'mNewsAttentionImage'", ImageView.class);
    target.mNewsAttentionTitle = Utils.findRequiredViewAsType(source, R.id.news_attention_title, "field 'mNewsAttentionTitle'", TextView.class);
    // The field mNewsAttentionType is read from id news_attention_item_type, the one id here whose
    // name does not follow its field's name.
    target.mNewsAttentionType = Utils.findRequiredViewAsType(source, R.id.news_attention_item_type, "field 'mNewsAttentionType'", TextView.class);
    target.mNewsAttentionContent = Utils.findRequiredViewAsType(source, R.id.news_attention_content, "field 'mNewsAttentionContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.NewsAttentionViewHolder target = this.target;
    // The guard runs before any field is touched, so after a failed second call the holder's
    // fields stay null from the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsAttentionImage = null;
    target.mNewsAttentionTitle = null;
    target.mNewsAttentionType = null;
    target.mNewsAttentionContent = null;
  }
}
