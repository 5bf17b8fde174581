/*
 * Binds the sign-in dialog activity's views to its fields and wires three clickable views to it,
 * then undoes all of it in unbind. The constructor looks up each required view in source and
 * stores it on target. The two action texts and the iv_dialog_close view also get a debouncing
 * click listener, which wraps each click in NBS enter/exit instrumentation and hands it to
 * target.onViewClicked. The binding keeps its own references to those three views so unbind can
 * detach their listeners, and unbind may run only once per binding.
 */
package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.SignProgressView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SignInDialogActivity_ViewBinding<T extends SignInDialogActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can detach the listener set on this view.
     */
    private View viewAction1;
    private View viewAction2;
    /**
     * The close view has no field on the activity, so this is the only reference to it here.
     */
    private View viewDialogClose;

    @UiThread
    public SignInDialogActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        target.mIvSignTop = Utils.findRequiredViewAsType(source, R.id.iv_sign_top, "field 'mIvSignTop'", ImageView.class);
        target.mTvSignNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_num_title, "field 'mTvSignNumTitle'", TextView.class);
        target.mTvRewardCoin = Utils.findRequiredViewAsType(source, R.id.tv_reward_coin, "field 'mTvRewardCoin'", TextView.class);
        target.mProcessBar = Utils.findRequiredViewAsType(source, R.id.process_bar, "field 'mProcessBar'", SignProgressView.class);
        // One lookup serves both the field and the listener; castView then checks that the same
        // view is a TextView before it is stored.
        view = Utils.findRequiredView(source, R.id.tv_action_1, "field 'mTvAction1' and method 'onViewClicked'");
        target.mTvAction1 = Utils.castView(view, R.id.tv_action_1, "field 'mTvAction1'", TextView.class);
        this.viewAction1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Enter and exit bracket the click so the instrumentation sees the whole handler
                // run.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All three listeners call the same onViewClicked, so the activity must tell the
                // clicked views apart by v, for example by its id.
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'mTvAction2' and method 'onViewClicked'");
        target.mTvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'mTvAction2'", TextView.class);
        this.viewAction2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The close view is looked up only for its listener; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onViewClicked'");
        this.viewDialogClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T activity = this.target;
        // A second unbind finds target already null and fails fast instead of clearing fields
        // twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity.mIvSignTop = null;
        activity.mTvSignNumTitle = null;
        activity.mTvRewardCoin = null;
        activity.mProcessBar = null;
        activity.mTvAction1 = null;
        activity.mTvAction2 = null;
        // Each anonymous listener captures target, so detaching the listeners drops the views'
        // hold on the activity.
        this.viewAction1.setOnClickListener(null);
        this.viewAction1 = null;
        this.viewAction2.setOnClickListener(null);
        this.viewAction2 = null;
        this.viewDialogClose.setOnClickListener(null);
        this.viewDialogClose = null;
        this.target = null;
    }
}
