/*
 * Binds the forum list activity's layout to its fields and click handling, in the style Butter
 * Knife uses. The constructor looks up each required view by id under a root view, stores it on
 * the activity, and for thirteen views also installs a debouncing click listener. Each of those
 * listeners calls the activity's single onClick(View), wrapped in NBSActionInstrumentation enter
 * and exit calls. Those same thirteen views are also kept in private fields so that unbind can
 * detach their listeners. unbind then clears every field it set, and it must run at most once per
 * binding instance.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The type parameter lets the same binding serve ForumListActivity or any subclass of it, since it
 * only touches fields and onClick declared there.
 */
public class ForumListActivity_ViewBinding<T extends ForumListActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value means the bindings were already
     * cleared, which is what unbind checks.
     */
    protected T target;

    /**
     * These thirteen fields keep a reference to every view that got a listener. Together they are
     * the list unbind walks to set each listener back to null.
     */
    private View forumTvPublishView;
    private View forumTvPublishVideoView;
    private View collectIconView;
    private View checkMoreIconView;
    private View searchIconView;
    private View backIconView;
    private View applyForManageView;
    private View forumLlFooterView;
    private View ridersCountView;
    private View punchAreaView;
    private View activityPublishView;
    private View microPublishView;
    private View hotFlView;

    /**
     * Must run on the UI thread after the layout holding all these ids has been inflated under
     * source. Any id that is absent, or a view of the wrong class, makes the Utils lookup throw
     * before later fields are assigned.
     */
    @UiThread
    public ForumListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted
        // description appears only in the exception message when the id is missing or the type
        // does not match.
        target.forumTvTitle = Utils.findRequiredViewAsType(source, R.id.forum_tv_title, "field 'forumTvTitle'", TextView.class);
        target.forumFlTitle = Utils.findRequiredViewAsType(source, R.id.forum_fl_title, "field 'forumFlTitle'", FrameLayout.class);
        target.forumTvTopicName = Utils.findRequiredViewAsType(source, R.id.forum_tv_topic_name, "field 'forumTvTopicName'", TextView.class);
        target.forumLlTitle = Utils.findRequiredViewAsType(source, R.id.forum_ll_title, "field 'forumLlTitle'", RelativeLayout.class);
        target.forumTabLayout = Utils.findRequiredViewAsType(source, R.id.forum_tab_layout, "field 'forumTabLayout'", BpTabIndicator.class);
        // The field name does not follow the id here: appBarLayout is filled from
        // R.id.forum_rl_head, so renaming that id in the layout breaks this lookup.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.forum_rl_head, "field 'appBarLayout'", AppBarLayout.class);
        target.forumViewpager = Utils.findRequiredViewAsType(source, R.id.forum_viewpager, "field 'forumViewpager'", ViewPager.class);

        // Clickable views take two steps: an untyped findRequiredView, then castView. This keeps
        // one View reference for the listener field and one typed reference for the activity
        // field, both pointing to the same object.
        View holderView = Utils.findRequiredView(source, R.id.forum_tv_publish, "field 'forumIvPublish' and method 'onClick'");
        target.forumIvPublish = Utils.castView(holderView, R.id.forum_tv_publish, "field 'forumIvPublish'", TextView.class);
        forumTvPublishView = holderView;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled. doClick therefore runs once for a burst of rapid taps instead of once per
        // tap.
        holderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The enter and exit calls bracket the activity's handler, so the instrumentation
                // records the click as lasting exactly as long as onClick runs.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Every bound listener calls the same target.onClick, so the activity must tell
                // the source apart by view id. A tap on R.id.forum_tv_publish arrives here with
                // the view whose getId() equals that id.
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The video-publish button follows the same find, cast, remember and listen sequence as
        // the publish button above it.
        View holderView0 = Utils.findRequiredView(source, R.id.forum_tv_publish_video, "field 'forumTvPublishVideo' and method 'onClick'");
        target.forumTvPublishVideo = Utils.castView(holderView0, R.id.forum_tv_publish_video, "field 'forumTvPublishVideo'", TextView.class);
        forumTvPublishVideoView = holderView0;
        holderView0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The refresh layout is a plain lookup with no listener, so unbind only nulls its activity
        // field and has no listener to clear.
        target.forumContainerSmart = Utils.findRequiredViewAsType(source, R.id.forum_container_smart, "field 'forumContainerSmart'", BPRefreshLayout.class);

        // The collect, more, search and back icons that follow are ImageViews. They share the
        // activity's onClick like the text buttons do.
        View holderView1 = Utils.findRequiredView(source, R.id.forum_iv_collect, "field 'mCollectIcon' and method 'onClick'");
        target.mCollectIcon = Utils.castView(holderView1, R.id.forum_iv_collect, "field 'mCollectIcon'", ImageView.class);
        collectIconView = holderView1;
        holderView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View holderView2 = Utils.findRequiredView(source, R.id.forum_iv_more, "field 'mCheckMoreIcon' and method 'onClick'");
        target.mCheckMoreIcon = Utils.castView(holderView2, R.id.forum_iv_more, "field 'mCheckMoreIcon'", ImageView.class);
        checkMoreIconView = holderView2;
        holderView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View holderView3 = Utils.findRequiredView(source, R.id.forum_iv_search, "field 'mSearchIcon' and method 'onClick'");
        target.mSearchIcon = Utils.castView(holderView3, R.id.forum_iv_search, "field 'mSearchIcon'", ImageView.class);
        searchIconView = holderView3;
        holderView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View holderView4 = Utils.findRequiredView(source, R.id.forum_iv_back, "field 'mBackIv' and method 'onClick'");
        target.mBackIv = Utils.castView(holderView4, R.id.forum_iv_back, "field 'mBackIv'", ImageView.class);
        backIconView = holderView4;
        holderView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This view's lookup name is mApplyForManage and its id is forum_tv_apply_for_manage. A
        // click on it reaches onClick with that id.
        View holderView5 = Utils.findRequiredView(source, R.id.forum_tv_apply_for_manage, "field 'mApplyForManage' and method 'onClick'");
        target.mApplyForManage = Utils.castView(holderView5, R.id.forum_tv_apply_for_manage, "field 'mApplyForManage'", TextView.class);
        applyForManageView = holderView5;
        holderView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        target.forumTvName = Utils.findRequiredViewAsType(source, R.id.forum_tv_name, "field 'forumTvName'", TextView.class);
        target.forumTvCount = Utils.findRequiredViewAsType(source, R.id.forum_tv_count, "field 'forumTvCount'", TextView.class);
        target.forumTvNews = Utils.findRequiredViewAsType(source, R.id.forum_tv_news, "field 'forumTvNews'", TextView.class);
        // The footer is a whole LinearLayout made clickable, so a tap anywhere inside it that no
        // child consumes goes to onClick with R.id.forum_ll_footer.
        View holderView6 = Utils.findRequiredView(source, R.id.forum_ll_footer, "field 'forumLlfooter' and method 'onClick'");
        target.forumLlfooter = Utils.castView(holderView6, R.id.forum_ll_footer, "field 'forumLlfooter'", LinearLayout.class);
        forumLlFooterView = holderView6;
        holderView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // mSpaceView and vForumLine use findRequiredView without a type, so their fields receive a
        // bare View and no cast can fail.
        target.mSpaceView = Utils.findRequiredView(source, R.id.forum_view_space, "field 'mSpaceView'");
        target.mLoadingContainer = Utils.findRequiredViewAsType(source, R.id.forum_loading_view, "field 'mLoadingContainer'", NestedScrollView.class);
        target.vForumLine = Utils.findRequiredView(source, R.id.forum_line, "field 'vForumLine'");
        // The riders-count text is bound by an id without the forum_ prefix, unlike most lookups
        // in this class. Its click is still routed to the shared onClick.
        View holderView7 = Utils.findRequiredView(source, R.id.tv_riders_count, "field 'tvRidersCount' and method 'onClick'");
        target.tvRidersCount = Utils.castView(holderView7, R.id.tv_riders_count, "field 'tvRidersCount'", TextView.class);
        ridersCountView = holderView7;
        holderView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View holderView8 = Utils.findRequiredView(source, R.id.forum_tv_punch_area, "field 'mUserPunchStateBtn' and method 'onClick'");
        target.mUserPunchStateBtn = Utils.castView(holderView8, R.id.forum_tv_punch_area, "field 'mUserPunchStateBtn'", TextView.class);
        punchAreaView = holderView8;
        holderView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View holderView9 = Utils.findRequiredView(source, R.id.forum_tv_activity_publish, "field 'mActivityPublishTv' and method 'onClick'");
        target.mActivityPublishTv = Utils.castView(holderView9, R.id.forum_tv_activity_publish, "field 'mActivityPublishTv'", TextView.class);
        activityPublishView = holderView9;
        holderView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View holderView10 = Utils.findRequiredView(source, R.id.forum_tv_publish_micro, "field 'mMicroPublishTv' and method 'onClick'");
        target.mMicroPublishTv = Utils.castView(holderView10, R.id.forum_tv_publish_micro, "field 'mMicroPublishTv'", TextView.class);
        microPublishView = holderView10;
        holderView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The hot-post container and the commend pager are lookups only. Clicks for this hot
        // section are taken by mHotFl below, not by these views.
        target.mHotPostLl = Utils.findRequiredViewAsType(source, R.id.forum_ll_hot, "field 'mHotPostLl'", LinearLayout.class);
        target.mCommendVp = Utils.findRequiredViewAsType(source, R.id.forum_vp_commend, "field 'mCommendVp'", ViewPager.class);
        View holderView11 = Utils.findRequiredView(source, R.id.forum_fl_hot, "field 'mHotFl' and method 'onClick'");
        // castView is skipped here, so mHotFl receives the found View as it is and no type check
        // happens at bind time.
        target.mHotFl = holderView11;
        hotFlView = holderView11;
        holderView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call on the same binding throws instead of silently doing nothing, because the
        // final step of the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Setting each activity field to null stops the activity from using views after unbinding.
        // Any later access to one of them then fails with a NullPointerException instead of
        // reaching a stale view.
        target.forumTvTitle = null;
        target.forumFlTitle = null;
        target.forumTvTopicName = null;
        target.forumLlTitle = null;
        target.forumTabLayout = null;
        target.appBarLayout = null;
        target.forumViewpager = null;
        target.forumIvPublish = null;
        target.forumTvPublishVideo = null;
        target.forumContainerSmart = null;

        target.mCollectIcon = null;

        target.mCheckMoreIcon = null;

        target.mSearchIcon = null;

        target.mBackIv = null;

        target.mApplyForManage = null;


        target.forumTvName = null;
        target.forumTvCount = null;
        target.forumTvNews = null;
        target.forumLlfooter = null;
        target.mSpaceView = null;
        target.mLoadingContainer = null;
        target.vForumLine = null;

        target.tvRidersCount = null;

        target.mUserPunchStateBtn = null;

        target.mActivityPublishTv = null;

        target.mMicroPublishTv = null;


        target.mHotPostLl = null;
        target.mCommendVp = null;
        target.mHotFl = null;

        // Each anonymous listener captured target, so a view that keeps its listener also keeps
        // the activity reachable. Each of the thirteen views gets setOnClickListener(null) before
        // its field here is dropped.
        forumTvPublishView.setOnClickListener(null);
        forumTvPublishView = null;
        forumTvPublishVideoView.setOnClickListener(null);
        forumTvPublishVideoView = null;
        collectIconView.setOnClickListener(null);
        collectIconView = null;
        checkMoreIconView.setOnClickListener(null);
        checkMoreIconView = null;
        searchIconView.setOnClickListener(null);
        searchIconView = null;
        backIconView.setOnClickListener(null);
        backIconView = null;
        applyForManageView.setOnClickListener(null);
        applyForManageView = null;
        forumLlFooterView.setOnClickListener(null);
        forumLlFooterView = null;
        ridersCountView.setOnClickListener(null);
        ridersCountView = null;
        punchAreaView.setOnClickListener(null);
        punchAreaView = null;
        activityPublishView.setOnClickListener(null);
        activityPublishView = null;
        microPublishView.setOnClickListener(null);
        microPublishView = null;
        hotFlView.setOnClickListener(null);
        hotFlView = null;

        // Clearing target comes last. The field assignments above read the local copy taken on
        // entry, and this final write is what makes any further unbind call fail the check at the
        // top.
        this.target = null;
    }
}
