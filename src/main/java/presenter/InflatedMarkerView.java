/*
 * Chart marker built from an inflated layout that looks up child views by id, sets text on them,
 * and places itself centred above the touched point, sunk 12dp below it.
 */
package presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class InflatedMarkerView extends com.ralvadex.chart.library.components.InflatedMarker {
    public InflatedMarkerView(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setTextAt(int viewId, final CharSequence text) {
        ((TextView) findViewAt(viewId)).setText(text);
    }

    public <T extends View> T findViewAt(int viewId) {
        return getInflated().findViewById(viewId);
    }

    @Override
    public OffsetPoint getOffset() {
        // With width 200 the x offset is -100, which centres the marker; the y offset lifts it by
        // its height less 12dp converted to pixels, so its bottom edge sits that far below the
        // point.
        return new OffsetPoint(-(getWidth() >> 1), -getHeight() + DensityUtils.convertDpToPixel(12.0f));
    }
}
