/*
 * Lays items out left to right in rows, starting a new row when the next item would pass the
 * view's width, and scrolls that block vertically. onLayoutChildren measures and places every item
 * once, resets the scroll position and records the viewport height and total content height.
 * scrollVerticallyBy clamps each scroll against those two heights. onMeasure sizes the view from
 * the first item when children exist.
 */
package com.drarono.autoeasy.module.shortvideo.editor.cover;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CircleLayoutManager extends RecyclerView.LayoutManager
{
    private int scrollOffset;
    private int rowCount;
    private int viewportHeight;
    private int totalHeight;
    
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
    
    public void onMeasure(final RecyclerView.Recycler recycler, final RecyclerView.State state, final int widthSpec, final int heightSpec) {
        if (this.getChildCount() > 0) {
            final View view = recycler.getViewForPosition(0);
            this.measureChild(view, widthSpec, heightSpec);
            // The height is three times the first item's measured height, so a 40px item gives a
            // 120px view, while the width is taken as given.
            this.setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), view.getMeasuredHeight() * 3);
        }
        else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
    
    public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        this.detachAndScrapAttachedViews(recycler);
        this.scrollOffset = 0;
        final int width = this.getWidth();
        this.viewportHeight = this.getHeight();
        this.totalHeight = 0;
        int currentWidth = 0;
        int currentHeightMax = 0;
        int currentLineHeight = 0;
        for (int i = 0; i < this.getItemCount(); ++i) {
            final View view = recycler.getViewForPosition(i);
            this.addView(view);
            this.measureChildWithMargins(view, 0, 0);
            final int width2 = this.getDecoratedMeasuredWidth(view);
            final int height = this.getDecoratedMeasuredHeight(view);
            currentWidth += width2;
            // currentWidth already includes this item, so the test asks whether it fits; with
            // width 300 and items of 120, the third brings it to 360 and goes to a new row at x 0.
            if (currentWidth <= width) {
                this.layoutDecorated(view, currentWidth - width2, currentLineHeight, currentWidth, currentLineHeight + height);
                currentHeightMax = Math.max(currentHeightMax, height);
            }
            else {
                ++this.rowCount;
                this.totalHeight += currentHeightMax;
                // The next row starts below the tallest item of the finished row; if nothing has
                // set a row height yet, the item's own height is used instead.
                currentLineHeight += ((currentHeightMax == 0) ? height : currentHeightMax);
                this.layoutDecorated(view, 0, currentLineHeight, width2, currentLineHeight + height);
                currentWidth = width2;
                currentHeightMax = height;
            }
        }
        // The last row never reaches the wrap branch, so its height is added here.
        this.totalHeight += currentHeightMax;
    }
    
    public boolean canScrollVertically() {
        return true;
    }
    
    public int scrollVerticallyBy(int dy, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        // Clamps dy so the offset stays between 0 and totalHeight minus viewportHeight; with total
        // 500, viewport 200, offset 250 and dy 100, dy becomes 50.
        if (this.scrollOffset + dy < 0) {
            dy = -this.scrollOffset;
        }
        else if (this.scrollOffset + dy > Math.max(0, this.totalHeight - this.viewportHeight)) {
            dy = Math.max(0, this.totalHeight - this.viewportHeight) - this.scrollOffset;
        }
        this.scrollOffset += dy;
        // Content moves opposite to the scroll, so children shift by minus dy.
        this.offsetChildrenVertical(-dy);
        // Returning the distance actually used lets RecyclerView see when an edge has been
        // reached.
        return dy;
    }
}
