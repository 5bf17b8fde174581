/*
 * Connects CommentView's bound fields to views found by id under a source view, and releases them
 * again. The constructor looks up each of the eight views with a required, type-checked lookup.
 * unbind nulls the same fields and may run only once.
 */
package com.ralvadex.news.widget.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.CircleImageView;

public class CommentView_ViewBinding<T extends CommentView> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    protected T target;

    @UiThread
    public CommentView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view has
        // another type, so the layout must contain all eight ids.
        target.mImageUpic = Utils.findRequiredViewAsType(source, R.id.commentAvatarIv, "field 'mImageUpic'", CircleImageView.class);
        target.mTextTime = Utils.findRequiredViewAsType(source, R.id.commentTimeTv, "field 'mTextTime'", TextView.class);
        target.mNickNameView = Utils.findRequiredViewAsType(source, R.id.commentNameSnv, "field 'mNickNameView'", TextView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'mTextContent'", TextView.class);
        target.mGaiLouLL = Utils.findRequiredViewAsType(source, R.id.commentReplyLayout, "field 'mGaiLouLL'", LinearLayout.class);
        target.mGaiLouTv = Utils.findRequiredViewAsType(source, R.id.commentReplyNameTv, "field 'mGaiLouTv'", TextView.class);
        target.mGaiLouTvContent = Utils.findRequiredViewAsType(source, R.id.commentReplyContentTv, "field 'mGaiLouTvContent'", TextView.class);
        target.mTvZan = Utils.findRequiredViewAsType(source, R.id.commentPraiseTv, "field 'mTvZan'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageUpic = null;
        target.mTextTime = null;
        target.mNickNameView = null;
        target.mTextContent = null;
        target.mGaiLouLL = null;
        target.mGaiLouTv = null;
        target.mGaiLouTvContent = null;
        target.mTvZan = null;

        this.target = null;
    }
}
