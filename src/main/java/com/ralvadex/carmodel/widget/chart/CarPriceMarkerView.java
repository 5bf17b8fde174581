/*
 * A popup marker for the price chart that shows one number with the 万 suffix and sits centred just
 * above the highlighted point. refreshContent picks the candle high, or otherwise the entry's x
 * value, and formats it with zero decimals before the base class lays the view out. setTvContent
 * lets CombinedChartHelper put its own text into the same view.
 */
package com.ralvadex.carmodel.widget.chart;

import presenter.Highlight;
import presenter.OffsetPoint;
import presenter.DensityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.chart.library.components.MarkerView;
import com.ralvadex.chart.library.data.CandleEntry;
import com.ralvadex.chart.library.data.Entry;

/**
 * Only a (Context, int) constructor exists, so the view can be built in code but not inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
public class CarPriceMarkerView extends MarkerView {

    private TextView text;

    public CarPriceMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        text = (TextView) findViewById(R.id.text1);
    }

    public void setTvContent(String content){
        text.setText(content);
    }

    // updates the marker text for the given entry
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // A null entry returns before super.refreshContent, so the marker keeps its previous text
        // and layout.
        if(e == null){
            return;
        }
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            text.setText(DensityUtils.formatNumber(ce.getHigh(),0,true) + "万");
        } else{
            // The x value is shown, not y, because the combined chart places prices on the x axis:
            // bar centres and the guide-price limit line are both x positions.
            text.setText(DensityUtils.formatNumber(e.getX(),0,true) + "万");
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public OffsetPoint getOffset() {
        // This centres the marker horizontally and puts its bottom edge on the point. For example,
        // a 120 by 60 marker gets an offset of (-60, -60).
        return new OffsetPoint(-(getWidth() / 2), -getHeight());
    }




    @Override
    public void draw(Canvas c, float posX, float posY) {
        super.draw(c, posX, posY);
    }
}
