/*
 * Shows one car serial's invoice prices: a year-filtered list of car models, a horizontal strip of
 * nearby cities, a guess-you-like block and a bottom bar with price and ask-price text. onCreate
 * reads the serial and city, builds the views, then sends four requests through
 * SerialPricePresenter. Each answer comes back through onRequestSuccess or onRequestFail, keyed by
 * a TAG string, and a like-car request follows once the car list arrives. The city and car
 * adapters draw from lists held by the presenter, so handlers change those lists and then notify
 * the adapter. Picking a city updates cityId and cityName, drops the like-car cache and list
 * adapter, and reloads; picking a year only re-slices the cached car list.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.SerialPricePresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ChooseCityAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CityItemAdapter;
import com.ralvadex.invoice.adapter.CommonTitleAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CarListAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.LikeCarAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ItemClickListener;
import com.ralvadex.carmodel.bean.BottomButtonTextBean;
import com.ralvadex.carmodel.bean.BottomPriceBean;
import com.ralvadex.invoice.bean.InvoiceAroundCityBean;
import com.ralvadex.invoice.bean.InvoiceLikeCarBean;
import com.ralvadex.carmodel.bean.InvoiceSerialAroundCityBean;
import com.ralvadex.carmodel.bean.InvoiceSerialListResponseBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketCityBean;
import com.ralvadex.carmodel.bean.multi_type.CommonTitleHeight_70_Mar_20_TextBean;
import com.ralvadex.invoice.bean.InvoiceHomeItemLiveBean;
import com.ralvadex.invoice.bean.InvoicePriceChooseCityBean;
import com.ralvadex.invoice.bean.InvoicePriceCityBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import presenter.CityLocator;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.carmodel.utils.InquiryHelper;
import com.ralvadex.carmodel.utils.SerialNameFormatter;
import com.ralvadex.carmodel.utils.LoginChecker;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.CitySelectIntents;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.carmodel.widget.InvoiceSerialPriceRefreshBottomView;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import com.ralvadex.carmodel.widget.introduce.SummarizeCarListFilterView;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 裸车价车系列表
 */
@ActivityRouter(
        path = "xuanche/InvoiceSerialVC"
        , desc = "车系发票列表页"
        , module = "draronoApp"
)
@NBSInstrumented
public class InvoicePriceSerialListActivity extends BaseCarModelActivity implements AppBarLayout.OnOffsetChangedListener
        , View.OnClickListener
        , QuickIndexBar.OnIndexChangeListener
        , SummarizeCarListFilterView.OnFilterListener
        , OnLoadmoreListener {

    public NBSTraceUnit traceUnit;
    /**
     * View-type codes matched in adapterListener.onItemClick; the switch there acts on
     * CITY_ITEM_CODE, CITY_MORE_CODE, PUBLISH_CODE and CAR_ITEM_CODE.
     */
    public static final int CITY_ITEM_CODE = 4508;
    public static final int SORT_ITEM_CODE = 20190404;
    public static final int CITY_MORE_CODE = 4509;
    public static final int FILTER_ITEM_CODE = 20191106;
    public static final int CAR_ITEM_CODE = 20200918;
    public static final int PUBLISH_CODE = 2012009182;
    public static final String FROM_INVOICE = "INVOICE";
    /**
     * Request tags: each is passed with a presenter request and comes back as the TAG argument of
     * onRequestSuccess or onRequestFail, which switch on it.
     */
    private static final String TAG_AROUND_CITIES = "S_TAG_GETAROUNDCITIES";
    private static final String TAG_BOTTOM_PRICE = "S_TAG_BOTTOM_PRICE";
    private static final String TAG_BOTTOM_NUM_TEXT = "S_TAG_BOTTOM_NUM_TEXT";
    private static final String TAG_CAR_DISCOUNT_LIST = "S_TAG_GETCARDISCOUNTLIST";
    /**
     * Key under which the city picker returns the chosen city as JSON; the adapter listener passes
     * the same literal when it opens the picker.
     */
    private static final String KEY_CITY_EXTRA = "KEY_OPEN_CITY";
    private static final String TAG_LIKE_CAR_LIST = "S_TAG_GET_LIKE_CAR_LIST";
    private static final int REQUEST_CITY_PICK = 1000;
    /**
     * The key matches the one read by the generated ParamInjector; that injector sets this field
     * to null when a Bundle exists but lacks the key.
     */
    @IntentParam(key = "serialID")
    String serialId = "";
    @IntentParam(key = "serialName")
    String serialName = "";
    @IntentParam(key = "cityID")
    String cityId = "";
    @IntentParam(key = "cityName")
    String cityName = "";
    private RecyclerView cityRecycler;
    private RecyclerView invoiceListRecycler;
    private View shadowView;
    private MultiTypeAdapter cityAdapter;
    private MultiTypeAdapter listAdapter;
    private Loading.OnStatusListener statusListener = status -> {
        if (status == Loading.Status.FAILURE) {
        }
    };
    /**
     * Click handler shared by the city and car item adapters; viewType selects the action and
     * object is the clicked item.
     */
    private ItemClickListener adapterListener = new ItemClickListener() {

        @Override
        public void onItemClick(int viewType, Object object, View targetView, int position) {
            switch (viewType) {
                case CITY_ITEM_CODE:
                    // Clears the selected flag on every city item before setting it on the tapped
                    // one, so only one city bean shows as selected.
                    if (object instanceof InvoicePriceCityBean) {
                        for (int i = 0; i < ((SerialPricePresenter) presenter).getCityItems().size(); i++) {
                            Object teamItem = ((SerialPricePresenter) presenter).getCityItems().get(i);
                            if (teamItem instanceof InvoicePriceCityBean) {
                                InvoicePriceCityBean invoicePriceCityBean = (InvoicePriceCityBean) teamItem;
                                invoicePriceCityBean.setSelected(false);
                            }

                        }
                        InvoicePriceCityBean priceCityBean = (InvoicePriceCityBean) object;
                        priceCityBean.setSelected(true);
                        InvoiceAroundCityBean cityBean = priceCityBean.getAroundBean();
                        InvoicePriceSerialListActivity.this.getCityAdapter().notifyDataSetChanged();
                        if (cityBean != null) {
                            EventTracker.track("xuanzechengshi", "", "");
                            String cityId = cityBean.getCityId();
                            String cityName = cityBean.getCityName();
                            InvoicePriceSerialListActivity.this.cityId = cityId;
                            InvoicePriceSerialListActivity.this.cityName = cityName;
                            // selectedCityPosition starts at 0, so on first display a tap on
                            // position 0 changes only the highlight. A tap on, say, position 2
                            // resets the like cars, reloads the car list and bottom bar for the
                            // new city, and stores 2; the city strip itself is not requested
                            // again.
                            if (selectedCityPosition != position) {
                                resetLikeCars();
                                loadCarDiscountList();
                                loadBottomData();
                                selectedCityPosition = position;
                            }
                        }
                    }
                    break;
                case CITY_MORE_CODE:
                    // Opens the city picker for a result; onActivityResult handles
                    // REQUEST_CITY_PICK and reads the city back.
                    Intent intent = CitySelectIntents.createIntent(InvoicePriceSerialListActivity.this, "裸车价车系列表", "KEY_OPEN_CITY", 1);
                    startActivityForResult(intent, REQUEST_CITY_PICK);
                    EventTracker.track("xuanzechengshi", "", "");
                    break;
                case PUBLISH_CODE:
                    // The publish screen opens only when LoginChecker reports a logged-in user.
                    if (LoginChecker.checkLogin(InvoicePriceSerialListActivity.this)) {
                        InvoicePriceSerialListActivity.this.startActivity(new Intent(InvoicePriceSerialListActivity.this, InvoicePublishActivity.class));
                    }
                    break;
                case CAR_ITEM_CODE:
                    // Opens the price list for the tapped car with the currently selected city,
                    // which may differ from the city the screen was opened with.
                    InvoiceSerialListResponseBean.CarListInfo.CarList carList = (InvoiceSerialListResponseBean.CarListInfo.CarList) object;
                    if (carList != null) {
                        startActivity(InvoicePriceListActivity.newIntent(
                                InvoicePriceSerialListActivity.this
                                , String.valueOf(serialId)
                                , serialName
                                , carList.carId
                                , ""
                                , cityId
                                , cityName));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private TextView cityTitleView;
    private TextView priceTitleView;
    private ViewGroup choiceLayout;
    private PopupWindow sortPopup;
    private PopupWindow filterPopup;
    private RecyclerView secondaryRecycler;
    private FrameLayout contentFrame;
    private Loading pageLoading;
    private Loading listLoading;
    private InvoiceHomeItemLiveBean liveItem;
    private BPRefreshLayout refreshLayout;
    private TextView bottomDescView;
    private TextView bottomPriceView;
    private LinearLayout bottomContentLayout;
    /**
     * Last car-list answer, one entry per year; onYearSelected re-slices it without a new request.
     */
    private ArrayList<InvoiceSerialListResponseBean.CarListInfo> carListInfos;
    private int selectedYearPosition;
    /**
     * Strip position of the city last loaded; the city tap handler compares against it to skip
     * reloading the same position.
     */
    private int selectedCityPosition;
    private InvoiceSerialPriceRefreshBottomView priceRefreshView;
    /**
     * 内容加载状态
     */
    private Loading innerLoading;
    /**
     * 加载容器
     */
    private FrameLayout innerLoadingContent;
    private SummarizeCarListFilterView filterView;
    /**
     * 猜你喜欢的车
     */
    private InvoiceLikeCarBean likeCarBean;
    private ArrayList<TransactionPriceTicketCityBean.CityData> cityDataList;
    private TextView titleView;

    @Override
    public BasePresenter2 createPresenter() {
        // The rest of the class casts the inherited presenter field to SerialPricePresenter, which
        // relies on this returning newPresenter().
        return newPresenter();
    }

    /**
     * Builds a launch intent without city extras; checkParams then falls back to the located city.
     */
    public static Intent newIntentWithCar(Context context, String serialId, String serialName, String carId, String carName) {
        Intent intent = new Intent(context, InvoicePriceSerialListActivity.class);
        intent.putExtra("serialID", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carID", carId);
        intent.putExtra("carName", carName);
        return intent;
    }

    /**
     * Like newIntentWithCar but also carries the city extras, which become cityId and cityName.
     */
    public static Intent newIntentWithCity(Context context, String serialId, String serialName, String carId, String carName, String cityId, String cityName) {
        Intent intent = new Intent(context, InvoicePriceSerialListActivity.class);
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
        // Tracing starts before super.onCreate and ends after the first requests are sent.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_invoice_price_list_serial);
        // checkParams must settle serialId and cityId first. initViews builds the list adapter,
        // which captures serialId, cityId and cityName, and loadInitialData sends them in
        // requests.
        checkParams();
        initViews();
        loadInitialData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public InvoiceHomeItemLiveBean getLiveItem() {
        return liveItem;
    }

    /**
     * Sends the two bottom-bar requests for the current city and serial; their answers arrive
     * under TAG_BOTTOM_NUM_TEXT and TAG_BOTTOM_PRICE.
     */
    private void loadBottomData() {
        ((SerialPricePresenter) presenter).requestBottomNumText(TAG_BOTTOM_NUM_TEXT, "", cityId, serialId, InvoicePriceSerialListActivity.this);
        ((SerialPricePresenter) presenter).requestBottomPrice(TAG_BOTTOM_PRICE, "", cityId, serialId, InvoicePriceSerialListActivity.this);
    }


    private View getShadowView() {
        if (shadowView == null) {
            shadowView = findViewById(R.id.carmodel_shadow_view);
        }
        return shadowView;
    }


    /**
     * Without a serialId the screen shows a toast and calls finish(). finish() only schedules
     * closing, so onCreate still goes on to initViews and loadInitialData. Otherwise the serial
     * becomes the event reference, and a missing city is taken from CityLocator.
     */
    private void checkParams() {
        if (TextUtils.isEmpty(serialId)) {
            ToastUtils.show("未获取到车型或车款信息");
            finish();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("refid", serialId);
            map.put("reftype", "car_model");
            Eventor.setRefParams(map);
            if (TextUtils.isEmpty(cityId)) {
                cityId = CityLocator.getCityId();
                cityName = CityLocator.getCityName();
            }
        }

    }

    private void initViews() {
        bottomContentLayout = (LinearLayout) findViewById(R.id.carmodel_bottom_content);
        bottomDescView = (TextView) findViewById(R.id.carmodel_tv_bottom_desc);
        bottomPriceView = (TextView) findViewById(R.id.carmodel_tv_bottom_price);
        findViewById(R.id.carmodel_iv_tp_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (LoginChecker.checkLogin(InvoicePriceSerialListActivity.this)) {
                    startActivity(new Intent(InvoicePriceSerialListActivity.this, InvoicePublishActivity.class));
                }
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        filterView = (SummarizeCarListFilterView) findViewById(R.id.carmodel_summarize_filter_view);
        // The filter view reports year picks back through onYearSelected.
        filterView.setOnFilterListener(this);
        //筛选项的不同处理
        filterView.setFrom(FROM_INVOICE);
        findViewById(R.id.carmodel_tv_ask_price).setOnClickListener(this);
        ((TextView) findViewById(R.id.carmodel_tv_ask_price)).setText(InquiryHelper.getAskPriceText());
        findViewById(R.id.carmodel_back).setOnClickListener(this);
        // A View keeps one click listener, so this replaces the anonymous listener set above. Taps
        // on the add button go to onClick, which also records an event before the login check.
        findViewById(R.id.carmodel_iv_tp_add).setOnClickListener(this);
        getTitleView().setText(SerialNameFormatter.format(serialName));
        choiceLayout = (ViewGroup) findViewById(R.id.carmodel_cl_choice);
        // These getters build and wire the refresh layout, car list and city strip at once. The
        // list getter also creates the list adapter, capturing the city known at this point.
        getRefreshLayout();
        getInvoiceListRecycler();
        getCityRecycler();
    }

    /**
     * Used both on first load and after a city pick; selectedYearPosition is kept across these
     * reloads, while a city pick resets selectedCityPosition.
     */
    private void loadInitialData() {
        ((SerialPricePresenter) presenter).requestAroundCities(TAG_AROUND_CITIES, cityId);
        loadCarDiscountList();
        loadBottomData();
    }

    /**
     * 加载目标车系各个年份的车型
     */
    private void loadCarDiscountList() {
        ((SerialPricePresenter) presenter).requestCarDiscountList(TAG_CAR_DISCOUNT_LIST, serialId, cityId);
    }


    /**
     * Found once and cached; the car list and refresh layout are looked up inside this view, so it
     * is resolved before them.
     */
    public InvoiceSerialPriceRefreshBottomView getPriceRefreshView() {
        if (priceRefreshView == null) {
            priceRefreshView = (InvoiceSerialPriceRefreshBottomView) findViewById(R.id.carmodel_invoice_price_refresh_view);
        }
        return priceRefreshView;
    }


    /**
     * Creates on first call a Loading overlay over the inner content container; the car-list
     * handlers use it to show success or the empty message.
     */
    public Loading getInnerLoading() {
        if (innerLoading == null) {
            innerLoading = Loading.create(InvoicePriceSerialListActivity.this, getInnerLoadingContent());
            innerLoading.setOnStatusListener(statusListener);
        }
        return innerLoading;
    }

    public FrameLayout getInnerLoadingContent() {
        if (innerLoadingContent == null) {
            innerLoadingContent = (FrameLayout) findViewById(R.id.carmodel_inner_loading_content);
            innerLoadingContent.setOnClickListener(this);
        }
        return innerLoadingContent;
    }

    /**
     * Builds the car list once: a vertical layout, the list adapter, and nested scrolling turned
     * off.
     */
    public RecyclerView getInvoiceListRecycler() {
        if (invoiceListRecycler == null) {
            invoiceListRecycler = (RecyclerView) getPriceRefreshView().findViewById(R.id.carmodel_invoice_list_rlv);
            invoiceListRecycler.setLayoutManager(new LinearLayoutManager(this));
            invoiceListRecycler.setAdapter(getListAdapter());
            invoiceListRecycler.setNestedScrollingEnabled(false);
        }
        return invoiceListRecycler;
    }

    /**
     * Configures the layout once: the header does not move the content, the footer shows "没有更多啦"
     * when all is loaded, and both pull-to-refresh and load-more start disabled.
     */
    public BPRefreshLayout getRefreshLayout() {
        if (refreshLayout == null) {
            refreshLayout = (BPRefreshLayout) getPriceRefreshView().findViewById(R.id.carmodel_refresh_layout);
            refreshLayout.init();
            refreshLayout.setEnableHeaderTranslationContent(false);
            refreshLayout.getFooterView().setRefreshFooterAllloaded("没有更多啦");
            refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setOnLoadmoreListener(this);
        }
        return refreshLayout;
    }

    private void refreshBottomData() {
        loadBottomData();
    }

    /**
     * Callers run this before reloading for a new city. The rebuilt adapter reads the presenter's
     * car items, so the old rows stay visible until the new car list arrives.
     */
    private void resetLikeCars() {
        likeCarBean = null;
        listAdapter = null;
        getInvoiceListRecycler().setAdapter(getListAdapter());
    }

    public SerialPricePresenter newPresenter() {
        return new SerialPricePresenter(InvoicePriceSerialListActivity.this);
    }

    @Override
    public void onRequestStart(String TAG) {

    }

    /**
     * Every request answer lands here. TAG selects the expected bean type, and each case checks
     * responseBean's type before casting, so an unexpected object is ignored.
     */
    @Override
    public void onRequestSuccess(String TAG, Object responseBean) {
        switch (TAG) {
            case TAG_CAR_DISCOUNT_LIST:
                if (responseBean != null && responseBean instanceof InvoiceSerialListResponseBean) {
                    carListInfos = ((InvoiceSerialListResponseBean) responseBean).list;
                    List<String> filterYearList = new ArrayList<>();
                    ((SerialPricePresenter) presenter).getCarItems().clear();
                    if (!CollectionUtils.isEmpty((Collection) carListInfos)) {
                        getInnerLoading().setStatus(Loading.Status.SUCCESS);
                        filterView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < carListInfos.size(); i++) {
                            InvoiceSerialListResponseBean.CarListInfo carListInfo = carListInfos.get(i);
                            filterYearList.add(carListInfo.year);
                        }
                        // With years ["2022","2021","2020"] and selectedYearPosition 1, the filter
                        // gets all three years with index 1 marked, and the list gets the 2021
                        // models. The index survives city reloads. If a new city returns one year,
                        // index 1 is out of range, so the list stays empty while the filter is
                        // still shown.
                        if (selectedYearPosition < carListInfos.size()) {
                            InvoiceSerialListResponseBean.CarListInfo carListInfo = this.carListInfos.get(selectedYearPosition);
                            if (carListInfo != null) {
                                ArrayList<InvoiceSerialListResponseBean.CarListInfo.CarList> carLists = carListInfo.carList;
                                ((SerialPricePresenter) presenter).getCarItems().addAll(carLists);
                            }
                        }
                        getListAdapter().notifyDataSetChanged();
                        //初始化filter
                        filterView.setFilterData("S_TAG_SUMMARIZE_INIT_DATA", filterYearList, selectedYearPosition);
                        // Like-cars are fetched once per city and then cached. A city change
                        // clears the cached bean so it is requested again.
                        if (likeCarBean != null) {
                            mergeLikeCars();
                            getListAdapter().notifyDataSetChanged();
                        } else {
                            ((SerialPricePresenter) presenter).requestLikeCars(TAG_LIKE_CAR_LIST, cityId);
                        }
                    } else {
                        getListAdapter().notifyDataSetChanged();
                        filterView.setVisibility(View.GONE);
                        getInnerLoading().setStatus(Loading.Status.EMPTY, "暂无裸车价数据", "");
                    }
                }
                break;
            case TAG_AROUND_CITIES:
                if (responseBean != null && responseBean instanceof InvoiceSerialAroundCityBean) {
                    List<InvoiceAroundCityBean> aroundCityBeans = ((InvoiceSerialAroundCityBean) responseBean).list;
                    // The strip is shown, and the adapter is redrawn from the presenter's city
                    // items after setAroundCities receives the nearby cities.
                    getCityRecycler().setVisibility(View.VISIBLE);
                    ((SerialPricePresenter) presenter).setAroundCities(aroundCityBeans);
                    getCityAdapter().notifyDataSetChanged();
                }
                break;
            case TAG_LIKE_CAR_LIST:
                if (responseBean != null && responseBean instanceof CacheResult) {
                    CacheResult result = (CacheResult) responseBean;
                    // Only a remote answer with status 1 and an InvoiceLikeCarBean payload is
                    // kept; a cached answer is skipped here.
                    if (result.getFrom() == ResultFrom.Remote) {
                        HttpResult httpResult = (HttpResult) result.getData();
                        if (httpResult != null && httpResult.status == 1 && (httpResult.data instanceof InvoiceLikeCarBean)) {
                            likeCarBean = (InvoiceLikeCarBean) httpResult.data;
                            mergeLikeCars();
                            getListAdapter().notifyDataSetChanged();
                        }
                    }

                }
                break;
            case TAG_BOTTOM_NUM_TEXT:
                if (responseBean instanceof BottomButtonTextBean) {
                    BottomButtonTextBean textBean = (BottomButtonTextBean) responseBean;
                    String inquiryNumText = textBean.getInquiryNumText();
                    String inquiryCrdid = textBean.getInquiryCrdid();
                    // A non-empty inquiry car id is stored for this serial in the static
                    // InquiryHelper.serialCarIds map. An empty one blanks an existing entry rather
                    // than removing it, and adds nothing when there is no entry.
                    if (!StringUtils.isEmpty(inquiryCrdid)) {
                        InquiryHelper.serialCarIds.put(serialId, inquiryCrdid);
                    } else if (InquiryHelper.serialCarIds.containsKey(serialId)) {
                        InquiryHelper.serialCarIds.put(serialId, "");
                    }

                    if (!StringUtils.isEmpty(inquiryNumText)) {
                        TextView askPriceView = (TextView) findViewById(R.id.carmodel_tv_ask_price);
                        // If the ask text is 3 characters and inquiryNumText is 5, textPrice is 9
                        // characters with the newline at index 3. The 9dip span then covers
                        // indexes 4 to 9, so only the count line is resized.
                        String textPrice = InquiryHelper.getAskPriceText() + "\n" + inquiryNumText;
                        SpannableStringBuilder spannableString = new SpannableStringBuilder(textPrice);
                        //AbsoluteSizeSpan绝对大小
                        Boolean dip = true;
                        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(9, dip);
                        spannableString.setSpan(ass, textPrice.length() - inquiryNumText.length(), textPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        askPriceView.setText(spannableString);
                    }
                }
                break;
            case TAG_BOTTOM_PRICE:
                if (responseBean instanceof BottomPriceBean) {
                    bottomContentLayout.setVisibility(View.VISIBLE);
                    BottomPriceBean bottomPriceBean = (BottomPriceBean) responseBean;
                    String price = bottomPriceBean.price;
                    String title = bottomPriceBean.title;
                    String bottomDesc;
                    bottomContentLayout.setVisibility(View.VISIBLE);
                    // The description is the title followed by the price, or by "暂无" when the
                    // price is empty.
                    if (!TextUtils.isEmpty(price)) {
                        bottomDesc = title + price;
                        bottomPriceView.setVisibility(View.INVISIBLE);
                    } else {
                        bottomDesc = title + "暂无";
                        bottomPriceView.setVisibility(View.INVISIBLE);
                    }
                    bottomDescView.setText(bottomDesc);
                    try {
                        // Scrolls the car list back to the top; any exception here is printed and
                        // ignored.
                        invoiceListRecycler.getLayoutManager().scrollToPosition(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 把猜你喜欢合并到列表中
     */
    private void mergeLikeCars() {
        // The like-car block is added only when its list has at least one entry. If a block is
        // already present it is replaced in place, keeping its title above it; otherwise a "猜你喜欢"
        // title and the block are appended, so items [A, B] become [A, B, title, likes]. Callers
        // that have just cleared and refilled the items always take the append path.
        if (likeCarBean != null && !CollectionUtils.isEmpty((Collection) likeCarBean.list)) {
            int likeCarIndex = findLikeCarIndex();
            if (likeCarIndex > -1) {
                ((SerialPricePresenter) presenter).getCarItems().set(likeCarIndex, likeCarBean);
            } else {
                CommonTitleHeight_70_Mar_20_TextBean titleBean = new CommonTitleHeight_70_Mar_20_TextBean();
                titleBean.title = "猜你喜欢";
                ((SerialPricePresenter) presenter).getCarItems().add(titleBean);
                ((SerialPricePresenter) presenter).getCarItems().add(likeCarBean);
            }
        }
    }

    /**
     * 找到猜你喜欢的车的下标
     *
     * @return <0 没找到
     */
    private int findLikeCarIndex() {
        // Scans from the start and returns the index of the first InvoiceLikeCarBean, or -1 if
        // there is none.
        for (int i = 0; i < ((SerialPricePresenter) presenter).getCarItems().size(); i++) {
            Object item = ((SerialPricePresenter) presenter).getCarItems().get(i);
            if (item != null && item instanceof InvoiceLikeCarBean) {
                return i;

            }
        }
        return -1;
    }

    @Override
    public void onRequestFail(String TAG, Throwable t) {
        // A failed car-list request shows the same empty state as an empty answer. A failed
        // nearby-city request still shows the strip and passes null to setAroundCities. Other
        // tags, such as the bottom bar and like cars, leave the screen unchanged on failure.
        switch (TAG) {
            case TAG_CAR_DISCOUNT_LIST:
                filterView.setVisibility(View.GONE);
                getInnerLoading().setStatus(Loading.Status.EMPTY, "暂无裸车价数据", "");
                break;
            case TAG_AROUND_CITIES:
                getCityRecycler().setVisibility(View.VISIBLE);
                ((SerialPricePresenter) presenter).setAroundCities((List) null);
                getCityAdapter().notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void handleEmpty(String string) {

    }

    @Override
    public void onIndexSelected(String index) {

    }

    private TextView getTitleView() {
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.carmodel_title);
            titleView.setOnClickListener(this);
        }
        return titleView;
    }

    /**
     * Horizontal strip of nearby cities, built once.
     */
    private RecyclerView getCityRecycler() {
        if (cityRecycler == null) {
            cityRecycler = (RecyclerView) findViewById(R.id.carmodel_city_choose_rlv);
            cityRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            cityRecycler.setAdapter(getCityAdapter());
        }
        return cityRecycler;
    }

    /**
     * Regular city items and the choose-city entry each have their own item adapter and share
     * adapterListener. The items are the presenter's city list, so presenter changes appear after
     * notifyDataSetChanged.
     */
    public MultiTypeAdapter getCityAdapter() {
        if (cityAdapter == null) {
            cityAdapter = new MultiTypeAdapter();
            cityAdapter.register(InvoicePriceCityBean.class, new CityItemAdapter(InvoicePriceSerialListActivity.this, adapterListener));
            cityAdapter.register(InvoicePriceChooseCityBean.class, new ChooseCityAdapter(InvoicePriceSerialListActivity.this, adapterListener));
            cityAdapter.setItems(((SerialPricePresenter) presenter).getCityItems());
        }
        return cityAdapter;
    }

    /**
     * Car models, title rows and the like-car block each have their own item adapter; the car
     * adapter also captures serialId at build time.
     */
    public MultiTypeAdapter getListAdapter() {
        if (listAdapter == null) {
            listAdapter = new MultiTypeAdapter();
            listAdapter.register(InvoiceSerialListResponseBean.CarListInfo.CarList.class, new CarListAdapter(InvoicePriceSerialListActivity.this, adapterListener, serialId));
            listAdapter.register(CommonTitleHeight_70_Mar_20_TextBean.class, new CommonTitleAdapter(InvoicePriceSerialListActivity.this));
            // cityId and cityName are passed when the adapter is built; a city change rebuilds
            // the adapter so LikeCarAdapter gets the new city.
            listAdapter.register(InvoiceLikeCarBean.class, new LikeCarAdapter(InvoicePriceSerialListActivity.this, cityId, cityName));
            listAdapter.setItems(((SerialPricePresenter) presenter).getCarItems());
        }
        return listAdapter;
    }

    /**
     * Dispatches by view id. Ask-price records an event and opens the inquiry screen for this
     * serial; the add button records an event and opens the publish screen after the login check;
     * back finishes. Other ids, such as the title and the inner loading container, only pass
     * through the instrumentation calls.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.carmodel_tv_ask_price) {
            String askSerialId = serialId;
            EventTracker.track("xundijia", askSerialId, "car_model", "difu");
            startActivity(InquiryHelper.createInquiryIntent(InvoicePriceSerialListActivity.this, askSerialId, "", "xundijia", "luochejiachexingliebiaoye", "difu", "", askSerialId, "car_price"));
        } else if (i == R.id.carmodel_iv_tp_add) {
            EventTracker.track("fabufuqiu");
            if (LoginChecker.checkLogin(InvoicePriceSerialListActivity.this)) {
                startActivity(new Intent(InvoicePriceSerialListActivity.this, InvoicePublishActivity.class));
            }
        } else if (i == R.id.carmodel_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the city picker is handled; the city arrives as JSON under
        // KEY_CITY_EXTRA.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CITY_PICK) {
            String selectCityJson = data.getStringExtra(KEY_CITY_EXTRA);
            Gson gson = GsonHolder.getGson();
            CommonCityBean cityBean = (CommonCityBean) (!(gson instanceof Gson)
                    ? gson.fromJson(selectCityJson, CommonCityBean.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson, selectCityJson, CommonCityBean.class));
            // Gson returns null for a null or empty JSON string, and handling then stops with the
            // current city unchanged.
            if (cityBean == null) {
                return;
            }
            // Null names and ids are stored as "", so this path never leaves cityId or cityName
            // null.
            if (cityBean.shortName == null) {
                cityBean.shortName = "";
            }
            this.cityName = cityBean.shortName;
            if (cityBean.cityId == null) {
                cityBean.cityId = "";
            }
            this.cityId = cityBean.cityId;
            // The picked city has no strip position, so the index goes back to 0. loadInitialData
            // then reloads the strip around the new city, along with the car list and bottom bar.
            selectedCityPosition = 0;
            resetLikeCars();
            loadInitialData();
        }

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        BasePresenter2 basePresenter = presenter;
    }

    /***
     * 筛选的筛选选择的年份回调
     * @param index
     */
    @Override
    public void onYearSelected(int index) {
        // The index is stored before the range check, so a later car-list reload uses it even when
        // it is out of range now. Only cached data is used: the list switches to that year's
        // models, and the cached like-car block, if any, is appended again without a new request.
        selectedYearPosition = index;
        EventTracker.track("xuanzechekuanniandai", "", "");
        if (!CollectionUtils.isEmpty((Collection) carListInfos)) {
            if (index < carListInfos.size()) {
                InvoiceSerialListResponseBean.CarListInfo carListInfo = this.carListInfos.get(index);
                ArrayList<InvoiceSerialListResponseBean.CarListInfo.CarList> carLists = carListInfo.carList;
                ((SerialPricePresenter) presenter).getCarItems().clear();
                ((SerialPricePresenter) presenter).getCarItems().addAll(carLists);
                mergeLikeCars();
                getListAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFilterReset() {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for instrumentation, then leaves handling to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        // This override and the lifecycle overrides below only wrap the superclass call in tracing
        // hooks and add no screen logic.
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
