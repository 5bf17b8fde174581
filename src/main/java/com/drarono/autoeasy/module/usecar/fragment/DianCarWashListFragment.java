/*
 * Shows the car-wash store list for one city, together with a header card that carries the wash
 * price and the user's usable coupons. Once the views are set up, either a location fix or a
 * passed-in city id starts a pull-to-refresh, and each refresh asks the presenter for coupons, the
 * first store page and member info; the presenter answers through the View2 callbacks below. Store
 * pages land in the adapter and, when a page is full, start the next load automatically. The
 * header card appears only after both a store result and a coupon result have arrived, and the use
 * and buy buttons lead to the QR, login or payment screens.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.analytics.Analytics;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.config.ApiUrls;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.cartype.ProvinceActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.usecar.DianCarWashActivity;
import com.drarono.autoeasy.module.usecar.DianCarWashMapActivity;
import com.drarono.autoeasy.module.usecar.DianCarWashPayActivity;
import com.drarono.autoeasy.module.usecar.DianCarWashQRActivity;
import com.drarono.autoeasy.module.usecar.contract.CarWashContract;
import com.drarono.autoeasy.module.usecar.adapter.DianCarWashListAdapter;
import com.drarono.autoeasy.module.usecar.presenter.CarWashPresenter;
import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;
import com.drarono.autoeasy.module.usecar.model.DianStoreListModel;
import com.drarono.autoeasy.module.usecar.model.DianUsableCouponListModel;
import com.drarono.autoeasy.module.user.model.UserMemberInfo;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LocationHelper;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.BoldRadioButton;
import com.drarono.autoeasy.widget.CertificateOwnerDialog;
import com.drarono.ycbaselib.datebase.dao.CityDao;
import com.drarono.ycbaselib.datebase.model.CityItem;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

import java.util.List;

/**
 * 首页洗车列表页面
 */

public class DianCarWashListFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadmoreListener
        , CarWashContract.View2, LocationHelper.LocationListener {

    /**
     * Request code for the city picker; onActivityResult acts only on results carrying it together
     * with RESULT_OK.
     */
    private static final int REQUEST_CODE_CITY = 8723;

    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    @BindView(R.id.layout_empty)
    FrameLayout mEmptyLayout;
    @BindView(R.id.smartRefreshLayout)
    YCRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rb_distance)
    BoldRadioButton mDistanceRb;
    @BindView(R.id.rb_order)
    BoldRadioButton mOrderRb;
    @BindView(R.id.rg_select_sort)
    RadioGroup mSelectSortRg;
    @BindView(R.id.rv_container)
    RecyclerView mContainerRv;
    @BindView(R.id.tv_head_price_yuan)
    TextView mPriceRmbTv;
    @BindView(R.id.tv_head_price_yc)
    TextView mPriceYcTv;
    @BindView(R.id.tv_avail_num)
    TextView mAvailNumTv;
    @BindView(R.id.tv_tips_content)
    TextView mTipsTv;
    @BindView(R.id.tv_tips_control)
    TextView mTipsCtrlTv;
    @BindView(R.id.tv_city)
    TextView mCityTv;
    @BindView(R.id.btn_use)
    Button mUseBtn;
    @BindView(R.id.btn_buy)
    Button mBuyBtn;
    @BindView(R.id.rl_head_card)
    RelativeLayout mHeadCardRl;
    @BindView(R.id.view_tips_under_line)
    View mHeadUnderLine;

    /**
     * Holds the ButterKnife binding made in onCreateView; unbinding in onDestroyView nulls every
     * bound view field, which is why later callbacks null-check mSmartRefreshLayout and mCityTv.
     */
    Unbinder binding;

    /**
     * Sort keys passed straight to the presenter's store query; the radio group switches between
     * them and resetSortType falls back to distance.
     */
    private static final int SORT_DISTANCE = 1;
    private static final int SORT_ORDER = 2;

    private String cityId;
    private String cityName;
    /**
     * One-based number of the next store page to request: a refresh resets it to 1 and each full
     * page of 20 advances it by one.
     */
    private int pageIndex = 1;
    private int sortType = SORT_DISTANCE;
    /**
     * These stay 0.0 until a location fix arrives, and those zeros are what the store query
     * receives when no fix was made, for example when a city id was passed in or location failed.
     */
    private double latitude;
    private double longitude;

    private CarWashContract.Presenter presenter;
    private LocationHelper locationHelper;
    private DianCarWashListAdapter adapter;
    /**
     * Set from each first-page store result, in the units the presenter returns; both are 0 until
     * then and are handed to the map and payment screens as they stand.
     */
    private int price;
    private int bigCarPrice;

    /**
     * Coupon the use button acts on, chosen by selectUsableCoupon; null when the last coupon
     * result had an empty list.
     */
    private CarWashCouponBean usableCoupon;

    /**
     * Both flags must be true for the header card to show; exposureTracked limits the exposure
     * event to once per fragment instance.
     */
    private boolean storeLoaded;
    private boolean couponLoaded;
    private boolean exposureTracked;
    private DianCarWashActivity carWashActivity;

    /**
     * Callers pass 0 to have the fragment locate the user instead of using a fixed city.
     */
    public static DianCarWashListFragment newInstance(int cityId) {
        DianCarWashListFragment fragment = new DianCarWashListFragment();
        Bundle args = new Bundle();
        args.putInt("arg_city_id", cityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((CarWashContract.Presenter) presenter);
    }

    public void bindPresenter(CarWashContract.Presenter presenter) {
        // presenter 在 onViewCreated 中创建
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bindView(R.layout.fragment_car_wash_home_list, inflater, container);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initListeners();

        // The presenter is created after the views and listeners exist, since its callbacks write
        // into the adapter and bound views, and before any refresh below so onRefresh can use it.
        presenter = new CarWashPresenter(this);
        resetSortType();
        // initViews has already put the preference city into cityId; a non-zero argument replaces
        // it. Example: an argument of 5 becomes cityId "5", and the name comes from the local city
        // table, keeping the preference name if the lookup finds nothing.
        int cityIdInt = getArguments().getInt("arg_city_id");
        if (cityIdInt == 0) {
            // 未传入城市，先定位
            locationHelper.locate();
        } else {
            // 已传入城市，不显示距离并刷新列表
            cityId = cityIdInt + "";
            CityItem cityItem = CityDao.getInstance().queryByCityId(cityId);
            if (cityItem != null) {
                cityName = cityItem.getCityName();
                mCityTv.setText(cityName);
            }
            if (adapter != null) {
                adapter.setShowDistance(false);
            }
            mSmartRefreshLayout.autoRefresh();

        }

        updateTipsVisibility();
    }

    @Override
    public void onDestroyView() {
        // Detaching the presenter and dropping the location listener before unbinding keeps late
        // results from reaching views that are about to be nulled.
        if (presenter != null) {
            presenter.detach();
        }
        if (locationHelper != null) {
            locationHelper.removeListener(this);
        }
        binding.unbind();
        super.onDestroyView();
    }

    /**
     * Acts only for a logged-in user: tips state 0 shows the tips text, its control and the
     * underline, state 1 hides all three, and any other state or a logged-out user leaves them as
     * they are.
     */
    private void updateTipsVisibility() {
        if (ResourceUtils.isLogin()) {
            switch (UserInfo2.getTipsState()) {
                case 0:
                    mTipsTv.setVisibility(View.VISIBLE);
                    mTipsCtrlTv.setVisibility(View.VISIBLE);
                    mHeadUnderLine.setVisibility(View.VISIBLE);
                    mTipsTv.setText(R.string.text_concat_us_tips3);
                    break;
                case 1:
                    mTipsTv.setVisibility(View.GONE);
                    mTipsCtrlTv.setVisibility(View.GONE);
                    mHeadUnderLine.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void resetSortType() {
        sortType = SORT_DISTANCE;
    }

    /**
     * Must run before initListeners, which registers a click listener on the adapter created here.
     */
    private void initViews() {
        mActivity.setSupportActionBar(mToolbar);
        mActivity.getSupportActionBar().c(false);
        carWashActivity = (DianCarWashActivity) mActivity;

        RefreshLayoutBinder.bind(mSmartRefreshLayout, this, this);

        adapter = new DianCarWashListAdapter();
        mContainerRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mContainerRv.setAdapter(adapter);

        // Seeds the city from preferences, falling back to id "201" and name 北京 when nothing is
        // stored.
        cityId = PreferenceUtil.getString("cityid", "201");
        cityName = PreferenceUtil.getString("cityname", "北京");
        mCityTv.setText(cityName);

        // Buy button and header card start hidden; showUsableCoupons and updateHeadCard reveal
        // them once data arrives.
        mBuyBtn.setVisibility(View.INVISIBLE);
        mHeadCardRl.setVisibility(View.GONE);
    }

    private void initListeners() {
        // The location helper is a shared instance, so the fragment adds itself as a listener here
        // and removes itself in onDestroyView.
        locationHelper = LocationHelper.getInstance(getApplicationContext());
        locationHelper.addListener(this);

        adapter.setOnStoreClickListener(new DianCarWashListAdapter.OnStoreClickListener() {
            @Override
            public void onStoreClick(DianCarWashListAdapter adapter, DianStoreListModel.CarWashStore carWashStore, int position) {
                // Forwards the coupon, prices and city from the latest results, so a tap before
                // loading finishes passes a null coupon and zero prices.
                DianCarWashMapActivity.start(mActivity, carWashStore, usableCoupon, price, bigCarPrice, cityId);
                if (carWashStore != null) {
                    Analytics.onEvent("选择商户-" + carWashStore.entname,
                            "click", 338);
                }

            }
        });

        // Each change of checked button stores the new sort key and starts a refresh, which
        // reloads from page 1.
        mSelectSortRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_order: // 订单最多
                        applySortType(mOrderRb, SORT_ORDER);
                        Analytics.onEvent("订单多商户",
                                "click", 337);
                        break;
                    case R.id.rb_distance:  // 距离最近
                        applySortType(mDistanceRb, SORT_DISTANCE);
                        Analytics.onEvent("距离近商户",
                                "click", 336);
                        break;
                }
            }
        });
    }

    /**
     * Starts the refresh through the layout rather than calling onRefresh directly, so the refresh
     * indicator runs and the page index is reset there.
     */
    private void applySortType(BoldRadioButton radioButton, int sortType) {
        radioButton.setChecked(true);
        this.sortType = sortType;
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts from page 1 and reloads coupons and member info alongside the
        // stores.
        pageIndex = 1;
        presenter.loadCoupons();
        presenter.loadStores(cityId, sortType, longitude, latitude, pageIndex);
        presenter.loadMemberInfo();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests whatever pageIndex holds; updateLoadMoreState advanced it after the previous
        // full page.
        presenter.loadStores(cityId, sortType, longitude, latitude, pageIndex);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads coupons each time the fragment resumes so the count and buttons reflect changes
        // made while another screen was in front; the presenter null check covers a resume before
        // onViewCreated.
        refreshCoupons();
    }

    @OnClick({R.id.btn_use, R.id.btn_buy, R.id.tv_city, R.id.tv_tips_content_2, R.id.layout_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_use:
                // The button's label, set in showUsableCoupons, decides the action: with coupons
                // it opens the QR screen for an enabled coupon or shows the owner-certificate
                // dialog for a disabled one, and with none it starts the buy flow.
                switch (mUseBtn.getText().toString()) {
                    case "使用":
                        if (usableCoupon != null) {
                            if (usableCoupon.getEnableState()) {
                                DianCarWashQRActivity.start(mActivity, usableCoupon);
                            } else {
                                ResourceUtils.showDialog(new CertificateOwnerDialog(mActivity, true));
                            }
                        }
                        Analytics.onEvent("使用洗车券", "click", 359);

                        break;
                    case "购买":
                        checkLoginAndBuy();
                        break;
                }
                break;
            case R.id.btn_buy:
                checkLoginAndBuy();
                break;
            case R.id.tv_city: // 修改城市
                ProvinceActivity.startForResult(this, REQUEST_CODE_CITY);
                Analytics.onEvent("切换城市",
                        "click", 207);
                break;
            case R.id.tv_tips_content_2:
                ApiUrls.GoldMemberLinks goldMemberLinks = new ApiUrls.GoldMemberLinks();
                MobileSiteActivity.openUrl(mActivity, goldMemberLinks.url);
                Analytics.onEvent("黄金会员",
                        "click", 398);
                break;
            case R.id.layout_empty:
                break;
        }
    }

    public void refreshCoupons() {
        if (presenter != null) {
            presenter.loadCoupons();
        }
    }

    /**
     * Does nothing when the id matches the current one; otherwise updates the name from the city
     * table and refreshes. View fields are null-checked because this can be called while the view
     * is not bound.
     */
    public void changeCity(String cityId) {
        if (!StringUtils.isEqual(this.cityId, cityId)) {
            this.cityId = cityId;
            CityItem cityItem = CityDao.getInstance().queryByCityId(this.cityId);
            if (cityItem != null) {
                cityName = cityItem.getCityName();
                if (mCityTv != null) {
                    mCityTv.setText(cityName);
                }
            }
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * The purchase event is logged whether or not the user is logged in; a logged-out user reaches
     * payment only through the login callback.
     */
    private void checkLoginAndBuy() {
        if (ResourceUtils.isLogin()) {
            goToPayment();
        } else {
            LoginActivity.builder().build().setCallbacks(new Runnable() {
                @Override
                public void run() {
                    goToPayment();
                }
            }, null).start(mActivity);
        }
        Analytics.onEvent("购买洗车券",
                "click", 360);
    }

    private void goToPayment() {
        // Even with a login, an empty token sends the user through relogin first, and payment
        // opens from its callback.
        if (StringUtils.isEmpty(UserInfo2.getToken())) {
            LoginActivity.builder().reloginMode().setCallbacks(new Runnable() {
                @Override
                public void run() {
                    DianCarWashPayActivity.start(mActivity, price, bigCarPrice, cityId);
                }
            }, null).start(mActivity);
        } else {
            DianCarWashPayActivity.start(mActivity, price, bigCarPrice, cityId);
        }
    }

    @Override
    public void showStoreList(DianStoreListModel model) {
        hideLoading();
        // A null model changes nothing. A null list keeps the current rows while the prices still
        // update. A list of exactly 20, the page size, counts as full and leads to the next page
        // load.
        if (model != null) {
            List<DianStoreListModel.CarWashStore> list = model.list;
            if (list != null) {
                adapter.setStores(list);
                updateLoadMoreState(list.size() == 20);
            }
            price = model.price;
            // Large-car price is the base price plus its surcharge, for example 1500 + 500 gives
            // 2000.
            bigCarPrice = model.price + model.bigCarRaisePrice;
            updatePriceText();
            storeLoaded = true;
            updateHeadCard();
        }
    }

    @Override
    public void showEmptyState() {
        hideLoading();
        // Clearing storeLoaded keeps the header card hidden until a later store result arrives,
        // even if coupons are already loaded.
        storeLoaded = false;
        mHeadCardRl.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyTv.setText(R.string.empty_connect_error);
    }

    private void updatePriceText() {
        // Both labels come from the same price, divided by 100 for the yuan text and by 10 for the
        // coin text.
        mPriceRmbTv.setText(DataVersionUtils.divide(price, 100));
        mPriceYcTv.setText(DataVersionUtils.divide(price, 10) + "易车币");
    }

    @Override
    public void appendStoreList(DianStoreListModel model) {
        hideLoading();
        // Appends rather than replaces, and applies the same full-page rule as the first page.
        List<DianStoreListModel.CarWashStore> list = model.list;
        if (list != null) {
            adapter.addStores(list);
            updateLoadMoreState(list.size() == 20);
        }
    }

    @Override
    public void onStoreLoadError() {
        hideLoading();
        // The empty view appears only when the adapter holds no rows, so an error on a later page
        // keeps the rows already shown.
        showEmptyIfNoData();
    }

    /**
     * A full page advances pageIndex and immediately starts the next load, so pages keep loading
     * until one comes back short. Example: a refresh loads page 1 with 20 rows, pageIndex becomes
     * 2 and page 2 loads; if it returns 7 rows, load-more is marked finished.
     */
    private void updateLoadMoreState(boolean canLoadMore) {
        if (canLoadMore) {
            pageIndex++;
            mSmartRefreshLayout.setLoadmoreFinished(false);
            mSmartRefreshLayout.autoLoadmore();
        } else {
            mSmartRefreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void showUsableCoupons(DianUsableCouponListModel model) {
        if (model != null) {
            // A count of 0 turns the use button into a buy button and hides the separate buy
            // button; any other count shows both, with the first labelled for use.
            if (model.count == 0) {
                mUseBtn.setText("购买");
                mBuyBtn.setVisibility(View.INVISIBLE);
            } else {
                mBuyBtn.setVisibility(View.VISIBLE);
                mUseBtn.setText("使用");
            }
            mAvailNumTv.setText(String.format(getString(R.string.text_car_wash_left), model.count));

            // selectUsableCoupon needs a non-empty list, so an empty or null list clears the
            // coupon instead.
            if (!CollectionUtils.isEmpty(model.list)) {
                usableCoupon = selectUsableCoupon(model.list);
            } else {
                usableCoupon = null;
            }

            couponLoaded = true;
            updateHeadCard();
        }
    }

    @Override
    public void onMemberInfoLoaded(UserMemberInfo userMemberInfo) {
        updateTipsVisibility();
    }

    /**
     * Returns the first enabled coupon, or the first coupon when none is enabled. Example: with
     * [disabled A, enabled B, enabled C] it returns B; with [disabled A, disabled B] it returns A.
     */
    private CarWashCouponBean selectUsableCoupon(List<CarWashCouponBean> coupons) {
        CarWashCouponBean couponBean = null;
        for (CarWashCouponBean coupon : coupons) {
            if (coupon.getEnableState()) {
                couponBean = coupon;
                break;
            }
        }
        return couponBean == null ? coupons.get(0) : couponBean;
    }

    /**
     * Shows the card only when both loads have succeeded and hides it otherwise.
     */
    private void updateHeadCard() {
        if (storeLoaded && couponLoaded) {
            mHeadCardRl.setVisibility(View.VISIBLE);
            if (!exposureTracked) {
                Analytics.onEvent("洗车首页曝光", "view", 334);
                exposureTracked = true;
            }
        } else {
            mHeadCardRl.setVisibility(View.GONE);
        }
    }

    /**
     * Ends both the refresh and load-more indicators, whichever is running, and clears any empty
     * view left by an earlier failure.
     */
    private void hideLoading() {
        mEmptyLayout.setVisibility(View.GONE);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadmore();
        }
    }

    private void showEmptyIfNoData() {
        if (adapter.getItemCount() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyTv.setText(R.string.empty_connect_error);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rereads the city from preferences rather than the result intent, then refreshes the
        // list.
        if (requestCode == REQUEST_CODE_CITY && resultCode == Activity.RESULT_OK) {
            // 回调刷新城市名称和列表
            cityId = PreferenceUtil.getString("cityid", "201");
            cityName = PreferenceUtil.getString("cityname", "北京");
            mCityTv.setText(cityName);
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLocationSuccess(double longitude, double latitude, String province, String city, String district) {
        this.longitude = longitude;
        this.latitude = latitude;

        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }
        if (adapter != null) {
            adapter.setShowDistance(true);
        }
        if (locationHelper != null) {
            // The helper is stopped after a result, so one locate gives one refresh.
            locationHelper.stop();
        }
    }

    @Override
    public void onLocationFailed() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }
        if (adapter != null) {
            adapter.setShowDistance(false);
        }
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }
}
