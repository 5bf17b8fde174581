/*
 * Binds the views of the car-wash QR layout to the fields of a DianCarWashQRFragment and sends
 * clicks on three views to its onViewClicked method. Eight display views are found by id and cast
 * into fragment fields. The three clickable views have no fragment field and are kept here only so
 * unbind can detach their listeners. unbind clears everything and throws if called a second time.
 */
package com.ralvadex.carservice.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DianCarWashQRFragment_ViewBinding<T extends DianCarWashQRFragment> implements Unbinder {
    protected T target;
    /**
     * Only these clickable views are stored, and only for unbind; the fragment never receives
     * references to them.
     */
    private View viewIntroduceTv;
    private View viewIntroduceIv;
    private View viewStoreClick;

    @UiThread
    public DianCarWashQRFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // Each lookup fails if the id is missing from source, and the quoted field name appears in
        // that failure's message.
        target.mLoadingRoot = Utils.findRequiredViewAsType(source, R.id.carservice_fl_loading, "field 'mLoadingRoot'", ViewGroup.class);
        target.mQrContentIv = Utils.findRequiredViewAsType(source, R.id.carservice_qr_content_iv, "field 'mQrContentIv'", ImageView.class);
        target.mCheDianDHintTv = Utils.findRequiredViewAsType(source, R.id.carservice_chedd_tv, "field 'mCheDianDHintTv'", TextView.class);
        target.mQrCodeTv = Utils.findRequiredViewAsType(source, R.id.carservice_qr_code_tv, "field 'mQrCodeTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.carservice_price_tv, "field 'mPriceTv'", TextView.class);
        target.mCarTv = Utils.findRequiredViewAsType(source, R.id.carservice_car_tv, "field 'mCarTv'", TextView.class);
        target.mStoreNumTv = Utils.findRequiredViewAsType(source, R.id.carservice_store_num_tv, "field 'mStoreNumTv'", TextView.class);
        target.mValidityPeriodTv = Utils.findRequiredViewAsType(source, R.id.carservice_validity_period_tv, "field 'mValidityPeriodTv'", TextView.class);
        // The description names only the method because this view is bound for its click alone and
        // is not assigned to any fragment field.
        View view = Utils.findRequiredView(source, R.id.carservice_introduce_tv, "method 'onViewClicked'");
        this.viewIntroduceTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All three listeners call the same onViewClicked, which tells them apart by view
                // id; the enter and exit calls bracket that dispatch.
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_introduce_iv, "method 'onViewClicked'");
        this.viewIntroduceIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_store_click_view, "method 'onViewClicked'");
        this.viewStoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null as unbind's last step, so a repeated call fails here before
        // touching the cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLoadingRoot = null;
        target.mQrContentIv = null;
        target.mCheDianDHintTv = null;
        target.mQrCodeTv = null;
        target.mPriceTv = null;
        target.mCarTv = null;
        target.mStoreNumTv = null;
        target.mValidityPeriodTv = null;
        // The stored views are non-null here because the constructor sets all three; each listener
        // is removed before its reference is dropped.
        this.viewIntroduceTv.setOnClickListener(null);
        this.viewIntroduceTv = null;
        this.viewIntroduceIv.setOnClickListener(null);
        this.viewIntroduceIv = null;
        this.viewStoreClick.setOnClickListener(null);
        this.viewStoreClick = null;
        this.target = null;
    }
}
