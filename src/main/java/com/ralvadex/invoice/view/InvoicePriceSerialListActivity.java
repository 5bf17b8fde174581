/*
 * Shows invoice-price data for one car serial: a horizontal strip of nearby cities, a year filter,
 * the car rows for the chosen year followed by a like-car block, a price chart, and a bottom bar
 * with a price line and an ask-price button. onCreate checks the serial, defaults the city, binds
 * views through lazy getters, and then asks the presenter for cities, the car list, the bottom bar
 * data and the chart, each under its own tag. Results come back through onRequestSuccess and
 * onRequestFail. These switch on that tag and fill the presenter's city and item lists, which the
 * two MultiTypeAdapters display. Choosing another city, from the strip or from the city chooser
 * activity, updates cityId and cityName, drops the cached like-car data and the car adapter, and
 * reloads the requests that depend on the city.
 */
package com.ralvadex.invoice.view;

import presenter.AnalyticsTracker;
import presenter.AppInfoFacade;
import presenter.CollectionUtils;
import presenter.EmptyHolder;
import presenter.InvoicePriceSerialListPresenter;
import presenter.ItemClickCallback;
import presenter.ModuleRouter;
import presenter.PriceAskIntents;
import presenter.StringUtils2;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.data.Eventor;
import com.ralvadex.invoice.adapter.CommonTitleAdapter;
import com.ralvadex.invoice.adapter.InvoiceLikeCarAdapter;
import com.ralvadex.invoice.adapter.InvoicePriceCityAdapter2;
import com.ralvadex.invoice.adapter.InvoicePriceChooseCityAdapter2;
import com.ralvadex.invoice.adapter.InvoiceSerialCarAdapter;
import com.ralvadex.invoice.bean.BottomButtonTextBean;
import com.ralvadex.invoice.bean.BottomPriceBean;
import com.ralvadex.invoice.bean.CommonTitleHeight_70_Mar_20_TextBean;
import com.ralvadex.invoice.bean.InvoiceAroundCityBean;
import com.ralvadex.invoice.bean.InvoiceHomeItemLiveBean;
import com.ralvadex.invoice.bean.InvoiceLikeCarBean;
import com.ralvadex.invoice.bean.InvoicePriceChooseCityBean;
import com.ralvadex.invoice.bean.InvoicePriceCityBean;
import com.ralvadex.carmodel.bean.InvoiceSerialAroundCityBean;
import com.ralvadex.carmodel.bean.InvoiceSerialListResponseBean;
import com.ralvadex.carmodel.bean.InvoiceSerialListResponseBean.CarListInfo;
import com.ralvadex.invoice.bean.LineChartBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketCityBean;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers the page with the router under this schema; the four IntentParam keys below are the
 * same keys the generated ParamInjector reads into these fields.
 */
@ActivityRouter(
        name = "车系发票列表页",
        schema = "xuanche/InvoiceSerialVC",
        appName = "draronoApp"
)
public class InvoicePriceSerialListActivity extends BaseCarModelActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, QuickIndexBar.LetterChangeListener, SummarizeCarListFilterView.OnFilterListener, OnLoadmoreListener {
    /**
     * Stays empty unless the intent supplies serialID; initParams closes the page in that case.
     */
    @IntentParam("serialID")
    String serialId = "";
    @IntentParam("serialName")
    String serialName = "";
    /**
     * When still empty after injection, initParams replaces it and cityName with the app's default
     * city.
     */
    @IntentParam("cityID")
    String cityId = "";
    @IntentParam("cityName")
    String cityName = "";
    public static final int REQUEST_CODE_20190404 = 20190404;
    public static final int REQUEST_CODE_20191106 = 20191106;
    private InvoiceSerialPriceRefreshBottomView refreshBottomView;
    private BPRefreshLayout refreshLayout;
    private MultiTypeAdapter carAdapter;
    private RecyclerView invoiceListRecycler;
    private RecyclerView cityChooseRecycler;
    private MultiTypeAdapter cityAdapter;
    /**
     * Each TAG_ string is sent with a presenter request and handed back to onRequestSuccess or
     * onRequestFail, where it selects the branch, so the tags must all differ.
     */
    private static final String TAG_GET_AROUND_CITIES = "S_TAG_GETAROUNDCITIES";//获取车系周边城市列表
    private TextView titleTextView;// 标题
    private ViewGroup choiceContainer;
    private static final String TAG_BOTTOM_PRICE = "S_TAG_BOTTOM_PRICE";//获取底部报价
    private static final String TAG_BOTTOM_NUM_TEXT = "S_TAG_BOTTOM_NUM_TEXT";//获取底部按钮文案
    private FrameLayout frameContainer;
    private FrameLayout innerLoadingContent;
    private Loading innerLoading;
    private Loading secondaryLoading;
    private Loading pageLoading;
    private TextView extraTextView;
    private TextView hintTextView;
    private RecyclerView extraRecycler;
    private ArrayList<TransactionPriceTicketCityBean.CityData> ticketCityList;
    private Loading.LoadingListener loadingRetryListener = input -> {
    };
    private TextView bottomDescText;
    private TextView bottomPriceText;
    private LinearLayout bottomContent;
    /**
     * Adapter position of the last city tapped in the strip; it starts at 0 and is set back to 0
     * when the chooser returns, and a tap at the same position reloads nothing.
     */
    private int selectedCityPosition;
    private static final String TAG_GET_CAR_DISCOUNT_LIST = "S_TAG_GETCARDISCOUNTLIST";
    private static final String KEY_OPEN_CITY = "KEY_OPEN_CITY";
    /**
     * These two event ids and the two REQUEST_CODE_*_ITEM values share one switch in
     * cityClickListener, so all four must stay distinct.
     */
    public static final int EVENT_CAR_PRICE_CLICK = 20200918;//车款价格点击事件
    public static final int EVENT_PUBLISH_CLICK = 2012009182;//发布点击事件

    /**
     * Last car list response, one entry per year, kept so onFilterSelected can switch years
     * without a new request.
     */
    private ArrayList<CarListInfo> carListInfos;
    private SerialCarPriceInvoiceChartView priceChartView;
    private SummarizeCarListFilterView summarize_filter_view;
    public static final String FROM_INVOICE = "INVOICE";
    public static final int REQUEST_CODE_CITY_LIST_ITEM = 4508;
    public static final int REQUEST_CODE_CAR_LIST_ITEM = 4509;
    private static final String TAG_GET_LIKE_CAR_LIST = "S_TAG_GET_LIKE_CAR_LIST";//获取猜你喜欢列表
    /**
     * Like-car block for the current city; null means not loaded yet, and the next car list
     * success then requests it.
     */
    private InvoiceLikeCarBean likeCarBean;
    private static final int REQUEST_CODE_CHOOSE_CITY = 1000;//选择城市requestCode
    /**
     * Index into carListInfos of the year on show; it survives car list reloads, and a reload with
     * fewer years than this index adds no car rows.
     */
    private int selectedYearIndex;

    private static final String TAG_GET_STATISTIC_DATA = "S_TAG_GET_STATISTIC_DATA";//获取折线图数据

    /**
     * 列表条目点击事件
     */
    private ItemClickCallback cityClickListener = new ItemClickCallback() {
        @Override
        public void onItemClick(int eventId, Object item, View view, int position) {
            // Shared by the city adapters and the car adapter; eventId picks the action and item
            // is cast according to it.
            switch (eventId) {
                case REQUEST_CODE_CITY_LIST_ITEM:
                    if (item instanceof InvoicePriceCityBean) {
                        // Clears the selected flag on every city bean in the presenter's list, so
                        // only the tapped one stays marked after the adapter refresh.
                        for (int i = 0; i < ((InvoicePriceSerialListPresenter) presenter).getCityList().size(); i++) {
                            Object object = ((InvoicePriceSerialListPresenter) presenter).getCityList().get(i);
                            if (object instanceof InvoicePriceCityBean) {
                                InvoicePriceCityBean itemData = (InvoicePriceCityBean) object;
                                itemData.setSelected(false);
                            }
                        }
                        final InvoicePriceCityBean dataBean = (InvoicePriceCityBean) item;
                        dataBean.setSelected(true);

                        // Only a bean that carries an around-city entry changes the city; without
                        // one the tap only moves the highlight.
                        InvoiceAroundCityBean currentItemData = dataBean.getAroundBean();
                        getCityAdapter().notifyDataSetChanged();
                        if (currentItemData != null) {
                            AnalyticsTracker.track("xuanzechengshi", "", "");
                            String currentCityId = currentItemData.getCityId();
                            String cName = currentItemData.getCityName();
                            cityId = currentCityId;
                            cityName = cName;
                            //点击地级市时，重置结果
                            if (selectedCityPosition != position) {
                                // resetLikeCars runs before the reloads so that the rebuilt car
                                // adapter captures the new city, and so that the car list success
                                // finds likeCarBean null and fetches like-car data for that city.
                                resetLikeCars();
                                loadDiscountList();
                                loadBottomData();
                                // Stored only after the reloads start; for example, tapping
                                // position 2 twice issues a single set of requests.
                                selectedCityPosition = position;
                            }
                        }
                    }
                    break;
                case REQUEST_CODE_CAR_LIST_ITEM://点击制定城市
                    // Opens the city chooser; the picked city comes back in onActivityResult as
                    // JSON under KEY_OPEN_CITY.
                    Intent intent = PriceAskIntents.buildCityChooseIntent(InvoicePriceSerialListActivity.this, "裸车价车系列表", KEY_OPEN_CITY, 1);
                    startActivityForResult(intent, REQUEST_CODE_CHOOSE_CITY);
                    AnalyticsTracker.track("xuanzechengshi", "", "");
                    break;
                case EVENT_CAR_PRICE_CLICK:
                    // Items sent with this event are treated as car rows; a null item does
                    // nothing.
                    InvoiceSerialListResponseBean.CarListInfo.CarList carBean = (InvoiceSerialListResponseBean.CarListInfo.CarList) item;
                    if (carBean != null) {
                        // Opens the per-car price list with this serial, the tapped car and the
                        // city currently in effect.
                        Intent intentCarPrice = InvoicePriceListActivity.newIntent(InvoicePriceSerialListActivity.this, String.valueOf(serialId), serialName, carBean.carId, "", cityId, cityName);
                        startActivity(intentCarPrice);
                    }
                    break;
                case EVENT_PUBLISH_CLICK:
                    // Publishing needs a login; when checkLoginWithGuide returns false, no
                    // activity is started here.
                    if (ModuleRouter.checkLoginWithGuide(InvoicePriceSerialListActivity.this)) {
                        startActivity(new Intent(InvoicePriceSerialListActivity.this, InvoicePublishActivity.class));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private PopupWindow sortPopup;
    private PopupWindow filterPopup;
    private InvoiceHomeItemLiveBean liveBean;

    public InvoiceHomeItemLiveBean getLiveBean() {
        return liveBean;
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Builds a new presenter through createPresenter on each call.
        return createPresenter();
    }
    /**
     * Carries no city extras, so initParams falls back to the default city for pages opened this
     * way.
     */
    public static Intent createIntent(Context context, String serialId, String
            serialName, String carId, String carName) {
        Intent intent = new Intent(context, InvoicePriceSerialListActivity.class);
        intent.putExtra("serialID", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carID", carId);
        intent.putExtra("carName", carName);
        return intent;
    }

    /**
     * Like createIntent, but adds cityID and cityName; the injector copies these into cityId and
     * cityName, so this city is used instead of the default.
     */
    public static Intent createIntentWithCity(Context context, String serialId, String
            serialName, String carId, String carName, String cityId, String cityName) {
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_activity_invoice_price_list_serial);
        //车系id不能为空
        initParams();
        // initParams, just above, has to come first: it rejects an empty serialId and fills in the
        // default city that every request below sends.
        initViews();
        loadInitialData();
        // 获取折线图内容
        ((InvoicePriceSerialListPresenter) presenter).loadChartData(TAG_GET_STATISTIC_DATA, this.serialId, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks for the ask-button count text and the dealer price for the current city and serial; the
     * answers arrive under TAG_BOTTOM_NUM_TEXT and TAG_BOTTOM_PRICE.
     */
    private void loadBottomData() {
        ((InvoicePriceSerialListPresenter) presenter).loadButtonNumText(TAG_BOTTOM_NUM_TEXT, "", cityId, serialId, this);
        ((InvoicePriceSerialListPresenter) presenter).loadDealerPrice(TAG_BOTTOM_PRICE, "", cityId, serialId, this);
    }

    private View shadowView;

    private View getShadowView() {
        if (shadowView == null) {
            shadowView = findViewById(R.id.carmodel_shadow_view);
        }
        return shadowView;
    }


    private void initParams() {
        // With an empty serial id the page shows a toast and finishes before any page parameters
        // are recorded.
        if (TextUtils.isEmpty(serialId)) {
            ToastUtils.show("未获取到车型或车款信息");
            finish();
            return;
        }
        // Page parameters for the analytics layer; serialId is used both as the reference id and
        // as pid.
        HashMap<String, Object> map = new HashMap<>();
        map.put("refid", serialId);
        map.put("reftype", "car_model");
        map.put("pid", serialId);
        map.put("dtype", "car_price");
        Eventor.putPageParams(map);

        // A cityID passed in the intent is kept together with its passed cityName, even if that
        // name is empty; only a missing id brings in the default id and name.
        if (TextUtils.isEmpty(cityId)) {
            cityId = AppInfoFacade.getFirstValue();//默认地级市
            cityName = AppInfoFacade.getThirdValue();
        }
    }

    private void initViews() {
        bottomContent = findViewById(R.id.carmodel_bottom_content);
        bottomDescText = findViewById(R.id.carmodel_tv_bottom_desc);
        bottomPriceText = findViewById(R.id.carmodel_tv_bottom_price);
        priceChartView = findViewById(R.id.carmodel_chart_view);
        ImageView floatAskPriceBtn = findViewById(R.id.carmodel_iv_tp_add);
        // The floating button's image is replaced only when EmptyHolder.emptyText is non-empty;
        // otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(EmptyHolder.emptyText)) {
            ImageLoader.load(EmptyHolder.emptyText).into(floatAskPriceBtn);
        }
        floatAskPriceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ModuleRouter.checkLoginWithGuide(InvoicePriceSerialListActivity.this)) {
                    startActivity(new Intent(InvoicePriceSerialListActivity.this, InvoicePublishActivity.class));
                }
            }
        });
        summarize_filter_view = findViewById(R.id.carmodel_summarize_filter_view);
        summarize_filter_view.setOnFilterListener(this);
        summarize_filter_view.setFrom(FROM_INVOICE);
        findViewById(R.id.carmodel_tv_ask_price).setOnClickListener(this);
        ((TextView) findViewById(R.id.carmodel_tv_ask_price)).setText(PriceAskIntents.getLizTextValue());
        findViewById(R.id.carmodel_back).setOnClickListener(this);
        // This replaces the anonymous listener set above with the activity's onClick, which
        // records a tracking event before the same login-gated publish start.
        findViewById(R.id.carmodel_iv_tp_add).setOnClickListener(this);
        getTitleTextView().setText(StringUtils2.safeString(serialName));//车系名称
        choiceContainer = findViewById(R.id.carmodel_cl_choice);
        // Calling the lazy getters here creates the car list, the refresh layout and the city
        // strip with their adapters before any result arrives.
        getInvoiceListRecycler();
        getRefreshLayout();
        getCityChooseRecycler();
    }

    /**
     * Starts the three loads that depend on the city; onActivityResult reuses it after a city
     * change. The chart request is not part of it.
     */
    private void loadInitialData() {
        ((InvoicePriceSerialListPresenter) presenter).loadAroundCities(TAG_GET_AROUND_CITIES, cityId);//直接请求车系周边城市
        loadDiscountList();
        loadBottomData();
    }

    private void loadDiscountList() {
        ((InvoicePriceSerialListPresenter) presenter).loadCarDiscountList(TAG_GET_CAR_DISCOUNT_LIST, serialId, cityId);
    }

    /**
     * The car list and the refresh layout are looked up inside this view, so both getters depend
     * on it being in the layout.
     */
    public InvoiceSerialPriceRefreshBottomView getRefreshBottomView() {
        if (refreshBottomView == null) {
            refreshBottomView = findViewById(R.id.carmodel_invoice_price_refresh_view);
        }
        return refreshBottomView;
    }


    /**
     * Built once over the inner content frame; request results switch it between the success and
     * empty states.
     */
    public Loading getInnerLoading() {
        if (innerLoading == null) {
            innerLoading = Loading.create(this, getInnerLoadingContent());
            innerLoading.setLoadingListener(loadingRetryListener);
        }
        return innerLoading;
    }

    public FrameLayout getInnerLoadingContent() {
        if (innerLoadingContent == null) {
            innerLoadingContent = findViewById(R.id.carmodel_inner_loading_content);
            innerLoadingContent.setOnClickListener(this);
        }
        return innerLoadingContent;
    }

    public RecyclerView getInvoiceListRecycler() {
        if (invoiceListRecycler == null) {
            invoiceListRecycler = getRefreshBottomView().findViewById(R.id.carmodel_invoice_list_rlv);
            // Created only once; later, resetLikeCars swaps in a new adapter on this same list,
            // which has nested scrolling turned off.
            invoiceListRecycler.setLayoutManager(new LinearLayoutManager(this));
            invoiceListRecycler.setAdapter(getCarAdapter());
            invoiceListRecycler.setNestedScrollingEnabled(false);//不开启嵌套滚动
        }
        return invoiceListRecycler;
    }

    private void resetLikeCars() {
        likeCarBean = null;
        // Clearing carAdapter makes getCarAdapter build a new one whose like-car binder gets the
        // current city; the new adapter is bound again to the presenter's item list.
        carAdapter = null;
        getInvoiceListRecycler().setAdapter(getCarAdapter());
    }

    public BPRefreshLayout getRefreshLayout() {
        if (refreshLayout == null) {
            refreshLayout = getRefreshBottomView().findViewById(R.id.carmodel_refresh_layout);
            // Refresh and load-more are both disabled at creation, and the load-more listener is
            // still attached.
            refreshLayout.init();
            refreshLayout.setEnableHeaderTranslationContent(false);// 拉到头部不动
            refreshLayout.getFooterView().setRefreshFooterAllloaded("没有更多啦");
            refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setOnLoadmoreListener(this);
        }
        return refreshLayout;
    }

    private void reloadBottomData() {
        loadBottomData();
    }


    public InvoicePriceSerialListPresenter createPresenter() {
        // A new presenter bound to this activity; the city and car adapters read its getCityList
        // and getItems lists.
        return new InvoicePriceSerialListPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        // Dispatches on the tag sent with the request; tags without a case are ignored.
        switch (tag) {
            case TAG_GET_CAR_DISCOUNT_LIST://获取车系下车款列表
                if (object != null && object instanceof InvoiceSerialListResponseBean) {
                    InvoiceSerialListResponseBean response = (InvoiceSerialListResponseBean) object;
                    carListInfos = response.list;
                    List<String> years = new ArrayList<>();
                    ((InvoicePriceSerialListPresenter) presenter).getItems().clear();
                    if (!CollectionUtils.isEmpty(carListInfos)) {
                        getInnerLoading().setStatus(Loading.Status.SUCCESS);//本地Loading成功
                        summarize_filter_view.setVisibility(View.VISIBLE);
                        // Collects one year label per entry, in response order, for the filter
                        // view.
                        for (int i = 0; i < carListInfos.size(); i++) {
                            years.add(carListInfos.get(i).year);
                        }
                        // Only the selected year's cars go into the list; for example, with three
                        // years and selectedYearIndex 1, the second entry's cars are added, and an
                        // index of 3 or more adds none.
                        if (selectedYearIndex < carListInfos.size()) {
                            CarListInfo carListInfo = carListInfos.get(selectedYearIndex);
                            if (carListInfo != null) {
                                ArrayList<InvoiceSerialListResponseBean.CarListInfo.CarList> carListInfoList = carListInfo.carList;
                                ((InvoicePriceSerialListPresenter) presenter).getItems().addAll(carListInfoList);
                            }
                        }
                        getCarAdapter().notifyDataSetChanged();
                        // Passing selectedYearIndex keeps the filter on the year already chosen
                        // across reloads.
                        summarize_filter_view.initData("S_TAG_SUMMARIZE_INIT_DATA", years, selectedYearIndex);

                        // The like-car data is fetched once per city and reused on later
                        // reloads; a city change clears it so it is requested again.
                        if (likeCarBean != null) {
                            //已有猜你喜欢数据时直接放回列表
                            mergeLikeCarIntoList();
                            getCarAdapter().notifyDataSetChanged();
                        } else {
                            ((InvoicePriceSerialListPresenter) presenter).loadLikeCar(TAG_GET_LIKE_CAR_LIST, cityId);
                        }
                    } else {
                        // For an empty list, the rows are cleared from view, the filter is hidden
                        // and the empty state is shown.
                        getCarAdapter().notifyDataSetChanged();
                        summarize_filter_view.setVisibility(View.GONE);
                        getInnerLoading().setStatus(Loading.Status.EMPTY, "暂无裸车价数据", "");
                    }
                }
                break;
            case TAG_GET_AROUND_CITIES://获取车系周边城市
                if (object != null && object instanceof InvoiceSerialAroundCityBean) {
                    InvoiceSerialAroundCityBean bean = (InvoiceSerialAroundCityBean) object;
                    List<InvoiceAroundCityBean> list = bean.list;
                    // The strip is made visible and refreshed after the presenter takes the new
                    // list through updateCityList.
                    getCityChooseRecycler().setVisibility(View.VISIBLE);
                    ((InvoicePriceSerialListPresenter) presenter).updateCityList(list);
                    getCityAdapter().notifyDataSetChanged();
                }
                break;
            case TAG_GET_LIKE_CAR_LIST://获取猜你喜欢数据
                if (object != null && object instanceof CacheResult) {
                    CacheResult result = (CacheResult) object;
                    //要是结果为本地或者接口类型错误，不做处理
                    if (result.getFrom() == ResultFrom.Remote) {
                        HttpResult data = (HttpResult) result.getData();
                        // Only a status of 1 with an InvoiceLikeCarBean payload is stored; any
                        // other result leaves likeCarBean null, so the next car list success asks
                        // again.
                        if (data != null && data.status == 1)
                            if (data.data instanceof InvoiceLikeCarBean) {
                                likeCarBean = (InvoiceLikeCarBean) data.data;
                                mergeLikeCarIntoList();
                                getCarAdapter().notifyDataSetChanged();//更新数据
                            }
                    }

                }
                break;
            case TAG_BOTTOM_NUM_TEXT://获取询价数值
                if (object instanceof BottomButtonTextBean) {
                    BottomButtonTextBean bean = (BottomButtonTextBean) object;
                    String inquiryNumText = bean.getInquiryNumText();//询价文案
                    //获取询价经销商ID
                    String inquiryCrdid = bean.getInquiryCrdid();
                    // A non-empty dealer id is stored per serial in the shared PriceAskIntents
                    // map; an empty one overwrites an existing entry with an empty string but
                    // never adds a new key.
                    if (!StringUtils.isEmpty(inquiryCrdid)) {
                        PriceAskIntents.serialDealerMap.put(serialId, inquiryCrdid);
                    } else {
                        if (PriceAskIntents.serialDealerMap.containsKey(serialId)) {
                            PriceAskIntents.serialDealerMap.put(serialId, "");
                        }
                    }
                    //获取懒人经销商询价文案
                    if (!StringUtils.isEmpty(inquiryNumText)) {
                        TextView discountView = findViewById(R.id.carmodel_tv_ask_price);
                        String text = PriceAskIntents.getLizTextValue() + "\n" + inquiryNumText;
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
                        // The count goes on a second line, and only that tail is set to 9 dip. For
                        // example, a 4-character label, the newline and a 6-character count give a
                        // length of 11, so the span covers 5 to 11.
                        stringBuilder.setSpan(new AbsoluteSizeSpan(9, true), text.length() - inquiryNumText.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        discountView.setText(stringBuilder);
                    }
                }
                break;
            case TAG_BOTTOM_PRICE://获取底部报价
                if (object instanceof BottomPriceBean) {
                    bottomContent.setVisibility(View.VISIBLE);
                    BottomPriceBean bean = (BottomPriceBean) object;
                    String resultPrice = bean.price;
                    String descText = bean.title;
                    bottomContent.setVisibility(View.VISIBLE);
                    // The description is the title followed by the price, or by a fixed no-data
                    // text when the price is empty; the separate price view is hidden in both
                    // cases.
                    if (!TextUtils.isEmpty(resultPrice)) {
                        descText = descText + resultPrice;
                        bottomPriceText.setVisibility(View.INVISIBLE);
                    } else {
                        descText = descText + "暂无";
                        bottomPriceText.setVisibility(View.INVISIBLE);
                    }
                    bottomDescText.setText(descText);
                    // Scrolls the car list back to its top; an exception here is only printed.
                    try {
                        invoiceListRecycler.getLayoutManager().scrollToPosition(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case TAG_GET_STATISTIC_DATA:
                if (object != null && object instanceof LineChartBean) {
                    LineChartBean lineChartBean = (LineChartBean) object;
                    // The chart view draws the line chart from this bean.
                    priceChartView.bindData(lineChartBean);
                }
                break;
        }
    }

    private void mergeLikeCarIntoList() {
        // Puts the like-car block into the presenter items: an existing block is replaced in
        // place, otherwise a title row and the block are appended at the end. A null bean or an
        // empty list adds nothing, and callers refresh the adapter afterwards.
        if (likeCarBean != null && !CollectionUtils.isEmpty(likeCarBean.list)) {
            int likeCarIndex = findLikeCarIndex();
            if (likeCarIndex > -1) {
                ((InvoicePriceSerialListPresenter) presenter).getItems().set(likeCarIndex, likeCarBean);
            } else {
                CommonTitleHeight_70_Mar_20_TextBean title = new CommonTitleHeight_70_Mar_20_TextBean();
                title.title = "猜你喜欢";
                ((InvoicePriceSerialListPresenter) presenter).getItems().add(title);
                ((InvoicePriceSerialListPresenter) presenter).getItems().add(likeCarBean);
            }
        }
    }

    private int findLikeCarIndex() {
        // Linear scan for the first InvoiceLikeCarBean; returns -1 when there is none, which makes
        // mergeLikeCarIntoList append.
        for (int i = 0; i < ((InvoicePriceSerialListPresenter) presenter).getItems().size(); i++) {
            Object carObject = ((InvoicePriceSerialListPresenter) presenter).getItems().get(i);
            if (carObject != null && carObject instanceof InvoiceLikeCarBean) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
        // Only three tags have failure handling; failed like-car and bottom-bar requests leave the
        // page as it was.
        switch (tag) {
            case TAG_GET_CAR_DISCOUNT_LIST://获取车系下车款列表
                summarize_filter_view.setVisibility(View.GONE);
                getInnerLoading().setStatus(Loading.Status.EMPTY, "暂无裸车价数据", "");
                break;
            case TAG_GET_AROUND_CITIES://获取车系周边城市
                getCityChooseRecycler().setVisibility(View.VISIBLE);
                ((InvoicePriceSerialListPresenter) presenter).updateCityList((List<InvoiceAroundCityBean>) null);
                getCityAdapter().notifyDataSetChanged();
                break;
            case TAG_GET_STATISTIC_DATA://获取数据折线图内容
                priceChartView.setVisibility(View.GONE);
                break;
        }
    }

    private TextView getTitleTextView() {
        if (titleTextView == null) {
            titleTextView = (TextView) findViewById(R.id.carmodel_title);
            titleTextView.setOnClickListener(this);
        }
        return titleTextView;
    }

    //地级市列表
    private RecyclerView getCityChooseRecycler() {
        if (cityChooseRecycler == null) {
            cityChooseRecycler = findViewById(R.id.carmodel_city_choose_rlv);
            // Horizontal strip of the cities built from the around-city response.
            cityChooseRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            cityChooseRecycler.setAdapter(getCityAdapter());
        }
        return cityChooseRecycler;
    }


    public MultiTypeAdapter getCityAdapter() {
        if (cityAdapter == null) {
            cityAdapter = new MultiTypeAdapter();
            // Both city bean types share cityClickListener, which tells their taps apart by
            // eventId.
            cityAdapter.register(InvoicePriceCityBean.class, new InvoicePriceCityAdapter2(this, cityClickListener));
            cityAdapter.register(InvoicePriceChooseCityBean.class, new InvoicePriceChooseCityAdapter2(this, cityClickListener));
            // Bound to the presenter's city list, so changes made there show after
            // notifyDataSetChanged.
            cityAdapter.setItems(((InvoicePriceSerialListPresenter) presenter).getCityList());
        }
        return cityAdapter;
    }

    public MultiTypeAdapter getCarAdapter() {
        if (carAdapter == null) {
            carAdapter = new MultiTypeAdapter();
            // One binder per registered class: car rows, the title row added before the like-car
            // block, and the like-car block itself.
            carAdapter.register(InvoiceSerialListResponseBean.CarListInfo.CarList.class, new InvoiceSerialCarAdapter(this, cityClickListener, serialId));
            carAdapter.register(CommonTitleHeight_70_Mar_20_TextBean.class, new CommonTitleAdapter(this));
            // The like-car adapter gets the cityId and cityName in effect when it is built; a city
            // change rebuilds the adapter.
            carAdapter.register(InvoiceLikeCarBean.class, new InvoiceLikeCarAdapter(this, cityId, cityName));
            carAdapter.setItems(((InvoicePriceSerialListPresenter) presenter).getItems());
        }
        return carAdapter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ask-price button opens the serial ask-price page and passes serialId both as the
        // serial and as the reference id.
        if (id == R.id.carmodel_tv_ask_price) {
            AnalyticsTracker.track("xundijia", serialId,"car_model", "difu");
            Intent intent = PriceAskIntents.buildPriceAskForSerial(this, serialId, "",
                    "xundijia", "chengjiaochexiliebiaoye", "difu", "",
                    serialId, "car_price");
            startActivity(intent);
        } else if (id == R.id.carmodel_iv_tp_add) {
            AnalyticsTracker.track("fabufuqiu");
            if (ModuleRouter.checkLoginWithGuide(this)) {
                startActivity(new Intent(this, InvoicePublishActivity.class));
            }
        } else if (id == R.id.carmodel_back) {//返回
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled chooser leaves the city unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_CITY:
                    String cityJson = data.getStringExtra(KEY_OPEN_CITY);
                    // The chooser returns the city as JSON; a null parse result changes nothing,
                    // and missing name or id fields become empty strings before they are copied.
                    CommonCityBean cityBean = new Gson().fromJson(cityJson, CommonCityBean.class);
                    if (cityBean == null) return;
                    if (cityBean.shortName == null) {
                        cityBean.shortName = "";
                    }
                    cityName = cityBean.shortName;
                    if (cityBean.cityId == null) {
                        cityBean.cityId = "";
                    }
                    cityId = cityBean.cityId;
                    // This re-requests cities, the car list and the bottom bar. The chart is not
                    // reloaded, and selectedYearIndex is kept.
                    selectedCityPosition = 0;
                    // The like-car reset comes before loadInitialData, so the rebuilt adapter
                    // takes the new city and the car list success fetches new like-car data.
                    resetLikeCars();
                    loadInitialData();
                    break;
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

    private void onKeywordChanged(String characters) {

    }

    @Override
    public void onLetterChanged(String letter) {

    }

    @Override
    public void onTouchReleased() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onFilterSelected(int year) {
        // The index is stored before the bounds check, so the next car list reload uses it even
        // when this call changed nothing.
        this.selectedYearIndex = year;
        //车系年代点击事件
        AnalyticsTracker.track("xuanzechekuanniandai", "", "");
        // Rebuilds the rows for the chosen year and adds back the cached like-car block; for
        // example, year 0 shows the first entry's cars, and an out-of-range index leaves the list
        // as it was.
        if (!CollectionUtils.isEmpty(carListInfos) && year < carListInfos.size()) {
            CarListInfo carListInfo = carListInfos.get(year);
            ArrayList<InvoiceSerialListResponseBean.CarListInfo.CarList> carListInfoList = carListInfo.carList;
            ((InvoicePriceSerialListPresenter) presenter).getItems().clear();
            ((InvoicePriceSerialListPresenter) presenter).getItems().addAll(carListInfoList);
            mergeLikeCarIntoList();
            getCarAdapter().notifyDataSetChanged();
        }
    }
}
