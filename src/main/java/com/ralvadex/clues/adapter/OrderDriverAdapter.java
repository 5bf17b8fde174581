/*
 * Shows a RecyclerView list of dealers built from GetVendorListBean entries, where each entry is
 * either a dealer row or a tip row depending on its isTip flag. getItemViewType turns the flag
 * into 0 or 1, onCreateViewHolder inflates the matching layout through createItemHolder, and
 * onBindViewHolder fills it through bindViewHolder. Dealer rows pass row and phone taps to an
 * optional OnVendorClickListener, and tip rows show a sentence built from carName and actionText.
 * The setters only store values, so they take effect at the next bind, while setVendors swaps the
 * list and redraws every row.
 */
package com.ralvadex.clues.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.GetVendorListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class OrderDriverAdapter extends RecyclerView.Adapter {

    /**
     * Callback for dealer rows only; the vendor bound to the tapped row is handed back as it is,
     * whether the row body or the phone view was tapped.
     */
    public static interface OnVendorClickListener {
        void onItemClick(GetVendorListBean vendor);

        void onPhoneClick(GetVendorListBean vendor);
    }

    private Context context;
    /**
     * Stored by reference from the constructor or setVendors; getItemCount treats null as an empty
     * list.
     */
    private List<GetVendorListBean> vendors;
    private final LayoutInflater inflater;
    private OnVendorClickListener vendorClickListener;
    /**
     * Read only when a tip row is bound, together with actionText below.
     */
    private String carName;
    private String actionText;

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public OrderDriverAdapter(Context context, List<GetVendorListBean> vendors) {
        this.context = context;
        this.vendors = vendors;
        inflater = LayoutInflater.from(context);
    }

    public void setVendorClickListener(OnVendorClickListener vendorClickListener) {
        this.vendorClickListener = vendorClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        GetVendorListBean vendor = vendors.get(position);
        if (vendor.isTip == true) {//提示模块
            return 1;
        }
        return 0;
    }

    /**
     * Any type other than 0 gets the tip layout. Both layouts share one holder class, and a view
     * id that is missing from a layout leaves its holder field null, so binding must touch only
     * the fields for that row type.
     */
    public OrderDriverViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 0) {
            itemView = LayoutInflater.from(context).inflate(R.layout.clues_adapter_order_driver, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.clues_adapter_order_driver_tip, parent, false);
        }
        return new OrderDriverViewHolder(itemView);
    }

    public void bindViewHolder(OrderDriverViewHolder holder, int position) {
        final GetVendorListBean vendor = vendors.get(position);
        if (vendor != null && vendor.isTip == false) {
            // Listeners are attached again on every bind because holders are recycled. The
            // anonymous class captures this position's vendor, and vendorClickListener is read at
            // tap time, so a listener set after binding still receives taps.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (vendorClickListener != null) {
                        vendorClickListener.onItemClick(vendor);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            holder.checkBox.setChecked(vendor.isSelect);
            holder.nameView.setText(vendor.getVenderName());
            holder.addressView.setText(vendor.getAddr());
            // With no down price, the view shows a gift label when getPresent() is "1" and is
            // blank otherwise. The icon is cleared in both cases so that a recycled view does not
            // keep the arrow from an earlier dealer.
            if (TextUtils.isEmpty(vendor.getDownPrice())) {
                if ("1".equals(vendor.getPresent())) {
                    holder.downView.setText("送礼包");
                } else {
                    holder.downView.setText("");
                }
                holder.downView.setCompoundDrawables(null, null, null, null);
            } else {
                holder.downView.setText(vendor.getDownPrice());
                // setCompoundDrawablesWithIntrinsicBounds sizes the drawable itself.
                // setCompoundDrawables, used above, expects bounds to be set already, and with
                // nulls it only removes icons.
                Drawable drawable = context.getResources().getDrawable(R.drawable.clues_xuanche_ico_down);
                holder.downView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            // The message icon and text appear only when getPrice() returns 1; both branches set
            // visibility so that recycled rows are reset.
            if (vendor.getPrice() == 1) {
                holder.messageImage.setVisibility(View.VISIBLE);
                holder.messageView.setVisibility(View.VISIBLE);
            } else {
                holder.messageImage.setVisibility(View.GONE);
                holder.messageView.setVisibility(View.GONE);
            }
            holder.phoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (vendorClickListener != null) {
                        vendorClickListener.onPhoneClick(vendor);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // carName fills the first slot. When actionText is null or empty, the second slot gets
            // the fixed fallback word 试驾 instead.
            holder.askPriceTipView.setText(String.format("以下城市经销商可售卖%s，供您%s", carName, TextUtils.isEmpty(actionText) ? "试驾" : actionText));
        }
    }

    /**
     * Replaces the list reference and rebinds every row through notifyDataSetChanged. Later edits
     * the caller makes to the same list need their own notify call before they appear.
     */
    public void setVendors(List<GetVendorListBean> vendors) {
        this.vendors = vendors;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return vendors == null ? 0 : vendors.size();
    }

    /**
     * Caches the view lookups for both layouts so that each bind avoids findViewById.
     */
    class OrderDriverViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        CheckBox checkBox;
        TextView nameView;
        TextView addressView;
        TextView downView;
        TextView messageView;
        TextView phoneView;
        ImageView messageImage;
        TextView askPriceTipView;

        public OrderDriverViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.clues_rl_item);
            checkBox = (CheckBox) itemView.findViewById(R.id.clues_item_cb);
            nameView = (TextView) itemView.findViewById(R.id.clues_item_name);
            addressView = (TextView) itemView.findViewById(R.id.clues_item_address);
            downView = (TextView) itemView.findViewById(R.id.clues_item_down);
            messageView = (TextView) itemView.findViewById(R.id.clues_item_message);
            phoneView = (TextView) itemView.findViewById(R.id.clues_item_phone);
            messageImage = (ImageView) itemView.findViewById(R.id.clues_item_message_image);
            askPriceTipView = (TextView) itemView.findViewById(R.id.clues_tv_ask_price_tip);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates OrderDriverViewHolder
        // instances.
        bindViewHolder((OrderDriverViewHolder) holder, position);
    }

}
