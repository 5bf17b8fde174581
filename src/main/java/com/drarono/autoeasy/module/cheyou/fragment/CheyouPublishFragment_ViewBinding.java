/*
 * Binds the fragment's seven list, toolbar and emoji-panel views by id, and releases them again.
 * The constructor stores the target and fills each field from the source view through
 * findRequiredViewAsType, which fails with the field name in its message when an id is missing or
 * the view has the wrong type. unbind nulls every bound field and then the target. After that the
 * fragment's view fields are null, and a repeated unbind finds no target and throws
 * IllegalStateException.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.emoji.EmojiPanelLayout;

public class CheyouPublishFragment_ViewBinding<T extends CheyouPublishFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CheyouPublishFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
        target.mLlTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'mLlTools'", LinearLayout.class);
        target.mIbGallery = Utils.findRequiredViewAsType(source, R.id.ib_gallery, "field 'mIbGallery'", ImageButton.class);
        target.mIbTopic = Utils.findRequiredViewAsType(source, R.id.ib_topic, "field 'mIbTopic'", ImageButton.class);
        target.mIbEmojicon = Utils.findRequiredViewAsType(source, R.id.ib_emojicon, "field 'mIbEmojicon'", ImageButton.class);
        target.mIbVote = Utils.findRequiredViewAsType(source, R.id.ib_vote, "field 'mIbVote'", ImageButton.class);
        target.mViewEmojiPanel = Utils.findRequiredViewAsType(source, R.id.view_emoji_panel, "field 'mViewEmojiPanel'", EmojiPanelLayout.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLvContent = null;
        target.mLlTools = null;
        target.mIbGallery = null;
        target.mIbTopic = null;
        target.mIbEmojicon = null;
        target.mIbVote = null;
        target.mViewEmojiPanel = null;

        this.target = null;
    }
}
