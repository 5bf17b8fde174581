/*
 * Binds the views of a TaoCheValuationResultActivity into its fields by resource id, and routes
 * clicks on two views (change serial and top background) to the activity's onViewClicked. Each
 * click passes through a debouncing listener and is bracketed by NBS instrumentation enter and
 * exit calls. unbind reverses the work: it nulls every bound field, detaches both listeners and
 * clears the target. A second unbind throws.
 */
package com.ralvadex.taoche.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.widget.FormProtocolCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TaoCheValuationResultActivity_ViewBinding<T extends TaoCheValuationResultActivity> implements Unbinder {
    /**
     * Held from construction until unbind; a null value is how unbind tells that the bindings were
     * already cleared.
     */
    protected T target;
    /**
     * Kept only so unbind can detach the click listener it registers.
     */
    private View changeSerialView;
    private View topBgView;

    @UiThread
    public TaoCheValuationResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup names its field in the quoted text, which ends up in the error raised when
        // the id is missing from the layout or has another view type.
        target.taocheBack = Utils.findRequiredViewAsType(source, R.id.taoche_back, "field 'taocheBack'", ImageView.class);
        target.taocheIvSerialImg = Utils.findRequiredViewAsType(source, R.id.taoche_iv_serial_img, "field 'taocheIvSerialImg'", ImageView.class);
        target.taocheTvCarName = Utils.findRequiredViewAsType(source, R.id.taoche_tv_car_name, "field 'taocheTvCarName'", TextView.class);
        target.taocheTvRefrePrice = Utils.findRequiredViewAsType(source, R.id.taoche_tv_refre_price, "field 'taocheTvRefrePrice'", TextView.class);
        target.taocheGuzhiDesc = Utils.findRequiredViewAsType(source, R.id.taoche_guzhi_desc, "field 'taocheGuzhiDesc'", TextView.class);
        target.mCluesTvConfrimTip = Utils.findRequiredViewAsType(source, R.id.carmodel_fpcb_protocol, "field 'mCluesTvConfrimTip'", FormProtocolCheckBox.class);
        target.mLlRecommend = Utils.findRequiredViewAsType(source, R.id.clues_ll_like, "field 'mLlRecommend'", LinearLayout.class);
        target.mRlvRecommendCar = Utils.findRequiredViewAsType(source, R.id.carmodel_rlv_recommend_car, "field 'mRlvRecommendCar'", RecyclerView.class);
        changeSerialView = Utils.findRequiredView(source, R.id.taoche_change_serial, "method 'onViewClicked'");
        // The debouncing listener lets rapid repeated taps through only once before doClick runs.
        changeSerialView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit calls bracket the handler so the instrumentation records this
                // click as one action.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Both clickable views call the same onViewClicked, so the handler has to tell them apart
        // by the View it is given.
        topBgView = Utils.findRequiredView(source, R.id.taoche_top_bg, "method 'onViewClicked'");
        topBgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guard: calling unbind twice fails here rather than touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.taocheBack = null;
        target.taocheIvSerialImg = null;
        target.taocheTvCarName = null;
        target.taocheTvRefrePrice = null;
        target.taocheGuzhiDesc = null;
        target.mCluesTvConfrimTip = null;
        target.mLlRecommend = null;
        target.mRlvRecommendCar = null;

        // Detaching the listener drops the anonymous class that captures target, so the view no
        // longer keeps the activity reachable.
        changeSerialView.setOnClickListener(null);
        changeSerialView = null;
        topBgView.setOnClickListener(null);
        topBgView = null;

        // Cleared last, so the guard above trips on any later unbind.
        this.target = null;
    }
}
