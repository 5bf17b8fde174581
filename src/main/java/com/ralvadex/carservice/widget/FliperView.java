package com.ralvadex.carservice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A ViewFlipper over a list of items: one child per item, made by createView and filled by
 * bindView. With more than one item it flips every interval milliseconds.
 */
public abstract class FliperView<T> extends ViewFlipper {

    public FliperView(Context context) {
        super(context);
    }

    public FliperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract View createView(FliperView fliperView);

    protected abstract void bindView(T item, View childView);

    public void setData(List<T> items, long interval) {
        stopFlipping();
        removeAllViews();
        if (items == null) {
            return;
        }
        for (T item : items) {
            View child = createView(this);
            bindView(item, child);
            addView(child);
        }
        if (items.size() > 1 && interval > 0) {
            setFlipInterval((int) interval);
            startFlipping();
        }
    }
}
