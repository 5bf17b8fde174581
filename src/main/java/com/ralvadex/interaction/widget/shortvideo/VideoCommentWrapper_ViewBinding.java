/*
 * Binds the views of a video comment layout to fields of a VideoCommentWrapper and routes their
 * clicks to its handler methods. The constructor looks up each view by id in the source view and
 * assigns it to the target. For each clickable view it also keeps a private reference, so unbind
 * can later detach that view's listener. unbind reverses all of this: it clears the target's
 * fields, removes every listener it set and drops the target, so it may run only once per binding.
 */
package com.ralvadex.interaction.widget.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.emoji.emojicon.EmojiconTextView;
import com.ralvadex.interaction.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VideoCommentWrapper_ViewBinding<T extends VideoCommentWrapper> implements Unbinder {
    /**
     * Becomes null after unbind, and the check at the top of unbind uses that to detect a second
     * call.
     */
    protected T target;
    /**
     * These views got click listeners and are kept only so unbind can remove them. The root and
     * more views have no target field, so nothing else refers to them.
     */
    private View portraitView;
    private View nameView;
    private View likeView;
    private View rootView;
    private View moreView;

    @UiThread
    public VideoCommentWrapper_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this view and goes into the
        // error Utils raises when the id is missing from source, so a layout without this id fails
        // here at bind time.
        view = Utils.findRequiredView(source, R.id.comment_portrait, "field 'mIvCommentPortrait' and method 'onPortraitClick'");
        target.mIvCommentPortrait = Utils.castView(view, R.id.comment_portrait, "field 'mIvCommentPortrait'", ImageView.class);
        portraitView = view;
        // The debouncing listener drops a click that arrives while another is still being handled.
        // The NBSActionInstrumentation enter and exit calls bracket the handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onPortraitClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The name label and the portrait both call onPortraitClick with the tapped view, so
        // either one triggers the same handler.
        view = Utils.findRequiredView(source, R.id.comment_name, "field 'mTvCommentName' and method 'onPortraitClick'");
        target.mTvCommentName = Utils.castView(view, R.id.comment_name, "field 'mTvCommentName'", ScaledNameView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onPortraitClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Views without a click handler are looked up and cast in one step and need no stored
        // reference, because unbind only has to null the target field.
        target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mTvCommentTime'", TextView.class);
        target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mTvCommentContent'", EmojiconTextView.class);

        view = Utils.findRequiredView(source, R.id.comment_like, "field 'mTvCommentLike' and method 'onLikeClick'");
        target.mTvCommentLike = Utils.castView(view, R.id.comment_like, "field 'mTvCommentLike'", TextView.class);
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onLikeClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mRelateComment = Utils.findRequiredViewAsType(source, R.id.cl_relate_comment, "field 'mRelateComment'", RelativeLayout.class);
        target.mTvRelateUser = Utils.findRequiredViewAsType(source, R.id.tv_related_user, "field 'mTvRelateUser'", TextView.class);
        target.mTvRelateContent = Utils.findRequiredViewAsType(source, R.id.relate_content, "field 'mTvRelateContent'", TextView.class);
        target.mGifView = Utils.findRequiredViewAsType(source, R.id.btn_gif_play, "field 'mGifView'", ImageView.class);
        target.mRelateGifView = Utils.findRequiredViewAsType(source, R.id.btn_relate_gif_play, "field 'mRelateGifView'", ImageView.class);

        // This view and the more button have click handlers but no target field, so only the
        // private reference remembers them.
        view = Utils.findRequiredView(source, R.id.root_adapter, "method 'onRootClick'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onRootClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more, "method 'onMoreClick'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onMoreClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is checked first so that a second unbind throws IllegalStateException before
        // it touches the view references, which are already null.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mIvCommentPortrait = null;
        target.mTvCommentName = null;
        target.mTvCommentTime = null;
        target.mTvCommentContent = null;
        target.mTvCommentLike = null;
        target.mRelateComment = null;
        target.mTvRelateUser = null;
        target.mTvRelateContent = null;
        target.mGifView = null;
        target.mRelateGifView = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures the target and would otherwise keep it reachable through the view.
        portraitView.setOnClickListener(null);
        portraitView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        // Cleared last so that a second call to unbind is detected by the check at the top.
        this.target = null;
    }
}
