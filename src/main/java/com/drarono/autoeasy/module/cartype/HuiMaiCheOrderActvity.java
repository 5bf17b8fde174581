package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.HuiMaiCheController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.HuiOrderInfo;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * One car-buying order (order "id"): the car, its colour, how it is paid, the amount and when it
 * was placed.
 */
public class HuiMaiCheOrderActvity extends BaseFragmentActivity {

    // filled from the intent by HuiMaiCheOrderActvity$$ActivityRouter$$ParamInjector
    String id;
    String tracker;

    private TextView mCarName;
    private TextView mColor;
    private TextView mSellType;
    private TextView mMoney;
    private TextView mCreateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.activity_huimaiche_order);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.appmod_order_detail);
        }
        mCarName = (TextView) findViewById(R.id.order_car_name);
        mColor = (TextView) findViewById(R.id.order_color);
        mSellType = (TextView) findViewById(R.id.order_sell_type);
        mMoney = (TextView) findViewById(R.id.order_money);
        mCreateTime = (TextView) findViewById(R.id.order_create_time);
        long orderId;
        try {
            orderId = Long.parseLong(id);
        } catch (Exception e) {
            return;
        }
        HuiMaiCheController.getOrderInfo(new NetCallback<HuiOrderInfo>(this) {
            @Override
            public void onSuccess(HuiOrderInfo data) {
                if (data != null && data.huimaicheData != null) {
                    show(data.huimaicheData.result);
                }
            }
        }, this, orderId, false);
    }

    private void show(HuiOrderInfo.OrderInfo order) {
        if (order == null) return;
        String serial = TextUtils.isEmpty(order.serialShowName) ? order.SerialName : order.serialShowName;
        mCarName.setText((serial == null ? "" : serial + " ") + (order.YearType == null ? "" : order.YearType + " ")
                + (order.CarName == null ? "" : order.CarName));
        mColor.setText(order.ColorName);
        mSellType.setText(HuiOrderInfo.getSellTypeString(order.SellType));
        mMoney.setText(String.valueOf(order.MoneyAmount));
        mCreateTime.setText(order.CreateTime);
    }
}
