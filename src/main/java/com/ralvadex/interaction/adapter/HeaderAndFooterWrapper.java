/*
 * Wraps another RecyclerView adapter and puts header views before its items and footer views after
 * them. Positions split into headers [0, h), inner items [h, h + n), then footers. Each header and
 * footer view is stored under its own view type, counting up from 100000 and 200000, so
 * onCreateViewHolder can recognise it by type. All other types, and positions shifted back by h,
 * go to the inner adapter. Grid and staggered-grid layouts give headers and footers the full row
 * width.
 */
package com.ralvadex.interaction.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called each time a header position is bound.
     */
    public interface OnLayoutReadyListener{
        void onLayoutReady();
    }

    private OnLayoutReadyListener layoutReadyListener;


    private static final int BASE_HEADER_VIEW_TYPE = 100000;
    private static final int BASE_FOOTER_VIEW_TYPE = 200000;

    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    private RecyclerView.Adapter innerAdapter;
    boolean dirty;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    public void setOnLayoutReadyListener(OnLayoutReadyListener listener){
        layoutReadyListener = listener;
    }

    public void addHeaderView(View view) {

        // The key is one past the last key in use, starting at the base. The first header gets
        // 100000 and the second 100001, and so on.
        int key = headerViews.size() == 0 ? BASE_HEADER_VIEW_TYPE : headerViews.keyAt(headerViews.size() - 1) + 1;
        headerViews.put(key, view);
    }

    /**
     * Removing a view sends no refresh, so the caller must notify the wrapper itself.
     */
    public void removeHeaderView(View view) {
        int pos = headerViews.indexOfValue(view);
        headerViews.removeAt(pos);
    }

    public void removeFooterView(View view) {
        int pos = footerViews.indexOfValue(view);
        footerViews.removeAt(pos);
    }

    public void addFooterView(View view) {
        // Footer keys follow the same scheme as header keys, starting at 200000.
        footerViews.put(footerViews.size() == 0 ? BASE_FOOTER_VIEW_TYPE : footerViews.keyAt(footerViews.size() - 1) + 1, view);
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    public int getFootersCount() {
        return footerViews.size();
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterViewPos(int position) {
        // With 2 headers and 5 inner items, positions 7 and above are footers.
        return position >= getHeadersCount() + getRealItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types are checked against header and footer keys first, so an inner view type equal to
        // one of those keys would be treated as a header or footer.
        if (headerViews.get(viewType) != null) {
            // The stored header view itself backs the holder; the empty anonymous subclass is
            // needed because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(headerViews.get(viewType)) {
            };
        } else if (footerViews.get(viewType) != null) {
            return new RecyclerView.ViewHolder(footerViews.get(viewType)) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // Keys are held in ascending order, so headers appear in the order they were added.
            return headerViews.keyAt(position);
        } else if (isFooterViewPos(position)) {
            // With 2 headers and 5 items, position 8 gives 8 - 2 - 5 = 1, the second footer.
            return footerViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        return innerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            // A bound header asks for a new layout, and then the listener is told, if one is set.
            holder.itemView.requestLayout();
            if (layoutReadyListener != null) {
                layoutReadyListener.onLayoutReady();
            }
            return;
        }
        if (isFooterViewPos(position)) {
            return;
        }
        // With 2 headers, position 3 binds inner item 1.
        innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {

        innerAdapter.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The existing lookup is kept, so inner items keep their own span sizes while headers
            // and footers take the whole span count.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (headerViews.get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    } else if (footerViews.get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (spanSizeLookup != null){
                        return spanSizeLookup.getSpanSize(position);
                    }
                    // Without an earlier lookup, inner items take one span each.
                    return 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        // The layout position is checked against the same header and footer ranges as binding.
        int position = holder.getLayoutPosition();
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                // In a staggered grid a header or footer is set to span every column.
                p.setFullSpan(true);
            }
        }
    }

    public int getRealItemCount() {
        // A null inner adapter counts as zero items.
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }
}
