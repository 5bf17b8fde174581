/*
 * Fills the four view fields of ForumChoiceFragment from its root view and nulls them again on
 * unbind.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;

public class ForumChoiceFragment_ViewBinding<T extends ForumChoiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ForumChoiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, and the error names the
    // quoted field.
    target.mPostVp = Utils.findRequiredViewAsType(source, R.id.interaction_forum_vp_post, "field 'mPostVp'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.interaction_forum_ti_tab, "field 'mTabLayout'", TabLayout.class);
    target.mLoadingContainer = Utils.findRequiredViewAsType(source, R.id.interaction_forum_fl_root, "field 'mLoadingContainer'", FrameLayout.class);
    target.mTopIcon = Utils.findRequiredViewAsType(source, R.id.forum_detail_top_icon, "field 'mTopIcon'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releasing the fields stops the fragment from keeping its destroyed views.
    target.mPostVp = null;
    target.mTabLayout = null;
    target.mLoadingContainer = null;
    target.mTopIcon = null;

    this.target = null;
  }
}
