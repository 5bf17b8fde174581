package com.ralvadex.taoche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheSelectBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * The price presets of the used-car list in a grid; the chosen one is shown selected.
 */
public class TaoCheCarFilterPriceAdapter extends RecyclerView.Adapter<TaoCheCarFilterPriceAdapter.ViewHolder> {
    private Context context;
    private List<TaoCheSelectBean> items;
    private OnPriceClickListener listener;

    public TaoCheCarFilterPriceAdapter(Context context, List<TaoCheSelectBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setData(List<TaoCheSelectBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnPriceClickListener(OnPriceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.taoche_adapter_taoche_car_filter_price_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TaoCheSelectBean bean = items.get(position);
        holder.nameView.setText(bean.getName());
        holder.nameView.setSelected(bean.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onClick(index);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.taoche_car_filter_price_name);
        }
    }

    public interface OnPriceClickListener {
        void onClick(int position);
    }
}
