/*
 * Connects EditPostActivity to its layout through Butter Knife and sends publish clicks to
 * onViewClicked(). It fills the edit title, content and photo-grid fields plus the publish button
 * and status view. It mirrors the add-post binding apart from the ids and field names.
 */
package com.galvovex.shizuishan.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.galvovex.shizuishan.R;

public class EditPostActivity_ViewBinding implements Unbinder {
  private  EditPostActivity target;

  private View menuPublishView;
  @UiThread
  public EditPostActivity_ViewBinding(EditPostActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public EditPostActivity_ViewBinding(final EditPostActivity target, View source) {
    this.target = target;

    target.mEditPostTitle = Utils.findRequiredViewAsType(source, R.id.edit_post_title, "field 'mEditPostTitle'", EditText.class);
    target.mEditPostContent = Utils.findRequiredViewAsType(source, R.id.edit_post_content, "field 'mEditPostContent'", EditText.class);
    target.mEditAddPhotos = Utils.findRequiredViewAsType(source, R.id.edit_add_photos, "field 'mEditAddPhotos'", BGASortableNinePhotoLayout.class);
    // One lookup serves both the publish button field and its click handler, so the view is also
    // kept in menuPublishView for unbind().
    View view=Utils.findRequiredView(source,R.id.menu_publish,"field 'mPublishBtn' and method 'onViewClicked'");
    target.mPublishBtn = Utils.castView(view,R.id.menu_publish,"field 'mPublishBtn'",ImageView.class);
    menuPublishView=view;
    // The debouncing listener ignores a click that arrives before the previous one is released on
    // the next frame, so a quick double tap calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    EditPostActivity target=this.target;
    // Guards against a repeated unbind(), since the first call already cleared target.
    if(target==null){
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target=null;

    target.mEditPostTitle=null;
    target.mEditPostContent=null;
    target.mEditAddPhotos=null;
    target.mPublishBtn=null;
    target.mStatusView=null;

    // Removing the listener breaks the view's link to the anonymous listener, which holds the
    // activity through the final target parameter.
    menuPublishView.setOnClickListener(null);
    menuPublishView=null;
  }
}
