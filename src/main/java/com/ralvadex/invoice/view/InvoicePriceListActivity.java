/*
 * Shows a series' transaction price page: a price chart, a strip of nearby cities, a paged invoice
 * price list topped by a live item, and a bottom bar with a dealer price and an ask-price button.
 * Each request goes through the TransactionPriceListPresenter with a tag, and onRequestSuccess and
 * onRequestFail branch on that tag. serialId, carId, cityId, orderIndex and filterIndex form the
 * shared query state: popups, the car picker result and city taps change them, then re-run the
 * merged load or the price list from page 1. The presenter holds the list data that the two
 * adapters render.
 */
package com.ralvadex.invoice.view;

import presenter.AppInfoFacade;
import presenter.CollectionUtils;
import presenter.CommonUtils2;
import presenter.EmptyHolder;
import com.ralvadex.carmodel.utils.EventTracker;
import presenter.QaNavigator;
import presenter.ItemClickCallback;
import presenter.ItemClickListener2;
import presenter.ModuleRouter;
import presenter.PriceAskIntents;
import presenter.StringUtils2;
import presenter.TransactionPriceListPresenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.chart.library.bean.CarAllPriceChartBean;
import com.ralvadex.chart.library.bean.ChartBean;
import com.ralvadex.data.Eventor;
import com.ralvadex.invoice.adapter.CommonRecycleViewAdapter;
import com.ralvadex.invoice.adapter.CommonRecyclerViewHolder;
import com.ralvadex.invoice.adapter.CommonTitleAdapter;
import com.ralvadex.invoice.adapter.InvoiceLiveAdapter;
import com.ralvadex.invoice.adapter.InvoicePriceChooseCityAdapter;
import com.ralvadex.invoice.adapter.InvoicePriceCityAdapter;
import com.ralvadex.invoice.adapter.InvoiceHomeTicketAdapter;
import com.ralvadex.invoice.adapter.InvoiceRecommendTitleAdapter;
import com.ralvadex.invoice.bean.BottomButtonTextBean;
import com.ralvadex.invoice.bean.BottomPriceBean;
import com.ralvadex.invoice.bean.CarModelInvoicePriceListAllBean;
import com.ralvadex.invoice.bean.CommonTitleHeight_70_Mar_20_TextBean;
import com.ralvadex.invoice.bean.InvoiceAroundCityBean;
import com.ralvadex.invoice.bean.InvoiceHomeItemBean;
import com.ralvadex.invoice.bean.InvoiceHomeItemLiveBean;
import com.ralvadex.invoice.bean.InvoicePriceChooseCityBean;
import com.ralvadex.invoice.bean.InvoicePriceCityBean;
import com.ralvadex.invoice.bean.InvoicePriceListEmptyBean;
import com.ralvadex.invoice.bean.InvoicePriceListResponseBean;
import com.ralvadex.invoice.bean.InvoiceTitleRecommendBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketCityBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketCityResponseBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketDetailBean;
import com.ralvadex.invoice.chart.CarAllPriceChartView;
import com.ralvadex.invoice.model.TransactionPriceModel;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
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
import com.drarono.root.image.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements four listener interfaces, so the app bar offset, view clicks, the city index bar and
 * the list's load-more footer all call back into this one instance. The router annotation
 * registers the screen under the given path.
 */
@NBSInstrumented
@ActivityRouter(path = "xuanche/openInvoiceList", name = "新的发票列表页", group = "draronoApp")
public class InvoicePriceListActivity extends BaseCarModelActivity
    implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, QuickIndexBar.LetterChangeListener, OnLoadmoreListener {

    /**
     * Event codes handled by itemEventListener. EVENT_CITY_SELECT selects a city in the horizontal
     * strip, and EVENT_CITY_SWITCH opens the full-screen city picker.
     */
    public static final int EVENT_CITY_SELECT = 4508;
    public static final int EVENT_CITY_SWITCH = 4509;

    /**
     * EVENT_TICKET_DETAIL fetches one ticket and opens its image. EVENT_OTHER has no case in
     * itemEventListener and falls through to default.
     */
    public static final int EVENT_TICKET_DETAIL = 20190404;
    public static final int EVENT_OTHER = 20191106;


    /**
     * Request tags. Every request carries one, and onRequestStart, onRequestSuccess and
     * onRequestFail branch on it, mostly with equalsIgnoreCase. A new request kind therefore needs
     * a constant here and a branch in each callback it should affect.
     */
    private static final String TAG_PRICE_LIST = "S_TAG_GET_INVOICE_PRICE_LIST";
    private static final String TAG_LOAD_MORE_PRICE_LIST = "S_TAG_GET_INVOICE_LOAD_MORE_PRICE_LIST";
    private static final String TAG_MERGE_API = "S_TAG_MERAGE_API";
    private static final String TAG_LIVE = "S_TAG_LIVE";
    private static final String TAG_CITY_LIST = "S_TAG_CITY_LIST";
    private static final String TAG_STATISTIC_DATA = "S_TAG_GET_STATISTIC_DATA";
    private static final String TAG_ALL_DATA = "S_TAG_GET_ALL_DATA";
    private static final String TAG_TICKETS_DETAIL = "S_TAG_TICKETS_DETAIL";
    private static final String TAG_BOTTOM_PRICE = "S_TAG_BOTTOM_PRICE";
    private static final String TAG_BOTTOM_NUM_TEXT = "S_TAG_BOTTOM_NUM_TEXT";

    /**
     * Filled from intent extras by the generated param injector, so the keys must match those
     * written by both newIntent overloads. cityId and cityName may arrive empty and are then
     * defaulted in initParams.
     */
    @IntentParam(key = "serialID")
    String serialId;
    @IntentParam(key = "serialName")
    String serialName;
    @IntentParam(key = "carID")
    String carId;
    @IntentParam(key = "carName")
    String carName;
    @IntentParam(key = "cityID")
    String cityId;
    @IntentParam(key = "cityName")
    String cityName;
    public NBSTraceUnit traceUnit;

    /**
     * Request code for the car model picker; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int REQUEST_CODE_CARS = 0x3E9;

    private RecyclerView invoiceRecycler;
    /**
     * Sort choices for the order popup. orderIndex is a position in this array and is sent to the
     * server as its decimal string, so position 1 becomes "1".
     */
    private Integer[] orderOptions = {R.string.carmodel_s_tp_default_order, R.string.carmodel_s_tp_date_order};

    private BPRefreshLayout refreshLayout;
    private PopupWindow cityPopup;
    private PopupWindow orderPopup;
    /**
     * Current sort position; it starts at the first option.
     */
    private int orderIndex = 0;
    /**
     * Filter choices for the filter popup. filterIndex holds the chosen position and is passed as
     * an int to both the merged request and the price list request.
     */
    private Integer[] filterOptions = {R.string.carmodel_s_tp_all, R.string.carmodel_s_tp_some};
    private int filterIndex;
    private PopupWindow filterPopup;
    private MultiTypeAdapter invoiceAdapter;
    private MultiTypeAdapter cityAdapter;
    private CheckBox orderCheckBox;
    private ViewGroup choiceContainer;
    /**
     * Fallback text given to StringUtils2.orDefault together with carName, both here and after the
     * car picker returns.
     */
    private String allCarModelsText = "全部车款";
    private FrameLayout innerLoadingContent;
    private TextView carModelView;
    private TextView filterView;
    private TextView titleView;
    private View shadowView;
    private LinearLayout bottomContent;
    private CarAllPriceChartView priceChartView;
    private FrameLayout loadingContent;
    private Loading allDataLoading;
    private Loading priceLoading;
    private TextView bottomPriceView;
    private View topAreaView;
    private View topContentView;
    private TextView bottomDescView;
    /**
     * Hands the base class a presenter built by newPresenter around this activity.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return newPresenter();
    }

    @Override
    public Object getPresenter() {
        return newPresenter();
    }

    public static Intent newIntent(Context context, String serialId, String serialName,
                                   String carId, String carName) {
        Intent intent = new Intent(context, InvoicePriceListActivity.class);
        intent.putExtra("serialID", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carID", carId);
        intent.putExtra("carName", carName);
        return intent;
    }

    /**
     * Same as the four-argument form, but it also passes a city. An empty cityID still triggers
     * the default-city fallback, because initParams checks with TextUtils.isEmpty.
     */
    public static Intent newIntent(Context context, String serialId, String serialName,
                                   String carId, String carName, String cityId, String cityName) {
        Intent intent = new Intent(context, InvoicePriceListActivity.class);
        intent.putExtra("serialID", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carID", carId);
        intent.putExtra("carName", carName);
        intent.putExtra("cityID", cityId);
        intent.putExtra("cityName", cityName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters. Parameters are validated before views are built
        // because initViews shows carName and serialName, and loadData needs serialId, carId and
        // cityId.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_activity_invoice_price_list);
        initParams();
        initViews();
        loadData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the offset listener added in initViews, so the app bar stops calling back
        // into this finished activity.
        super.onDestroy();
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
        }
    }

    /**
     * Live-stream item built from the latest TAG_LIVE result. It is kept even when the list is
     * still empty and the item therefore has not been inserted.
     */
    private InvoiceHomeItemLiveBean liveBean;
    public InvoiceHomeItemLiveBean getLiveBean() {
        return liveBean;
    }

    /**
     * Letter bubble inside the city popup. It is reassigned each time showCityPopup inflates new
     * content and is shown while the index bar is touched.
     */
    private TextView floatTipView;

    /**
     * Fires the two bottom-bar requests: the ask-price button text, answered under
     * TAG_BOTTOM_NUM_TEXT, and the dealer price, answered under TAG_BOTTOM_PRICE. The dealer price
     * request takes its city argument from AppInfoFacade.getFirstValue rather than from the page's
     * cityId.
     */
    private void requestBottomData(){
        ((TransactionPriceListPresenter)presenter).loadButtonNumText(TAG_BOTTOM_NUM_TEXT,carId,cityId,serialId,this);
        ((TransactionPriceListPresenter)presenter).loadDealerPrice(TAG_BOTTOM_PRICE,carId, AppInfoFacade.getFirstValue(),serialId,this);
    }
    /**
     * Dim overlay shown behind the order and filter popups and hidden again from their dismiss
     * listeners.
     */
    private View getShadowView() {
        if (shadowView == null) {
            shadowView = findViewById(R.id.carmodel_shadow_view);
        }
        return shadowView;
    }

    /**
     * Needs at least one of serialId and carId; with neither, the page shows a toast and finishes.
     * Otherwise it records a page view keyed by serialId. When no city was passed, it takes the
     * city id and name from AppInfoFacade.
     */
    private void initParams() {
        if (TextUtils.isEmpty(serialId) && TextUtils.isEmpty(carId)) {
            ToastUtils.show("未获取到车型或车款信息");
            finish();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("refid", serialId);
        map.put("dtype", "car_price");
        map.put("pid", serialId);
        Eventor.trackPageView(map);
        if (TextUtils.isEmpty(cityId)) {
            // The fallback city comes from the same AppInfoFacade value that requestBottomData
            // passes for the dealer price.
            cityId = AppInfoFacade.getFirstValue();
            cityName = AppInfoFacade.getThirdValue();
        }
    }

    /**
     * Binds the fixed views and click handlers. setupChart must run after priceChartView is found.
     * The three getters at the end are called for their side effects: each creates and wires its
     * view once, and later calls return the cached instance.
     */
    private void initViews() {
        bottomContent = findViewById(R.id.carmodel_bottom_content);
        bottomDescView = findViewById(R.id.carmodel_tv_bottom_desc);
        bottomPriceView = findViewById(R.id.carmodel_tv_bottom_price);
        priceChartView = findViewById(R.id.carmodel_chart_view);
        setupChart();
        appBarLayout = findViewById(R.id.carmodel_appbar_layout);
        appBarLayout.addOnOffsetChangedListener(this);
        findViewById(R.id.carmodel_tv_ask_price).setOnClickListener(this);
        ((TextView)findViewById(R.id.carmodel_tv_ask_price)).setText(PriceAskIntents.getLizTextValue());
        findViewById(R.id.carmodel_back).setOnClickListener(this);
        ImageView addImage = findViewById(R.id.carmodel_iv_tp_add);
        // The add button loads a remote image only when EmptyHolder.emptyText is set; the click
        // handler is attached in either case.
        if (!TextUtils.isEmpty(EmptyHolder.emptyText)) {
            ImageLoader.load(EmptyHolder.emptyText)
                    .into(addImage);
        }
        addImage.setOnClickListener(this);
        getCarModelView().setText(StringUtils2.orDefault(carName, allCarModelsText));
        getTitleView().setText(StringUtils2.nullToEmpty(serialName));
        findViewById(R.id.carmodel_cb_order).setOnClickListener(this);
        findViewById(R.id.carmodel_tv_filter).setOnClickListener(this);
        orderCheckBox = (CheckBox) findViewById(R.id.carmodel_cb_order);
        choiceContainer = (ViewGroup) findViewById(R.id.carmodel_cl_choice);
        getRefreshLayout();
        getInvoiceRecycler();
        getCityChooseRecycler();
    }

    /**
     * Wires the chart's two callbacks. An explain tap opens an ExplainBottomDialog whose title and
     * body depend on textType 0, 1 or 2; any other textType still shows the dialog, with no text
     * set here. A filter tap only records an analytics event, and only for actionId 0 to 3.
     */
    private void setupChart() {
        priceChartView.setOnExplainTxtClickListener(new CarAllPriceChartView.OnExplainTxtClickListener() {
            @Override
            public void onExplainTxtClick(int textType) {
                ExplainBottomDialog dialog = new ExplainBottomDialog(InvoicePriceListActivity.this);
                if (textType == 0) {
                    EventTracker.trackEvent("luodijiafenbutushujulaiyuanwenhao", serialId, "car_model");

                    dialog.setTitleText("数据来源是什么？");
                    dialog.setContentText("1.易车裸车价和落地价数据来自多渠道获取。\n" +
                            "2.裸车价是车辆本身的价格 ，不包含保险、购置税、上牌费等费用。\n" +
                            "3.落地价是买一款车需要的所有费用，简称为落地价。落地价=裸车价+购置税+保险费+上牌费+ 车船税，如果汽车是贷款购买，还需加上贷款的利息费和手续费，其中特殊车型会有部分加价，以上全部即是汽车的落地价。");

                } else if (textType == 1) {
                    EventTracker.trackEvent("luodijiafenbutushujuqitafeiyongwenhao", serialId, "car_model");
                    dialog.setTitleText("其他费用是什么？");
                    dialog.setContentText("1. 其他费用=购置税+保险费+上牌费+车船税。");

                } else if (textType == 2) {
                    EventTracker.trackEvent("luodijiafenbutuchexingjiajiawenhao", serialId, "car_model");
                    dialog.setTitleText("车型加价是什么？");
                    dialog.setContentText("1.特殊车型由于车源紧张等多种原因，可能额外需要的费用。");
                }
                dialog.show();
            }

            @Override
            public void onFilterClick(int actionId) {
                if (actionId == 0) {
                    EventTracker.trackEvent("luochejiashaixuan", serialId, "car_model");
                } else if (actionId == 1) {
                    EventTracker.trackEvent("luodijiashaixuan", serialId, "car_model");
                } else if (actionId == 2) {
                    EventTracker.trackEvent("luchejiaheluodijiashaixuan", serialId, "car_model");
                } else if (actionId == 3) {
                    EventTracker.trackEvent("luochejiaheluodijiashaixuanguanbi", serialId, "car_model");
                }
            }
        });
    }

    /**
     * Retry handler for the inner price list loading view. A tap after FAILURE reloads the list
     * from page 1; other statuses are ignored.
     */
    private Loading.LoadingListener priceLoadingListener = new Loading.LoadingListener() {
        @Override
        public void reload(Loading.Status status) {
            if (status == Loading.Status.FAILURE) {
                reloadPriceList();
            }
        }
    };
    /**
     * Retry handler for the full-page loading view. After FAILURE it re-runs the same two requests
     * as loadData.
     */
    private Loading.LoadingListener allDataLoadingListener = new Loading.LoadingListener() {
        @Override
        public void reload(Loading.Status status) {
            if (Loading.Status.FAILURE == status) {
                requestMergeApi();
                ((TransactionPriceListPresenter) presenter).loadStatisticData(TAG_STATISTIC_DATA,
                        serialId, carId, InvoicePriceListActivity.this);
            }
        }
    };

    /**
     * Container that holds the refresh layout and the invoice list; both are looked up inside it
     * rather than in the activity root.
     */
    private InvoicePriceRefreshBottomView refreshBottomView;


    public InvoicePriceRefreshBottomView getRefreshBottomView() {
        if (refreshBottomView == null) {
            refreshBottomView = findViewById(R.id.carmodel_invoice_price_refresh_view);
        }
        return refreshBottomView;
    }

    /**
     * First load: the merged around-city and price-list request, plus the live, bottom-bar and
     * chart statistic requests. Their results arrive under TAG_MERGE_API, TAG_LIVE,
     * TAG_BOTTOM_NUM_TEXT, TAG_BOTTOM_PRICE and TAG_STATISTIC_DATA.
     */
    private void loadData() {

        requestMergeApi();
        ((TransactionPriceListPresenter) presenter).loadStatisticData(TAG_STATISTIC_DATA,
                serialId, carId, this);
    }



    /**
     * Resets the presenter to page 1 before the merged request, so later load-more calls continue
     * from the first page of the new result. Null serial and car ids become empty strings, while
     * cityId is passed as it is. The live list and the bottom bar are requested as well, so every
     * full reload refreshes them too.
     */
    private void requestMergeApi() {
        ((TransactionPriceListPresenter) presenter).setPage(1);
        ((TransactionPriceListPresenter) presenter).mergeAroundCityAndPriceList(TAG_MERGE_API,
                StringUtils2.nullToEmpty(serialId), StringUtils2.nullToEmpty(carId), cityId,
                filterIndex, String.valueOf(orderIndex));
        ((TransactionPriceListPresenter)presenter).loadLiveData(TAG_LIVE,serialId,this);
        requestBottomData();

    }

    /**
     * Requests one page under the given tag, using the presenter's current page, so callers must
     * set the page first. orderIndex and the page are sent as strings; for example, orderIndex 1
     * and page 2 become "1" and "2".
     */
    private void requestPriceList(String tag) {
        ((TransactionPriceListPresenter) presenter).loadPriceList(tag,
                StringUtils2.nullToEmpty(serialId)
                , StringUtils2.nullToEmpty(carId), StringUtils2.nullToEmpty(cityId),
                StringUtils2.nullToEmpty(orderIndex + ""),
                StringUtils2.nullToEmpty(((TransactionPriceListPresenter) presenter).getPage() + ""),
                filterIndex);
    }

    /**
     * Builds a new presenter bound to this activity on every call.
     */
    public TransactionPriceListPresenter newPresenter() {
        return new TransactionPriceListPresenter(this);
    }

    /**
     * A new merged request or first-page request clears the presenter's no-more-data state so
     * paging can resume. A load-more request changes nothing here.
     */
    @Override
    public void onRequestStart(String tag) {
        if (TAG_MERGE_API.equalsIgnoreCase(tag)) {
            ((TransactionPriceListPresenter) presenter).resetNoMoreData2();

        } else if (TAG_PRICE_LIST.equalsIgnoreCase(tag)) {
            ((TransactionPriceListPresenter) presenter).resetNoMoreData2();

        } else if (TAG_LOAD_MORE_PRICE_LIST.equalsIgnoreCase(tag)) {

        }
    }

    /**
     * Single entry point for successful responses, dispatched by tag. Every success first makes
     * the city strip visible again, which undoes the hiding done when a first-page price list
     * request fails. The statistic check is a separate if, so it runs before the else-if chain.
     */
    @Override
    public void onRequestSuccess(String tag, Object object) {
        getCityChooseRecycler().setVisibility(View.VISIBLE);
        if(TAG_STATISTIC_DATA.equalsIgnoreCase(tag)){
            // The chart is shown only when chartBeanLuoCheJia is present and its showStatus equals
            // 1. A bean of another type, missing chart data or any other status hides the chart.
            if(object instanceof CarAllPriceChartBean){
                CarAllPriceChartBean carAllPriceChartBean = (CarAllPriceChartBean) object;
                if(carAllPriceChartBean.chartBeanLuoCheJia!=null){
                    if(1 == carAllPriceChartBean.chartBeanLuoCheJia.showStatus){
                        // The data-source label is written into the bean before the bean is handed
                        // to the chart view.
                        carAllPriceChartBean.chartBeanLuoCheJia.dataSource = "*数据来源";
                        priceChartView.setVisibility(View.VISIBLE);
                        priceChartView.setPriceData(carAllPriceChartBean,serialId);
                    }else{
                        priceChartView.setVisibility(View.GONE);
                    }
                }else{
                    priceChartView.setVisibility(View.GONE);
                }
            }else{
                priceChartView.setVisibility(View.GONE);
            }
        }
         // Merged response: SUCCESS is set first, then replaced with EMPTY when both the
         // around-city list and the price list are null. If only one of them is null, both values,
         // null included, are still passed to the presenter. A result of any other type shows
         // FAILURE.
         if (TAG_MERGE_API.equalsIgnoreCase(tag)) {
            if (object instanceof CarModelInvoicePriceListAllBean) {
                getAllDataLoading().setStatus(Loading.Status.SUCCESS);
                CarModelInvoicePriceListAllBean carModelInvoicePriceListAllBean =
                        (CarModelInvoicePriceListAllBean) object;
                List<InvoiceAroundCityBean> aroundCityBeanList =
                        carModelInvoicePriceListAllBean.getAroundCity();
                InvoicePriceListResponseBean priceListResponseBean =
                        carModelInvoicePriceListAllBean.getInvoicePriceList();
                if (aroundCityBeanList == null && priceListResponseBean == null) {
                    getAllDataLoading().setStatus(Loading.Status.EMPTY, "当前城市暂无内容", "");
                    return;
                }
                ((TransactionPriceListPresenter) presenter).updateCityList(aroundCityBeanList);
                ((TransactionPriceListPresenter) presenter).applyPriceList(priceListResponseBean,
                        serialId, serialName);
                getCityAdapter().notifyDataSetChanged();
            } else {
                getAllDataLoading().setStatus(Loading.Status.FAILURE);
            }

        } else if (TAG_CITY_LIST.equals(tag)) {
            // The city list result fills the city popup. cityLoading stays null until
            // showCityPopup has run once, hence the null check.
            if (object instanceof TransactionPriceTicketCityResponseBean) {
                showCityList(((TransactionPriceTicketCityResponseBean) object).getList());
            } else {
                if (cityLoading != null) {
                    cityLoading.setStatus(Loading.Status.EMPTY, "暂无城市信息", "");
                }
            }
        } else if (TAG_PRICE_LIST.equalsIgnoreCase(tag)) {
            // First-page reload: the response goes to the presenter and the list scrolls back to
            // the top. The scroll is wrapped, so a null layout manager only logs a stack trace.
            if (object instanceof InvoicePriceListResponseBean) {
                getPriceLoading().setStatus(Loading.Status.SUCCESS);
                ((TransactionPriceListPresenter) presenter).applyRefreshedPriceList(
                        (InvoicePriceListResponseBean) object, serialId, serialName);
                try {
                    invoiceRecycler.getLayoutManager().scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                getPriceLoading().setStatus(Loading.Status.EMPTY);
            }
        } else if (TAG_LOAD_MORE_PRICE_LIST.equalsIgnoreCase(tag)) {
            // Next page: the presenter appends it and the invoice adapter is refreshed. A result
            // of another type is treated as the end of the list: paging is marked finished with no
            // more data, and the inner loading view shows EMPTY.
            if (object instanceof InvoicePriceListResponseBean) {
                getPriceLoading().setStatus(Loading.Status.SUCCESS);
                ((TransactionPriceListPresenter) presenter)
                        .applyLoadMorePriceList((InvoicePriceListResponseBean) object, serialId, serialName);
                getInvoiceAdapter().notifyDataSetChanged();
            } else {
                ((TransactionPriceListPresenter) presenter).finishLoadMoreNoData();
                getPriceLoading().setStatus(Loading.Status.EMPTY);
            }
        } else if(tag.equalsIgnoreCase(TAG_TICKETS_DETAIL)){
            if(object instanceof TransactionPriceTicketDetailBean){
                TransactionPriceTicketDetailBean bean = (TransactionPriceTicketDetailBean) object;
                // A ticket detail without an invoice image url opens nothing.
                if(StringUtils.isEmpty(bean.invoiceImageUrl)){return;}
                ArrayList<String> list = new ArrayList<>();
                // fill the size placeholders of the invoice image url
                list.add(bean.invoiceImageUrl.replace("{0}", "616").replace("{1}", "0").replace("{2}",
                        "80").replace("{3}", "0"));
                QaNavigator.openGallery(this, list, 0, false);
            }
        }else if(TAG_BOTTOM_PRICE.equalsIgnoreCase(tag)){
            // Bottom price: the text is title plus price, so title "A" and price "100" give
            // "A100". An empty price puts a fixed placeholder after the title instead. The price
            // view is visible only when a price exists and carId is set. bottomContent is first
            // made visible, but the saleState check below decides its final state: it is shown
            // only for "1".
            if(object instanceof BottomPriceBean){
                BottomPriceBean bottomPriceBean = (BottomPriceBean) object;
                String price = bottomPriceBean.price;
                // The raw price, before the title is prefixed, is kept in bottomPrice.
                bottomPrice = price;
                String title = bottomPriceBean.title;
                bottomContent.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(price)){
                    price = title+ price;
                    if(!TextUtils.isEmpty(carId)){
                        bottomPriceView.setVisibility(View.VISIBLE);
                    }else{
                        bottomPriceView.setVisibility(View.INVISIBLE);
                    }
                }else{
                    price = title+"暂无";
                    bottomPriceView.setVisibility(View.INVISIBLE);
                }

                if("1".equals(saleState)){
                    bottomContent.setVisibility(View.VISIBLE);
                }else{
                    bottomContent.setVisibility(View.GONE);
                }
                bottomDescView.setText(price);
                try {
                    invoiceRecycler.getLayoutManager().scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if(TAG_BOTTOM_NUM_TEXT.equalsIgnoreCase(tag)){
            // Stores the returned dealer id for this series in the static
            // PriceAskIntents.serialDealerMap. An empty id overwrites an existing entry with an
            // empty string but never adds a new key.
            if(object instanceof BottomButtonTextBean){
                BottomButtonTextBean bottomButtonTextBean = (BottomButtonTextBean) object;
                String inquiryNumText = bottomButtonTextBean.getInquiryNumText();
                String inquiryCrdid = bottomButtonTextBean.getInquiryCrdid();
                if(!StringUtils.isEmpty(inquiryCrdid)){
                    PriceAskIntents.serialDealerMap.put(serialId, inquiryCrdid);
                }else{
                    if(PriceAskIntents.serialDealerMap.containsKey(serialId)){
                        PriceAskIntents.serialDealerMap.put(serialId, "");
                    }
                }
                // The button text becomes the configured label, a newline and the count text. The
                // 9 dip span covers exactly the appended count: with a 4-char label and a 3-char
                // count, the text has 8 chars and the span runs from 5 to 8.
                if(!StringUtils.isEmpty(inquiryNumText)){
                    TextView textView = (TextView)findViewById(R.id.carmodel_tv_ask_price);
                    String text = PriceAskIntents.getLizTextValue()+"\n"+inquiryNumText;
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                    AbsoluteSizeSpan span = new AbsoluteSizeSpan(9, true);
                    spannableStringBuilder.setSpan(span, text.length() - inquiryNumText.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableStringBuilder);
                }
            }
        } else if (TAG_ALL_DATA.equalsIgnoreCase(tag)) {
            if (object instanceof CarModelInvoicePriceListAllBean) {
                getAllDataLoading().setStatus(Loading.Status.SUCCESS);
                CarModelInvoicePriceListAllBean carModelInvoicePriceListAllBean =
                        (CarModelInvoicePriceListAllBean) object;
                List<InvoiceAroundCityBean> aroundCityBeanList =
                        carModelInvoicePriceListAllBean.getAroundCity();
                InvoicePriceListResponseBean priceListResponseBean =
                        carModelInvoicePriceListAllBean.getInvoicePriceList();
                if (aroundCityBeanList == null && priceListResponseBean == null) {
                    getAllDataLoading().setStatus(Loading.Status.EMPTY, "当前城市暂无内容", "");
                    return;
                }
                ((TransactionPriceListPresenter) presenter).updateCityList(aroundCityBeanList);
                ((TransactionPriceListPresenter) presenter).applyPriceList(priceListResponseBean,
                        serialId, serialName);
                getCityAdapter().notifyDataSetChanged();
                ChartBean chartBeanLuoCheJia = carModelInvoicePriceListAllBean.getChartBeanLuoCheJia();
                if(chartBeanLuoCheJia!=null){
                    CarAllPriceChartBean carAllPriceChartBean = new CarAllPriceChartBean();
                    carAllPriceChartBean.chartBeanLuoCheJia = carModelInvoicePriceListAllBean.getChartBeanLuoCheJia();
                    carAllPriceChartBean.chartBeanLuoDiJia = carModelInvoicePriceListAllBean.getChartBeanLuoDiJia();
                    if(1 == chartBeanLuoCheJia.showStatus){
                        carAllPriceChartBean.chartBeanLuoCheJia.dataSource = "*数据来源";
                        priceChartView.setVisibility(View.VISIBLE);
                        priceChartView.setPriceData(carAllPriceChartBean,serialId);
                    }else{
                        priceChartView.setVisibility(View.GONE);
                    }
                }else{
                    priceChartView.setVisibility(View.GONE);
                }
            } else {
                getAllDataLoading().setStatus(Loading.Status.FAILURE);
            }
        }else if(TAG_LIVE.equals(tag)){
            // Wraps the live list in liveBean. When the presenter already has items, position 0 is
            // replaced if it holds a live bean, otherwise the bean is inserted there, so repeated
            // results do not stack up at the top. With no items yet, the bean is only stored.
            if(object instanceof List){
                List lives = (List) object;
                liveBean = new InvoiceHomeItemLiveBean();
                liveBean.setmList(lives);
                if(((TransactionPriceListPresenter) presenter).getItems().size()>0){
                    if(((TransactionPriceListPresenter) presenter).getItems().get(0) instanceof InvoiceHomeItemLiveBean){
                        ((TransactionPriceListPresenter) presenter).getItems().set(0,liveBean);
                    }else{
                        ((TransactionPriceListPresenter) presenter).getItems().add(0,liveBean);
                    }
                    getInvoiceAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Failure counterpart of onRequestSuccess; the statistic check is again a separate if that
     * hides the chart. A failed first-page price list empties the presenter's items, hides the
     * city strip and shows the full-page FAILURE view, whose retry re-runs the full load. A failed
     * load-more only calls the presenter's finishLoadMore.
     */
    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if (TAG_STATISTIC_DATA.equalsIgnoreCase(tag)) {
            priceChartView.setVisibility(View.GONE);
        }
        if (TAG_MERGE_API.equalsIgnoreCase(tag)) {
            getAllDataLoading().setStatus(Loading.Status.FAILURE);
        } else if (TAG_CITY_LIST.equals(tag)) {
            if (cityLoading != null) {
                cityLoading.setStatus(Loading.Status.FAILURE);
            }
        } else if (TAG_PRICE_LIST.equalsIgnoreCase(tag)) {
            ((TransactionPriceListPresenter) presenter).getItems().clear();
            getInvoiceAdapter().notifyDataSetChanged();
            getCityChooseRecycler().setVisibility(View.GONE);
            getAllDataLoading().setStatus(Loading.Status.FAILURE);
        } else if (TAG_LOAD_MORE_PRICE_LIST.equalsIgnoreCase(tag)) {
            ((TransactionPriceListPresenter) presenter).finishLoadMore();
        } else if (TAG_ALL_DATA.equalsIgnoreCase(tag)) {
            priceChartView.setVisibility(View.GONE);
            getAllDataLoading().setStatus(Loading.Status.FAILURE);
        }
    }

    /**
     * The lazy getters below find a view once, attach this activity as click listener where
     * needed, and cache it. Callers use the getter, because the field stays null until first use.
     */
    public TextView getCarModelView() {
        if (carModelView == null) {
            carModelView = (TextView) findViewById(R.id.carmodel_tv_car_model);
            carModelView.setOnClickListener(this);
        }
        return carModelView;
    }

    public TextView getFilterView() {
        if (filterView == null) {
            filterView = (TextView) findViewById(R.id.carmodel_tv_filter);
            filterView.setOnClickListener(this);
        }
        return filterView;
    }

    public FrameLayout getInnerLoadingContent() {
        if (innerLoadingContent == null) {
            innerLoadingContent = (FrameLayout) findViewById(R.id.carmodel_inner_loading_content);
            innerLoadingContent.setOnClickListener(this);
        }
        return innerLoadingContent;
    }

    private TextView getTitleView() {
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.carmodel_title);
            titleView.setOnClickListener(this);
        }
        return titleView;
    }

    /**
     * Configures paging only. Pull-to-refresh is off, content does not move with the header,
     * load-more stays off while content does not fill the view, and the footer shows a fixed
     * all-loaded text. Load-more events reach onLoadmore.
     */
    public BPRefreshLayout getRefreshLayout() {
        if (refreshLayout == null) {
            refreshLayout = getRefreshBottomView().findViewById(R.id.carmodel_refresh_layout);
            refreshLayout.init();
            refreshLayout.setEnableHeaderTranslationContent(false);
            refreshLayout.getFooterView().setRefreshFooterAllloaded("没有更多啦");
            refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnLoadmoreListener(this);
        }
        return refreshLayout;
    }

    private RecyclerView cityChooseRecycler;

    /**
     * Horizontal strip of nearby cities. Its adapter comes from getCityAdapter, which reads the
     * presenter, so the presenter must exist before this first runs.
     */
    private RecyclerView getCityChooseRecycler() {
        if (cityChooseRecycler == null) {
            cityChooseRecycler = (RecyclerView) findViewById(R.id.carmodel_city_choose_rlv);
            cityChooseRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            cityChooseRecycler.setAdapter(getCityAdapter());
        }
        return cityChooseRecycler;
    }

    /**
     * Vertical invoice list, found inside the refresh bottom view and bound to the invoice
     * adapter.
     */
    public RecyclerView getInvoiceRecycler() {
        if (invoiceRecycler == null) {
            invoiceRecycler = getRefreshBottomView().findViewById(R.id.carmodel_invoice_list_rlv);
            invoiceRecycler.setLayoutManager(new LinearLayoutManager(this));
            invoiceRecycler.setAdapter(getInvoiceAdapter());
        }
        return invoiceRecycler;
    }

    /**
     * Restarts paging at page 1 and requests under TAG_PRICE_LIST. On success the list scrolls to
     * the top; on failure the list is cleared and the full-page FAILURE view is shown.
     */
    private void reloadPriceList() {
        ((TransactionPriceListPresenter) presenter).setPage(1);
        requestPriceList(TAG_PRICE_LIST);
    }

    /**
     * Requests under TAG_LOAD_MORE_PRICE_LIST with the page number read from the presenter
     * unchanged.
     */
    private void loadMore() {
        requestPriceList(TAG_LOAD_MORE_PRICE_LIST);
    }


    /**
     * Two row types, InvoicePriceCityBean rows and the InvoicePriceChooseCityBean row, both report
     * taps to itemEventListener. The adapter shows the presenter's getCityList2 list, and this
     * class calls notifyDataSetChanged after the presenter updates that list.
     */
    public MultiTypeAdapter getCityAdapter() {
        if (cityAdapter == null) {
            cityAdapter = new MultiTypeAdapter();
            cityAdapter.register(InvoicePriceCityBean.class, new InvoicePriceCityAdapter(this, itemEventListener));
            cityAdapter.register(InvoicePriceChooseCityBean.class, new InvoicePriceChooseCityAdapter(this, itemEventListener));
            cityAdapter.setItems(((TransactionPriceListPresenter) presenter).getCityList2());
        }
        return cityAdapter;
    }

    /**
     * Maps each item class the presenter may put in its list to a row binder; an item of any other
     * class has no binder here. Ticket rows get itemEventListener and serialId, and serialId is
     * read only once, when the adapter is first created.
     */
    public MultiTypeAdapter getInvoiceAdapter() {
        if (invoiceAdapter == null) {
            invoiceAdapter = new MultiTypeAdapter();
            invoiceAdapter.register(CommonTitleHeight_70_Mar_20_TextBean.class, new CommonTitleAdapter(this));
            invoiceAdapter.register(InvoiceHomeItemBean.class, new InvoiceHomeTicketAdapter(this,itemEventListener,serialId));
            invoiceAdapter.register(InvoiceTitleRecommendBean.class,new InvoiceRecommendTitleAdapter(this,null));
            invoiceAdapter.register(InvoiceHomeItemLiveBean.class,new InvoiceLiveAdapter(this,null));
            invoiceAdapter.register(InvoicePriceListEmptyBean.class,new PriceListEmptyAdapter(this));
            invoiceAdapter.setItems(((TransactionPriceListPresenter) presenter).getItems());
        }
        return invoiceAdapter;
    }


    /**
     * Dispatches clicks by view id, between the tracing enter and exit calls.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        int id = v.getId();
        if (R.id.carmodel_tv_car_model == id) {
            // Opens the car model picker for a result. An empty carId is sent as 0; otherwise
            // carId is parsed as an integer, so "1234" becomes 1234. The picked values come back
            // in onActivityResult.
            startActivityForResult(TransactionPriceAllCarsActivity.buildIntent(this, serialId,
                    serialName, cityId, TextUtils.isEmpty(carId) ? 0
                            : Integer.valueOf(carId), StringUtils2.nullToEmpty(cityName)), REQUEST_CODE_CARS);

        } else if (R.id.carmodel_cb_order == id) {
            showOrderPopup();
            EventTracker.trackEvent("shaixuantiaojian", serialId, "car_model");

        } else if (R.id.carmodel_tv_filter == id) {
            showFilterPopup();

        } else if (id == R.id.carmodel_tv_ask_price) {
            EventTracker.trackEvent("xundijia", serialId, "car_model", "difu");
            // Launches the ask-price screen for this series and car, with fixed source tags.
            startActivity(PriceAskIntents.buildPriceAskForSerial(this, serialId, carId,
                    "xundijia", "chengjiaochexiliebiaoye", "difu", "", serialId, "car_price"));
        } else if (id == R.id.carmodel_iv_tp_add) {
            // Publishing goes ahead only when ModuleRouter.checkLoginWithGuide returns true.
            EventTracker.trackClick("fabufuqiu");
            if(ModuleRouter.checkLoginWithGuide(this)){
                startActivity(new Intent(this,InvoicePublishActivity.class));
            }
        } else if(id == R.id.carmodel_back){
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 设置列表排序条件
     */
    private void showOrderPopup() {
        // Content is inflated again on every show while the PopupWindow itself is reused, so the
        // row list and its adapter are always new.
        View orderView = getLayoutInflater().inflate(R.layout.invoice_tp_drop_order_item, null);
        if (orderPopup == null) {
            orderPopup = new PopupWindow(this);
        }
        orderPopup.setContentView(orderView);
        orderPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        orderPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw =
            new ColorDrawable(getResources().getColor(R.color.carmodel_c_00_000000));
        orderPopup.setBackgroundDrawable(dw);
        orderPopup.setAnimationStyle(R.style.carmodel_ranklist_popmenu_animation);
        orderPopup.setOutsideTouchable(false);
        orderPopup.setFocusable(true);
        RecyclerView rankList = orderView.findViewById(R.id.carmodel_rv_rank);
        rankList.setLayoutManager(new LinearLayoutManager(InvoicePriceListActivity.this));
        final List<Integer> options = Arrays.asList(orderOptions);
        final CommonRecycleViewAdapter<Integer> adapter
            = new CommonRecycleViewAdapter<Integer>(this, options) {

            @Override
            public void bindData(final CommonRecyclerViewHolder holder, final int position,
                                 final Integer object) {
                TextView textId = ((TextView) holder.getView(R.id.carmodel_tv_content));
                textId.setText(object);
                // Highlights the active sort row with the highlight color and fake bold. The last
                // row gets the rounded-bottom drawable, and the other rows get plain white.
                if (orderIndex == position) {
                    textId.setTextColor(context.getResources().getColor(R.color.carmodel_c_FF4B3B));
                    textId.getPaint().setFakeBoldText(true);
                } else {
                    textId.setTextColor(context.getResources().getColor(R.color.carmodel_c_222222));
                    textId.getPaint().setFakeBoldText(false);
                }
                if (position == options.size() - 1) {
                    textId.setBackground(DensityUtils2.getDrawable(R.drawable.invoice_shape_bottom_16dp_ffffff));
                } else {
                    textId.setBackgroundColor(DensityUtils2.getColor(R.color.carmodel_white));
                }
            }

            @Override
            public int getLayoutId(final int position) {
                return R.layout.invoice_tp_order_item;
            }
        };
        rankList.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener2() {
            @Override
            public void onItemClick(final View view, final int pos) {
                // Tapping the active sort does nothing and leaves the popup open. A new choice
                // repaints the rows, dismisses the popup after a 10 ms delay, and reloads page 1.
                if (orderIndex != pos) {
                    orderIndex = pos;
                    adapter.notifyDataSetChanged();
                    rankList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissOrderPopup();
                        }
                    }, 10);
                    reloadPriceList();
                    if(pos==0){
                        EventTracker.trackEvent("shaixuangoucheshijian", serialId, "car_model");
                    }else{
                        EventTracker.trackEvent("shaixuanfapiaojia", serialId, "car_model");
                    }
                }
            }

            @Override
            public boolean onItemLongClick(final View view, final int pos) {
                return false;
            }
        });
        // PopupWindow keeps one dismiss listener, so this one is replaced by the listener set
        // after showing, which also hides the shadow.
        orderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                orderCheckBox.setChecked(false);
            }
        });
        // The shadow is shown before the popup drops below the choice bar.
        getShadowView().setVisibility(View.VISIBLE);
        orderPopup.showAsDropDown(choiceContainer);
        orderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                orderCheckBox.setChecked(false);
                getShadowView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置列表查看全部还是部分城市选中状态
     */
    private void showFilterPopup() {
        View filterView = getLayoutInflater().inflate(R.layout.invoice_tp_drop_order_item, null);
        if (filterPopup == null) {
            filterPopup = new PopupWindow(this);
        }
        filterPopup.setContentView(filterView);
        filterPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw =
            new ColorDrawable(getResources().getColor(R.color.carmodel_c_00_000000));
        filterPopup.setBackgroundDrawable(dw);
        filterPopup.setAnimationStyle(R.style.carmodel_ranklist_popmenu_animation);
        filterPopup.setOutsideTouchable(false);
        filterPopup.setFocusable(true);
        final RecyclerView rankList = filterView.findViewById(R.id.carmodel_rv_rank);
        rankList.setLayoutManager(new LinearLayoutManager(InvoicePriceListActivity.this));
        final List<Integer> options = Arrays.asList(filterOptions);
        final CommonRecycleViewAdapter<Integer> adapter
            = new CommonRecycleViewAdapter<Integer>(this, options) {

            @Override
            public void bindData(final CommonRecyclerViewHolder holder, final int position,
                                 final Integer object) {
                TextView textId = ((TextView) holder.getView(R.id.carmodel_tv_content));
                textId.setText(object);
                if (filterIndex == position) {
                    textId.setTextColor(context.getResources().getColor(R.color.carmodel_c_FF4B3B));
                    textId.getPaint().setFakeBoldText(true);
                } else {
                    textId.setTextColor(context.getResources().getColor(R.color.carmodel_c_222222));
                    textId.getPaint().setFakeBoldText(false);
                }
                if (position == options.size() - 1) {
                    textId.setBackground(DensityUtils2.getDrawable(R.drawable.invoice_shape_bottom_16dp_ffffff));
                } else {
                    textId.setBackgroundColor(DensityUtils2.getColor(R.color.carmodel_white));
                }
            }

            @Override
            public int getLayoutId(final int position) {
                return R.layout.invoice_tp_order_item;
            }
        };
        rankList.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener2() {
            @Override
            public void onItemClick(final View view, final int pos) {
                // The filter label is updated on every tap, even on the active option. Only a new
                // option repaints, dismisses, clears the presenter's items and reloads page 1.
                // Clearing first empties the list at once instead of keeping old rows until the
                // reply arrives.
                getFilterView().setText(filterOptions[pos]);
                if (filterIndex != pos) {
                    filterIndex = pos;
                    adapter.notifyDataSetChanged();
                    rankList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissFilterPopup();
                        }
                    }, 10);
                    ((TransactionPriceListPresenter)presenter).getItems().clear();
                    getInvoiceAdapter().notifyDataSetChanged();
                    reloadPriceList();
                }
            }

            @Override
            public boolean onItemLongClick(final View view, final int pos) {
                return false;
            }
        });
        getShadowView().setVisibility(View.VISIBLE);
        filterPopup.showAsDropDown(choiceContainer);
        // Unlike the order popup's listener, this one does not touch orderCheckBox.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                getShadowView().setVisibility(View.GONE);
            }
        });
    }

    private void dismissOrderPopup() {
        if (orderPopup != null) {
            orderPopup.dismiss();
        }
    }

    private void dismissFilterPopup() {
        if (filterPopup != null) {
            filterPopup.dismiss();
        }
    }

    /**
     * Handles only a successful car picker result. With data, it takes the picked car id, name,
     * sale state and city (a missing city becomes "0"), relabels the car view and re-runs the full
     * load. A RESULT_OK without data opens the city popup instead.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CARS) {
            if (data != null) {
                carId = data.getStringExtra("carid");
                carName = data.getStringExtra("targetName");
                // saleState decides whether the bottom bar is shown when the next bottom price
                // arrives.
                saleState = data.getStringExtra("saleState");
                String des = data.getStringExtra("cityId");
                cityId = des == null ? "0" : des;

                getCarModelView().setText(StringUtils2.orDefault(carName, allCarModelsText));
                requestMergeApi();
                ((TransactionPriceListPresenter) presenter)
                        .loadStatisticData(TAG_STATISTIC_DATA, serialId, carId, this);
            } else {
                showCityPopup();
            }
        }
    }

    /**
     * Defaults to "1", so the bottom bar is shown until a picker result sets another value.
     */
    private String saleState = "1";
    private RecyclerView cityRecyclerView;
    private QuickIndexBar quickIndexBar;
    /**
     * Flat list behind the city popup, rebuilt by showCityList. findCityIndex and the row tap read
     * it, so both expect showCityList to have run.
     */
    private ArrayList<TransactionPriceTicketCityBean.CityData> cityDataList;
    private Loading cityLoading;
    /**
     * Shared tap callback for city strip rows and ticket rows, dispatched by event code.
     */
    private ItemClickCallback itemEventListener = new ItemClickCallback() {
        @Override
        public void onItemClick(int event, Object object,View view, int position) {
            switch (event) {
                case EVENT_CITY_SELECT:
                    if(object instanceof InvoicePriceCityBean){
                        // Leaves exactly one city item selected: every InvoicePriceCityBean entry
                        // is cleared, the tapped one is set, and the strip is repainted.
                        for(int i=0;i<((TransactionPriceListPresenter) presenter).getCityList2().size();i++){
                            Object cityItem = ((TransactionPriceListPresenter) presenter).getCityList2().get(i);
                            if(cityItem instanceof InvoicePriceCityBean){
                                ((InvoicePriceCityBean) cityItem).setSelected(false);
                            }
                        }
                        InvoicePriceCityBean item = (InvoicePriceCityBean) object;
                        item.setSelected(true);
                        InvoiceAroundCityBean bean = item.getAroundBean();
                        getCityAdapter().notifyDataSetChanged();
                        // Only items that carry an around-city bean switch the page's city. The
                        // switch reloads page 1 and the bottom bar but not the merged request, so
                        // the strip itself is not fetched again. A tap at position 0 is not
                        // tracked as a recommended city.
                        if(bean!=null){
                            if(position!=0){
                                EventTracker.trackEvent("tuijianchengshi",serialId,"car_model");
                            }
                            String tempCityId = bean.getCityId();
                            String tempCityName = bean.getCityName();
                            cityId = tempCityId;
                            cityName = tempCityName;
                            reloadPriceList();
                            requestBottomData();
                        }
                    }
                    break;
                case EVENT_CITY_SWITCH:
                    showCityPopup();
                    EventTracker.trackEvent("qiehuanchengshi",serialId,"car_model");
                    break;
                case EVENT_TICKET_DETAIL:
                    // The ticket id arrives as an Integer and is sent as its string form. The
                    // reply comes back under TAG_TICKETS_DETAIL and opens the invoice image.
                    if(object instanceof Integer){
                        TransactionPriceModel.getsInstance().getTPTicketDetail(TAG_TICKETS_DETAIL,
                                "drarono.app.carprice.ticket.get",String.valueOf(object),InvoicePriceListActivity.this);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Full-screen city picker. The content, index bar, tip view and cityLoading are rebuilt on
     * each show, replacing the fields set by an earlier show. The list is requested after showing
     * and reaches showCityList through TAG_CITY_LIST. A failed load can be retried from the
     * loading view, which first returns to START.
     */
    private void showCityPopup() {
        View cityView = getLayoutInflater().inflate(R.layout.invoice_tp_pop_city_item, null);
        if (cityPopup == null) {
            cityPopup = new PopupWindow(this);
        }
        cityPopup.setContentView(cityView);
        cityPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cityPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw =
            new ColorDrawable(getResources().getColor(R.color.carmodel_c_00_000000));
        cityPopup.setBackgroundDrawable(dw);
        cityPopup.setAnimationStyle(R.style.carmodel_input_car_price_pop_style);
        cityPopup.setOutsideTouchable(false);
        cityPopup.setFocusable(true);
        cityRecyclerView = (RecyclerView) cityView.findViewById(R.id.carmodel_rv_tp_city);
        quickIndexBar = (QuickIndexBar) cityView.findViewById(R.id.carmodel_quickindex);
        quickIndexBar.setCellHeight(60.0F);
        floatTipView = (TextView) cityView.findViewById(R.id.carmodel_newcar_tv_float_tip);
        ((BPRefreshLayout) cityView.findViewById(R.id.carmodel_container_smart)).setEnableRefresh(false);
        setupQuickIndex();
        ImageView image =
            (ImageView) cityView.findViewById(R.id.carmodel_iv_tp_close);
        image.setOnClickListener(new PriceListClickListener(this));
        cityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        cityLoading =
            Loading.create(this,
                (ViewGroup) cityView.findViewById(R.id.carmodel_tp_city_container));
        cityLoading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(final Loading.Status status) {
                if (status == Loading.Status.FAILURE) {
                    if (cityLoading != null) {
                        cityLoading.setStatus(Loading.Status.START);
                    }
                    requestCityList();
                }
            }
        });

        cityPopup.showAtLocation(cityView, Gravity.CENTER, 0, 0);
        requestCityList();
    }

    /**
     * Closes the city popup; the clicked view is not used.
     */
    final void onCityCloseClick(View v) {
        dismissCityPopup();
    }

    /**
     * The index bar uses the same color when pressed and unpressed, 13 dp text, and reports letter
     * changes to this activity.
     */
    private void setupQuickIndex() {
        quickIndexBar.setColorPressed(getResources().getColor(R.color.carmodel_c_646464));
        quickIndexBar.setColorDefault(getResources().getColor(R.color.carmodel_c_646464));
        quickIndexBar.setTextSize(DensityUtils2.dp2px(this, 13.0F));
        quickIndexBar.setOnLetterChangeListener(this);
    }

    private AppBarLayout appBarLayout;
    /**
     * Returns 0 until the top area has been laid out, as View.getHeight does before layout.
     */
    public int getTopAreaHeight(){
        return getTopAreaView().getHeight();
    }
    public View getTopContentView() {
        if (topContentView == null) {
            topContentView = findViewById(R.id.carmodel_top_content);
        }
        return topContentView;
    }

    private View getTopAreaView(){
        if(topAreaView==null){
            topAreaView = findViewById(R.id.carmodel_ll_top_area);
        }
        return topAreaView;
    }
    /**
     * Last raw dealer price from TAG_BOTTOM_PRICE, without its title; starts empty.
     */
    private String bottomPrice = "";
    /**
     * The result is handled under TAG_CITY_LIST in onRequestSuccess or onRequestFail.
     */
    private void requestCityList() {
        ((TransactionPriceListPresenter)presenter).loadCityList(TAG_CITY_LIST, serialId, carId);
    }

    private void dismissCityPopup() {
        if (cityPopup != null) {
            cityPopup.dismiss();
        }
    }

    /**
     * Builds the picker from groups of cities. The index bar gets one letter per run of equal
     * group initials, cities from all non-empty groups are flattened in order, and an all-cities
     * entry is put first. A null or empty group list shows the empty state.
     */
    private void showCityList(final List<TransactionPriceTicketCityBean> cityList) {
        if (cityList != null && !cityList.isEmpty()) {
            if (cityLoading != null) {
                cityLoading.setStatus(Loading.Status.SUCCESS);
            }
            quickIndexBar.setVisibility(View.VISIBLE);
            quickIndexBar.setLetterArr(toLetterArray(cityList));
            cityDataList = new ArrayList<>();
            if (!CollectionUtils.isEmpty(cityList)) {
                for (int i = 0; i < cityList.size(); i++) {
                    List<TransactionPriceTicketCityBean.CityData> datas = cityList.get(i).cityList;
                    if (!CollectionUtils.isEmpty(datas)) {
                        cityDataList.addAll(datas);
                    }
                }
            }
            //全部城市
            TransactionPriceTicketCityBean.CityData cityData =
                new TransactionPriceTicketCityBean.CityData();
            cityData.cityId = "0";
            cityData.cityName = "全部城市";
            cityData.carPriceCount = "";
            cityData.initial = "";
            // The all-cities entry has id "0", no count and an empty initial, so findCityIndex
            // never lands on it.
            cityDataList.add(0, cityData);
            CommonRecycleViewAdapter<TransactionPriceTicketCityBean.CityData> cityAdapter = new CommonRecycleViewAdapter<TransactionPriceTicketCityBean.CityData>(this,
                cityDataList) {

                @Override
                public void bindData(final CommonRecyclerViewHolder holder, final int position,
                                     final TransactionPriceTicketCityBean.CityData object) {
                    TextView name = (TextView) holder.getView(R.id.carmodel_tv_tp_city_name);
                    TextView count = (TextView) holder.getView(R.id.carmodel_tv_tp_city_count);
                    name.setText(object.cityName);
                    String tmp_ = object.carPriceCount;
                    // Counts of 10000 or more are shown in units of ten thousand with one decimal,
                    // rounded up: 12345 gives 1.2345, which becomes 1.3. A count parsed as 0 shows
                    // nothing, and the rest use a string resource.
                    if (CommonUtils2.parseIntSafe(tmp_) >= 10000) {
                        count.setText(BigDecimal.valueOf(CommonUtils2.parseIntSafe(tmp_) / 10000.0)
                                .setScale(1, BigDecimal.ROUND_UP).doubleValue() + "万条");
                    } else if (CommonUtils2.parseIntSafe(tmp_) == 0) {
                        count.setText("");
                    } else {
                        count.setText(getString(R.string.carmodel_tp_number_of_bars, CommonUtils2.parseIntSafe(tmp_)));
                    }
                }

                @Override
                public int getLayoutId(final int position) {
                    return R.layout.invoice_tp_city_item;
                }
            };
            cityRecyclerView.setAdapter(cityAdapter);
            cityAdapter.setItemClickListener(new ItemClickListener2() {
                @Override
                public void onItemClick(final View view, final int pos) {
                    // Choosing a city sets the page city, closes the popup after 10 ms and re-runs
                    // the merged load. Unlike a strip tap, this also refreshes the around-city
                    // strip. The all-cities entry passes city id "0".
                    cityId = "" + cityDataList.get(pos).cityId;
                    cityName = cityDataList.get(pos).cityName;
                    cityRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissCityPopup();
                        }
                    }, 10);
                    requestMergeApi();

                }

                @Override
                public boolean onItemLongClick(final View view, final int pos) {
                    return false;
                }
            });
        } else {
            if (cityLoading != null) {
                cityLoading.setStatus(Loading.Status.EMPTY, "暂无城市信息", "");
            }
        }
    }

    /**
     * Load-more from the refresh footer fetches the next page.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadMore();
    }

    /**
     * Full-page loading view, created on first use over the loading content, with
     * allDataLoadingListener as its retry handler.
     */
    public Loading getAllDataLoading() {
        if (allDataLoading == null) {
            allDataLoading = Loading.create(this, getLoadingContent());
            allDataLoading.setLoadingListener(allDataLoadingListener);

        }
        return allDataLoading;
    }

    /**
     * Inner loading view over the list area, with priceLoadingListener as its retry handler.
     */
    public Loading getPriceLoading() {
        if (priceLoading == null) {
            priceLoading = Loading.create(this, getInnerLoadingContent());
            priceLoading.setLoadingListener(priceLoadingListener);
        }
        return priceLoading;
    }

    private FrameLayout getLoadingContent() {
        if (loadingContent == null) {
            loadingContent = (FrameLayout) findViewById(R.id.carmodel_loading_content);
        }
        return loadingContent;
    }

    /**
     * Shows the letter bubble and jumps to the first city whose initial starts with that letter.
     * Only positions above 0 scroll, and no match returns -1, so an unmatched letter leaves the
     * list where it is.
     */
    @Override
    public void onLetterChanged(final String letter) {
        floatTipView.setVisibility(View.VISIBLE);
        floatTipView.setText(letter);
        // Only the letter's first character is used for the lookup.
        int pos = findCityIndex((char) letter.charAt(0));
        if (pos > 0) {
            ((LinearLayoutManager) cityRecyclerView.getLayoutManager()).scrollToPositionWithOffset(pos,
                0);
        }
    }

    /**
     * Linear search of cityDataList for the first entry whose upper-cased initial starts with f,
     * skipping null entries and empty initials. For example, initial "b" at index 3 matches 'B'
     * and returns 3; no match returns -1.
     */
    public int findCityIndex(final char f) {
        for (int i = 0; i < cityDataList.size(); i++) {
            TransactionPriceTicketCityBean.CityData data = cityDataList.get(i);
            if (data == null) {
                continue;
            }
            if (cityDataList.get(i) != null) {
                String initial = cityDataList.get(i).initial;
                if (!TextUtils.isEmpty(initial) && initial.toUpperCase().charAt(0) == f) {
                    return i;
                }
            }

        }
        return -1;
    }

    /**
     * Hides the bubble when the finger leaves the index bar; INVISIBLE keeps its layout space.
     */
    @Override
    public void onTouchReleased() {
        floatTipView.setVisibility(View.INVISIBLE);
    }

    /**
     * Collapses runs of equal initials and skips null beans, so A, A, B gives [A, B]. Only
     * adjacent duplicates collapse, so A, B, A gives [A, B, A]; the groups are expected to arrive
     * sorted by initial. A null list gives an empty array.
     */
    public String[] toLetterArray(final List<TransactionPriceTicketCityBean> cityBeans) {
        if (cityBeans == null) {
            return new String[] {};
        }
        List<String> letterList = new ArrayList<>();
        String lastInitial = "";
        for (TransactionPriceTicketCityBean cityBean : cityBeans) {
            if (cityBean == null) {
                continue;
            }
            if (lastInitial.equals(cityBean.initial)) {
                continue;
            }
            lastInitial = cityBean.initial;
            letterList.add(lastInitial);
        }
        String[] letters = new String[letterList.size()];
        return letterList.toArray(letters);
    }

    /**
     * Passes the app bar's vertical offset to the presenter; the call is skipped while no
     * presenter exists.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (presenter != null) {
            ((TransactionPriceListPresenter)presenter).updateHeaderMargin(verticalOffset);
        }
    }

    /**
     * Records the key press for tracing, then keeps the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The lifecycle overrides below wrap the superclass call in tracing hooks and add no other
     * behavior.
     */
    @Override
    protected void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
