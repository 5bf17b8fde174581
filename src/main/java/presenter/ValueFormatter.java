package presenter;

import java.text.DecimalFormat;

/**
 * Turns a chart value (an axis label or a value drawn over a point) into text. The default text
 * has one decimal place.
 */
public abstract class ValueFormatter {

    private static final DecimalFormat DEFAULT = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return DEFAULT.format(value);
    }
}
