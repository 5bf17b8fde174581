/*
 * Binds TransactionPriceTicketActivity's view fields and click handlers to its inflated layout,
 * and undoes that on unbind. The constructor looks up each view by R id, casts it into the
 * matching target field, and gives the interactive views listeners that forward to
 * target.onCheckedChanged or target.onViewClick. Views that carry listeners are also kept in this
 * object's own fields, because two of them have no target field and unbind must detach every
 * listener. The constructor runs first, and unbind may run only once.
 */
package com.ralvadex.invoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TransactionPriceTicketActivity_ViewBinding<T extends TransactionPriceTicketActivity> implements Unbinder {
    protected T target;
    /**
     * These five references exist only so unbind can remove the listeners installed in the
     * constructor.
     */
    private View cbOrderView;
    private View areaTvView;
    private View carModelTvView;
    private View addView;
    private View askPriceView;

    @UiThread
    public TransactionPriceTicketActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, so a layout change that drops one of these ids fails here at bind time
        // rather than later as a null field.
        target.mLoadingFl = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_load, "field 'mLoadingFl'", ViewGroup.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.carmodel_tp_bl_refresh, "field 'mRefreshView'", BPRefreshLayout.class);
        target.mTpModelRv = Utils.findRequiredViewAsType(source, R.id.carmodel_rv_tp_model, "field 'mTpModelRv'", RecyclerView.class);
        // The description string is only used in the error message when the view is missing; the
        // same view serves both as a field and as the source of checked-change events.
        View view = Utils.findRequiredView(source, R.id.carmodel_cb_order, "field 'mCbOrder' and method 'onCheckedChanged'");
        target.mCbOrder = Utils.castView(view, R.id.carmodel_cb_order, "field 'mCbOrder'", CheckBox.class);
        cbOrderView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        target.mOrderCl = Utils.findRequiredViewAsType(source, R.id.carmodel_cl_choice, "field 'mOrderCl'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.carmodel_tv_area, "field 'mAreaTv' and method 'onViewClick'");
        target.mAreaTv = Utils.castView(view, R.id.carmodel_tv_area, "field 'mAreaTv'", TextView.class);
        areaTvView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on the area text opens its handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit hooks bracket the handler so the instrumentation agent
                // attributes the activity's work to this click.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carmodel_tv_car_model, "field 'mCarModelTv' and method 'onViewClick'");
        target.mCarModelTv = Utils.castView(view, R.id.carmodel_tv_car_model, "field 'mCarModelTv'", TextView.class);
        carModelTvView = view;
        // Shares onViewClick with the other clickable views; the activity must tell them apart by
        // the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvBottomPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_bottom_price, "field 'mTvBottomPrice'", TextView.class);
        target.mLlXundijia = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_xundijia, "field 'mLlXundijia'", LinearLayout.class);
        target.mTvBottomDesc = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_bottom_desc, "field 'mTvBottomDesc'", TextView.class);
        // Bound only for its click: the activity has no field for this view, so the reference
        // lives here alone.
        addView = Utils.findRequiredView(source, R.id.carmodel_iv_tp_add, "method 'onViewClick'");
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Like addView, the ask-price view is kept only to route clicks to onViewClick and to be
        // detached in unbind.
        askPriceView = Utils.findRequiredView(source, R.id.carmodel_tv_ask_price, "method 'onViewClick'");
        askPriceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Makes unbind one-shot: after the final line clears target, a second call throws instead
        // of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLoadingFl = null;
        target.mRefreshView = null;
        target.mTpModelRv = null;
        target.mCbOrder = null;
        target.mOrderCl = null;
        target.mAreaTv = null;
        target.mCarModelTv = null;
        target.mTvBottomPrice = null;
        target.mLlXundijia = null;
        target.mTvBottomDesc = null;
        ((CompoundButton) cbOrderView).setOnCheckedChangeListener(null);
        cbOrderView = null;
        areaTvView.setOnClickListener(null);
        areaTvView = null;
        carModelTvView.setOnClickListener(null);
        carModelTvView = null;
        addView.setOnClickListener(null);
        addView = null;
        askPriceView.setOnClickListener(null);
        askPriceView = null;

        // Cleared last so the null check above detects any later unbind.
        this.target = null;
    }
}
