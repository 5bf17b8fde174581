/*
 * Fills coupon rows for the refuel bottom popup from CouponInfo.ListBean items on top of
 * CommonRecycleViewAdapter, always inflating the same item layout. The price cell depends on the
 * coupon type, and for other types on channel, currency and expiry. Types 2, 4 and 5 divide
 * totalAmount by 100. Other types show a rmb-icon price, the raw amount, or a fixed free-coupon
 * string. Title, note and a start-end time range are always set.
 */
package com.ralvadex.carservice.adapter;

import presenter.DrawableTextHelper;

import android.content.Context;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.CouponInfo;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class RefuelBottomPopupCouponAdapter extends CommonRecycleViewAdapter<CouponInfo.ListBean> {

    public RefuelBottomPopupCouponAdapter(Context context, List<CouponInfo.ListBean> data) {
        super(context, data);
    }

    @Override
    public void convert(CommonRecyclerViewHolder helper, int position, CouponInfo.ListBean item) {
        TextView priceView = (TextView) helper.getView(R.id.carservice_coupon_tv_price);
        if (item.getType() == 2) {
            // Divides by the integer 100, so if totalAmount is an integer type the fraction is
            // dropped: 1550 shows as 15.
            DrawableTextHelper.setDrawableText(R.drawable.carservice_rmb_white, String.valueOf(item.getTotalAmount() / 100), "left", 1, priceView);
        } else if (item.getType() == 4) {
            DrawableTextHelper.setDrawableText(R.drawable.carservice_rmb_white, String.valueOf(item.getTotalAmount() / 100), "left", 1, priceView);
        } else if (item.getType() == 5) {
            // Divides by 100.0 to keep the fraction: 1550 gives 15.5, which "#.##" formats as
            // "15.5", and 1500 gives "15".
            double price = item.getTotalAmount() / 100.0;
            String priceStr = DensityUtils2.formatDecimal(String.valueOf(price), "#.##");
            DrawableTextHelper.setDrawableText(R.drawable.carservice_rmb_white, priceStr, "left", 1, priceView);
        } else {
            if (item.getChannel() == 1) {
                if (item.getCurrency() == 1) {
                    // Expired coupons (expire == 1) get the gray currency icon and others get the
                    // white one, while the amount is computed the same way.
                    if (item.getExpire() == 1) {
                        DrawableTextHelper.setDrawableText(R.drawable.carservice_rmb_gray, String.valueOf(item.getTotalAmount() / 100), "left", 1, priceView);
                    } else {
                        DrawableTextHelper.setDrawableText(R.drawable.carservice_rmb_white, String.valueOf(item.getTotalAmount() / 100), "left", 1, priceView);
                    }
                } else {
                    // Here the amount is shown as-is, without dividing by 100.
                    helper.setText4(R.id.carservice_coupon_tv_price, item.getTotalAmount() + "");
                }
            } else {
                helper.setText4(R.id.carservice_coupon_tv_price, DensityUtils2.getString(R.string.carservice_cheaper_coupon_free));
            }
        }
        helper.setText4(R.id.carservice_coupon_tv_title, item.getTitle());
        helper.setText4(R.id.carservice_coupon_tv_content, item.getNote());
        // Joined with a plain hyphen, so a null start or end time shows up as the text "null".
        helper.setText4(R.id.carservice_coupon_tv_time, item.getStartTime() + "-" + item.getEndTime());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.carservice_dialog_coupon_ui_item;
    }
}
