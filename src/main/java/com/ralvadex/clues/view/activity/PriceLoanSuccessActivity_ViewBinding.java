/*
 * Binds the four views of PriceLoanSuccessActivity to its fields and sends taps on the close image
 * to its onViewClicked method. The constructor looks up each view by id inside source, which
 * throws if a view is missing or of the wrong type. The close listener is debounced and wrapped in
 * NBS click-enter and click-exit calls. unbind clears the four fields and the listener and drops
 * the target, so a second call throws.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.ralvadex.clues.R;
import com.ralvadex.clues.widget.BannerLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PriceLoanSuccessActivity_ViewBinding<T extends PriceLoanSuccessActivity> implements Unbinder {
    protected T target;
    private View closeView;

    @UiThread
    public PriceLoanSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mCluesTvConfrimTip = Utils.findRequiredViewAsType(source, R.id.carmodel_fpcb_protocol, "field 'mCluesTvConfrimTip'", FormProtocolCheckBox.class);
        target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_view_pager_advert, "field 'mBannerLayout'", BannerLayout.class);
        target.mLlRecommend = Utils.findRequiredViewAsType(source, R.id.clues_ll_like, "field 'mLlRecommend'", LinearLayout.class);
        target.mRlvRecommendCar = Utils.findRequiredViewAsType(source, R.id.clues_rlv_recommend_car, "field 'mRlvRecommendCar'", RecyclerView.class);
        // The close view is held so unbind can detach it; its tap goes to onViewClicked with the
        // tapped view, whose switch matches this same id.
        closeView = Utils.findRequiredView(source, R.id.clues_iamgeview_close, "method 'onViewClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so the second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCluesTvConfrimTip = null;
        target.mBannerLayout = null;
        target.mLlRecommend = null;
        target.mRlvRecommendCar = null;

        // Removing the listener breaks its hold on the captured target before the target reference
        // is dropped.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
