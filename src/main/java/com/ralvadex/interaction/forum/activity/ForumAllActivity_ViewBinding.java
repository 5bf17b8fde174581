/*
 * Fills the activity's view fields from the inflated layout and clears them again. The constructor
 * looks up each view by id and checks it against the field's type, and unbind sets every one of
 * those fields back to null. The activity's @BindView fields must stay non-private for these
 * direct assignments to compile.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;

public class ForumAllActivity_ViewBinding<T extends ForumAllActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForumAllActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.forumTvTitle = Utils.findRequiredViewAsType(source, R.id.forum_tv_title, "field 'forumTvTitle'", TextView.class);
    target.forumFlTitle = Utils.findRequiredViewAsType(source, R.id.forum_fl_title, "field 'forumFlTitle'", FrameLayout.class);
    target.forumTabLayout = Utils.findRequiredViewAsType(source, R.id.forum_tab_layout, "field 'forumTabLayout'", BpTabIndicator.class);
    target.forumViewpager = Utils.findRequiredViewAsType(source, R.id.forum_viewpager, "field 'forumViewpager'", ViewPager.class);
    target.forumRigthTvTitle = Utils.findRequiredViewAsType(source, R.id.forum_rigth_tv_title, "field 'forumRigthTvTitle'", TextView.class);
    target.forumRlRight = Utils.findRequiredViewAsType(source, R.id.forum_rl_right, "field 'forumRlRight'", RelativeLayout.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    target.forumRigthCarRl = Utils.findRequiredViewAsType(source, R.id.forum_rigth_car_rl, "field 'forumRigthCarRl'", RecyclerView.class);
    target.mForumBack = Utils.findRequiredViewAsType(source, R.id.forum_iv_back, "field 'mForumBack'", ImageView.class);
  }

  /**
   * Can be called only once, because the target reference is cleared at the end.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forumTvTitle = null;
    target.forumFlTitle = null;
    target.forumTabLayout = null;
    target.forumViewpager = null;
    target.forumRigthTvTitle = null;
    target.forumRlRight = null;
    target.drawerlayout = null;
    target.forumRigthCarRl = null;
    target.mForumBack = null;

    // Dropping the activity reference stops this binding from keeping the activity in memory.
    this.target = null;
  }
}
