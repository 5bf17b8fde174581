/*
 * Lists dealers mixed with tip rows. An item flagged isTip gets view type 1 and the tip layout;
 * every other item gets type 0 and the dealer layout. A dealer row shows a checkbox from isSelect,
 * a name, an address and an optional down price, and it forwards taps to the listener. A tip row
 * shows a sentence built from cityName. The adapter keeps the caller's list rather than a copy.
 */
package com.ralvadex.clues.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.GetVendorListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class DealerListAdapter extends RecyclerView.Adapter {

    private List<GetVendorListBean> vendors;
    private Context context;
    private final LayoutInflater inflater;
    private OnDealerItemClickListener listener;
    /**
     * The city name is read at bind time, and setCityName does not notify. To show a new name,
     * call setCityName before the tip row binds, or follow it with a notify.
     */
    private String cityName;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData((DealerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVendorHolder(parent, viewType);
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public interface OnDealerItemClickListener {
        void onVendorSelected(GetVendorListBean bean);
    }

    public DealerListAdapter(Context context, List<GetVendorListBean> vendors) {
        this.context = context;
        this.vendors = vendors;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnDealerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The list and each of its entries must be non-null whenever RecyclerView asks for a type.
        // A null list yields zero rows, so no type is requested then.
        return vendors.get(position).isTip ? 1 : 0;
    }

    /**
     * 创建ViewHolder
     */
    public DealerViewHolder createVendorHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 gets the dealer layout, and any other type gets the tip layout.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.clues_adapter_dealer_item, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.clues_adapter_price_ask_tip, parent, false);
        }
        return new DealerViewHolder(view);
    }

    public void bindData(DealerViewHolder holder, int position) {
        final GetVendorListBean vendor = vendors.get(position);
        // Only dealer rows get a click listener. The adapter never changes isSelect itself, so the
        // listener must update it and notify before the checkbox can move.
        if (vendor != null && !vendor.isTip) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onVendorSelected(vendor);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            holder.checkBox.setChecked(vendor.isSelect);
            holder.nameView.setText(vendor.getVenderName());
            holder.addressView.setText(vendor.getAddr());
            // An empty down price clears the text and removes the arrow icon.
            if (TextUtils.isEmpty(vendor.getDownPrice())) {
                holder.downPriceView.setText("");
                holder.downPriceView.setCompoundDrawables(null, null, null, null);
            } else {
                holder.downPriceView.setText(vendor.getDownPrice());
                // The arrow drawable sits at its intrinsic size to the left of the text.
                holder.downPriceView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.clues_xuanche_ico_down), null, null, null);
            }

        } else {
            // A null city name is shown as an empty string inside the sentence.
            holder.askPriceTipView.setText(String.format("以下城市经销商可售卖%s，供您询价", cityName == null ? "" : cityName));
        }
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setVendors(List<GetVendorListBean> list) {
        vendors = list;
        notifyDataSetChanged();
    }


    /**
     * ItemView的数量
     */
    @Override
    public int getItemCount() {
        return vendors == null ? 0 : vendors.size();
    }

    class DealerViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        CheckBox checkBox;
        TextView nameView;
        TextView addressView;
        TextView downPriceView;
        TextView askPriceTipView;

        /**
         * Both layouts share this holder. Any view that is missing from the inflated layout comes
         * back null from findViewById.
         */
        public DealerViewHolder(View itemView) {
            super(itemView);

            itemLayout = (RelativeLayout) itemView.findViewById(R.id.clues_rl_item);
            checkBox = (CheckBox) itemView.findViewById(R.id.clues_item_cb);
            nameView = (TextView) itemView.findViewById(R.id.clues_item_name);
            addressView = (TextView) itemView.findViewById(R.id.clues_item_address);
            downPriceView = (TextView) itemView.findViewById(R.id.clues_item_down);
            askPriceTipView = (TextView) itemView.findViewById(R.id.clues_tv_ask_price_tip);
        }

    }
}
