/*
 * Configures a CombinedChart once and then, on each updateData call, turns a ResultData into two
 * series. The bar series, on the left axis, is built from price ranges. The smoothed line series
 * is plotted against the right axis. The data sets, data containers and entry lists are kept as
 * fields and refilled in place, so the chart keeps pointing at the same objects across updates.
 * Bars are built before lines because that step computes barWidth, which sizes the bars and pads
 * the x axis. Building the lines collects the status-1 indexes for the foreground range. The guide
 * price becomes an x-axis limit line and decides which series may highlight.
 */
package com.ralvadex.carmodel.widget.chart;

import presenter.LimitLine;

import android.content.Context;
import android.graphics.Color;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.Bar;
import com.ralvadex.carmodel.bean.Line;
import com.ralvadex.carmodel.bean.ResultData;
import com.ralvadex.chart.library.animation.Easing;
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

public class CombinedChartHelper {
    private BarData barData;
    private LineData lineData;
    private BarDataSet barDataSet;
    private LineDataSet lineDataSet;
    private CombinedChart chart;
    private Context context;
    private CarPriceMarkerView marker;
    /**
     * The average span of the parsed price ranges, set by buildBarEntries. It is 0 until bars are
     * first built.
     */
    private float barWidth;
    private CombinedData combinedData;
    /**
     * These lists are reused: each build clears and refills them, and the data sets are handed
     * these same lists.
     */
    private List<BarEntry> barEntries = new ArrayList<>();
    private List<Entry> lineEntries = new ArrayList<>();
    /**
     * Positions in the incoming lines list, counted before each entry is parsed.
     */
    private List<Integer> highlightIndexes = new ArrayList<>();
    private HighLightData highLightData;

    /**
     * A chart of any other type throws at once. The three setup calls configure the chart, marker
     * and axes before any data exists.
     */
    public CombinedChartHelper(Chart chart, Context context) {
        if(!(chart instanceof CombinedChart)){
            throw new RuntimeException("the chart isn't CombinedChart");
        }
        this.context = context;
        this.chart = (CombinedChart) chart;

        setupChart();
        setupLeftAxis();
        setupXAxis();
    }




    /**
     * A null ResultData is ignored and the chart keeps its current data.
     */
    public void updateData(ResultData data,String guidePrice) {
        if(data == null){
            return ;
        }


        // The marker exists only when a context was supplied to setupChart. The guide price is
        // inserted exactly as the caller passed it.
        if(marker != null) {
            marker.setTvContent(String.format("指导价\n%s万",guidePrice));
        }

        // The first call wraps a new set in BarData. Later calls empty the same BarData and re-add
        // the reused set, whose update path calls chart.getData(). That works because the set is
        // only created during an updateData that goes on to give the chart its data.
        if (barData == null) {
            barData = new BarData(buildBarDataSet(buildBarEntries(data.bars)));
        } else {
            barData.clearValues();
            barData.addDataSet(buildBarDataSet(buildBarEntries(data.bars)));
        }
        // Bars take 90% of the average range span to leave a gap between them. For example, a
        // barWidth of 2 gives bars 1.8 wide.
        barData.setBarWidth(barWidth*0.9f);

        if (lineData == null) {
            lineData = new LineData(buildLineDataSet(buildLineEntries(data.lines)));
        } else {
            lineData.clearValues();
            lineData.addDataSet(buildLineDataSet(buildLineEntries(data.lines)));
        }

        lineData.setCubicAnimate(true);

        // An unparsable price, or a null one, is caught and leaves price at 0. The limit line then
        // sits at x 0, and bar highlighting is chosen unless the bars' largest x is negative.
        float price = 0;
        try {
            price = Float.valueOf(guidePrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This must run after both data sets are built, because it toggles those fields and reads
        // barData's x maximum.
        highlightSeries(price);

        setupLimitLine(price);

        if(highLightData == null){
            highLightData = new HighLightData();
        }
        // Uses the first and the last index of the lines with status 1: indexes [2, 5, 8] give 2
        // and 8.
        if (!highlightIndexes.isEmpty()) {
            highLightData.setData(highlightIndexes.get(0),highlightIndexes.get(highlightIndexes.size() - 1));
        } else {
            highLightData.setData(-1, -1);
        }

        barData.setForeGroundData(highLightData);

        if (combinedData == null) {
            combinedData = new CombinedData();
        }
        // CombinedData is given the bar data and the line data as separate calls, one per chart
        // type.
        combinedData.setData(barData);
        combinedData.setData(lineData);
        chart.setData(combinedData);
        chart.notifyDataSetChanged();

        // The axis range is set after setData and notify, so getXMin and getXMax reflect the new
        // bar and line entries together.
        setupAxisRange();

        chart.animateXY(800, 800, Easing.EaseInOutCubic);
        chart.invalidate();
    }

    /**
     * The existing x-axis limit lines are cleared first, so repeated updates leave exactly one
     * guide-price line.
     */
    private void setupLimitLine(float price) {
        LimitLine limitLine = new LimitLine(price,0.0f,0);
        chart.getXAxis().getLimitLines().clear();
        chart.getXAxis().addLimitLine(limitLine);
    }

    private void setupAxisRange() {
        // The x axis is padded by 0.4 of barWidth on each side. For example, xMin 5 and barWidth 2
        // give an axis minimum of 4.2.
        chart.getXAxis().setAxisMinimum(combinedData.getXMin() - barWidth * 0.4f);
        chart.getXAxis().setAxisMaximum(combinedData.getXMax() + barWidth * 0.4f);
    }

    /**
     * A guide price beyond the rightmost bar centre lets only the line highlight; otherwise only
     * the bars can. For example, with a bar maximum x of 30, a price of 35 selects the line.
     */
    private void highlightSeries(float guidePrice) {
        if(guidePrice > barData.getXMax()){
            lineDataSet.setHighlightEnabled(true);
            barDataSet.setHighlightEnabled(false);
        }else{
            lineDataSet.setHighlightEnabled(false);
            barDataSet.setHighlightEnabled(true);
        }
    }

    /**
     * Null or empty input skips the clear, so the previous entries and highlight indexes are
     * returned unchanged. A line with status 1 is recorded even when its numbers fail to parse and
     * no entry is added for it.
     */
    private List<Entry> buildLineEntries(List<Line> lines) {
        if(lines != null && lines.size() > 0){
            lineEntries.clear();
            highlightIndexes.clear();
            for(int i= 0;i<lines.size();i++){
                if(lines.get(i).status == 1){
                    highlightIndexes.add(i);
                }
                try {
                    lineEntries.add(new Entry(Float.valueOf(lines.get(i).xAxis), Float.valueOf(lines.get(i).yAxis)));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return lineEntries;
    }

    private List<BarEntry> buildBarEntries(List<Bar> bars) {
        if(!CollectionUtils.isEmpty(bars)) {
            barEntries.clear();
            barWidth = 0;
            for (Bar bar : bars) {
                String xAxis = bar.xAxis;
                // xAxis is expected as "start-end". For example, "10-15" gives start 10, end 15
                // and span 5, with the entry centred at x 12.5. A value without a dash throws
                // ArrayIndexOutOfBoundsException, which is caught, and that bar is skipped.
                String[] strs = xAxis.split("-");
                try {
                    float start = Float.valueOf(strs[0]);
                    float end = Float.valueOf(strs[1]);
                    float x = end - start;
                    // The spans are summed and then divided by the bar count, so barWidth is the
                    // average span; five bars of span 2 give 2.
                    barWidth+=x;
                    barEntries.add(new BarEntry(start + x/2, Float.valueOf(bar.yAxis)));
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            // This guard skips the division when no entry was added, which avoids dividing by
            // zero.
            if (!barEntries.isEmpty()) {
                barWidth = barWidth/barEntries.size();
            }
        }
        return barEntries;
    }

    //-----------------------------lineDataSet-------------//
    private LineDataSet buildLineDataSet(List<Entry> lines) {
        // The first call creates and styles the set. Later calls only swap in the values and
        // notify the chart, so the styling is applied once.
        if (lineDataSet == null) {
            lineDataSet = new LineDataSet(lines, "lineData set");
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setDrawFilled(false);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setHighLightColor(Color.TRANSPARENT);
            lineDataSet.setColor(Color.parseColor("#FF4B3B"));
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setDrawValues(false);
            lineDataSet.setHighlightEnabled(false);
            lineDataSet.setLineWidth(1.0f);

            // The line is plotted against the right axis, which setupLeftAxis disables.
            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }else {
            lineDataSet.setValues(lines);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        }
        return lineDataSet;
    }

    //-----------------------------barDataSet-------------//
    private BarDataSet buildBarDataSet(List<BarEntry> bars) {
        if (barDataSet == null) {
            barDataSet = new BarDataSet(bars, "barData set");
            int[] color = new int[]{Color.parseColor("#603377FF")};
            barDataSet.setColors(color);
            barDataSet.setDrawValues(false);
            // Highlight alpha 0 leaves a highlighted bar looking unchanged even though bar
            // highlighting can be enabled.
            barDataSet.setHighLightAlpha(0);
            barDataSet.setHighlightEnabled(true);
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        }else {
            barDataSet.setValues(bars);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        }
        return barDataSet;
    }

    //----------------------------chart----------------//
    private void setupChart() {
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        // With touch off, user gestures neither highlight nor move the chart.
        chart.setTouchEnabled(false);
        chart.setDrawBarShadow(false);

        chart.setHighlightFullBarEnabled(false);
        chart.getLegend().setEnabled(false);

        chart.setNoDataText("还没有任何数据哦");
        chart.setDrawMarkers(true);
        // Without a context no marker is made, which is why updateData checks marker for null.
        if (context != null) {
            marker = new CarPriceMarkerView(context, R.layout.invoice_chart_custom_marker_view);
            chart.setMarker(marker);
            marker.setChartView(chart);
        }

        // bars are drawn first, the line on top of them
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
        });
    }

    private void setupLeftAxis() {
        YAxis leftAxis = chart.getAxisLeft();
        // The left axis counts bars from zero and draws the unit string next to its labels.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineWidth(1.0f);

        leftAxis.setGridColor(Color.parseColor("#DAD9E2"));
        leftAxis.setTextColor(Color.parseColor("#646464"));
        leftAxis.setTextSize(11f);

        leftAxis.setAxisLineColor(Color.parseColor("#3377FF"));
        leftAxis.setDrawUnit(true);
        leftAxis.setUnit("条");

        YAxis rightAxis = chart.getAxisRight();
        // The right axis, used only by the line series, starts at zero and is hidden.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);
    }

    private void setupXAxis() {
        XAxis xl = chart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);
        xl.setAxisLineWidth(1.0f);
        // X-axis labels are hidden; price values reach the user only through the marker.
        xl.setDrawLabels(false);
        xl.setAxisLineColor(Color.parseColor("#3377FF"));
    }
}
