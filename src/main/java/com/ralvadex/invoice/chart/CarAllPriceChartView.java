/*
 * Shows a car price distribution card with up to three period tabs, up to three summary prices,
 * two optional extra-cost lines and a combined chart, and lets the user switch between the two
 * datasets chartBeanLuoCheJia and chartBeanLuoDiJia through a dialog. setPriceData stores a
 * CarAllPriceChartBean and renders chartBeanLuoCheJia through setData, which fills the title,
 * source and tabs and shows the first ResultData. setChartData and setBottomData draw one
 * ResultData, and tab taps in onClick call them again for another index. The resultList, chartData
 * and landedPriceShown fields are shared by rendering, tab taps and the dialog, and most taps also
 * send analytics events or notify the OnExplainTxtClickListener.
 */
package com.ralvadex.invoice.chart;

import presenter.AnalyticsTracker;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.chart.library.bean.Bottom;
import com.ralvadex.chart.library.bean.CarAllPriceChartBean;
import com.ralvadex.chart.library.bean.ChartBean;
import com.ralvadex.chart.library.bean.ResultData;
import com.ralvadex.chart.library.charts.CombinedChart;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.address.view.SpannableTextHelper;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.drarono.router.Router;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarAllPriceChartView extends ConstraintLayout implements View.OnClickListener {

    private TextView        titleView;
    private TextView        dataExplainView;
    private RadioButton     tab1Button;
    private RadioButton     tab2Button;
    private RadioButton     tab3Button;
    private TextView        price1View;
    private TextView        price2View;
    private TextView        price3View;
    private TextView        otherPriceView;
    private TextView        addPriceView;
    private CombinedChart   combinedChart;
    private TextView        landedPriceView;
    /**
     * Passed unchanged to the analytics calls; it starts empty and is replaced by each
     * setPriceData call, including one with null data.
     */
    private String          sourceTitle = "";
    /**
     * Results of the ChartBean last shown by setData; tab1, tab2 and tab3 read indexes 0, 1 and 2,
     * so a tab is only made visible when the list is long enough for its index.
     */
    private List<ResultData>    resultList;
    private ChartBean           chartBean;
    /**
     * Created on the first setChartData call and reused for every later result, so the chart keeps
     * one helper per view.
     */
    private GuidePriceChartHelper chartRenderer;
    /**
     * True only while chartBeanLuoDiJia is shown after the 落地价 dialog choice; tab and feedback
     * taps read it to pick which analytics event name to send.
     */
    private boolean landedPriceShown;

    /**
     * Holds both datasets so the dialog can switch between them without the caller passing data
     * again.
     */
    private CarAllPriceChartBean chartData;

    private OnExplainTxtClickListener explainListener;

    /**
     * Receives both the explain-text taps (onExplainTxtClick) and the choices in the price-type dialog
     * (onFilterClick). It may be null; every call site checks.
     */
    public void setOnExplainTxtClickListener(OnExplainTxtClickListener listener) {
        this.explainListener = listener;
    }

    public CarAllPriceChartView(Context context) {
        this(context, null);
    }

    public CarAllPriceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout and the returned view is this view.
        View view = LayoutInflater.from(context).inflate(R.layout.invoice_chart_car_price_all_view, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.invoice_chart_car_price_view_bg);
        titleView = view.findViewById(R.id.carmodel_chart_tv_title);
        price1View = view.findViewById(R.id.carmodel_chart_tv_price1);
        price2View = view.findViewById(R.id.carmodel_chart_tv_price2);
        price3View = view.findViewById(R.id.carmodel_chart_tv_price3);
        dataExplainView = view.findViewById(R.id.carmodel_chart_tv_data_explain);
        tab3Button = view.findViewById(R.id.carmodel_chart_tv_tab3);
        tab2Button =  view.findViewById(R.id.carmodel_chart_tv_tab2);
        tab1Button = view.findViewById(R.id.carmodel_chart_tv_tab1);
        combinedChart = view.findViewById(R.id.carmodel_chart_combined);
        otherPriceView = view.findViewById(R.id.carmodel_chart_tv_car_model_other_price_key);
        addPriceView = view.findViewById(R.id.carmodel_chart_tv_car_model_add_price_key);

        dataExplainView.setOnClickListener(this);
        tab3Button.setOnClickListener(this);
        tab2Button.setOnClickListener(this);
        tab1Button.setOnClickListener(this);

        landedPriceView = view.findViewById(R.id.carmodel_chart_tv_luodijia);
        landedPriceView.setOnClickListener(this);
        otherPriceView.setOnClickListener(this);
        addPriceView.setOnClickListener(this);

        // The feedback view is not kept in a field; its taps are told apart in onClick by id only.
        view.findViewById(R.id.carmodel_chart_tv_feedback).setOnClickListener(this);
    }


    /**
     * Stores the title and data before the null check, so a null bean clears chartData and the
     * dialog buttons then change nothing. Each call resets the label to 裸车价 and landedPriceShown
     * to false, and the chart is only redrawn when chartBeanLuoCheJia has results, otherwise the
     * previous chart stays on screen.
     */
    public void setPriceData(CarAllPriceChartBean chartData, String sourceTitle) {
        this.sourceTitle = sourceTitle;
        this.chartData = chartData;
        if (this.chartData == null) {
            return;
        }
        this.landedPriceView.setText("裸车价");
        landedPriceShown = false;
        // The dropdown arrow and clickability depend on chartBeanLuoDiJia alone: with no results
        // there, the label cannot open the dialog, so the user cannot switch to an empty dataset.
        if (this.chartData.chartBeanLuoDiJia != null && !
                CollectionUtils.isEmpty(this.chartData.chartBeanLuoDiJia.resultList)) {
            this.landedPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null, DensityUtils2.getDrawable(R.drawable.invoice_chart_down_red), null);
            this.landedPriceView.setClickable(true);
        } else {
            this.landedPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Clears the drawables a second time through the bounds-free setter as well, so no
            // right arrow stays behind from an earlier call.
            this.landedPriceView.setCompoundDrawables(null, null, null, null);
            this.landedPriceView.setClickable(false);
        }
        if (this.chartData.chartBeanLuoCheJia != null && !CollectionUtils.isEmpty(this.chartData.chartBeanLuoCheJia.resultList)) {
            setData(this.chartData.chartBeanLuoCheJia);
            AnalyticsTracker.trackPageView("fenbutu", Eventor.getPageTitle(), Eventor.getPreviousPage(), this.sourceTitle, "car_price");
        }
    }

    /**
     * Shows the title and source, sets up the tabs from resultList, then shows result 0 with tab1
     * checked. A switch through the dialog comes back here, so it always starts again on the first
     * tab. An empty dataSource keeps the previous source text, and an empty result list keeps the
     * previous tabs, chart and prices.
     */
    private void setData(ChartBean chartBean) {
        if (chartBean == null) {
            return;
        }
        this.chartBean = chartBean;
        titleView.setText(this.chartBean.title);
        if (!TextUtils.isEmpty(this.chartBean.dataSource)) {
            dataExplainView.setText(this.chartBean.dataSource);
        }
        if (CollectionUtils.isEmpty(this.chartBean.resultList)) {
            return;
        }
        resultList = this.chartBean.resultList;
        // The tab count follows the list size, and the outer tabs get left and right shaped
        // backgrounds. A list of one, or of more than three, falls to the last branch and shows
        // only tab1 with the single-tab background.
        if (resultList.size() == 3) {
            tab1Button.setText(resultList.get(0).monthDes);
            tab2Button.setText(resultList.get(1).monthDes);
            tab3Button.setText(resultList.get(2).monthDes);

            tab1Button.setBackgroundResource(R.drawable.invoice_chart_month_left_selector);
            tab2Button.setBackgroundResource(R.drawable.invoice_chart_month_m_selector);
            tab3Button.setBackgroundResource(R.drawable.invoice_chart_month_right_selector);

            tab3Button.setVisibility(VISIBLE);
            tab2Button.setVisibility(VISIBLE);
            tab1Button.setVisibility(VISIBLE);

        } else if (resultList.size() == 2) {
            tab1Button.setText(resultList.get(0).monthDes);
            tab2Button.setText(resultList.get(1).monthDes);

            tab1Button.setBackgroundResource(R.drawable.invoice_chart_month_left_selector);
            tab2Button.setBackgroundResource(R.drawable.invoice_chart_month_right_selector);

            tab3Button.setVisibility(GONE);
            tab2Button.setVisibility(VISIBLE);
            tab1Button.setVisibility(VISIBLE);
        } else {
            tab1Button.setText(resultList.get(0).monthDes);
            tab1Button.setBackgroundResource(R.drawable.invoice_chart_month_selector);
            tab3Button.setVisibility(GONE);
            tab2Button.setVisibility(GONE);
            tab1Button.setVisibility(VISIBLE);
        }
        ResultData resultData = resultList.get(0);
        setChartData(resultData);
        tab1Button.setChecked(true);
        tab2Button.setChecked(false);
        tab3Button.setChecked(false);
        setBottomData(resultData.bottom);
    }

    /**
     * Redraws the chart with this result and the bean's guidePrice, then shows or hides the two
     * extra-cost lines. INVISIBLE rather than GONE keeps their space, so the layout does not shift
     * between tabs.
     */
    private void setChartData(ResultData resultData) {
        if (chartRenderer == null) {
            chartRenderer = new GuidePriceChartHelper(combinedChart, getContext());
        }
        chartRenderer.update(resultData ,this.chartBean.guidePrice);
        if (!TextUtils.isEmpty(resultData.getOtherPrice())) {
            otherPriceView.setVisibility(View.VISIBLE);
            String otherPriceText = "其他费用：" + resultData.getOtherPrice();
            // Colouring starts at index 5, the length of the five-character prefix, so only the
            // value is coloured: for a value of "2000元" the text is 10 characters and indexes 5 to
            // 10 are coloured.
            SpannableString spannableString = SpannableTextHelper.createColorSpan(otherPriceText, 5, otherPriceText.length(), Color.parseColor("#3377ff"));
            otherPriceView.setText(spannableString);
        } else {
            otherPriceView.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(resultData.getNoFacePrice())) {
            addPriceView.setVisibility(View.VISIBLE);
            String addPriceText = "车型加价：" + resultData.getNoFacePrice();
            SpannableString spannableString = SpannableTextHelper.createColorSpan(addPriceText, 5, addPriceText.length(), Color.parseColor("#3377ff"));
            addPriceView.setText(spannableString);
        } else {
            addPriceView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tabs can only be tapped while visible, so the index each tab reads exists in resultList.
     * Taps on the explain, other-price and add-price texts only forward a TYPE_ constant to the
     * listener, and the 裸车价 label opens the price-type dialog.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.carmodel_chart_tv_tab3) {
            if (landedPriceShown) {
                AnalyticsTracker.trackEvent("luodijiafenbutu1yue", this.sourceTitle, "car_model");
            } else {
                trackClick("yigeyue");
            }
            // A RadioButton checks itself on click, so each tab branch only unchecks the other two
            // to leave a single tab checked.
            setChartData(resultList.get(2));
            setBottomData(resultList.get(2).bottom);
            tab1Button.setChecked(false);
            tab2Button.setChecked(false);
        } else if (i == R.id.carmodel_chart_tv_tab2) {
            if (landedPriceShown) {
                AnalyticsTracker.trackEvent("luodijiafenbutu3yue", this.sourceTitle, "car_model");
            } else {
                trackClick("sangeyue");
            }

            setChartData(resultList.get(1));
            setBottomData(resultList.get(1).bottom);
            tab1Button.setChecked(false);
            tab3Button.setChecked(false);
        } else if (i == R.id.carmodel_chart_tv_tab1) {
            if (landedPriceShown) {
                AnalyticsTracker.trackEvent("luodijiafenbutu6yue", this.sourceTitle, "car_model");
            } else {
                trackClick("liugeyue");
            }
            setChartData(resultList.get(0));
            setBottomData(resultList.get(0).bottom);
            tab3Button.setChecked(false);
            tab2Button.setChecked(false);
        } else if (i == R.id.carmodel_chart_tv_feedback) {
            if (landedPriceShown) {
                AnalyticsTracker.trackEvent("luodijiafenbutuyijianfankui", this.sourceTitle, "car_model");
            } else {
                AnalyticsTracker.trackEvent("fapiaoyijianfankui", this.sourceTitle, "car_model");
            }

            // The feedback screen is opened only when the view's context is an Activity, and is
            // passed through the router as the activity parameter with an empty image-path array.
            if (getContext() instanceof Activity) {
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/personal.core")
                        .setMethodValue("startFeedBackSubmitActivity")
                        .addMethodParams("activity", getContext())
                        .addMethodParams("defaultImgPaths", new String[0])
                        .execute();
            }
        } else if (i == R.id.carmodel_chart_tv_data_explain) {
            if (explainListener != null) {
                explainListener.onExplainTxtClick(OnExplainTxtClickListener.TYPE_EXPLAIN);
            }
        } else if (i == R.id.carmodel_chart_tv_car_model_other_price_key) {
            if (explainListener != null) {
                explainListener.onExplainTxtClick(OnExplainTxtClickListener.TYPE_OTHER_PRICE);
            }
        } else if (i == R.id.carmodel_chart_tv_car_model_add_price_key) {
            if (explainListener != null) {
                explainListener.onExplainTxtClick(OnExplainTxtClickListener.TYPE_ADD_PRICE);
            }
        } else if (i == R.id.carmodel_chart_tv_luodijia) {
            if (explainListener != null) {
                // onFilterClick reuses the TYPE_ constants with their own meaning here.
                // TYPE_ADD_PRICE means the dialog was opened, TYPE_EXPLAIN means 裸车价 was picked,
                // TYPE_OTHER_PRICE means 落地价 was picked, and TYPE_CLOSE means 关闭 was pressed.
                explainListener.onFilterClick(OnExplainTxtClickListener.TYPE_ADD_PRICE);
            }
            DialogButton showChild = new DialogButton() {
                @Override
                public String text() {
                    return "裸车价";
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            if (explainListener != null) {
                                explainListener.onFilterClick(OnExplainTxtClickListener.TYPE_EXPLAIN);
                            }
                            // The label text records which dataset is on screen; picking the one
                            // already shown skips the reload and the page-view event and only
                            // notifies the listener and dismisses the dialog.
                            if (chartData != null && landedPriceView.getText() != null && !landedPriceView.getText().toString().equals("裸车价")) {
                                landedPriceView.setText("裸车价");
                                setData(chartData.chartBeanLuoCheJia);
                                landedPriceShown = false;
                                AnalyticsTracker.trackPageView("fenbutu", Eventor.getPageTitle(), Eventor.getPreviousPage(), sourceTitle, "car_price");
                            }
                            dialog.dismiss();
                        }
                    };
                }
            };
            DialogButton showCancel = new DialogButton() {
                @Override
                public String text() {
                    return "落地价";
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            if (explainListener != null) {
                                explainListener.onFilterClick(OnExplainTxtClickListener.TYPE_OTHER_PRICE);
                            }
                            // Sets landedPriceShown before reloading, and sends a page-view name
                            // different from the 裸车价 choice, so later tab and feedback taps use
                            // the other event names.
                            if (chartData != null && landedPriceView.getText() != null && !landedPriceView.getText().toString().equals("落地价")) {
                                landedPriceView.setText("落地价");
                                landedPriceShown = true;
                                setData(chartData.chartBeanLuoDiJia);
                                AnalyticsTracker.trackPageView("luodijiafenbutu", Eventor.getPageTitle(), Eventor.getPreviousPage(), sourceTitle, "car_price");
                            }
                            dialog.dismiss();
                        }
                    };
                }
            };
            // The Activity cast sits inside the try, so with a non-Activity context the
            // ClassCastException is caught and printed and no dialog is shown.
            try {
                DialogBuilder.newInstance()
                        .setItems(showChild, showCancel)
                        .setCancelText("关闭")
                        .setCancelClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (explainListener != null) {
                                    explainListener.onFilterClick(OnExplainTxtClickListener.TYPE_CLOSE);
                                }
                            }
                        })
                        .build((Activity) getContext())
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Each entry is formatted with the carmodel_chart_car_price string as title then value. The
     * colour span starts at the title's length, so it covers the value only when that format
     * begins with the title. An empty list returns and keeps the previous texts, and a list longer
     * than three shows only the first entry, as with a single entry.
     */
    private void setBottomData(List<Bottom> bottomList) {
        if (CollectionUtils.isEmpty(bottomList)) {
            return;
        }
        if (bottomList.size() == 3) {
            for (int i = 0; i < bottomList.size(); i++) {
                Bottom b = bottomList.get(i);
                String price = String.format(getContext().getString(R.string.carmodel_chart_car_price), b.title, b.value);
                SpannableString spannableString = new SpannableString(price);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3377FF")), b.title.length(), price.length(), Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                // Loop index 0, 1 and 2 map to price1View, price2View and price3View in that
                // order.
                if (i == 0) {
                    price1View.setText(spannableString);
                } else if (i == 1) {
                    price2View.setText(spannableString);
                } else {
                    price3View.setText(spannableString);
                }
            }
            price1View.setVisibility(VISIBLE);
            price2View.setVisibility(VISIBLE);
            price3View.setVisibility(VISIBLE);
        } else if (bottomList.size() == 2) {
            for (int i = 0; i < bottomList.size(); i++) {
                Bottom b = bottomList.get(i);
                String price = String.format(getContext().getString(R.string.carmodel_chart_car_price), b.title, b.value);
                SpannableString spannableString = new SpannableString(price);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3377FF")), b.title.length(), price.length(), Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                if (i == 0) {
                    price1View.setText(spannableString);
                } else {
                    price2View.setText(spannableString);
                }
            }
            price1View.setVisibility(VISIBLE);
            price2View.setVisibility(VISIBLE);
            price3View.setVisibility(GONE);
        } else {
            Bottom b = bottomList.get(0);
            String price = String.format(getContext().getString(R.string.carmodel_chart_car_price), b.title, b.value);
            SpannableString spannableString = new SpannableString(price);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3377FF")), b.title.length(), price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            price1View.setText(spannableString);
            price1View.setVisibility(VISIBLE);
            price2View.setVisibility(GONE);
            price3View.setVisibility(GONE);
        }

    }

    /**
     * Clears only the chart; the tabs, texts, stored data and the helper are left as they were.
     */
    public void clearChart() {
        this.combinedChart.clearChart();
    }

    /**
     * Callback for the explain links and the price-type dialog. onExplainTxtClick gets TYPE_EXPLAIN,
     * TYPE_OTHER_PRICE or TYPE_ADD_PRICE for the three tapped texts. onFilterClick uses the
     * same values with the dialog meanings listed in onClick.
     */
    public interface OnExplainTxtClickListener {
        int TYPE_EXPLAIN = 0;
        int TYPE_OTHER_PRICE = 1;
        int TYPE_ADD_PRICE = 2;
        /**
         * Sent only by onFilterClick when the dialog's 关闭 cancel button is pressed;
         * onExplainTxtClick never receives it.
         */
        int TYPE_CLOSE = 3;

        void onExplainTxtClick(int type);

        void onFilterClick(int selAction);
    }

    /**
     * Sends a click event whose map holds one entry under "ctitle", used for tab taps while
     * landedPriceShown is false.
     */
    private void trackClick(String title) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("ctitle", title);
        Eventor.onEvent(Eventor.Type.CLICK, map);
    }
}
