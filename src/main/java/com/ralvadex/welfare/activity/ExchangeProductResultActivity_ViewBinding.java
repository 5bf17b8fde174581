/*
 * Looks up the five views of ExchangeProductResultActivity in the given root and assigns them to
 * its fields. unbind sets those fields to null again, so the activity no longer holds its views.
 */
package com.ralvadex.welfare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.welfare.R;

public class ExchangeProductResultActivity_ViewBinding<T extends ExchangeProductResultActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ExchangeProductResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type. The quoted
        // field name goes into that error message.
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvBackOrderList = Utils.findRequiredViewAsType(source, R.id.tv_back_order_list, "field 'tvBackOrderList'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_flow, "field 'recyclerView'", RecyclerView.class);
        target.tvTimeLineTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_line_title, "field 'tvTimeLineTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because target was set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivStatus = null;
        target.tvTips = null;
        target.tvBackOrderList = null;
        target.recyclerView = null;
        target.tvTimeLineTitle = null;

        this.target = null;
    }
}
