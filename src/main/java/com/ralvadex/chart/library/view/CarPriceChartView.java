/*
 * A single-range price chart: unlike the tabbed view, it only ever uses the first result of the
 * bean. setData fills the source text, one coloured bottom line and the chart, drawn through a
 * PriceChartHelper created on the first call and reused afterwards.
 */
package com.ralvadex.chart.library.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.chart.library.PriceChartHelper;
import com.ralvadex.chart.library.R;
import com.ralvadex.chart.library.bean.Bottom;
import com.ralvadex.chart.library.bean.ChartBean;
import com.ralvadex.chart.library.bean.ResultData;
import com.ralvadex.chart.library.charts.CombinedChart;
import com.ralvadex.libcommon.tools.CollectionUtils;

/**
 * Description： 价格图表view
 */
public class CarPriceChartView extends LinearLayout {
    private TextView bottomView;
    private TextView sourceView;
    private CombinedChart combinedChart;
    private PriceChartHelper chartDrawer;

    public CarPriceChartView(Context context) {
        this(context, null);
    }

    public CarPriceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.chart_car_price_veiw, this, true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.chart_car_price_view_bg);
        setOrientation(VERTICAL);
        combinedChart = (CombinedChart) view.findViewById(R.id.chart_combined);
        bottomView = (TextView) view.findViewById(R.id.tv_bottom);
        sourceView = (TextView) view.findViewById(R.id.tv_source);
    }

    public void setData(ChartBean chartBean) {
        // A null bean or an empty result list leaves the view unchanged, except that a non-empty
        // source is still applied.
        if (chartBean != null) {
            if (!TextUtils.isEmpty(chartBean.dataSource)) {
                sourceView.setText(chartBean.dataSource);
            }
            if (!CollectionUtils.isEmpty(chartBean.resultList)) {
                ResultData result = chartBean.resultList.get(0);
                if (!CollectionUtils.isEmpty(result.bottom)) {
                    Bottom bottom = result.bottom.get(0);
                    // The two-space format makes the span start right after the title: title
                    // "Price" and value "12" give "Price  12", with indices 5 to 9 coloured, so
                    // the spaces and the value share the highlight colour.
                    String text = String.format("%s  %s", bottom.title, bottom.value);
                    SpannableString spannableString = new SpannableString(text);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4B3B")), bottom.title.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    bottomView.setText(spannableString);
                }
                // The helper is built once, on the first setData call, against combinedChart;
                // later calls redraw through the same instance.
                if (chartDrawer == null) {
                    chartDrawer = new PriceChartHelper(combinedChart, getContext());
                }
                chartDrawer.drawChart(result, chartBean.guidePrice);
            }
        }
    }

    public void refreshChart() {
        combinedChart.O000O0o0();
    }
}
