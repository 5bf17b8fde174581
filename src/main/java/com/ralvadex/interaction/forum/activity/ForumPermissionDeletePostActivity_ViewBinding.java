/*
 * Connects the activity's five view fields to views in the layout it was given and sets them back
 * to null on unbind.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;

public class ForumPermissionDeletePostActivity_ViewBinding<T extends ForumPermissionDeletePostActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForumPermissionDeletePostActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type, so the layout must contain all five ids.
    target.mBackIcon = Utils.findRequiredViewAsType(source, R.id.forum_permission_close, "field 'mBackIcon'", ImageView.class);
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.forum_permission_top_title, "field 'mTopTitle'", TextView.class);
    target.mTopSure = Utils.findRequiredViewAsType(source, R.id.forum_permission_top_sure, "field 'mTopSure'", TextView.class);
    target.mTopContent = Utils.findRequiredViewAsType(source, R.id.forum_permission_top_content, "field 'mTopContent'", RelativeLayout.class);
    target.mPermissionContent = Utils.findRequiredViewAsType(source, R.id.forum_permission_content, "field 'mPermissionContent'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it. A second call throws IllegalStateException because
   * target is already null, and dropping target means the binding no longer holds the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackIcon = null;
    target.mTopTitle = null;
    target.mTopSure = null;
    target.mTopContent = null;
    target.mPermissionContent = null;

    this.target = null;
  }
}
