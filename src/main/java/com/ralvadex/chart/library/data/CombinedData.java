package com.ralvadex.chart.library.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars and lines in one chart. Its data sets are the bar sets followed by the line sets.
 */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {

    private BarData barData;
    private LineData lineData;

    public void setData(BarData barData) {
        this.barData = barData;
        notifyDataChanged();
    }

    public void setData(LineData lineData) {
        this.lineData = lineData;
        notifyDataChanged();
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }

    @Override
    public List<DataSet<? extends Entry>> getDataSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (barData != null) sets.addAll(barData.getDataSets());
        if (lineData != null) sets.addAll(lineData.getDataSets());
        return sets;
    }

    @Override
    public void notifyDataChanged() {
        if (barData != null) barData.notifyDataChanged();
        if (lineData != null) lineData.notifyDataChanged();
        super.notifyDataChanged();
    }
}
