/*
 * Shows a car model's official web page in a zoomable web view, with an ask-price bar at the
 * bottom. Callers build the launch intent with newIntent, which stores url, modelId and saleState
 * under the keys that the @IntentParam fields read. onCreate binds the views, records the model as
 * the analytics page reference, loads the url and sets up the bar. Tapping the bar opens a city
 * picker for the model and sends a click event, and the back button finishes the activity.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.WebActionListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.webview.BpZoomWebView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.HashMap;

@NBSInstrumented
public class OfficialWebsiteActivity extends BaseCarModelActivity implements WebActionListener {

    private final static String bottomNumTag = "S_TAG_GET_BOTTOM_NUM";
    @BindView(R2.id.carmodel_ask_price)
    TextView mAskPrice;
    @BindView(R2.id.carmodel_fl_ask_price)
    FrameLayout mFlAskPrice;
    /**
     * Read from the launch extra "modelId". It serves as the analytics refid and as the id passed
     * to the city picker.
     */
    @IntentParam("modelId")
    String modelId;
    /**
     * Must hold an integer. A value of "1" shows the ask-price bar and any other number hides it.
     * If the value is null or not a number, setupAskPrice throws NumberFormatException.
     */
    @IntentParam("saleState")
    String saleState;
    @IntentParam("url")
    String url;
    public NBSTraceUnit traceUnit;
    private Unbinder unbinder;

    @Override
    public Object getPresenter() {
        // Returns whatever createPresenter gives, which is null here, so no presenter is attached
        // to this screen.
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class setup falls inside the trace.
        // activityCreateEndIns at the end closes it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_official_website);
        // Must come after setContentView, because ButterKnife looks up the annotated views in the
        // inflated layout. initWebView and setupAskPrice then rely on those views.
        unbinder = ButterKnife.bind(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("refid", modelId);
        params.put("reftype", "car_model");
        Eventor.setPageRef(params);
        initWebView();
        setupAskPrice();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Key handling is left entirely to the base class; the hook only records the key press.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder stays null if onCreate stopped before the bind call, so the check avoids a
        // NullPointerException during destroy.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public static Intent newIntent(Context context, String url, String modelId, String saleState) {
        Intent intent = new Intent(context, OfficialWebsiteActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("modelId", modelId);
        intent.putExtra("saleState", saleState);
        return intent;
    }

    private void setupAskPrice() {
        // Example: saleState "1" parses to 1 and gives VISIBLE, while "0" parses to 0 and gives
        // GONE.
        mFlAskPrice.setVisibility(Integer.parseInt(saleState) == 1 ? View.VISIBLE : View.GONE);
        mAskPrice.setText(PriceAskRouter.getBottomPriceText());
        // This click is wired by hand through a listener class, while the back button is wired
        // through @OnClick.
        mAskPrice.setOnClickListener(new OfficialWebsiteAskPriceClickListener(this));
    }

    final void onAskPriceClicked(View v) {
        submitAskPriceInfo();
    }

    private void initWebView() {
        BpZoomWebView bpZoomWebView = (BpZoomWebView) findViewById(R.id.carmodel_bp_zoom_web_view);
        // Registers this activity as the page callback, so web view events reach the
        // WebActionListener methods below.
        bpZoomWebView.setPageCallback(this);
        bpZoomWebView.setProgressBar((ProgressBar) findViewById(R.id.carmodel_webview_progressBar));
        // When url is null or empty, nothing is loaded and the web view stays blank.
        if (!TextUtils.isEmpty(url)) {
            bpZoomWebView.loadPage(url);
        }
    }

    private void submitAskPriceInfo() {
        // When modelId is null or empty, the tap does nothing: no city picker opens and no event
        // is sent.
        if (!TextUtils.isEmpty(modelId)) {
            // The city picker is opened before the click event is built, and both use the same
            // modelId.
            CityPickerIntents.openCityPicker(this, modelId, "", "xundijia", "chexingguanwangye", "difu");
            new EventTracker.EventBuilder()
                    .setType(Eventor.Type.CLICK)
                    .setAction("xundijia")
                    .setLocation("difu")
                    .setId(modelId)
                    .setModule("car_model").build()
                    .send();
        }
    }


    public BasePresenter2 createPresenter() {
        return null;
    }

    /**
     * Web view visibility, title, URL and close events are received and ignored here.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onUrlResult(String result) {

    }

    @Override
    public void onClose() {

    }

    @OnClick(R2.id.carmodel_tv_back)
    public void onBackClicked() {
        // Only finishes the activity; any page history in the web view is not stepped back first.
        finish();
    }

    /**
     * Request start, failure and success callbacks are received and ignored here.
     */
    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestFail(String tag, Throwable e) {

    }

    @Override
    public void onRequestSuccess(String tag, Object data) {

    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets its super call with instrumentation hooks so the agent
        // can time that stage. onStop reports only before its super call.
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
