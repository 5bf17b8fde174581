package presenter;

/**
 * Labels of the keep-value chart's y axis, which holds rates from 0 to 100: 60 reads "60%".
 */
public class YAxisLabelFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return (int) value + "%";
    }
}
