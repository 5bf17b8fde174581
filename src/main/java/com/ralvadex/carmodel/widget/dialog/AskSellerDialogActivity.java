/*
 * Shows a list of vendor and seller rows for a car series, fetched page by page through
 * CarDealerModel. onCreate sets up the views and sends a refresh request. onRequestSuccess routes
 * each result by its tag. Refresh results arrive wrapped in a CacheResult that can come from disk
 * or remote, while load-more results arrive as a bare response bean. Both paths add rows through
 * appendSellerItems and move pageIndex forward, and buildRequestParams sends pageIndex with a page
 * size of 20. Row taps reach itemClickListener, which logs an event and opens a chat, a phone call
 * or a mini program; seller rows with a media URL are reported after scrolling, layout and resume.
 */
package com.ralvadex.carmodel.widget.dialog;

import presenter.ApiUrls5;
import presenter.CollectionUtils;
import presenter.ParamKeys3;
import presenter.RequestCallback;
import presenter.ScreenLockUtils;
import presenter.StringUtils2;
import presenter.ViewPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ItemClickCallback;
import com.ralvadex.carmodel.adapter.multi_type_adapter.SellerAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.SellerVenderAdapter;
import com.ralvadex.carmodel.bean.CarModelSellerResponseBean;
import com.ralvadex.carmodel.bean.common.CarModelSellCommonSellerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarSellerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarSellerVendersBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.model.CarDealerModel;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.SpaceItemDecoration;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.LiteAppLauncher;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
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
import com.drarono.router.Router;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 销售顾问
 */

@NBSInstrumented
@ActivityRouter(path = "xuanche/AskSellerDialog", name = "销售顾问弹窗", host = "draronoApp")
public class AskSellerDialogActivity extends BaseCarModelActivity implements RequestCallback, View.OnClickListener, Loading.LoadingListener, OnLoadmoreListener {

    /**
     * These keys match the ones the ParamInjector reads. A type of 3 turns off load more and sends
     * IS_VENDOR 1.
     */
    @IntentParam(key = "serialId")
    String serialId;
    @IntentParam(key = "carId")
    String carId;
    @IntentParam(key = "type")
    int type;
    @IntentParam(key = "vendorId")
    String vendorId;
    @IntentParam(key = "crgn")
    String crgn;
    /**
     * Both tags are final and have constant initializers, so they are constant expressions that
     * the switch statements can use as case labels. Each request is sent with one of these tags
     * and routed back by it.
     */
    public final String refreshTag = "S_TAG_REFRESH";
    public final String loadDataTag = "S_TAG_LOAD_DATA";
    @IntentParam(key = "businfo")
    String businfo = "";

    /**
     * Both row adapters share this one listener. code tells which control was tapped and data is
     * that row's bean. Every branch checks the bean type with instanceof, so a code paired with
     * the wrong bean type does nothing.
     */
    ItemClickCallback itemClickListener = new ItemClickCallback() {
        @Override
        public void onItemClick(int code, Object data, View view, int position) {
            // pageTitle is read once here, and each phone-call branch passes it as key_ptitle.
            String pageTitle = StringUtils2.nullToEmpty(Eventor.getPageTitle());
            switch (code) {
                case 921:
                    if (data == null) return;
                    if (data instanceof CarModelSellCommonSellerBean) {
                        // The login check comes before the chat id check, so a logged-out user
                        // goes to the login guide even when the row has no chat id.
                        if (!ModuleRouter.isLoggedIn()) {
                            ModuleRouter.goLoginGuide(AskSellerDialogActivity.this);
                            return;
                        }
                        CarModelSellCommonSellerBean bean = (CarModelSellCommonSellerBean) data;
                        String chatId = bean.getImUserId();
                        if (StringUtils.isEmpty(chatId)) {
                            ToastUtils.show("聊天Id为空");
                            return;
                        }
                        String dealerId = bean.getScId();
                        String dealerName = bean.getScName();
                        String dealerTel = bean.getScMobile();
                        String dealerVendorId = bean.getVendorId();
                        String dealerVendorName = bean.getShop();
                        String dealerHead = bean.getSalerAvatar();
                        String dealerDistance = bean.getPopular();
                        new EventTracker.EventBuilder()
                                .setRefId(StringUtils2.nullToEmpty(serialId))
                                .setType(Eventor.Type.CLICK)
                                .setAction("weiliao")
                                .setTargetId(StringUtils2.nullToEmpty(chatId))
                                .setSource(crgn)
                                .setPageType("car_model")
                                .build().track();
                        // Each seller field goes through nullToEmpty, but carId and businfo are
                        // passed as they stand, and the tenth argument is always an empty string.
                        ModuleRouter.openSalerChat(AskSellerDialogActivity.this, StringUtils2.nullToEmpty(chatId), StringUtils2.nullToEmpty(dealerId),
                                StringUtils2.nullToEmpty(dealerName), StringUtils2.nullToEmpty(dealerTel),
                                StringUtils2.nullToEmpty(dealerVendorId), StringUtils2.nullToEmpty(dealerVendorName), StringUtils2.nullToEmpty(dealerHead), StringUtils2.nullToEmpty(dealerDistance),
                                "", carId, StringUtils2.nullToEmpty(serialId), businfo);
                    }
                    break;
                case 920:
                // Both codes run the same seller call. It sends key_type 2, an empty key_id and
                // the seller's scId as key_salerId.
                case 20190821:
                    if (data instanceof CarModelSellCommonSellerBean) {
                        new EventTracker.EventBuilder()
                                .setType(Eventor.Type.CLICK).setPageType("car_model")
                                .setRefId(StringUtils2.nullToEmpty(serialId))
                                .setAction("tonghua")
                                .setSource(crgn).build().track();
                        Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core").setMethodValue("callPhone")
                                .addMethodParams("key_activity",AskSellerDialogActivity.this)
                                .addMethodParams("key_serialId",serialId)
                                .addMethodParams("key_carId",StringUtils2.nullToEmpty(carId))
                                .addMethodParams("key_type",2)
                                .addMethodParams("key_id","")
                                .addMethodParams("key_salerId",StringUtils2.nullToEmpty(((CarModelSellCommonSellerBean) data).getScId()))
                                .addMethodParams("key_phone",StringUtils2.nullToEmpty(((CarModelSellCommonSellerBean) data).getScMobile()))
                                .addMethodParams("key_pfrom",StringUtils2.nullToEmpty(Eventor.getPageFrom()))
                                .addMethodParams("key_crgn",StringUtils2.nullToEmpty(crgn))
                                .addMethodParams("key_ptitle",pageTitle)
                                .execute();
                    }
                    break;
                case 923:
                    // Vendor rows call the vendor's tel400 number with key_type 1 and the vendor
                    // id as key_id, and leave key_salerId empty.
                    if (data instanceof CarModelSellerResponseBean.VendorBean) {
                        new EventTracker.EventBuilder()
                                .setType(Eventor.Type.CLICK).setPageType("car_model")
                                .setRefId(StringUtils2.nullToEmpty(serialId))
                                .setAction("400dianhua")
                                .setSource(crgn).build().track();
                        Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core").setMethodValue("callPhone")
                                .addMethodParams("key_activity",AskSellerDialogActivity.this)
                                .addMethodParams("key_serialId",StringUtils2.nullToEmpty(serialId))
                                .addMethodParams("key_carId",StringUtils2.nullToEmpty(carId))
                                .addMethodParams("key_type",1)
                                .addMethodParams("key_id",StringUtils2.nullToEmpty(((CarModelSellerResponseBean.VendorBean) data).id))
                                .addMethodParams("key_salerId","")
                                .addMethodParams("key_phone",StringUtils2.nullToEmpty(((CarModelSellerResponseBean.VendorBean) data).tel400))
                                .addMethodParams("key_pfrom",StringUtils2.nullToEmpty(Eventor.getPageFrom()))
                                .addMethodParams("key_crgn",StringUtils2.nullToEmpty(crgn))
                                .addMethodParams("key_ptitle",pageTitle)
                                .execute();
                    }
                    break;
                case 929:
                    // 头像区域的电话
                    if (data instanceof CarModelSellCommonSellerBean) {
                        // Unlike the 920 branch, this one uses the fixed value "touxiang" as both
                        // the tracking source and key_crgn, and it sends the seller's vendor id as
                        // key_id.
                        new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
                                .setPageType("car_model")
                                .setRefId(StringUtils2.nullToEmpty(serialId))
                                .setAction("tonghua")
                                .setSource("touxiang").build().track();
                        Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core").setMethodValue("callPhone")
                                .addMethodParams("key_activity",AskSellerDialogActivity.this)
                                .addMethodParams("key_serialId",StringUtils2.nullToEmpty(serialId))
                                .addMethodParams("key_carId",StringUtils2.nullToEmpty(carId))
                                .addMethodParams("key_type",2)
                                .addMethodParams("key_id",StringUtils2.nullToEmpty(((CarModelSellCommonSellerBean) data).getVendorId()))
                                .addMethodParams("key_salerId",StringUtils2.nullToEmpty(((CarModelSellCommonSellerBean) data).getScId()))
                                .addMethodParams("key_phone",StringUtils2.nullToEmpty(((CarModelSellCommonSellerBean) data).getScMobile()))
                                .addMethodParams("key_pfrom",StringUtils2.nullToEmpty(Eventor.getPageFrom()))
                                .addMethodParams("key_crgn",StringUtils2.nullToEmpty("touxiang"))
                                .addMethodParams("key_ptitle",pageTitle)
                                .execute();
                    }
                    break;
                case 20190826:
                    if (data == null) return;
                    if (data instanceof CarModelSellCommonSellerBean) {
                        new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
                                .setAction("weixinliaotian")
                                .setSource("difu")
                                .setRefId(serialId)
                                .setPageType("car_model")
                                .setTargetId(((CarModelSellCommonSellerBean) data).getScId())
                                .build()
                                .track();
                        // URLEncoder percent-encodes the media URL so it can be the value of the
                        // url query parameter inside the page path.
                        LiteAppLauncher.launchMiniProgram(AppGlobals.getAppContext(), "YOUR_MINI_PROGRAM_ID",
                                "pages/webView/webView?url=" + URLEncoder.encode(((CarModelSellCommonSellerBean) data).getMediaUrl()));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * dealerModel is set in onCreate, and every list request goes through it.
     */
    private CarDealerModel dealerModel;
    /**
     * pageIndex holds the page number the next request asks for. It is 1 during a refresh, 2 once
     * the first page is shown, and it rises by one after each non-empty load more.
     */
    private int pageIndex;
    private FrameLayout contentLayout;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private BPRefreshLayout refreshLayout;
    private Loading loading;
    /**
     * diskLoaded becomes true once cached rows are shown. After that, an empty or failed remote
     * refresh no longer replaces them with the empty or error view.
     */
    private boolean diskLoaded;
    /**
     * items is handed to the adapter in initViews. Later updates change items in place and call
     * notifyDataSetChanged without calling setItems again.
     */
    private Items items = new Items();
    /**
     * requestSource is passed as the last argument of every list request.
     */
    private String requestSource = ApiUrls5.salesConsultListUrl;

    /**
     * 厂商展位数量
     */
    private int vendorCount = 0;
    public NBSTraceUnit _nbs_trace;

    /**
     * Vendor mode sets type to 3, which turns off load more and sends IS_VENDOR 1. No carId extra
     * is added, so carId is not set from this intent.
     */
    public static Intent buildIntentForVendor(Context context, String vendorId, String serialId) {
        Intent intent = new Intent(context, AskSellerDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("vendorId", vendorId);
        intent.putExtra("type", 3);
        return intent;
    }

    /**
     * cityId is not one of the injected keys. The city sent with each request comes from
     * ServerConfig.getCityId() instead.
     */
    public static Intent buildIntentForCar(Context context, String carId, String cityId, int type, String serialId) {
        Intent intent = new Intent(context, AskSellerDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Works like buildIntentForCar but also adds crgn, which the click branches use as the
     * tracking source and as key_crgn.
     */
    public static Intent buildIntentForCarWithSource(Context context, String carId, String cityId, int type, String serialId,String crgn) {
        Intent intent = new Intent(context, AskSellerDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("type", type);
        intent.putExtra("crgn",crgn);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The window is anchored to the bottom and stretched to full size before the content view
        // is set.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.carmodel_view_ask_seller_dialog);
        dealerModel = CarDealerModel.getsInstance();
        // The page params record serialId under refid as it stands at this point, before any
        // request is sent.
        HashMap<String, Object> clickParams = new HashMap<>();
        clickParams.put("refid", serialId);
        clickParams.put("reftype", "car_model");
        Eventor.putPageParams(clickParams);
        initViews();
        // The first request is sent only after initViews, because the result callbacks use
        // loading, refreshLayout and the adapter.
        requestRefresh();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The presenter is a ViewPresenter bound to this activity.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return this.createDefaultPresenter();
    }

    public ViewPresenter createDefaultPresenter() {
        return new ViewPresenter(this);
    }

    private void initViews() {
        // A tap on the root layout that no child view takes closes the screen.
        findViewById(R.id.clues_rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.carmodel_close).setOnClickListener(this);
        contentLayout = (FrameLayout) findViewById(R.id.carmodel_content);
        refreshLayout = (BPRefreshLayout) findViewById(R.id.carmodel_refresh);
        refreshLayout.init();
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(this);
        // Pull-to-refresh is off, so a refresh only happens in onCreate or through the error
        // reload. Only type 3 turns load more off; types 1, 2 and any other value keep it on as
        // set above.
        refreshLayout.setEnableRefresh(false);
        if (type == 1) {
            refreshLayout.setEnableLoadmore(true);
        } else if (type == 2) {
            refreshLayout.setEnableLoadmore(true);
        } else if (type == 3) {
            refreshLayout.setEnableLoadmore(false);
        }
        // Loading covers contentLayout and reports retry taps through reload.
        loading = Loading.create(this, contentLayout);
        loading.setLoadingListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.carmodel_rlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int offset = (int) getResources().getDimension(R.dimen.x16);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(offset, 0, offset, 0);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(getAdapter());
        // The adapter is set before any data arrives. After this, the result handlers only change
        // items and notify.
        getAdapter().setItems(items);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only once scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems();
                }
            }
        });
    }

    /**
     * Sends a content exposure for each seller row in range that has a media URL. The loop includes
     * lastVisibleIndex. Any exception, such as an index outside items, is printed and the
     * rest of the report is dropped.
     */
    private void reportVisibleItems() {
        try {
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            // Both positions are RecyclerView.NO_POSITION when no row is laid out.
            int firstVisibleIndex = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleIndex = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
                // Only seller rows can be reported; vendor rows are skipped. Layout positions are
                // used as indexes into items.
                if (items.get(i) instanceof MultiTypeCarSellerBean) {
                    if (!StringUtils.isEmpty(((MultiTypeCarSellerBean) items.get(i)).getBean().getMediaUrl())) {
                        new EventTracker.EventBuilder().setType(Eventor.Type.CONTENT)
                                .setChannel("difu")
                                .setContentAction("weixinliaotian")
                                .setRefId(serialId)
                                .setItemId(((MultiTypeCarSellerBean) items.get(i)).getBean().getScId())
                                .setPageType("car_model")
                                .build().track();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestRefresh() {
        // pageIndex must be reset before buildRequestParams reads it. The result comes back under
        // refreshTag and is handled by handleCachedResult.
        pageIndex = 1;
        dealerModel.getSellerList(this, refreshTag, buildRequestParams().getParams(), this, requestSource);
    }

    /**
     * A fresh set of params is built for each request, so it always carries the current pageIndex.
     * The pageSize of 20 matches the fewer-than-20 checks that stop load more. IS_VENDOR is 1 for
     * type 3 and 0 for any other type.
     */
    private StringParams buildRequestParams() {
        StringParams params = new StringParams();
        params.put("vendorId", vendorId);
        params.put("cityId", ServerConfig.getCityId());
        params.put("carId", carId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);
        params.put("serialId", serialId);
        params.put("type", this.type);
        if (type == 3) {
            params.put(ParamKeys3.IS_VENDOR, 1);
        } else {
            params.put(ParamKeys3.IS_VENDOR, 0);
        }
        return params;
    }

    private void requestLoadMore() {
        // This request sends whatever pageIndex the last success left. Because a failed load more
        // does not change pageIndex, the next attempt asks for the same page.
        dealerModel.getSellerList(loadDataTag, buildRequestParams().getParams(), this, requestSource);

    }

    /**
     * The adapter is created on the first call. Both row types share itemClickListener.
     */
    private MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(MultiTypeCarSellerBean.class, new SellerAdapter(this, itemClickListener));
            adapter.register(MultiTypeCarSellerVendersBean.class, new SellerVenderAdapter(this, itemClickListener));
        }
        return adapter;
    }

    @Override
    public void onRequestStart(String tag) {
        // A request start triggers no change for any tag.
        switch (tag) {
            case refreshTag:

                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object o) {
        switch (tag) {
            case refreshTag:
                // The loading view is set to SUCCESS first, and handleCachedResult can still
                // switch it to EMPTY.
                loading.setStatus(Loading.Status.SUCCESS);
                handleCachedResult(o);
                break;
            case loadDataTag:
                refreshLayout.finishLoadmore();
                // Load-more results are cast straight to the response bean, with no CacheResult to
                // unwrap.
                CarModelSellerResponseBean bean = (CarModelSellerResponseBean) o;
                List<CarModelSellCommonSellerBean> netDatas = bean.getList();
                List<CarModelSellerResponseBean.VendorBean> vendorList = bean.getVendorList();
                if (CollectionUtils.isEmpty(netDatas) && CollectionUtils.isEmpty(vendorList)) {
                    // An empty page shows the empty view only if no rows exist yet. Otherwise it
                    // marks that there is no more data.
                    if (getAdapter().getItems().isEmpty()) {
                        loading.setStatus(Loading.Status.EMPTY, "暂无销售顾问", "");
                    } else {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    return;
                }
                appendSellerItems(netDatas, vendorList);
                getAdapter().notifyDataSetChanged();
                // For example, after a refresh pageIndex is 2. If the next load more returns 20
                // sellers, it appends them, sets pageIndex to 3 and keeps load more on. If it
                // returns 7 sellers, it also sets 3 but marks load more finished. Vendor rows are
                // not counted toward the 20.
                pageIndex++;
                if (netDatas == null || netDatas.size() < 20) {
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    refreshLayout.resetNoMoreData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The refresh result is unwrapped from CacheResult to HttpResult to the response bean. A
     * failed status or any other data type changes nothing, so the loading view stays SUCCESS.
     * Only null data, or data that is not an HttpResult, shows the empty view.
     */
    private void handleCachedResult(Object response) {
        CacheResult cacheResult = (CacheResult) response;
        ResultFrom from = cacheResult.getFrom();
        Object sourceData = cacheResult.getData();
        if (sourceData != null && sourceData instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) sourceData;
            if (HttpResult.SUCC_STATE == httpResult.status) {
                Object data = httpResult.data;
                if (data != null && data instanceof CarModelSellerResponseBean) {
                    CarModelSellerResponseBean bean = (CarModelSellerResponseBean) data;
                    List<CarModelSellCommonSellerBean> netDatas = bean.getList();
                    List<CarModelSellerResponseBean.VendorBean> vendorList = bean.getVendorList();
                    switch (from) {
                        // Disk rows replace the list, but setting the load-more state and
                        // reporting exposure are left to the remote branch.
                        case Disk:
                            if (CollectionUtils.isEmpty(netDatas) && CollectionUtils.isEmpty(vendorList)) {
                                loading.setStatus(Loading.Status.EMPTY, "暂无销售顾问", "");
                                return;
                            }
                            items.clear();
                            appendSellerItems(netDatas, vendorList);
                            getAdapter().notifyDataSetChanged();
                            // Page 1 is now on screen, so the next load more asks for page 2.
                            pageIndex = 2;
                            diskLoaded = true;
                            break;
                        case Remote:
                            if (CollectionUtils.isEmpty(netDatas) && CollectionUtils.isEmpty(vendorList)) {
                                // An empty remote result leaves any cached rows on screen.
                                if (!diskLoaded) {
                                    loading.setStatus(Loading.Status.EMPTY, "暂无销售顾问", "");
                                }
                                return;
                            }
                            // Remote rows replace disk rows instead of adding to them, so when
                            // disk rows are shown first and then remote rows, page 1 appears once.
                            items.clear();
                            appendSellerItems(netDatas, vendorList);
                            getAdapter().notifyDataSetChanged();
                            pageIndex = 2;
                            // The same rule of 20 applies as in load more: fewer sellers than a
                            // full page ends load more, and a full page turns it back on.
                            if (netDatas == null || netDatas.size() < 20) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.resetNoMoreData();
                            }
                            // Exposure is reported once the new rows have been laid out.
                            observeLayoutForReport();
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            loading.setStatus(Loading.Status.EMPTY, "暂无销售顾问", "");
            return;
        }
    }

    /**
     * The listener removes itself on its first callback, so the report runs once for each remote
     * refresh and not on every later layout pass. Any failure while registering it is printed.
     */
    private void observeLayoutForReport() {
        try {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    reportVisibleItems();
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The rows on screen are reported again each time the screen comes back to the front.
        reportVisibleItems();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Vendor rows are added before seller rows, so list positions follow that order. This method
     * only appends; the refresh branches clear items first. vendorCount changes only when the
     * vendor list is not empty.
     */
    private void appendSellerItems(List<CarModelSellCommonSellerBean> sellerList, List<CarModelSellerResponseBean.VendorBean> venderList) {
        if (!CollectionUtils.isEmpty(venderList)) {
            vendorCount = venderList.size();
            for (int i = 0; i < venderList.size(); i++) {
                MultiTypeCarSellerVendersBean item = new MultiTypeCarSellerVendersBean();
                item.setBean(venderList.get(i));
                items.add(item);
            }
        }
        if (!CollectionUtils.isEmpty(sellerList)) {
            for (int i = 0; i < sellerList.size(); i++) {
                MultiTypeCarSellerBean item = new MultiTypeCarSellerBean();
                item.setBean(sellerList.get(i));
                items.add(item);
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        switch (tag) {
            case refreshTag:
                // A failed refresh shows the error view, whose retry calls requestRefresh, only
                // when no cached rows are shown.
                if (!diskLoaded) {
                    loading.setStatus(Loading.Status.ERROR);
                }
                break;
            case loadDataTag:
                // This stops the load-more spinner. pageIndex is unchanged, so the next load more
                // asks for the same page.
                refreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the close button is handled here; the root layout has its own listener that also
        // closes the screen.
        if (view.getId() == R.id.carmodel_close) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        requestLoadMore();
    }

    @Override
    public void reload(Loading.Status type) {
        // The parameter type hides the type field, so this compares the Loading status. Only ERROR
        // triggers a new refresh.
        if (type == Loading.Status.ERROR) {
            requestRefresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // While ScreenLockUtils reports the screen as locked, ACTION_DOWN is consumed here, so
            // the gesture never reaches the views. If the check throws, the event is dispatched as
            // usual.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && ScreenLockUtils.isLocked() && !isInterceptEnabled()) {
                return true;
            }
        } catch (Exception e) {
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // The same lock rule applies to touches that no view consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN && ScreenLockUtils.isLocked() && !isInterceptEnabled()) {
                return true;
            }
        } catch (Exception e) {
        }
        return super.onTouchEvent(event);
    }

    /**
     * This always returns false, so the lock state alone decides whether touches are blocked.
     */
    private boolean isInterceptEnabled(){
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key press is logged for tracing and then handled as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The restart, start and stop callbacks wrap their super calls with tracing hooks; they
        // make no other changes.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
