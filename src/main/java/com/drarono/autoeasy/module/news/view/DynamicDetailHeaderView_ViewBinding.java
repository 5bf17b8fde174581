/*
 * Binds twelve view fields of a DynamicDetailHeaderView to child views of a source view, looked up
 * by id, and clears them again. The constructor fills each field through Butter Knife's
 * findRequiredViewAsType, which throws if an id is absent or its view is of another type. unbind
 * nulls every field and then the stored target, so each binding can be unbound only once.
 */
package com.drarono.autoeasy.module.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.widget.LEmptyCommentView;
import com.drarono.autoeasy.widget.CheyouDetailAttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.NineImageView;
import com.drarono.autoeasy.widget.ScaledNameView;

public class DynamicDetailHeaderView_ViewBinding<T extends DynamicDetailHeaderView> implements Unbinder {
    /**
     * Holds the bound view until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public DynamicDetailHeaderView_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text only names the field in the exception thrown when header_pic is missing
        // or is not a CircleImageView; the same pattern holds for every lookup below.
        target.mHeaderPic = Utils.findRequiredViewAsType(source, R.id.header_pic, "field 'mHeaderPic'", CircleImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", ScaledNameView.class);
        target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mPublishTime'", TextView.class);
        target.mAttentionView = Utils.findRequiredViewAsType(source, R.id.attention, "field 'mAttentionView'", CheyouDetailAttentionView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.etv_content, "field 'mContent'", EmojiconTextView.class);
        target.mContentBackgrand = Utils.findRequiredViewAsType(source, R.id.ll_content_backgrand, "field 'mContentBackgrand'", LinearLayout.class);
        target.mImageBox = Utils.findRequiredViewAsType(source, R.id.iv_recycler_image, "field 'mImageBox'", NineImageView.class);
        target.mTransmitCount = Utils.findRequiredViewAsType(source, R.id.tv_transmit, "field 'mTransmitCount'", TextView.class);
        target.mFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'mFollowCount'", TextView.class);
        target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mCommentCount'", TextView.class);
        target.mEmptyComment = Utils.findRequiredViewAsType(source, R.id.ll_empty_comment, "field 'mEmptyComment'", LEmptyCommentView.class);
        target.mVipSummary = Utils.findRequiredViewAsType(source, R.id.tv_person_desc, "field 'mVipSummary'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading the field into a local keeps the null check and the clearing on one reference.
        T target = this.target;
        // A second unbind call reaches here with a null target and fails rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeaderPic = null;
        target.mNameView = null;
        target.mPublishTime = null;
        target.mAttentionView = null;
        target.mContent = null;
        target.mContentBackgrand = null;
        target.mImageBox = null;
        target.mTransmitCount = null;
        target.mFollowCount = null;
        target.mCommentCount = null;
        target.mEmptyComment = null;
        target.mVipSummary = null;

        // Clearing target last is what makes a repeated unbind detectable by the check above.
        this.target = null;
    }
}
