/*
 * Connects a SortPopupWindow's list and content container to views found in an inflated layout,
 * and routes clicks on the container to the window's onClick. ButterKnife.bind creates it. unbind
 * undoes every field assignment and the listener, and it may run only once.
 */
package com.ralvadex.taoche.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.taoche.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SortPopupWindow_ViewBinding<T extends SortPopupWindow> implements Unbinder {
    protected T target;

    private View contentView;

    @UiThread
    public SortPopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'mRecyclerView'", RecyclerView.class);
        // If the view is missing, the lookup throws an exception that names the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onClick'");
        target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        contentView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap
        // calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onClick(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.llContent = null;

        // contentView is kept only so that its click listener can be removed here.
        contentView.setOnClickListener(null);
        contentView = null;

        this.target = null;
    }
}
