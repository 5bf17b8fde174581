/*
 * Renders gift coupons as red-packet cards in a RecyclerView, choosing one of two card layouts for
 * each coupon from its couponType. setCoupons replaces the list and redraws the whole view.
 * getItemCount and onBindViewHolder both treat a null or empty list as having nothing to draw.
 * Every text field goes through TextFormatUtil.formatText before it is shown.
 */
package com.ralvadex.clues.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.GetVendorListBean;
import com.ralvadex.clues.bean.GiftCouponBean;
import com.ralvadex.clues.utils.TextFormatUtil;
import com.ralvadex.libcommon.tools.CollectionUtils;

import java.util.List;

public class YiPaiRedListAdapter extends RecyclerView.Adapter<YiPaiRedListAdapter.RedListViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Set only through setCoupons. It is null until then, which gives zero rows.
     */
    private List<GiftCouponBean> coupons;
    private View inflatedView;

    public interface VendorClickListener {
        void onVendorClick(GetVendorListBean vendorListBean);
    }

    public YiPaiRedListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RedListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.clues_yipai_red_packet_layout, parent, false);
        return new RedListViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RedListViewHolder holder, int position) {
        if (CollectionUtils.isEmpty(coupons)) {
            return;
        }
        GiftCouponBean vendor = coupons.get(position);
        String couponAmount = vendor.getCouponAmount();
        String couponName = vendor.getCouponName();
        String couponTip = vendor.getCouponTip();
        int couponType = vendor.couponType;
        int couponAmountType = vendor.couponAmountType;
        // Type 1 draws a text-only card: the name goes in mokaView, the tip is shown in white at
        // the bottom, and the amount, description and unit views are hidden. Every other type
        // draws an amount card, with the amount, unit and name visible on a different background.
        // Each branch sets the visibility of all six text views, the bottom text colour and the
        // bag image background. A holder recycled from the other card type therefore keeps none of
        // those settings.
        if (1 == couponType) {
            holder.mokaView.setText(TextFormatUtil.formatText(couponName));
            holder.moneyView.setVisibility(View.GONE);
            holder.describeView.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.VISIBLE);
            holder.bottomView.setText(TextFormatUtil.formatText(couponTip));
            holder.bottomView.setTextColor(ContextCompat.getColor(context, R.color.clues_color_ffffff));
            holder.unitView.setVisibility(View.GONE);
            holder.gclView.setVisibility(View.VISIBLE);
            holder.mokaView.setVisibility(View.VISIBLE);
            holder.bagImage.setBackgroundResource(R.drawable.clues_bg_hb_yellow);
        } else {
            holder.bottomView.setTextColor(ContextCompat.getColor(context, R.color.clues_c_FFBBBB));
            holder.bagImage.setBackgroundResource(R.drawable.clues_bg_hb_multiple_yp);
            holder.unitView.setVisibility(View.VISIBLE);
            // setTextSize with a bare number uses scaled pixels, so the amount is drawn at 40sp.
            holder.moneyView.setTextSize(40);
            holder.moneyView.setVisibility(View.VISIBLE);
            holder.describeView.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.VISIBLE);
            holder.bottomView.setText(TextFormatUtil.formatText(couponTip));
            holder.gclView.setVisibility(View.GONE);
            holder.mokaView.setVisibility(View.GONE);
            holder.moneyView.setText(TextFormatUtil.formatText(couponAmount));
            holder.describeView.setText(TextFormatUtil.formatText(couponName));
        }
    }

    public void setCoupons(List<GiftCouponBean> coupons) {
        this.coupons = coupons;
        // The whole list is redrawn because the new data may differ from the old in both length
        // and content.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    class RedListViewHolder extends RecyclerView.ViewHolder {
        TextView moneyView;
        TextView describeView;
        TextView bottomView;
        TextView unitView;
        TextView mokaView;
        TextView gclView;
        ImageView bagImage;

        public RedListViewHolder(View itemView) {
            super(itemView);
            moneyView = (TextView) itemView.findViewById(R.id.clues_tv_money);
            describeView = (TextView) itemView.findViewById(R.id.clues_tv_describe);
            bottomView = (TextView) itemView.findViewById(R.id.clues_tv_bottom);
            unitView = (TextView) itemView.findViewById(R.id.clues_tv_unit);
            mokaView = (TextView) itemView.findViewById(R.id.clues_tv_moka_text);
            gclView = (TextView) itemView.findViewById(R.id.clues_tv_gcl);
            bagImage = (ImageView) itemView.findViewById(R.id.clues_iv_bag);
        }
    }
}
