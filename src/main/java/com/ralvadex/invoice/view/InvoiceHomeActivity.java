/*
 * Runs the invoice-price home screen: it binds views, registers for city-change events, builds the
 * loading widget, a horizontal like-car list and a bottom view, then loadData starts the header
 * config fetch and the presenter's like-car request. Presenter results come back through
 * onRequestSuccess, sorted by tag, and the like-car tag can deliver a disk-cached reply followed
 * by a remote one, with likeCarLoaded deciding how an empty remote reply is shown. A city change
 * reloads the list and bottom view, scrolls to the top and refreshes the city label. A brand click
 * routes to a car picker whose result is pushed through onActivityResult to open a serial list,
 * and scrolling recolours the title bar.
 */
package com.ralvadex.invoice.view;

import io.reactivex.functions.Consumer;

import presenter.AnalyticsTracker;
import presenter.AppInfoFacade;
import presenter.CollectionUtils;
import presenter.DensityUtils;
import presenter.EmptyHolder;
import presenter.InvoiceHomePresenter;
import presenter.ModuleRouter;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.carmodel.invoice.R2;
import com.ralvadex.invoice.adapter.InvoiceLikeAdapter;
import com.ralvadex.carmodel.bean.event.CarModelCityChangeEvent;
import com.ralvadex.invoice.bean.InvoiceHomeHeaderBean;
import com.ralvadex.invoice.bean.InvoiceLikeCarBean;
import com.ralvadex.carmodel.bean.ResDraroNoCarBean;
import com.ralvadex.invoice.bean.ThreeLevelSerialBean;
import com.ralvadex.libcommon.address.view.CarCityChooseActivity;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AccessChecker;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityRouter(value = "xuanche/invoiceHomePage", desc = "发票价首页", module = "draronoApp")
@NBSInstrumented
public class InvoiceHomeActivity extends BaseCarModelActivity implements Loading.LoadingListener {
    /**
     * Request tags handed to the presenter and matched case-insensitively in onRequestSuccess to
     * tell the like-car reply from the header reply.
     */
    private static final String TAG_GET_LIKE_CAR_LIST = "S_TAG_GET_LIKE_CAR_LIST";
    private static final String TAG_GET_RES_DATA = "S_TAG_GET_RES_DATA";

    public NBSTraceUnit traceUnit;

    @BindView(R2.id.carmodel_iv_publish_invoice)
    ImageView carmodelIvPublishInvoice;
    @BindView(R2.id.carmodel_fl_invoice_title)
    FrameLayout mFlInvoiceTitle;
    @BindView(R2.id.carmodel_iv_tp_back)
    ImageView mIvTpBack;
    @BindView(R2.id.carmodel_nes_content)
    NestedScrollView mNesContent;
    @BindView(R2.id.carmodel_tv_city_name)
    TextView mTvCityName;
    @BindView(R2.id.carmodel_tv_tp_title)
    TextView mTvTpTitle;

    private InvoiceHomeBottomView bottomView;
    private Disposable disposable;
    private InvoiceHomeHeaderView headerView;
    private InvoiceLikeAdapter likeAdapter;
    private LinearLayout likeCarLayout;
    /**
     * Set only when a non-empty disk-cached like-car list has been shown, and cleared before every
     * like-car request, so an empty remote reply can leave that cached list on screen.
     */
    private boolean likeCarLoaded;
    private RecyclerView likeCarRecycler;
    private Loading loading;

    public static Intent newIntent(Context context) {
        return new Intent(context, InvoiceHomeActivity.class);
    }

    /**
     * Both presenter accessors build a new InvoiceHomePresenter on each call rather than returning
     * a shared one.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return newPresenter();
    }

    @Override
    public Object getPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_activity_invoice_home);
        // Binding has to come before initViews, which reads mTvCityName and mNesContent and would
        // otherwise hit null fields.
        ButterKnife.bind(this);
        setTitleBack(getResources().getColor(R.color.carmodel_c_3377FF), false);
        // Registration is paired with the unregister in onDestroy; onEvent only fires while the
        // activity is registered.
        EventBus.getDefault().register(this);
        initViews();
        loadData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the bottom view's requests and the config subscription; disposable only holds
        // the latest loadResData subscription, because each reload overwrites it.
        getBottomView().disposeRequests();
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    public InvoiceHomePresenter newPresenter() {
        return new InvoiceHomePresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        // A like-car reply is handled in two passes over the same CacheResult. A disk reply with
        // status 1 and a non-empty list is shown and sets likeCarLoaded. Any other disk reply
        // returns without reaching the remote pass.
        if (TAG_GET_LIKE_CAR_LIST.equalsIgnoreCase(tag)) {
            if (result != null && (result instanceof CacheResult)) {
                CacheResult cacheResult = (CacheResult) result;
                // Example: disk reply with status 1 but an empty list hides the like-car section
                // and returns, leaving likeCarLoaded false.
                if (cacheResult.getFrom() == ResultFrom.Disk) {
                    HttpResult httpResult = (HttpResult) cacheResult.getData();
                    if (httpResult != null && httpResult.status == 1 && httpResult.data != null) {
                        Object likeCarData = httpResult.data;
                        if ((likeCarData instanceof InvoiceLikeCarBean) && this.likeAdapter != null) {
                            if (CollectionUtils.isEmpty(((InvoiceLikeCarBean) likeCarData).list)) {
                                this.likeCarLayout.setVisibility(View.GONE);
                                return;
                            }
                            this.likeCarLayout.setVisibility(View.VISIBLE);
                            this.likeAdapter.setCars(((InvoiceLikeCarBean) likeCarData).list);
                            this.likeCarLoaded = true;
                            this.likeAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
            // Remote replies skip the status check and only require an InvoiceLikeCarBean payload.
            // Results that are not CacheResult reach neither branch and are ignored.
            if (result != null && (result instanceof CacheResult)) {
                CacheResult cacheResult = (CacheResult) result;
                if (cacheResult.getFrom() == ResultFrom.Remote) {
                    HttpResult httpResult = (HttpResult) cacheResult.getData();
                    if (httpResult != null && httpResult.data != null && (httpResult.data instanceof InvoiceLikeCarBean) && this.likeAdapter != null) {
                        Object likeCarData = httpResult.data;
                        if (CollectionUtils.isEmpty(((InvoiceLikeCarBean) likeCarData).list)) {
                            // An empty remote list hides the section only when no disk list was
                            // shown first. Otherwise the cached cars stay visible.
                            if (!this.likeCarLoaded) {
                                this.likeCarLayout.setVisibility(View.GONE);
                                return;
                            }
                            return;
                        }
                        this.likeCarLayout.setVisibility(View.VISIBLE);
                        this.likeAdapter.setCars(((InvoiceLikeCarBean) likeCarData).list);
                        this.likeAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (TAG_GET_RES_DATA.equalsIgnoreCase(tag)) {
            // A header bean is passed on to the presenter, and any other result, including null,
            // switches the loading widget to its empty state.
            if (result instanceof InvoiceHomeHeaderBean) {
                ((InvoiceHomePresenter) this.presenter).showHeaderBean((InvoiceHomeHeaderBean) result);
            } else {
                showEmpty();
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
    }

    private void initViews() {
        // The Loading widget is placed inside carmodel_loading_content and reports retries to
        // reload() through this activity as its listener.
        this.loading = Loading.create(this, (ViewGroup) findViewById(R.id.carmodel_loading_content));
        this.loading.setLoadingListener(this);
        this.likeCarLayout = (LinearLayout) findViewById(R.id.carmodel_ll_like_info);
        this.likeCarRecycler = (RecyclerView) findViewById(R.id.carmodel_rcv_like_car);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed, so liked cars scroll
        // sideways.
        this.likeCarRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.likeAdapter = new InvoiceLikeAdapter(this);
        this.likeCarRecycler.setAdapter(this.likeAdapter);
        this.mTvCityName.setText(AppInfoFacade.getThirdValue());
        this.mNesContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onContentScrollChanged);
        setupBottomView();
        // The publish button image is loaded from EmptyHolder.emptyText only when that text is
        // non-empty. Otherwise the layout's own image stays.
        if (!StringUtils.isEmpty(EmptyHolder.emptyText)) {
            ImageLoader.load(EmptyHolder.emptyText).into(this.carmodelIvPublishInvoice);
        }
    }

    // Fades the title bar from the blue header colour to white as the content scrolls up
    private void onContentScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The fade distance is 290dp in pixels, and scrollY divided by it gives a 0..1 blend
        // fraction. Example: at 3x density the distance is 870px, so scrollY 435 gives 0.5 and
        // colours halfway between the two ends. Past 870px the end colours are set directly.
        float scale = DensityUtils.dp2px(this, 290.0f);
        float y = scrollY;
        if (scale >= y) {
            float scale2 = y / scale;
            ArgbEvaluator evaluator = new ArgbEvaluator();
            Integer evaluateTitleColor = (Integer) evaluator.evaluate(scale2, -1, -14540254);
            Integer evaluateBgColor = (Integer) evaluator.evaluate(scale2, 0xFF3377FF, -1);
            this.mTvCityName.setTextColor(evaluateTitleColor.intValue());
            this.mTvTpTitle.setTextColor(evaluateTitleColor.intValue());
            this.mIvTpBack.setColorFilter(evaluateTitleColor.intValue());
            this.mFlInvoiceTitle.setBackgroundColor(evaluateBgColor.intValue());
            return;
        }
        this.mTvCityName.setTextColor(-14540254);
        this.mTvTpTitle.setTextColor(-14540254);
        this.mIvTpBack.setColorFilter(-14540254);
        this.mFlInvoiceTitle.setBackgroundColor(-1);
    }

    /**
     * Looks the bottom view up once and caches it. onDestroy also goes through here, so it works
     * even if setup never ran.
     */
    private InvoiceHomeBottomView getBottomView() {
        if (this.bottomView == null) {
            this.bottomView = (InvoiceHomeBottomView) findViewById(R.id.carmodel_invoice_bottom_view);
        }
        return this.bottomView;
    }

    /**
     * Runs at start-up and again on every city change, each time reloading recommendations and
     * installing a listener that reruns loadData.
     */
    private void setupBottomView() {
        getBottomView().loadRecommend(0);
        getBottomView().setOnHomeReLoadListener(() -> loadData());
    }

    /**
     * The header fetch starts first, then likeCarLoaded is reset so a flag left over from an
     * earlier load cannot keep an empty remote list from hiding the section.
     */
    private void loadData() {
        loadResData();
        this.likeCarLoaded = false;
        ((InvoiceHomePresenter) this.presenter).loadLikeCar(TAG_GET_LIKE_CAR_LIST);
    }

    private void loadResData() {
        showLoading();
        // A null config shows the empty state, a present one is handed to the presenter to build
        // the header, and an error shows the error state. The subscription is stored so onDestroy
        // can dispose it.
        this.disposable = AppConfigManager.getAppConfigAsync("draronoCar", ResDraroNoCarBean.class).subscribe((Consumer<ResDraroNoCarBean>) new Consumer<ResDraroNoCarBean>() {

            @Override
            public void accept(ResDraroNoCarBean result) {
                if (result == null) {
                    InvoiceHomeActivity.this.showEmpty();
                } else {
                    ((InvoiceHomePresenter) InvoiceHomeActivity.this.presenter).showHeader(result);
                }
            }
        }, (Consumer<Throwable>) new Consumer<Throwable>() {

            @Override
            public void accept(Throwable e) {
                InvoiceHomeActivity.this.showError();
            }
        });
    }

    /**
     * The show methods act only when canReceive() allows it and the Loading widget exists, since
     * it is created in initViews.
     */
    public void showError() {
        if (canReceive()) {
            if (this.loading != null) {
                this.loading.setStatus(Loading.Status.ERROR);
            }
        }
    }

    public void showLoading() {
        if (canReceive()) {
        }
    }

    public void showEmpty() {
        if (canReceive()) {
            if (this.loading != null) {
                this.loading.setStatus(Loading.Status.EMPTY);
            }
        }
    }

    public void showContent() {
        if (canReceive()) {
            if (this.loading != null) {
                this.loading.setStatus(Loading.Status.SUCCESS);
            }
        }
    }

    /**
     * Only FAILURE or ERROR triggers a reload; EMPTY closes the page, and every other status does nothing.
     */
    @Override
    public void reload(Loading.Status status) {
        if (status == Loading.Status.FAILURE || status == Loading.Status.ERROR) {
            loadData();
        } else if (status == Loading.Status.EMPTY) {
            finish();
        }
    }

    /**
     * Delivered on the main thread. The like-car and bottom-view reload needs a presenter, but the
     * scroll reset and city label update run regardless.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarModelCityChangeEvent event) {
        if (this.presenter != null) {
            this.likeCarLoaded = false;
            ((InvoiceHomePresenter) this.presenter).loadLikeCar(TAG_GET_LIKE_CAR_LIST);
            setupBottomView();
        }
        NestedScrollView nestedScrollView = this.mNesContent;
        if (nestedScrollView != null) {
            nestedScrollView.smoothScrollTo(0, 0);
        }
        TextView textView = this.mTvCityName;
        if (textView != null) {
            textView.setText(AppInfoFacade.getThirdValue());
        }
    }

    /**
     * The header view is looked up and its brand click listener attached only on the first call.
     * Later calls return the cached view.
     */
    public InvoiceHomeHeaderView getHeaderView() {
        if (this.headerView == null) {
            this.headerView = (InvoiceHomeHeaderView) findViewById(R.id.carmodel_invoice_header_view);
            this.headerView.setOnBrandItemClick((view, coverId, position) -> onBrandItemClicked(view, coverId, position));
        }
        return this.headerView;
    }

    private void onBrandItemClicked(View view, String coverId, int position) {
        // The click is tracked before routing, so it is recorded even if no picker opens.
        AnalyticsTracker.trackEvent("tuijianpinpai", coverId, "brand");
        // The router may return null, in which case the click does nothing beyond tracking.
        Observable observable = ModuleRouter.openCarModelByMasterId(this, "", "SELECT_CAR_PAR", 2, 1, 1, coverId);
        // The routed result is fed into onActivityResult as REQUEST_CODE_SELECT_CAR with RESULT_OK.
        // That gives it the same handling as a launched activity's result. Errors are ignored and
        // the subscription is owned by the presenter.
        if (observable != null) {
            ((InvoiceHomePresenter) this.presenter).addDisposable(observable.subscribe(
                    (Consumer<Intent>) data -> onActivityResult(InvoiceHomeHeaderView.REQUEST_CODE_SELECT_CAR, RESULT_OK, data),
                    (Consumer<Throwable>) throwable -> {
                    }));
        }
    }

    @OnClick({R2.id.carmodel_iv_publish_invoice})
    public void onPublishClicked() {
        AnalyticsTracker.trackEvent("fabufuqiu");
        // The publish screen opens only when AccessChecker.check passes. The analytics event is
        // sent either way.
        if (AccessChecker.check(this)) {
            startActivity(new Intent(this, InvoicePublishActivity.class));
        }
    }

    @OnClick({R2.id.carmodel_iv_tp_back})
    public void onBackIconClicked() {
        finish();
    }

    @OnClick({R2.id.carmodel_tv_city_name})
    public void onCityNameClicked() {
        AnalyticsTracker.trackEvent("xuanzechengshi");
        startActivity(CarCityChooseActivity.createIntent(this, "", "introduce", 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match the values passed from onBrandItemClicked.
        if (resultCode == RESULT_OK && requestCode == InvoiceHomeHeaderView.REQUEST_CODE_SELECT_CAR && data != null) {
            // The picker returns the chosen car as JSON under the same key passed to the router in
            // onBrandItemClicked.
            String par = data.getStringExtra("SELECT_CAR_PAR");
            if (!StringUtils.isEmpty(par)) {
                Gson gson = new Gson();
                // For a freshly built Gson the instanceof test is true, so parsing goes through
                // NBSGsonInstrumentation.fromJson.
                ThreeLevelSerialBean levelSerialBean = (ThreeLevelSerialBean) (!(gson instanceof Gson)
                        ? gson.fromJson(par, ThreeLevelSerialBean.class)
                        : NBSGsonInstrumentation.fromJson(gson, par, ThreeLevelSerialBean.class));
                if (levelSerialBean != null) {
                    // The serial id is turned into a string by prefixing "" before being passed to
                    // the serial list screen.
                    startActivity(InvoicePriceSerialListActivity.createIntent(this, "" + levelSerialBean.getSerialId(), levelSerialBean.getSerialName(), "", ""));
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle and key overrides below only wrap the superclass call with NBS
        // instrumentation begin and end hooks.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
