/*
 * Shows a card with a line chart of a percentage value over months, switchable between several
 * month ranges. bindData turns each usable LineChartBean.LineChart into chart entries, stores both
 * in two SparseArrays keyed by monthNum, and rebuilds a RadioGroup with one button per key.
 * Checking a button calls showMonth with that key. showMonth sets the axis ranges, then either
 * refills the existing data set or builds the first one, and updates the price and date markers.
 * The view stays hidden until bindData receives a bean whose showStatus is 1.
 */
package com.ralvadex.invoice.view;

import presenter.Highlight;
import presenter.CollectionUtils;
import presenter.InflatedMarkerView;
import presenter.LoginRouter;
import presenter.PriceMarkerView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.chart.library.charts.LineChart;
import com.ralvadex.chart.library.components.Legend;
import com.ralvadex.chart.library.components.XAxis;
import com.ralvadex.chart.library.components.YAxis;
import com.ralvadex.chart.library.data.Entry;
import com.ralvadex.chart.library.data.LineData;
import com.ralvadex.chart.library.data.LineDataSet;
import com.ralvadex.chart.library.data.XAxisMarkerData;
import com.ralvadex.invoice.bean.LineAxisFormatter;
import com.ralvadex.invoice.bean.LineChartBean;
import com.ralvadex.invoice.bean.LinePoint;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SerialCarPriceInvoiceChartView extends ConstraintLayout implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    private LineChart chart;
    private RadioGroup monthSwitch;
    private PriceMarkerView priceMarker;
    private InflatedMarkerView dateMarker;
    private LineAxisFormatter xAxisFormatter;
    private LineAxisFormatter leftAxisFormatter;
    private TextView titleView;

    /**
     * Both arrays share the monthNum keys set in bindData. SparseArray keeps keys in ascending
     * order, which fixes the button order and decides which range is shown first.
     */
    private SparseArray<LineChartBean.LineChart> chartsByMonth = new SparseArray<>(3);
    private SparseArray<List<Entry>> entriesByMonth = new SparseArray<>(3);
    /**
     * Kept for building radio buttons, markers and the dialog after construction.
     */
    private Context context;

    public SerialCarPriceInvoiceChartView(Context context) {
        this(context, null);
    }

    /**
     * The call order matters: initViews finds the chart, setupChart creates the markers that
     * showMonth writes to, and the axis setups create the formatters that applyAxisRange updates.
     */
    public SerialCarPriceInvoiceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
        setupChart();
        setupXAxis();
        setupLeftAxis();
    }

    private void initViews(Context context) {
        // Attaches the layout to this view, so the findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(
                R.layout.invoice_chart_serial_price_all_view, this, true);
        setLayoutParams(new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.invoice_chart_car_price_view_bg);

        chart = findViewById(R.id.carmodel_chart_combined);
        titleView = findViewById(R.id.carmodel_chart_tv_title);
        monthSwitch = findViewById(R.id.carmodel_chart_mon_switch);
        findViewById(R.id.invoice_chart_tv_data_explain).setOnClickListener(this);
        findViewById(R.id.invoice_chart_tv_feedback).setOnClickListener(this);
        monthSwitch.setOnCheckedChangeListener(this);

        // Hidden until bindData receives data to show.
        setVisibility(GONE);
    }

    public void bindData(LineChartBean lineChartBean) {
        if (lineChartBean == null || lineChartBean.showStatus != 1) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(VISIBLE);
        titleView.setText(lineChartBean.title);
        List<LineChartBean.LineChart> lineCharts = lineChartBean.resultList;
        // Both arrays are cleared before refilling, so ranges from an earlier bean do not survive.
        // A later chart with the same monthNum replaces an earlier one.
        chartsByMonth.clear();
        entriesByMonth.clear();
        if (!CollectionUtils.isEmpty(lineCharts)) {
            for (int i = 0; i < lineCharts.size(); i++) {
                List<Entry> entries = new ArrayList<>();
                LineChartBean.LineChart lineChart = lineCharts.get(i);
                // Charts that are null or have no points are skipped, so they get no button.
                if (lineChart == null || CollectionUtils.isEmpty(lineChart.points)) {
                    continue;
                }
                for (LinePoint point : lineChart.points) {
                    entries.add(new Entry(point.xAxis, point.yAxis));
                }
                chartsByMonth.put(lineChart.monthNum, lineChart);
                entriesByMonth.put(lineChart.monthNum, entries);
            }
        }

        // With no usable chart the method stops here, before the month selector is touched.
        if (chartsByMonth == null || chartsByMonth.size() == 0) {
            return;
        }

        // The listener is detached while clearing, because clearCheck would otherwise report id
        // -1, for which onCheckedChanged finds no button to pass on.
        monthSwitch.setOnCheckedChangeListener(null);
        monthSwitch.clearCheck();
        monthSwitch.setOnCheckedChangeListener(this);
        monthSwitch.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils2.dp2px(72f), DensityUtils2.dp2px(28f));
        for (int i = 0; i < chartsByMonth.size(); i++) {
            int curMonth = chartsByMonth.keyAt(i);
            RadioButton button = new RadioButton(context);
            button.setLayoutParams(params);
            button.setGravity(Gravity.CENTER);
            // The button id is the month key, so onCheckedChanged can hand it straight to
            // showMonth.
            button.setId(curMonth);
            button.setButtonDrawable(null);
            // Picks a background by position. A lone button gets the full shape; with three keys,
            // the buttons get the left, middle and right shapes in that order.
            if (i == 0 && i == chartsByMonth.size() - 1) {
                button.setBackgroundResource(R.drawable.invoice_line_chart_month_selector);
            } else if (i == 0) {
                button.setBackgroundResource(R.drawable.invoice_line_chart_month_left_selector);
            } else if (i == chartsByMonth.size() - 1) {
                button.setBackgroundResource(R.drawable.invoice_line_chart_month_right_selector);
            } else {
                button.setBackgroundResource(R.drawable.invoice_line_chart_month_m_selector);
            }
            button.setText(chartsByMonth.get(curMonth).monthDes);
            button.setTextColor(ContextCompat.getColorStateList(context, R.color.invoice_line_chart_month_selector));
            monthSwitch.addView(button);
            // Runs after addView with the listener attached, so checking the first, smallest key
            // immediately draws its chart.
            button.setChecked(i == 0);
        }
    }


    /**
     * Draws the range stored under month, and does nothing if that key has no chart or no entries.
     */
    private void showMonth(int month) {
        LineChartBean.LineChart lineChart = chartsByMonth.get(month);
        List<Entry> entries = entriesByMonth.get(month);
        if (lineChart == null || CollectionUtils.isEmpty(entries)) {
            return;
        }

        // After the first draw, the single data set is reused. The highlight is cleared so it
        // cannot point at an old entry, the values are swapped, and then the set, the data and the
        // chart are told in that order to recompute.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            applyAxisRange(lineChart.points, lineChart.yAxes);
            chart.highlightValue((Highlight) null);
            LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(entries);
            set.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // First draw: creates the one data set on the left axis. Its style is set only here,
            // so a reused set keeps it.
            applyAxisRange(lineChart.points, lineChart.yAxes);
            LineDataSet set = new LineDataSet(entries, "");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.parseColor("#8BDEB4"));
            set.setLineWidth(1.1f);
            set.setCircleRadius(4f);
            set.setCircleHoleRadius(2f);
            set.setCircleColor(Color.parseColor("#8BDEB4"));
            set.setHighLightColor(Color.parseColor("#18BE6A"));
            set.setHighlightLineWidth(1.1f);
            set.setDrawHorizontalHighlightIndicator(false);
            chart.setHighlightCircleColor(Color.parseColor("#18BE6A"));

            LineData data = new LineData(set);
            data.setDrawValues(false);
            chart.setData(data);
        }

        // The price marker shows the y value of the last entry, followed by a percent sign.
        priceMarker.setTvContent(String.format("优惠%s%%", entries.get(entries.size() - 1).getY()));
        if (lineChart.carCount != null) {
            LineChartBean.CarCount carCount = lineChart.carCount;
            dateMarker.findViewAt(R.id.chart_text_date).setVisibility(VISIBLE);
            // Months above 12 are shown reduced by 12, so 14 is shown as 2. showMarker below gets
            // the unreduced value as its x position on the axis.
            dateMarker.setTextAt(R.id.chart_text_date, String.format(Locale.getDefault(),
                    "%d月\n车系换代",
                    carCount.month > 12 ? carCount.month - 12 : carCount.month));
            showMarker(null, carCount.month);
        } else {
            // Hidden when the range has no carCount, so text from a previously shown range does
            // not stay visible.
            dateMarker.findViewAt(R.id.chart_text_date).setVisibility(GONE);
        }
        chart.invalidate();
    }

    /**
     * 设置x,y轴的坐标范围
     */
    private void applyAxisRange(List<LinePoint> points, float[] allYAxis) {
        // The first and last points are taken as the x extremes, so points must be in ascending x
        // order. With x from 3 to 8, the axis runs from 2 to 8.9, and the formatter's base is also
        // 2.
        if (!CollectionUtils.isEmpty(points)) {
            xAxisFormatter.setBasePointX(points.get(0).getXAxis() - 1);
            chart.getXAxis().setAxisMinimum(points.get(0).getXAxis() - 1);
            chart.getXAxis().setAxisMaximum(points.get(points.size() - 1).getXAxis() + 0.9f);
        }

        if (allYAxis == null || allYAxis.length == 0) {
            return;
        }

        // The first y value becomes the axis minimum. The top adds half of last/(count-1): for 0,
        // 5, 10, 15, 20 the padding is 20/4 = 5, so the maximum is 22.5.
        leftAxisFormatter.setBasePointY(allYAxis[0]);
        chart.getAxisLeft().setAxisMinimum(allYAxis[0]);
        float padding = allYAxis[allYAxis.length - 1] / (allYAxis.length - 1);
        chart.getAxisLeft().setAxisMaximum(allYAxis[allYAxis.length - 1] + padding / 2);
    }

    /**
     * When an entry is passed, highlights it in data set 0. In every case, places the x-axis
     * marker at markerXValue. showMonth passes null, so only the axis marker moves.
     */
    private void showMarker(Entry highlightedEntry, float markerXValue) {
        if (highlightedEntry != null) {
            Highlight highlight = new Highlight(
                    highlightedEntry.getX(), highlightedEntry.getY(), 0);
            chart.highlightValue(highlight); // highlight 会触发 marker 显示
        }
        chart.setXAxisMarkerData(new XAxisMarkerData(markerXValue, 0.185f));
    }

    /**
     * Besides touch and display options, this creates the two marker views that showMonth later
     * fills.
     */
    private void setupChart() {
        // 数据为空时的提示
        chart.setNoDataText("还没有任何数据哦");
        // 是否展示网格背景
        chart.setDrawGridBackground(false);
        // x/y轴说明隐藏
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.EMPTY);
        chart.getDescription().setEnabled(false);
        // 触摸事件
        chart.setTouchEnabled(true);
        chart.setCurHighlightedEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawMarkers(true);
        priceMarker = new PriceMarkerView(context);
        chart.setMarker(priceMarker);
        dateMarker = new InflatedMarkerView(context, R.layout.invoice_view_custom_mark);
        chart.setXMarkerView(dateMarker);
        chart.setDrawLastMark(true);
    }

    /**
     * The stored formatter gets its base value from applyAxisRange each time a range is shown. The
     * right axis is turned off, so only the left axis is drawn.
     */
    private void setupLeftAxis() {
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridLineWidth(0.8f);
        leftAxis.setGridColor(Color.parseColor("#80DAD9E2"));
        leftAxis.setTextColor(Color.parseColor("#AA646464"));
        leftAxis.setTextSize(10f);
        leftAxis.setAxisLineColor(Color.parseColor("#BB3377FF"));
        leftAxis.setGranularity(1f);

        leftAxisFormatter = new LineAxisFormatter("%");
        leftAxis.setValueFormatter(leftAxisFormatter);
        chart.getAxisRight().setEnabled(false);
    }

    /**
     * As with the left axis, the formatter is kept so that applyAxisRange can reset its base x for
     * each range.
     */
    private void setupXAxis() {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridLineWidth(0.8f);
        xAxis.setGridColor(Color.parseColor("#80DAD9E2"));
        xAxis.setTextColor(Color.parseColor("#A0222222"));
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(Color.parseColor("#BB3377FF"));
        xAxis.setGranularity(1f);
        xAxisFormatter = new LineAxisFormatter("月");
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setAvoidFirstLastClipping(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId equals the month key set as the button id in bindData.
        RadioButton button = monthSwitch.findViewById(checkedId);
        showMonth(button.getId());
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.invoice_chart_tv_feedback) {
            // The feedback screen opens only when the view sits in an Activity context; otherwise
            // the click does nothing.
            if (context instanceof Activity) {
                LoginRouter.openFeedbackSubmit(context, new String[0]);
            }
        } else if (vId == R.id.invoice_chart_tv_data_explain) {
            // Shows a bottom dialog with a fixed title and a fixed explanation text.
            ExplainBottomDialog dialog = new ExplainBottomDialog(context);
            dialog.setTitleText("数据来源是什么？");
            dialog.setContentText("1.蓝鲸裸车价和落地价数据来自多渠道获取。\n" +
                    "2.裸车价是车辆本身的价格 ，不包含保险、购置税、上牌费等费用。\n" +
                    "3.落地价是买一款车需要的所有费用，简称为落地价。落地价=裸车价+购置税+保险费+上牌费+ 车船税，如果汽车是贷款购买，还需加上贷款的利息费和手续费，其中特殊车型会有部分加价，以上全部即是汽车的落地价。");
            dialog.show();
        }
    }
}
