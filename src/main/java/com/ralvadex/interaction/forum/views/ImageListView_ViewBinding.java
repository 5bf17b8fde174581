/*
 * Binds ImageListView's three view fields by resource id and clears them again on unbind.
 */
package com.ralvadex.interaction.forum.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;

public class ImageListView_ViewBinding<T extends ImageListView> implements Unbinder {
  protected T target;

  @UiThread
  public ImageListView_ViewBinding(T target, View source) {
    this.target = target;

    target.forumImageContent = Utils.findRequiredViewAsType(source, R.id.forum_image_content, "field 'forumImageContent'", LinearLayout.class);
    target.forumImageTip = Utils.findRequiredViewAsType(source, R.id.forum_image_tip, "field 'forumImageTip'", TextView.class);
    target.forumImageContainer = Utils.findRequiredViewAsType(source, R.id.forum_image_container, "field 'forumImageContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws; clearing the fields and the target drops the references to the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forumImageContent = null;
    target.forumImageTip = null;
    target.forumImageContainer = null;

    this.target = null;
  }
}
