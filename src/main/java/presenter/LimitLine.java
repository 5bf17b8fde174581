package presenter;

/**
 * The highlight that marks a limit on a price chart, the guide price: the chart highlights the
 * entry nearest to it in the data set with that index.
 */
public class LimitLine extends Highlight {

    public LimitLine(float x, float y, int dataSetIndex) {
        super(x, y, dataSetIndex);
    }
}
