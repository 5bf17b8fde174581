/*
 * Binds NewsLiveItemView's annotated fields to views in the given source by id, following
 * ButterKnife's binder contract, and clears them in unbind. The constructor fails if a required
 * view is missing or has the wrong type, and the error names the quoted field. unbind may run only
 * once, because the target reference is dropped at the end and a second call throws.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.RatioImageView;

public class NewsLiveItemView_ViewBinding<T extends NewsLiveItemView> implements Unbinder {
    /**
     * Held so that unbind can null the view fields; it becomes null after unbinding.
     */
    protected T target;

    @UiThread
    public NewsLiveItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", RatioImageView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // user_bar is bound as a plain View, so no type check applies to it.
        target.mUserBarView = Utils.findRequiredView(source, R.id.user_bar, "field 'mUserBarView'");
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mUserName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds no target and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mIvPic = null;
        target.mIvPlay = null;
        target.mTvState = null;
        target.mTvTitle = null;
        target.mUserBarView = null;
        target.mIvAvatar = null;
        target.mTvDescription = null;
        target.mUserName = null;

        // Dropping the target reference marks this binding as cleared.
        this.target = null;
    }
}
