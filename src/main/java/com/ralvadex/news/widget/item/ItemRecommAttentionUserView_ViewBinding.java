/*
 * Binds the RecyclerView and the "more" TextView of an ItemRecommAttentionUserView and routes
 * clicks on that TextView to the target's onViewClicked. The constructor sets the fields and
 * installs the click listener. unbind clears both fields, detaches the listener and drops the
 * target, and it may run only once.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ItemRecommAttentionUserView_ViewBinding<T extends ItemRecommAttentionUserView> implements Unbinder {
    protected T target;

    private View moreClickView;

    @UiThread
    public ItemRecommAttentionUserView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // A single required lookup serves both the field and the click handler, so the error text
        // names both if the id is missing.
        view = Utils.findRequiredView(source, R.id.txt_more, "field 'mAttentionMore' and method 'onViewClicked'");
        target.mAttentionMore = Utils.castView(view, R.id.txt_more, "field 'mAttentionMore'", TextView.class);
        // The clicked view is kept so that unbind can remove its listener after the target's field
        // is nulled.
        moreClickView = view;
        // Butter Knife's DebouncingOnClickListener suppresses rapid repeated clicks before doClick
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket the click handler for the monitoring agent's
                // instrumentation. The exit call is not in a finally block, so it is skipped if
                // onViewClicked throws.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mAttentionMore = null;

        // Removing the listener releases the anonymous class, which holds a reference to the
        // target.
        moreClickView.setOnClickListener(null);
        moreClickView = null;

        this.target = null;
    }
}
