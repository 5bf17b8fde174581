/*
 * A card view that holds a custom line chart plotting one rate per year, scaled to a fixed 0 to
 * 100 left axis. The constructors go through initView, which styles the chart and attaches the
 * marker once. setData then builds a new LineData from the list on every call, with one TextEntry
 * per bean carrying its display text. It also highlights the point whose x is 3, so that point's
 * marker shows without a touch. buildLineData stores its entries in a field that setData reads
 * right after the call.
 */
package com.ralvadex.carmodel.widget.chart;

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

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.KeepValueBean;
import com.ralvadex.carmodel.widget.chart.entrys.TextEntry;
import com.ralvadex.chart.library.charts.LineChartCustom;
import com.ralvadex.chart.library.components.XAxis;
import com.ralvadex.chart.library.components.YAxis;
import com.ralvadex.chart.library.data.Entry;
import com.ralvadex.chart.library.data.LineData;
import com.ralvadex.chart.library.data.LineDataSet;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.ArrayList;
import java.util.List;

public class KeepValueChartView extends LinearLayout {

    private LineChartCustom chart;
    private Context context;
    /**
     * This is the last list built by buildLineData, read by setData to find the point to
     * highlight. It is null until the first non-empty setData.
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

    private void initView(Context context) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.invoice_chart_car_keep_value_view,this,true);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        // The bottom padding of 10 dp is converted to pixels for the current screen density.
        setPadding(0,0,0, DensityUtils2.dp2px(context,10f));
        setLayoutParams(lp);
        setBackgroundResource(R.drawable.invoice_chart_car_keep_value_view_bg);
        setOrientation(VERTICAL);
        chart = (LineChartCustom) root.findViewById(R.id.carmodel_line_chart);
        setupChart();
    }

    private void setupChart() {
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);
        // Touch stays on so points can be selected, but pinch and scale zoom are off.
        chart.setScaleEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText("还没有任何数据哦");

        XAxis xl = chart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x axis is fixed to start at 1, so points with dataYear below 1 fall off the left
        // edge.
        xl.setAxisMinimum(1f);
        xl.setDrawGridLines(false);
        xl.setAxisLineWidth(0f);
        xl.setDrawLabels(true);
        xl.setValueFormatter(new XAxisLabelFormatter());
        xl.setAxisLineColor(0);
        xl.setTextColor(Color.parseColor("#a7a7a7"));
        xl.setTextSize(10f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        // The y range is fixed at 0 to 100 to match the rates, which buildLineData multiplies by
        // 100.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisLineWidth(0f);
        leftAxis.setLabelCount(6);
        leftAxis.setValueFormatter(new YAxisLabelFormatter());
        leftAxis.setAxisLineColor(0);
        leftAxis.setGridColor(Color.parseColor("#f8f8f8"));
        leftAxis.setTextColor(Color.parseColor("#222222"));
        leftAxis.setTextSize(10f);
        leftAxis.setXOffset(10f);


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);

        chart.animateX(800);

        KeepValueMarkerView markerView = new KeepValueMarkerView(context,R.layout.invoice_chart_custom_line_marker_view);
        markerView.setChartView(chart);
        chart.setMarker(markerView);

        chart.invalidate();

    }

    public void setData(List<KeepValueBean> data) {
        if (CollectionUtils.isEmpty(data)) return;
        // Forcing the label count to the number of beans gives one evenly spaced x label per
        // point. For example, five beans give five labels.
        chart.getXAxis().setLabelCount(data.size(), true);
        LineData lineData = buildLineData(data);
        chart.setData(lineData);


        // Exact float comparison picks the entry whose x is 3. If several match, the last one
        // wins; if none match, nothing is highlighted.
        Entry highlightEntry = null;
        for(int i=0;i<entries.size();i++){
            Entry entry = entries.get(i);
            if(entry.getX() == 3){
                highlightEntry = entry;
            }
        }

        if(highlightEntry != null){
            // The last argument is 0, and buildLineData adds a single data set.
            chart.highlightValue(new Highlight(highlightEntry.getX(),highlightEntry.getY(), 0));
        }
        chart.notifyDataSetChanged();
        chart.invalidate();

    }

    private LineData buildLineData(List<KeepValueBean> data) {
        LineData lineData = new LineData();
        ArrayList<Entry> keepValueEntries = new ArrayList<>();
        for(int i=0;i<data.size();i++){
            KeepValueBean bean = data.get(i);
            // The rate is multiplied by 100 to fit the 0 to 100 axis, so 0.65 is plotted at 65.
            // premiumrateStr travels with the entry as the marker's text.
            TextEntry entry = new TextEntry(bean.dataYear,bean.premiumrate*100f,bean.premiumrateStr);
            keepValueEntries.add(entry);
        }
        entries = keepValueEntries;
        LineDataSet lineDataSet = new LineDataSet(keepValueEntries,"Line DataSet");
        lineDataSet.setDrawValues(false);
        lineDataSet.setColor(Color.parseColor("#ff4f53"));
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleColor(Color.parseColor("#ff4f53"));
        lineDataSet.setCircleRadius(6f);
        lineDataSet.setCircleHoleRadius(4f);

        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        lineDataSet.setDrawFilled(true);

        // API level 18 or higher gets the faded drawable fill; lower levels get a plain white
        // fill.
        if (DensityUtils.getSdkInt() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.invoice_chart_fade_red);
            lineDataSet.setFillDrawable(drawable);
        } else {
            lineDataSet.setFillColor(Color.WHITE);
        }

        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        // Both highlight lines are off, so a highlighted point shows only through its marker.
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawVerticalHighlightIndicator(false);

        lineData.addDataSet(lineDataSet);
        return  lineData;
    }
}
