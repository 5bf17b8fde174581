/*
 * Binds FeedbackSubmitActivity's view fields to views found in a source view and sends taps on the
 * submit view to the activity's click method. The constructor fails with the quoted field
 * description when a required view is missing or has the wrong type. unbind clears those fields
 * and the listener, and it works once per binding.
 */
package com.ralvadex.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.view.SubmitView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FeedbackSubmitActivity_ViewBinding<T extends FeedbackSubmitActivity> implements Unbinder {
    protected T host;

    private View submitContentView;

    @UiThread
    public FeedbackSubmitActivity_ViewBinding(final T target, View source) {
        this.host = target;

        target.mFeedBackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field \'mFeedBackContent\'", EditText.class);
        target.mContactInfo = Utils.findRequiredViewAsType(source, R.id.et_contactInfo, "field \'mContactInfo\'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.submit_content, "field \'mSubmitView\' and method \'click\'");
        target.mSubmitView = Utils.castView(view, R.id.submit_content, "field \'mSubmitView\'", SubmitView.class);
        // The view is kept so that unbind can remove its listener afterwards.
        submitContentView = view;
        // DebouncingOnClickListener ignores taps that come too soon after an accepted one, so one
        // tap cannot submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.click(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_get_photo, "field \'mRecyclerView\'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.host;
        // host is cleared at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFeedBackContent = null;
        target.mContactInfo = null;
        target.mSubmitView = null;
        target.mRecyclerView = null;

        submitContentView.setOnClickListener(null);
        submitContentView = null;

        this.host = null;
    }
}
