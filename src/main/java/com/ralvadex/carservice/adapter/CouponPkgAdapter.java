/*
 * Lists package coupons, one row per coupon, each showing its usage text and amount. The list
 * stays null until setCoupons supplies one, which also redraws every row.
 */
package com.ralvadex.carservice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.RefuelingPkgInfo;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class CouponPkgAdapter extends RecyclerView.Adapter {
    private List<RefuelingPkgInfo.CouponBean> coupons;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCouponView((CouponPkgViewHolder) holder, position);
    }

    public CouponPkgViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        return new CouponPkgViewHolder(DensityUtils2.inflate(parent.getContext(), R.layout.carservice_item_coupon_pkg, parent, false));
    }

    /**
     * The position indexes coupons directly, since this adapter has no headers or footers.
     */
    public void bindCouponView(CouponPkgViewHolder holder, int position) {
        RefuelingPkgInfo.CouponBean coupon = coupons.get(position);
        holder.discountView.setText(coupon.getUseTxt());
        holder.priceView.setText(coupon.getAmount());
    }

    public void setCoupons(List<RefuelingPkgInfo.CouponBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so bindCouponView never reads coupons before
        // setCoupons is called.
        return CollectionUtils.isEmpty(coupons) ? 0 : coupons.size();
    }

    /**
     * Looks up the two text views once, when the row is inflated, so each bind only sets text.
     */
    static class CouponPkgViewHolder extends RecyclerView.ViewHolder {
        TextView priceView;
        TextView discountView;

        public CouponPkgViewHolder(View view) {
            super(view);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            discountView = (TextView) view.findViewById(R.id.tv_discount);
        }
    }
}
