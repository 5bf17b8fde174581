package com.ralvadex.taoche.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.taoche.R;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;
import com.drarono.viewmodel.usedcar.view.TaoCheCarItemView;

import java.util.ArrayList;
import java.util.List;

/** The used cars that the user has looked at, one car row each; a tap goes to the listener. */
public class TaoCheFootprintAdapter extends RecyclerView.Adapter<TaoCheFootprintAdapter.FootprintViewHolder> {
    private List<TaoCheUsedCarListBean> items = new ArrayList<>();
    private OnCarClickListener onCarClickListener;

    public void setOnCarClickListener(OnCarClickListener onCarClickListener) {
        this.onCarClickListener = onCarClickListener;
    }

    public void setData(List<TaoCheUsedCarListBean> items) {
        this.items = items == null ? new ArrayList<TaoCheUsedCarListBean>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FootprintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FootprintViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.taoche_adapter_taoche_usedcar_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final FootprintViewHolder holder, int position) {
        holder.carView.setData(items.get(position));
        holder.carView.setOnItemClickListener((view, listBean) -> {
            if (onCarClickListener != null) {
                onCarClickListener.onClick(holder.getAdapterPosition(), listBean);
            }
        });
    }

    static class FootprintViewHolder extends RecyclerView.ViewHolder {
        TaoCheCarItemView carView;

        FootprintViewHolder(View itemView) {
            super(itemView);
            carView = itemView.findViewById(R.id.taoche_usedcar);
        }
    }
}
