/*
 * Base for RecyclerView adapters that report item clicks and long clicks with the item's position.
 * When a listener is set, binding makes the adapter itself the click handler of the item view. The
 * handlers then ask the RecyclerView, captured weakly at the first view-holder creation, for the
 * clicked view's position. Subclasses supply creation and binding through the two abstract
 * methods.
 */
package com.ralvadex.interaction.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class BaseRecyclerAdapter<V extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<V> implements
        View.OnClickListener, View.OnLongClickListener {

    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    protected WeakReference<RecyclerView> recyclerView;

    @Override
    public void onBindViewHolder(V holder, int position) {
        if (holder == null) {
            return;
        }
        // Listeners are attached only at bind time. A listener set after items are bound reaches
        // those items only when they are bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(this);
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(this);
        }
        onBindItemViewHolder(holder, position);
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        if (recyclerView == null) {
            // Only the first parent is kept, and it is cast to RecyclerView. Holding it weakly
            // keeps the adapter from holding the RecyclerView in memory.
            recyclerView = new WeakReference<>((RecyclerView) parent);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    public abstract void onBindItemViewHolder(V holder, int position);

    public abstract V onCreateItemViewHolder(ViewGroup parent, int viewType);


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.itemLongClickListener = longClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View itemView, int position);
    }

    @Override
    public void onClick(View itemView) {
        if (recyclerView != null) {
            RecyclerView recyclerView = this.recyclerView.get();
            if (recyclerView != null) {
                // The position returned by O0000O0o for the clicked item view is passed to the
                // listener together with that view.
                int position = recyclerView.O0000O0o(itemView);
                itemClickListener.onItemClick(itemView, position);
            }
        }
    }

    @Override
    public boolean onLongClick(View itemView) {
        RecyclerView recyclerView = this.recyclerView.get();
        if (recyclerView != null) {
            int position = recyclerView.O0000O0o(itemView);
            return itemLongClickListener.onItemLongClick(itemView, position);
        }
        // If the RecyclerView has already been collected, the long click is still reported as
        // consumed.
        return true;
    }
}
