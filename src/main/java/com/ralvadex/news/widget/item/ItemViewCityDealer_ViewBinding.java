/*
 * Binds an ItemViewCityDealer's child views from an inflated view. It stores the dealer name text,
 * the "more" text and a RecyclerView in the target's fields, and sends taps on the dealer name and
 * on the title row to the target's onViewClicked. The two clickable views are kept here so that
 * unbind can detach their listeners. unbind can run only once: a second call finds target null and
 * throws.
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

public class ItemViewCityDealer_ViewBinding<T extends ItemViewCityDealer> implements Unbinder {
    protected T target;
    private View dealerNameView;
    private View titleLayoutView;

    @UiThread
    public ItemViewCityDealer_ViewBinding(final T target, View view) {
        this.target = target;
        // findRequiredView throws if the id is absent. The description names both the field and
        // the method, so the error points at what needed the view.
        View view2 = Utils.findRequiredView(view, R.id.tv_dealer_name, "field 'tvDealerName' and method 'onViewClicked'");
        target.tvDealerName = Utils.castView(view2, R.id.tv_dealer_name, "field 'tvDealerName'", TextView.class);
        this.dealerNameView = view2;
        // Butterknife's debouncing listener ignores further clicks on bound views until the main
        // thread re-enables them, so rapid taps reach onViewClicked once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The enter and exit calls bracket the target's handler for click tracking, so
                // exit must come after onViewClicked.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvMore = Utils.findRequiredViewAsType(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The title row has no field on the target; it is bound only for its click, so only
        // titleLayoutView holds it.
        View view3 = Utils.findRequiredView(view, R.id.rl_title, "method 'onViewClicked'");
        this.titleLayoutView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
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
        if (target != null) {
            target.tvDealerName = null;
            target.tvMore = null;
            target.recyclerView = null;
            // Listeners are detached before the view references are nulled, because the nulled
            // fields could no longer reach the views.
            this.dealerNameView.setOnClickListener((View.OnClickListener) null);
            this.dealerNameView = null;
            this.titleLayoutView.setOnClickListener((View.OnClickListener) null);
            this.titleLayoutView = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
