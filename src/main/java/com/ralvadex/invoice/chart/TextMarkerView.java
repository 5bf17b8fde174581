/*
 * Marker for KeepValueChartView's line chart, using the layout's text view. refreshContent picks
 * the text by entry type: a candle's high rounded to no decimals, a TextEntry's own message, or
 * otherwise the y value followed by a percent sign. getOffset centers the marker above the point.
 */
package com.ralvadex.invoice.chart;

import presenter.Highlight;
import presenter.OffsetPoint;
import presenter.DensityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.chart.library.components.MarkerView;
import com.ralvadex.chart.library.data.CandleEntry;
import com.ralvadex.chart.library.data.Entry;
import com.ralvadex.invoice.bean.TextEntry;
import com.ralvadex.libcommon.tools.StringUtils;

@SuppressLint("ViewConstructor")
public class TextMarkerView extends MarkerView {
    private final TextView contentView;

    public TextMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = findViewById(R.id.text);
    }

    public void setTvContent(String content) {
        contentView.setText(content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // CandleEntry and TextEntry are checked first; any other entry falls through to the plain
        // y-value branch.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            contentView.setText(DensityUtils.formatNumber(ce.getHigh(), 0, true));
        } else if (e instanceof TextEntry) {
            TextEntry ce = (TextEntry) e;
            // An empty message shows a fixed placeholder string, so a bean without a rate string
            // still gets a label.
            if (StringUtils.isEmpty(ce.getmMessage())) {
                contentView.setText("\u6682\u65e0\u6570\u636e");
            } else {
                contentView.setText(ce.getmMessage());
            }
        } else {
            // Float concatenation keeps at least one decimal, so y = 62 shows "62.0%".
            contentView.setText(e.getY() + "%");
        }
        super.refreshContent(e, highlight);
    }


    @Override
    public OffsetPoint getOffset() {
        return new OffsetPoint(-(getWidth() / 2), -getHeight());
    }
}
