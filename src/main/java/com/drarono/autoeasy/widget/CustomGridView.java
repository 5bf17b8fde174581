/*
 * Grid view that sizes itself to all of its rows, for nesting inside a scrolling list.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 专门为listview + gridview 定制的gridview,包含在listview中用
 *
 */
public class CustomGridView extends GridView {
    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The size fits in the measure-spec size bits, and AT_MOST with this bound makes the grid
        // report its full content height instead of scrolling.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
