/*
 * Wraps a data list in a RecyclerView adapter that puts header views before the data rows and
 * footer views after them. getItemViewType builds a type for each header and footer from its place
 * and records it in a set. onCreateViewHolder then uses those sets to return the stored header or
 * footer view. Any other type is inflated from the subclass's getLayoutId. Binding skips header
 * and footer rows, subtracts the header count to get a data index, then calls the subclass's
 * bindData and wires the shared item click. Grid and staggered-grid layouts stretch header and
 * footer rows across all spans.
 */
package com.ralvadex.invoice.adapter;

import presenter.ItemClickListener2;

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

    /**
     * Header view types are their adapter position times this value, footer types minus their
     * footer index plus one times it. For example, the header at position 2 gets type 200000.
     * Data view types must not equal any such value.
     */
    private static final int ITEM_TYPE_MULTIPLIER = 100000;
    protected Context context;
    protected List<T> data;
    /**
     * Views shown above the data rows, in the order added; the adapter uses them as they are and
     * inflates none of them.
     */
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();
    protected LayoutInflater inflater;
    private static final int DEFAULT_SPAN_SIZE = 1;
    /**
     * Filled by getItemViewType as types are computed; onCreateViewHolder only recognises a header
     * or footer type once it has been added here.
     */
    private Set<Integer> headerViewTypes = new HashSet<>();
    private Set<Integer> footerViewTypes = new HashSet<>();
    private ItemClickListener2 itemClickListener;

    public CommonRecycleViewAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(this.context);
    }

    public int getHeaderCount() {
        return  headerViews.size();
    }

    public int getFooterCount() {
        return  footerViews.size();
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonRecyclerViewHolder holder;
        if (headerViewTypes.contains(viewType)) {
            // Dividing the type by the multiplier gives back the position, which is also the index
            // in headerViews: 200000 / 100000 = 2.
            holder =  new CommonRecyclerViewHolder(headerViews.get(viewType / ITEM_TYPE_MULTIPLIER));
        } else if (footerViewTypes.contains(viewType)) {
            // Footer types are minus the footer index plus one times the multiplier, so type
            // -100000 gives footer 0 whatever the data count.
            int footerPosition = -viewType / ITEM_TYPE_MULTIPLIER - 1;
            holder =  new CommonRecyclerViewHolder(footerViews.get(footerPosition));
        } else {
            // Any other type is a data row, inflated from the subclass's layout for that type.
            holder = createItemViewHolder(parent, viewType);
        }
        return holder;
    }

    public CommonRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CommonRecyclerViewHolder(inflater.inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final CommonRecyclerViewHolder holder, final int position) {
        if (isFooterPosition(position) || isHeaderPosition(position)) {
            return;
        }
        // Subtracting the header count turns an adapter position into a data index: with 2
        // headers, position 2 is item 0.
        final int itemPosition = getDataPosition(position);
        if (itemPosition < data.size()) {
            bindData(holder, itemPosition, data.get(itemPosition));
        }
        // The click binding runs whether or not bindData ran above.
        bindItemClick(holder, itemPosition);
    }

    public void bindItemClick(final CommonRecyclerViewHolder holder, final int position) {
        // Subclasses can turn clicks off per view type; in that case no listener is set in this
        // call.
        if (!isItemClickable(holder.getItemViewType())) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener field is read at click time, so setItemClickListener may be called
                // after rows are bound.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    protected boolean isItemClickable(int viewType) {
        return true;
    }


    public abstract void bindData(CommonRecyclerViewHolder holder, int position, T data);

    @Override
    public int getItemCount() {
        // Headers and footers count as rows: 2 headers, 5 items and 1 footer give 8 positions.
        return getDataCount() + headerViews.size() + footerViews.size();
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header view types encode the adapter position, footer types the footer index
        if (headerViews.size() >  0 && position < headerViews.size()) {
            // The type sets hold each type once. onCreateViewHolder only tests membership.
            headerViewTypes.add(position * ITEM_TYPE_MULTIPLIER);
            return position * ITEM_TYPE_MULTIPLIER;
        } else if (footerViews.size() > 0 && position >= getItemCount() - footerViews.size()) {
            // The footer index is the position minus the data and header counts. With 2 headers, 5
            // items and 1 footer, position 7 gives index 0 and type -100000.
            int footerType = -(position - getDataCount() - headerViews.size() + 1) * ITEM_TYPE_MULTIPLIER;
            footerViewTypes.add(footerType);
            return footerType;
        }
        int itemPosition = getDataPosition(position);
        // Data rows ask the subclass using the data index, not the adapter position.
        return getDataItemViewType(itemPosition);
    }


    public int getDataPosition(int position) {
        // Negative for header positions, so callers test isHeaderPosition first.
        return position - headerViews.size();
    }

    public void addHeaderView(View v) {
        // Only appends to the list and sends no change notification.
        headerViews.add(v);
    }

    public void addFooterView(View v) {
        footerViews.add(v);
    }

    public boolean isHeaderPosition(int position) {
        return headerViews.size() > 0 && position < headerViews.size();
    }

    public boolean isFooterPosition(int position) {
        // Relies on getItemCount, so the answer shifts whenever the data size changes.
        return (footerViews.size() > 0 && position >= getItemCount() - footerViews.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = ((GridLayoutManager) manager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows take the full grid width; each data row takes one
                    // span.
                    return (isFooterPosition(position) || isHeaderPosition(position)) ? gridLayoutManager.getSpanCount() : DEFAULT_SPAN_SIZE;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(CommonRecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if ((lp != null) && (lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // The full-span flag is set again on every attach, so a recycled view gets the width
            // right for its current position.
            p.setFullSpan(((isHeaderPosition(holder.getLayoutPosition())) || isFooterPosition(holder.getLayoutPosition())));
        }
    }


    public void setItemClickListener(ItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public abstract int getLayoutId(int viewType);

    public void setData(List<T> data) {
        this.data = data;
        // Replaces the list reference and redraws every row; header and footer views are kept.
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public int getDataItemViewType(int position) {
        // Data rows default to type 1, which is the same value as the span size constant.
        return DEFAULT_SPAN_SIZE;
    }
}
