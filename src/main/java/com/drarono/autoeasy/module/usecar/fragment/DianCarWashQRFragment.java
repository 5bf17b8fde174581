/*
 * Displays one car-wash coupon as a QR image plus its formatted code, validity range and a
 * store-scope label, all read from the coupon handed to newInstance. newInstance stores the coupon
 * in the arguments under "usable_coupon". onViewCreated reads it back under the same key, after
 * onCreateView has inflated the layout and bound the view fields. Clicks on the two tip areas
 * share one lazily created introduction dialog, and the store entry opens the store screen for the
 * coupon's city id.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarono.analytics.Analytics;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.usecar.DianCarWashActivity;
import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;
import com.drarono.autoeasy.widget.CarWashIntroduceDialog;
import com.drarono.autoeasy.zxing.encoding.QrCodeEncoder;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

public class DianCarWashQRFragment extends BaseFragment {
    @BindView(R.id.qr_code_content_tv)
    TextView mQrCodeTv;
    @BindView(R.id.qr_code_image)
    ImageView mQrContentIv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.tv_store_num)
    TextView mStoreNumTv;
    @BindView(R.id.tv_validity_period)
    TextView mValidityPeriodTv;

    /**
     * Kept after onViewCreated so the store-entry click can read its city id; it stays null when
     * no arguments or no coupon were passed.
     */
    private CarWashCouponBean couponBean;
    Unbinder unbinder;

    private CarWashIntroduceDialog introduceDialog;

    public static DianCarWashQRFragment newInstance(CarWashCouponBean carWashCoupon) {
        DianCarWashQRFragment qrFragment = new DianCarWashQRFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("usable_coupon", carWashCoupon);
        qrFragment.setArguments(bundle);
        return qrFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dian_car_wash_qr, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            couponBean = (CarWashCouponBean) bundle.getSerializable("usable_coupon");
            // With no coupon the views stay unfilled and the analytics event below is skipped;
            // with no arguments at all the event is still logged.
            if (couponBean == null) {
                return;
            }
            // The QR image encodes the raw code at 200dp converted to pixels, while the text view
            // shows the dashed form.
            Bitmap bitmap = QrCodeEncoder.encode(couponBean.couponCode, ResourceUtils.dp2px(200.0F));
            mQrContentIv.setImageBitmap(bitmap);
            mQrCodeTv.setText(formatCouponCode(couponBean.couponCode));
            mValidityPeriodTv.setText(couponBean.startTime + "--" + couponBean.endTime);
            // A non-empty city name wins; otherwise city id 0 picks the nationwide partner label
            // and any other id the generic one.
            if (!StringUtils.isEmpty(couponBean.cityName)) {
                mStoreNumTv.setText(String.format(getString(R.string.coupon_can_use_city), couponBean.cityName));
            } else {
                if (couponBean.getCityId() == 0) {
                    mStoreNumTv.setText("全国合作洗车商户");
                } else {
                    mStoreNumTv.setText("合作洗车商户");
                }
            }
        }
        Analytics.logEvent("洗车凭证", "view", 348);
    }

    // 前六位每三位插入一个 "-"
    private String formatCouponCode(String couponId) {
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isEmpty(couponId)) {
            for (int i = 0; i < couponId.length(); i++) {
                char ch = couponId.charAt(i);
                builder.append(ch);
                if ((i + 1) % 3 == 0 && i + 1 <= 6) {
                    builder.append("-");
                }
            }
        }
        return builder.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the bound fields and click listeners so the fragment keeps no views after they
        // are destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_qr_content, R.id.carwash_new_92_qr_code_tips, R.id.carwash_store_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_qr_content:
            case R.id.carwash_new_92_qr_code_tips:
                if(introduceDialog == null){
                    introduceDialog = new CarWashIntroduceDialog(mActivity);
                }
                ResourceUtils.showDialog(introduceDialog);
                break;
            case R.id.carwash_store_enter:
                DianCarWashActivity.open(mActivity, couponBean.getCityId());
                break;
            default:
                break;
        }
    }
}
