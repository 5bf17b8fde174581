/*
 * Shows one invoice's detail page for a car model. It starts one combined request for invoice
 * detail, dealers, invoice list and recommendations, plus two separate requests for the bottom
 * bar, and the presenter reports back through onRequestStart, onRequestSuccess and onRequestFail
 * with a string tag. The tag decides which child view receives the result. Only the combined
 * request drives the Loading overlay, which also calls reload to rerun every request. The ids read
 * from the launch intent are shared by all requests and child views, so they must be set before
 * onCreate loads data.
 */
package com.ralvadex.invoice.view;

import presenter.AnalyticsTracker;
import presenter.AppInfoFacade;
import presenter.InvoiceDetailPresenter;
import presenter.ModuleRouter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.data.Eventor;
import com.ralvadex.invoice.bean.BottomButtonTextBean;
import com.ralvadex.invoice.bean.BottomPriceBean;
import com.ralvadex.invoice.bean.InvoiceDealerListBean;
import com.ralvadex.invoice.bean.InvoiceDetailAllDataBean;
import com.ralvadex.invoice.bean.InvoiceDetailBean;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.HashMap;

/**
 * Registers this screen with the router under the given host and path so it can be opened by route
 * as well as by createIntent.
 */
@ActivityRouter(
        host = "draronoApp", path = "xuanche/InvoiceDetail", description = "裸车价详情页")
@NBSInstrumented
public class InvoiceDetailActivity extends BaseCarModelActivity
        implements InvoiceContactUsView.ContactUsListener, InvoiceDealerListView.DealerRetryListener, Loading.LoadingListener {

    /**
     * 经销商标识
     */
    private static final String TAG_DEALER_LIST = "S_TAG_DEALER_LIST";
    /**
     * 底部数字文本标识
     */
    private static final String TAG_BOTTOM_NUM_TEXT = "S_TAG_BOTTOM_NUM_TEXT";
    /**
     * 底部价格标识
     */
    private static final String TAG_BOTTOM_PRICE = "S_TAG_BOTTOM_PRICE";
    /**
     * 全部数据标识
     */
    private static final String TAG_ALL_DATA = "S_TAG_ALL_DATA";

    /**
     * Each bound view field is filled by InvoiceDetailActivity_ViewBinding when onCreate calls
     * ButterKnife.bind and is nulled again in onDestroy.
     */
    @BindView(2131492933)
    InvoiceContactUsView mContactUs;
    @BindView(2131493042)
    RelativeLayout mLoadingContent;
    @BindView(2131492958)
    InvoiceDetailListView mDetailList;
    @BindView(2131492949)
    InvoiceDealerListView mDealerList;
    @BindView(2131492959)
    InvoiceEndFloatView mEndFloat;
    @BindView(2131493062)
    InvoiceRecommendListView mRecommendList;
    @BindView(2131492957)
    InvoiceDetailInfoView mDetailInfo;
    @BindView(2131493054)
    InvoiceRelatedPicturesView mPicView;
    @BindView(2131493056)
    InvoicePriceDetailView mPriceView;
    private Unbinder unbinder;
    /**
     * 发票ID
     */
    @IntentParam(key = "invoiceID")
    String invoiceId;
    /**
     * 车系Id
     */
    @IntentParam(key = "serialID")
    String serialId;
    /**
     * 车系名字
     */
    @IntentParam(key = "serialName")
    String serialName;
    /**
     * 车型ID
     */
    @IntentParam(key = "carID")
    String carId;
    /**
     * 城市ID
     */
    @IntentParam(key = "cityID")
    String cityId;
    public NBSTraceUnit traceUnit;
    private Loading loading;
    /**
     * Latest reference price from the bottom-price response; it stays null until that response
     * arrives with a non-null bean.
     */
    private String referPrice;


    /**
     * Every call builds a new presenter that holds this activity as its view.
     */
    public InvoiceDetailPresenter createPresenter() {

        return new InvoiceDetailPresenter(this);
    }

    @Override
    public BasePresenter2 getPresenter() {

        // The base class's presenter is obtained through this method; loadData and the other
        // request methods cast it back to InvoiceDetailPresenter.
        return createPresenter();
    }
    /**
     * 用于生产启动此Activity的Intent
     *
     * @param context   上下文参数
     * @param invoiceId 发票Id
     * @param serialId  车系Id
     * @param serialName 车系名字
     * @param carId     车型id
     * @param cityId    城市id
     * @return intent    意图,传递参数
     */
    public static Intent createIntent(Context context, String invoiceId, String serialId, String serialName, String carId, String cityId) {

        // The extra keys must stay identical to the @IntentParam keys, because the param injector
        // reads them back by the same strings.
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        intent.putExtra("invoiceID", invoiceId);
        intent.putExtra("serialID", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carID", carId);
        intent.putExtra("cityID", cityId);
        return intent;
    }

    /**
     * 生命周期回调函数, 初始化view, 加载数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base-class setup is included in the
        // measured creation time.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_activity_invoice_detail);
        // Binding must come before initViews and loadData, because both use the bound child views.
        unbinder = ButterKnife.bind(this);
        initViews();
        // Requests are built from invoiceId, carId, serialId and cityId, so these intent-derived
        // fields must already hold their values here.
        loadData();
        // Page-level analytics attributes: the invoice id is the page id and the car series id is
        // the referenced item.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("pid", invoiceId);
        maps.put("dtype", "car_price");
        maps.put("refid", serialId);
        maps.put("reftype", "car_model");
        Eventor.setPageExtras(maps);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // The view fields become null after unbind, so a request callback that arrives after this
        // point would hit a null view.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // The Loading overlay is placed inside mLoadingContent, and its listener routes the retry
        // action to reload.
        loading = Loading.create(this, mLoadingContent);
        loading.setLoadingListener(this);
        mDealerList.setListener(this);
        mContactUs.setListener(this);
        // The end float gets its ids up front so the bottom results can be shown without passing
        // ids again.
        mEndFloat.setIds(serialId, carId);
    }

    /**
     * 加载完毕数据
     */
    private void loadData() {
        // The cast assumes the base class stored the presenter returned by getPresenter.
        InvoiceDetailPresenter invoiceDetailPresenter = (InvoiceDetailPresenter) presenter;
        invoiceDetailPresenter.loadInvoiceDetailAll(TAG_ALL_DATA,
                invoiceDetailPresenter.buildIdParams(invoiceId),
                invoiceDetailPresenter.buildListParams(AppInfoFacade.getFirstValue(), carId, "2"),
                invoiceDetailPresenter.buildSerialParams(serialId, carId, cityId),
                invoiceDetailPresenter.buildCityParams(serialId, carId, cityId));
        // The bottom-bar requests run alongside the combined request and use their own tags, so
        // their results never change the loading overlay.
        loadBottomData();
    }

    /**
     * 启动数据请求任务
     *
     * @param requestTag 请求标识
     */
    @Override
    public void onRequestStart(String requestTag) {
        // Only the combined request shows the loading state; the dealer and bottom-bar requests
        // start without any visible indicator.
        switch (requestTag) {
            case TAG_ALL_DATA:
                loading.setStatus(Loading.Status.START);
                break;
        }
    }

    /**
     * 数据请求成功
     *
     * @param requestTag 请求标识
     * @param data       返回数据
     */
    @Override
    public void onRequestSuccess(String requestTag, Object data) {
        switch (requestTag) {
            case TAG_ALL_DATA:
                loading.setStatus(Loading.Status.SUCCESS);
                // SUCCESS is set before showAllData, which may still switch the overlay to EMPTY
                // when the invoice detail is missing.
                showAllData((InvoiceDetailAllDataBean) data);
                break;
            case TAG_DEALER_LIST:
                InvoiceDealerListBean listBean = (InvoiceDealerListBean) data;
                // Reached only through onRetry, which is the only place a request is made with
                // TAG_DEALER_LIST.
                mDealerList.setNearList(listBean);
                break;
            case TAG_BOTTOM_NUM_TEXT:
                //底部按钮文本
                BottomButtonTextBean bean = (BottomButtonTextBean) data;
                mEndFloat.setBottomNumToView(bean);
                break;
            case TAG_BOTTOM_PRICE:
                //底部价格
                BottomPriceBean bottomPriceBean = (BottomPriceBean) data;
                // With a null bean, referPrice keeps its previous value, yet the null is still
                // passed on to the end float.
                if (bottomPriceBean != null) {
                    referPrice = bottomPriceBean.price;
                    // The bottom price and the combined data can arrive in either order, so the
                    // price is pushed here and again in showAllData to cover both orders.
                    mDetailInfo.setReferPrice(referPrice);
                }
                mEndFloat.setLocalPriceToView(bottomPriceBean);
                break;
        }
    }

    /**
     * 数据请求失败
     *
     * @param requestTag 请求标识
     * @param throwable  异常
     */
    @Override
    public void onRequestFail(String requestTag, Throwable throwable) {
        // Failures of the dealer and bottom-bar requests are ignored; only the combined request
        // shows a failure state that offers reload.
        switch (requestTag) {
            case TAG_ALL_DATA:
                loading.setStatus(Loading.Status.FAILURE);
                break;
        }
    }

    /**
     * 显示数据内容
     *
     * @param allDataBean 数据实体类
     */
    private void showAllData(final InvoiceDetailAllDataBean allDataBean) {
        final InvoiceDetailBean invoiceDetailBean = allDataBean.getInvoiceDetailBean();
        // Without the core invoice detail, none of the sections are filled and the overlay shows
        // the empty state.
        if (invoiceDetailBean == null) {
            loading.setStatus(Loading.Status.EMPTY);
            return;
        }
        mDetailInfo.bindData(serialId, carId, invoiceDetailBean);
        // referPrice is still null here if the bottom-price response has not yet arrived; the
        // bottom-price branch then sets it later.
        mDetailInfo.setReferPrice(referPrice);
        mPriceView.bindData(serialId, serialName, invoiceDetailBean);
        mPicView.bindData(serialName, allDataBean.getInvoiceRecommendBean());
        mDealerList.setDealerData(serialId, carId, allDataBean.getInvoiceDealerListBean());
        // The raw invoice list is converted with the current serialId before the list view
        // receives it.
        mDetailList.setInvoiceData(serialId, serialName, InvoiceDetailPresenter.buildInvoiceBean(allDataBean.getInvoiceListBean(), serialId));
        mRecommendList.bindData(serialId, allDataBean.getInvoiceRecommendBean());
    }

    /**
     * 返回事件的触发
     */
    @OnClick(2131492998)
    public void onPageBackClick() {
        finish();
    }

    /**
     * 重试
     */
    @Override
    public void onRetry() {
        InvoiceDetailPresenter invoiceDetailPresenter = (InvoiceDetailPresenter) presenter;
        // Only the dealer list is reloaded, with the same list-params builder as the combined
        // request but a different last argument; the result comes back under TAG_DEALER_LIST.
        invoiceDetailPresenter.loadDealerList(TAG_DEALER_LIST,
                invoiceDetailPresenter.buildListParams(AppInfoFacade.getFirstValue(), carId, "4"));
    }

    /**
     * 联系我们
     */
    @Override
    public void onContactUs() {
        // Opens the feedback screen and then sends a click event that refers to the current car
        // series.
        ModuleRouter.startFeedBackSubmitActivity(this);
        new AnalyticsTracker.Builder()
                .setType(Eventor.Type.CLICK)
                .setEventId("yijianfankui")
                .setReferId(serialId)
                .setReferType("car_model")
                .build()
                .send();
    }

    /**
     * 加载底部数据
     */
    private void loadBottomData() {
        InvoiceDetailPresenter invoiceDetailPresenter = (InvoiceDetailPresenter) presenter;
        // Both bottom requests receive this activity as their second parameter besides the tag,
        // alongside carId and serialId.
        invoiceDetailPresenter.loadButtonNumText(TAG_BOTTOM_NUM_TEXT, carId, serialId, this);
        invoiceDetailPresenter.loadDealerPrice(TAG_BOTTOM_PRICE, carId, AppInfoFacade.getFirstValue(), serialId, this);
    }

    /**
     * 错误重试
     *
     * @param status loading状态
     */
    @Override
    public void reload(Loading.Status status) {
        // Retrying reruns the combined request and both bottom-bar requests, whatever the status
        // value was.
        loadData();
    }

    /**
     * 重写按键事件
     *
     * @param keyCode
     * @param event
     * @return true 响应该事件,false 不响应该事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to instrumentation before normal handling, and the super
        // result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override wraps its super call in instrumentation begin and end calls so
        // the step can be timed.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The start and stop hooks tell an app-state monitor which activity became visible or
        // hidden.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
