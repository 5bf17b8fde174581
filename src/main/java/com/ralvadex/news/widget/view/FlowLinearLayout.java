/*
 * Lays out visible children left to right and wraps onto a new row whenever the next child,
 * margins included, would pass the available width. onMeasure sizes the view from this packing,
 * using the widest row and the sum of row heights unless a dimension is EXACTLY. onLayout repeats
 * the same wrapping against the final width, stores the rows and their heights in two parallel
 * lists, then places each row below the previous one, starting from the view's top-left corner.
 * Both methods catch and print exceptions rather than throw them.
 */
package com.ralvadex.news.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FlowLinearLayout extends LinearLayout {

    /**
     * Rebuilt on every onLayout; rows.get(i) holds the children of row i and itemHeight.get(i)
     * holds its height, vertical margins included.
     */
    private List<List<View>> rows = new ArrayList<>();
    private List<Integer> itemHeight = new ArrayList<>();

    public FlowLinearLayout(Context context) {
        super(context);
    }

    public FlowLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so a measured size exists even if the code below throws; the
        // final setMeasuredDimension overrides it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int lineLayoutWidth = 0;
            int lineLayoutHeigth = 0;
            int totalWidth = 0;
            int totalHeight = 0;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    // Children are measured with this view's own specs, not with specs reduced by
                    // padding or by width already used.
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                    LayoutParams params = (LayoutParams) child.getLayoutParams();
                    int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                    int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
                    // Example with width 300 and children of 120×40, 120×50 and 100×30, margins
                    // included: the first two share a row 240 wide and 50 high. The third wraps,
                    // committing 240 and 50, and the final step adds 30, giving totals of 240×80.
                    if (lineLayoutWidth + childWidth > width) {
                        totalWidth = Math.max(totalWidth, lineLayoutWidth);
                        lineLayoutWidth = childWidth;
                        totalHeight += lineLayoutHeigth;
                        lineLayoutHeigth = childHeight;
                    } else {
                        lineLayoutWidth += childWidth;
                        lineLayoutHeigth = Math.max(lineLayoutHeigth, childHeight);
                    }
                }
                // Commits the last row when the loop reaches the last index, even if that child is
                // hidden; with no children nothing is added and both totals stay 0.
                if (i == childCount - 1) {
                    totalWidth = Math.max(totalWidth, lineLayoutWidth);
                    totalHeight += lineLayoutHeigth;
                }
            }
            Log.i("lulu_margin", "width=" + totalWidth + ",height=" + totalHeight);
            // Each dimension uses the spec size only for EXACTLY; AT_MOST and UNSPECIFIED get the
            // packed total.
            setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? width : totalWidth, heightMode == MeasureSpec.EXACTLY ? height : totalHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        try {
            rows.clear();
            itemHeight.clear();
            int width = getWidth();
            int lineWidth = 0;
            int lineHeight = 0;
            List<View> lineViews = new ArrayList<>();
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                Log.i("lulu_margin", "第" + i + "个,leftMargin=" + lp.leftMargin + ",rightMargin==" + lp.rightMargin);
                // Same wrap rule as onMeasure, but against getWidth. If the first child on a row
                // is already wider than the view, an empty row of height 0 is committed first, and
                // the child then sits alone on the next row.
                if (lineWidth + lp.leftMargin + childWidth + lp.rightMargin > width) {
                    itemHeight.add(lineHeight);
                    rows.add(lineViews);
                    lineWidth = 0;
                    lineHeight = 0;
                    lineViews = new ArrayList<>();
                }
                lineWidth += lp.leftMargin + childWidth + lp.rightMargin;
                lineHeight = Math.max(lineHeight, lp.topMargin + childHeight + lp.bottomMargin);
                lineViews.add(child);
            }
            // The last row is committed after the loop, so rows is never empty, though it holds an
            // empty list when no child is visible.
            itemHeight.add(lineHeight);
            rows.add(lineViews);
            int lineNum = rows.size();
            int left = 0;
            int top = 0;
            for (int row = 0; row < lineNum; row++) {
                lineViews = rows.get(row);
                lineHeight = itemHeight.get(row);
                int lineViewNum = lineViews.size();
                for (int i = 0; i < lineViewNum; i++) {
                    View childView = lineViews.get(i);
                    // GONE children are skipped here. Non-visible children were already left out
                    // of the row widths and heights above.
                    if (childView.getVisibility() == GONE) {
                        continue;
                    }
                    LayoutParams lp = (LayoutParams) childView.getLayoutParams();
                    Log.i("lulu_margin", "第" + row + "行,第" + i + "个view：" + childView.toString() + ";lp.leftMargin=" + lp.leftMargin + ";lp.topMargin=" + lp.topMargin);
                    // Each child sits inside its margins; left then advances past the right
                    // margin, and after each row top moves down by that row's height.
                    int lc = left + lp.leftMargin;
                    int tc = top + lp.topMargin;
                    int rc = lc + childView.getMeasuredWidth();
                    int bc = tc + childView.getMeasuredHeight();
                    Log.i("lulu_margin", "第" + row + "行,第" + i + "个view：l==" + lc + ";TabBusinessHeaderModel=" + tc + ";r=" + rc + ";b=" + bc);
                    childView.layout(lc, tc, rc, bc);
                    left += lp.leftMargin + childView.getMeasuredWidth() + lp.rightMargin;
                }
                left = 0;
                top += lineHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
