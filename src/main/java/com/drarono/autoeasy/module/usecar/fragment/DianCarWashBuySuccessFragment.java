/*
 * Shows the purchase-success screen for a car-wash coupon and routes its two buttons. The coupon
 * comes in through the "usable_coupon" argument, is read in onViewCreated and decides where the QR
 * button goes. ButterKnife binds the buttons in onCreateView and unbinds them in onDestroyView.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarono.analytics.Analytics;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.usecar.DianCarWashActivity;
import com.drarono.autoeasy.module.usecar.DianCarWashQRActivity;
import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;

public class DianCarWashBuySuccessFragment extends BaseFragment {
    private CarWashCouponBean coupon;

    public static DianCarWashBuySuccessFragment newInstance(CarWashCouponBean usableCoupon) {
        DianCarWashBuySuccessFragment fragment = new DianCarWashBuySuccessFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onViewCreated.
        bundle.putSerializable("usable_coupon", usableCoupon);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set in onCreateView and released in onDestroyView, so the two calls must stay paired.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bindView(R.layout.usecar_fragment_dian_carwash_buy_success, inflater, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            coupon = (CarWashCouponBean) b.getSerializable("usable_coupon");
        }
        // Logged each time the view is created, not once per purchase.
        Analytics.trackEvent("洗车购买成功展示", "view", 347);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_to_qr_code, R.id.btn_go_to_my_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_qr_code:
                // Without a coupon the QR button falls back to the same page as the coupon button.
                if (coupon != null) {
                    DianCarWashQRActivity.start(mActivity, coupon);
                } else {
                    DianCarWashActivity.start(mActivity);
                }
                break;
            case R.id.btn_go_to_my_coupon:
                DianCarWashActivity.start(mActivity);
                break;
        }
    }
}
