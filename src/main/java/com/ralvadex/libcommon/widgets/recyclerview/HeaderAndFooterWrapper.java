package com.ralvadex.libcommon.widgets.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter with header views above its items and footer views below. Headers and footers
 * take a whole row in grids.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_BASE = 100000;
    private static final int FOOTER_BASE = 200000;

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        this.inner = adapter;
    }

    public void addHeaderView(View view) {
        headers.add(view);
    }

    public void addFooterView(View view) {
        footers.add(view);
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFootersCount() {
        return footers.size();
    }

    /** The header or footer view at the position; null for the wrapped adapter's items. */
    public View getItem(int position) {
        if (position >= 0 && position < headers.size()) return headers.get(position);
        int footer = position - headers.size() - innerCount();
        return footer >= 0 && footer < footers.size() ? footers.get(footer) : null;
    }

    private int innerCount() {
        return inner == null ? 0 : inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + innerCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return HEADER_BASE + position;
        int innerPos = position - headers.size();
        if (innerPos >= innerCount()) return FOOTER_BASE + innerPos - innerCount();
        return inner.getItemViewType(innerPos);
    }

    private static RecyclerView.ViewHolder holder(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_BASE && viewType - FOOTER_BASE < footers.size()) {
            return holder(footers.get(viewType - FOOTER_BASE));
        }
        if (viewType >= HEADER_BASE && viewType - HEADER_BASE < headers.size()) {
            return holder(headers.get(viewType - HEADER_BASE));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int innerPos = position - headers.size();
        if (innerPos >= 0 && innerPos < innerCount()) inner.onBindViewHolder(holder, innerPos);
    }

    private boolean isHeaderOrFooter(int position) {
        return position < headers.size() || position >= headers.size() + innerCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderOrFooter(position)) return grid.getSpanCount();
                    return old == null ? 1 : old.getSpanSize(position - headers.size());
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (isHeaderOrFooter(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            inner.onViewAttachedToWindow(holder);
        }
    }
}
