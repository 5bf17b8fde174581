/*
 * Connects ForumPolymerizationActivity's tab indicator, pager and back button fields to views
 * found by id in its layout and sets them back to null on unbind.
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

public class ForumPolymerizationActivity_ViewBinding<T extends ForumPolymerizationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForumPolymerizationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, with the quoted field name in the
    // message.
    target.forumTabLayout = Utils.findRequiredViewAsType(source, R.id.forum_tab_layout, "field 'forumTabLayout'", BpTabIndicator.class);
    target.forumViewpager = Utils.findRequiredViewAsType(source, R.id.forum_viewpager, "field 'forumViewpager'", ViewPager.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
  }

  /**
   * Overriding subclasses must call this. Calling it twice throws IllegalStateException because
   * target is cleared at the end of the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forumTabLayout = null;
    target.forumViewpager = null;
    target.mBack = null;

    this.target = null;
  }
}
