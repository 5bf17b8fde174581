/*
 * Base RecyclerView adapter that sends item clicks and long clicks to listener interfaces along
 * with the clicked item's adapter position. Subclasses create and bind rows through
 * createItemViewHolder and bindItemViewHolder, which onCreateViewHolder and onBindViewHolder wrap.
 * The adapter itself is set as each item view's click handler. It finds the position through a
 * weak reference to the RecyclerView, captured when the first view holder is created. Each click
 * callback is bracketed by NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.carservice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;

@NBSInstrumented
public abstract class BaseRecyclerAdapter<V extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<V> implements View.OnClickListener, View.OnLongClickListener {

    protected ClickListener clickListener;
    protected LongClickListener longClickListener;
    /**
     * Held weakly so the adapter does not keep the list view alive. It is filled once, in
     * onCreateViewHolder.
     */
    protected WeakReference<RecyclerView> recyclerViewRef;

    @Override
    public void onBindViewHolder(V holder, int position) {
        // Handlers are attached only if a listener is set at bind time, so a listener set later
        // reaches a row only when that row is bound again.
        if (holder != null) {
            if (clickListener != null) {
                holder.itemView.setOnClickListener(this);
            }
            if (longClickListener != null) {
                holder.itemView.setOnLongClickListener(this);
            }
            bindItemViewHolder(holder, position);
        }
    }

    @Override
    public V onCreateViewHolder(android.view.ViewGroup viewGroup, int position) {
        // The parent passed in is cast to RecyclerView, and only the first parent seen is stored.
        if (recyclerViewRef == null) {
            recyclerViewRef = new WeakReference<RecyclerView>((RecyclerView) viewGroup);
        }
        return createItemViewHolder(viewGroup, position);
    }


    public abstract V createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(V holder, int position);

    /**
     * 设置列表点击监听器
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置列表长按监听器
     */
    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (recyclerViewRef != null) {
            RecyclerView recyclerView = recyclerViewRef.get();
            if (recyclerView != null) {
                // getChildAdapterPosition maps the tapped item view back to its adapter position,
                // which can be RecyclerView.NO_POSITION (-1) while the layout is being updated.
                int position = recyclerView.getChildAdapterPosition(v);
                clickListener.onItemClick(v, position);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v, this);
        RecyclerView recyclerView = recyclerViewRef.get();
        if (recyclerView != null) {
            int position = recyclerView.getChildAdapterPosition(v);
            boolean handled = longClickListener.onLongItemClick(v, position);
            // Exit is called on both return paths, so each enter is paired.
            NBSActionInstrumentation.onLongClickEventExit();
            return handled;
        }
        NBSActionInstrumentation.onLongClickEventExit();
        // When the list view has been collected, the long press is still reported as consumed.
        return true;
    }

    public interface ClickListener {
        void onItemClick(View view, int position);
    }

    public interface LongClickListener {
        /**
         * The returned value becomes the result of onLongClick, telling the view whether the long
         * press was consumed.
         */
        boolean onLongItemClick(View view, int position);
    }

}
