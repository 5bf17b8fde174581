/*
 * Connects a NewsCommentViewOld to the child views of its layout. The constructor looks up each
 * required child by id, stores it in the matching field of the target, and for five of those
 * children installs a click listener that forwards to the target's onViewClicked. unbind reverses
 * this by clearing every field and removing those five listeners, and it may run only once per
 * instance.
 */
package com.ralvadex.news.widget.newsdetial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.CircleImageView;

public class NewsCommentViewOld_ViewBinding<T extends NewsCommentViewOld> implements Unbinder {
    /**
     * Holds the bound view from construction until unbind; null afterwards, which is how unbind
     * detects a second call.
     */
    protected T target;

    /**
     * These five fields keep the views that received click listeners, so unbind can detach the
     * listeners even after the target's own fields have been cleared.
     */
    private View avatarClickView;
    private View moreClickView;
    private View nameClickView;
    private View praiseClickView;
    private View contentClickView;

    @UiThread
    public NewsCommentViewOld_ViewBinding(final T target, View source) {
        // Stored before any lookups so unbind always has a target to clear.
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, with this description in the message,
        // when the id is absent from source; every id in this constructor must therefore exist in
        // the layout, or construction fails partway.
        view = Utils.findRequiredView(source, R.id.commentAvatarIv, "field 'mCommentAvatarIv' and method 'onViewClicked'");
        // castView throws if the view found is not a CircleImageView, so the layout type and the
        // field type must agree.
        target.mCommentAvatarIv = Utils.castView(view, R.id.commentAvatarIv, "field 'mCommentAvatarIv'", CircleImageView.class);
        avatarClickView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same target method, so it has to tell the clicked
                // view apart by the view passed in, typically by its id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType performs the lookup and the cast in one step; these fields get no
        // listener and need no separate reference here.
        target.mCommentTimeTv = Utils.findRequiredViewAsType(source, R.id.commentTimeTv, "field 'mCommentTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commentMoreIv, "field 'mCommentMoreIv' and method 'onViewClicked'");
        target.mCommentMoreIv = Utils.castView(view, R.id.commentMoreIv, "field 'mCommentMoreIv'", ImageView.class);
        moreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commentNameSnv, "field 'mCommentNameSnv' and method 'onViewClicked'");
        target.mCommentNameSnv = Utils.castView(view, R.id.commentNameSnv, "field 'mCommentNameSnv'", TextView.class);
        nameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The reply layout and its name and content text views are bound independently, so the
        // target can hide the whole reply block without touching the inner fields.
        target.mCommentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'mCommentContentTv'", TextView.class);
        target.mCommentReplyLayout = Utils.findRequiredViewAsType(source, R.id.commentReplyLayout, "field 'mCommentReplyLayout'", LinearLayout.class);
        target.mCommentReplyNameTv = Utils.findRequiredViewAsType(source, R.id.commentReplyNameTv, "field 'mCommentReplyNameTv'", TextView.class);
        target.mCommentReplyContentTv = Utils.findRequiredViewAsType(source, R.id.commentReplyContentTv, "field 'mCommentReplyContentTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commentPraiseTv, "field 'mCommentPraiseTv' and method 'onViewClicked'");
        target.mCommentPraiseTv = Utils.castView(view, R.id.commentPraiseTv, "field 'mCommentPraiseTv'", TextView.class);
        praiseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCommentIndicatorTv = Utils.findRequiredViewAsType(source, R.id.commentIndicatorTv, "field 'mCommentIndicatorTv'", TextView.class);
        target.mAnthorName = Utils.findRequiredViewAsType(source, R.id.user_anthor, "field 'mAnthorName'", TextView.class);
        // The content container is also clickable, so a tap anywhere on the comment body is
        // forwarded just like a tap on the avatar or name.
        view = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout' and method 'onViewClicked'");
        target.mContentLayout = Utils.castView(view, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
        contentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCommentImage = Utils.findRequiredViewAsType(source, R.id.btn_gif_play, "field 'mCommentImage'", ImageView.class);
        target.mCommentReply = Utils.findRequiredViewAsType(source, R.id.btn_gif_reply, "field 'mCommentReply'", ImageView.class);
        // The last three image fields are looked up with the same required check, so a layout
        // lacking any of them fails here.
        target.mCarImage = Utils.findRequiredViewAsType(source, R.id.car_image, "field 'mCarImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing, because this.target is null
        // after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing all fifteen fields drops the target's references to its child views, so the
        // view hierarchy is no longer reachable through them.
        target.mCommentAvatarIv = null;
        target.mCommentTimeTv = null;
        target.mCommentMoreIv = null;
        target.mCommentNameSnv = null;
        target.mCommentContentTv = null;
        target.mCommentReplyLayout = null;
        target.mCommentReplyNameTv = null;
        target.mCommentReplyContentTv = null;
        target.mCommentPraiseTv = null;
        target.mCommentIndicatorTv = null;
        target.mAnthorName = null;
        target.mContentLayout = null;
        target.mCommentImage = null;
        target.mCommentReply = null;
        target.mCarImage = null;

        // Each listener is removed before its reference is dropped; the anonymous listeners
        // capture target, so leaving them attached would keep the target reachable from its own
        // children.
        this.avatarClickView.setOnClickListener(null);
        this.avatarClickView = null;
        this.moreClickView.setOnClickListener(null);
        this.moreClickView = null;
        this.nameClickView.setOnClickListener(null);
        this.nameClickView = null;
        this.praiseClickView.setOnClickListener(null);
        this.praiseClickView = null;
        this.contentClickView.setOnClickListener(null);
        this.contentClickView = null;

        // Cleared last, so the null check at the top also guards against reuse after a partial
        // failure.
        this.target = null;
    }
}
