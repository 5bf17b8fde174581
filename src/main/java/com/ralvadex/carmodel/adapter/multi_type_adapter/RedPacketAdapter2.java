/*
 * Binds a red-packet coupon card from the first coupon in the item's list. The card shows the
 * amount with a half-size currency sign, a fixed title and button text, and a subtitle with the
 * payment amount. A list of exactly one coupon of type 1 switches the card to show the amount as
 * the title and the tip as the subtitle, with the price hidden. Taps on the card and on the obtain
 * button reach onItemClick and onObtainClick through two listener classes, and both methods hand
 * the item to the one listener set through setListener.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.CollectionUtils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeRedPacketBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

import java.util.List;

public class RedPacketAdapter2 extends BaseMultiTypeAdapter<MultiTypeRedPacketBean, BaseWrapperMultiTypeViewHolder> {

    private RedPacketClickListener listener;

    public RedPacketClickListener getListener() {
        return listener;
    }

    public void setListener(RedPacketClickListener listener) {
        this.listener = listener;
    }

    public RedPacketAdapter2(Context context, String fid) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_red_packet;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull final MultiTypeRedPacketBean item) {
        FrameLayout red_packet_item = (FrameLayout) holder.findViewById(R.id.carmodel_fl_item);
        TextView price = (TextView) holder.findViewById(R.id.carmodel_tv_red_packet_price);
        TextView title = (TextView) holder.findViewById(R.id.carmodel_tv_red_packet_title);
        TextView subtitle = (TextView) holder.findViewById(R.id.carmodel_tv_red_packet_subtitle);
        TextView obtain = (TextView) holder.findViewById(R.id.carmodel_tv_red_packet_obtain);
        // The coupon list must be non-empty: get(0) on an empty list throws
        // IndexOutOfBoundsException before any view is filled.
        MultiTypeRedPacketBean.CouponListBean couponListBean = item.getCouponList().get(0);
        String couponName = couponListBean.getCouponName();
        String couponTip = couponListBean.getCouponTip();
        String couponAmount = couponListBean.getCouponAmount();
        final SpannableString spannableString = new SpannableString("￥" + couponAmount);
        // The span covers only index 0, so just the leading ￥ is drawn at half size; an amount of
        // "200" shows as "￥200" with small currency sign.
        spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        price.setText(spannableString);
        title.setText("购车享额外权益");
        // %s formats the pay amount as text, so a pay amount of 9.9 gives "支付9.9元即可领取".
        subtitle.setText(String.format("支付%s元即可领取", item.getPayAmount()));
        obtain.setText("立即领取");

        obtain.setOnClickListener(new RedPacketObtainClickListener(this, item));
        red_packet_item.setOnClickListener(new RedPacketItemClickListener(this, item));
        final List<MultiTypeRedPacketBean.CouponListBean> couponList = item.getCouponList();
        // This check runs after the defaults above, so a single type-1 coupon replaces the title
        // and subtitle just set and hides the price.
        if (!CollectionUtils.isEmpty(couponList) && couponList.size() == 1) {
            MultiTypeRedPacketBean.CouponListBean coupon = couponList.get(0);
            if (1 == coupon.getCouponType()) {
                price.setVisibility(View.GONE);
                title.setText(coupon.getCouponAmount());
                subtitle.setText(coupon.getCouponTip());
            }
        }
    }

    public interface RedPacketClickListener {
        void onClick(MultiTypeRedPacketBean item);
    }

    /**
     * The obtain button and the whole card end in the same listener call; the tapped view is not
     * passed on, so the callback cannot tell which was pressed.
     */
    final void onObtainClick(MultiTypeRedPacketBean item, View v) {
        if (listener != null) {
            listener.onClick(item);
        }
    }

    final void onItemClick(MultiTypeRedPacketBean item, View v) {
        if (listener != null) {
            listener.onClick(item);
        }
    }
}
