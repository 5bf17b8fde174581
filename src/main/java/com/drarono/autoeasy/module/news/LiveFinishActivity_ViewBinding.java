/*
 * Binds LiveFinishActivity's view fields by looking up each required id in the source view and
 * casting it to the field's type, and routes taps on the close button to target.onClick(). unbind
 * undoes this by clearing the fields and the listener, and calling it a second time throws.
 */
package com.drarono.autoeasy.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.CircleImageView;

public class LiveFinishActivity_ViewBinding<T extends LiveFinishActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View closeButtonView;

    @UiThread
    public LiveFinishActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSpectator = Utils.findRequiredViewAsType(source, R.id.tv_spectator, "field 'mTvSpectator'", TextView.class);
        target.mTvCommend = Utils.findRequiredViewAsType(source, R.id.tv_commend, "field 'mTvCommend'", TextView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        // The description string is used in the error raised when the id is missing from the
        // layout.
        closeButtonView = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onClick'");
        target.mBtnClose = Utils.castView(closeButtonView, R.id.btn_close, "field 'mBtnClose'", Button.class);
        // The debouncing listener drops further taps until it re-enables itself, so a quick double
        // tap calls onClick once.
        closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTime = null;
        target.mIvAvatar = null;
        target.mTvTitle = null;
        target.mTvSpectator = null;
        target.mTvCommend = null;
        target.mTvComment = null;
        target.mBtnClose = null;

        closeButtonView.setOnClickListener(null);
        closeButtonView = null;

        this.target = null;
    }
}
