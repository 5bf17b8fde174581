package com.ralvadex.chart.library.data;

import java.util.List;

/**
 * A series drawn as bars. A highlighted bar is painted over in the highlight colour at
 * highLightAlpha (0 leaves it as it is).
 */
public class BarDataSet extends DataSet<BarEntry> {

    private int highLightAlpha = 120;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public int getHighLightAlpha() {
        return highLightAlpha;
    }

    public void setHighLightAlpha(int highLightAlpha) {
        this.highLightAlpha = highLightAlpha;
    }
}
