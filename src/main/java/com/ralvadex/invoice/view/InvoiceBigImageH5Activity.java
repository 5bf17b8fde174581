/*
 * Shows a page in a zoomable web view above a bottom bar with an ask-price button and a local
 * price line for one car model. The url, modelId and carId fields are read from the extras that
 * start and createIntent write. onCreate loads the page and starts two TransactionPriceModel
 * requests, each with its own tag, passing this activity as the callback. onRequestSuccess uses
 * the tag to handle each reply: the button-number reply rewrites the button text and the shared
 * serialDealerMap, and the price reply fills the price line and lets the button open the inquiry
 * screen. onDestroy disposes of both requests.
 */
package com.ralvadex.invoice.view;

import presenter.AnalyticsTracker;
import presenter.AppInfoFacade;
import presenter.PriceAskIntents;
import presenter.WebActionListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.BottomButtonTextBean;
import com.ralvadex.invoice.bean.BottomPriceBean;
import com.ralvadex.invoice.model.TransactionPriceModel;
import com.ralvadex.libcommon.address.view.SpannableTextHelper;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.BpZoomWebView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import io.reactivex.disposables.Disposable;

@NBSInstrumented
public class InvoiceBigImageH5Activity extends BaseCarModelActivity implements WebActionListener {
    private TextView askPriceView;
    /**
     * Handles for the two requests started in requestPrices, kept so onDestroy can cancel them if
     * they are still running.
     */
    private Disposable bottomNumDisposable;
    private Disposable priceDisposable;
    /**
     * Tags passed with each request and compared, ignoring case, in onRequestSuccess to tell the
     * two replies apart.
     */
    private static final String bottomPriceTag = "S_TAG_BOTTOM_PRICE";
    private static final String bottomNumTag = "S_TAG_GET_BOTTOM_NUM";

    /**
     * Extra keys must match the strings written by start and createIntent.
     */
    @IntentParam(key = "url")
    String url;
    @IntentParam(key = "modelId")
    String modelId;
    @IntentParam(key = "carId")
    String carId;
    public NBSTraceUnit traceUnit;

    /**
     * Returns createPresenter, which is always null, so this screen has no presenter.
     */
    @Override
    public BasePresenter2 getPresenter() {
        return this.createPresenter();
    }
    public static void start(Activity activity, String url, String modelId, String carId) {
        Intent intent = new Intent(activity, InvoiceBigImageH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("modelId", modelId);
        // Concatenation always stores a String, so a null carId arrives as the text "null" and not
        // as a missing extra.
        intent.putExtra("carId", carId + "");
        activity.startActivity(intent);
    }

    public static Intent createIntent(Context context, String url, String modelId, String carId) {
        Intent intent = new Intent(context, InvoiceBigImageH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("modelId", modelId);
        intent.putExtra("carId", carId + "");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.invoice_activity_invoice_big_image_h5);
        this.findViewById(R.id.carmodel_iv_back).setOnClickListener(new BigImageBackListener(this));
        askPriceView = (TextView)findViewById(R.id.carmodel_ask_price);
        // Default button label; onRequestSuccess may later add a second line with the inquiry
        // count.
        askPriceView.setText(PriceAskIntents.getLizTextValue());
        initWebView();
        // Needs modelId and carId, which are already filled from the extras at this point.
        requestPrices();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    final void onBackClicked(View v) {
        finish();
    }

    @Nullable
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Each handle is disposed only if the request was started and has not already ended.
        if (bottomNumDisposable != null && !bottomNumDisposable.isDisposed()) {
            bottomNumDisposable.dispose();
        }
        if (priceDisposable != null && !priceDisposable.isDisposed()){
            priceDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Web view page callbacks are required by WebActionListener but are not used here.
     */
    @Override public void onUrlResult(String url) {

    }

    @Override public void onVisibilityChanged(boolean visible) {

    }

    @Override public void onTitleChanged(String title) {

    }

    @Override public void onClose() {

    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    private void initWebView() {
        BpZoomWebView zoomWebView = findViewById(R.id.carmodel_bp_zoom_web_view);
        zoomWebView.setPageCallback(this);
        zoomWebView.setProgressBar((ProgressBar)this.findViewById(R.id.carmodel_webview_progressBar));
        // An empty or missing url leaves the web view blank without loading anything.
        if (!TextUtils.isEmpty(url)) {
            zoomWebView.loadPage(url);
        }
    }

    private void requestPrices() {
        bottomNumDisposable = TransactionPriceModel.getsInstance().getButtonNumText(bottomNumTag,
                carId, AppInfoFacade.getFirstValue(), modelId, this);

        priceDisposable = TransactionPriceModel.getsInstance().getDealerPrice(bottomPriceTag,
                carId, AppInfoFacade.getFirstValue(), modelId, this);

    }

    @Override public void onRequestStart(String tag) {

    }

    /**
     * Replies come back with the tag they were started with. Replies with other tags, or whose
     * object has an unexpected type, are ignored.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"}) @Override public void onRequestSuccess(String tag, Object object) {
        if (bottomNumTag.equalsIgnoreCase(tag)) {
            if (object instanceof BottomButtonTextBean) {
                BottomButtonTextBean buttonTextBean = (BottomButtonTextBean)object;
                String numText = buttonTextBean.getInquiryNumText();
                String vendorId = buttonTextBean.getInquiryCrdid();
                // A dealer id records modelId against that vendor. With no id, an existing entry
                // is blanked, but no new key is added.
                if (!StringUtils.isEmpty(vendorId)) {
                    PriceAskIntents.serialDealerMap.put(modelId, vendorId);
                } else {
                    if (PriceAskIntents.serialDealerMap.containsKey(modelId))
                        PriceAskIntents.serialDealerMap.put(modelId, "");
                }
                if (!StringUtils.isEmpty(numText)) {

                    // For example, a 4-character label plus numText "12 asked" gives 4+1+8=13
                    // characters. The span then covers positions 5 to 13, so only the count is
                    // drawn at 9dp.
                    String buttonText = PriceAskIntents.getLizTextValue() + "\n" + numText;
                    SpannableStringBuilder buttonSsb = new SpannableStringBuilder(buttonText);

                    buttonSsb.setSpan(new AbsoluteSizeSpan(9, true),
                            buttonText.length() - numText.length(), buttonText.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    askPriceView.setText(buttonSsb);
                }
            }
        } else if (bottomPriceTag.equalsIgnoreCase(tag)) {
            if (object instanceof BottomPriceBean) {
                BottomPriceBean priceBean = (BottomPriceBean)object;

                // The button gets its click handler only after a price reply of the right type
                // arrives. Before that, or if the request fails, tapping it does nothing.
                askPriceView.setOnClickListener(new BigImageClickListener(this));

                TextView referPriceView = (TextView)findViewById(R.id.carmodel_tv_refer_price);
                String pricetv = priceBean.price;
                SpannableStringBuilder pricessb = new SpannableStringBuilder();
                // With no price, the line reads the label followed by a red "none" marker and is
                // shown straight away.
                if (TextUtils.isEmpty(pricetv)) {
                    pricessb.append("本地报价: ");
                    pricessb.append(SpannableTextHelper.foregroundColor("暂无", 0, "暂无".length(),
                            DensityUtils2.getColor(R.color.carmodel_red_ff5d4e)));
                    referPriceView.setText(pricessb);
                    referPriceView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    // With a price, the price value is drawn in red between the label and the
                    // trailing "lowest" word.
                    pricessb.append("本地报价: ");
                    pricessb.append(SpannableTextHelper.foregroundColor((CharSequence) pricetv, 0, pricetv.length(),
                            DensityUtils2.getColor(R.color.carmodel_red_ff5d4e)));
                    pricessb.append(" 最低");
                }
                referPriceView.setText(pricessb);
                referPriceView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Failures are ignored, so the button keeps its default label and no price line is shown.
     */
    @Override public void onRequestFail(String tag, Throwable e) {
    }

    final void onPriceClicked(View v) {
        openInquiry();
    }

    private void openInquiry() {
        // Records the inquiry click before leaving, so the event is sent even if the next screen
        // fails to open.
        AnalyticsTracker.track("xundijia", modelId, "car_model",
                "difu");
        Intent intent = PriceAskIntents.buildPriceAskForSerial(this, modelId, carId, "xundijia",
                "fapiaojiadatu", "difu", "", modelId, "car_price");
        startActivity(intent);
    }

    /**
     * The instrumentation begin and end calls wrap super, so the traced span covers the whole
     * lifecycle step.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
