/*
 * Binds fourteen views found by id in a source view into fields of a PublicTopicActivity, and
 * later clears them. The constructor fills every field at once; unbind nulls the same fields and
 * drops the target, so each instance supports one bind followed by one unbind. The target must
 * declare all fourteen fields with types that accept the listed view classes.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;

public class PublicTopicActivity_ViewBinding<T extends PublicTopicActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * Must run on the UI thread; Butter Knife's findRequiredViewAsType throws if an id is missing
     * from source or the view has a different type, and its quoted field text names the field in
     * that error.
     */
    @UiThread
    public PublicTopicActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup writes straight into the activity's field, so the activity can use these
        // views once this constructor returns.
        target.mIvSelectPhoto = Utils.findRequiredViewAsType(source, R.id.interaction_community_iv_select_photo, "field 'mIvSelectPhoto'", ImageView.class);

        target.mChoiceForumTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_choice, "field 'mChoiceForumTv'", TextView.class);

        target.mRvPhotoList = Utils.findRequiredViewAsType(source, R.id.interaction_community_photos_list, "field 'mRvPhotoList'", RecyclerView.class);

        target.mLlPublicTopicContent = Utils.findRequiredViewAsType(source, R.id.interaction_community_public_topic_content, "field 'mLlPublicTopicContent'", LinearLayout.class);

        target.mTvBottomNoteCount = Utils.findRequiredViewAsType(source, R.id.interaction_community_bottom_note_count, "field 'mTvBottomNoteCount'", TextView.class);

        target.mLlBottomSelect = Utils.findRequiredViewAsType(source, R.id.interaction_community_bottom_select, "field 'mLlBottomSelect'", LinearLayout.class);

        target.mQaTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_qa, "field 'mQaTv'", TextView.class);

        target.mQaSignTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_qa_sign, "field 'mQaSignTv'", TextView.class);

        target.mQaSignCloseIv = Utils.findRequiredViewAsType(source, R.id.forum_iv_close_qa, "field 'mQaSignCloseIv'", ImageView.class);

        target.mSortIv = Utils.findRequiredViewAsType(source, R.id.forum_iv_sort, "field 'mSortIv'", ImageView.class);

        target.mSaveTimeTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_post_save_time, "field 'mSaveTimeTv'", TextView.class);

        target.mPostInfoTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_post_info, "field 'mPostInfoTv'", TextView.class);

        target.mChoiceTagTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_choice_tag, "field 'mChoiceTagTv'", TextView.class);

        target.mCloseTagIv = Utils.findRequiredViewAsType(source, R.id.forum_iv_close_tag, "field 'mCloseTagIv'", ImageView.class);
    }

    /**
     * Subclasses that override this must call super so these fields are cleared too.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind lands here, because the first one sets target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvSelectPhoto = null;

        target.mChoiceForumTv = null;

        target.mRvPhotoList = null;

        target.mLlPublicTopicContent = null;

        target.mTvBottomNoteCount = null;

        target.mLlBottomSelect = null;

        target.mQaTv = null;

        target.mQaSignTv = null;

        target.mQaSignCloseIv = null;

        target.mSortIv = null;

        target.mSaveTimeTv = null;

        target.mPostInfoTv = null;

        target.mChoiceTagTv = null;

        target.mCloseTagIv = null;

        // Releasing the activity reference lets the activity be collected and arms the guard
        // above.
        this.target = null;
    }
}
