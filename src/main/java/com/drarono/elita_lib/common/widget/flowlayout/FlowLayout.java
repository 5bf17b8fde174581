/*
 * Places children in rows from left to right and starts a new row when the next child, with its
 * margins, would pass the inner width. onMeasure sizes the view to the widest row and the sum of
 * row heights plus padding, unless a dimension is EXACTLY. onLayout splits the rows again, keeps
 * each row's views, height and width in the three lists, and then positions each row by gravity.
 * Both passes cast layout params to MarginLayoutParams, which the generate methods supply.
 */
package com.drarono.elita_lib.common.widget.flowlayout;

import share.LocaleUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.elita_lib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowLayout extends ViewGroup {
    private static final String TAG     = "FlowLayout";
    /**
     * The gravity values compared in onLayout; the attribute defaults to GRAVITY_LEFT.
     */
    private static final int    GRAVITY_LEFT = -1;
    private static final int    GRAVITY_CENTER = 0;
    private static final int    GRAVITY_RIGHT = 1;
    protected List<List<View>>  allViews;
    //行高
    protected List<Integer>     lineHeights;
    //行宽
    protected List<Integer>     lineWidths;
    //布局方向（居左、居中 or 居右）
    private int                 gravity;
    /**
     * Working list for the row being built. onLayout clears it at the start of each pass and
     * replaces it with a new list at each wrap.
     */
    private List<View> currentLine = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        allViews = new ArrayList<>();
        lineHeights = new ArrayList<>();
        lineWidths = new ArrayList<>();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.elita_TagFlowLayout);
        gravity = a.getInt(R.styleable.elita_TagFlowLayout_elita_tag_gravity, GRAVITY_LEFT);
        //如果为从右到左的语言需要从右排列
        if (LocaleUtils.getLayoutDirection(Locale.getDefault()) == LAYOUT_DIRECTION_RTL) {
            // Under a right-to-left locale, left becomes right and any other value, centre
            // included, becomes left.
            if (gravity == GRAVITY_LEFT)gravity = GRAVITY_RIGHT;
            else gravity = GRAVITY_LEFT;
        }
        // The TypedArray is recycled once the single value has been read.
        a.recycle();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount();

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // A GONE last child still has to close the open row, or that row's width and
                // height would be missing from the result.
                if (i == childCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            // measureChild takes only padding into account, so the margins are added to the child
            // size below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams childLp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + childLp.leftMargin + childLp.rightMargin;
            int childHeight = child.getMeasuredHeight() + childLp.topMargin + childLp.bottomMargin;

            // Example: inner width 500, row so far 400, child 150 gives 550 > 500, so the finished
            // row's width and height are committed and the child opens the next row.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // The last visible child closes its row here, because no further child will trigger a
            // wrap.
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }
        // Any mode other than EXACTLY, AT_MOST included, reports the content size plus padding.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are rebuilt on each pass from the current children and measured sizes, so nothing
        // from an earlier layout carries over.
        allViews.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        // Uses the width already set by the parent, not a measure spec.
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // When the first child is already wider than the inner width, an empty row of height 0
            // is recorded before it.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                lineHeights.add(lineHeight);
                allViews.add(currentLine);
                lineWidths.add(lineWidth);
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                currentLine = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            currentLine.add(child);
        }
        // Closes the last row; with no visible children this adds a single empty row.
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        allViews.add(currentLine);
        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = allViews.size();
        for (int i = 0; i < lineNum; i++) {
            currentLine = allViews.get(i);
            lineHeight = lineHeights.get(i);
            int currentLineWidth = this.lineWidths.get(i);
            switch (this.gravity) {
                case GRAVITY_LEFT:
                    left = getPaddingLeft();
                    break;
                case GRAVITY_CENTER:
                    // E.g. width 1000, row 600, no padding: left = 200.
                    left = (width - getPaddingLeft() - getPaddingRight() - currentLineWidth) / 2 + getPaddingLeft();
                    break;
                case GRAVITY_RIGHT:
                    // E.g. width 1000, row 600, paddings 20: left = 1000 - 600 - 20 = 380. The row
                    // is reversed so the first child sits rightmost. The reversal is harmless
                    // because the rows are rebuilt on the next pass.
                    left = width - currentLineWidth - getPaddingRight();
                    Collections.reverse(currentLine);
                    break;
            }
            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == View.GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                // Advances by the child's width plus both margins, the same amount added to
                // lineWidth, so the gravity offsets line up with the stored row widths.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Rows stack from the top padding down by their recorded heights, which include the
            // vertical margins.
            top += lineHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams, so their layout_margin attributes are
        // read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added in code without params get wrap-content MarginLayoutParams, so the casts
        // in onMeasure and onLayout hold.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Params of another type are converted to MarginLayoutParams.
        return new MarginLayoutParams(p);
    }

}
