package com.ralvadex.chart.library.data;

import com.ralvadex.chart.library.components.YAxis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data sets of one chart, with the smallest and largest values over all of them.
 */
public class ChartData<T extends DataSet<? extends Entry>> {

    protected final List<T> dataSets = new ArrayList<>();

    private float xMin;
    private float xMax;
    private float leftMin;
    private float leftMax;
    private float rightMin;
    private float rightMax;

    @SafeVarargs
    public ChartData(T... sets) {
        dataSets.addAll(Arrays.asList(sets));
        notifyDataChanged();
    }

    public void addDataSet(T set) {
        if (set == null) return;
        dataSets.add(set);
        notifyDataChanged();
    }

    /** Removes every data set. */
    public void clearValues() {
        dataSets.clear();
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return getDataSets().size();
    }

    public T getDataSetByIndex(int index) {
        List<T> sets = getDataSets();
        return index < 0 || index >= sets.size() ? null : sets.get(index);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Whether any data set holds an entry. */
    public boolean hasEntries() {
        for (T set : getDataSets()) {
            if (set.getEntryCount() > 0) return true;
        }
        return false;
    }

    /** Works out the ranges again; call it after changing a data set's entries. */
    public void notifyDataChanged() {
        xMin = leftMin = rightMin = Float.MAX_VALUE;
        xMax = leftMax = rightMax = -Float.MAX_VALUE;
        for (T set : getDataSets()) {
            set.notifyDataSetChanged();
            if (set.getEntryCount() == 0) continue;
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            if (set.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                leftMin = Math.min(leftMin, set.getYMin());
                leftMax = Math.max(leftMax, set.getYMax());
            } else {
                rightMin = Math.min(rightMin, set.getYMin());
                rightMax = Math.max(rightMax, set.getYMax());
            }
        }
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    /** The smallest y of the sets drawn against that axis (Float.MAX_VALUE when there are none). */
    public float getYMin(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? leftMin : rightMin;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? leftMax : rightMax;
    }

    public void setDrawValues(boolean drawValues) {
        for (T set : getDataSets()) {
            set.setDrawValues(drawValues);
        }
    }
}
