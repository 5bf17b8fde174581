package com.ralvadex.chart.library.components;

/**
 * The key under the chart: a small form in each data set's colour, followed by its label. EMPTY
 * and NONE draw no form.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE,
        EMPTY,
        SQUARE,
        CIRCLE,
        LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
