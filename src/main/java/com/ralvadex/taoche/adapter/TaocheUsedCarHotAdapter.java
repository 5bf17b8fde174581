/*
 * Shows hot car series as image cards with the series name and its price range. Each card is bound
 * from a TaoCheHotSerialCar. A tap passes the series name and id to a SerialClickListener set by
 * the caller; without a listener, the tap only runs the instrumentation calls. The list may be
 * given to the constructor or later through updateItems, and a null list yields no rows.
 */
package com.ralvadex.taoche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.carmodel.bean.taoche.TaoCheScreenUsedCarBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class TaocheUsedCarHotAdapter extends RecyclerView.Adapter<TaocheUsedCarHotAdapter.ViewHolder> {

    private Context context;

    private List<TaoCheScreenUsedCarBean.TaoCheHotSerialCar> items;

    /**
     * Read at click time, so it can be set through setListener after the rows are bound.
     */
    private SerialClickListener listener;

    public TaocheUsedCarHotAdapter(Context context, List<TaoCheScreenUsedCarBean.TaoCheHotSerialCar> items) {
        this.context = context;
        this.items = items;
    }


    /**
     * Leaves items null, so the adapter is empty until updateItems is called.
     */
    public TaocheUsedCarHotAdapter(Context context) {
        this.context = context;
    }

    public void updateItems(List<TaoCheScreenUsedCarBean.TaoCheHotSerialCar> items) {
        this.items = items;
        // Redraws every row against the new list.
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.taoche_adapter_taoche_usedcar_hot_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, priceView;
        ImageView imageView;
        View itemRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            nameView = (TextView) itemView.findViewById(R.id.tv_content);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            imageView = (ImageView) itemView.findViewById(R.id.iv_car);
        }
    }

    public void bindItem(final ViewHolder holder, final int position) {
        // Only reached for positions below getItemCount, so items is non-null here.
        final TaoCheScreenUsedCarBean.TaoCheHotSerialCar serial = items.get(position);
        holder.nameView.setText(serial.serialName);
        holder.priceView.setText(serial.carPriceRange);
        // The corner radius of 8 dp is converted to pixels before the image loads.
        ImageLoader.load(serial.imageUrl).setCornerRadius(DensityUtils2.dp2px(8.0F)).into(holder.imageView);
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // serialId is turned into a String by concatenation to match the String-only
                    // listener signature.
                    listener.onSerialClick(serial.serialName, serial.serialId + "");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface SerialClickListener {
        /**
         * Both arguments come straight from the clicked serial.
         */
        void onSerialClick(String serialName, String serialId);
    }

    public void setListener(SerialClickListener listener) {
        this.listener = listener;
    }

}
