/*
 * Binds the views of the post-editing screen to fields on the activity and clears them again, in
 * the style of Butter Knife generated bindings. The constructor looks up fourteen views in the
 * source hierarchy and stores each one on the target. No click listeners are set here, so unbind
 * only has to null the fields and the target. Calling unbind a second time throws.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.emoji.emoji.EmojiPanelLayout;
import com.ralvadex.interaction.forum.R;

public class PublicPostActivity_ViewBinding<T extends PublicPostActivity> implements Unbinder {
    /**
     * Held until unbind; a null value means the bindings were cleared.
     */
    protected T target;

    /**
     * Runs on the UI thread. Each lookup throws if its id is missing from source, and the quoted
     * field name appears in the error message.
     */
    @UiThread
    public PublicPostActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mPostTitleTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_post_title, "field 'mPostTitleTv'", TextView.class);
        target.mIvSelectPhoto = Utils.findRequiredViewAsType(source, R.id.interaction_community_iv_select_photo, "field 'mIvSelectPhoto'", ImageView.class);
        target.mChoiceForumTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_choice, "field 'mChoiceForumTv'", TextView.class);
        target.mRvPhotoList = Utils.findRequiredViewAsType(source, R.id.interaction_community_recyclerView_topic, "field 'mRvPhotoList'", RecyclerView.class);
        target.mSortIv = Utils.findRequiredViewAsType(source, R.id.forum_iv_sort, "field 'mSortIv'", ImageView.class);
        target.mSaveTimeTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_saved_title, "field 'mSaveTimeTv'", TextView.class);
        target.mPostInfoTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_post_info_hint, "field 'mPostInfoTv'", TextView.class);
        target.mChangePanelIv = Utils.findRequiredViewAsType(source, R.id.forum_iv_emotion, "field 'mChangePanelIv'", ImageView.class);
        target.mEmojiLl = Utils.findRequiredViewAsType(source, R.id.forum_ll_emotion, "field 'mEmojiLl'", EmojiPanelLayout.class);
        // This lookup has no type cast, so the field receives a plain View.
        target.mSortHintLl = Utils.findRequiredView(source, R.id.forum_ll_sort_layer_hint, "field 'mSortHintLl'");
        target.mSortHintCloseIv = Utils.findRequiredViewAsType(source, R.id.forum_iv_close_pop, "field 'mSortHintCloseIv'", ImageView.class);
        target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.forum_iv_close, "field 'mCloseIv'", ImageView.class);
        target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.interaction_community_topic_submit, "field 'mSubmitTv'", TextView.class);
        target.mTopicTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_topic, "field 'mTopicTv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard rejects a repeated unbind once the target has been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling every bound field stops the activity from keeping the released views.
        target.mPostTitleTv = null;
        target.mIvSelectPhoto = null;
        target.mChoiceForumTv = null;
        target.mRvPhotoList = null;
        target.mSortIv = null;
        target.mSaveTimeTv = null;
        target.mPostInfoTv = null;
        target.mChangePanelIv = null;
        target.mEmojiLl = null;
        target.mSortHintLl = null;
        target.mSortHintCloseIv = null;
        target.mCloseIv = null;
        target.mSubmitTv = null;
        target.mTopicTv = null;

        // Clearing the target arms the guard above for any later call.
        this.target = null;
    }
}
