package com.ralvadex.chart.library.components;

import android.graphics.Color;

import presenter.LimitLine;
import presenter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * An axis: its range (from the data, unless a minimum or maximum is set), the values that get a
 * label and a grid line, and how its line, grid and labels look. Widths are in dp.
 */
public class AxisBase extends ComponentBase {

    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("###,###,##0.#");

    private int gridColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity;
    private ValueFormatter valueFormatter;
    private float customMinimum = Float.NaN;
    private float customMaximum = Float.NaN;

    private float axisMinimum;
    private float axisMaximum = 1f;
    private float[] entries = new float[0];
    private final List<LimitLine> limitLines = new ArrayList<>();

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridLineWidth(float gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float axisLineWidth) {
        this.axisLineWidth = axisLineWidth;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /**
     * With force, exactly count labels are spread evenly from the minimum to the maximum;
     * otherwise about count labels fall on round values.
     */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, Math.min(25, count));
        this.forceLabels = force;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public void setAxisMinimum(float min) {
        customMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public float getAxisRange() {
        return axisMaximum - axisMinimum;
    }

    public float[] getEntries() {
        return entries;
    }

    /** The label of an axis value, through the value formatter when there is one. */
    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : DEFAULT_FORMAT.format(value);
    }

    /** The padding added below and above the data when no minimum or maximum is set. */
    protected float spaceBelow(float range) {
        return 0f;
    }

    protected float spaceAbove(float range) {
        return 0f;
    }

    /**
     * Sets the range from the data's smallest and largest values (unless set by hand) and works
     * out the labelled values.
     */
    public void calculate(float dataMin, float dataMax) {
        if (dataMin > dataMax) {
            dataMin = 0f;
            dataMax = 1f;
        }
        float range = Math.abs(dataMax - dataMin);
        float min = Float.isNaN(customMinimum) ? dataMin - spaceBelow(range) : customMinimum;
        float max = Float.isNaN(customMaximum) ? dataMax + spaceAbove(range) : customMaximum;
        if (max <= min) {
            if (Float.isNaN(customMaximum)) max = min + 1f;
            else min = max - 1f;
        }
        axisMinimum = min;
        axisMaximum = max;
        computeEntries();
    }

    private void computeEntries() {
        float range = axisMaximum - axisMinimum;
        if (forceLabels) {
            entries = new float[labelCount];
            float step = range / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) {
                entries[i] = axisMinimum + step * i;
            }
            return;
        }
        double rawStep = range / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(rawStep)));
        double step = Math.ceil(rawStep / magnitude) * magnitude;
        if (step > 5 * magnitude) step = 10 * magnitude;
        if (granularity > 0 && step < granularity) step = granularity;
        double first = Math.ceil(axisMinimum / step) * step;
        int count = 0;
        for (double v = first; v <= axisMaximum + step * 1e-4; v += step) {
            count++;
        }
        entries = new float[count];
        for (int i = 0; i < count; i++) {
            entries[i] = (float) (first + step * i);
        }
    }

    /** A line across the chart at the limit's value (an x value on the x axis), drawn with the grid. */
    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
