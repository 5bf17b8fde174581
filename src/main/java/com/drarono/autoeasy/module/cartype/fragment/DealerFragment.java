/*
 * Shows dealer quotes for one car trim in the user's city. The list has a header with the price
 * range, a down-payment estimate, tax relief, a group-buying banner and action buttons.
 * onActivityCreated runs initData2, which reads preferences, the intent, the arguments and the
 * cached dealers, before setupViews builds the header and list and then shows the sale-ended hint
 * or starts loading. Network callbacks fill the header and replace the dealer list. Price- and
 * distance-sorted copies of that list are cleared whenever the source changes and rebuilt lazily
 * on demand. Visible time is reported through setUserVisibleHint, onResume and onPause.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.LeadTracker;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.DealerController;
import com.drarono.autoeasy.asyncontroller.SerialController;
import com.drarono.autoeasy.asyncontroller.UserController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.db.model.DealerWrapper;
import com.drarono.autoeasy.model.CarCalculatorDataCenter;
import com.drarono.autoeasy.model.CarCalculatorModel;
import com.drarono.autoeasy.model.DealerPriceModel;
import com.drarono.autoeasy.model.EasyGroupBuying;
import com.drarono.autoeasy.model.LocationMsg;
import com.drarono.autoeasy.module.cartype.AskPriceActivity;
import com.drarono.autoeasy.module.cartype.CarCarCalculatorFragmentActivity;
import com.drarono.autoeasy.module.cartype.DealerHomePageActivity;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.cartype.ReplacementActivity;
import com.drarono.autoeasy.module.cartype.adapter.DealerAdapter2;
import com.drarono.autoeasy.module.cartype.loan.LoanActivity;
import com.drarono.autoeasy.module.cartype.view.ReplacementPresenter;
import com.drarono.autoeasy.tool.ClickStatUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LocationHelper;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.StatisticsUtils;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.utils.accounts.CarDataNotifier;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.datebase.dao.CarDao;
import com.drarono.ycbaselib.datebase.dao.CityDao;
import com.drarono.ycbaselib.datebase.dao.DealerDao;
import com.drarono.ycbaselib.datebase.dao.SerialDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.datebase.model.CityItem;
import com.drarono.ycbaselib.datebase.model.Dealer;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 经销商fragment
 *
 */
public class DealerFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        RadioGroup.OnCheckedChangeListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private static final String TAG = DealerFragment.class.getSimpleName();

    /**
     * Values held in sortType and matched in switchSort; SORT_DISTANCE is also the only mode that
     * tells the adapter to show distances.
     */
    public static final int SORT_DEFAULT = 1;
    public static final int SORT_PRICE = 2;
    public static final int SORT_DISTANCE = 3;

    private EndLoadListView listView;
    private View headerView;
    private View saleEndView;

    private DealerAdapter2 adapter;

    private CarSummary carSummary;

    private  String title;
    private  String image;
    private  String year;
    /**
     * Manufacturer reference price in units of ten thousand, parsed from the "referprice"
     * argument; it stays 0 when missing or unparsable, and 0 is treated as "none" by the header
     * and the loan callback.
     */
    private  double referPrice;

    /**
     * Built once in initData2 and handed to the adapter constructor.
     */
    private HashMap<String, Object> params;

    /**
     * Source list in the order it came from the database or server; DealerListCallback replaces it
     * on every successful refresh.
     */
    private List<Dealer> dealers;
    /**
     * Lazily filled sorted copies of dealers; an empty list means "rebuild on next use", so every
     * place that changes dealers must clear them.
     */
    private List<Dealer> dealersByPrice;
    private List<Dealer> dealersByDistance;

    /**
     * Read from preferences in initData2, replaced by onCityChanged, and compared with each
     * dealer's city ID in isOtherCity.
     */
    private String cityId;

    private int sortType = SORT_DEFAULT;

    /**
     * These views are bound from headerView in initHeaderView, so they are null until that runs.
     */
    @BindView(R.id.emptyView)
    View mEmptyView;

    //销售均价
    @BindView(R.id.txt_dealer_priceRange)
    TextView mTvDealerPriceRange;

    //厂商参考价格
    @BindView(R.id.txt_car_refer_price)
    TextView mTvManufacturerReferencePrice;

    //首付款
    @BindView(R.id.totalPrice)
    TextView mTvTotalPrice;

    /**
     * The total-price area; a click opens the car calculator with the parsed reference price.
     */
    @BindView(R.id.total_price_layout)
    ImageView mIvTotalPrice;

    //贷款
    @BindView(R.id.txt_loan)
    TextView mTxtLoan;

    //置换
    @BindView(R.id.txt_exchange)
    TextView mTxtExchange;

    //询价
    @BindView(R.id.txt_inquiry)
    TextView mTxtInquiry;

    @BindView(R.id.txt_loan_mall)
    TextView mTxtLoanMall;

    @BindView(R.id.txt_mall_mall)
    TextView mTxtMallMall;

    @BindView(R.id.layout_buttons_mall)
    View mBtnsMall;

    @BindView(R.id.layout_buttons)
    View mBtnsNormal;

    @BindView(R.id.othercities)
    TextView mOtherCitiesView;

    @BindView(R.id.groupbuying_container)
    View mGroupbuyingContainer;
    @BindView(R.id.groupbuying_top)
    TextView mGroupbuyingTop;
    @BindView(R.id.groupbuying_title)
    TextView mGroupbuyingTitle;
    @BindView(R.id.groupbuying_slogan)
    TextView mGroupbuyingSlogan;

    /**
     * Button order must match the indexes 0, 1, 2 passed to checkTab.
     */
    @BindViews({R.id.rb_price_default, R.id.rb_price_lowerfirst, R.id.rb_price_nearfirst})
    List<RadioButton> mRadioButtons;

    @BindView(R.id.rg_orders_bar)
    RadioGroup mOrdersBar;

    private LocationMsg location;

    /**
     * setUserVisibleHint can arrive before onActivityCreated has loaded carSummary; this flag
     * makes it ignore those early calls.
     */
    private boolean initialized = false;

    /**
     * Start, in milliseconds, of the current visible span; reportStayTime receives now minus this
     * value.
     */
    private long visibleStartTime = 0L;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dealer, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData2 must come first because setupViews reads carSummary, referPrice, params and
        // dealers; the flag is only set once both have finished.
        initData2();
        setupViews();
        initialized = true;

        SerialController.getEasyGroupBuying(2, cityId, carSummary.getmSerierId(), new GroupBuyingCallback());

        reportPageView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!initialized) {
            return;
        }
        // Becoming visible starts the timer, and becoming hidden reports the elapsed time.
        if (isVisibleToUser) {
            visibleStartTime = System.currentTimeMillis();
        } else {
            reportStayTime(System.currentTimeMillis() - this.visibleStartTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page the user is actually viewing restarts its timer on resume and reports on
        // pause, so hidden pages do not add stay time.
        if (getUserVisibleHint()) {
            this.visibleStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            reportStayTime(System.currentTimeMillis() - this.visibleStartTime);
        }
    }

    private void initData2() {
        cityId = PreferenceUtil.getString("cityid", "201");
        String carId = mActivity.getIntent().getStringExtra("carId");
        // Everything after this dereferences carSummary, so the carId extra must match a stored
        // car.
        carSummary = CarDao.getInstance().getCarSummary(carId);

        title = getArguments().getString("title");
        image = getArguments().getString("img");
        year = getArguments().getString("year");

        String referPriceStr = getArguments().getString("referprice");
        // Example: "12.98万" loses its suffix to become "12.98" and parses to 12.98; any parse
        // failure is printed and leaves referPrice at 0.
        if (!TextUtils.isEmpty(referPriceStr)) {
            String replace = referPriceStr.replace("万", "");
            try {
                referPrice = Double.parseDouble(replace);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        params = new HashMap<>();
        params.put("name", title);
        params.put("carId", carSummary.getCar_ID());
        params.put("carName", carSummary.getCar_Name());
        params.put("serialid", carSummary.getmSerierId());
        params.put("serialName", carSummary.getmSeriesName());
        params.put("image", image);
        params.put("color", getArguments().getStringArrayList("color"));
        params.put("year", year);

        // Cached dealers for this car and city; loadDealers decides from their age whether to
        // refetch.
        dealers = DealerDao.getInstance().queryDealers(carSummary.getCar_ID(), cityId);

        // May be null, in which case computeDistances leaves each dealer's Distance untouched.
        location = LocationHelper.getInstance(AutoEasyApplication.getInstance()).getLocation();

        // Both start empty so the first switchSort into price or distance mode builds them.
        dealersByDistance = new ArrayList<>();
        dealersByPrice = new ArrayList<>();
    }


    private void setupViews() {
        // Order matters: the header must be inflated and bound before initListView attaches it and
        // bindClickListeners uses its views. initListView assigns listView and saleEndView, which
        // updateSaleState needs, and creates the adapter that showDealers fills.
        initHeaderView();
        initListView();
        bindClickListeners();
        updateSaleState();
        showDealers(dealers);
        updateTaxInfo();
    }

    private void updateTaxInfo() {
        View tag = headerView.findViewById(R.id.ll_tax_coupon);

        // The coupon row appears only when getIsTax is exactly the text "true".
        if (TextUtils.equals(carSummary.getIsTax(), Boolean.toString(true))) {
            tag.setVisibility(View.VISIBLE);
            TextView couponText = (TextView) headerView.findViewById(R.id.txt_text);
            couponText.setText(carSummary.getTaxRelief());
        } else {
            tag.setVisibility(View.GONE);
        }
    }

    private void updateSaleState() {
        // When the SaleState argument equals the sale-ended string, the list is hidden and
        // loadDealers is never called, so no network requests run for dealers.
        boolean saleEnd = TextUtils.equals(getArguments().getString("SaleState"), ResourceUtils.getString(R.string.saleend));
        if (saleEnd) { //停售
            showSaleEndHint(saleEndView);
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            saleEndView.setVisibility(View.GONE);
            loadDealers();
        }
    }

    private void initHeaderView() {
        // ButterKnife.bind against headerView resolves every @BindView field from this header
        // layout.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_dealer_list_header, listView, false);

        //经销商头信息 布局
        ButterKnife.bind(this, headerView);
        // Starts hidden; showDealers, showNoDealers and refreshEmptyView toggle it later.
        mEmptyView.setVisibility(View.GONE);
        //厂商参考价格
        if(referPrice > 0){
            // Example: 12.98 is shown as "12.98万".
            mTvManufacturerReferencePrice.setText(String.format("%.2f万",referPrice));
        }else {
            mTvManufacturerReferencePrice.setText(R.string.temporarily_none);
        }

        // A getmIsSupport value of "true" swaps the normal button row for the mall row; the two
        // rows are never shown together.
        if (TextUtils.equals("true", carSummary.getmIsSupport())) {
            mBtnsNormal.setVisibility(View.GONE);
            mBtnsMall.setVisibility(View.VISIBLE);
        } else {
            mBtnsNormal.setVisibility(View.VISIBLE);
            mBtnsMall.setVisibility(View.GONE);
        }

        // Stays hidden until GroupBuyingCallback gets a complete title, slogan and url.
        mGroupbuyingContainer.setVisibility(View.GONE);
    }

    private void initListView() {
        listView = (EndLoadListView) findViewById(R.id.endLoadListView);
        saleEndView = findViewById(R.id.saleend_view);

        // Only pull-down refresh is enabled and end loading is off, so onPullUpToRefresh has
        // nothing to do.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setEndLoadEnable(false);
        listView.setOnRefreshListener(this);
        // The header is added before setAdapter, which older ListView versions require.
        listView.getRefreshableView().addHeaderView(headerView);
        listView.setOnItemClickListener(this);

        // The adapter first shows the cached database dealers, before any refresh finishes.
        adapter = new DealerAdapter2(mActivity, params, carSummary.getCar_ID(), carSummary.getmSerierId());
        adapter.setList(dealers);
        listView.setAdapter(adapter);
    }

    /**
     * bind the click listeners for the header buttons and the sort bar
     */
    private void bindClickListeners() {
        mIvTotalPrice.setOnClickListener(this);
        mTxtLoan.setOnClickListener(this);
        mTxtExchange.setOnClickListener(this);
        mTxtInquiry.setOnClickListener(this);
        mTxtLoanMall.setOnClickListener(this);
        mTxtMallMall.setOnClickListener(this);
        mGroupbuyingContainer.setOnClickListener(this);
        mOrdersBar.setOnCheckedChangeListener(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down refresh fires three independent requests: price range, loan estimate, and
        // the first page of dealers. Only DealerListCallback ends the refresh spinner.
        DealerController.getDealerPrice(carSummary.getCar_ID(), cityId, new PriceRangeCallback());

        UserController.getCarCalculatorButie2(carSummary.getCar_ID(),new LoanCalculatorCallback());


        DealerController.getVendorPriceAllList(cityId, carSummary.getCar_ID(), 1, new DealerListCallback());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //no-op
    }

    /**
     * 停产  暂停销售状态
     */
    private void showSaleEndHint(View view) {
        // Used for both saleEndView and mEmptyView: it makes the view visible and shows the
        // preferred city name, or the recommend string, followed by the temporarily string.
        view.setVisibility(View.VISIBLE);
        TextView cityText = (TextView) view.findViewById(R.id.txt_cityname);
        String cityName = PreferenceUtil.getString("cityname", ResourceUtils.getString(R.string.recommend));
        cityText.setText(cityName + ResourceUtils.getString(R.string.temporarily));
    }

    private void updateEmptyState() {
        // After a city change, re-renders whichever hint is currently showing so its city name
        // matches the new choice.
        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
            showSaleEndHint(mEmptyView);
        }

        if (saleEndView != null && saleEndView.getVisibility() == View.VISIBLE) {
            showSaleEndHint(saleEndView);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // sortType is set before checkTab keeps the group on the matching button; switchSort then
        // applies the new order.
        switch (checkedId) {
            case R.id.rb_price_default://默认
                sortType = SORT_DEFAULT;
                checkTab(0);
                break;
            case R.id.rb_price_lowerfirst: //价格
                sortType = SORT_PRICE;
                checkTab(1);
                break;
            case R.id.rb_price_nearfirst: //距离
                sortType = SORT_DISTANCE;
                checkTab(2);
                break;
        }
        switchSort(sortType);
    }


    /**
     * Shows the hint and gives the adapter a new empty list; the caller is responsible for
     * clearing dealers and the sorted copies.
     */
    private void showNoDealers() {
        showSaleEndHint(mEmptyView);
        ArrayList<Dealer> dealers = new ArrayList<>();
        adapter.setList(dealers);
    }

    /**
     * Used after a failed refresh: the hint appears only when the adapter holds no rows, so a
     * previous list stays visible.
     */
    private void refreshEmptyView() {
        if (adapter.isEmpty()) {
            showSaleEndHint(mEmptyView);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void showDealers(List<Dealer> dealers) {
        // A null or empty list changes nothing here; the empty case is handled by showNoDealers.
        if (!CollectionUtils.isEmpty(dealers)) {
            mEmptyView.setVisibility(View.GONE);

            // Example: cityId "5" with every dealer in city 7 counts as another city. The banner
            // then names the preferred city and the city found from the first dealer's province
            // ID, or leaves that name blank if the lookup fails.
            if (isOtherCity(dealers)) {
                String cityInPref = PreferenceUtil.getString("cityname", ResourceUtils.getString(R.string.recommend));
                CityItem city = CityDao.getInstance().queryCity("" + dealers.get(0).getProvinceId());
                String cityOfDealers = "";
                if (city != null) {
                    cityOfDealers = city.getCityName();
                }
                mOtherCitiesView.setText(String.format("抱歉，%s没有该车款的报价，%n正在为您展示%s的报价", cityInPref, cityOfDealers));
                mOtherCitiesView.setVisibility(View.VISIBLE);
            } else {
                mOtherCitiesView.setVisibility(View.GONE);
            }
            // Clearing forces both sorted copies to be rebuilt from the new list; the current sort
            // is then applied at once.
            dealersByDistance.clear();
            dealersByPrice.clear();
            switchSort(sortType);
        }

    }

    /**
     * Every entry, null ones included, is appended to dealersByDistance. Distance is written onto
     * the shared Dealer objects, so the same objects in dealers carry it too.
     */
    private void computeDistances(List<Dealer> dealers) {
        int size = dealers.size();
        for (int i = 0; i < size; i++) {
            Dealer dealer = dealers.get(i);
            if (dealer != null && location != null) {
                dealer.Distance = LocationHelper.getDistance(dealer.getBaiduMapLat(), dealer.getBaiduMapLng(),
                        location.latitude, location.longitude);
            }
            dealersByDistance.add(dealer);
        }
    }

    private void switchSort(int sortType) {
        // The adapter shows the distance column only in distance mode.
        adapter.setShowDistance(sortType == SORT_DISTANCE);
        switch (sortType) {
            case SORT_DEFAULT:
                adapter.setList(dealers);
                break;
            case SORT_PRICE:
                // The copy is rebuilt only when empty, so later price sorts reuse it until
                // showDealers or a refresh clears it.
                if (CollectionUtils.isEmpty(dealersByPrice)) {
                    dealersByPrice.addAll(dealers);
                    // Ascending by vendor price, and Collections.sort is stable. Example: 15.2,
                    // 14.8, 14.8 becomes 14.8, 14.8, 15.2, with the two 14.8 dealers keeping their
                    // source order.
                    Collections.sort(dealersByPrice, priceComparator);
                }

                adapter.setList(dealersByPrice);
                break;
            case SORT_DISTANCE:
                if (CollectionUtils.isEmpty(dealersByDistance)) {
                    // computeDistances fills dealersByDistance from the current source, which is
                    // then sorted nearest first.
                    computeDistances(dealers);
                    Collections.sort(dealersByDistance, distanceComparator);
                }
                adapter.setList(dealersByDistance);
                break;
        }
    }

    /**
     * 列表中没有当前城市的经销商时返回 true
     */
    private boolean isOtherCity(List<Dealer> dealers) {
        // Returns false as soon as any dealer's city ID, taken as text, equals cityId; an empty
        // list returns true.
        int size = dealers.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals("" + dealers.get(i).getCityID(), this.cityId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Orders dealers by ascending Distance; equal distances compare as 0 and keep their relative
     * order under the stable sort.
     */
    Comparator distanceComparator = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByDistance((Dealer) lhs, (Dealer) rhs);
        }

        public int compareByDistance(Dealer lhs, Dealer rhs) {
            if (lhs.Distance > rhs.Distance)
                return 1;
            else if (lhs.Distance < rhs.Distance)
                return -1;

            return 0;
        }
    };

    /**
     * Orders dealers by ascending getCarVendorPrice, with ties returning 0.
     */
    Comparator priceComparator = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByPrice((Dealer) lhs, (Dealer) rhs);
        }

        public int compareByPrice(Dealer lhs, Dealer rhs) {
            if (lhs.getCarVendorPrice() > rhs.getCarVendorPrice())
                return 1;
            else if (lhs.getCarVendorPrice() < rhs.getCarVendorPrice())
                return -1;

            return 0;
        }
    };

    /**
     * Page-view event carrying the car ID as text under "id"; it is sent once per
     * onActivityCreated.
     */
    private void reportPageView() {
        HashMap<String, String> property = new HashMap<>();
        property.put("id", carSummary.getCar_ID() + "");
        AnalyticsTracker.track(25, 12, property);
    }

    /**
     * 加载报价列表
     */
    private void loadDealers() {
        // Expired cached dealers trigger autoRefresh, which runs onPullDownToRefresh and fetches
        // everything. Fresh cache keeps the stored list, and only the price range and loan
        // estimate are fetched.
        if (TimeFormatter.isExpired(dealers)) {
            listView.autoRefresh(); //刷新列表数据
        } else {
            DealerController.getDealerPrice(carSummary.getCar_ID(), cityId, new PriceRangeCallback());
            UserController.getCarCalculatorButie2(carSummary.getCar_ID(), new LoanCalculatorCallback());
        }
    }

    /**
     * 销售均价（经销商）
     */
    class PriceRangeCallback extends NetCallback<DealerPriceModel> {

        @Override
        public void onSuccess(DealerPriceModel data) {
            showPriceRange(data);
        }

        public void showPriceRange(final DealerPriceModel dealerModel) {
            // The result is posted to the UI thread, and isAvailable is checked before touching
            // views because the fragment may be gone by then.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAvailable()) {
                        if (dealerModel != null) {
                            // Example: MinReferPrice 12.5 and MaxReferPrice 15.8 display as
                            // "12.50-15.80万".
                            mTvDealerPriceRange.setText(String.format("%.2f", dealerModel.MinReferPrice) + "-" +
                                    String.format("%.2f万", dealerModel.MaxReferPrice));
                        } else {
                            mTvDealerPriceRange.setText(R.string.temporarily_none);
                        }
                    }
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAvailable()) {
                        mTvDealerPriceRange.setText(R.string.temporarily_none);
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.onEvent(mActivity, "car-model-trim-dealer-item-click");

        // getItemAtPosition also covers the list header, whose item is null, so header taps stop
        // here after only the first event.
        Dealer dealer = (Dealer) parent.getItemAtPosition(position);
        if (dealer == null)
            return;

        EventTracker.onEvent(mActivity, "TrimPage_DealerItem_Clicked");
        ClickStatUtil.recordClick(dealer.getDealerID() + "");

        reportDealerClick(dealer.getDealerID());
        DealerHomePageActivity.open(mActivity, dealer, carSummary.getCar_ID(), carSummary.getmSerierId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_inquiry:
            {
                EventTracker.onEvent(mActivity, "car_model_newpricexunjia_click");
                StatisticsUtils.onEvent("car_model_newpricexunjia_click");
                LeadTracker.trackInquiry(carSummary.getmSerierId(), carSummary.getCar_ID(), 3);
                // The cover image URI stays empty unless the serial exists and has a cover image.
                // In that case it is resized and one path segment is rewritten before being passed
                // on.
                String imageUri = "";
                Serial serial = SerialDao.getInstance().querySerial(carSummary.getmSerierId());
                if (serial != null && !ResourceUtils.isEmpty(serial.coverImageUrl)) {
                    imageUri = ResourceUtils.resizeImage(serial.coverImageUrl, "1");
                    imageUri = imageUri.replace("autoalbum", "wapimg-550-0/autoalbum");
                }

                // The year label is the year argument followed by the license string.
                AskPriceActivity.start(mActivity, imageUri, carSummary.getCar_ID(), carSummary.getCar_Name(),
                        year + ResourceUtils.getString(R.string.license), carSummary.getmSerierId(),
                        carSummary.getmSeriesName(), "dealer.fragment.head",
                        "y002001");
            }
                break;

            // The loan buttons in the normal and mall rows share one action.
            case R.id.txt_loan_mall:
            case R.id.txt_loan:
                EventTracker.onEvent(mActivity, "car_model_newpriceloan_click");
                LeadTracker.trackLoan(carSummary.getmSerierId(), carSummary.getCar_ID(), 3);
                LoanActivity.openActivity(mActivity, carSummary.getmSerierId(), carSummary.getCar_ID(), "yca6");
                break;
            case R.id.txt_mall_mall:
                EventTracker.onEvent(mActivity, "car_model_newpriceyichemall_click");
                // The mall page opens only when the car has a non-empty link.
                if (!ResourceUtils.isEmpty(carSummary.getmCarLink())) {
                    MobileSiteActivity.open(mActivity, carSummary.getmCarLink(), "1", "", false);
                }
                break;
            case R.id.txt_exchange:
            {
                EventTracker.onEvent(mActivity, "car_model_newpricezhihuan_click");
                LeadTracker.trackReplacement(carSummary.getmSerierId(), carSummary.getCar_ID(), 3);
                String imageUri = "";
                Serial serial = SerialDao.getInstance().querySerial(carSummary.getmSerierId());
                if (serial != null && !ResourceUtils.isEmpty(serial.coverImageUrl)) {
                    imageUri = ResourceUtils.resizeImage(serial.coverImageUrl, "1");
                    imageUri = imageUri.replace("autoalbum", "wapimg-550-0/autoalbum");
                }
                // referPrice is passed as text, so 12.98 becomes "12.98" and an unset price
                // becomes "0.0".
                ReplacementPresenter.Replacement replacement = new ReplacementPresenter.Replacement(carSummary.getCar_ID(), carSummary.getCar_Name(),
                        year, imageUri, carSummary.getmSerierId(), carSummary.getmSeriesName(), "", "", "" + referPrice, "from_dealer_fragment_head");
                ReplacementActivity.open(mActivity, replacement, true);
            }
                break;
            case R.id.total_price_layout:
            {
                if (carSummary == null) {
                    return;
                }
                int carPrice;
                try {
                    // Parsing: empty text or "无" gives 0. Otherwise commas and the 万 suffix are
                    // removed and the value is multiplied by 10000 as a float, then truncated to
                    // int, so "20.5万" becomes 205000. Any exception also gives 0.
                    String referPrice = carSummary.getReferPrice();
                    if (TextUtils.isEmpty(referPrice) || TextUtils.equals("无", referPrice)) {
                        carPrice = 0;
                    } else {
                        referPrice = referPrice.replace(",", "");
                        carPrice = (int)(Float.valueOf(referPrice.replace("万", ""))*10000);
                    }
                } catch (Exception e) {
                    carPrice = 0;
                    e.printStackTrace();
                }
                // The selection is announced with the computed price before the calculator opens,
                // and the same price goes into the CarMessage.
                CarDataNotifier.notifyCarSelected(carSummary.getCar_Name(),
                        carSummary.getmSerierId(), carSummary.getCar_Name(), carSummary.getCarImg(), carPrice, carSummary.getCar_ID());
                CarCalculatorModel.CarMessage msg = new CarCalculatorModel.CarMessage(carSummary)
                        .setCarPrice(carPrice);
                CarCarCalculatorFragmentActivity.open(mActivity, msg);
            }
            break;
            case R.id.groupbuying_container:
                EventTracker.onEvent(mActivity, "car_model_trim_yigroupbuying_click");
                // The URL comes from the tag set in showGroupBuying; with no tag, the click only
                // logs the event.
                String url = (String) mGroupbuyingContainer.getTag();
                if (!TextUtils.isEmpty(url)) {
                    MobileSiteActivity.openWithTitle(mActivity, url, true, "", ResourceUtils.getString(R.string.buy_car_present));
                }
                break;
        }
    }

    /**
     * 首付款
     */
    class LoanCalculatorCallback extends NetCallback<CarCalculatorModel.CarMessage> {

        @Override
        public void onSuccess(CarCalculatorModel.CarMessage data) {
            showLoanCalculation(data);
        }

        public void showLoanCalculation(final CarCalculatorModel.CarMessage carMessage) {
            // The server's price is replaced by referPrice times 10000. Example: 20.5 becomes
            // 205000, and the calculator then works from that guide price.
            if (carMessage != null && referPrice > 0) {
                carMessage.carName = carSummary.getCar_Name();
                carMessage.carPrice = (int)(referPrice * 10000); //厂商指导价
                CarCalculatorModel.CarCalculatorCarData data = new CarCalculatorModel.CarCalculatorCarData(carMessage);
                data.hasGetButieMsg = true;
                int fullPrice = new CarCalculatorDataCenter(data)
                        .initData().daiKuanCalculator.getFullPrice(); //首付款单位是元 计算成万为单位
                // Converts to ten-thousands, rounded half-up to two decimals. Example: 56789
                // becomes 5.6789, then 5.68, shown as "5.68万"; 50000 shows as "5.0万" because of
                // float-to-text conversion.
                BigDecimal b1 = new BigDecimal(fullPrice / 10000.0);
                BigDecimal b2 = new BigDecimal("1");
                float v = b1.divide(b2, 2, RoundingMode.HALF_UP).floatValue();
                mTvTotalPrice.setText(v +"万");
            } else {
                // Also shown when the reference price is unknown (0), even if the server answered.
                mTvTotalPrice.setText(R.string.temporarily_none);
            }
        }

        @Override
        public void onError(Throwable e) {
            mTvTotalPrice.setText(R.string.temporarily_none);
        }
    }

    /**
     * 下拉刷新 报价列表
     */
    class DealerListCallback extends NetCallback<DealerWrapper> {
        @Override
        public void onSuccess(DealerWrapper data) {
            handleDealers(data);
        }

        public void handleDealers(DealerWrapper dealer) {
            // The refresh time and spinner are updated before the result is checked, so the
            // spinner stops even for null data or a detached fragment.
            listView.setRefreshTime(System.currentTimeMillis());
            listView.onRefreshComplete();

            if (dealer != null && isAdded()) {
                List<Dealer> Dealers = dealer.List;
                if (!CollectionUtils.isEmpty(Dealers)) {
                    // Each dealer gets the wrapper's provinceId, and IsShowSaleTag is forced to 2
                    // unless the wrapper's isShowTag is 1.
                    for (Dealer d : dealer.List) {
                        d.setIsProvince(dealer.provinceId);
                        if (dealer.isShowTag != 1) {
                            d.IsShowSaleTag = 2;
                        }
                    }

                    // Replaces the source list and stores it, so the next opening can use it as
                    // cache. showDealers then clears the sorted copies and re-applies the current
                    // sort.
                    DealerFragment.this.dealers = dealer.List;
                    DealerDao.getInstance().saveDealers(dealer.List); //db 数据
                    showDealers(dealer.List);
                } else {
                    // An empty reply clears the adapter, the dealers field and the sorted copies.
                    DealerFragment.this.dealers = new ArrayList<>();
                    dealersByDistance.clear();
                    dealersByPrice.clear();
                    showNoDealers();
                }
            }

        }

        @Override
        public void onError(Throwable e) {
            // On failure the previous list is kept; only the empty hint is re-evaluated.
            listView.onRefreshComplete();
            refreshEmptyView();
        }
    }

    private class GroupBuyingCallback extends NetCallback<EasyGroupBuying> {
        @Override
        public void onSuccess(EasyGroupBuying data) {
            handleGroupBuying(data);
        }

        public void handleGroupBuying(EasyGroupBuying groupbuying) {
            // The banner appears only when title, slogan and url are all non-empty; anything less
            // hides it.
            if (groupbuying != null
                    && !TextUtils.isEmpty(groupbuying.title)
                    && !TextUtils.isEmpty(groupbuying.slogan)
                    && !TextUtils.isEmpty(groupbuying.url)) {
                showGroupBuying(groupbuying);
            } else {
                mGroupbuyingContainer.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(Throwable e) {
            mGroupbuyingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Called from outside when the user picks another city. autoRefresh reruns onPullDownToRefresh
     * with the new cityId, and the group-buying banner is refetched for it.
     */
    public void onCityChanged(String cityId, String cityName) {
        DealerFragment.this.cityId = cityId;
        SerialController.getEasyGroupBuying(2, this.cityId, carSummary.getmSerierId(), new GroupBuyingCallback());
        listView.autoRefresh();
        updateEmptyState(); //城市切换，更新当前展示的 emptyView 或 saleEndView 中的城市名
    }

    private void showGroupBuying(EasyGroupBuying groupbuying) {
        mGroupbuyingContainer.setVisibility(View.VISIBLE);
        mGroupbuyingContainer.setTag(groupbuying.url);
        mGroupbuyingTitle.setText(groupbuying.title);
        mGroupbuyingSlogan.setText(groupbuying.slogan);
        // Without a tag, the top label keeps whatever text it already had.
        if (!TextUtils.isEmpty(groupbuying.tag)) {
            mGroupbuyingTop.setText(groupbuying.tag);
        }
    }

    private void checkTab(int index) {
        // index 0, 1, 2 selects default, price or distance, following the order in mRadioButtons.
        mOrdersBar.check(mRadioButtons.get(index).getId());
    }

    /**
     * Sends the elapsed visible milliseconds with the series and car IDs.
     */
    private void reportStayTime(long visibleTime) {
        Map<String, Object> data = new HashMap<>();
        data.put("carmodelid", carSummary.getmSerierId());
        data.put("carstyleid", carSummary.getCar_ID());
        data.put("tlsc", visibleTime);
        AnalyticsTracker.trackEvent("car_models_summary_carstyle_staytime", data);
    }

    /**
     * Sends the tapped dealer's ID with the series and car IDs; onItemClick calls it before
     * opening the dealer page.
     */
    private void reportDealerClick(int dealerID) {
        Map<String, Object> data = new HashMap<>();
        data.put("carmodelid", carSummary.getmSerierId());
        data.put("carstyleid", carSummary.getCar_ID());
        data.put("dealerid", dealerID);
        AnalyticsTracker.trackEvent("car_models_summary_deallist", data);
    }

}
