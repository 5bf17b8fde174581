/*
 * Connects PostTopicListActivity's view fields to the views in its layout. It also sends clicks on
 * the delete icon and the create-topic row to onViewClick. The constructor looks up each view by
 * id under source and fails if a view is missing or has the wrong type. It keeps the two clickable
 * views so unbind can remove their listeners. unbind then nulls every field and may run only once.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PostTopicListActivity_ViewBinding<T extends PostTopicListActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value marks the bindings as already
     * released.
     */
    protected T target;

    /**
     * These two views are kept only so unbind can remove the click listeners set on them.
     */
    private View ivDelView;
    private View topicLlView;

    @UiThread
    public PostTopicListActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.forum_rv_topic, "field 'mRvTopic'", RecyclerView.class);
        target.mRvSearchTopic = Utils.findRequiredViewAsType(source, R.id.forum_rv_covert_search_topic, "field 'mRvSearchTopic'", RecyclerView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.forum_et_search, "field 'mEtSearch'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.forum_iv_del, "field 'mIvDel' and method 'onViewClick'");
        target.mIvDel = Utils.castView(view, R.id.forum_iv_del, "field 'mIvDel'", ImageView.class);
        ivDelView = view;
        // The debouncing listener drops a click that comes too soon after the previous one. This
        // stops a double tap from sending two create requests. Each forwarded click is wrapped in
        // the tracing enter and exit calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onViewClick(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.forum_loading_container, "field 'mFlContainer'", FrameLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.forum_create_topic_ll, "field 'mTopicLl' and method 'onViewClick'");
        target.mTopicLl = Utils.castView(view2, R.id.forum_create_topic_ll, "field 'mTopicLl'", LinearLayout.class);
        topicLlView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onViewClick(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTopicNameTv = Utils.findRequiredViewAsType(source, R.id.forum_tv_topic_name, "field 'mTopicNameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRvTopic = null;
        target.mRvSearchTopic = null;
        target.mEtSearch = null;
        target.mIvDel = null;
        target.mFlContainer = null;
        target.mTopicLl = null;
        target.mTopicNameTv = null;
        // The listeners are removed before the references are dropped, so the views no longer hold
        // the anonymous listeners, which capture the activity.
        ivDelView.setOnClickListener(null);
        ivDelView = null;
        topicLlView.setOnClickListener(null);
        topicLlView = null;
        this.target = null;
    }
}
