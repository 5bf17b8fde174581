/*
 * Connects CommentCountView's three views to its fields and its click handler. For each id it
 * finds the required view in the source, casts it into the target's field, keeps a reference and
 * installs a listener that forwards to onViewClicked. unbind reverses every step and then clears
 * target.
 */
package com.ralvadex.news.widget.newsdetial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.CircleImageView;

public class CommentCountView_ViewBinding<T extends CommentCountView> implements Unbinder {
    /**
     * Becomes null after unbind and acts as the marker that bindings were already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View avatarView;
    private View commentCountView;
    private View closeView;

    @UiThread
    public CommentCountView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the text describes the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.user_image, "field 'mAvatarIv' and method 'onViewClicked'");
        target.mAvatarIv = Utils.castView(view, R.id.user_image, "field 'mAvatarIv'", CircleImageView.class);
        avatarView = view;
        // The debouncing listener filters rapid repeated clicks, so one burst of taps reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_count, "field 'mCommentCountTv' and method 'onViewClicked'");
        target.mCommentCountTv = Utils.castView(view, R.id.comment_count, "field 'mCommentCountTv'", TextView.class);
        commentCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commentCloseIv, "field 'mCommentCloseIv' and method 'onViewClicked'");
        target.mCommentCloseIv = Utils.castView(view, R.id.commentCloseIv, "field 'mCommentCloseIv'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of failing on the nulled references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAvatarIv = null;
        target.mCommentCountTv = null;
        target.mCommentCloseIv = null;

        // Listeners are removed before references are dropped, so the views no longer call into
        // the target.
        avatarView.setOnClickListener(null);
        avatarView = null;
        commentCountView.setOnClickListener(null);
        commentCountView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
