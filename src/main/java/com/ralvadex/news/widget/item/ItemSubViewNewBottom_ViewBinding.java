/*
 * Connects ItemSubViewNewBottom to its inflated layout. The constructor finds the close icon and
 * the bottom container by id, assigns them to the target's fields and attaches a debounced click
 * listener that forwards to onViewClicked. unbind clears those fields and the listener.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.NewsItemBottomViewContainer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ItemSubViewNewBottom_ViewBinding<T extends ItemSubViewNewBottom> implements Unbinder {
    protected T target;

    private View closeItemView;

    @UiThread
    public ItemSubViewNewBottom_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close_item, "field 'mRlClose' and method 'onViewClicked'");
        target.mRlClose = Utils.castView(view, R.id.iv_close_item, "field 'mRlClose'", ImageView.class);
        // Kept so unbind can detach the click listener.
        closeItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Enter and exit bracket the forwarded call for click instrumentation.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.viewContainer = Utils.findRequiredViewAsType(source, R.id.viewContainer_newsViewBottom, "field 'viewContainer'", NewsItemBottomViewContainer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRlClose = null;
        target.viewContainer = null;

        closeItemView.setOnClickListener(null);
        closeItemView = null;

        this.target = null;
    }
}
