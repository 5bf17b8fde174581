package com.ralvadex.chart.library.charts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The line chart under the name that the keep-value layouts use.
 */
public class LineChartCustom extends LineChart {

    public LineChartCustom(Context context) {
        super(context);
    }

    public LineChartCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
