/*
 * Binds the photo-post editor's views and click handlers onto a MicroPostPublicActivity, and
 * undoes that binding later. The constructor looks up every view in the given root. It stores
 * eight of them in the activity's fields. It gives four clickable views debounced listeners that
 * all call the activity's single onClick between NBS click-tracing enter and exit calls. unbind
 * must be called at most once after construction: it clears those fields, detaches the four
 * listeners and drops the target.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.emoji.emoji.EmojiPanelLayout;
import com.ralvadex.interaction.forum.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MicroPostPublicActivity_ViewBinding<T extends MicroPostPublicActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    protected T target;
    /**
     * The clickable views are kept here only so unbind can detach their listeners; each anonymous
     * listener captures the target.
     */
    private View closeView;
    private View forumChoiceView;
    private View selectPhotoView;
    private View topicView;

    @UiThread
    public MicroPostPublicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.mPicRv = Utils.findRequiredViewAsType(source, R.id.forum_rv_pics, "field 'mPicRv'", RecyclerView.class);
        target.mEmojiLl = Utils.findRequiredViewAsType(source, R.id.forum_mirco_emoji_ll, "field 'mEmojiLl'", EmojiPanelLayout.class);
        target.mChangePanelIv = Utils.findRequiredViewAsType(source, R.id.forum_iv_change, "field 'mChangePanelIv'", ImageView.class);
        target.mSaveTimeTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_save_time, "field 'mSaveTimeTv'", TextView.class);
        target.mPostInfoTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_posts_info, "field 'mPostInfoTv'", TextView.class);
        // The close view is both stored on the target and made clickable, so it is looked up once
        // with findRequiredView and then cast for the field.
        closeView = Utils.findRequiredView(source, R.id.forum_iv_close, "field 'mCloseIv' and method 'onClick'");
        target.mCloseIv = Utils.castView(closeView, R.id.forum_iv_close, "field 'mCloseIv'", ImageView.class);
        // All four listeners route to the same target.onClick, so that method has to tell the
        // buttons apart by view id.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_public_submit, "field 'mSubmitTv'", TextView.class);
        forumChoiceView = Utils.findRequiredView(source, R.id.forum_tv_choice, "field 'mForumTv' and method 'onClick'");
        target.mForumTv = Utils.castView(forumChoiceView, R.id.forum_tv_choice, "field 'mForumTv'", TextView.class);
        forumChoiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The photo picker and topic views only get click handling; the target keeps no field for
        // them.
        selectPhotoView = Utils.findRequiredView(source, R.id.forum_iv_select_photo, "method 'onClick'");
        selectPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        topicView = Utils.findRequiredView(source, R.id.forum_tv_topic, "method 'onClick'");
        topicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after a failed construction that never set target, throws here
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are nulled so the activity holds no views after teardown.
        target.mPicRv = null;
        target.mEmojiLl = null;
        target.mChangePanelIv = null;
        target.mSaveTimeTv = null;
        target.mPostInfoTv = null;
        target.mCloseIv = null;
        target.mSubmitTv = null;
        target.mForumTv = null;

        // Each listener is removed before its field is cleared, because that listener still
        // references the target through its captured variable.
        closeView.setOnClickListener(null);
        closeView = null;
        forumChoiceView.setOnClickListener(null);
        forumChoiceView = null;
        selectPhotoView.setOnClickListener(null);
        selectPhotoView = null;
        topicView.setOnClickListener(null);
        topicView = null;

        this.target = null;
    }
}
