/*
 * Binds the five views of one community row to the fields of AttentionCommunityAdapter.ViewHolder:
 * logo image, name, join count, topic count and follow button. Each lookup is required and
 * type-checked. A row layout that lacks one of these ids, or holds another view type there, makes
 * construction throw before the remaining fields are set. unbind clears all five fields and the
 * target, and a second call throws.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.AttentionView;

public class AttentionCommunityAdapter$ViewHolder_ViewBinding<T extends AttentionCommunityAdapter.ViewHolder>
        implements
        Unbinder {
    protected T target;

    @UiThread
    public AttentionCommunityAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Runs when the holder's createView binds a newly inflated row, so recycled rows keep
        // these fields without another lookup.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.focus_community_imageview,
                "field 'mImageView'", ImageView.class);
        target.mCommunityName = Utils.findRequiredViewAsType(source, R.id.focus_community_name,
                "field 'mCommunityName'", TextView.class);
        target.mAttentionNum =
                Utils.findRequiredViewAsType(source, R.id.focus_community_active_num, "field 'mAttentionNum'",
                        TextView.class);
        target.mTopicNum = Utils.findRequiredViewAsType(source, R.id.focus_community_topic_num, "field 'mTopicNum'",
                TextView.class);
        target.mAttentionView =
                Utils.findRequiredViewAsType(source, R.id.attentionview, "field 'mAttentionView'",
                        AttentionView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws here rather than clearing fields that are already null.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mImageView = null;
        target.mCommunityName = null;
        target.mAttentionNum = null;
        target.mTopicNum = null;
        target.mAttentionView = null;

        this.target = null;
    }
}
