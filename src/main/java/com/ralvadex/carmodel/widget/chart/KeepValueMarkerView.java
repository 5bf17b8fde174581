/*
 * A popup marker for the keep-value line chart that sits centred just above the highlighted point.
 * refreshContent picks the text by entry type. A candle entry shows its high with no decimals. A
 * TextEntry shows its own text, or a placeholder when that text is empty. Any other entry shows
 * its y value with a percent sign. The base class then refreshes the view.
 */
package com.ralvadex.carmodel.widget.chart;

import presenter.Highlight;
import presenter.OffsetPoint;
import presenter.DensityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.chart.entrys.TextEntry;
import com.ralvadex.chart.library.components.MarkerView;
import com.ralvadex.chart.library.data.CandleEntry;
import com.ralvadex.chart.library.data.Entry;
import com.ralvadex.libcommon.tools.StringUtils;

@SuppressLint("ViewConstructor")
public class KeepValueMarkerView extends MarkerView {

    private final TextView text;

    public KeepValueMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        text = (TextView) findViewById(R.id.text);
    }


    public void setTvContent(String content){
         text.setText(content);
    }


    // updates the marker text for the given entry
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;
            text.setText(DensityUtils.formatNumber(ce.getHigh(),0,true));

        } else if (e instanceof TextEntry){
            TextEntry te = (TextEntry) e;
            String content = te.getText();
            // An empty text on the entry falls back to a fixed placeholder instead of showing a
            // blank marker.
            if(StringUtils.isEmpty(content)){
                text.setText("暂无数据");
            }else {
                text.setText(te.getText());
            }
        } else{

            // The float is concatenated directly, so a y of 65 shows as "65.0%".
            text.setText(e.getY()+"%");
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public OffsetPoint getOffset() {
        // This centres the marker horizontally and lifts it by its own height so it sits above the
        // point.
        return new OffsetPoint(-(getWidth() / 2), -getHeight());
    }
}
