/*
 * Binds AddPostActivity's views with Butter Knife: the constructor looks up the title and text
 * fields, the photo grid, the publish button and the status view, and routes publish clicks to
 * onViewClicked(). unbind() later clears all of it.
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

public class AddPostActivity_ViewBinding implements Unbinder {
  private AddPostActivity target;

  /**
   * Kept only so unbind() can detach the click listener from the publish button.
   */
  private View menuPublishView;
  @UiThread
  public AddPostActivity_ViewBinding(AddPostActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public AddPostActivity_ViewBinding(final AddPostActivity target,View source) {
    this.target = target;

    // If the id is missing or the view has another type, Butter Knife throws IllegalStateException
    // with the quoted field name in its message.
    target.mPostTitle = Utils.findRequiredViewAsType(source, R.id.post_title, "field 'mPostTitle'", EditText.class);
    target.mPostText = Utils.findRequiredViewAsType(source, R.id.post_text, "field 'mPostText'", EditText.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    View view=Utils.findRequiredView(source,R.id.menu_publish,"field 'mPublishBtn' and method 'onViewClicked'");
    target.mPublishBtn = Utils.castView(view,R.id.menu_publish,"field 'mPublishBtn'",ImageView.class);
    menuPublishView=view;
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
    AddPostActivity target=this.target;
    // A second unbind() call reaches here and throws, because the first call set target to null.
    if(target==null){
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target=null;

    target.mPostTitle=null;
    target.mPostText=null;
    target.mPhotosSnpl=null;
    target.mPublishBtn=null;
    target.mStatusView=null;

    menuPublishView.setOnClickListener(null);
    menuPublishView=null;
  }
}
