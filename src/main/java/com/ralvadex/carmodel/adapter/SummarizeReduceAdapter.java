/*
 * Lists price-reduction offers for car models, each row showing a title, a promotion, the reduced
 * price, the remaining days, the dealer name, an ask-price button and a hotline. Binding reads one
 * ReducePriceBean and attaches three click listeners that carry this adapter and the row's data,
 * while openPriceInquiry, onItemClick and onPhoneClick hold the actions for an inquiry, a row tap
 * and a phone tap. Row and phone taps go to an OnReducePriceListener set by setListener, and phone
 * taps share one 3-second throttle across all rows. setReduceList only swaps the list, so the
 * caller must notify the adapter.
 */
package com.ralvadex.carmodel.adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ReducePriceListBean;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;

import java.util.List;

public class SummarizeReduceAdapter extends RecyclerView.Adapter<SummarizeReduceAdapter.ReduceViewHolder> {

    private List<ReducePriceListBean.ReducePriceBean> reduceList;
    private final Context context;
    /**
     * Default hotline label, shown until setHotline is called; a new value appears only in rows
     * bound afterwards.
     */
    private String hotlineText = "400电话";
    /**
     * Time in milliseconds of the last phone tap that reached the listener; it starts at 0, so the
     * first tap always passes.
     */
    private long lastClickTime;
    private OnReducePriceListener listener;


    public SummarizeReduceAdapter(Context context, List<ReducePriceListBean.ReducePriceBean> reduceList) {
        this.context = context;
        this.reduceList = reduceList;
    }

    @Override
    public ReduceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ReduceViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.carmodel_item_summarize_reduce, parent, false);
        return new ReduceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ReduceViewHolder holder, int position) {
        bindReduceItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return reduceList == null ? 0 : reduceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void bindReduceItem(final ReduceViewHolder holder, final int position) {
        // Out-of-range positions and null beans return before any view is touched.
        if (position >= reduceList.size()) return;

        final ReducePriceListBean.ReducePriceBean bean = reduceList.get(position);
        if (bean == null) return;

        String rootName = bean.getSerialName() == null ? "" : bean.getSerialName();
        String year = bean.getYear() == null ? "" : bean.getYear();
        String carName = bean.getCarName() == null ? "" : bean.getCarName();
        // Null parts become empty strings with the spaces kept, so a series name "A" and year
        // "2020" with no car name give "A 2020 ".
        holder.titleText.setText(String.format("%s %s %s", rootName, year, carName));

        String promotion = bean.getVendorPromotionFaver();
        if (StringUtils.isEmpty(promotion)) {
            holder.promotionText.setVisibility(View.GONE);
        } else {
            holder.promotionText.setVisibility(View.VISIBLE);
            holder.promotionText.setText(promotion);
        }

        if (StringUtils.isEmpty(bean.getFavorablePrice())) {
            // Both the arrow and the text are cleared because holders are recycled and would
            // otherwise keep the previous row's price.
            holder.priceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.priceText.setText("");
        } else {
            holder.priceText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.carmodel_xuanche_ico_down), null, null, null);
            holder.priceText.setText(bean.getFavorablePrice());
        }
        // Remaining days are shown after a fixed prefix; null leaves the view empty.
        holder.residueDaysText.setText(bean.getRemainDays() == null ? "" : "剩余" + bean.getRemainDays());

        holder.dealerNameText.setText(bean.getDealerName() == null ? "" : bean.getDealerName());

        final String vendorId = bean.getDealerID();
        final int serialId = bean.getSerialId();
        final String carId = bean.getCarId();

        holder.dealerAskPriceText.setText(PriceAskRouter.getBottomPriceText());
        // For an empty dealer id the listener is cleared, so the view does nothing when tapped.
        if (!StringUtils.isEmpty(vendorId)) {
            holder.dealerAskPriceText.setOnClickListener(new SummarizeReduceClickListener(this, serialId, carId, vendorId));
        } else {
            holder.dealerAskPriceText.setOnClickListener(null);
        }

        // The row keeps the position it was bound with, which is the position the listener's
        // onClick receives.
        holder.contentLayout.setOnClickListener(new ReducePriceClickListener(this, bean, position));

        holder.phoneText.setText(hotlineText);
        // Unlike the ask-price button, the phone view gets a listener even when the dealer id is
        // empty.
        holder.phoneText.setOnClickListener(new SummarizeReduceTextClickListener(this, vendorId, carId));
    }

    final void openPriceInquiry(int serialId, String carId, String vendorId, View view) {
        // The click event is sent before the city picker opens, tagged with the series id as text.
        new EventTracker.EventBuilder()
                .type(Eventor.Type.CLICK)
                .section("jiangjiatab")
                .label("xundijia")
                .pageName("car_model")
                .serialId("" + serialId)
                .build()
                .send();
        // A null car id is passed as an empty string.
        CityPickerIntents.openCityPicker(context, "" + serialId, StringUtils2.safeString(carId), vendorId, "xundijia", StringUtils2.safeString(Eventor.getPageId()), "jiangjiatab");
    }

    final void onItemClick(ReducePriceListBean.ReducePriceBean bean, int position, View v) {
        // Row taps are dropped while no listener is set.
        if (listener != null) {
            listener.onClick(bean, position);
        }
    }

    final void onPhoneClick(String vendorId, String carId, View v) {
        if (listener != null) {
            long currentTime = System.currentTimeMillis();
            // Taps less than 3000 ms after the last accepted one are ignored: with one accepted at
            // t, a tap at t+2000 is dropped and one at t+3500 passes. Dropped taps do not move
            // lastClickTime, and the field is shared by every row.
            if (currentTime - lastClickTime >= 3000) {
                lastClickTime = currentTime;
                listener.onPhoneClick(vendorId, carId);
            }
        }
    }

    public void setReduceList(List<ReducePriceListBean.ReducePriceBean> reduceList) {
        // Does not notify; the caller must refresh the adapter for rows to change.
        this.reduceList = reduceList;
    }

    public void setListener(OnReducePriceListener listener) {
        this.listener = listener;
    }

    public void setHotline(String hotline) {
        hotlineText = hotline;
    }

    public class ReduceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;
        TextView titleText;
        TextView priceText;
        TextView residueDaysText;
        TextView dealerNameText;
        TextView dealerAskPriceText;
        TextView phoneText;
        TextView promotionText;

        public ReduceViewHolder(View itemView) {
            super(itemView);

            contentLayout = (LinearLayout) itemView.findViewById(R.id.carmodel_rl_item_content);
            titleText = (TextView) itemView.findViewById(R.id.carmodel_item_reduce_title);
            priceText = (TextView) itemView.findViewById(R.id.carmodel_item_reduce_price);
            residueDaysText = (TextView) itemView.findViewById(R.id.carmodel_item_reduce_residue_day);

            dealerNameText = (TextView) itemView.findViewById(R.id.carmodel_item_dealer_name);
            dealerAskPriceText = (TextView) itemView.findViewById(R.id.carmodel_item_dealer_ask_price);
            phoneText = (TextView) itemView.findViewById(R.id.carmodel_dealer_phone_number);
            promotionText = (TextView) itemView.findViewById(R.id.carmodel_item_promotion_text);
        }
    }

    /**
     * onClick gets the tapped bean and its bound position; onPhoneClick gets the dealer and car
     * ids, at most once per 3 seconds.
     */
    public interface OnReducePriceListener {
        void onClick(ReducePriceListBean.ReducePriceBean reducePriceBean, int position);

        void onPhoneClick(String vendorId, String carId);
    }
}
