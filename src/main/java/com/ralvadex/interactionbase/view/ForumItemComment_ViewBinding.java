/*
 * Fills and clears the view fields of a ForumItemComment by resource id; ButterKnife.bind resolves
 * this class for that view type. The constructor finds each required view under the given source
 * and casts it to its field's type. unbind sets the same fields back to null and then drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.ralvadex.interactionbase.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interactionbase.R;

public class ForumItemComment_ViewBinding<T extends ForumItemComment> implements Unbinder {
  protected T target;

  @UiThread
  public ForumItemComment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvForumName = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'tvForumName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", FrameLayout.class);
    target.rlForum = Utils.findRequiredViewAsType(source, R.id.rl_forum, "field 'rlForum'", RecyclerView.class);
    target.mTopPadding = Utils.findRequiredViewAsType(source, R.id.top_padding, "field 'mTopPadding'", TextView.class);
    target.mBottomContent = Utils.findRequiredViewAsType(source, R.id.bottom_content, "field 'mBottomContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCar = null;
    target.tvForumName = null;
    target.tvNumber = null;
    target.rlTop = null;
    target.rl_bottom = null;
    target.rlForum = null;
    target.mTopPadding = null;
    target.mBottomContent = null;

    this.target = null;
  }
}
