/*
 * Shows a compact price card for one ChartBean: its data source text, the first bottom entry of
 * its first result with the value coloured, and a combined chart drawn by a GuidePriceChartHelper
 * that is created once and reused.
 */
package com.ralvadex.invoice.chart;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.chart.library.bean.Bottom;
import com.ralvadex.chart.library.bean.ChartBean;
import com.ralvadex.chart.library.bean.ResultData;
import com.ralvadex.chart.library.charts.CombinedChart;
import com.ralvadex.libcommon.tools.CollectionUtils;

public class CarPriceChartView extends LinearLayout {

    private CombinedChart combinedChart;
    private TextView      bottomView;
    private TextView      sourceView;
    private GuidePriceChartHelper chartRenderer;

    public CarPriceChartView(Context context) {
        this(context, null);
    }

    public CarPriceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.invoice_chart_car_price_veiw, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.invoice_chart_car_price_view_bg);
        setOrientation(LinearLayout.VERTICAL);
        combinedChart = view.findViewById(R.id.chart_combined);
        bottomView = view.findViewById(R.id.tv_bottom);
        sourceView = view.findViewById(R.id.tv_source);
    }

    /**
     * Only resultList.get(0) is used, and only its first bottom entry. A null bean, an empty
     * source or an empty result list leaves the earlier texts and chart as they were, and a result
     * with no bottom entries keeps the earlier bottom text.
     */
    public void setData(ChartBean chartBean) {
        if (chartBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(chartBean.dataSource)) {
            sourceView.setText(chartBean.dataSource);
        }
        if (CollectionUtils.isEmpty(chartBean.resultList)) {
            return;
        }
        ResultData resultData = chartBean.resultList.get(0);
        if (resultData.bottom != null && !resultData.bottom.isEmpty()) {
            Bottom bottom = resultData.bottom.get(0);
            // The span starts at the title's length, so it colours the two spaces and the value: a
            // title "均价" and value "20万" give "均价  20万", coloured from index 2 to 6.
            String price = String.format("%s  %s", bottom.title, bottom.value);
            SpannableString spannableString = new SpannableString(price);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4B3B")), bottom.title.length(), price.length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            bottomView.setText(spannableString);
        }
        // The helper is created on the first call and reused for later beans, and it gets the
        // chosen result together with the bean's guidePrice.
        if (chartRenderer == null) {
            chartRenderer = new GuidePriceChartHelper(combinedChart, getContext());
        }
        chartRenderer.update(resultData ,chartBean.guidePrice);
    }

    /**
     * Clears only the chart; the source and bottom texts stay as they were.
     */
    public void clearChart() {
        this.combinedChart.clearChart();
    }
}
