/*
 * Lists recommended car series as cards with an image, a name, a reference price, an optional
 * dealer figure and a conditional ask-price button. bindItem decides each row's visibility from
 * the bean's fields. The button hands the row position, the serial id and the button view to an
 * AskPriceListener set by the caller. updateItems only swaps the list reference and sends no
 * notification, so rows show the new data after the next notify or rebind.
 */
package com.ralvadex.taoche.adapter;

import com.ralvadex.taoche.utils.NumberParser;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.taoche.R;
import com.ralvadex.carmodel.bean.LikeInfoBean;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class TaocheRecommendCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LikeInfoBean> items;
    /**
     * Optional; button clicks do nothing while it is null.
     */
    private AskPriceListener listener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem(((RecommendCarViewHolder) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public interface AskPriceListener {
        /**
         * id receives the adapter position, and view is the tapped button, passed so the caller
         * can change it.
         */
        void onAskPrice(int id, String serialId, TextView view);
    }

    public void setListener(AskPriceListener listener) {
        this.listener = listener;
    }

    public TaocheRecommendCarAdapter(Context context, List<LikeInfoBean> items) {
        this.context = context;
        this.items = items;
    }

    class RecommendCarViewHolder extends RecyclerView.ViewHolder {
        ImageView carImage;
        TextView nameView, priceView, askPriceView, reducePriceView;

        public RecommendCarViewHolder(View itemView) {
            super(itemView);
            carImage = itemView.findViewById(R.id.clues_iv_car_img);
            nameView = itemView.findViewById(R.id.clues_tv_car_name);
            priceView = itemView.findViewById(R.id.clues_tv_car_price);
            askPriceView = itemView.findViewById(R.id.clues_tv_ask_price);
            reducePriceView = itemView.findViewById(R.id.clues_tv_car_reduce_price);
        }
    }

    public RecommendCarViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.taoche_adapter_recommend_car_item_2, parent, false);
        return new RecommendCarViewHolder(view);
    }


    public void bindItem(final RecommendCarViewHolder holder, final int position) {
        // A null list or a null entry returns without binding anything.
        if (items == null) return;
        final LikeInfoBean item = items.get(position);
        if (item == null) return;
        ImageLoader.load(item.getWhiteImg()).into(holder.carImage);
        holder.nameView.setText(item.getSerialName() == null ? "" : item.getSerialName());
        // An empty or null reference price shows a fixed placeholder text instead.
        holder.priceView.setText(TextUtils.isEmpty(item.getReferPrice()) ? "\u6682\u65e0" : item.getReferPrice());
        holder.reducePriceView.setText(TextUtils.isEmpty(item.getDealerCount()) ? "" : item.getDealerCount()+ "\u4e07");
        // Text and visibility use the same test, so the view is hidden when there is no dealer
        // figure and otherwise shows it with a unit suffix.
        holder.reducePriceView.setVisibility(TextUtils.isEmpty(item.getDealerCount()) ? View.GONE : View.VISIBLE);
        int status = NumberParser.parseInteger(item.getSaleStatus());
        // The button appears only for sale status 1, 4 or 8 together with a non-empty reference
        // price. A status parsing to 4 with price "12.5" shows it; status 4 with no price, or
        // status 2, hides it.
        if (1 == status || 4 == status || 8 == status) {
            if (!TextUtils.isEmpty(item.getReferPrice())) {
                holder.askPriceView.setVisibility(View.VISIBLE);
            } else {
                holder.askPriceView.setVisibility(View.GONE);
            }
        } else {
            holder.askPriceView.setVisibility(View.GONE);
        }
        // Text and listener are set on every bind, even when the button is hidden, so a recycled
        // button always carries this row's position and serial id.
        holder.askPriceView.setText("\u83b7\u53d6\u5e95\u4ef7");
        holder.askPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAskPrice(position, String.valueOf(item.getSerialId()), holder.askPriceView);
                }

            }
        });
    }

    public void updateItems(List<LikeInfoBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
