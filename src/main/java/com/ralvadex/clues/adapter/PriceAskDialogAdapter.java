/*
 * Shows a dealer list inside a dialog, where each vendor's typeItem directly picks one of three
 * layouts. Type 2 is a dealer row inside a ContentRelativeLayout, type 1 is the tip row, and any
 * other value is the standard dealer row. createItemHolder and bindViewHolder branch on the same
 * values, so each row writes only the fields its layout has. Checked state comes from the integer
 * selected, where 1 means checked. Taps on both dealer row kinds and on standard-row phone views
 * go to the optional listener, and the list arrives through setVendors.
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
import com.ralvadex.clues.widget.verificationview.ContentRelativeLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class PriceAskDialogAdapter extends RecyclerView.Adapter {

    /**
     * Row taps on type 2 and standard rows call onItemClick; only standard rows offer
     * onPhoneClick.
     */
    public static interface OnVendorClickListener {
        void onItemClick(GetVendorListBean vendor);

        void onPhoneClick(GetVendorListBean vendor);
    }

    private Context context;
    private List<GetVendorListBean> vendors;
    private final LayoutInflater inflater;
    private OnVendorClickListener vendorClickListener;
    private String carName;
    /**
     * Used only in the tip sentence, where null or empty falls back to 询价.
     */
    private String actionText;

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    /**
     * vendors stays null here, so getItemCount reports 0 until setVendors supplies a list.
     */
    public PriceAskDialogAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setVendorClickListener(OnVendorClickListener vendorClickListener) {
        this.vendorClickListener = vendorClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        GetVendorListBean vendor = vendors.get(position);
        // typeItem becomes the RecyclerView view type unchanged, so pooled holders are reused only
        // between entries with the same typeItem. For example, 0 and 5 are separate pool types
        // even though both inflate the standard layout.
        return vendor.typeItem;
    }

    /**
     * The three-way choice must stay in step with bindViewHolder: a holder built from one layout
     * has null fields for the other layouts' views.
     */
    public PriceAskDialogViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == 2) {
            itemView = LayoutInflater.from(context).inflate(R.layout.clues_adapter_dealer_youxan_item, parent, false);
        } else if (viewType == 1) { //提示模块
            itemView = LayoutInflater.from(context).inflate(R.layout.clues_adapter_price_ask_tip, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.clues_adapter_price_ask, parent, false);
        }

        return new PriceAskDialogViewHolder(itemView);
    }

    public void bindViewHolder(PriceAskDialogViewHolder holder, int position) {
        final GetVendorListBean vendor = vendors.get(position);
        if (vendor != null) {
            // The branches are checked in the same order as createItemHolder. For example, a
            // vendor with typeItem 7 was inflated with the standard layout and is bound by the
            // final else.
            if (1 == vendor.typeItem) {
                holder.askPriceTipView.setText(String.format("以下城市经销商可售卖%s，供您%s", carName, TextUtils.isEmpty(actionText) ? "询价" : actionText));
            } else if (2 == vendor.typeItem) {
                // The vendor's serialId is handed to contentLayout before its click listener is
                // attached; the listener is reattached on every bind because holders are recycled.
                holder.contentLayout.setSerialId(vendor.serialId);
                holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (vendorClickListener != null) {
                            vendorClickListener.onItemClick(vendor);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Only selected == 1 checks the box; 0 or any other value leaves it unchecked.
                holder.secondCheckBox.setChecked(vendor.selected == 1 ? true : false);
            } else {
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

                holder.checkBox.setChecked(vendor.selected == 1 ? true : false);
                holder.nameView.setText(vendor.getVenderName());
                holder.addressView.setText(vendor.getAddr());
                // Unlike the plain row, downView is hidden here when there is neither a down price
                // nor a gift flag. Visibility is set in every branch so that a recycled row
                // resets.
                if (TextUtils.isEmpty(vendor.getDownPrice())) {
                    if ("1".equals(vendor.getPresent())) {
                        holder.downView.setVisibility(View.VISIBLE);
                        holder.downView.setText("送礼包");
                    } else {
                        holder.downView.setText("");
                        holder.downView.setVisibility(View.GONE);
                    }
                    holder.downView.setCompoundDrawables(null, null, null, null);
                } else {
                    holder.downView.setVisibility(View.VISIBLE);
                    holder.downView.setText(vendor.getDownPrice());
                    Drawable drawable = context.getResources().getDrawable(R.drawable.clues_xuanche_ico_down);
                    holder.downView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                // The message icon and text show only when getPrice() returns 1.
                if (vendor.getPrice() == 1) {
                    holder.messageImage.setVisibility(View.VISIBLE);
                    holder.messageView.setVisibility(View.VISIBLE);
                } else {
                    holder.messageImage.setVisibility(View.GONE);
                    holder.messageView.setVisibility(View.GONE);
                }

                // An empty or null showText hides the view, so a recycled row never shows an
                // earlier dealer's text.
                String showText = vendor.getShowText();
                if (TextUtils.isEmpty(showText)) {
                    holder.showTextView.setVisibility(View.GONE);
                } else {
                    holder.showTextView.setVisibility(View.VISIBLE);
                    holder.showTextView.setText(showText);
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
            }
        }

    }

    /**
     * Stores the caller's list and redraws every row. Later edits to that list, such as changing
     * selected, need the adapter to be notified before they show.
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
     * One holder class serves all three layouts. contentLayout and secondCheckBox belong to type 2
     * rows, askPriceTipView to the tip row, and the remaining fields to standard rows.
     */
    class PriceAskDialogViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        ContentRelativeLayout contentLayout;
        CheckBox checkBox;
        CheckBox secondCheckBox;
        TextView nameView;
        TextView addressView;
        TextView downView;
        TextView messageView;
        ImageView messageImage;
        TextView phoneView;
        TextView askPriceTipView;

        TextView showTextView;


        public PriceAskDialogViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.clues_rl_item);
            contentLayout = (ContentRelativeLayout) itemView.findViewById(R.id.clues_rl_item2);
            checkBox = (CheckBox) itemView.findViewById(R.id.clues_item_cb);
            secondCheckBox = (CheckBox) itemView.findViewById(R.id.clues_item_cb2);
            nameView = (TextView) itemView.findViewById(R.id.clues_item_name);
            addressView = (TextView) itemView.findViewById(R.id.clues_item_address);
            downView = (TextView) itemView.findViewById(R.id.clues_item_down);
            messageView = (TextView) itemView.findViewById(R.id.clues_item_message);
            phoneView = (TextView) itemView.findViewById(R.id.clues_item_phone);
            messageImage = (ImageView) itemView.findViewById(R.id.clues_item_message_image);
            askPriceTipView = (TextView) itemView.findViewById(R.id.clues_tv_ask_price_tip);
            showTextView = (TextView) itemView.findViewById(R.id.clues_showtext);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder only builds PriceAskDialogViewHolder instances.
        bindViewHolder((PriceAskDialogViewHolder) holder, position);
    }

}
