/*
 * Binds the page image view of a newspaper page holder. The constructor finds newspaper_page_image
 * in the item view and stores it in the holder's pageImage, and unbind clears that reference along
 * with the stored target.
 */
package com.galvovex.shizuishan.fragment.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class ReadNewspaperFragment$WebViewPagerAdapter$NewsPageHolder_ViewBinding implements Unbinder {
  private ReadNewspaperFragment.WebViewPagerAdapter.NewsPageHolder target;

  @UiThread
  public ReadNewspaperFragment$WebViewPagerAdapter$NewsPageHolder_ViewBinding(ReadNewspaperFragment.WebViewPagerAdapter.NewsPageHolder target,
      View source) {
    this.target = target;

    target.pageImage = Utils.findRequiredViewAsType(source, R.id.newspaper_page_image, "field 'pageImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadNewspaperFragment.WebViewPagerAdapter.NewsPageHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageImage = null;
  }
}
