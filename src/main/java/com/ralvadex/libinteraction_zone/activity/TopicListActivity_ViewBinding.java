/*
 * Fills TopicListActivity's view fields from its inflated layout and routes clicks on the delete
 * icon to onViewClick. unbind reverses this by nulling every field and detaching the click
 * listener, and it may run only once.
 */
package com.ralvadex.libinteraction_zone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libinteraction_zone.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TopicListActivity_ViewBinding<T extends TopicListActivity> implements Unbinder {
    protected T target;

    private View delView;

    @UiThread
    public TopicListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has another view
        // type, and the message names the field.
        target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.zone_rv_topic, "field 'mRvTopic'", RecyclerView.class);
        target.mRvSearchTopic = Utils.findRequiredViewAsType(source, R.id.zone_rv_covert_search_topic, "field 'mRvSearchTopic'", RecyclerView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.zone_et_search, "field 'mEtSearch'", EditText.class);
        // The delete view is kept in its own field so unbind can remove the listener set on it.
        delView = Utils.findRequiredView(source, R.id.zone_iv_del, "field 'mIvDel' and method 'onViewClick'");
        target.mIvDel = Utils.castView(delView, R.id.zone_iv_del, "field 'mIvDel'", ImageView.class);
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled.
        delView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.zone_fl_container, "field 'mFlContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target was set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvTopic = null;
        target.mRvSearchTopic = null;
        target.mEtSearch = null;
        target.mIvDel = null;
        target.mFlContainer = null;

        // The listener is detached before the reference is dropped, so the view no longer calls
        // back into the activity.
        delView.setOnClickListener(null);
        delView = null;

        this.target = null;
    }
}
