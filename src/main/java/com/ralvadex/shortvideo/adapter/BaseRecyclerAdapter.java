/*
 * Base for RecyclerView adapters that passes row clicks and long clicks to item listeners by
 * adapter position. Subclasses supply createItem and bindItem. onCreateViewHolder remembers the
 * parent RecyclerView weakly, and onBindViewHolder sets the adapter itself as click handler on
 * each row before delegating the binding. On a tap, the adapter asks the RecyclerView for that
 * row's position and hands it to the listener.
 */
package com.ralvadex.shortvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;

@NBSInstrumented
public abstract class BaseRecyclerAdapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> implements View.OnClickListener, View.OnLongClickListener {
    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;
    /**
     * Weak, so the adapter does not keep the list view alive; it is captured from the first
     * onCreateViewHolder call only.
     */
    protected WeakReference<RecyclerView> recyclerViewRef;

    @Override
    public void onBindViewHolder(V holder, int position) {
        if (holder != null) {
            // Listeners are attached at bind time, so rows bound before a listener was set get it
            // only when they are bound again.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(this);
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(this);
            }
            bindItem(holder, position);
        }
    }

    public abstract V createItem(ViewGroup parent, int viewType);

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        if (recyclerViewRef == null) {
            // The cast assumes this adapter is only ever attached to a RecyclerView parent.
            recyclerViewRef = new WeakReference<RecyclerView>((RecyclerView) parent);
        }
        return createItem(parent, viewType);
    }

    public abstract void bindItem(V holder, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (recyclerViewRef != null) {
            RecyclerView recyclerView = recyclerViewRef.get();
            if (recyclerView != null) {
                // This can be RecyclerView.NO_POSITION (-1) when the row is no longer tied to an
                // adapter position.
                int adapterPosition = recyclerView.getChildAdapterPosition(v);

                itemClickListener.onItemClick(v, adapterPosition);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v, this);
        RecyclerView recyclerView = recyclerViewRef.get();
        if (recyclerView != null) {

            int adapterPosition = recyclerView.getChildAdapterPosition(v);
            boolean handled = itemLongClickListener.onItemLongClick(v, adapterPosition);
            NBSActionInstrumentation.onLongClickEventExit();
            return handled;
        }
        NBSActionInstrumentation.onLongClickEventExit();
        // With the RecyclerView already collected, the long click is still reported as handled, so
        // no other long-click behaviour runs.
        return true;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
