/*
 * Plots one rate per year as a filled line chart inside a styled vertical LinearLayout. initView
 * inflates the layout and styles the chart once. setData turns each KeepValueBean into a TextEntry
 * at x = dataYear and y = premiumrate × 100, with the bean's text attached for the marker. After
 * each setData, the entry at x = 3 is highlighted so the marker shows without a touch.
 */
package com.ralvadex.invoice.chart;

import presenter.XAxisLabelFormatter;
import presenter.YAxisLabelFormatter;
import presenter.Highlight;
import presenter.DensityUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.chart.library.charts.LineChartCustom;
import com.ralvadex.chart.library.components.XAxis;
import com.ralvadex.chart.library.components.YAxis;
import com.ralvadex.chart.library.data.Entry;
import com.ralvadex.chart.library.data.LineData;
import com.ralvadex.chart.library.data.LineDataSet;
import com.ralvadex.invoice.bean.KeepValueBean;
import com.ralvadex.invoice.bean.TextEntry;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.ArrayList;
import java.util.List;

public class KeepValueChartView extends LinearLayout {
    private LineChartCustom chart;
    private Context context;
    /**
     * Holds the points from the last buildLineData call, which setData searches for the default
     * highlight. It stays null until the first non-empty setData.
     */
    private ArrayList<Entry> entries;

    public KeepValueChartView(Context context) {
        super(context);
        initView(context);
    }

    public KeepValueChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates with attachToRoot set to true, so the returned view is this layout and findViewById
     * finds the chart among its children. The chart must be found before setupChart styles it.
     */
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.invoice_chart_car_keep_value_view, this, true);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setPadding(0, 0, 0, DensityUtils2.dp2px(this.context, 10f));
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.invoice_chart_car_keep_value_view_bg);
        setOrientation(VERTICAL);

        chart = view.findViewById(R.id.carmodel_line_chart);
        setupChart();
    }

    private void setupChart() {
        chart.getDescription().setEnabled(false);

        chart.setDrawGridBackground(false);
        // enable touch gestures
        chart.setTouchEnabled(true);

        // disable scaling
        chart.setScaleEnabled(false);

        chart.getLegend().setEnabled(false);
        chart.setNoDataText("\u8fd8\u6ca1\u6709\u4efb\u4f55\u6570\u636e\u54e6");
        //设置xAxis
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x axis starts at 1, so an entry whose x is below 1 falls outside the visible range.
        xAxis.setAxisMinimum(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(0f);
        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(new XAxisLabelFormatter());
        xAxis.setAxisLineColor(0);
        xAxis.setTextColor(Color.parseColor("#a7a7a7"));
        xAxis.setTextSize(10f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        // The left axis is fixed to 0–100 with six labels, and buildLineData scales each rate by
        // 100 to fit this range.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisLineWidth(0f);
        leftAxis.setLabelCount(6);
        leftAxis.setValueFormatter(new YAxisLabelFormatter());
        leftAxis.setAxisLineColor(0);
        leftAxis.setGridColor(Color.parseColor("#f8f8f8"));
        leftAxis.setTextColor(Color.parseColor("#222222"));
        leftAxis.setTextSize(10f);
        leftAxis.setXOffset(10f);

        //set YAxis 2
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);
        // animate
        chart.animateX(800);
        // The marker reads the text stored on each TextEntry, so it shows the bean's rate string
        // rather than the plotted number.
        TextMarkerView mv = new TextMarkerView(context, R.layout.invoice_chart_custom_line_marker_view);
        // set the marker to the chart
        mv.setChartView(chart);
        chart.setMarker(mv);
        chart.invalidate();
    }

    /**
     * A null or empty list leaves the chart as it was. The x label count is forced to the list
     * size, giving one label per bean.
     */
    public void setData(List<KeepValueBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        chart.getXAxis().setLabelCount(list.size(), true);
        chart.setData(buildLineData(list));
        // highlight the entry at x == 3 by default
        Entry entry = null;
        // Keeps the last entry whose x equals exactly 3.0. For example, years 1 to 5 highlight the
        // third point, while a list with no year 3 highlights nothing.
        for (int i = 0; i < entries.size(); i++) {
            Entry candidate = entries.get(i);
            if (candidate.getX() == 3.0F) {
                entry = candidate;
            }
        }
        if (entry != null) {
            chart.highlightValue(new Highlight(entry.getX(), entry.getY(), 0));
        }
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Replaces entries with a fresh list on each call. y is premiumrate times 100, so 0.62 becomes
     * 62 on the 0–100 axis.
     */
    private LineData buildLineData(List<KeepValueBean> list) {
        LineData data = new LineData();
        entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            KeepValueBean bean = list.get(i);
            TextEntry entry = new TextEntry(bean.dataYear, bean.premiumrate * 100F, bean.premiumrateStr);
            entries.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "Line DataSet");
        lineDataSet.setDrawValues(false);
        lineDataSet.setColor(Color.parseColor("#ff4f53"));//red line

        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleColor(Color.parseColor("#ff4f53"));
        lineDataSet.setCircleRadius(6f);
        lineDataSet.setCircleHoleRadius(4f);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawFilled(true);
        // On SDK 18 and above the area under the line is filled with a drawable resource; below
        // that, a plain white fill color is used.
        if (DensityUtils.getSdkVersion() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.invoice_chart_fade_red);
            lineDataSet.setFillDrawable(drawable);
        } else {
            lineDataSet.setFillColor(Color.WHITE);
        }

        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        data.addDataSet(lineDataSet);
        return data;
    }
}
