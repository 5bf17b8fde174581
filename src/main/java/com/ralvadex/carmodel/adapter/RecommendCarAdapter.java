/*
 * Fills RecyclerView rows with car entries: image, name, price (with fallback text), an optional
 * dealer-count line and an ask-price button. The button is visible only for sale-status codes "1",
 * "4" or "8" combined with a non-empty reference price. Clicks on it start nothing here: they go
 * to an optional AskClickListener, which receives the serial id, the button view and the row
 * position. setItems replaces the list without notifying.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.LikeInfoBean;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class RecommendCarAdapter extends RecyclerView.Adapter {
    private List<LikeInfoBean> items;
    private Context context;
    /**
     * Optional. While it is null, ask-price clicks do nothing.
     */
    private AskClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCarViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CarViewHolder) holder, position);
    }

    public RecommendCarAdapter(Context context, List<LikeInfoBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setAskClickListener(AskClickListener listener) {
        this.listener = listener;
    }

    public CarViewHolder createCarViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_adapter_recommend_car_item, parent, false);
        return new CarViewHolder(view);
    }

    public void bindItem(CarViewHolder holder, int position) {
        // Returns without touching the holder when there is no list, though getItemCount already
        // gives 0 in that case.
        if (items == null) {
            return;
        }
        final LikeInfoBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        ImageLoader.load(bean.getWhiteImg()).into(holder.carImage);
        holder.nameView.setText(bean.getSerialName() == null ? "" : bean.getSerialName());
        // An empty or null reference price is replaced by a fixed fallback string, so this view is
        // never left with stale text.
        holder.priceView.setText(TextUtils.isEmpty(bean.getReferPrice()) ? "暂无价格" : bean.getReferPrice());
        // Text and visibility use the same emptiness test: a non-empty count is shown with a
        // suffix, and an empty one clears the text and hides the view.
        holder.reducePriceView.setText(TextUtils.isEmpty(bean.getDealerCount()) ? "" : (bean.getDealerCount() + "万"));
        holder.reducePriceView.setVisibility(TextUtils.isEmpty(bean.getDealerCount()) ? View.GONE : View.VISIBLE);
        final String saleStatus = bean.getSaleStatus();

        // TextUtils.equals is null-safe, so a missing status simply fails all three tests. For
        // example, status "4" with an empty price still hides the button.
        if (TextUtils.equals("1", saleStatus) || TextUtils.equals("4", saleStatus) || TextUtils.equals("8", saleStatus)) {
            holder.askPriceView.setVisibility(TextUtils.isEmpty(bean.getReferPrice()) ? View.GONE : View.VISIBLE);
        } else {
            holder.askPriceView.setVisibility(View.GONE);
        }
        // Text and listener are set even when the button is hidden, so they are ready if a later
        // bind shows it.
        holder.askPriceView.setText(PriceAskRouter.getBottomPriceText());
        // The position passed on is the adapter position captured at this bind.
        holder.askPriceView.setOnClickListener(view -> onItemAskClick(bean, holder, position, view));
    }

    final void onItemAskClick(LikeInfoBean bean, CarViewHolder holder, int position, View view) {
        // Converts the serial id to a string and hands over the button itself, so the listener can
        // change it.
        if (listener != null) {
            listener.onAskPriceClick(String.valueOf(bean.getSerialId()), holder.askPriceView, position);
        }
    }

    public void setItems(List<LikeInfoBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface AskClickListener {
        void onAskPriceClick(String serialId, TextView button, int position);
    }

    class CarViewHolder extends RecyclerView.ViewHolder {
        ImageView carImage;
        TextView nameView;
        TextView priceView;
        TextView askPriceView;
        TextView reducePriceView;

        /**
         * Caches the child views once per holder so binding does not look them up again.
         */
        public CarViewHolder(View itemView) {
            super(itemView);
            carImage = (ImageView) itemView.findViewById(R.id.clues_iv_car_img);
            nameView = (TextView) itemView.findViewById(R.id.clues_tv_car_name);
            priceView = (TextView) itemView.findViewById(R.id.clues_tv_car_price);
            askPriceView = (TextView) itemView.findViewById(R.id.clues_tv_ask_price);
            reducePriceView = (TextView) itemView.findViewById(R.id.clues_tv_car_reduce_price);
        }
    }
}
