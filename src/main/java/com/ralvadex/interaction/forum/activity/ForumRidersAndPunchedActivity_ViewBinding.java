/*
 * Binds the back icon, tab indicator and view pager of ForumRidersAndPunchedActivity by id,
 * failing through Utils.findRequiredViewAsType when a required view is missing or has another
 * type. unbind sets those fields and the stored target back to null.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;

public class ForumRidersAndPunchedActivity_ViewBinding<T extends ForumRidersAndPunchedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForumRidersAndPunchedActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.mBackIcon = Utils.findRequiredViewAsType(source, R.id.forum_back_icon, "field 'mBackIcon'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", BpTabIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackIcon = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
