/*
 * Shows exactly three dealer quote rows, whatever the size of the dealer list. A position backed
 * by a dealer shows its name, prices, discount label and two action buttons, while a position past
 * the end of the list is blanked and only opens the detail view. Taps go through the click methods
 * at the bottom to the DealerActionListener, and the price and call actions also report a click
 * event tagged with the dealer's serial id. setDealers only stores the list, without notifying.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.PreferentialBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;

import java.util.List;

/**
 * 经销商报价列表
 */
public class CalcDealerListAdapter extends RecyclerView.Adapter {
    private List<CarModelCommonVendorBean> dealers;
    private Context context;
    private DealerActionListener listener;
    /**
     * Label for the call button, applied on every bind; setCallCenterText changes it for rows
     * bound afterwards.
     */
    private String callCenterText = "400电话";

    public CalcDealerListAdapter(Context context) {
        this.context = context;
    }

    public CalcDealerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_calc_dealer, parent, false);
        return new CalcDealerViewHolder(view);
    }

    public void bindHolder(CalcDealerViewHolder holder, int position) {
        // Covers a null list and any position beyond the last dealer; with two dealers, position 2
        // is past size() - 1 = 1. Every view a dealer row can show is hidden or cleared here,
        // because a recycled holder may still carry an earlier dealer's content.
        if (dealers == null || position > dealers.size() - 1) {
            holder.nameView.setText("");
            holder.discountView.setVisibility(View.GONE);
            holder.depreciateView.setVisibility(View.GONE);
            holder.priceView.setText("");
            holder.discountConditionView.setVisibility(View.GONE);
            holder.calcPriceView.setVisibility(View.GONE);
            holder.callView.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDetailLinkClick(v);
                }
            });
            return;
        }
        // A dealer row also opens the detail view, through onDetailClick; the listener is set
        // before the bean is read, so even a null entry stays clickable.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDetailClick(v);
            }
        });
        final CarModelCommonVendorBean bean = dealers.get(position);
        // A null entry stops here, so its other views keep whatever they were last bound with.
        if (bean == null) {
            return;
        }
        // Only rows 0 and 1 get their divider made visible; row 2, the last, leaves the divider as
        // the layout or an earlier bind left it.
        if (position != 2) {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        String name = bean.getDealerName();
        final String price = bean.getActPrice();
        String depreciate = bean.getFavPrice();
        String number = bean.getCallCenterNumber();

        holder.nameView.setText(emptyIfNull(name));
        // An empty price hides the view with INVISIBLE, which keeps its space in the row, whereas
        // the discount views below use GONE. A price of "12.5" is shown as "12.5万".
        if (StringUtils.isEmpty(price)) {
            holder.priceView.setVisibility(View.INVISIBLE);
        } else {
            holder.priceView.setVisibility(View.VISIBLE);
            holder.priceView.setText(String.format("%s万", emptyIfNull(price)));
        }
        if (StringUtils.isEmpty(depreciate)) {
            holder.depreciateView.setVisibility(View.GONE);
        } else {
            holder.depreciateView.setVisibility(View.VISIBLE);
            holder.depreciateView.setText(String.format("%s万", depreciate));
        }

        PreferentialBean label = bean.label;
        // Without a label both discount views are hidden; with one, the button text and the
        // condition text are each decided separately.
        if (label == null) {
            holder.discountView.setVisibility(View.GONE);
            holder.discountConditionView.setVisibility(View.GONE);
        } else {
            String btnText = label.getBtnText();
            if (StringUtils.isEmpty(btnText)) {
                holder.discountView.setVisibility(View.GONE);
            } else {
                holder.discountView.setVisibility(View.VISIBLE);
                holder.discountView.setText(btnText);
            }
            int type = label.type;
            String desc = label.getDesc();
            // The condition text shows only for label type 1 with a non-empty description; any
            // other type hides it even when a description is present.
            if (!StringUtils.isEmpty(desc) && type == 1) {
                holder.discountConditionView.setVisibility(View.VISIBLE);
                holder.discountConditionView.setText(desc);
            } else {
                holder.discountConditionView.setVisibility(View.GONE);
            }
        }

        holder.calcPriceView.setVisibility(View.VISIBLE);
        // The price captured here is the one passed to onCalcPriceClick, so the computed amount
        // comes from this row's own active price.
        holder.calcPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCalcPriceClick(price, bean, v);
            }
        });

        holder.callView.setVisibility(View.VISIBLE);
        holder.callView.setText(callCenterText);
        holder.callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallDealerClick(bean, v);
            }
        });
    }

    public void setCallCenterText(String text) {
        this.callCenterText = text;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CalcDealerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // Fixed at three, so bindHolder runs for positions 0 to 2 even with fewer dealers, and any
        // dealer after the third is never shown.
        return 3;
    }

    public CalcDealerListAdapter.DealerActionListener getListener() {
        return listener;
    }

    public void setListener(CalcDealerListAdapter.DealerActionListener listener) {
        this.listener = listener;
    }

    public List<CarModelCommonVendorBean> getDealers() {
        return dealers;
    }

    /**
     * Stores the reference only; no notify call is made here.
     */
    public void setDealers(List<CarModelCommonVendorBean> dealers) {
        this.dealers = dealers;
    }

    public class CalcDealerViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView discountView;
        private final TextView depreciateView;
        private final TextView priceView;
        private final TextView discountConditionView;
        private final TextView calcPriceView;
        private final TextView callView;
        private final View lineView;
        private final LinearLayout itemLayout;

        public CalcDealerViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.carmodel_tv_dealer_name);
            this.discountView = (TextView) itemView.findViewById(R.id.carmodel_tv_dealer_discounts);
            this.depreciateView = (TextView) itemView.findViewById(R.id.carmodel_tv_dealer_depreciate);
            this.priceView = (TextView) itemView.findViewById(R.id.carmodel_tv_dealer_price);
            this.discountConditionView = (TextView) itemView.findViewById(R.id.carmodel_tv_dealer_discounts_condition);
            this.calcPriceView = (TextView) itemView.findViewById(R.id.carmodel_tv_dealer_calc_price);
            this.callView = ((TextView) itemView.findViewById(R.id.carmodel_tv_dealer_call));
            this.lineView = itemView.findViewById(R.id.carmodel_view_line);
            this.itemLayout = ((LinearLayout) itemView.findViewById(R.id.carmodel_ll_clac_dealer_item));
        }
    }

    /**
     * 点击经销商条目
     */
    final void onDetailClick(View view) {
        if (listener != null) {
            listener.onDetail();
        }
    }

    /**
     * 点击无经销商数据的空条目
     */
    final void onDetailLinkClick(View view) {
        if (listener != null) {
            listener.onDetail();
        }
    }

    /**
     * 点击计算全款按钮触发事件
     */
    final void onCalcPriceClick(String price, CarModelCommonVendorBean bean, View view) {
        if (listener != null) {
            // The price is a 万 figure, so it is scaled by 10000 and truncated to int: if
            // parseWanDouble reads "12.5" as 12.5, the listener gets 125000. The listener call and
            // the tracking event both run only while a listener is set.
            int wan = (int) (10000 * CarModelUtils.parseWanDouble(price));
            listener.onCalcPriceChanged(wan);
            new EventTracker.EventBuilder().eventType(Eventor.Type.CLICK).eventName("jisuanquankuan").serialId(bean.getSerialId()).module("car_model").build().report();
        }
    }

    /**
     * 点击400电话触发事件
     */
    final void onCallDealerClick(CarModelCommonVendorBean bean, View view) {
        if (listener != null) {
            // Hands the whole dealer bean to the listener rather than a number read in bindHolder;
            // as with the price action, the event is reported only while a listener is set.
            listener.onCallDealer(bean);
            new EventTracker.EventBuilder().eventType(Eventor.Type.CLICK).eventName("400dianhua").serialId(bean.getSerialId()).module("car_model").build().report();
        }
    }

    /**
     * Gives TextViews an empty string instead of null for dealer fields that have no value.
     */
    public String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    public interface DealerActionListener {
        /**
         * Receives the price after it has been multiplied by 10000 from its 万 form.
         */
        void onCalcPriceChanged(int price);

        void onCallDealer(CarModelCommonVendorBean dealer);

        void onDetail();
    }
}
