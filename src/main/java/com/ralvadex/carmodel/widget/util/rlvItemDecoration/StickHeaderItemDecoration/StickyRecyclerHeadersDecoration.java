/*
 * Item decoration that reserves space before each item starting a header section and, after the
 * items are drawn, paints section headers, pinning the current one to the leading edge. The public
 * constructors chain through private ones, so one orientation provider, margin helper and header
 * source are created once and shared by the drawer, the header source and the HeaderPositioner.
 * The bounds of each drawn header are kept per adapter position for lookup by findHeaderIdAt.
 * clearCache empties those bounds together with the header source's cache.
 */
package com.ralvadex.carmodel.widget.util.rlvItemDecoration.StickHeaderItemDecoration;

import presenter.CachedHeaderSource;
import presenter.HeaderDrawer;
import presenter.HeaderSource;
import presenter.LinearOrientationProvider;
import presenter.MarginRectHelper;
import presenter.OrientationProvider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 主装饰器类，依赖注入其他组件
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    /**
     * StickyHeaderAdapter接口作为header的提供者
     */
    private final StickyHeaderAdapter adapter;
    /**
     * Shared with the positioner, whose covered-child check compares header views by reference.
     */
    private final HeaderSource headerViewProvider;
    private final OrientationProvider layoutHelper;
    private final HeaderDrawer headerDrawer;
    private final MarginRectHelper measurer;
    private final HeaderPositioner positioner;
    /**
     * May be null, in which case findHeaderIdAt accepts every hit.
     */
    private final HeaderFilter filter;

    /**
     * Header bounds keyed by adapter position; one Rect is reused per position, and entries remain
     * until clearCache.
     */
    private final SparseArray<Rect> headerRects = new SparseArray<>();
    private final Rect tempRect = new Rect();

    /**
     * 私有构造函数，作为依赖注入的入口点
     */
    private StickyRecyclerHeadersDecoration(StickyHeaderAdapter adapter, HeaderDrawer headerDrawer,
                                           OrientationProvider layoutHelper, MarginRectHelper measurer,
                                           HeaderSource headerViewProvider,
                                           HeaderPositioner positioner,
                                           HeaderFilter filter) {
        this.adapter = adapter;
        this.headerViewProvider = headerViewProvider;
        this.layoutHelper = layoutHelper;
        this.headerDrawer = headerDrawer;
        this.measurer = measurer;
        this.positioner = positioner;
        this.filter = filter;
    }

    /**
     * 公共构造函数，创建默认组件
     * @param adapter header提供者
     */
    public StickyRecyclerHeadersDecoration(StickyHeaderAdapter adapter) {
        this(adapter, new LinearOrientationProvider(), new MarginRectHelper(), null);
    }

    /**
     * 公共构造函数，创建默认组件
     * @param adapter header提供者
     * @param filter header过滤器
     */
    public StickyRecyclerHeadersDecoration(StickyHeaderAdapter adapter, HeaderFilter filter) {
        this(adapter, new LinearOrientationProvider(), new MarginRectHelper(), filter);
    }

    /**
     * 中间构造函数，用于创建必要的依赖
     */
    private StickyRecyclerHeadersDecoration(StickyHeaderAdapter adapter, OrientationProvider layoutHelper,
                                           MarginRectHelper measurer, HeaderFilter filter) {
        // Java requires this(...) to come first, so this staged constructor lets the single
        // layoutHelper instance reach both the drawer and the header source.
        this(adapter, layoutHelper, measurer, new HeaderDrawer(layoutHelper),
                new CachedHeaderSource(adapter, layoutHelper), filter);
    }

    /**
     * 中间构造函数，用于创建剩余依赖
     */
    private StickyRecyclerHeadersDecoration(StickyHeaderAdapter adapter, OrientationProvider layoutHelper, MarginRectHelper measurer,
                                            HeaderDrawer headerDrawer,
                                            HeaderSource headerViewProvider,
                                            HeaderFilter filter) {
        this(adapter, headerDrawer, layoutHelper, measurer, headerViewProvider,
                new HeaderPositioner(adapter, headerViewProvider, layoutHelper, measurer), filter);
    }

    @Override
    public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
        // super leaves outRect at zero, so items that do not start a section get no extra space.
        super.getItemOffsets(outRect, itemView, parent, state);

        int position = parent.getChildAdapterPosition(itemView);
        // Views without an adapter position get no header space.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        if (positioner.isSectionBoundary(position, layoutHelper.isReverseLayout(parent))) {
            View header = getHeaderView(parent, position);
            setHeaderOffset(outRect, header, layoutHelper.getOrientation(parent));
        }
    }

    private void setHeaderOffset(Rect outRect, View header, int orientation) {
        measurer.getMargins(tempRect, header);
        if (orientation == 1) {
            // Example: a header of height 40 with margins 4 and 6 reserves 50 pixels above the
            // item; only top or left is set.
            outRect.top = header.getHeight() + tempRect.top + tempRect.bottom;
        } else {
            outRect.left = header.getWidth() + tempRect.left + tempRect.right;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        final int childCount = parent.getChildCount();
        if (childCount <= 0 || adapter.getItemCount() <= 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(childView);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            // A child that has reached the leading edge draws its section's header even when it is
            // not a section start, which keeps the header visible while the section scrolls.
            boolean hasStickyHeader = positioner.isHeaderVisibleAt(childView, layoutHelper.getOrientation(parent), position);
            if (hasStickyHeader || positioner.isSectionBoundary(position, layoutHelper.isReverseLayout(parent))) {
                View header = headerViewProvider.getHeaderView(parent, position);

               // Reusing the stored Rect avoids allocating one per header on every frame.
               Rect bounds = headerRects.get(position);
                if (bounds == null) {
                    bounds = new Rect();
                    headerRects.put(position, bounds);
                }

                positioner.computeHeaderBounds(bounds, parent, header, childView, hasStickyHeader);
                headerDrawer.drawHeader(parent, c, header, bounds);
            }
        }
    }

    /**
     * Finds the header view for the provided position.
     *
     * @param parent   Recyclerview containing the various headers and views
     * @param position Position of the header view to retrieve
     * @return The header view for this position.
     */
    public View getHeaderView(RecyclerView parent, int position) {
        return headerViewProvider.getHeaderView(parent, position);
    }

    /**
     * Clears the header view cache and the stored header bounds.
     */
    public void clearCache() {
        headerViewProvider.clearCache();
        headerRects.clear();
    }

    /**
     * Returns the first stored key, an adapter position, whose last drawn bounds contain the point
     * and pass the filter, or -1 when none match; keys are never negative because unpositioned
     * children are skipped before storing.
     */
    public int findHeaderIdAt(int x, int y) {
        for (int i = 0; i < headerRects.size(); i++) {
            Rect rect = headerRects.get(headerRects.keyAt(i));
            if (rect.contains(x, y)) {
                int headerId = headerRects.keyAt(i);
                if (filter != null && !filter.isAllowed(headerId)) {
                    continue;
                }
                return headerId;
            }
        }
        return -1;
    }
}
