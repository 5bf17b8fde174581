/*
 * Connects the views of an ItemCPVideoView layout to the target's fields and sends taps on ten of
 * them to the target's single onViewClicked handler. The constructor finds each view in source by
 * id, checks its type and assigns it. It then attaches a debouncing click listener that calls the
 * handler between NBS instrumentation enter and exit calls. Each clickable view is also kept in a
 * private field so that unbind can detach its listener. unbind may run only once, and afterwards
 * every bound field on the target is null.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.CircleImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ItemCPVideoView_ViewBinding<T extends ItemCPVideoView> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind, so a null value here means the
     * bindings are already gone.
     */
    protected T target;
    /**
     * These ten fields hold the clickable views only so that unbind can clear their listeners. The
     * comment icon and the share icon have no target field, so these fields are the only
     * references to them.
     */
    private View viewRootLayout;
    private View viewCoverIv;
    private View viewPraiseIcon;
    private View viewContentTv;
    private View viewCommentCountTv;
    private View viewLikeCountTv;
    private View viewShareTv;
    private View viewFocusLayout;
    private View viewCommentCountIcon;
    private View viewShareIcon;

    @UiThread
    public ItemCPVideoView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method because this view serves as both.
        // The string only appears in error messages.
        view = Utils.findRequiredView(source, R.id.rootLayout, "field 'mRootLayout' and method 'onViewClicked'");
        target.mRootLayout = Utils.castView(view, R.id.rootLayout, "field 'mRootLayout'", ViewGroup.class);
        viewRootLayout = view;
        // Butter Knife's debouncing listener ignores further taps until its posted re-enable runs
        // on the main thread, so a quick double tap reaches onViewClicked once. Every listener
        // here passes the tapped view itself, so onViewClicked has to tell the views apart by
        // their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls wrap the handler so the monitoring agent sees the tap
                // start and end. The same pair surrounds every forwarded click in this
                // constructor.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ciItemViewCoverIv, "field 'mCoverIv' and method 'onViewClicked'");
        target.mCoverIv = Utils.castView(view, R.id.ciItemViewCoverIv, "field 'mCoverIv'", ImageView.class);
        viewCoverIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // A view bound only as a field gets no listener and no private reference, because unbind
        // only has to null the target field.
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.cpItemViewVideoLayout, "field 'mVideoLayout'", FrameLayout.class);
        target.mPlayIv = Utils.findRequiredViewAsType(source, R.id.cpItemViewPlayIv, "field 'mPlayIv'", ImageView.class);
        // Stays a plain View because no cast type is requested for it.
        target.mShadeView = Utils.findRequiredView(source, R.id.shadeView, "field 'mShadeView'");
        // The field name and the private reference for this view differ from its id,
        // bottomLikeCountIcon, so search by id when changing the layout.
        view = Utils.findRequiredView(source, R.id.bottomLikeCountIcon, "field 'mPraiseIconIv' and method 'onViewClicked'");
        target.mPraiseIconIv = Utils.castView(view, R.id.bottomLikeCountIcon, "field 'mPraiseIconIv'", ImageView.class);
        viewPraiseIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.bottomContentTv, "field 'mContentTv' and method 'onViewClicked'");
        target.mContentTv = Utils.castView(view, R.id.bottomContentTv, "field 'mContentTv'", TextView.class);
        viewContentTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.bottomAvatarIv, "field 'mAvatarIv'", CircleImageView.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.bottomUsernameTv, "field 'mUserNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bottomCommentCountTv, "field 'mCommentCountTv' and method 'onViewClicked'");
        target.mCommentCountTv = Utils.castView(view, R.id.bottomCommentCountTv, "field 'mCommentCountTv'", TextView.class);
        viewCommentCountTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.bottomLikeCountTv, "field 'mLikeCountTv' and method 'onViewClicked'");
        target.mLikeCountTv = Utils.castView(view, R.id.bottomLikeCountTv, "field 'mLikeCountTv'", TextView.class);
        viewLikeCountTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The ad tip view is bound as a field only and does not react to taps.
        target.mAdTipTv = Utils.findRequiredViewAsType(source, R.id.adTipTv, "field 'mAdTipTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bottomShareTv, "field 'mShareTv' and method 'onViewClicked'");
        target.mShareTv = Utils.castView(view, R.id.bottomShareTv, "field 'mShareTv'", TextView.class);
        viewShareTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.focus_layout, "field 'mFrameLayout' and method 'onViewClicked'");
        target.mFrameLayout = Utils.castView(view, R.id.focus_layout, "field 'mFrameLayout'", FrameLayout.class);
        viewFocusLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Bound only for its click, with no target field, so the description mentions just the
        // method.
        view = Utils.findRequiredView(source, R.id.bottomCommentCountIcon, "method 'onViewClicked'");
        viewCommentCountIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.bottomShareIcon, "method 'onViewClicked'");
        viewShareIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRootLayout = null;
        target.mCoverIv = null;
        target.mVideoLayout = null;
        target.mPlayIv = null;
        target.mShadeView = null;
        target.mPraiseIconIv = null;
        target.mContentTv = null;
        target.mAvatarIv = null;
        target.mUserNameTv = null;
        target.mCommentCountTv = null;
        target.mLikeCountTv = null;
        target.mAdTipTv = null;
        target.mShareTv = null;
        target.mFrameLayout = null;

        // After a successful construction all ten references are non-null, so they are used here
        // without checks.
        viewRootLayout.setOnClickListener(null);
        viewRootLayout = null;
        viewCoverIv.setOnClickListener(null);
        viewCoverIv = null;
        viewPraiseIcon.setOnClickListener(null);
        viewPraiseIcon = null;
        viewContentTv.setOnClickListener(null);
        viewContentTv = null;
        viewCommentCountTv.setOnClickListener(null);
        viewCommentCountTv = null;
        viewLikeCountTv.setOnClickListener(null);
        viewLikeCountTv = null;
        viewShareTv.setOnClickListener(null);
        viewShareTv = null;
        viewFocusLayout.setOnClickListener(null);
        viewFocusLayout = null;
        viewCommentCountIcon.setOnClickListener(null);
        viewCommentCountIcon = null;
        viewShareIcon.setOnClickListener(null);
        viewShareIcon = null;

        this.target = null;
    }
}
