/*
 * ButterKnife view binder for SubscribeCollectSuccessDialog. The constructor looks up each bound
 * view by id in the source view and assigns it straight into the dialog's package-visible fields,
 * and unbind nulls the same fields. Lookups run on the UI thread against an already inflated
 * source view.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;

public class SubscribeCollectSuccessDialog_ViewBinding<T extends SubscribeCollectSuccessDialog> implements Unbinder {
    protected T target;

    @UiThread
    public SubscribeCollectSuccessDialog_ViewBinding(T t, View source) {
        this.target = t;
        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name appears in that error.
        t.mTvTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.carmodel_dialog_title, "field 'mTvTitle'", TextView.class);
        t.mFlOpen = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.carmodel_fl_open_push, "field 'mFlOpen'", FrameLayout.class);
        t.mTvOepn = (TextView) Utils.findRequiredViewAsType(source, R.id.carmodel_tv_open, "field 'mTvOepn'", TextView.class);
        t.mLlRecommend = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.carmodel_ll_like, "field 'mLlRecommend'", LinearLayout.class);
        t.mRlvRecommendCar = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.carmodel_rlv_recommend_car, "field 'mRlvRecommendCar'", RecyclerView.class);
        t.mCluesTvConfrimTip = (FormProtocolCheckBox) Utils.findRequiredViewAsType(source, R.id.carmodel_fpcb_protocol, "field 'mCluesTvConfrimTip'", FormProtocolCheckBox.class);
        t.carmodelIvClose = (ImageView) Utils.findRequiredViewAsType(source, R.id.carmodel_iv_close, "field 'carmodelIvClose'", ImageView.class);
        t.cluesTvAskPrice = (TextView) Utils.findRequiredViewAsType(source, R.id.clues_tv_ask_price, "field 'cluesTvAskPrice'", TextView.class);
        t.cluesTvDownprice = (TextView) Utils.findRequiredViewAsType(source, R.id.clues_tv_downprice, "field 'cluesTvDownprice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // target is cleared at the end, so a second unbind fails here instead of running again.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields releases the dialog's references to its views.
        t.mTvTitle = null;
        t.mFlOpen = null;
        t.mTvOepn = null;
        t.mLlRecommend = null;
        t.mRlvRecommendCar = null;
        t.mCluesTvConfrimTip = null;
        t.carmodelIvClose = null;
        t.cluesTvAskPrice = null;
        t.cluesTvDownprice = null;
        this.target = null;
    }
}
