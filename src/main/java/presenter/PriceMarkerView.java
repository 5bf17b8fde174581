/*
 * Chart marker that shows a discount percentage centred directly above the highlighted point.
 */
package presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.chart.library.data.Entry;

public class PriceMarkerView extends com.ralvadex.chart.library.components.MarkerView {
    private TextView contentView;

    public PriceMarkerView(Context context) {
        super(context, R.layout.invoice_view_custom_mark1);
        contentView = (TextView) findViewById(R.id.chart_text);
    }

    public void setTvContent(String content) {
        contentView.setText(content);
        // Measuring with UNSPECIFIED specs and laying out at once gives the view its size for the
        // new text, which getOffset then reads.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());

    }

    @Override
    public OffsetPoint getOffset() {
        // For a marker 120 wide and 40 high the offset is (-60, -40), which puts its bottom centre
        // on the point.
        return new OffsetPoint(-(getWidth() >> 1), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The %% gives a literal percent sign, so a y value of 5.0 shows as "优惠5.0%".
        contentView.setText(String.format("优惠%s%%", e.getY()));
        super.refreshContent(e, highlight);
    }
}
