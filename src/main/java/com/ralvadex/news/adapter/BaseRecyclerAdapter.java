/*
 * Base RecyclerView adapter that reports item clicks and long clicks to listener callbacks along
 * with the item's adapter position. Subclasses supply holder creation and binding through the two
 * abstract methods. The first onCreateViewHolder call remembers the parent RecyclerView weakly.
 * Each bind attaches the adapter itself as the item view's click handler when a listener is set,
 * and the handlers turn the clicked view back into a position through that remembered
 * RecyclerView. A listener set after an item is bound reaches that item only when it is bound
 * again.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;

@NBSInstrumented
public abstract class BaseRecyclerAdapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V>
        implements View.OnClickListener, View.OnLongClickListener {

    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;
    /**
     * Weak, so the adapter does not keep the RecyclerView alive; filled once, from the first
     * parent seen.
     */
    protected WeakReference<RecyclerView> recyclerViewRef;

    public abstract V createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(V v, int position);

    @Override
    public void onBindViewHolder(V holder, int position) {
        if (holder != null) {
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(this);
            }

            if (onItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(this);
            }

            bindItemViewHolder(holder, position);
        }
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        if (recyclerViewRef == null) {
            // Casts the parent, so it assumes holders are only created with a RecyclerView as
            // parent.
            recyclerViewRef = new WeakReference<>((RecyclerView) parent);
        }

        return createItemViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the handler's work.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (recyclerViewRef != null) {
            RecyclerView recyclerView = recyclerViewRef.get();
            if (recyclerView != null) {
                // getChildAdapterPosition returns NO_POSITION (-1) for a view that no longer maps
                // to an adapter item.
                int position = recyclerView.getChildAdapterPosition(v);
                onItemClickListener.onItemClick(v, position);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onLongClick(View v) {
        // Stays true, consuming the long click, when the RecyclerView has already been collected.
        boolean ret = true;
        RecyclerView recyclerView = recyclerViewRef.get();
        if (recyclerView != null) {
            int position = recyclerView.getChildAdapterPosition(v);
            ret = onItemLongClickListener.onItemLongClick(v, position);
        }

        return ret;
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {

        boolean onItemLongClick(View v, int position);
    }
}
