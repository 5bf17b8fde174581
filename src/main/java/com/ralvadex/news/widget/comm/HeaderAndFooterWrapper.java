/*
 * Wraps another RecyclerView adapter and adds header views before its items and footer views after
 * them. Positions fall into three ranges: headers first, then the inner items shifted by the
 * header count, then footers. Each header and footer gets its own view type key counted up from
 * 100000 or 200000. onCreateViewHolder uses those keys to tell wrapper views from inner ones, so
 * inner view types must not clash with them. Grid and staggered grid layouts are made to give
 * headers and footers the full row width.
 */
package com.ralvadex.news.widget.comm;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_VIEW_TYPE_BASE = 100000;
    private static final int FOOTER_VIEW_TYPE_BASE = 200000;
    private RecyclerView.Adapter innerAdapter;
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    private OnHeaderBindListener headerBindListener;
    boolean enabled;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
    }

    public void setOnHeaderBindListener(OnHeaderBindListener listener) {
        this.headerBindListener = listener;
    }

    public void addHeaderView(View view) {
        // The key is one past the highest header key in use, or the base when there is none,
        // e.g. the third header added gets 100002.
        headerViews.put(headerViews.size() == 0 ? HEADER_VIEW_TYPE_BASE : headerViews.keyAt(headerViews.size() - 1) + 1, view);
    }

    public void removeHeaderView(View view) {
        // The view is found by identity among the stored views. The remaining headers keep their
        // keys, so their view types stay stable.
        headerViews.removeAt(headerViews.indexOfValue(view));
    }

    public void removeFooterView(View view) {
        footerViews.removeAt(footerViews.indexOfValue(view));
    }

    public void addFooterView(View view) {
        // Footer keys follow the same rule from their own base; for example, the first footer gets
        // 200000 and the next 200001.
        footerViews.put(footerViews.size() == 0 ? FOOTER_VIEW_TYPE_BASE : footerViews.keyAt(footerViews.size() - 1) + 1, view);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        // With 2 headers and 5 inner items, positions 7 and up are footers.
        return position >= (getHeaderCount() + getInnerItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type matching a stored key gets a holder around that single stored view, so each
        // header or footer view backs one holder. Any other type goes to the inner adapter.
        if (headerViews.get(viewType) != null) {
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(headerViews.get(viewType)) {
            };
            return holder;
        } else if (footerViews.get(viewType) != null) {
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(footerViews.get(viewType)) {
            };
            return holder;
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Sparse array keys stay sorted, so the position-th key is the position-th header in
            // key order.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // With 2 headers and 5 inner items, position 8 gives index 1, the second footer key.
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        // The inner adapter sees its own positions; for example, position 3 with 2 headers becomes
        // 1.
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            // Headers are not filled with data. They only get a fresh layout request, and the
            // listener is told a header was bound. Footers get nothing at all.
            holder.itemView.requestLayout();
            if (headerBindListener != null)
                headerBindListener.onHeaderBound();
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The inner adapter is told first, so it can run its own setup for the same RecyclerView.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The lookup already set on the manager is kept and used for inner items.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer types take every span, which is a whole row.
                    int viewType = getItemViewType(position);
                    if (headerViews.get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (footerViews.get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (spanSizeLookup != null)
                        return spanSizeLookup.getSpanSize(position);
                    // Without an earlier lookup, an inner item takes one span.
                    return 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Staggered grids have no span lookup, so full width is set on each header or footer's
        // layout params as it is attached.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    public interface OnHeaderBindListener {
        void onHeaderBound();
    }

    public int getInnerItemCount() {
        // A null inner adapter counts as zero items.
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }
}
