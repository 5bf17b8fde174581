/*
 * Shows a car's parameter configuration page in an embedded web view, with a title bar, a bottom
 * action bar and an optional compare button. Intent extras (header bean, trade id, shelf position)
 * fill the annotated fields. onCreate hands the header bean to the CarConfigParams presenter, then
 * loads its config URL into a web fragment that reports back through the WebActionListener
 * callbacks. The price-inquiry and dealer-call actions read car data from the presenter and only
 * send tracking events when a header bean exists. Lifecycle overrides wrap the superclass calls in
 * NBS instrumentation.
 */
package com.ralvadex.taoche.view.activity;

import presenter.CarConfigParams;
import presenter.ResourceConfigManager;
import presenter.WebActionListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.webview.BpWebViewFragment;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.widget.TaoCheConfigDetailBottomContent;
import com.ralvadex.taoche.widget.dialog.TaoCheAskPriceDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.router.Router;

@NBSInstrumented
public class TaocheCarConfigDetailActivity extends BaseCarModelActivity implements WebActionListener {

    /**
     * Set by ButterKnife.bind in onCreate and released once in onDestroy.
     */
    private Unbinder unbinder;

    @BindView(R.id.config_bottom_content)
    TaoCheConfigDetailBottomContent mBottomContent;

    @BindView(R.id.config_pk)
    ImageView mConfigPkImg;

    @BindView(R.id.config_back)
    ImageView mBackImage;

    @BindView(R.id.config_title)
    TextView mTitleView;

    /**
     * Created in initViews for carConfigUrl and registered with this activity as its page
     * callback.
     */
    BpWebViewFragment webFragment;

    /**
     * The key matches the one launch writes, so the extras injector can read it back.
     */
    @IntentParam(name = "taoche_config_header_bean")
    TaoCheTradeDetailHeaderBean headerBean;

    @IntentParam(name = "tradeId")
    public String tradeId;

    /**
     * 参数配置url
     */
    public String carConfigUrl;

    /**
     * 车源在列表中一级位置
     */
    @IntentParam(name = "shelfPosition")
    public int shelfPosition = -1;

    /**
     * Each call builds a new CarConfigParams through createPresenter; the presenter field that the
     * rest of the class casts comes from the base class.
     */
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Same as getPresenter, but typed as Object.
     */
    public Object getPresenterObject() {
        return createPresenter();
    }

    public NBSTraceUnit traceUnit;

    /**
     * Parameter names for the compare-page route call in initViews.
     */
    public static final String ACTIVITY_KEY = "key_activity";
    public static final String TAB_INDEX_KEY = "key_tabIndex";
    public static final String FIRST_CAR_ID_KEY = "key_firstCarId";
    public static final String SERIAL_ID_KEY = "key_serialId";


    /**
     * tradeId goes through TextUtil.orEmpty before it is stored. position is stored as an int,
     * which the extras injector's non-String branch accepts.
     */
    public static void launch(Context context, TaoCheTradeDetailHeaderBean headerBean
            , String tradeId, int position) {
        Intent intent = new Intent(context, TaocheCarConfigDetailActivity.class);
        intent.putExtra("taoche_config_header_bean", headerBean);
        intent.putExtra("tradeId", TextUtil.orEmpty(tradeId));
        intent.putExtra("shelfPosition", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        /*NBSBugTrace start*/
        NBSTraceEngine.startTracing(this.getClass().getName());
        /*NBSBugTrace end*/
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because bind looks up the ids in this
        // view hierarchy.
        setContentView(R.layout.taoche_activity_car_config_detail);
        unbinder = ButterKnife.bind(this);
        ((CarConfigParams) presenter).headerBean = headerBean;
        // initViews reads headerBean from the presenter, so the assignment just above must run
        // first.
        initViews();
        bindBottomContent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        // carConfigUrl stays null when no header bean was passed, and the null is still handed to
        // the fragment factory below.
        carConfigUrl = ((CarConfigParams) presenter).headerBean != null
                ? ((CarConfigParams) presenter).headerBean.getCarConfigUrl() : null;

        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        webFragment = (BpWebViewFragment) WebViewLauncher.createWebViewFragment(carConfigUrl);
        // The fragment replaces whatever is in wv_container. The callback is set on the instance
        // right away rather than waiting for the commit to finish.
        getSupportFragmentManager().beginTransaction().replace(R.id.wv_container, webFragment).commit();
        webFragment.setPageCallback(this);

        // The compare button is turned on only when the car model source equals 1; in every other
        // case it keeps the visibility the layout gives it.
        if (((CarConfigParams) presenter).headerBean != null
                && ((CarConfigParams) presenter).headerBean.getCarModelSource() == 1) {
            mConfigPkImg.setVisibility(View.GONE);
            mConfigPkImg.setVisibility(View.VISIBLE);
            mConfigPkImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v,this);
                    try {
                        // The router call opens the compare page at tab 0 with the presenter's
                        // first car id and serial id. Any exception is printed and swallowed, so a
                        // failed route leaves the user on this page.
                        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core")
                                .setMethodValue("openCarCompareActivity")
                                .addMethodParams(ACTIVITY_KEY, TaocheCarConfigDetailActivity.this)
                                .addMethodParams(TAB_INDEX_KEY, 0)
                                .addMethodParams(FIRST_CAR_ID_KEY, ((CarConfigParams) presenter).getFirstCarId())
                                .addMethodParams(SERIAL_ID_KEY, ((CarConfigParams) presenter).getSerialId())
                                .execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void bindBottomContent() {
        // The bottom bar is bound with an empty string and the activity's own headerBean field.
        mBottomContent.bind("", headerBean);
    }

    public CarConfigParams createPresenter() {
        return new CarConfigParams(this);
    }

    /**
     * The ask-price flow always starts. The dealer-call tracking event is sent only when the
     * presenter holds a header bean.
     */
    public void callDealer() {
        TaoCheNavigator.startAskPriceFlow(this, tradeId, AppConfigStrings.getCityId());

        if (((CarConfigParams) presenter).headerBean != null) {
            EventTracker.trackEvent(
                    "ershouche400dianhua",
                    ((CarConfigParams) presenter).getSerialId(),
                    "difu", "car_model");
        }
    }

    public void onInquiryClick() {
        // The button label comes from resource config; 立即询价 is passed as the default when it is
        // not available.
        String buttonName = ResourceConfigManager.getInstance().getButtonNameByType(ResourceConfigManager.NAME_KEY_1);//立即询价
        // Without a header bean neither the tracking event nor the dialog happens, so the tap does
        // nothing.
        if (((CarConfigParams) presenter).headerBean != null) {
            new EventTracker.EventBuilder()
                    .setEvent("ershoucheyuyuekanche")
                    .setSerialId(((CarConfigParams) presenter).getSerialId())
                    .pageFrom("difu")
                    .setPageType("car_model")
                    .setSource(((CarConfigParams) presenter).getPageSource())
                    .build()
                    .send();
            showAskPriceDialog(TextUtil.orDefault(buttonName, "立即询价"), "canpeixiangqingh5",
                    "ershoucheyuyuekanche", "difu");

        }
    }


    /**
     * Builds the dialog from the presenter's price, name, serial and first-car data together with
     * tradeId and shelfPosition. The source info is attached before show.
     */
    public void showAskPriceDialog(String btnText, String pagesource, String sourceChannel, String canying) {
        TaoCheAskPriceDialog dialog = TaoCheNavigator.createAskPriceDialog(this, tradeId, ((CarConfigParams) presenter).getCarPrice(),
                "", ((CarConfigParams) presenter).getCarName(), "",
                ((CarConfigParams) presenter).getSerialId(),
                ((CarConfigParams) presenter).getFirstCarId(), "",
                btnText, ((CarConfigParams) presenter).getPageSource(), shelfPosition, ((CarConfigParams) presenter).getActivityPrice());
        // The factory may return null, in which case no dialog is shown.
        if (dialog != null) {
            dialog.setSourceInfo(pagesource, sourceChannel, canying);
            dialog.setActivityPrice(((CarConfigParams) presenter).getActivityPrice());
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, so nothing may touch them after this point.
        unbinder.unbind();
    }

    @Override
    public void onUrlResult(String url) {
        // The title shows the value this callback reports, with 参数配置 passed as the default.
        mTitleView.setText(TextUtil.orDefault(url,"参数配置"));
    }

    @Override
    public void onRequestSuccess(String url, Object response) {

    }

    @Override
    public void onVisibilityChanged(boolean visable) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onRequestFail(String url, Throwable e) {

    }

    @Override
    public void onRequestStart(String url) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded before the superclass handles it, and its return value is
        // passed through unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end calls bracket the superclass call so the restart is timed around it.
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
        // The state monitor is notified before the superclass call, in both onStart and onStop.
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
