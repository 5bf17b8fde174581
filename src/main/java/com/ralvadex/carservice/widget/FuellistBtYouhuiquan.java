package com.ralvadex.carservice.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.RefuelExtraBean;
import com.ralvadex.libcommon.tools.DensityUtils2;

/**
 * The floating coupon entry of the refuel list: its text asks for the coupons, its close button
 * removes it. Both only tell the listener.
 */
public class FuellistBtYouhuiquan extends LinearLayout {

    public interface CouponPopupListener {
        void onClose(FuellistBtYouhuiquan view);

        void onLoadCoupons(FuellistBtYouhuiquan view);
    }

    private final TextView textView;
    private final TextView closeView;

    public FuellistBtYouhuiquan(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.carservice_c_FF700F));
        textView = new TextView(context);
        textView.setText(R.string.carservice_coupon_popup_get);
        closeView = new TextView(context);
        closeView.setText(R.string.carservice_coupon_popup_close);
        int height = DensityUtils2.dp2px(context, 44);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        closeView.setGravity(Gravity.CENTER);
        closeView.setMinWidth(height);
        addView(textView, new LayoutParams(0, height, 1));
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
    }

    public void setData(RefuelExtraBean.CouponPopup couponPopup, final CouponPopupListener listener) {
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLoadCoupons(FuellistBtYouhuiquan.this);
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose(FuellistBtYouhuiquan.this);
            }
        });
    }
}
