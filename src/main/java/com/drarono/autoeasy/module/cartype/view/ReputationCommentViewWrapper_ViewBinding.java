package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;

/**
 * @GENERATED
 */
public class ReputationCommentViewWrapper_ViewBinding<T extends ReputationCommentViewWrapper> implements Unbinder {
    protected T target;

    @UiThread
    public ReputationCommentViewWrapper_ViewBinding(T target, View source) {
        this.target = target;

        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mUserImage'", CircleImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", ScaledNameView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
        target.mLikeView = Utils.findRequiredViewAsType(source, R.id.agree, "field 'mLikeView'", TextView.class);
        target.mMoreBtn = Utils.findRequiredViewAsType(source, R.id.iv_choice, "field 'mMoreBtn'", ImageView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentView'", TextView.class);
        target.mGaiLouLL = Utils.findRequiredView(source, R.id.ll_gailoutab, "field 'mGaiLouLL'");
        target.mGaiLouTv = Utils.findRequiredViewAsType(source, R.id.tv_gailoutab, "field 'mGaiLouTv'", TextView.class);
        target.mGaiLouTvContent = Utils.findRequiredViewAsType(source, R.id.tv_gailoucontent, "field 'mGaiLouTvContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUserImage = null;
        target.mNameView = null;
        target.mTimeView = null;
        target.mLikeView = null;
        target.mMoreBtn = null;
        target.mContentView = null;
        target.mGaiLouLL = null;
        target.mGaiLouTv = null;
        target.mGaiLouTvContent = null;

        this.target = null;
    }
}
