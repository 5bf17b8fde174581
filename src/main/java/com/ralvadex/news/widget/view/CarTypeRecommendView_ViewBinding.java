/*
 * Connects a CarTypeRecommendView to its inflated layout. The constructor looks up the required
 * list and container views by id, stores them in the target's fields, and routes clicks on the
 * close button to onViewClicked. unbind reverses all of this.
 */
package com.ralvadex.news.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarTypeRecommendView_ViewBinding<T extends CarTypeRecommendView> implements Unbinder {

    protected T target;

    /**
     * Kept so that unbind can remove the close button's listener.
     */
    private View closeView;

    @UiThread
    public CarTypeRecommendView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRvCarType = Utils.findRequiredViewAsType(source,
                R.id.rv_car_type, "field 'mRvCarType'",
                RecyclerView.class);
        target.mRootContainer = Utils.findRequiredViewAsType(source,
                R.id.root_container,
                "field 'mRootContainer'",
                ViewGroup.class);
        android.view.View view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        T t = target;
        closeView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                t.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRvCarType = null;
        target.mRootContainer = null;
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
