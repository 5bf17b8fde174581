package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeRedPacketBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * The coupons of a red packet dialog: amount (with a small "￥"), name and tip; a coupon of type
 * 1 has no amount and shows its amount text as the title instead. A tap is reported to the
 * OnCouponClickListener.
 */
public class RedPacketAdapter extends RecyclerView.Adapter<RedPacketAdapter.CouponViewHolder> {

    private final Context context;
    private final List<MultiTypeRedPacketBean.CouponListBean> coupons;
    private final OnCouponClickListener listener;

    public RedPacketAdapter(Context context, List<MultiTypeRedPacketBean.CouponListBean> coupons, OnCouponClickListener listener) {
        this.context = context;
        this.coupons = coupons;
        this.listener = listener;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_item_red_packet, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, final int position) {
        final MultiTypeRedPacketBean.CouponListBean coupon = coupons.get(position);
        if (coupon.getCouponType() == 1) {
            holder.price.setVisibility(View.GONE);
            holder.title.setText(nullToEmpty(coupon.getCouponAmount()));
        } else {
            holder.price.setVisibility(View.VISIBLE);
            SpannableString amount = new SpannableString("￥" + nullToEmpty(coupon.getCouponAmount()));
            amount.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.price.setText(amount);
            holder.title.setText(nullToEmpty(coupon.getCouponName()));
        }
        holder.subtitle.setText(nullToEmpty(coupon.getCouponTip()));
        holder.obtain.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onCouponClick(position, coupon);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public interface OnCouponClickListener {
        void onCouponClick(int position, MultiTypeRedPacketBean.CouponListBean bean);
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        final TextView price;
        final TextView title;
        final TextView subtitle;
        final TextView obtain;

        CouponViewHolder(View itemView) {
            super(itemView);
            price = (TextView) itemView.findViewById(R.id.carmodel_tv_red_packet_price);
            title = (TextView) itemView.findViewById(R.id.carmodel_tv_red_packet_title);
            subtitle = (TextView) itemView.findViewById(R.id.carmodel_tv_red_packet_subtitle);
            obtain = (TextView) itemView.findViewById(R.id.carmodel_tv_red_packet_obtain);
        }
    }
}
