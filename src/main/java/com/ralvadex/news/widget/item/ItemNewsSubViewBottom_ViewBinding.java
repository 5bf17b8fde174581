/*
 * Connects ItemNewsSubViewBottom's six annotated views to their fields and to onViewClick, and
 * undoes both in unbind. The constructor repeats one pattern per view. It looks the view up, casts
 * it into the target's field, keeps a private reference and attaches a debounced listener. That
 * listener forwards to onViewClick inside the instrumentation enter and exit calls. unbind may run
 * once; a second call throws.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ItemNewsSubViewBottom_ViewBinding<T extends ItemNewsSubViewBottom> implements Unbinder {
    /**
     * Null after unbind, which is what marks the bindings as cleared.
     */
    protected T target;
    /**
     * Private copies of the six views, so unbind can still detach their listeners after the
     * target's fields are nulled.
     */
    private View ivCommentView;
    private View tvCommentView;
    private View ivZanView;
    private View tvZanView;
    private View ivShareView;
    private View tvShareView;

    @UiThread
    public ItemNewsSubViewBottom_ViewBinding(final T target, View source) {
        this.target = target;
        // Throws if the layout lacks the id; the message names the field and method that needed
        // it.
        View mIvCommentView = Utils.findRequiredView(source, R.id.iv_comment, "field 'mIvComment' and method 'onViewClick'");
        // Fails if the found view is not an ImageView.
        target.mIvComment = Utils.castView(mIvCommentView, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
        this.ivCommentView = mIvCommentView;
        // DebouncingOnClickListener runs doClick for a click and ignores further clicks on any
        // debounced view until it re-enables them on the main thread.
        mIvCommentView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // Enter and exit bracket the forwarded call so the instrumentation records it as
                // one click event.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Same lookup, cast and listener pattern for the comment count text, which must be a
        // TextView.
        View mCommentCountView = Utils.findRequiredView(source, R.id.tv_comment, "field 'mCommentCountView' and method 'onViewClick'");
        target.mCommentCountView = Utils.castView(mCommentCountView, R.id.tv_comment, "field 'mCommentCountView'", TextView.class);
        this.tvCommentView = mCommentCountView;
        mCommentCountView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Praise icon; onViewClick treats it and the count text at tv_zan as one target.
        View mIvZanView = Utils.findRequiredView(source, R.id.iv_zan, "field 'mIvZan' and method 'onViewClick'");
        target.mIvZan = Utils.castView(mIvZanView, R.id.iv_zan, "field 'mIvZan'", ImageView.class);
        this.ivZanView = mIvZanView;
        mIvZanView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View mAgreeCountView = Utils.findRequiredView(source, R.id.tv_zan, "field 'mAgreeCountView' and method 'onViewClick'");
        target.mAgreeCountView = Utils.castView(mAgreeCountView, R.id.tv_zan, "field 'mAgreeCountView'", TextView.class);
        this.tvZanView = mAgreeCountView;
        mAgreeCountView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Share icon and, below, the share text; both route to the same share branch in
        // onViewClick.
        View mShareView = Utils.findRequiredView(source, R.id.iv_share, "field 'mShareView' and method 'onViewClick'");
        target.mShareView = Utils.castView(mShareView, R.id.iv_share, "field 'mShareView'", ImageView.class);
        this.ivShareView = mShareView;
        mShareView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View mShareTxt = Utils.findRequiredView(source, R.id.tv_share, "field 'mShareTxt' and method 'onViewClick'");
        target.mShareTxt = Utils.castView(mShareTxt, R.id.tv_share, "field 'mShareTxt'", TextView.class);
        this.tvShareView = mShareTxt;
        mShareTxt.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Fields are cleared before listeners, which is why the private view references exist.
            target.mIvComment = null;
            target.mCommentCountView = null;
            target.mIvZan = null;
            target.mAgreeCountView = null;
            target.mShareView = null;
            target.mShareTxt = null;
            this.ivCommentView.setOnClickListener(null);
            this.ivCommentView = null;
            this.tvCommentView.setOnClickListener(null);
            this.tvCommentView = null;
            this.ivZanView.setOnClickListener(null);
            this.ivZanView = null;
            this.tvZanView.setOnClickListener(null);
            this.tvZanView = null;
            this.ivShareView.setOnClickListener(null);
            this.ivShareView = null;
            this.tvShareView.setOnClickListener(null);
            this.tvShareView = null;
            // Cleared last; from here any further unbind throws.
            this.target = null;
        }
    }
}
