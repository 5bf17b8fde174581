/*
 * A price-chart card that can show up to three month ranges, switched by radio tabs, each with its
 * own chart and up to three price lines below it. setData stores the bean and its result list,
 * shows as many tabs as the list needs, and draws the first entry. onClick then redraws from the
 * stored list for the tapped tab. Chart drawing goes through one PriceChartHelper, created on
 * first use and reused; it needs chartBean.guidePrice, so setData has to run before any redraw.
 * Tab and feedback taps are logged as click events through Eventor.
 */
package com.ralvadex.chart.library.view;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvadex.chart.library.PriceChartHelper;
import com.ralvadex.chart.library.R;
import com.ralvadex.chart.library.bean.Bottom;
import com.ralvadex.chart.library.bean.ChartBean;
import com.ralvadex.chart.library.bean.ResultData;
import com.ralvadex.chart.library.charts.CombinedChart;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.router.Router;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class CarAllPriceChartView extends ConstraintLayout implements View.OnClickListener {
    private TextView titleView;
    private TextView firstPriceView;
    private TextView secondPriceView;
    private TextView thirdPriceView;
    private TextView sourceView;
    private RadioButton tab3Button;
    private RadioButton tab2Button;
    private RadioButton tab1Button;
    private CombinedChart combinedChart;
    /**
     * Last non-null bean given to setData; setChartData reads its guidePrice for every redraw.
     */
    private ChartBean chartBean;
    /**
     * Month results shown by the tabs: tab1 uses index 0, tab2 index 1 and tab3 index 2.
     */
    private List<ResultData> resultList;
    /**
     * Created lazily in setChartData and kept so that every tab redraws through the same helper.
     */
    private PriceChartHelper chartDrawer;

    public CarAllPriceChartView(Context context) {
        this(context, null);
    }

    public CarAllPriceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.chart_car_price_all_view, this, true);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.chart_car_price_view_bg);
        titleView = (TextView) view.findViewById(R.id.chart_tv_title);
        firstPriceView = (TextView) view.findViewById(R.id.chart_tv_price1);
        secondPriceView = (TextView) view.findViewById(R.id.chart_tv_price2);
        thirdPriceView = (TextView) view.findViewById(R.id.chart_tv_price3);
        sourceView = (TextView) view.findViewById(R.id.chart_tv_source);
        tab3Button = (RadioButton) view.findViewById(R.id.chart_tv_tab3);
        tab2Button = (RadioButton) view.findViewById(R.id.chart_tv_tab2);
        tab1Button = (RadioButton) view.findViewById(R.id.chart_tv_tab1);
        combinedChart = (CombinedChart) view.findViewById(R.id.chart_combined);
        tab3Button.setOnClickListener(this);
        tab2Button.setOnClickListener(this);
        tab1Button.setOnClickListener(this);
        // This view is the single click handler for all three tabs and the feedback entry.
        view.findViewById(R.id.chart_tv_feedback).setOnClickListener(this);
    }

    public void setData(ChartBean chartBean) {
        // A null bean is ignored and the previous content stays. An empty result list updates only
        // the title and source.
        if (chartBean != null) {
            this.chartBean = chartBean;
            titleView.setText(chartBean.title);
            // The previous source text is kept when the new bean has none.
            if (!TextUtils.isEmpty(chartBean.dataSource)) {
                sourceView.setText(chartBean.dataSource);
            }
            if (!CollectionUtils.isEmpty(chartBean.resultList)) {
                this.resultList = chartBean.resultList;
                // Three results show all three tabs with left, middle and right backgrounds. Two
                // hide tab3 and give tab2 the right-edge background. Any other size shows only
                // tab1 with a standalone background, so results past index 0 are then unreachable.
                if (resultList.size() == 3) {
                    tab1Button.setText(resultList.get(0).monthDes);
                    tab2Button.setText(resultList.get(1).monthDes);
                    tab3Button.setText(resultList.get(2).monthDes);
                    tab1Button.setBackgroundResource(R.drawable.chart_month_left_selector);
                    tab2Button.setBackgroundResource(R.drawable.chart_month_m_selector);
                    tab3Button.setBackgroundResource(R.drawable.chart_month_right_selector);
                    tab3Button.setVisibility(View.VISIBLE);
                    tab2Button.setVisibility(View.VISIBLE);
                    tab1Button.setVisibility(View.VISIBLE);
                } else if (resultList.size() == 2) {
                    tab1Button.setText(resultList.get(0).monthDes);
                    tab2Button.setText(resultList.get(1).monthDes);
                    tab1Button.setBackgroundResource(R.drawable.chart_month_left_selector);
                    tab2Button.setBackgroundResource(R.drawable.chart_month_right_selector);
                    tab3Button.setVisibility(View.GONE);
                    tab2Button.setVisibility(View.VISIBLE);
                    tab1Button.setVisibility(View.VISIBLE);
                } else {
                    tab1Button.setText(resultList.get(0).monthDes);
                    tab1Button.setBackgroundResource(R.drawable.chart_month_selector);
                    tab3Button.setVisibility(View.GONE);
                    tab2Button.setVisibility(View.GONE);
                    tab1Button.setVisibility(View.VISIBLE);
                }
                // Each setData call resets the view to the first result, with tab1 checked and the
                // other tabs cleared.
                ResultData oneMonth = resultList.get(0);
                setChartData(oneMonth);
                tab1Button.setChecked(true);
                tab2Button.setChecked(false);
                tab3Button.setChecked(false);
                setBottomData(oneMonth.bottom);
            }
        }
    }

    private void setChartData(ResultData resultData) {
        // The helper is bound to combinedChart on first use; later calls reuse it rather than
        // building a new one per tab switch.
        if (chartDrawer == null) {
            chartDrawer = new PriceChartHelper(combinedChart, getContext());
        }
        chartDrawer.drawChart(resultData, chartBean.guidePrice);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        // Each tab logs its own ctitle, redraws the chart and bottom lines from its result, and
        // unchecks the other two tabs so only the tapped one stays checked.
        if (i == R.id.chart_tv_tab3) {
            trackClick("yigeyue");
            // Index 2 exists only when setData received three results, which is also the only case
            // in which tab3 is visible.
            setChartData(resultList.get(2));
            setBottomData(resultList.get(2).bottom);
            tab1Button.setChecked(false);
            tab2Button.setChecked(false);
        } else if (i == R.id.chart_tv_tab2) {
            trackClick("sangeyue");
            setChartData(resultList.get(1));
            setBottomData(resultList.get(1).bottom);
            tab1Button.setChecked(false);
            tab3Button.setChecked(false);
        } else if (i == R.id.chart_tv_tab1) {
            trackClick("liugeyue");
            setChartData(resultList.get(0));
            setBottomData(resultList.get(0).bottom);
            tab3Button.setChecked(false);
            tab2Button.setChecked(false);
        } else if (i == R.id.chart_tv_feedback) {
            trackClick("fapiaoyijianfankui");
            // The feedback entry goes through Router to startFeedBackSubmitActivity, passing this
            // view's context and an empty image-path array.
            Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("startFeedBackSubmitActivity")
                    .addMethodParams("activity", getContext())
                    .addMethodParams("defaultImgPaths", new String[]{})
                    .execute();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void setBottomData(List<Bottom> bottomList) {
        // An empty or null list leaves the previous price lines untouched.
        if (!CollectionUtils.isEmpty(bottomList)) {
            // The visible line count follows the list size: three fill all views, two hide the
            // third, and any other size fills only the first, so entries past index 0 are not
            // shown in that case.
            if (bottomList.size() == 3) {
                for (int i = 0; i < bottomList.size(); i++) {
                    Bottom bottom = bottomList.get(i);
                    // Each line is built from the chart_car_price format with the entry's title
                    // and value. The colour span runs from title.length() to the end, so with a
                    // format beginning "%s %s", title "Avg" and value "10" give "Avg 10", with "
                    // 10" coloured (indices 3 to 6).
                    String text = String.format(getContext().getString(R.string.chart_car_price), bottom.title, bottom.value);
                    SpannableString spannableString = new SpannableString(text);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3377FF")), bottom.title.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (i == 0) {
                        firstPriceView.setText(spannableString);
                    } else if (i == 1) {
                        secondPriceView.setText(spannableString);
                    } else {
                        thirdPriceView.setText(spannableString);
                    }
                }
                firstPriceView.setVisibility(View.VISIBLE);
                secondPriceView.setVisibility(View.VISIBLE);
                thirdPriceView.setVisibility(View.VISIBLE);
            } else if (bottomList.size() == 2) {
                for (int i = 0; i < bottomList.size(); i++) {
                    Bottom bottom = bottomList.get(i);
                    String text = String.format(getContext().getString(R.string.chart_car_price), bottom.title, bottom.value);
                    SpannableString spannableString = new SpannableString(text);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3377FF")), bottom.title.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (i == 0) {
                        firstPriceView.setText(spannableString);
                    } else {
                        secondPriceView.setText(spannableString);
                    }
                }
                firstPriceView.setVisibility(View.VISIBLE);
                secondPriceView.setVisibility(View.VISIBLE);
                thirdPriceView.setVisibility(View.GONE);
            } else {
                Bottom bottom = bottomList.get(0);
                String text = String.format(getContext().getString(R.string.chart_car_price), bottom.title, bottom.value);
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3377FF")), bottom.title.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                firstPriceView.setText(spannableString);
                firstPriceView.setVisibility(View.VISIBLE);
                secondPriceView.setVisibility(View.GONE);
                thirdPriceView.setVisibility(View.GONE);
            }
        }
    }

    public void refreshChart() {
        combinedChart.O000O0o0();
    }

    private void trackClick(String ctitle) {
        // A one-entry map, sized for one, whose ctitle value tells the click events apart.
        Map<String, Object> hashMap = new HashMap<>(1);
        hashMap.put("ctitle", ctitle);
        Eventor.trackEvent(Eventor.Type.CLICK, hashMap);
    }
}
