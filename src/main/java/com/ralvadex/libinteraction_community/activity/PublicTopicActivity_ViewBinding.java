/*
 * Binds the views of a PublicTopicActivity layout to the activity's fields and later clears them.
 * The constructor finds nine views in the given root by id and assigns each one to the matching
 * field of the target. If a view is missing or has another type, the Butter Knife helper fails.
 * unbind sets all nine fields back to null and drops the target, so it can only succeed once after
 * construction.
 */
package com.ralvadex.libinteraction_community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libinteraction_community.R;

public class PublicTopicActivity_ViewBinding<T extends PublicTopicActivity> implements Unbinder {
    /**
     * Set only between construction and unbind; null means the bindings have already been cleared.
     */
    protected T target;

    @UiThread
    public PublicTopicActivity_ViewBinding(T t, View view) {
        // Stored first so that unbind works on the same activity. In each lookup below, the quoted
        // string only names the field in the error raised when the view is absent or of the wrong
        // class.
        this.target = t;
        t.mIvSelectPhoto = Utils.findRequiredViewAsType(view, R.id.interaction_community_iv_select_photo, "field 'mIvSelectPhoto'", ImageView.class);
        t.mIvRange = Utils.findRequiredViewAsType(view, R.id.interaction_community_iv_range, "field 'mIvRange'", ImageView.class);
        t.mTvTopicName = Utils.findRequiredViewAsType(view, R.id.interaction_community_tv_topic_name, "field 'mTvTopicName'", TextView.class);
        t.mCloseTopicTag = Utils.findRequiredViewAsType(view, R.id.interaction_community_close_topic_tag, "field 'mCloseTopicTag'", ImageView.class);
        t.mTopicTag = Utils.findRequiredViewAsType(view, R.id.interaction_community_topic_tag, "field 'mTopicTag'", LinearLayout.class);
        t.mRvPhotoList = Utils.findRequiredViewAsType(view, R.id.interaction_community_photos_list, "field 'mRvPhotoList'", RecyclerView.class);
        t.mLlPublicTopicContent = Utils.findRequiredViewAsType(view, R.id.interaction_community_public_topic_content, "field 'mLlPublicTopicContent'", LinearLayout.class);
        t.mTvBottomNoteCount = Utils.findRequiredViewAsType(view, R.id.interaction_community_bottom_note_count, "field 'mTvBottomNoteCount'", TextView.class);
        t.mLlBottomSelect = Utils.findRequiredViewAsType(view, R.id.interaction_community_bottom_select, "field 'mLlBottomSelect'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind finds target null and throws instead of quietly doing nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mIvSelectPhoto = null;
        t.mIvRange = null;
        t.mTvTopicName = null;
        t.mCloseTopicTag = null;
        t.mTopicTag = null;
        t.mRvPhotoList = null;
        t.mLlPublicTopicContent = null;
        t.mTvBottomNoteCount = null;
        t.mLlBottomSelect = null;
        // Drops this binder's reference to the activity and arms the null check above for any
        // later call.
        this.target = null;
    }
}
