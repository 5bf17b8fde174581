/*
 * Binds one dealer row per MultiTypeCarSellerVendersBean: name, address, a promotion badge and two
 * tap targets. The call button goes through VendorCallClickListener into onCallClick, while the
 * row itself calls the listener directly. Both report EVENT_VENDOR_CLICK with the vendor bean and
 * the holder's position at tap time.
 */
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SellerVenderAdapter extends BaseMultiTypeAdapter<MultiTypeCarSellerVendersBean, BaseWrapperMultiTypeViewHolder> {

    /*代理商点击*/
    public static final int EVENT_VENDOR_CLICK = 923;

    /**
     * Set once in the constructor; onCallClick checks it for null before use.
     */
    private ItemClickCallback listener;

    public SellerVenderAdapter(Context context, ItemClickCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_seller_vender;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeCarSellerVendersBean item) {
        //填充商家信息
        CarModelSellerResponseBean.VendorBean vendorBean = item.getBean();
        // A null vendor bean skips the whole bind, including both listeners.
        if(vendorBean == null){
            return;
        }

        ((TextView)holder.findViewById(R.id.carmodel_tv_seller_vender_name)).setText(vendorBean.venderName);
        ((TextView)holder.findViewById(R.id.carmodel_tv_seller_vender_address)).setText(vendorBean.addr);

        // The badge shows when present is the string "1" or downPrice has text. For example,
        // present "0" with downPrice "2000" still shows it, while present null with an empty
        // downPrice hides it.
        if("1".equals(vendorBean.present) || !TextUtils.isEmpty(vendorBean.downPrice)){
            holder.findViewById(R.id.carmodel_tv_seller_vender_cu).setVisibility(View.VISIBLE);
        }else{
            holder.findViewById(R.id.carmodel_tv_seller_vender_cu).setVisibility(View.GONE);
        }

        // A new listener on each bind carries this bind's vendor bean and holder.
        holder.findViewById(R.id.carmodel_tv_seller_vender_call).setOnClickListener(new VendorCallClickListener(this, vendorBean,holder));

        // The row tap sends the same code as the call button, so a receiver can tell them apart
        // only by the view passed in.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                listener.onItemClick(EVENT_VENDOR_CLICK, vendorBean, v, getPosition(holder));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Entry point for VendorCallClickListener; the position is read when tapped, not when bound.
     */
    final void onCallClick(CarModelSellerResponseBean.VendorBean bean, BaseWrapperMultiTypeViewHolder holder, View view){
        if(listener != null){
            listener.onItemClick(EVENT_VENDOR_CLICK, bean, view, getPosition(holder));
        }
    }
}
