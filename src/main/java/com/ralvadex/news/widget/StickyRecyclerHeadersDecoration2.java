package com.ralvadex.news.widget;

import com.timehop.stickyheadersrecyclerview.calculation.DimensionCalculator;
import com.timehop.stickyheadersrecyclerview.caching.HeaderProvider;
import com.timehop.stickyheadersrecyclerview.rendering.HeaderRenderer;
import com.timehop.stickyheadersrecyclerview.util.LinearLayoutOrientationProvider;
import com.timehop.stickyheadersrecyclerview.util.OrientationProvider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Reserves space for group headers and draws them over the list. The header of the current group
 * stays pinned at the leading edge.
 */
public class StickyRecyclerHeadersDecoration2 extends RecyclerView.ItemDecoration {

    // caches the header bounds by adapter position
    private final SparseArray<Rect> rectsByPosition = new SparseArray<>();

    private final Rect headerMargins = new Rect();

    private final com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter headerAdapter;
    private final HeaderProvider headerProvider;
    private final OrientationProvider orientationProvider;
    private final HeaderRenderer headerRenderer;
    private final DimensionCalculator dimensionCalculator;
    private final com.timehop.stickyheadersrecyclerview.HeaderPositionCalculator stickyHelper;

    /**
     * Argument order here is renderer before orientation provider, unlike the other private
     * constructors.
     */
    private StickyRecyclerHeadersDecoration2(
            com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter adapter,
            HeaderRenderer headerRenderer,
            OrientationProvider orientationProvider,
            DimensionCalculator dimensionCalculator,
            HeaderProvider headerProvider,
            com.timehop.stickyheadersrecyclerview.HeaderPositionCalculator stickyHeaderHelper) {
        this.headerAdapter = adapter;
        this.headerProvider = headerProvider;
        this.orientationProvider = orientationProvider;
        this.headerRenderer = headerRenderer;
        this.dimensionCalculator = dimensionCalculator;
        this.stickyHelper = stickyHeaderHelper;
    }

    /**
     * Constructor for user with no special requirements.
     *
     * @param adapter The {@link com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter} to provide headers for item views.
     */
    public StickyRecyclerHeadersDecoration2(com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter adapter) {
        // The only public constructor. Everything else is derived from the adapter with a linear
        // orientation.
        this(adapter, new LinearLayoutOrientationProvider(), new DimensionCalculator());
    }

    /**
     * Constructor taking the orientation provider and the dimension calculator.
     *
     * @param adapter The adapter to provide headers for item views.
     */
    private StickyRecyclerHeadersDecoration2(com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter adapter, OrientationProvider orientationProvider, DimensionCalculator dimensionCalculator) {
        this(adapter, orientationProvider, dimensionCalculator,
                new HeaderRenderer(orientationProvider),
                new com.ralvadex.news.widget.StickyHeaderViewProvider(adapter, orientationProvider));
    }

    /**
     * Constructor taking the header renderer and the header provider as well.
     */
    private StickyRecyclerHeadersDecoration2(com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter adapter, OrientationProvider orientationProvider, DimensionCalculator dimensionCalculator, HeaderRenderer headerRenderer, HeaderProvider headerProvider) {
        this(adapter, headerRenderer, orientationProvider, dimensionCalculator, headerProvider,
                new com.timehop.stickyheadersrecyclerview.HeaderPositionCalculator(adapter, headerProvider, orientationProvider, dimensionCalculator));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Views being removed or not yet bound report NO_POSITION and get no header space.
        int position = parent.getChildAdapterPosition(view);

        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Only the first item of a group reserves room. The rest scroll beneath the pinned header.
        if (stickyHelper.hasNewHeader(position, orientationProvider.isReverseLayout(parent))) {
            applyHeaderOffset(outRect, getHeaderView(parent, position), orientationProvider.getOrientation(parent));
        }
    }

    /**
     * Vertical lists offset the top and horizontal lists offset the left, by the header size plus
     * its margins.
     */
    private void applyHeaderOffset(Rect outRect, View header, int orientation) {
        dimensionCalculator.initMargins(headerMargins, header);
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = header.getHeight() + headerMargins.top + headerMargins.bottom;
        } else {
            outRect.left = header.getWidth() + headerMargins.left + headerMargins.right;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        final int childCount = parent.getChildCount();
        // Nothing is drawn for an empty list or an empty adapter.
        if (childCount <= 0 || headerAdapter.getItemCount() <= 0) return;

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition == RecyclerView.NO_POSITION) {
                continue;
            }

            // A header is drawn for the child where the pinned header belongs and for every child
            // that starts a group.
            boolean hasStickyHeader = stickyHelper.hasStickyHeader(child, orientationProvider.getOrientation(parent), childPosition);

            if (hasStickyHeader || stickyHelper.hasNewHeader(childPosition, orientationProvider.isReverseLayout(parent))) {
                View headerView = headerProvider.getHeader(parent, childPosition);
                // One Rect per adapter position is reused and rewritten on each draw. Entries are
                // removed from the cache only when the headers are invalidated.
                Rect headerOffset = rectsByPosition.get(childPosition);

                if (headerOffset == null) {
                    headerOffset = new Rect();
                    rectsByPosition.put(childPosition, headerOffset);
                }

                stickyHelper.initHeaderBounds(headerOffset, parent, headerView, child, hasStickyHeader);
                headerRenderer.drawHeader(parent, c, headerView, headerOffset);
            }
        }
    }

    /**
     * Find the adapter position whose cached header bounds contain the given point.
     *
     * @param x The x coordinate.
     * @param y The y coordinate.
     * @return The adapter position of that header or {@link RecyclerView#NO_POSITION}
     * if no cached header contains the point.
     */
    public int findHeaderPosition(int x, int y) {
        // SparseArray keys iterate in ascending order, so when cached rects overlap the smallest
        // position wins.
        for (int i = 0; i < rectsByPosition.size(); i++) {
            if (rectsByPosition.get(rectsByPosition.keyAt(i)).contains(x, y)) {
                return rectsByPosition.keyAt(i);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Get the header view for the given list position.
     *
     * @param parent The RecyclerView
     * @param position The list item position in the RecyclerView
     * @return The header view from the header provider.
     */
    public View getHeaderView(RecyclerView parent, int position) {
        // Uses the same provider that onDrawOver draws from, so offsets and drawn headers come
        // from one source.
        return headerProvider.getHeader(parent, position);
    }

    /**
     * Clears the headers cached by the header provider.
     */
    public void invalidateHeaders() {
        // rectsByPosition is emptied as well and refilled on the next draw.
        headerProvider.invalidate();
        rectsByPosition.clear();
    }
}
