/*
 * Drives a combined bar-and-line chart of a price distribution. The constructor styles the chart
 * once. Each update call rebuilds bar entries from ranged x labels and line entries from x/y
 * string pairs, reuses the same data-set and data objects from earlier calls, and highlights a
 * price. Bar x values are interval midpoints, and the average interval width (barUnit) sets both
 * the bar width and the x-axis padding, so bar entries must be built before either is applied. A
 * foreground band between the first and last status-1 line positions is attached to the bar data,
 * and the marker shows the passed price text.
 */
package com.ralvadex.invoice.chart;

import presenter.Highlight;

import android.content.Context;
import android.graphics.Color;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.chart.library.animation.Easing;
import com.ralvadex.chart.library.bean.Bar;
import com.ralvadex.chart.library.bean.Line;
import com.ralvadex.chart.library.bean.ResultData;
import com.ralvadex.chart.library.charts.Chart;
import com.ralvadex.chart.library.charts.CombinedChart;
import com.ralvadex.chart.library.components.XAxis;
import com.ralvadex.chart.library.components.YAxis;
import com.ralvadex.chart.library.data.BarData;
import com.ralvadex.chart.library.data.BarDataSet;
import com.ralvadex.chart.library.data.BarEntry;
import com.ralvadex.chart.library.data.CombinedData;
import com.ralvadex.chart.library.data.Entry;
import com.ralvadex.chart.library.data.HighLightData;
import com.ralvadex.chart.library.data.LineData;
import com.ralvadex.chart.library.data.LineDataSet;
import com.ralvadex.libcommon.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidePriceChartHelper {
    private Context context;
    private CombinedChart chart;
    private PriceMarkerView marker;
    /**
     * Average width of the parsed bar intervals, recomputed by buildBarEntries. It is zero before
     * any bars are parsed and keeps its previous value when an update brings no bars.
     */
    private float barUnit;

    private BarDataSet barDataSet;
    private LineDataSet lineDataSet;
    private HighLightData highLightData;
    private BarData barData;
    private LineData lineData;
    private CombinedData combinedData;

    /**
     * These lists are reused across updates and cleared only when new non-empty input arrives, so
     * an update with null or empty bars or lines redraws the previous entries and highlight
     * positions.
     */
    private List<BarEntry> barEntries = new ArrayList<>();
    private List<Entry> lineEntries = new ArrayList<>();
    private List<Integer> highlightIndexes = new ArrayList<>();

    /**
     * Throws a RuntimeException for any chart that is not a CombinedChart. The context is stored
     * before initChart runs, because the marker is only created when the context is non-null.
     */
    public GuidePriceChartHelper(Chart chart, Context context) {
        if (!(chart instanceof CombinedChart))
            throw new RuntimeException("the chart isn't CombinedChart");
        this.context = context;
        this.chart = (CombinedChart) chart;
        initChart();
        initLeftAxis();
        initXAxis();
    }

    /**
     * A null resultData returns without any change. priceStr is used twice: it is shown in the
     * marker text and parsed as the x value to highlight. If it does not parse as a float, the
     * highlight falls back to x = 0.
     */
    public void update(ResultData resultData, String priceStr) {
        if (resultData == null) return;
        if (marker != null) {
            marker.setTvContent(String.format("\u6307\u5bfc\u4ef7\n%s\u4e07", priceStr));
        }

        // The first call wraps a new data set. Later calls clear the existing BarData and re-add
        // the same BarDataSet after bindBarDataSet has replaced its values.
        if (barData == null) {
            barData = new BarData(bindBarDataSet(buildBarEntries(resultData.bars)));
        } else {
            barData.clearValues();
            barData.addDataSet(bindBarDataSet(buildBarEntries(resultData.bars)));
        }
        // Bars take 90% of the average interval. For example, intervals 10-20 and 20-40 average
        // 15, which gives a width of 13.5, so adjacent bars leave a gap.
        barData.setBarWidth(barUnit * 0.9f);


        if (lineData == null) {
            lineData = new LineData(bindLineDataSet(buildLineEntries(resultData.lines)));
        } else {
            lineData.clearValues();
            lineData.addDataSet(bindLineDataSet(buildLineEntries(resultData.lines)));
        }
        lineData.setCubicAnimate(true);

        float priceFlag = 0;

        try {
            priceFlag = Float.valueOf(priceStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run after both data sets exist, because it reads barData's largest x. It chooses
        // which data set accepts the highlight before applyHighlight asks the chart to highlight.
        updateHighlightVisibility(priceFlag);
        applyHighlight(priceFlag);

        if (highLightData == null) {
            highLightData = new HighLightData();
        }
        // Uses the first and the last indexes of lines with status 1.
        if (!highlightIndexes.isEmpty()) {
            // For example, statuses 0,1,1,0,1 give positions 1,2,4 and the band (1, 4). These are
            // positions in the lines list, not x values.
            highLightData.setData(highlightIndexes.get(0), highlightIndexes.get(highlightIndexes.size() - 1));
        } else {
            highLightData.setData(-1, -1);
        }
        barData.setForeGroundData(highLightData);

        //mixed Chart
        if (combinedData == null) {
            combinedData = new CombinedData();
        }
        combinedData.setData(barData);
        combinedData.setData(lineData);

        // adjustXAxisRange runs only after the chart holds the new combined data, because it reads
        // that data's x extent.
        chart.setData(combinedData);
        chart.notifyDataSetChanged();
        adjustXAxisRange();

        chart.animateXY(800, 800, Easing.EaseInOutCubic);
        chart.invalidate();
    }

    /**
     * Builds a highlight at x = priceFlag, with the other two arguments fixed at 0f and 0. Touch
     * is disabled, so this is the chart's only highlight source.
     */
    private void applyHighlight(float priceFlag) {
        Highlight highlight = new Highlight(priceFlag, 0f, 0);
        chart.highlightValue(highlight);
    }

    /**
     * Pads each side by 40% of the average bar width. For example, with xMin 15, xMax 75 and
     * barUnit 20, the axis runs from 7 to 83.
     */
    private void adjustXAxisRange() {
        chart.getXAxis().setAxisMinimum(combinedData.getXMin() - barUnit * 0.4f);
        chart.getXAxis().setAxisMaximum(combinedData.getXMax() + barUnit * 0.4f);
    }

    private void updateHighlightVisibility(float priceFlag) {
        // A price beyond the largest bar midpoint moves the highlight to the line data set;
        // otherwise the bars take it. For example, with bar midpoints up to 45, a price of 50
        // enables only the line highlight.
        if (priceFlag > barData.getXMax()) {
            lineDataSet.setHighlightEnabled(true);
            barDataSet.setHighlightEnabled(false);
        } else {
            lineDataSet.setHighlightEnabled(false);
            barDataSet.setHighlightEnabled(true);
        }
    }

    /**
     * Each line's status is recorded before its values are parsed. A pair that fails to parse is
     * skipped, but its position still counts, so highlight positions refer to all lines, not only
     * the parsed ones.
     */
    private List<Entry> buildLineEntries(List<Line> lines) {
        if (lines != null && lines.size() > 0) {
            lineEntries.clear();
            highlightIndexes.clear();
            for (int i = 0; i < lines.size(); i++) {
                if (lines.get(i).status == 1) {
                    highlightIndexes.add(i);
                }
                try {
                    lineEntries.add(new Entry(Float.valueOf(lines.get(i).xAxis),
                            Float.valueOf(lines.get(i).yAxis)));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return lineEntries;
    }

    /**
     * Each bar's xAxis is a "start-end" range. A label without a dash, or with non-numeric parts,
     * is skipped and adds nothing to the width sum or the bar count.
     */
    private List<BarEntry> buildBarEntries(List<Bar> bars) {
        if (!CollectionUtils.isEmpty(bars)) {
            barEntries.clear();
            barUnit = 0;
            for (Bar bar : bars) {
                String[] x = bar.xAxis.split("-");
                try {
                    float start = Float.valueOf(x[0]);
                    // The entry sits at the interval midpoint. For example, "10-20" gives x = 15
                    // and adds 10 to the width sum.
                    float xVal = start + (Float.valueOf(x[1]) - start) / 2;
                    barUnit += Float.valueOf(x[1]) - start;
                    barEntries.add(new BarEntry(xVal, Float.valueOf(bar.yAxis)));
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            // Divides by the parsed bar count, so barUnit is the average bar width.
            if (!barEntries.isEmpty()) {
                barUnit /= barEntries.size();
            }
        }
        return barEntries;
    }

    /**
     * Creates and styles the line data set on first use, including the RIGHT axis dependency.
     * Later calls only swap its values. The highlight color is transparent and the horizontal
     * indicator is off, so a highlighted line point draws no visible indicator.
     */
    private LineDataSet bindLineDataSet(List<Entry> entries) {
        if (lineDataSet == null) {
            lineDataSet = new LineDataSet(entries, "lineData set");
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setDrawFilled(false);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setHighLightColor(Color.TRANSPARENT);
            lineDataSet.setColor(Color.parseColor("#FF4B3B"));
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setDrawValues(false);
            lineDataSet.setHighlightEnabled(false);
            lineDataSet.setLineWidth(1f);
            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        } else {
            // This branch only runs on later calls, and by then the first update has already set
            // the combined data on the chart, so chart.getData() is populated.
            lineDataSet.setValues(entries);
            ((CombinedData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        }
        return lineDataSet;
    }

    /**
     * Follows the same create-once, then replace-values pattern as bindLineDataSet. Bars plot
     * against the LEFT axis, which carries the unit label. A highlight alpha of 0 draws the bar
     * highlight fully transparent.
     */
    private BarDataSet bindBarDataSet(List<BarEntry> entries) {
        if (barDataSet == null) {
            barDataSet = new BarDataSet(entries, "barData set");
            barDataSet.setColors(new int[]{Color.parseColor("#603377FF")});
            barDataSet.setDrawValues(false);
            barDataSet.setHighLightAlpha(0);
            barDataSet.setHighlightEnabled(true);
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        } else {
            barDataSet.setValues(entries);
            ((CombinedData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        }
        return barDataSet;
    }

    /**
     * The draw order puts the line on top of the bars. Without a context no marker exists, and
     * update then skips setting its text.
     */
    private void initChart() {
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText("\u8fd8\u6ca1\u6709\u4efb\u4f55\u6570\u636e\u54e6");
        chart.setDrawMarkers(true);
        if (context != null) {
            marker = new PriceMarkerView(context, R.layout.invoice_chart_custom_marker_view);
            chart.setMarker(marker);
            marker.setChartView(chart);
        }
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE,
        });
    }

    /**
     * Both axes start at 0. The right axis, which the line data set plots against, is disabled,
     * but its minimum is still set to 0.
     */
    private void initLeftAxis() {
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridColor(Color.parseColor("#DAD9E2"));
        leftAxis.setTextColor(Color.parseColor("#646464"));
        leftAxis.setTextSize(11f);
        leftAxis.setAxisLineColor(Color.parseColor("#3377FF"));
        leftAxis.setDrawUnit(true);
        leftAxis.setUnit("\u6761");

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);
    }

    /**
     * Draws only the bottom axis line, with no labels and no grid lines.
     */
    private void initXAxis() {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawLabels(false);
        xAxis.setAxisLineColor(Color.parseColor("#3377FF"));
    }

}
