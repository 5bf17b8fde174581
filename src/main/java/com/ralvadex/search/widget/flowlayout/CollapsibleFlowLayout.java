package com.ralvadex.search.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.widgets.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A flow layout that shows at most maxLine lines of items. When items are cut off, the collapsible
 * view is shown at the end of the last line; expand() lifts the limit until setMaxLine is called
 * again.
 */
public class CollapsibleFlowLayout extends FlowLayout {

    private int maxLine = Integer.MAX_VALUE;
    private boolean expanded;
    private View collapsibleView;
    private final List<View> items = new ArrayList<>();

    public CollapsibleFlowLayout(Context context) {
        super(context);
    }

    public CollapsibleFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsibleFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        expanded = false;
        requestLayout();
    }

    public void setCollapsibleView(View view) {
        if (collapsibleView != null) {
            removeView(collapsibleView);
        }
        collapsibleView = view;
        if (view != null) {
            view.setVisibility(GONE);
            super.addView(view, -1, view.getLayoutParams() != null ? view.getLayoutParams() : generateDefaultLayoutParams());
        }
    }

    public void expand() {
        expanded = true;
        requestLayout();
    }

    /**
     * Removes every item but keeps the collapsible view.
     */
    public void removeAllItems() {
        for (View item : items) {
            removeView(item);
        }
        items.clear();
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        if (child != collapsibleView) {
            items.add(child);
            // Items go before the collapsible view, which always stays last.
            if (collapsibleView != null && (index < 0 || index > indexOfChild(collapsibleView))) {
                index = indexOfChild(collapsibleView);
            }
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int limit = expanded ? Integer.MAX_VALUE : maxLine;
        int moreWidth = 0;
        if (collapsibleView != null) {
            measureChildWithMargins(collapsibleView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) collapsibleView.getLayoutParams();
            moreWidth = collapsibleView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        int line = 1;
        int lineWidth = 0;
        boolean cut = false;
        List<View> lastLine = new ArrayList<>();
        List<Integer> lastWidths = new ArrayList<>();
        for (View item : items) {
            item.setVisibility(VISIBLE);
            measureChildWithMargins(item, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) item.getLayoutParams();
            int w = item.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (lineWidth + w > available && lineWidth > 0) {
                line++;
                if (line <= limit) {
                    lineWidth = 0;
                    lastLine.clear();
                    lastWidths.clear();
                }
            }
            if (line > limit) {
                item.setVisibility(GONE);
                cut = true;
                continue;
            }
            lineWidth += w;
            lastLine.add(item);
            lastWidths.add(w);
        }
        if (collapsibleView != null) {
            collapsibleView.setVisibility(cut ? VISIBLE : GONE);
            // The collapsible view must fit on the last shown line: drop items from its end.
            while (cut && lineWidth + moreWidth > available && !lastLine.isEmpty()) {
                int i = lastLine.size() - 1;
                lastLine.remove(i).setVisibility(GONE);
                lineWidth -= lastWidths.remove(i);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
