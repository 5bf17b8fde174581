/*
 * Base RecyclerView adapter that places a run of header views before a data list and a run of
 * footer views after it, so adapter positions read headers, then data, then footers.
 * getItemViewType encodes each header and footer position as a view type and records it.
 * createHolder decodes that type back into the stored view, and inflates a layout from getLayoutId
 * for every other type. bindItem skips headers and footers, shifts the position back by the header
 * count and hands the element to the subclass's convert. Grid and staggered-grid layouts are told
 * to stretch headers and footers across all columns.
 */
package com.ralvadex.carservice.adapter;

import presenter.HeaderListener;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_DEFAULT = 1;
    /**
     * Header view types are their adapter position times this offset, so position 2 gives type
     * 200000; footer types are minus their footer index plus one times it. Types from
     * getDataViewType must not equal any such multiple, or
     * createHolder takes them for a header or footer.
     */
    protected static final int ITEM_TYPE_OFFSET = 100000;

    /**
     * Header and footer views are added as they are, not inflated, and createHolder wraps each in
     * a holder; their order in these lists is their display order.
     */
    protected List<View> headerViews = new ArrayList<>();
    protected List<View> footerViews = new ArrayList<>();
    /**
     * getItemViewType adds a header or footer type to these the first time it reports it.
     * createHolder only checks whether a type is in them.
     */
    protected List<Integer> headerItemTypes = new ArrayList<>();
    protected List<Integer> footerItemTypes = new ArrayList<>();

    protected LayoutInflater inflater;
    protected Context context;
    /**
     * May be null, which getDataCount counts as zero; the list is held by reference, so changes
     * the caller makes show only after a notify call such as the one in setData.
     */
    protected List<T> data;
    /**
     * Receives item clicks through dispatchItemClick; while null, clicks are dropped.
     */
    private HeaderListener onItemClickListener;

    /**
     * Returns the layout resource inflated for a data row of the given view type; header and
     * footer types never reach it.
     */
    public abstract int getLayoutId(int viewType);

    /**
     * Holds the data position captured at bind time, so a click reports the row as it was last
     * bound; bindItem installs a new one on every bind.
     */
    public class CommonItemClickListener implements View.OnClickListener {

        CommonRecyclerViewHolder holder;
        int realPosition;

        public CommonItemClickListener(CommonRecycleViewAdapter adapter, CommonRecyclerViewHolder holder, int realPosition) {
            this.holder = holder;
            this.realPosition = realPosition;
        }

        @Override
        public void onClick(View v) {
            dispatchItemClick(holder, realPosition, v);
        }
    }

    /**
     * Subclasses return false for view types whose rows should get no click listener; for data
     * rows the type comes from getDataViewType.
     */
    protected boolean isItemClickable(int viewType) {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CommonRecyclerViewHolder) holder, position);
    }

    /**
     * Called for data rows only, with the position already shifted past the headers, so position 0
     * is the first element of data.
     */
    public abstract void convert(CommonRecyclerViewHolder holder, int position, T t);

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

    private void setItemClickListener(final CommonRecyclerViewHolder holder, final int realPosition) {
        if(!isItemClickable(holder.getItemViewType())){
            return;
        }
        holder.itemView.setOnClickListener(new CommonItemClickListener(this, holder, realPosition));
    }

    public CommonRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        if (headerItemTypes.contains(viewType)) {
            // Dividing a header type by the offset recovers its index into headerViews.
            return new CommonRecyclerViewHolder(headerViews.get(viewType / ITEM_TYPE_OFFSET));
        } else if (footerItemTypes.contains(viewType)) {
            // Footer types are minus the footer index plus one times the offset, so type -100000
            // gives footer 0 whatever the data count.
            int position = -viewType / ITEM_TYPE_OFFSET - 1;
            return new CommonRecyclerViewHolder(footerViews.get(position));
        } else {
            // Any type not recorded as a header or footer is a data type and gets a newly inflated
            // layout.
            return createNormalViewHolder(parent, viewType);
        }
    }

    public CommonRecyclerViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        return new CommonRecyclerViewHolder(inflater.inflate(getLayoutId(viewType), parent, false));
    }

    public void bindItem(CommonRecyclerViewHolder holder, int position) {
        // Header and footer holders already show their own view, so nothing is bound for them.
        if (isFooterPosition(position) || isHeaderPosition(position)) {
            return;
        }
        // With two headers, adapter position 5 becomes data index 3.
        int realPosition = getDataPosition(position);
        // The listener is replaced on every bind so a recycled holder reports its current row, not
        // the one it showed before.
        setItemClickListener(holder, realPosition);
        // convert runs only when the shifted index lies inside data.
        if (realPosition < data.size()) {
            convert(holder, realPosition, data.get(realPosition));
        }
    }

    /**
     * Passes the row's item view and data position to the listener's onHeaderBind; the clicked
     * view v is not passed on.
     */
    final void dispatchItemClick(CommonRecyclerViewHolder holder, int position, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onHeaderBind(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        // With 2 headers, 10 items and 1 footer this gives 13 rows.
        int count = getDataCount() + headerViews.size() + footerViews.size();
        return count;
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        int dataPosition;
        // Headers are checked first, so any position below the header count is a header.
        if (headerViews.size() > 0 && position < headerViews.size()) {
            if (!headerItemTypes.contains(position * ITEM_TYPE_OFFSET)) {
                headerItemTypes.add(position * ITEM_TYPE_OFFSET);
            }
            return position * ITEM_TYPE_OFFSET;
        } else if (footerViews.size() > 0 && position >= (getItemCount() - footerViews.size())) {
            // The footer index is the position minus the data and header counts, so position 12
            // above gives index 0 and type -100000.
            int footerType = -(position - getDataCount() - headerViews.size() + 1) * ITEM_TYPE_OFFSET;
            if (!footerItemTypes.contains(footerType)) {
                footerItemTypes.add(footerType);
            }
            return footerType;
        } else {
            // Remaining positions are data rows, and the subclass picks their type from the data
            // index.
            dataPosition = getDataPosition(position);
            return getDataViewType(dataPosition);
        }
    }

    /**
     * Meaningful only for data positions; header positions give negative results.
     */
    public int getDataPosition(int position) {
        return position - headerViews.size();
    }

    /**
     * By default every data row shares one type; an override must return types that getLayoutId
     * can handle.
     */
    public int getDataViewType(int realPosition) {
        return VIEW_TYPE_DEFAULT;
    }

    /**
     * Appends without notifying the RecyclerView, so a view added after the list is shown appears
     * only after a notify call such as the one in setData.
     */
    public void addHeaderView(View headerView) {
        headerViews.add(headerView);
    }

    /**
     * Same as addHeaderView, but for the footer run after the data.
     */
    public void addFooterView(View footerView) {
        footerViews.add(footerView);
    }

    /**
     * Uses the same test as getItemViewType, so binding and span sizing agree with the types it
     * reports.
     */
    public boolean isHeaderPosition(int position) {
        return headerViews.size() > 0 && position < headerViews.size();
    }

    public boolean isFooterPosition(int position) {
        return footerViews.size() > 0 && position >= (getItemCount() - footerViews.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only grid layouts get a span lookup; staggered grids are handled per holder in
        // setFullSpanIfHeaderFooter.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A header or footer takes every span, so with 3 columns it fills a row alone,
                    // while each data row takes one span.
                    if (isFooterPosition(position) || isHeaderPosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }

                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The full-span check runs each time a holder comes on screen, when its layout params are
        // already set.
        setFullSpanIfHeaderFooter((CommonRecyclerViewHolder) holder);

    }

    public void setFullSpanIfHeaderFooter(CommonRecyclerViewHolder holder) {
        // Calls the base attach hook here, since the override above does not call it itself.
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered-grid params carry a full-span flag; data rows get false, so a recycled
        // holder does not keep a header's full span.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(isHeaderPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition()));
        }
    }

    public void setOnItemClickListener(HeaderListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference and redraws every row; passing null leaves only headers and
     * footers.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter reads, not a copy.
     */
    public List<T> getData() {
        return data;
    }

}
