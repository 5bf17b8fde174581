/*
 * Binds the price popup's views from its layout into the target's fields and wires the all-price
 * text's click to onViewClicked; unbind reverses this. Each lookup uses ButterKnife's
 * required-view helpers, which throw when the id is missing or the view has the wrong type. The
 * click passes through debouncing and through the instrumentation enter and exit hooks.
 */
package com.ralvadex.carmodel.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.RangeSeekBar;
import com.ralvadex.carmodel.widget.StateSelectCarLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FiltratePricePopupWindow_ViewBinding<T extends FiltratePricePopupWindow> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener set on it.
     */
    private View mTvAllPriceView;

    @UiThread
    public FiltratePricePopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_rlv_sel_config_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mRangebar = Utils.findRequiredViewAsType(source, R.id.rangebar, "field 'mRangebar'", RangeSeekBar.class);
        mTvAllPriceView = Utils.findRequiredView(source, R.id.tv_all_price, "field 'mTvAllPrice' and method 'onViewClicked'");
        target.mTvAllPrice = Utils.castView(mTvAllPriceView, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
        // The debouncing listener ignores further clicks until the next frame after one is
        // handled, so a fast double tap confirms only once.
        mTvAllPriceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view,this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mButton = Utils.findRequiredViewAsType(source, R.id.carmodel_btn_sel_car_config_confrim, "field 'mButton'", StateSelectCarLayout.class);
        target.mTvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'mTvShowPrice'", TextView.class);
        target.mFlConfigConfrim = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_config_confrim, "field 'mFlConfigConfrim'", FrameLayout.class);
    }

    /**
     * Clears every bound field and the listener; calling it a second time throws because target is
     * already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mRangebar = null;
        target.mTvAllPrice = null;
        target.mButton = null;
        target.mTvShowPrice = null;
        target.mFlConfigConfrim = null;

        mTvAllPriceView.setOnClickListener(null);
        mTvAllPriceView = null;

        this.target = null;
    }
}
