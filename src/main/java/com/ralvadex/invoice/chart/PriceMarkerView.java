/*
 * Marker for GuidePriceChartHelper's chart. It shows text in the layout's text1 view and sits
 * centered above the highlighted point. refreshContent writes the entry's x value, or a candle's
 * high, rounded to no decimals with a fixed suffix. setTvContent lets the caller set free text,
 * and whichever of the two ran last is shown.
 */
package com.ralvadex.invoice.chart;

import presenter.Highlight;
import presenter.OffsetPoint;
import presenter.DensityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.chart.library.components.MarkerView;
import com.ralvadex.chart.library.data.CandleEntry;
import com.ralvadex.chart.library.data.Entry;

@SuppressLint("ViewConstructor")
public class PriceMarkerView extends MarkerView {
    private TextView contentView;

    public PriceMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = findViewById(R.id.text1);
    }

    public void setTvContent(String content) {
        contentView.setText(content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // A null entry returns before super.refreshContent, so the previous text stays.
        if (e == null) return;
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            contentView.setText(DensityUtils.formatNumber(ce.getHigh(), 0, true) + "\u4e07");
        } else {
            contentView.setText(DensityUtils.formatNumber(e.getX(), 0, true) + "\u4e07");
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public OffsetPoint getOffset() {
        return new OffsetPoint(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        super.draw(canvas, posX, posY);
    }
}
