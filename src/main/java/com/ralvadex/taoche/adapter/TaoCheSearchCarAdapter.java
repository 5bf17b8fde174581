package com.ralvadex.taoche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.taoche.R;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;
import com.drarono.viewmodel.usedcar.view.TaoCheCarItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The used cars found by a search, one car row each. A tap reports the row's position and bean.
 */
public class TaoCheSearchCarAdapter extends RecyclerView.Adapter<TaoCheSearchCarAdapter.CarViewHolder> {
    private final Context context;
    private final List<TaoCheUsedCarListBean> items = new ArrayList<>();
    private OnCarClickListener onCarClickListener;

    public TaoCheSearchCarAdapter(Context context) {
        this.context = context;
    }

    public void setOnCarClickListener(OnCarClickListener listener) {
        this.onCarClickListener = listener;
    }

    public void setData(List<TaoCheUsedCarListBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<TaoCheUsedCarListBean> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * True when the last car loaded came from the widened search (searchType other than 0), so the
     * next page must be asked for from that list too.
     */
    public boolean hasFilterApplied() {
        return !items.isEmpty() && items.get(items.size() - 1).searchType != 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.taoche_adapter_taoche_usedcar_item, parent, false);
        return new CarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CarViewHolder holder, int position) {
        holder.carView.setData(items.get(position));
        holder.carView.setOnItemClickListener((view, bean) -> {
            if (onCarClickListener != null) {
                onCarClickListener.onClick(holder.getAdapterPosition(), bean);
            }
        });
    }

    static class CarViewHolder extends RecyclerView.ViewHolder {
        final TaoCheCarItemView carView;

        CarViewHolder(View itemView) {
            super(itemView);
            carView = itemView.findViewById(R.id.taoche_usedcar);
        }
    }
}
