/*
 * A line chart of KeepValueBean values, one point per bean, with dataYear on the x axis and
 * premiumrate on the y axis. configureChart sets up the axes, marker and empty-data text once,
 * during construction. setData then sets the x axis from the list size, builds the data with
 * createChartData, and highlights the point picked from the entries field. createChartData refills
 * that field, so it has to run before the highlight loop in setData reads it.
 */
package com.ralvadex.chart.library.view;

import chartsupport.ChartUtils;
import chartsupport.Highlight;
import chartsupport.XAxisValueFormatter;
import chartsupport.YAxisValueFormatter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvadex.chart.library.R;
import com.ralvadex.chart.library.bean.KeepValueBean;
import com.ralvadex.chart.library.charts.LineChartCustom;
import com.ralvadex.chart.library.components.XAxis;
import com.ralvadex.chart.library.components.YAxis;
import com.ralvadex.chart.library.data.Entry;
import com.ralvadex.chart.library.data.LineData;
import com.ralvadex.chart.library.data.LineDataSet;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：折线图统计view，保值率
 */
public class KeepValueChartView extends LinearLayout {
    private LineChartCustom lineChart;
    /**
     * Kept from construction for the padding, marker and gradient drawable lookups.
     */
    private Context context;
    /**
     * Rebuilt by each createChartData call and then scanned by setData for the point to highlight.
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
        View view = LayoutInflater.from(context).inflate(R.layout.chart_car_keep_value_view, this, true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom padding of 10dp, converted to pixels for the current screen density.
        setPadding(0, 0, 0, ResourceUtils.dp2px(this.context, 10f));
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.chart_car_keep_value_view_bg);
        setOrientation(VERTICAL);

        lineChart = (LineChartCustom) view.findViewById(R.id.line_chart);
        configureChart();
    }

    private void configureChart(){
        lineChart.getDescription().O0000Oo0(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setTouchEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.getLegend().O0000Oo0(false);

        // Text shown by the chart while no data has been set.
        lineChart.setNoDataText("还没有任何数据哦");

        XAxis xAxis = lineChart.getXAxis();
        xAxis.O000000o(XAxis.XAxisPosition.BOTTOM);
        xAxis.O00000o(1f);
        xAxis.O00000Oo(false);
        xAxis.O000000o(0f);
        xAxis.O00000oO(true);
        xAxis.O000000o(new XAxisValueFormatter());
        xAxis.O00000Oo(0);
        xAxis.O00000oO(Color.parseColor("#a7a7a7"));
        xAxis.O0000Ooo(10f);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.O00000o(0f);
        leftAxis.O00000oo(100f);
        leftAxis.O000000o(0f);
        leftAxis.O00000o0(6);
        leftAxis.O000000o(new YAxisValueFormatter());
        leftAxis.O00000Oo(0);
        leftAxis.O000000o(Color.parseColor("#f8f8f8"));
        leftAxis.O00000oO(Color.parseColor("#222222"));
        leftAxis.O0000Ooo(10f);
        leftAxis.O0000Oo(10f);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.O00000o(0f);
        rightAxis.O0000Oo0(false);
        lineChart.O00000Oo(800);

        // The marker is built from its own layout and attached back to lineChart.
        CustomLineMarkerView mv = new CustomLineMarkerView(this.context, R.layout.chart_custom_line_marker_view);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

        lineChart.invalidate();

    }

    public void setData(List<KeepValueBean> keepValueList) {
        // A null or empty list leaves the chart as it was, including the no-data text.
        if (!CollectionUtils.isEmpty(keepValueList)) {
            // The x axis is set from the list size, so five beans give a count of 5.
            lineChart.getXAxis().O000000o(keepValueList.size(), true);
            lineChart.setData(createChartData(keepValueList));
            float maxY = 5;
            Entry maxEntry = null;
            // maxY is fixed at 5, so maxEntry is the last entry whose O0000Ooo() equals exactly 5.
            // When no entry matches, nothing is highlighted.
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                if (entry.O0000Ooo() == maxY) {
                    maxEntry = entry;
                }
            }
            if (maxEntry != null) {
                // The highlight is built from maxEntry's O0000Ooo() and O00000o0() values, with 0
                // as the third argument.
                lineChart.O000000o(new Highlight(maxEntry.O0000Ooo(), maxEntry.O00000o0(), 0));
            }
            lineChart.O0000Oo0();
            lineChart.invalidate();
        }

    }

    /*生成折线图*/
    private LineData createChartData(List<KeepValueBean> valueBeans) {
        LineData data = new LineData();
        // A new list on each call, so points from an earlier setData are not carried over.
        entries = new ArrayList<>();
        for (int index = 0; index < valueBeans.size(); index++) {
            KeepValueBean valueBean = valueBeans.get(index);
            // Points follow the list order with no sorting, so the beans should already be in year
            // order.
            Entry entry = new Entry(valueBean.dataYear, valueBean.premiumrate);
            entries.add(entry);
        }

        // All points go into a single dataset, which is the only one added to the returned
        // LineData.
        LineDataSet set1 = new LineDataSet(entries, "Line DataSet");
        set1.O00000Oo(false);
        set1.O0000OOo(Color.parseColor("#ff4f53"));
        set1.O0000Oo(2f);
        set1.O00000Oo(Color.parseColor("#ff4f53"));
        set1.O00000oo(6f);
        set1.O0000OOo(4f);

        set1.O000000o(LineDataSet.Mode.CUBIC_BEZIER);
        set1.O0000O0o(true);
        // On SDK 18 and above the dataset receives the chart_fade_red drawable; below that it gets
        // plain white through O0000o00.
        if (ChartUtils.getSdkInt() >= 18) {
            set1.O000000o(ContextCompat.getDrawable(this.context, R.drawable.chart_fade_red));
        } else {
            set1.O0000o00(Color.WHITE);
        }
        set1.O000000o(YAxis.AxisDependency.LEFT);
        set1.O0000OOo(false);
        set1.O0000Oo0(false);

        data.O000000o(set1);

        return data;
    }
}
