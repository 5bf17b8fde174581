package presenter;

/**
 * Labels of the keep-value chart's x axis, which counts the years of ownership: 3 reads "3年".
 */
public class XAxisLabelFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return (int) value + "年";
    }
}
