/*
 * A vertical card that holds a combined price chart, a bottom caption and a data-source caption,
 * and fills them from one ChartBean. setData writes the source text and takes only the first
 * result entry. It then colours the value part of that entry's first bottom item. On the first
 * call it creates a CombinedChartHelper, which it keeps and reuses. Each call passes the result
 * entry and the guide price to that helper. refreshChart only clears the chart.
 */
package com.ralvadex.carmodel.widget.chart;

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

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.Bottom;
import com.ralvadex.carmodel.bean.ChartBean;
import com.ralvadex.carmodel.bean.ResultData;
import com.ralvadex.chart.library.charts.CombinedChart;
import com.ralvadex.libcommon.tools.CollectionUtils;

public class CarPriceChartView extends LinearLayout {

    private CombinedChartHelper chartHelper;
    private CombinedChart chart;
    private TextView bottomText;
    private TextView sourceText;

    public CarPriceChartView(Context context) {
        this(context,null);
    }

    public CarPriceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so root is this view and the findViewById calls below search it.
        View root = LayoutInflater.from(context).inflate(R.layout.invoice_chart_car_price_veiw,this,true);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        setBackgroundResource(R.drawable.carmodel_chart_car_price_view_bg);
        setOrientation(VERTICAL);
        chart = (CombinedChart) root.findViewById(R.id.chart_combined);
        bottomText = (TextView) root.findViewById(R.id.tv_bottom);
        sourceText = (TextView) root.findViewById(R.id.tv_source);
    }


    /**
     * A null bean or an empty resultList returns before the chart is touched, so the chart keeps
     * whatever it showed before. An empty dataSource likewise leaves the earlier source text in
     * place.
     */
    public void setData(ChartBean data) {
        if(data == null){
            return;
        }
        if (!TextUtils.isEmpty(data.dataSource)) {
            sourceText.setText(data.dataSource);
        }
        if (CollectionUtils.isEmpty(data.resultList)) {
            return;
        }
        ResultData resultData = data.resultList.get(0);

        if (!CollectionUtils.isEmpty(resultData.bottom)) {
            Bottom bottom = resultData.bottom.get(0);
            String bottomLine = String.format("%s  %s", bottom.title, bottom.value);
            SpannableString text = new SpannableString(bottomLine);
            // The span starts at the title's length, so it colours the two separating spaces and
            // the value. For example, title "Avg" and value "12" give "Avg  12", and characters 3
            // to 7 turn red.
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4B3B")), bottom.title.length(),bottomLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bottomText.setText(text);
        }

        // The helper is created once and reused, so later calls refill its data sets in place
        // instead of reconfiguring the chart.
        if (chartHelper == null) {
            chartHelper = new CombinedChartHelper(chart,getContext());
        }
        chartHelper.updateData(resultData, data.guidePrice);
    }

    public void refreshChart() {
        chart.clearChart();
    }
}
