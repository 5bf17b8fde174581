package com.ralvadex.chart.library.components;

import android.content.Context;
import android.view.View;

/**
 * A marker whose layout callers reach directly through getInflated, e.g. to set its texts
 * before the chart draws it.
 */
public class InflatedMarker extends MarkerView {

    public InflatedMarker(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    /** The root view of the marker's layout. */
    public View getInflated() {
        return getChildAt(0);
    }
}
