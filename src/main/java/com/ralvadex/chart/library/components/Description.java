package com.ralvadex.chart.library.components;

/**
 * The text written in the chart's bottom right corner.
 */
public class Description extends ComponentBase {

    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
