/*
 * Binding created for CollapseArticleView when ButterKnife.bind runs. The constructor finds the
 * required text view, assigns it to the target's field, and installs a debounced click listener
 * that forwards to onViewClicked between instrumentation hooks. unbind reverses all of this and
 * may run only once.
 */
package com.ralvadex.news.widget.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CollapseArticleView_ViewBinding<T extends CollapseArticleView> implements Unbinder {
    protected T target;

    /**
     * Kept separately so unbind can remove the click listener after the target's field has been
     * cleared.
     */
    private View readAllArticleView;

    @UiThread
    public CollapseArticleView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the message names the field and
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.collapseArticleTv, "field 'mReadAllArticleTv' and method 'onViewClicked'");
        target.mReadAllArticleTv = Utils.castView(view, R.id.collapseArticleTv, "field 'mReadAllArticleTv'", TextView.class);
        readAllArticleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was nulled by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mReadAllArticleTv = null;

        readAllArticleView.setOnClickListener(null);
        readAllArticleView = null;

        this.target = null;
    }
}
