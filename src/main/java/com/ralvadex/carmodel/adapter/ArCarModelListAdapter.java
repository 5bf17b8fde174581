/*
 * Shows a mixed list in which some entries act as brand headers. getItemViewType marks an entry as
 * type 1 when isBrand() is true and as type 0 otherwise, and onCreateViewHolder inflates a header
 * layout or a car row layout for that type. onBindViewHolder then fills the matching holder. The
 * list is held by reference and replaced through setCarSerials, which refreshes every row, and
 * taps on car rows go to the OnItemClickListener with the tapped bean.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarSerialArBean;
import com.ralvadex.carmodel.widget.FilterCarItemView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class ArCarModelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * May stay null when the context-only constructor is used; getItemCount then reports zero
     * rows, so nothing is bound until setCarSerials supplies a list.
     */
    private List<CarSerialArBean> carSerials;
    private ArCarModelListAdapter.OnItemClickListener itemClickListener;
    
    public ArCarModelListAdapter(Context context, List<CarSerialArBean> serials){
        this.context = context;
        this.carSerials = serials;
    }
    
    public ArCarModelListAdapter(Context context) {
        this.context = context;
    }

    public void setCarSerials(List<CarSerialArBean> serials){
        this.carSerials = serials;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1) {
            return new BrandTipViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_item_car_brand_tip, parent, false));
        }
        return new CarModelViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_item_ar_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry is skipped without touching the holder, so a recycled row keeps what it
        // showed before; getItemViewType gives null entries type 0.
        final CarSerialArBean carSerial = carSerials.get(position);
        if (carSerial == null) return;
        int type = getItemViewType(position);
        if (type == 1) {
            BrandTipViewHolder view = (BrandTipViewHolder) holder;
            String text = carSerial.getMasterName();
            // A header whose master name is null shows empty text.
            view.brandTipView.setText(text == null ? "" : text);
        } else {
            CarModelViewHolder view = (CarModelViewHolder) holder;
            view.carItemView.setData(carSerial);
            // The listener is attached again on every bind and captures this position's bean, so a
            // recycled view reports the entry it currently shows.
            view.carItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener call sits between the instrumentation enter and exit hooks;
                    // keep both so each enter has its exit.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    itemClickListener.onClick(carSerial);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
       
    }

    @Override
    public int getItemViewType(int position) {
        return carSerials.get(position) != null && carSerials.get(position).isBrand() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return carSerials == null ? 0 : carSerials.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class CarModelViewHolder extends RecyclerView.ViewHolder {
        FilterCarItemView carItemView;
        public CarModelViewHolder(View itemView) {
            super(itemView);
            carItemView = (FilterCarItemView) itemView.findViewById(R.id.carmodel_car_item);
        }
    }
    public class BrandTipViewHolder extends RecyclerView.ViewHolder {
        TextView brandTipView;
        public BrandTipViewHolder(View itemView) {
            super(itemView);
            brandTipView = (TextView) itemView.findViewById(R.id.carmodel_textview_brand_tip);
        }
    }
    public interface OnItemClickListener{
        void onClick(CarSerialArBean serial);
    }
}
