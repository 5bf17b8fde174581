package com.ralvadex.invoice.bean;

import presenter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Axis labels of the price-trend chart: the value followed by the unit ("3月", "5%"). The axis'
 * base point, where the two axes meet, gets no label.
 */
public class LineAxisFormatter extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("0.#");
    private final String unit;
    private float basePoint = Float.NaN;

    public LineAxisFormatter(String unit) {
        this.unit = unit;
    }

    public void setBasePointX(float x) {
        this.basePoint = x;
    }

    public void setBasePointY(float y) {
        this.basePoint = y;
    }

    @Override
    public String getFormattedValue(float value) {
        if (value == basePoint) {
            return "";
        }
        return format.format(value) + unit;
    }
}
