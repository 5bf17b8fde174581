/*
 * Displays a price-distribution card that holds two datasets, chartBeanLuoCheJia and
 * chartBeanLuoDiJia, and shows one at a time. setPriceData stores the bean and resets to the first
 * dataset. setData fills the title, the source text and one to three period tabs, then shows the
 * first period through setChartData (the chart plus extra price rows) and setBottomData (up to
 * three summary lines). onClick switches periods and forwards explain taps to a listener. Tapping
 * the price-type label opens a two-button dialog that swaps datasets. The luoDiJiaSelected flag
 * then picks which tracking event names are used.
 */
package com.ralvadex.carmodel.widget.chart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.Bottom;
import com.ralvadex.chart.library.bean.CarAllPriceChartBean;
import com.ralvadex.carmodel.bean.ChartBean;
import com.ralvadex.carmodel.bean.ResultData;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.chart.library.charts.CombinedChart;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.address.view.SpannableTextHelper;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;

/**
 * 说明：裸车价/落地价分布图
 */
@NBSInstrumented
public class CarAllPriceChartView extends ConstraintLayout implements View.OnClickListener {

    /**
     * The dataset on screen; setChartData reads its guidePrice, so setData must assign it before
     * any period is drawn.
     */
    private ChartBean chartBean;
    /**
     * Periods of the current dataset. Tab1, tab2 and tab3 show indices 0, 1 and 2. It stays null
     * until setData sees a non-empty list.
     */
    private List<ResultData> resultDataList;

    private TextView titleText;

    private TextView price1Text;
    private TextView price2Text;
    private TextView price3Text;

    private RadioButton tab1;
    private RadioButton tab2;
    private RadioButton tab3;

    private TextView dataExplainText;
    private TextView otherPriceKey;//其他费用
    private TextView addPriceKey;//车型加价
    /**
     * Its text also serves as state: the dialog buttons compare it with the two labels to decide
     * whether a switch is needed.
     */
    private TextView priceTypeText;//切换裸车价与落地价

    private CombinedChart combinedChart;
    /**
     * Created on the first setChartData call and reused after that.
     */
    private CombinedChartHelper chartRenderer;

    /**
     * Passed to the tracking calls as the page identifier.
     */
    private String pageTitle = "";

    public CarAllPriceChartView(Context context) {
        this(context, null);
    }

    public CarAllPriceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.invoice_chart_car_price_all_view, this, true);
        // The card sets its own full-width, wrap-content layout params and background as it
        // builds.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.carmodel_chart_car_price_view_bg);

        titleText = (TextView) rootView.findViewById(R.id.carmodel_chart_tv_title);

        price1Text = (TextView) rootView.findViewById(R.id.carmodel_chart_tv_price1);
        price2Text = (TextView) rootView.findViewById(R.id.carmodel_chart_tv_price2);
        price3Text = (TextView) rootView.findViewById(R.id.carmodel_chart_tv_price3);

        dataExplainText = (TextView) rootView.findViewById(R.id.carmodel_chart_tv_data_explain);

        tab3 = (RadioButton) rootView.findViewById(R.id.carmodel_chart_tv_tab3);
        tab2 = (RadioButton) rootView.findViewById(R.id.carmodel_chart_tv_tab2);
        tab1 = (RadioButton) rootView.findViewById(R.id.carmodel_chart_tv_tab1);

        combinedChart = (CombinedChart) rootView.findViewById(R.id.carmodel_chart_combined);
        otherPriceKey = (TextView) rootView.findViewById(R.id.carmodel_chart_tv_car_model_other_price_key);
        addPriceKey = (TextView) rootView.findViewById(R.id.carmodel_chart_tv_car_model_add_price_key);

        // All clickable children share this instance as their listener; onClick tells them apart
        // by view id.
        dataExplainText.setOnClickListener(this);
        tab3.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab1.setOnClickListener(this);
        priceTypeText = (TextView) rootView.findViewById(R.id.carmodel_chart_tv_luodijia);
        priceTypeText.setOnClickListener(this);

        otherPriceKey.setOnClickListener(this);
        addPriceKey.setOnClickListener(this);

        rootView.findViewById(R.id.carmodel_chart_tv_feedback).setOnClickListener(this);

    }

    private CarAllPriceChartBean priceChartBean;
    /**
     * The title and bean are stored before the null check, so a null bean still replaces the
     * stored one. The label and flag are reset on every non-null call.
     */
    public void setPriceData(CarAllPriceChartBean priceChartBean,String title){
        pageTitle = title;
        this.priceChartBean = priceChartBean;
        if (priceChartBean == null){
            return;
        }
        priceTypeText.setText("裸车价");
        luoDiJiaSelected = false;
        // The dropdown arrow and clickability appear only when the second dataset has entries;
        // otherwise the label cannot open the dialog.
        if (priceChartBean.chartBeanLuoDiJia != null && !CollectionUtils.isEmpty(priceChartBean.chartBeanLuoDiJia.resultList)){
            priceTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null, DensityUtils2.getDrawable(R.drawable.invoice_chart_down_red), null);
            priceTypeText.setClickable(true);
        }else {
            priceTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            priceTypeText.setCompoundDrawables(null,null,null,null);
            priceTypeText.setClickable(false);
        }
        // When the first dataset is missing or empty, setData is skipped, and the chart and tabs
        // keep whatever was shown before.
        if (priceChartBean.chartBeanLuoCheJia != null && !CollectionUtils.isEmpty(priceChartBean.chartBeanLuoCheJia.resultList)){
            setData(priceChartBean.chartBeanLuoCheJia);
            EventTracker.trackEvent("fenbutu",Eventor.getPageTitle(),Eventor.getPageType(),pageTitle,"car_price");
        }
    }

    /**
     * Chooses between the two sets of event names in onClick. setPriceData and the dialog buttons
     * are the only places that change it.
     */
    private boolean luoDiJiaSelected = false;
    private void setData(ChartBean chartBean) {
        // A null dataset leaves every view unchanged.
        if (chartBean == null) {
            return;
        }
        this.chartBean = chartBean;
        titleText.setText(chartBean.title);
        // The source text is replaced only when the new value is non-empty; otherwise the previous
        // text stays.
        if (!TextUtils.isEmpty(chartBean.dataSource)) {
            dataExplainText.setText(chartBean.dataSource);
        }

        // With no periods, the title is updated but resultDataList, the tabs and the chart keep
        // the previous dataset's values.
        if (CollectionUtils.isEmpty(chartBean.resultList)) {
            return;
        }
        resultDataList = chartBean.resultList;
        // 根据返回的周期数决定显示几个切换按钮
        if (resultDataList.size() == 3) {
            tab1.setText(resultDataList.get(0).monthDes);
            tab2.setText(resultDataList.get(1).monthDes);
            tab3.setText(resultDataList.get(2).monthDes);

            tab1.setBackgroundResource(R.drawable.invoice_chart_month_left_selector);
            tab2.setBackgroundResource(R.drawable.invoice_chart_month_m_selector);
            tab3.setBackgroundResource(R.drawable.invoice_chart_month_right_selector);

            tab3.setVisibility(VISIBLE);
            tab2.setVisibility(VISIBLE);
            tab1.setVisibility(VISIBLE);
        } else if (resultDataList.size() == 2) {
            tab1.setText(resultDataList.get(0).monthDes);
            tab2.setText(resultDataList.get(1).monthDes);

            tab1.setBackgroundResource(R.drawable.invoice_chart_month_left_selector);
            tab2.setBackgroundResource(R.drawable.invoice_chart_month_right_selector);

            tab3.setVisibility(GONE);
            tab2.setVisibility(VISIBLE);
            tab1.setVisibility(VISIBLE);
        } else {
            tab1.setText(resultDataList.get(0).monthDes);

            tab1.setBackgroundResource(R.drawable.invoice_chart_month_selector);

            tab3.setVisibility(GONE);
            tab2.setVisibility(GONE);
            tab1.setVisibility(VISIBLE);
        }


        // Every dataset load shows period 0 and checks tab1, whichever tab was checked before.
        ResultData resultData = resultDataList.get(0);
        setChartData(resultData);
        tab1.setChecked(true);
        tab2.setChecked(false);
        tab3.setChecked(false);
        setBottomData(resultData.bottom);
    }

    /**
     * Precondition: chartBean is non-null, because its guidePrice is read below.
     */
    private void setChartData(ResultData resultData) {
        if (chartRenderer == null) {
            chartRenderer = new CombinedChartHelper(combinedChart, getContext());
        }

        chartRenderer.updateData(resultData, chartBean.guidePrice);
        if(!TextUtils.isEmpty(resultData.getOtherPrice())) {
            otherPriceKey.setVisibility(VISIBLE);
            String str = "其他费用：" + resultData.getOtherPrice();
            // The prefix "其他费用：" is five characters, so the span from index 5 to the end colors
            // only the value. For "其他费用：1200", characters 5 to 8 are colored.
            SpannableString styled = SpannableTextHelper.foregroundColor(str,5,str.length(),Color.parseColor("#3377ff"));
            otherPriceKey.setText(styled);
        }else {
            // INVISIBLE keeps the row's space, so the layout does not shift between periods.
            otherPriceKey.setVisibility(INVISIBLE);
        }
        if(!TextUtils.isEmpty(resultData.getNoFacePrice())) {
            addPriceKey.setVisibility(VISIBLE);
            String str = "车型加价：" + resultData.getNoFacePrice();
            // Same five-character prefix rule as the row above; only the appended value is
            // colored.
            SpannableString styled = SpannableTextHelper.foregroundColor(str,5,str.length(),Color.parseColor("#3377ff"));
            addPriceKey.setText(styled);
        }else {
            addPriceKey.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tracking name depends on which dataset is showing. The chosen index matches the tab:
        // tab3 gives 2, tab2 gives 1 and tab1 gives 0. Tabs beyond the period count are GONE, so a
        // visible tab always has its index.
        if (v.getId() == R.id.carmodel_chart_tv_tab3) {
            if (luoDiJiaSelected){
                EventTracker.trackEvent("luodijiafenbutu1yue",pageTitle,"car_model");
            }else {
                trackClick("yigeyue");
            }
            setChartData(resultDataList.get(2));
            setBottomData(resultDataList.get(2).bottom);

            // Only the other tabs are unchecked here; the tapped RadioButton checks itself as part
            // of its own click handling.
            tab1.setChecked(false);
            tab2.setChecked(false);
        } else if (v.getId() == R.id.carmodel_chart_tv_tab2) {
            if (luoDiJiaSelected){
                EventTracker.trackEvent("luodijiafenbutu3yue",pageTitle,"car_model");
            }else {
                trackClick("sangeyue");
            }
            setChartData(resultDataList.get(1));
            setBottomData(resultDataList.get(1).bottom);

            tab1.setChecked(false);
            tab3.setChecked(false);
        } else if (v.getId() == R.id.carmodel_chart_tv_tab1) {
            if (luoDiJiaSelected){
                EventTracker.trackEvent("luodijiafenbutu6yue",pageTitle,"car_model");
            }else {
                trackClick("liugeyue");
            }
            setChartData(resultDataList.get(0));
            setBottomData(resultDataList.get(0).bottom);

            tab3.setChecked(false);
            tab2.setChecked(false);
        } else if (v.getId() == R.id.carmodel_chart_tv_feedback) {
            if (luoDiJiaSelected){
                EventTracker.trackEvent("luodijiafenbutuyijianfankui",pageTitle,"car_model");
            }else {
                EventTracker.trackEvent("fapiaoyijianfankui",pageTitle,"car_model");
            }
            // The feedback page opens only when the context is an Activity; the tracking event is
            // sent in either case.
            if (getContext() instanceof Activity){
                ModuleRouter.startFeedBackSubmit((Activity) getContext());
            }
        }else if(v.getId() == R.id.carmodel_chart_tv_data_explain){
            // Each of the three explain texts sends its own constant: EXPLAIN, OTHER_PRICE or
            // ADD_PRICE. With no listener set, these taps do nothing.
            if (explainClickListener!=null){
                explainClickListener.onExplainClick(ExplainTxtClickListener.EXPLAIN);
            }
        }else if(v.getId() == R.id.carmodel_chart_tv_car_model_other_price_key){
            if (explainClickListener!=null){
                explainClickListener.onExplainClick(ExplainTxtClickListener.OTHER_PRICE);
            }
        }else if(v.getId() == R.id.carmodel_chart_tv_car_model_add_price_key){
            if (explainClickListener!=null){
                explainClickListener.onExplainClick(ExplainTxtClickListener.ADD_PRICE);
            }
        }else if(v.getId() == R.id.carmodel_chart_tv_luodijia){
            if (explainClickListener!=null){
                // The same constants are reused as price-type codes. Opening the dialog sends
                // ADD_PRICE, the first button sends EXPLAIN, the second sends OTHER_PRICE, and
                // close sends DIALOG_CLOSE.
                explainClickListener.onPriceTypeSelected(ExplainTxtClickListener.ADD_PRICE);
            }
            DialogButton tenZsJxsButton = new DialogButton() {
                @Override
                public String text() {
                    return "裸车价";
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            if (explainClickListener!=null){
                                explainClickListener.onPriceTypeSelected(ExplainTxtClickListener.EXPLAIN);
                            }
                            // Choosing the type already shown, or having no stored bean, only
                            // dismisses the dialog, so the data is not reloaded and no event is
                            // repeated.
                            if (priceChartBean == null || priceTypeText.getText() == null || priceTypeText.getText().toString().equals("裸车价")){
                                dialog.dismiss();
                                return;
                            }
                            priceTypeText.setText("裸车价");
                            // Reloading resets the view to period 0 of the first dataset.
                            setData(priceChartBean.chartBeanLuoCheJia);
                            luoDiJiaSelected = false;
                            EventTracker.trackEvent("fenbutu",Eventor.getPageTitle(),Eventor.getPageType(),pageTitle,"car_price");
                            dialog.dismiss();
                        }
                    };
                }
            };
            DialogButton tenZsButton = new DialogButton() {
                @Override
                public String text() {
                    return "落地价";
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            if (explainClickListener!=null){
                                explainClickListener.onPriceTypeSelected(ExplainTxtClickListener.OTHER_PRICE);
                            }
                            // As with the first button, choosing the type already shown only
                            // dismisses the dialog.
                            if (priceChartBean == null || priceTypeText.getText() == null || priceTypeText.getText().toString().equals("落地价")){
                                dialog.dismiss();
                                return;
                            }
                            priceTypeText.setText("落地价");
                            // The flag is set before the reload so that later tab taps send the
                            // second dataset's event names.
                            luoDiJiaSelected = true;
                            setData(priceChartBean.chartBeanLuoDiJia);
                            EventTracker.trackEvent("luodijiafenbutu",Eventor.getPageTitle(),Eventor.getPageType(),pageTitle,"car_price");
                            dialog.dismiss();
                        }
                    };
                }
            };

            // The cast to Activity throws when the context is not an Activity; the catch prints it
            // and no dialog is shown.
            try {
                DialogBuilder.newBuilder()
                        .buttons(tenZsJxsButton, tenZsButton)
                        .cancelText("关闭")
                        .cancelListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if (explainClickListener!=null){
                                    explainClickListener.onPriceTypeSelected(ExplainTxtClickListener.DIALOG_CLOSE);
                                }
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        })
                        .activity((Activity) getContext())
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached by every branch, which balances the enter call at the top.
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A null or empty list returns at once, leaving the previous summary lines in place.
     */
    private void setBottomData(List<Bottom> bottoms) {
        if (CollectionUtils.isEmpty(bottoms)) {
            return;
        }

        // Three entries fill all three lines and two entries hide the third. Any other count,
        // including more than three, shows only the first entry.
        if (bottoms.size() == 3) {
            for (int i = 0; i < bottoms.size(); i++) {
                Bottom bottom = bottoms.get(i);
                String text = String.format(getContext().getString(R.string.carmodel_chart_car_price), bottom.title, bottom.value);
                SpannableString spannableString = new SpannableString(text);
                // Coloring starts at the title's length, so it covers only the value when the
                // formatted string begins with the title. A three-character title colors from
                // index 3 to the end.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3377FF")), bottom.title.length(),
                        text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (i == 0) {
                    price1Text.setText(spannableString);
                } else if (i == 1) {
                    price2Text.setText(spannableString);
                } else {
                    price3Text.setText(spannableString);
                }
            }
            price1Text.setVisibility(VISIBLE);
            price2Text.setVisibility(VISIBLE);
            price3Text.setVisibility(VISIBLE);
        } else if (bottoms.size() == 2) {
            for (int i = 0; i < bottoms.size(); i++) {
                Bottom bottom = bottoms.get(i);
                String text = String.format(getContext().getString(R.string.carmodel_chart_car_price), bottom.title, bottom.value);
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3377FF")), bottom.title.length(),
                        text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (i == 0) {
                    price1Text.setText(spannableString);
                } else {
                    price2Text.setText(spannableString);
                }
            }
            price1Text.setVisibility(VISIBLE);
            price2Text.setVisibility(VISIBLE);
            price3Text.setVisibility(GONE);
        } else {
            Bottom bottom = bottoms.get(0);
            String text = String.format(getContext().getString(R.string.carmodel_chart_car_price), bottom.title, bottom.value);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3377FF")), bottom.title.length(),
                    text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            price1Text.setText(spannableString);
            price1Text.setVisibility(VISIBLE);
            price2Text.setVisibility(GONE);
            price3Text.setVisibility(GONE);
        }
    }

    public void clearChart() {
        // Delegates to the chart; the labels, tabs and stored data are left as they are.
        combinedChart.clearChart();
    }

    private void trackClick(String title) {
        // Sends a click event whose only parameter is "ctitle".
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("ctitle", title);
        Eventor.track(Eventor.Type.CLICK, params);
    }

    public void setOnExplainTxtClickListener(ExplainTxtClickListener listener){
        explainClickListener = listener;
    }

    private ExplainTxtClickListener explainClickListener;
    /**
     * onExplainClick receives one of the first three constants from the text taps.
     * onPriceTypeSelected receives all four as the price-type dialog opens, gets a choice or is
     * closed.
     */
    public interface ExplainTxtClickListener{
        int EXPLAIN = 0;
        int OTHER_PRICE = 1;
        int ADD_PRICE = 2;
        int DIALOG_CLOSE = 3;
        void onExplainClick(int type);

        void onPriceTypeSelected(int type);
    }

}
