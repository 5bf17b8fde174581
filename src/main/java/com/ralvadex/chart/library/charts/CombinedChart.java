package com.ralvadex.chart.library.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvadex.chart.library.data.BarData;
import com.ralvadex.chart.library.data.CombinedData;
import com.ralvadex.chart.library.data.DataSet;
import com.ralvadex.chart.library.data.Entry;
import com.ralvadex.chart.library.data.LineData;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars and lines in one chart, drawn in the given order (by default the bars first).
 */
public class CombinedChart extends Chart<CombinedData> {

    public enum DrawOrder {
        BAR,
        LINE
    }

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.LINE};
    // Bars are never stacked here, so a highlighted bar is always highlighted whole.
    private boolean highlightFullBarEnabled;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            this.drawOrder = order;
        }
    }

    /** Draws a grey column behind each bar, the full height of the chart. */
    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        this.highlightFullBarEnabled = enabled;
    }

    @Override
    protected BarData getBarData() {
        return data == null ? null : data.getBarData();
    }

    @Override
    protected LineData getLineData() {
        return data == null ? null : data.getLineData();
    }

    @Override
    protected boolean drawBarsFirst() {
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR) return true;
            if (order == DrawOrder.LINE) return false;
        }
        return true;
    }

    /** The bar set and the line set with that index, in that order. */
    @Override
    protected List<DataSet<? extends Entry>> getDataSetsForHighlight(int dataSetIndex) {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        BarData barData = getBarData();
        LineData lineData = getLineData();
        if (barData != null && barData.getDataSetByIndex(dataSetIndex) != null) {
            sets.add(barData.getDataSetByIndex(dataSetIndex));
        }
        if (lineData != null && lineData.getDataSetByIndex(dataSetIndex) != null) {
            sets.add(lineData.getDataSetByIndex(dataSetIndex));
        }
        return sets;
    }
}
