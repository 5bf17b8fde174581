/*
 * Formats values as grouped whole numbers, but returns a fixed label for any value above the
 * threshold.
 */
package com.ralvadex.invoice.chart;

import presenter.ValueFormatter;

import java.text.DecimalFormat;

public class ThresholdFormatter extends ValueFormatter {
    private final DecimalFormat formatter;
    private final float threshold;
    private String thresholdLabel;

    public ThresholdFormatter(float threshold, String thresholdLabel) {
        formatter = new DecimalFormat("###,###,###,##0");
        this.threshold = threshold;
        this.thresholdLabel = thresholdLabel;
    }


    @Override
    public String getFormattedValue(float value) {
        // A value equal to the threshold is still formatted as a number. For example, with
        // threshold 100, 100 prints as "100" and 100.5 prints as the label. DecimalFormat rounds
        // half-even, so 1234.6 under a larger threshold prints as "1,235" in an English locale.
        if (value > threshold) return thresholdLabel;
        else return formatter.format(value);
    }
}
