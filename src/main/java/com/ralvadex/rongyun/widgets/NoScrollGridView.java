/*
 * GridView measured against an effectively unbounded AT_MOST height, so it takes the full height
 * of all its rows instead of scrolling.
 */
package com.ralvadex.rongyun.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted by 2 because a MeasureSpec keeps its mode in the top two bits.
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        //注意，此处直接重新设置它的高
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
