package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.PromotionRankController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.PromotionRankDetail;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * One dealer's price cut on a car model (news "id", "carid", "dealerid"): the car, its prices,
 * the days left, the dealer and the promotion's text.
 */
public class PromotionRankDetailActivity extends BaseFragmentActivity {

    // filled from the intent by PromotionRankDetailActivity$$ActivityRouter$$ParamInjector
    String carId;
    String dealerId;
    String id;
    String from;

    private TextView mCarName;
    private TextView mPrice;
    private TextView mRemainDay;
    private TextView mDealer;
    private TextView mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.activity_promotion_rank_detail);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.appmod_promotion_detail);
        }
        mCarName = (TextView) findViewById(R.id.promotion_car_name);
        mPrice = (TextView) findViewById(R.id.promotion_price);
        mRemainDay = (TextView) findViewById(R.id.promotion_remain_day);
        mDealer = (TextView) findViewById(R.id.promotion_dealer);
        mContent = (TextView) findViewById(R.id.promotion_content);
        PromotionRankController.getPromotionRankRefreshDetail(new NetCallback<PromotionRankDetail>(this) {
            @Override
            public void onSuccess(PromotionRankDetail data) {
                show(data);
            }
        }, id, carId, dealerId);
    }

    private void show(PromotionRankDetail detail) {
        if (detail == null) return;
        PromotionRankDetail.PromotionInfoBean info = detail.PromotionInfo;
        if (info != null) {
            mCarName.setText(TextUtils.isEmpty(detail.SerialName) ? info.CarName : detail.SerialName + " " + info.CarName);
            mPrice.setText(getString(R.string.appmod_promotion_price, info.ActPrice, info.ReferPrice));
        }
        if (!TextUtils.isEmpty(detail.RemainDay)) {
            mRemainDay.setText(getString(R.string.appmod_promotion_remain_day, detail.RemainDay));
        }
        PromotionRankDetail.VendorInfoBean vendor = detail.VendorInfo;
        if (vendor != null) {
            mDealer.setText(vendor.VendorName + "\n" + (vendor.VendorSaleAddr == null ? "" : vendor.VendorSaleAddr));
        }
        mContent.setText(TextUtils.isEmpty(detail.Content) ? detail.PreInfo : detail.Content);
        mContent.setVisibility(TextUtils.isEmpty(mContent.getText()) ? View.GONE : View.VISIBLE);
    }
}
