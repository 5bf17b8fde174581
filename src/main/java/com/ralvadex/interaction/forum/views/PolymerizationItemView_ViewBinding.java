/*
 * Binds the three view fields of a PolymerizationItemView to children of a source view and clears
 * them again. Each binding can be unbound only once.
 */
package com.ralvadex.interaction.forum.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;

public class PolymerizationItemView_ViewBinding<T extends PolymerizationItemView> implements Unbinder {
  protected T target;

  @UiThread
  public PolymerizationItemView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an id is absent or of another
    // type, so the layout must hold all three views.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.forumImageContainer = Utils.findRequiredViewAsType(source, R.id.forum_image_container, "field 'forumImageContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvName = null;
    target.forumImageContainer = null;

    this.target = null;
  }
}
