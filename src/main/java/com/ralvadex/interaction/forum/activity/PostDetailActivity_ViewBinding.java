/*
 * Binds the post detail screen's views and click handlers onto a PostDetailActivity. The
 * constructor fills eleven view fields on the target. It makes five views clickable, and each of
 * them calls the activity's onViewClick inside NBS click-tracing enter and exit calls. Three of
 * those five are also stored as fields; the back and source-icon views only get listeners. unbind
 * reverses this once: it nulls the target's fields, detaches the five listeners, then drops the
 * target.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.views.CoverView;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PostDetailActivity_ViewBinding<T extends PostDetailActivity> implements Unbinder {
    /**
     * Non-null between the constructor and unbind; unbind checks for null to refuse a second call.
     */
    protected T target;
    /**
     * These five views are held only so unbind can remove their listeners, which capture the
     * target.
     */
    private View topIconView;
    private View forumNameView;
    private View moreView;
    private View backView;
    private View fromIconView;

    @UiThread
    public PostDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Every lookup here is required: a missing id or a view of the wrong class throws, with
        // the quoted field name in the message, and binding stops partway.
        target.mPostDetailRv = Utils.findRequiredViewAsType(source, R.id.interaction_forum_rv_post_detail, "field 'mPostDetailRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.interaction_forum_brl, "field 'mRefreshLayout'", BPRefreshLayout.class);
        // The top icon is both a field and a click source, so the view is found once, cast for the
        // field and given a listener.
        topIconView = Utils.findRequiredView(source, R.id.forum_detail_top_icon, "field 'mTopIcon' and method 'onViewClick'");
        target.mTopIcon = Utils.castView(topIconView, R.id.forum_detail_top_icon, "field 'mTopIcon'", ImageView.class);
        // All five listeners share target.onViewClick, so that method must branch on the clicked
        // view's id; the debouncing listener drops rapid repeat taps.
        topIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        forumNameView = Utils.findRequiredView(source, R.id.forum_detail_top_name, "field 'mForumName' and method 'onViewClick'");
        target.mForumName = Utils.castView(forumNameView, R.id.forum_detail_top_name, "field 'mForumName'", TextView.class);
        forumNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        moreView = Utils.findRequiredView(source, R.id.interaction_forum_iv_more, "field 'mMoreIv' and method 'onViewClick'");
        target.mMoreIv = Utils.castView(moreView, R.id.interaction_forum_iv_more, "field 'mMoreIv'", ImageView.class);
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These six views are stored but get no click handling here.
        target.mCommentBottomNavigation = Utils.findRequiredViewAsType(source, R.id.interaction_forum_cbn_bottom, "field 'mCommentBottomNavigation'", CommentBottomNavigation.class);
        target.mLoadingContainer = Utils.findRequiredViewAsType(source, R.id.forum_fl_loading, "field 'mLoadingContainer'", FrameLayout.class);
        target.mCoverView = Utils.findRequiredViewAsType(source, R.id.forum_cover_view, "field 'mCoverView'", CoverView.class);
        target.mReplyTitleContentCover = Utils.findRequiredViewAsType(source, R.id.forum_detail_reply_title_content_cover, "field 'mReplyTitleContentCover'", FrameLayout.class);
        target.mFromFl = Utils.findRequiredViewAsType(source, R.id.forum_fl_from, "field 'mFromFl'", FrameLayout.class);
        target.mFromTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_to_forum, "field 'mFromTv'", TextView.class);
        // The back and source-icon views get click handling only; the target keeps no field for
        // them.
        backView = Utils.findRequiredView(source, R.id.interaction_forum_iv_back, "method 'onViewClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        fromIconView = Utils.findRequiredView(source, R.id.forum_detail_from_icon, "method 'onViewClick'");
        fromIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a repeat call rather than running the detach steps twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the eleven fields keeps the activity from holding views after teardown; code
        // that touches them after unbind will see null.
        target.mPostDetailRv = null;
        target.mRefreshLayout = null;
        target.mTopIcon = null;
        target.mForumName = null;
        target.mMoreIv = null;
        target.mCommentBottomNavigation = null;
        target.mLoadingContainer = null;
        target.mCoverView = null;
        target.mReplyTitleContentCover = null;
        target.mFromFl = null;
        target.mFromTv = null;

        // Listeners are removed before each reference is cleared; afterwards a click on these
        // views no longer reaches the activity.
        topIconView.setOnClickListener(null);
        topIconView = null;
        forumNameView.setOnClickListener(null);
        forumNameView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        backView.setOnClickListener(null);
        backView = null;
        fromIconView.setOnClickListener(null);
        fromIconView = null;

        this.target = null;
    }
}
