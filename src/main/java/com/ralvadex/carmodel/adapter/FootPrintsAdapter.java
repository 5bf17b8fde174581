/*
 * Renders footprint entries, each row showing a series image, name and reference price. A
 * lowest-price button is added for entries that pass a sale-status and price check. A row tap goes
 * to OnFootPrintClickListener with the row view, position and bean. A tap on the button is handled
 * here by trackClick, which logs an event and opens the city picker for that series. Items are
 * held by reference, and getItems returns the same list.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.FootPrintsBean;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class FootPrintsAdapter extends RecyclerView.Adapter<FootPrintsAdapter.FootPrintViewHolder> {
    private Context context;
    private List<FootPrintsBean.FootPrintsItemBean> items;
    private OnFootPrintClickListener clickListener;


    public FootPrintsAdapter(Context context, List<FootPrintsBean.FootPrintsItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public FootPrintViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_foot_prints, parent, false);
        return new FootPrintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FootPrintViewHolder holder, final int position) {
        final FootPrintsBean.FootPrintsItemBean bean = items.get(position);
        ImageLoader.load(bean.getWhiteImg()).into(holder.imageView);
        holder.nameView.setText(bean.getSerialName());
        holder.priceView.setText(bean.getReferPrice());
        // The button appears only when the sale status is not "2" (compared ignoring case), the
        // price is non-empty, and the price is neither of the two no-price placeholder texts. If
        // any check fails the button is hidden, so a recycled row cannot keep a stale button.
        if (!"2".equalsIgnoreCase(bean.getSaleStatus()) && !StringUtils.isEmpty(bean.getReferPrice()) && !bean.getReferPrice().equals("暂无") && !bean.getReferPrice().equals("暂无价格")) {
            holder.minPriceView.setVisibility(View.VISIBLE);
            holder.minPriceView.setOnClickListener(v -> trackClick(position, bean, v));
        } else {
            holder.minPriceView.setVisibility(View.GONE);
        }
        // The divider is hidden only on the last row, so with 4 items only row 3 has none.
        if (position == items.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (clickListener != null) {
                    // The holder's root is the whole item view, so the listener receives the
                    // tapped row together with its bound position and bean.
                    clickListener.onItemClick(holder.rootView, position, bean);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Sends the tracking event with a 1-based rank and the series id as text, so position 0
     * becomes "1". It then opens the city picker with the same id. Both calls use fixed event
     * labels.
     */
    final void trackClick(int position, FootPrintsBean.FootPrintsItemBean bean, View view) {
        EventTracker.track("xundijia", "wodezuji",
                (position + 1) + "", bean.getSerialId() + "", "car_model", "");
        CityPickerIntents.openCityPicker(context, String.valueOf(bean.getSerialId()), "", "xundijia", "zujichexingye", "wodezuji");
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<FootPrintsBean.FootPrintsItemBean> getItems() {
        return items;
    }

    /**
     * No redraw is requested here, so the displayed rows update only once the adapter is notified.
     */
    public void setItems(List<FootPrintsBean.FootPrintsItemBean> items) {
        this.items = items;
    }

    public OnFootPrintClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnFootPrintClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnFootPrintClickListener {
        void onItemClick(View view, int pos, FootPrintsBean.FootPrintsItemBean bean);
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    class FootPrintViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView priceView;
        public ImageView imageView;
        public TextView minPriceView;
        public View lineView;
        public View rootView;

        public FootPrintViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.brandname);
            priceView = (TextView) itemView.findViewById(R.id.brandprice);
            imageView = (ImageView) itemView.findViewById(R.id.carbrandimage);
            lineView = itemView.findViewById(R.id.line);
            minPriceView = (TextView) itemView.findViewById(R.id.carmodel_tv_min_price);
        }
    }

}
