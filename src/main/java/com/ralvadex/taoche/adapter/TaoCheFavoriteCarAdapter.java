package com.ralvadex.taoche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.taoche.R;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;
import com.drarono.viewmodel.usedcar.view.TaoCheCarItemView;

import java.util.List;

/**
 * The used cars that the user keeps: each row is a car, tapped to open it, with a delete button.
 * The list is the caller's own, so removeItem changes the caller's list too.
 */
public class TaoCheFavoriteCarAdapter extends RecyclerView.Adapter<TaoCheFavoriteCarAdapter.FavoriteViewHolder> {
    private final Context context;
    private List<TaoCheUsedCarListBean> items;
    private OnDeleteListener onDeleteListener;

    public TaoCheFavoriteCarAdapter(Context context, List<TaoCheUsedCarListBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setData(List<TaoCheUsedCarListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Positions outside the list are ignored. */
    public void removeItem(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavoriteViewHolder(LayoutInflater.from(context).inflate(R.layout.taoche_item_favorite_car, parent, false));
    }

    @Override
    public void onBindViewHolder(final FavoriteViewHolder holder, int position) {
        final TaoCheUsedCarListBean item = items.get(position);
        holder.carView.setData(item);
        holder.carView.setOnItemClickListener((view, listBean) -> {
            if (onDeleteListener != null) {
                onDeleteListener.onClick(holder.getAdapterPosition(), listBean);
            }
        });
        holder.deleteView.setOnClickListener(v -> {
            if (onDeleteListener != null) {
                onDeleteListener.onDeleteClick(holder.getAdapterPosition(), item);
            }
        });
    }

    public interface OnDeleteListener {
        void onClick(int position, TaoCheUsedCarListBean carListBean);

        void onDeleteClick(int position, TaoCheUsedCarListBean carListBean);
    }

    static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        TaoCheCarItemView carView;
        View deleteView;

        FavoriteViewHolder(View itemView) {
            super(itemView);
            carView = itemView.findViewById(R.id.taoche_usedcar);
            deleteView = itemView.findViewById(R.id.taoche_favorite_delete);
        }
    }
}
