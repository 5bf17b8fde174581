/*
 * Shows up to three browsing-history entries, each with a series icon, name and dealer price. A
 * tap is reported through OnHistoryClickListener with the series id as text, the name and the row
 * position. Every read goes through getItems, which substitutes an empty list for null, so a null
 * from setItems yields no rows instead of an exception.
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
import com.ralvadex.carmodel.bean.CarModelTrackBeen;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;

/**
 * <ul>
 * Description:浏览历史适配器
 * </ul>
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    private Context context;
    /**
     * Starts as an empty list, so the count is 0 before any setItems call.
     */
    private ArrayList<CarModelTrackBeen> items = new ArrayList<CarModelTrackBeen>();
    OnHistoryClickListener clickListener;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_introduce_history, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, final int position) {
        final CarModelTrackBeen bean = getItems().get(position);
        if (bean != null) {
            // An empty name is written as an empty string rather than skipped, because the holder
            // may still show a previous row's name.
            if (TextUtils.isEmpty(bean.arg_serial_name)) {
                holder.nameView.setText("");
            } else {
                holder.nameView.setText(bean.arg_serial_name);
            }
            // A missing dealer price shows a fixed no-quote placeholder instead of leaving old
            // text in place.
            if (TextUtils.isEmpty(bean.arg_serial_dealerPrice)) {
                holder.priceView.setText("暂无报价");
            } else {
                holder.priceView.setText(bean.arg_serial_dealerPrice);
            }
            ImageLoader.load(bean.arg_serial_icon).into(holder.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (clickListener != null) {
                        // The id is turned into text by concatenation, so an id of 123 arrives as
                        // "123".
                        clickListener.onClick(bean.arg_serial_id + "", bean.arg_serial_name, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void setClickListener(OnHistoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // The list shows either no rows or exactly three. With fewer than 3 entries it shows
        // nothing, so 2 entries give 0 rows, while 5 entries show only the first three.
        return getItems().size() < 3 ? 0 : 3;
    }

    /**
     * A null-safe accessor. The empty list it returns is new on each call and is not stored, so
     * adding to it changes nothing.
     */
    private ArrayList<CarModelTrackBeen> getItems() {
        if (items == null) {
            return new ArrayList<CarModelTrackBeen>();
        } else {
            return items;
        }
    }

    /**
     * Accepts null and requests no redraw.
     */
    public void setItems(ArrayList<CarModelTrackBeen> items) {
        this.items = items;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView nameView;
        private final TextView priceView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.carmodel_iv_history);
            nameView = (TextView) itemView.findViewById(R.id.carmodel_tv_history_car_name);
            priceView = (TextView) itemView.findViewById(R.id.carmodel_tv_history_car_price);

        }
    }

    public interface OnHistoryClickListener {
        void onClick(String serialId, String serialName, int pos);
    }
}
