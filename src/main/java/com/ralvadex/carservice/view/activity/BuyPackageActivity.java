/*
 * Shows a refuel coupon package as a list header above a paged list of gas stations, and lets a
 * logged-in user buy the package with WeChat pay. onResume resets paging and asks
 * BuyPackagePresenter for the package and the first station page, which come back through
 * showPackageInfo, onRefueListLoaded, showEmptyList or showError. The header's buy button and the
 * back-press dialog both reach buyPackage, which has the presenter create an order. startWxPay
 * then hands the signed request to PayManager, and its success callback opens a result page.
 * Scrolling fades the title bar between transparent and white according to how far the header has
 * moved.
 */
package com.ralvadex.carservice.view.activity;

import presenter.BasePresenter4;
import presenter.BuyPackagePresenter;
import presenter.EventParamsBuilder2;
import presenter.LoginRouter;
import presenter.PayRequest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.ralvadex.carservice.adapter.HeaderAndFooterWrapper;
import com.ralvadex.carservice.adapter.RefueListAdapter;
import com.ralvadex.carservice.bean.RefueListResponseBean;
import com.ralvadex.carservice.bean.RefuelingPkgInfo;
import com.ralvadex.carservice.bean.WxpayInfo;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.gasStation.CouponPackageHeader;
import com.ralvadex.carservice.view.RefuelPackageView;
import com.ralvadex.personalcenter.widgets.WrapContentLinearLayoutManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.drarono.paylibrary.PayListener;
import com.drarono.paylibrary.PayManager;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
@ActivityRouter(value = "carService/gasStationCoupon", desc = "购买加油券包", scheme = "draronoApp")
public class BuyPackageActivity extends CarServiceBaseActivity implements RefuelPackageView, OnLoadmoreListener, PayListener {
    private static final String TAG = "BuyPackageActivity";
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.view_status_bar)
    View viewStatusBar;
    /**
     * 容器
     */
    @BindView(R2.id.view_container)
    FrameLayout mContainer;
    @BindView(R2.id.rv_gas_station)
    RecyclerView rvGasStation;
    @BindView(R2.id.refresh_layout)
    BPRefreshLayout mRefreshLayout;

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.view_title)
    View viewTitle;

    /**
     * Holds the station rows; the RecyclerView shows it through headerFooterWrapper, with
     * gasStationView added as the header.
     */
    private RefueListAdapter adapter;
    private CouponPackageHeader gasStationView;
    private HeaderAndFooterWrapper headerFooterWrapper;
    /**
     * Non-null only while an overlay exists: hideLoading nulls it after marking success, while
     * initViews, showError and showActivityEnded create it through initLoading.
     */
    private Loading loading;

    @IntentParam(key = "activityNo")
    String activityNo = "";
    @IntentParam(key = "bannerCode")
    String bannerCode = "";
    private int statusBarHeight;
    /**
     * Number of station pages handled so far. requestList resets it to 0 and every
     * onRefueListLoaded call adds one, including empty pages, so 0 means the next result replaces
     * the rows.
     */
    private int pageIndex = 0;
    private PayManager payManager;
    /**
     * Order number from the latest startWxPay, read by onPaySuccess to build the result page
     * address.
     */
    private String orderNo = "";
    /**
     * Package info kept from showPackageInfo; the abandon dialog's buy button purchases it, and
     * buyPackage ignores it while it is still null.
     */
    private RefuelingPkgInfo.ActivityInfo activityInfo;
    private int titleHeight;
    /**
     * Header-to-title distance measured once in initTitleBar; updateTitleAlpha compares the
     * current getScrollRange against it.
     */
    private int scrollRange;
    /**
     * When true, updateTitleAlpha pins the title fully opaque whatever the scroll. It starts true,
     * resetScrollState clears it, and showActivityEnded sets it again.
     */
    private boolean titleOpaque = true;
    /**
     * resetScrollState clears this for 300 ms; during that time onScrolled skips updates, but the
     * idle-state callback still applies one.
     */
    private boolean scrollListenerEnabled = true;//滑动监听是否可用
    //只有有套餐，并且用户尝试退出并且活动可以购买，才显示弹窗
    private boolean allowBuy;

    /**
     * Launches the screen with a fixed activity number and banner code, which the generated param
     * injector copies into activityNo and bannerCode.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity,BuyPackageActivity.class);
        intent.putExtra("activityNo","1296342792741720064");
        intent.putExtra("bannerCode","oli-app");
        activity.startActivity(intent);
    }

    /**
     * All three presenter methods end in buildPresenter, which constructs a new
     * BuyPackagePresenter on every call rather than returning a stored one.
     */
    @Override
    public BasePresenter4 createPresenter() {
        return buildPresenter();
    }

    public Object getPresenter() {
        return buildPresenter();
    }

    public BuyPackagePresenter buildPresenter() {
        return new BuyPackagePresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The login check runs before setContentView, so a logged-out user gets no views and no
        // PayManager binding; payManager stays null, which onDestroy allows for.
        if (!LoginRouter.isLoggedIn()) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        setContentView(R.layout.carservice_activity_buy_package);
        setTransparent(true);
        initViews();
        initPay();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Marks the overlay successful and drops the reference, so a later showLoading does nothing
     * until showError or showActivityEnded creates a new overlay.
     */
    public void hideLoading() {
        if (loading != null){
            loading.setStatus(Loading.Status.SUCCESS);
            loading = null;
        }
    }

    @Override
    public void showLoading(String tag ) {
        if (loading != null){
            loading.setStatus(Loading.Status.START);
        }
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    public void setHeaderVisible( boolean visible) {
        if (gasStationView != null){
            gasStationView.setGasStationTitleVisible(visible);
        }
    }

    /**
     * Load-more gesture from the refresh layout; the next page comes back through
     * onRefueListLoaded.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ((BuyPackagePresenter) presenter).requestStationList(true, true);
    }

    @Override
    public void showError( String s) {
        //加载失败控件
        mRefreshLayout.setEnableLoadmore(false);
        // Load-more is switched off so the footer cannot start requests while the error overlay is
        // up; the overlay's retry calls requestList through the listener set in initLoading.
        mRefreshLayout.setEnableFooterTranslationContent(false);
        if (loading == null){
            initLoading();
        }
       loading.setStatus(Loading.Status.ERROR,"加载失败，请重试 ", "点击重试");
    }

    @Override
    public void onRefueListLoaded( String ptag, RefueListResponseBean data) {
        // An empty page marks the footer as having no more data. A non-empty page finishes the
        // load and clears that mark, so loading more stays possible.
        if (CollectionUtils.isEmpty(data.getList())) {
            showNoMoreData();
        }
        else {
            finishLoadMore();
        }

        // First page: the header shows only when stations came back, and only a non-empty result
        // replaces the rows.
        if (pageIndex == 0) {
            setHeaderVisible(!CollectionUtils.isEmpty(data.getList()));
            //第一页数据,清空原有数据
            if (adapter != null && !CollectionUtils.isEmpty(data.getList())) {
                List<RefueListResponseBean.ListBean> stringList = adapter.getStations();
                if (!CollectionUtils.isEmpty(stringList)) {
                    // Removal is notified with the old count before the new rows are inserted: for
                    // example, 12 old rows give notifyItemRangeRemoved(0, 12), then
                    // notifyItemRangeInserted(0, n).
                    int oldSize = stringList.size();
                    adapter.getStations().clear();
                    adapter.notifyItemRangeRemoved(0, oldSize);//保证删除效果
                }
                adapter.setStations(data.getList());
                try {
                    adapter.notifyItemRangeInserted(0, data.getList().size());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (adapter.getStations() != null && !CollectionUtils.isEmpty(data.getList())) {
            // Later pages append: with 20 rows present and 10 new ones, the insert is notified at
            // position 20 for 10 items.
            int previousListSize = adapter.getStations().size();
            adapter.getStations().addAll(data.getList());
            try {
                adapter.notifyItemRangeInserted(previousListSize, data.getList().size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //更新footerWrapper 对应的position
        headerFooterWrapper.notifyDataSetChanged();
        // The counter advances even when the page was empty or nothing was applied.
        pageIndex++;
    }

    /**
     * Makes the title transparent and, for 300 ms, stops onScrolled from recomputing it.
     * titleOpaque stays false afterward, so later scrolling drives the fade.
     */
    public void resetScrollState() {
        titleOpaque = false;
        setTitleAlpha(0);
        scrollListenerEnabled = false;
        mRefreshLayout.postDelayed(()-> scrollListenerEnabled = true,300);
    }

    @OnClick(R2.id.iv_back)
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the back button is bound to this handler; other views pass through with no action.
        if (view == ivBack) {
            onBackPressed();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the abandon dialog only while allowBuy is true, which showPackageInfo
        // sets from the latest package data.
        if (allowBuy){
            showAbandonDialog();
        } else
            super.onBackPressed();
    }

    /**
     * The first button logs its click event and closes the screen. The second logs and calls
     * buyPackage with activityInfo, which does nothing when that is null and leaves the screen
     * open.
     */
    private void showAbandonDialog() {
        DialogBuilder.newBuilder()
                .setContent("亲，您真的要放弃抢购加油省钱包吗？")
                .setButtons(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                EventParamsBuilder2.create()
                                        .withCtitle("lanjiechuangkoufangqi")
                                        .sendClick();

                                BuyPackageActivity.this.finish();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "忍痛离开";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                EventParamsBuilder2.create()
                                        .withCtitle("lanjiechuangkougoumai")
                                        .sendClick();
                                buyPackage(activityInfo);
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "立即抢购";
                    }
                })
                .build(this)
                .show();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // The back key is consumed here and routed to onBackPressed, so a hardware back press also
        // gets the abandon dialog; other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onLoadEnd() {
        // Hides the header's station title, turns off load-more and shows the header's loading
        // state. onLoadEnabled reverses the load-more and loading parts but leaves the title to
        // setHeaderVisible.
        setHeaderVisible(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableFooterTranslationContent(false);
        if (gasStationView != null){
            gasStationView.showLoading();
        }
    }

    @Override
    public void onLoadEnabled() {
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableFooterTranslationContent(true);
        if (gasStationView != null){
            gasStationView.hideLoading();
        }
    }

    @Override
    public void startWxPay( WxpayInfo wxpayModel) {
        // Copies the presenter's payment fields one to one into a WeChat PayReq and keeps the
        // order number for onPaySuccess. It then sends the request through PayManager, using the
        // same channel id for selectPay and pay.
        this.orderNo = wxpayModel.getOrderNo();
        Logger.log(TAG, "wepay order num: "+orderNo);
        PayRequest request = new PayRequest();
        PayReq payReq = new PayReq();
        payReq.packageValue = wxpayModel.getPackageValue();
        payReq.appId = wxpayModel.getAppid();
        payReq.nonceStr = wxpayModel.getNoncestr();//设置随机串
        payReq.partnerId = wxpayModel.getPartnerId();
        payReq.prepayId = wxpayModel.getPrepayId();
        payReq.sign = wxpayModel.getSign();
        payReq.timeStamp = wxpayModel.getTimestamp();
        request.payload = payReq;
        payManager.selectPay(2);
        payManager.pay(2,request);
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate returned early for a logged-out user.
        if (payManager != null) {
            payManager.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPaySuccess(final int payType, String message) {
        // Uses the order number saved by the last startWxPay; payType is not read.
        String path = String.format("https://h5mp.example/member-h5/#/pay?flag=success&type=18&orderNo=%s", this.orderNo);
        Logger.log(TAG,"onPaySuccess jump url: "+path);
        WebViewLauncher.open(this, path);
    }

    @Override
    public void onPaying( int payType) {

    }

    @Override
    public void onPayFailed( int payType, String message) {
        ToastUtils.show("支付失败，请重新购买");
    }

    @Override
    public void onPayFinish( int payType, String desc) {

    }

    @Override
    public void onPayCancel( int payType) {

    }

    public Activity getActivity() {
        return this;
    }

    public void onMessage( String message) {

    }

    @Override
    public void onRequestStart( String ptag) {

    }

    @Override
    public void onRequestFail( String ptag, Throwable error) {

    }

    @Override
    public void onRequestSuccess( String ptag, Object data) {

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Reloads on every resume, so returning from a station detail or the payment page resets
        // paging and fetches the package and first page again.
        requestList();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void requestList() {
        // Resetting before the requests makes the next onRefueListLoaded treat its data as the
        // first page and replace the rows.
        pageIndex = 0;
        showLoading("S_TAG_REQUEST_LIST");
        ((BuyPackagePresenter) presenter).requestPackageInfo(activityNo, bannerCode);
        // True only when the adapter exists and holds no stations, as on the first load; the flag
        // is passed to the presenter unchanged.
        boolean isEmptyList = adapter != null && CollectionUtils.isEmpty(adapter.getStations());
        ((BuyPackagePresenter) presenter).requestStationList(false, isEmptyList);//拉取油站列表
    }

    @Override
    protected void initViews() {
        super.initViews();
        // initRecyclerView must run first: it creates gasStationView, which initStatusBar passes
        // the height to and getScrollRange measures in initTitleBar.
        initRecyclerView();
        initTitleBar();
        initLoading();
    }

    private void initTitleBar(){
        initStatusBar();
        // titleHeight and statusBarHeight must both be set before this single getScrollRange call,
        // because scrollRange is fixed from it.
        titleHeight = viewTitle.getLayoutParams().height;
        scrollRange = getScrollRange();
    }

    private void initLoading(){
        this.loading = Loading.create(this, mContainer);
        // Any status change the overlay reports, such as the retry in showError, reloads the whole
        // screen; the status value is not read.
        loading.setLoadingListener(status -> {
            requestList();
        });
    }

    private void initStatusBar() {
        ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
        // The chained assignment stores the measured height in both the field and the layout
        // params; the header then receives the same value.
        statusBarHeight = layoutParams.height = getStatusBarHeightNoL();
        viewStatusBar.setLayoutParams(layoutParams);
        gasStationView.setStatusBarHeight(statusBarHeight);
    }

    private void initPay(){
        // Binds the shared PayManager to this activity with this as the pay listener; onDestroy
        // releases it.
        payManager = PayManager.getInstance();
        payManager.bindActivity(this);
        payManager.setPayListener(this);
    }

    private void initRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        rvGasStation.setLayoutManager(layoutManager);
        adapter = new RefueListAdapter(BuyPackageActivity.this);
        //设置点击
        adapter.setOnStationClickListener((bean, position) -> {
            Intent intent = RefuelDetailActivity.getStartIntent(getActivity(), bean.getSupplierId(), bean.getStationId(), bean.getOilCode(), bean.getStationName(), bean.getStationPic());
            getActivity().startActivity(intent);
        });
        gasStationView = new CouponPackageHeader(this);
        gasStationView.setBuyCouponListener(this::buyPackage);
        // The wrapper, not the station adapter, is set on the RecyclerView, with the package
        // header added above the rows.
        headerFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerFooterWrapper.addHeaderView(gasStationView);
        rvGasStation.setAdapter(headerFooterWrapper);
        mRefreshLayout.init();
        // Pull-to-refresh is off; the layout only offers load-more, which calls onLoadmore.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setOnLoadmoreListener(this);
        rvGasStation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                // onScrolled respects the 300 ms pause from resetScrollState; the idle-state
                // branch below updates regardless.
                if (scrollListenerEnabled)
                   updateTitleAlpha();
            }

            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateTitleAlpha();
                }
            }
        });
    }

    public void updateTitleAlpha(){
        // Fraction of the original range already scrolled: with scrollRange 300 and a current
        // range of 120, percent is (300 - 120) / 300 = 0.6. Only the top is clamped; negative
        // values pass to setTitleAlpha, which turns anything below 0.35 into 0.
        float percent = (scrollRange - getScrollRange()) * 1.0f / scrollRange;
        if (percent > 1){
            percent = 1;
        }
        if (titleOpaque){
            setTitleAlpha(1);
        } else
            setTitleAlpha(percent);
    }

    private void buyPackage(RefuelingPkgInfo.ActivityInfo infoBean){
        // Both guards return without feedback for null info but show a toast when WeChat is
        // missing; only then is the order created.
        if (infoBean == null){
            return;
        }
        if (!DensityUtils2.isWeixinInstalled()) {
            ToastUtils.show("请先安装微信");
            return;
        }

        ((BuyPackagePresenter) presenter).createOrder(infoBean.getActivityNo(), infoBean.getActivityProductId());
    }

    public void setTitleAlpha(float percent){
        // Values below 0.35 snap to fully transparent and above 0.65 to fully opaque, so only the
        // middle band shows a partial fade.
        if (percent < 0.35f){
            percent = 0;
        } else if (percent > 0.65f){
            percent = 1;
        }

        // Below 0.5 the back icon and title use the light variants for the transparent bar; from
        // 0.5 up they switch to the dark ones for the white bar.
        ivBack.setImageDrawable(DensityUtils2.getDrawable(percent < 0.5f ? R.drawable.carservice_d_white_back : R.drawable.carservice_ic_black_back));
        tvTitle.setTextColor(DensityUtils2.getColor(percent < 0.5f ? R.color.carservice_c_wihte : R.color.carservice_c_222222));
        // Icon and text alpha dip to 0.5 at the switch point and return to 1 at both ends: 0.4
        // gives 0.6, 0.5 gives 0.5, 0.6 gives 0.6, and 0 and 1 give 1.
        float alpha = 1 - (percent < 0.5 ? percent : 1 - percent);
        ivBack.setAlpha(alpha);
        tvTitle.setAlpha(alpha);

        // Title bar and status bar share one white background whose alpha is percent scaled to
        // 0-255, e.g. 0.4 gives 102.
        int alphaSource = (int) (percent * 255);
        int argb = Color.argb(alphaSource, 255, 255, 255);
        viewTitle.setBackgroundColor(argb);
        viewStatusBar.setBackgroundColor(argb);
    }

    //toolbar与列表头部的位置差值
    public int getScrollRange(){
        // Returns 0 before initRecyclerView creates the header. Otherwise it is the header's
        // reported margin minus the title and status bar heights, e.g. 400 - 88 - 60 = 252.
        if (gasStationView == null)
            return 0;
        int marginBottom = gasStationView.getHeaderBgMarin();
        int dx = marginBottom - titleHeight - statusBarHeight;
        return dx;
    }

    public void finishLoadMore() {
        if (mRefreshLayout != null) {
            // Resetting the no-more-data mark lets the footer trigger another load after a
            // non-empty page.
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void showEmptyList( String s, String desc) {
        // Hides the header's station title; pageIndex is left as is, since only requestList resets
        // it.
        setHeaderVisible(false);
        // Replaces the list and notifies the wrapper of the change.
        adapter.setStations(new ArrayList());
        headerFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void showNoMoreData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void showPackageInfo(RefuelingPkgInfo data) {
        // allowBuy is only set while the activity is enabled. activityInfo is only kept while the
        // activity is enabled.
        allowBuy = data.isActivityEnable() && data.getActivityInfo()!= null && data.getActivityInfo().isAllowBuy();
        // While the activity is disabled the whole list, header included, is hidden and the ended
        // overlay takes its place.
        mRefreshLayout.setVisibility(data.isActivityEnable() ? View.VISIBLE : View.GONE);
        if (!data.isActivityEnable()){
            showActivityEnded();
        } else {
            // With stations already shown the title follows the current scroll; otherwise it
            // starts transparent through resetScrollState.
            if (adapter != null && !CollectionUtils.isEmpty(adapter.getStations())){
                updateTitleAlpha();
            }
            else
                resetScrollState();
            // Only the enabled path drops the overlay; the disabled path keeps it for the ended
            // message.
            hideLoading();
            gasStationView.setData(data);
            activityInfo = data.getActivityInfo();
        }
    }

    public void showActivityEnded(){
        // Forces an opaque title while the list is hidden, then reuses or recreates the overlay
        // for the empty-state message.
        this.titleOpaque = true;
        setTitleAlpha(1);
        if (loading == null) {
            initLoading();
        }
        loading.setStatus(Loading.Status.EMPTY, "活动已结束","");
    }

    @Override
    protected void onRestart() {
        // The remaining lifecycle overrides only wrap the superclass calls with tracing calls.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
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
