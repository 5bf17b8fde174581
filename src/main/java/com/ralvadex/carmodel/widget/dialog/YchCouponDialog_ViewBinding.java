/*
 * Binds the coupon dialog's two image views and two text views to its fields, and routes clicks
 * from three views to its onViewClicked handler. The constructor finds each required view under
 * the given root and keeps the three clickable views so unbind can later remove their listeners.
 * Each click goes through a debouncing listener, and instrumentation enter/exit calls wrap the
 * handler. unbind may run only once and clears the target's fields, the listeners and every
 * reference held here.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class YchCouponDialog_ViewBinding<T extends YchCouponDialog> implements Unbinder {
    protected T target;
    /**
     * The three views that only get click listeners; none of them is stored in a target field.
     */
    private View viewOpen;
    private View viewDetail;
    private View viewClose;

    @UiThread
    public YchCouponDialog_ViewBinding(final T t, View view) {
        // Precondition: the root must contain all seven ids, because each required lookup throws
        // if its view is missing.
        this.target = t;
        t.mIvCarIcon = Utils.findRequiredViewAsType(view, R.id.iv_car_icon, "field 'mIvCarIcon'", ImageView.class);
        t.mIvCarCover = Utils.findRequiredViewAsType(view, R.id.iv_car_cover, "field 'mIvCarCover'", ImageView.class);
        t.mTvCouponName = Utils.findRequiredViewAsType(view, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
        t.mTvCouponMoney = Utils.findRequiredViewAsType(view, R.id.tv_coupon_money, "field 'mTvCouponMoney'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_open, "method 'onViewClicked'");
        this.viewOpen = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                // The handler tells the open, detail and close views apart by the clicked view's
                // id.
                t.onViewClicked(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_detail, "method 'onViewClicked'");
        this.viewDetail = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onViewClicked(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.iv_close, "method 'onViewClicked'");
        this.viewClose = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                NBSActionInstrumentation.onClickEventEnter(view2, this);
                t.onViewClicked(view2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is null after the first unbind, so a second call throws instead of clearing
        // anything twice.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mIvCarIcon = null;
        t.mIvCarCover = null;
        t.mTvCouponName = null;
        t.mTvCouponMoney = null;
        // Listeners are removed before the references are dropped, so the views no longer hold
        // listeners that capture the target dialog.
        this.viewOpen.setOnClickListener(null);
        this.viewOpen = null;
        this.viewDetail.setOnClickListener(null);
        this.viewDetail = null;
        this.viewClose.setOnClickListener(null);
        this.viewClose = null;
        this.target = null;
    }
}
