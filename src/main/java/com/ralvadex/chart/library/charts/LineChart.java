package com.ralvadex.chart.library.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvadex.chart.library.data.LineData;

/**
 * A chart of lines.
 */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected LineData getLineData() {
        return data;
    }
}
