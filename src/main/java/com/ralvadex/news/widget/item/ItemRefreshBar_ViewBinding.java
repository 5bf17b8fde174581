/*
 * Connects an ItemRefreshBar to its layout. The constructor finds the required ll_root view,
 * stores it in the target's mLlRoot and sends its clicks to target.onViewClicked. unbind undoes
 * each of these links and may run only once.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ItemRefreshBar_ViewBinding<T extends ItemRefreshBar> implements Unbinder {
    protected T target;
    private View rootView;

    @UiThread
    public ItemRefreshBar_ViewBinding(final T target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot' and method 'onViewClicked'");
        target.mLlRoot = Utils.castView(view, R.id.ll_root, "field 'mLlRoot'", RelativeLayout.class);
        rootView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, and the instrumentation
        // enter and exit calls wrap the call to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLlRoot = null;

        // The anonymous listener holds the final target, so detaching it stops the view from
        // keeping the target reachable.
        rootView.setOnClickListener(null);
        rootView = null;

        this.target = null;
    }
}
