/*
 * Base RecyclerView adapter that puts header views first, then data items, then footer views in
 * one position space, and leaves data item layouts and binding to subclasses. getItemViewType
 * gives each header and footer a distinct type based on its index and records that type.
 * createViewHolderForType later reads those records to return the stored header or footer view
 * instead of inflating one, so types must be requested before holders are created, as RecyclerView
 * does. Binding skips headers and footers, maps adapter positions to data indexes and wires click
 * callbacks to a single listener. Grid and staggered layouts are told to stretch headers and
 * footers across the full row.
 */
package com.ralvadex.interactionbase.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {
    private static final int TYPE_NORMAL = 1;
    /**
     * Header view types are their adapter position times this offset, e.g. the second header gets
     * 100000. Footer view types are minus their footer index plus one times this offset, e.g. the
     * first footer gets -100000. Data view types must not reuse multiples of it.
     */
    private static final int TYPE_OFFSET = 100000;
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();
    /**
     * Holds the types handed out by getItemViewType; only these are treated as header or footer
     * types when holders are created.
     */
    private Set<Integer> headerTypes = new HashSet<>();
    private Set<Integer> footerTypes = new HashSet<>();
    protected Context context;
    protected List<T> data;
    protected LayoutInflater inflater;
    private ItemClickListener itemClickListener;

    public CommonRecycleViewAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(this.context);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolderForType(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // With 2 headers, 5 items and 1 footer, the count is 8 and the footer sits at position 7.
        return getDataCount() + headerViews.size() + footerViews.size();
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    public abstract int getLayoutId(int viewType);


    @Override
    public int getItemViewType(int position) {
        if (headerViews.size() > 0 && position < headerViews.size()) {
            // Recording the type here is what lets createViewHolderForType recognize it; the first
            // header gets type 0.
            headerTypes.add(position * TYPE_OFFSET);
            return position * TYPE_OFFSET;
        } else if (footerViews.size() > 0 && position >= (getItemCount() - footerViews.size())) {
            // Example: 2 headers, 5 items and 2 footers make positions 7 and 8 the footers, with
            // types -(7-5-2+1)*100000 = -100000 and -200000.
            int footerType = -(position - getDataCount() - headerViews.size() + 1) * TYPE_OFFSET;
            footerTypes.add(footerType);
            return footerType;
        } else {
            // The position is shifted down by the header count before the subclass picks a data
            // type.
            return getDataItemViewType(getDataPosition(position));
        }
    }

    //For Sub Class to Implement Sepcific ViewType
    public int getDataItemViewType(int dataPosition) {
        return TYPE_NORMAL;
    }

    public int getDataPosition(int position) {
        return position - headerViews.size();
    }

    public void addHeaderView(View headerView) {
        headerViews.add(headerView);
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
    }

    public boolean isHeaderPosition(int position) {
        return headerViews.size() > 0 && position < headerViews.size();
    }

    public boolean isFooterPosition(int position) {
        return footerViews.size() > 0 && position >= (getItemCount() - footerViews.size());
    }

    public CommonRecyclerViewHolder createViewHolderForType(ViewGroup parent, int viewType) {
        if (headerTypes.contains(viewType)) {
            // A header type divided by the offset is its index, so 100000 gives the second header.
            View headerView = headerViews.get(viewType / TYPE_OFFSET);
            CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(headerView);
            return holder;
        } else if (footerTypes.contains(viewType)) {
            // Turns a footer type back into an index into footerViews. The first footer has type
            // -100000, giving index 100000 / 100000 - 1 = 0, whatever the data count.
            int footerPos = -viewType / TYPE_OFFSET - 1;
            CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(footerViews.get(footerPos));
            return holder;
        }
        // Any type not recorded as a header or footer type is inflated from the subclass layout
        // for that type.
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Subclasses return false for view types that should get no click or long-click listeners.
     */
    protected boolean isClickableType(int viewType) {
        return true;
    }

    public CommonRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CommonRecyclerViewHolder(inflater.inflate(
                getLayoutId(viewType),
                parent, false));
    }

    public void bindItemView(CommonRecyclerViewHolder holder, int position) {
        if (isFooterPosition(position) || isHeaderPosition(position)) {
            return;
        }
        int dataPosition = getDataPosition(position);
        // Only data indexes inside the list are bound, but listeners are set for the row either
        // way.
        if (dataPosition < data.size()) {
            bindData(holder, dataPosition, data.get(dataPosition));
        }
        setItemListeners(holder, dataPosition);
    }

    public abstract void bindData(CommonRecyclerViewHolder holder, int dataPosition, T t);

    /**
     * The listeners capture the data index at bind time, not the adapter position, so with 2
     * headers the row at adapter position 5 reports 3.
     */
    public void setItemListeners(final CommonRecyclerViewHolder holder, final int position) {
        if (!isClickableType(holder.getItemViewType())) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                NBSActionInstrumentation.onLongClickEventEnter(view, this);
                // With no listener, the long press is reported as not handled, so the view falls
                // back to its default behavior.
                boolean handled = itemClickListener != null && itemClickListener.onItemLongClick(holder.itemView, position);
                NBSActionInstrumentation.onLongClickEventExit();
                return handled;
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The layout manager is read once, when the adapter attaches to the RecyclerView.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // Headers and footers span the whole row and data items take one span, so with
                    // 3 spans a header takes 3.
                    return (isHeaderPosition(position) || isFooterPosition(position))
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(CommonRecyclerViewHolder holder) {
        setFullSpan(holder);
    }

    public void setFullSpan(CommonRecyclerViewHolder holder) {
        // The superclass attach callback is called here, because onViewAttachedToWindow delegates
        // to this method rather than calling it itself.
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // Staggered grids have no span lookup, so headers and footers are stretched through
            // each item's layout params instead.
            p.setFullSpan(isHeaderPosition(holder.getLayoutPosition())
                    || isFooterPosition(holder.getLayoutPosition()));
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setData5(List<T> data) {
        this.data = data;
        // Stores the caller's list object itself and redraws every row.
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return this.data;
    }

}
