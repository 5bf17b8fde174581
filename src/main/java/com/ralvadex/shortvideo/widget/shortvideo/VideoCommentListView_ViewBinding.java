/*
 * ButterKnife binding for VideoCommentListView that fills the target's annotated view fields and
 * wires its two click methods through debouncing listeners. The constructor does all lookups and
 * fails fast if a required view is missing. unbind reverses it and may run once.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.shortvideo.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VideoCommentListView_ViewBinding<T extends VideoCommentListView> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a second call.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener later.
     */
    private View commentHintView;

    private View hotCommentsCloseView;

    @UiThread
    public VideoCommentListView_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException, using the quoted description, if the
        // id is absent or the view has the wrong type.
        target.mAllCommentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_all_comments, "field 'mAllCommentsRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_container_smart, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mTitleBarHotComments = Utils.findRequiredView(source, R.id.title_bar_hot_comments, "field 'mTitleBarHotComments'");
        target.mTvHotCommentsTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_comments_title, "field 'mTvHotCommentsTitle'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        // One lookup serves both the mTvComment field and the commentBarClick handler, so the
        // description names both.
        commentHintView = Utils.findRequiredView(source, R.id.comment_hint, "field 'mTvComment' and method 'commentBarClick'");
        target.mTvComment = Utils.castView(commentHintView, R.id.comment_hint, "field 'mTvComment'", TextView.class);
        // The debouncing listener drops rapid repeat taps; the instrumentation enter and exit
        // calls bracket the forwarded call.
        commentHintView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.commentBarClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        hotCommentsCloseView = Utils.findRequiredView(source, R.id.iv_hot_comments_close, "method 'hotCommentCloseClick'");
        hotCommentsCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.hotCommentCloseClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mAllCommentsRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTitleBarHotComments = null;
        target.mTvHotCommentsTitle = null;
        target.mIvAvatar = null;
        target.mTvComment = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the target.
        commentHintView.setOnClickListener(null);
        commentHintView = null;
        hotCommentsCloseView.setOnClickListener(null);
        hotCommentsCloseView = null;

        this.target = null;
    }
}
