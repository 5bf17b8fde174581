/*
 * Binds and releases the 21 views of the ForumListActivityNo layout. The constructor looks up each
 * view in source by id, checks its type and stores it in the matching field on target. unbind sets
 * the same 21 fields back to null and then drops target, and after that the activity must not use
 * those fields. Each field's lookup and its clearing must stay paired, because a field that is
 * bound but never cleared keeps its view referenced after unbind.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class ForumListActivityNo_ViewBinding<T extends ForumListActivityNo> implements Unbinder {
  protected T target;

  @UiThread
  public ForumListActivityNo_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing from source or the
    // view has another type, so the layout must contain all 21 ids with these classes.
    target.forumIvTopic = Utils.findRequiredViewAsType(source, R.id.forum_iv_topic, "field 'forumIvTopic'", ImageView.class);
    target.forumLlBackgroundImg = Utils.findRequiredViewAsType(source, R.id.forum_ll_background_img, "field 'forumLlBackgroundImg'", LinearLayout.class);
    // This and the tab indicator and refresh layout below must be declared in the layout as
    // exactly these library widget classes at these ids.
    target.forumNavigationView = Utils.findRequiredViewAsType(source, R.id.forum_navigation_view, "field 'forumNavigationView'", BPNavigationView.class);
    target.forumTvTitle = Utils.findRequiredViewAsType(source, R.id.forum_tv_title, "field 'forumTvTitle'", TextView.class);
    target.forumFlTitle = Utils.findRequiredViewAsType(source, R.id.forum_fl_title, "field 'forumFlTitle'", FrameLayout.class);
    target.forumTvTopicName = Utils.findRequiredViewAsType(source, R.id.forum_tv_topic_name, "field 'forumTvTopicName'", TextView.class);
    target.forumLlTitle = Utils.findRequiredViewAsType(source, R.id.forum_ll_title, "field 'forumLlTitle'", RelativeLayout.class);
    target.forumTabLayout = Utils.findRequiredViewAsType(source, R.id.forum_tab_layout, "field 'forumTabLayout'", BpTabIndicator.class);
    // The header is bound as an AppBarLayout and the pager as a ViewPager, types that the field
    // names do not show.
    target.forumRlHead = Utils.findRequiredViewAsType(source, R.id.forum_rl_head, "field 'forumRlHead'", AppBarLayout.class);
    target.forumViewpager = Utils.findRequiredViewAsType(source, R.id.forum_viewpager, "field 'forumViewpager'", ViewPager.class);
    target.forumIvPublish = Utils.findRequiredViewAsType(source, R.id.forum_iv_publish, "field 'forumIvPublish'", ImageView.class);
    target.forumContainerSmart = Utils.findRequiredViewAsType(source, R.id.forum_container_smart, "field 'forumContainerSmart'", BPRefreshLayout.class);
    target.forumTvCollect = Utils.findRequiredViewAsType(source, R.id.forum_tv_collect, "field 'forumTvCollect'", TextView.class);
    target.forumIvMore = Utils.findRequiredViewAsType(source, R.id.forum_iv_more, "field 'forumIvMore'", ImageView.class);
    target.forumIvIcon = Utils.findRequiredViewAsType(source, R.id.forum_iv_icon, "field 'forumIvIcon'", ImageView.class);
    target.forumTvName = Utils.findRequiredViewAsType(source, R.id.forum_tv_name, "field 'forumTvName'", TextView.class);
    target.forumTvCount = Utils.findRequiredViewAsType(source, R.id.forum_tv_count, "field 'forumTvCount'", TextView.class);
    target.forumTvNews = Utils.findRequiredViewAsType(source, R.id.forum_tv_news, "field 'forumTvNews'", TextView.class);
    // The field name and the id differ in case here: forumLlfooter comes from forum_ll_footer.
    target.forumLlfooter = Utils.findRequiredViewAsType(source, R.id.forum_ll_footer, "field 'forumLlfooter'", LinearLayout.class);
    // There are two separate collect labels, forumTvCollect from forum_tv_collect and this one
    // from forum_tv_collect_bottom, so changing one does not affect the other.
    target.forumTvCollect_Bottom = Utils.findRequiredViewAsType(source, R.id.forum_tv_collect_bottom, "field 'forumTvCollect_Bottom'", TextView.class);
    // mFooter is bound from the id forum_loading_view and must be a NestedScrollView.
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.forum_loading_view, "field 'mFooter'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // An unbind after the bindings are cleared throws IllegalStateException instead of writing to
    // a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forumIvTopic = null;
    target.forumLlBackgroundImg = null;
    target.forumNavigationView = null;
    target.forumTvTitle = null;
    target.forumFlTitle = null;
    target.forumTvTopicName = null;
    target.forumLlTitle = null;
    target.forumTabLayout = null;
    target.forumRlHead = null;
    target.forumViewpager = null;
    target.forumIvPublish = null;
    target.forumContainerSmart = null;
    target.forumTvCollect = null;
    target.forumIvMore = null;
    target.forumIvIcon = null;
    target.forumTvName = null;
    target.forumTvCount = null;
    target.forumTvNews = null;
    target.forumLlfooter = null;
    target.forumTvCollect_Bottom = null;
    target.mFooter = null;

    // target is cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
