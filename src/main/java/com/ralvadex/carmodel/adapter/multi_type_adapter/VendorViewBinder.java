package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarModelSellerResponseBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarSellerVendersBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

/**
 * A dealer of the ask-seller list: name, address, its price cut and gift, and a button that calls
 * its 400 number (reported to the SellerClickListener as 923).
 */
public class VendorViewBinder extends BaseMultiTypeAdapter<MultiTypeCarSellerVendersBean, BaseWrapperMultiTypeViewHolder> {

    private final SellerClickListener listener;

    public VendorViewBinder(Context context, SellerClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_seller_vendor;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeCarSellerVendersBean item) {
        final CarModelSellerResponseBean.VendorBean vendor = item.getBean();
        if (vendor == null) {
            return;
        }
        ((TextView) holder.getView(R.id.carmodel_vendor_name)).setText(vendor.venderName == null ? "" : vendor.venderName);
        ((TextView) holder.getView(R.id.carmodel_vendor_address)).setText(vendor.addr == null ? "" : vendor.addr);
        TextView downPrice = holder.getView(R.id.carmodel_vendor_down_price);
        if (TextUtils.isEmpty(vendor.downPrice)) {
            downPrice.setVisibility(View.GONE);
        } else {
            downPrice.setVisibility(View.VISIBLE);
            downPrice.setText("降" + vendor.downPrice + "万");
        }
        TextView present = holder.getView(R.id.carmodel_vendor_present);
        if (TextUtils.isEmpty(vendor.present)) {
            present.setVisibility(View.GONE);
        } else {
            present.setVisibility(View.VISIBLE);
            present.setText(vendor.present);
        }
        View call = holder.getView(R.id.carmodel_vendor_call);
        call.setVisibility(TextUtils.isEmpty(vendor.tel400) ? View.GONE : View.VISIBLE);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(SellerClickListener.TYPE_CALL_VENDOR, vendor, v, holder.getAdapterPosition());
                }
            }
        });
    }
}
