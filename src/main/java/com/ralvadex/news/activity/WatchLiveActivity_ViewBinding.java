/*
 * Binds WatchLiveActivity's three layout views and the click on the loading-head back view, by id,
 * in the constructor. unbind undoes each of those assignments. The click goes through a debouncing
 * listener into target.onViewClicked, wrapped in instrumentation enter and exit calls.
 */
package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class WatchLiveActivity_ViewBinding<T extends WatchLiveActivity> implements Unbinder {
    protected T target;
    private View backLoadingHeadView;

    @UiThread
    public WatchLiveActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field when the view is missing or of another
        // type.
        target.mRlLoadingHead = Utils.findRequiredViewAsType(source, R.id.rl_loading_head, "field 'mRlLoadingHead'", RelativeLayout.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRlRoot'", LinearLayout.class);
        target.mContainerView = Utils.findRequiredViewAsType(source, R.id.base_container, "field 'mContainerView'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_back_loading_head, "method 'onViewClicked'");
        this.backLoadingHeadView = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap does not reach
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared last, so a second unbind throws instead of clearing the fields again.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mRlLoadingHead = null;
        t.mRlRoot = null;
        t.mContainerView = null;
        // Removing the listener drops the reference the anonymous listener holds to target.
        this.backLoadingHeadView.setOnClickListener(null);
        this.backLoadingHeadView = null;
        this.target = null;
    }
}
