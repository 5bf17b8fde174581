/*
 * Lists dealers for a price request, mixing tip rows with dealer rows chosen by each entry's isTip
 * flag. The adapter starts with no list: setVendors supplies the list and pageType together and
 * then redraws everything. pageType decides what each dealer row shows in its extra area. When it
 * is 100 a yysjLayout entry may appear, which logs a click and opens CluesDriverTestAvtivity; for
 * any other value a message icon appears when getPrice() is 1. Row and phone taps go to the
 * optional listener, and getVendors exposes the stored list.
 */
package com.ralvadex.clues.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.GetVendorListBean;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.view.activity.CluesDriverTestAvtivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class PriceAskAdapter extends RecyclerView.Adapter {

    /**
     * Row body and phone taps on dealer rows each report the vendor bound to that row.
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
     * Falls back to the fixed word 询价 in the tip sentence when null or empty.
     */
    private String actionText;
    /**
     * Set only through setVendors, and 0 until then. bindViewHolder only compares it with 100.
     */
    private int pageType;

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    /**
     * No list is taken here, so vendors stays null and getItemCount returns 0. RecyclerView makes
     * no view-type or bind calls until setVendors is called.
     */
    public PriceAskAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setVendorClickListener(OnVendorClickListener vendorClickListener) {
        this.vendorClickListener = vendorClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the tip layout in createItemHolder, and 0 selects the dealer layout.
        GetVendorListBean vendor = vendors.get(position);
        if (vendor.isTip == true) {//提示模块
            return 1;
        }
        return 0;
    }

    /**
     * Any type other than 0 is inflated as a tip row, and one holder class covers both layouts.
     */
    public PriceAskViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 0) {
            itemView = LayoutInflater.from(context).inflate(R.layout.clues_adapter_price_ask, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.clues_adapter_price_ask_tip, parent, false);
        }
        return new PriceAskViewHolder(itemView);
    }

    public void bindViewHolder(PriceAskViewHolder holder, int position) {
        final GetVendorListBean vendor = vendors.get(position);
        if (vendor != null && vendor.isTip == false) {
            // Holders are recycled, so the listener is reattached on each bind and captures the
            // vendor for this position. The listener field is read only at tap time.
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
            // Without a down price the view shows a gift label for getPresent() "1", or nothing
            // otherwise. The arrow icon is added only when a down price exists and is cleared in
            // every other case, so recycled rows stay correct.
            if (TextUtils.isEmpty(vendor.getDownPrice())) {
                if ("1".equals(vendor.getPresent())) {
                    holder.downView.setText("送礼包");
                } else {
                    holder.downView.setText("");
                }
                holder.downView.setCompoundDrawables(null, null, null, null);
            } else {
                holder.downView.setText(vendor.getDownPrice());
                Drawable drawable = context.getResources().getDrawable(R.drawable.clues_xuanche_ico_down);
                holder.downView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            // pageType 为 100 时展示预约试驾权益入口，不展示短信
            if (100 == pageType) {
                // In mode 100 the message views are hidden in both branches, and yysjLayout is
                // shown only when testDriveText is non-empty.
                if (TextUtils.isEmpty(vendor.testDriveText)) {
                    holder.messageImage.setVisibility(View.GONE);
                    holder.messageView.setVisibility(View.GONE);
                    holder.yysjLayout.setVisibility(View.GONE);
                } else {
                    String testDriveText = vendor.testDriveTextv10_27;
                    holder.messageImage.setVisibility(View.GONE);
                    holder.messageView.setVisibility(View.GONE);
                    holder.yysjLayout.setVisibility(View.VISIBLE);
                    holder.yysjView.setText(testDriveText);
                    // This listener is attached only when yysjLayout is visible. A view that is
                    // GONE receives no taps, so a stale listener on a hidden layout never fires.
                    holder.yysjLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // Logs the click event first, then starts the activity from the
                            // adapter's own context.
                            EventorUtils2.trackClick("quanyishuoming");
                            Intent intent = new Intent(context, CluesDriverTestAvtivity.class);
                            context.startActivity(intent);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            } else {
                // yysjLayout is hidden first for every mode other than 100, so a holder last bound
                // in mode 100 does not keep showing it.
                holder.yysjLayout.setVisibility(View.GONE);
                if (vendor.getPrice() == 1) {
                    holder.messageImage.setVisibility(View.VISIBLE);
                    holder.messageView.setVisibility(View.VISIBLE);
                    // Text and icon are written on each bind, so the shown row always carries them
                    // regardless of the holder's earlier state.
                    holder.messageView.setText("短信秒回");
                    holder.messageImage.setBackgroundResource(R.drawable.clues_shangji_ico_message);
                } else {
                    holder.messageImage.setVisibility(View.GONE);
                    holder.messageView.setVisibility(View.GONE);
                }
            }
            // Attached for every dealer row whatever the pageType, so phone taps reach the
            // listener in both modes.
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
            holder.askPriceTipView.setText(String.format("以下城市经销商可售卖%s，供您%s", carName, TextUtils.isEmpty(actionText) ? "询价" : actionText));
        }
    }

    /**
     * The list and the mode are replaced together so that every rebound row sees the new pageType.
     * For example, setVendors(list, 100) shows yysjLayout on dealers whose testDriveText is
     * non-empty and hides every message icon.
     */
    public void setVendors(List<GetVendorListBean> vendors, int pageType) {
        this.vendors = vendors;
        this.pageType = pageType;
        notifyDataSetChanged();
    }

    /**
     * Returns the stored list itself. Changes a caller makes to it, such as flipping isSelect, are
     * not shown until the adapter is notified.
     */
    public List<GetVendorListBean> getVendors() {
        return vendors;
    }

    @Override
    public int getItemCount() {
        return vendors == null ? 0 : vendors.size();
    }

    /**
     * Covers both layouts, including yysjLayout and yysjView for the mode-100 entry; any id absent
     * from the inflated layout leaves its field null.
     */
    class PriceAskViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        CheckBox checkBox;
        TextView nameView;
        TextView addressView;
        TextView downView;
        TextView messageView;
        TextView phoneView;
        ImageView messageImage;
        LinearLayout yysjLayout;
        TextView askPriceTipView;
        TextView yysjView;

        public PriceAskViewHolder(View itemView) {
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
            yysjLayout = (LinearLayout) itemView.findViewById(R.id.clues_show_yysj);
            yysjView = (TextView) itemView.findViewById(R.id.clues_tv_yysj);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder only builds PriceAskViewHolder instances.
        bindViewHolder((PriceAskViewHolder) holder, position);
    }

}
