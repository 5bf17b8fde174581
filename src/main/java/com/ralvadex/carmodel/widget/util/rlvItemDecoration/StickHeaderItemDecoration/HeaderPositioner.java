/*
 * Decides which adapter positions start a header section and computes the rectangle that a section
 * header is drawn in. It pins the header to the list's leading edge and shifts it when the next
 * section's header comes close. Header ids come from the adapter, header views from the
 * HeaderSource, orientation and reverse-layout flags from the OrientationProvider, and margins
 * from the MarginRectHelper. An orientation of 1 takes the vertical branch and any other value
 * takes the horizontal one. Several methods overwrite the two scratch Rects, so calls on one
 * instance must not interleave.
 */
package com.ralvadex.carmodel.widget.util.rlvItemDecoration.StickHeaderItemDecoration;

import presenter.HeaderSource;
import presenter.MarginRectHelper;
import presenter.OrientationProvider;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 负责处理头部的位置和边界检测的类.
 */
public class HeaderPositioner {
    /**
     * Source of header ids per adapter position; its item count bounds every range check, and a
     * negative id means the position has no header.
     */
    private final StickyHeaderAdapter adapter;
    private final HeaderSource headerViewProvider;
    private final OrientationProvider layoutHelper;
    private final MarginRectHelper measurer;

    // 用于计算的临时对象
    private final Rect headerRect = new Rect();
    private final Rect anchorRect = new Rect();

    public HeaderPositioner(StickyHeaderAdapter adapter, HeaderSource headerViewProvider,
                            OrientationProvider layoutHelper, MarginRectHelper measurer) {
        this.adapter = adapter;
        this.headerViewProvider = headerViewProvider;
        this.layoutHelper = layoutHelper;
        this.measurer = measurer;
    }

    /**
     * 检查header是否应该显示在指定位置
     * @param view 要检查的视图
     * @param orientation 方向
     * @param adapterPos 适配器位置
     * @return 是否应该显示header
     */
    public boolean isHeaderVisibleAt(View view, int orientation, int adapterPos) {
        measurer.getMargins(headerRect, view);
        int leadingMargin = (orientation == 1) ? headerRect.top : headerRect.left;
        int viewTop = (orientation == 1) ? view.getTop() : view.getLeft();
        // True once the child's leading edge has reached its own leading margin and the position
        // has a header; for example, a vertical child with top margin 8 and getTop() 5 qualifies
        // because 5 <= 8.
        return viewTop <= leadingMargin && adapter.getHeaderId(adapterPos) >= 0;
    }

    /**
     * 检查位置是否是分组的开始
     * @param adapterPos 适配器位置
     * @param reverseLayout 是否反向布局
     * @return 是否是分组开始
     */
    public boolean isSectionBoundary(int adapterPos, boolean reverseLayout) {
        // Positions outside [0, itemCount) are never boundaries, which also keeps getHeaderId from
        // being asked for an invalid index.
        if (isOutOfRange(adapterPos)) {
            return false;
        }

        long headerId = adapter.getHeaderId(adapterPos);
        if (headerId < 0) {
            return false; // 如果没有header，就不可能是边界
        }

        // The item shown before this one is adapterPos - 1 in a normal layout and adapterPos + 1
        // in a reverse layout. With ids [3, 3, 7], position 2 finds 3 != 7 and is a boundary,
        // while position 1 is not.
        int offset = reverseLayout ? 1 : -1;
        int adjacentPos = adapterPos + offset;
        boolean differentPrev = isOutOfRange(adjacentPos) || adapter.getHeaderId(adjacentPos) != headerId;

        // The outermost position in display order (0, or the last index when reversed) counts as a
        // boundary whenever it has a header.
        boolean isLimit = reverseLayout ?
                adapterPos == adapter.getItemCount() - 1 : adapterPos == 0;
        return isLimit || differentPrev;
    }

    /**
     * 检查位置是否超出范围
     * @param position 要检查的位置
     * @return 是否超出范围
     */
    private boolean isOutOfRange(int position) {
        return position < 0 || position >= adapter.getItemCount();
    }

    /**
     * 计算header的边界矩形
     * @param outRect 输出参数：计算后的边界矩形
     * @param parent 父RecyclerView
     * @param header header视图
     * @param anchor 锚点视图
     * @param hasStickyHeader 是否有粘性header
     */
    public void computeHeaderBounds(Rect outRect, RecyclerView parent, View header, View anchor, boolean hasStickyHeader) {
        int orientation = layoutHelper.getOrientation(parent);
        measureHeaderPosition(outRect, parent, header, anchor, orientation);

        if (hasStickyHeader && isOverlappedByNextHeader(parent, header)) {
            View topmostChild = findTopmostChild(parent, header);
            int childIndex = parent.getChildAdapterPosition(topmostChild);
            View nextHeader = headerViewProvider.getHeaderView(parent, childIndex);
            adjustForNextHeader(parent, layoutHelper.getOrientation(parent), outRect, header, topmostChild, nextHeader);
        }
    }

    /**
     * 测量header的位置
     * @param outRect 输出参数：测量的矩形
     * @param parent 父RecyclerView
     * @param header header视图
     * @param anchor 锚点视图
     * @param orientation 方向
     */
    private void measureHeaderPosition(Rect outRect, RecyclerView parent, View header, View anchor, int orientation) {
        // Anchor margins are read only from MarginLayoutParams; other layout params leave them at
        // zero.
        measurer.getMargins(headerRect, header);

        int leftMargin = 0;
        int topMargin = 0;
        ViewGroup.LayoutParams layoutParams = anchor.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            leftMargin = params.leftMargin;
            topMargin = params.topMargin;
        }

        int left, top;
        if (orientation == 1) {
            int startMargin = headerRect.left;
            left = anchor.getLeft() - leftMargin + startMargin;
            // Vertically the header sits directly above the anchor: with anchor top 200, anchor
            // top margin 10, header height 50 and header bottom margin 4, top is 200 - 10 - 50 - 4
            // = 136.
            top = anchor.getTop() - topMargin - header.getHeight() - headerRect.bottom;

            // 确保header不会被推出顶部边界
            int layoutTop = getTopPadding(parent) + headerRect.top;
            // This clamp is what makes the header stick: with anchor top 20, top would be -44, so
            // the header stays at padding plus its top margin, for example 0 + 8 = 8.
            top = Math.max(top, layoutTop);
        } else { // horizontal
            int startMargin = headerRect.top;
            left = anchor.getLeft() - leftMargin - header.getWidth() - headerRect.right;
            top = anchor.getTop() - topMargin + startMargin;

            // 确保header不会被推出左边界
            int layoutStart = getLeftPadding(parent) + headerRect.left;
            left = Math.max(left, layoutStart);
        }

        outRect.set(left, top, left + header.getWidth(), top + header.getHeight());
    }

    /**
     * True only when the first uncovered child starts a new section past position 0 and the room
     * before it, less the next header and its margins, is smaller than the space the current
     * header occupies.
     */
    private boolean isOverlappedByNextHeader(RecyclerView parent, View header) {
        View topmostChild = findTopmostChild(parent, header);
        int position = parent.getChildAdapterPosition(topmostChild);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }

        boolean reverseLayout = layoutHelper.isReverseLayout(parent);
        if (position > 0 && isSectionBoundary(position, reverseLayout)) {
            View nextHeader = headerViewProvider.getHeaderView(parent, position);
            measurer.getMargins(headerRect, nextHeader);
            measurer.getMargins(anchorRect, header);

            int orientation = layoutHelper.getOrientation(parent);
            if (orientation == 1) {
                // Example: child top 120, next header height 50 and margins 4 and 4 give 62;
                // current header bottom 60 plus padding 0 and margins 4 + 4 needs 68, so 62 < 68
                // reports an overlap.
                int bottomEdgeOfNextHeader = topmostChild.getTop() - headerRect.bottom - nextHeader.getHeight() - headerRect.top;
                int requiredSpace = parent.getPaddingTop() + header.getBottom() + anchorRect.top + anchorRect.bottom;
                return bottomEdgeOfNextHeader < requiredSpace;
            } else { // horizontal
                int bottomEdgeOfNextHeader = topmostChild.getLeft() - headerRect.right - nextHeader.getWidth() - headerRect.left;
                int requiredSpace = parent.getPaddingLeft() + header.getRight() + anchorRect.left + anchorRect.right;
                return bottomEdgeOfNextHeader < requiredSpace;
            }
        }

        return false;
    }

    private void adjustForNextHeader(RecyclerView parent, int orientation, Rect outRect, View header, View topmostChild, View nextHeader) {
        measurer.getMargins(headerRect, nextHeader);
        measurer.getMargins(anchorRect, header);

        if (orientation == 1) {
            int requiredSpace = getTopPadding(parent) + anchorRect.top + anchorRect.bottom;
            int bottomEdgeOfNextHeader = topmostChild.getTop() - nextHeader.getHeight() - headerRect.bottom - headerRect.top;
            // Example: an edge of 62, header height 50 and requiredSpace 8 (padding 0, margins 4 +
            // 4) give 62 - 50 - 8 = 4, which is below 8, so outRect.top grows by 4.
            int adjustmentY = bottomEdgeOfNextHeader - header.getHeight() - requiredSpace;
            if (adjustmentY < requiredSpace) {
                // 下一个header顶上来时，把当前header向上推
                outRect.top += adjustmentY;
            }
        } else { // horizontal
            int requiredSpace = getLeftPadding(parent) + anchorRect.left + anchorRect.right;
            int bottomEdgeOfNextHeader = topmostChild.getLeft() - nextHeader.getWidth() - headerRect.right - headerRect.left;
            int adjustmentX = bottomEdgeOfNextHeader - header.getWidth() - requiredSpace;
            if (adjustmentX < requiredSpace) {
                outRect.left += adjustmentX;
            }
        }
    }

    /**
     * 查找最顶部的子视图
     * @param parent 父RecyclerView
     * @param header header视图
     * @return 最顶部的子视图，如果没有则返回null
     */
    private View findTopmostChild(RecyclerView parent, View header) {
        // Scans children in display order, from the last child down when reversed and from the
        // first up otherwise, and returns the first one the header does not cover, or null if all
        // are covered or there are none.
        boolean reverseLayout = layoutHelper.isReverseLayout(parent);
        int from = reverseLayout ? parent.getChildCount() - 1 : 0;
        int to = reverseLayout ? -1 : parent.getChildCount();
        int increment = reverseLayout ? -1 : 1;

        // Find first valid child
        for (int i = from; i != to; i += increment) {
            if (i < 0 || i > parent.getChildCount() - 1) {
                continue;
            }
            View child = parent.getChildAt(i);
            if (isCoveredByHeader(parent, child, header, layoutHelper.getOrientation(parent))) {
                continue;
            }

            return child;
        }

        return null;
    }

    private boolean isCoveredByHeader(RecyclerView parent, View child, View header, int orientation) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        measurer.getMargins(headerRect, header);
        int childPosition = parent.getChildAdapterPosition(child);

        // Only children of this same header, compared by reference, can be covered; any other
        // child counts as uncovered and can become the topmost child.
        if (childPosition == RecyclerView.NO_POSITION || headerViewProvider.getHeaderView(parent, childPosition) != header) {
            // not a valid view for the header
            return false;
        }

        if (orientation == 1) {
            int topMargin = layoutParams.topMargin;
            int headerHeightAndMargins = getTopPadding(parent) + header.getBottom() + headerRect.bottom + headerRect.top;
            // Example: padding 0, header bottom 58 and margins 4 + 4 give 66; a child at top 70
            // with no top margin is at or past 66, so it is not covered.
            if (child.getTop() - topMargin >= headerHeightAndMargins) {
                return false;
            }
        } else { // horizontal
            int leftMargin = layoutParams.leftMargin;
            int headerHeightAndMargins = getLeftPadding(parent) + header.getRight() + headerRect.right + headerRect.left;
            if (child.getLeft() - leftMargin >= headerHeightAndMargins) {
                return false;
            }
        }
        return true;
    }

    private int getTopPadding(RecyclerView parent) {
        // With clipToPadding the header area starts inside the padding; otherwise headers may use
        // the padding too, so 0 is returned. A LayoutManager must be set.
        return parent.getLayoutManager().getClipToPadding() ? parent.getPaddingTop() : 0;
    }

    private int getLeftPadding(RecyclerView parent) {
        return parent.getLayoutManager().getClipToPadding() ? parent.getPaddingLeft() : 0;
    }
}
