/*
 * Supplies header views for a sticky-headers RecyclerView. Views are cached by the adapter's
 * header id, so every position that shares an id gets the same view, created and bound once.
 * invalidate empties the cache, so the next request builds fresh views. Each request re-measures
 * and lays out the cached view against the RecyclerView's current size.
 */
package com.ralvadex.news.widget;

import com.timehop.stickyheadersrecyclerview.util.OrientationProvider;
import com.timehop.stickyheadersrecyclerview.caching.HeaderProvider;

import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class StickyHeaderViewProvider implements HeaderProvider {
    private final StickyRecyclerHeadersAdapter headerAdapter;
    /**
     * Keyed by header id, not by adapter position.
     */
    private final LongSparseArray<View> headerViewCache = new LongSparseArray<>();
    private final OrientationProvider orientationHelper;

    public StickyHeaderViewProvider(StickyRecyclerHeadersAdapter adapter, OrientationProvider orientationSource) {
        this.headerAdapter = adapter;
        this.orientationHelper = orientationSource;
    }

    @Override
    public void invalidate() {
        this.headerViewCache.clear();
    }

    @Override
    public View getHeader(RecyclerView recyclerView, int position) {
        int widthSpec;
        int heightSpec;
        long headerId = this.headerAdapter.getHeaderId(position);
        View header = this.headerViewCache.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = this.headerAdapter.onCreateHeaderViewHolder(recyclerView);
            // Bound once with the first position that asked for this id. Later positions with the
            // same id reuse it without rebinding, so changed header content needs invalidate.
            this.headerAdapter.onBindHeaderViewHolder(holder, position);
            View view = holder.itemView;
            // The measure step below reads the header's layout params, so a view without any gets
            // WRAP_CONTENT in both directions.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            this.headerViewCache.put(headerId, view);
            header = view;
        }
        // Vertical lists give the header the exact width, horizontal ones the exact height.
        if (this.orientationHelper.getOrientation(recyclerView) == LinearLayoutManager.VERTICAL) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
            heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.EXACTLY);
        }
        // getChildMeasureSpec subtracts the list's padding and applies the header's own size. For
        // a vertical list 1080 px wide with 16 px padding on each side and a MATCH_PARENT header,
        // the width becomes exactly 1048.
        header.measure(ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), header.getLayoutParams().width), ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), header.getLayoutParams().height));
        // Laid out at the origin with its measured size; placing it on screen is left to the
        // caller.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
