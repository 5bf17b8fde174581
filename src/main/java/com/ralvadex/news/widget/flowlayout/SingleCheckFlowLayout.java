package com.ralvadex.news.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.DensityUtils2;

/**
 * Lays tags out in wrapping rows, at most LIMIT_LINES rows while limited. One tag at a time is
 * checked: a tap clears the others before the click listener runs. After each layout the line
 * listener hears how many leading tags fit in the limited rows and whether any do not fit.
 */
public class SingleCheckFlowLayout extends ViewGroup {
    private static final int LIMIT_LINES = 2;

    public boolean isLimitLine = true;
    private final int spacing = DensityUtils2.dp2px(8.0F);
    private TagAdapter2 adapter;
    private OnTagClickListener onTagClickListener;
    private OnTagLineListener onTagLineListener;
    private int lastShowCount = -1;
    private boolean lastOverflow;

    public SingleCheckFlowLayout(Context context) {
        super(context);
    }

    public SingleCheckFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnTagLineListener(OnTagLineListener listener) {
        this.onTagLineListener = listener;
    }

    public void setIsLimitLine(boolean isLimitLine) {
        this.isLimitLine = isLimitLine;
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter2 adapter) {
        this.adapter = adapter;
        removeAllViews();
        lastShowCount = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setSelected(false);
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, SingleCheckFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int lines = 1;
        int showCount = 0;
        boolean overflow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                lines++;
                height += lineHeight + (isLimitLine && lines > LIMIT_LINES ? 0 : spacing);
                lineWidth = 0;
                lineHeight = 0;
            }
            if (lines > LIMIT_LINES) {
                overflow = true;
            } else {
                showCount++;
            }
            boolean shown = !isLimitLine || lines <= LIMIT_LINES;
            if (shown) {
                lineWidth += (lineWidth > 0 ? spacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        if (onTagLineListener != null && (showCount != lastShowCount || overflow != lastOverflow)) {
            lastShowCount = showCount;
            lastOverflow = overflow;
            onTagLineListener.onTagLine(showCount, overflow);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x - getPaddingLeft() + w > maxWidth) {
                lines++;
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            if (isLimitLine && lines > LIMIT_LINES) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, SingleCheckFlowLayout parent);
    }

    public interface OnTagLineListener {
        void onTagLine(int line, boolean isLimit);
    }
}
