/*
 * Shows dealers near the current city for one brand, both as markers on a Baidu map and as a paged
 * list in a draggable bottom sheet, with a strip of hot-brand chips above. onCreate binds views
 * and builds the list, sheet and map. It then requests the first dealer page and the hot brands
 * and asks for location permission. Replies come back through onRequestSuccess and onRequestFail,
 * keyed by the three request tags. cityId, masterId, pageIndex, lastDealerId and dealers are
 * shared state: loadFirstPage resets paging whenever the brand, city or location changes, and each
 * load-more advances it. Sheet state changes switch map gestures on or off, show or hide the tip
 * view, and recentre the map.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CityLocator;
import presenter.CollectionUtils;
import presenter.GsonProvider2;
import presenter.LocationListener;
import presenter.NearDealersMapPresenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.NearDealersAdapter;
import com.ralvadex.carmodel.bean.HotBrandBean;
import com.ralvadex.carmodel.bean.NearDealersBean;
import com.ralvadex.carmodel.common.base.BaseCarModelAutoCollectActivity;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.utils.BaiduMapUtils;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.ConfigUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.HuadanTextLoader;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.widget.LoadMoreWrapper;
import com.ralvadex.carmodel.widget.NearDealerBehavior;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.tools.DensityUtils2;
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
import com.alvovik.route.annotation.IntentParam;

import java.text.DecimalFormat;
import java.util.List;

@NBSInstrumented
@ActivityRouter(path = "xuanche/nearByDealers", desc = "附近经销商页", host = "draronoApp")
public class NearDealersWithMapActivity extends BaseCarModelAutoCollectActivity {
    //附近经销商
    private static final String TAG_GET_NEAR_DEALERS = "S_TAG_GET_NEAR_DEALERS";
    //加载更多附近经销商
    private static final String TAG_LOAD_MORE_NEAR_DEALERS = "S_TAG_LOAD_MORE_NEAR_DEALERS";
    //热门品牌
    private static final String TAG_GET_HOT_BRAND = "S_TAG_GET_HOT_BRAND";

    public NBSTraceUnit traceUnit;

    @BindView(R2.id.carmodel_fl_city)
    FrameLayout mFlCity;
    @BindView(R2.id.carmodel_tv_title)
    TextView mTvTitle;
    @BindView(R2.id.carmodel_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R2.id.carmodel_map_view)
    TextureMapView mMapView;

    @BindView(R2.id.carmodel_ll_top_content)
    RelativeLayout mTopContent;
    @BindView(R2.id.carmodel_tv_city)
    TextView mTvCity;
    @BindView(R2.id.carmodel_tv_master_name)
    TextView mTvMasterName;

    @BindView(R2.id.carmodel_ll_list_content)
    LinearLayout mLlListContent;
    @BindView(R2.id.carmodel_ll_hot_brand_content)
    LinearLayout mLlHotBrandContainer;
    @BindView(R2.id.carmodel_ll_loading_content)
    LinearLayout mLlLoadingContent;

    @BindView(R2.id.carmodel_hs_hot_brand)
    HorizontalScrollView mHsHotBrand;
    //只有hidden状态下才显示的
    @BindView(R2.id.carmodel_tv_tip)
    TextView mTipView;
    //当前品牌id
    @IntentParam(key = "masterId")
    String masterId;
    //当前品牌名称
    @IntentParam(key = "masterName")
    String masterName;

    @BindView(R2.id.carmodel_ns_content)
    NestedScrollView mNestedScrollView;
    //当前页码
    private int pageIndex = 1;

    //当前城市id
    private String cityId = ServerConfig.getCityId();
    //当前城市名称
    private String cityName = ServerConfig.getCityName();

    /**
     * Extra key given to the city picker in onViewClicked; onActivityResult reads the chosen
     * city's JSON back under it.
     */
    private static final String CITY_EXTRA_KEY = "KEY_CITY";
    /**
     * Pairs the city picker launch with its result in onActivityResult.
     */
    private static final int REQUEST_CODE_CITY = 12126;
    /**
     * Number of dealers requested per page, for the first page and for every load-more.
     */
    private static final int PAGE_SIZE = 20;

    private Unbinder unbinder;

    private LinearLayoutManager layoutManager;

    private BaiduMap baiduMap;

    /**
     * Gesture switches of baiduMap. onStateChanged enables all gestures only in sheet state 6 and
     * disables them in every other settled state.
     */
    private UiSettings uiSettings;
    //默认底部面板状态
    private int sheetState = -1;

    /**
     * Read in the permission denial callback: when true, the app settings screen opens once and
     * the flag is cleared.
     */
    private boolean needsSettingsRedirect;
    //滑动偏移比例，控制一开始底部面板滑动一部分以后标题栏由透明转为不透明
    private double collapseRatio;

    /**
     * Pixel offset passed to BaiduMapUtils when recentring. initBottomSheet sets it to half of
     * (screen minus status bar minus 45dp), less 85dp. Example with a 2000px screen, 60px status
     * bar and density 3: (1940 - 135) / 2 - 255 = 902 - 255 = 647, using integer division.
     */
    private int mapOffset;

    /**
     * Created from mLlListContent. onRequestSuccess detaches it from the list's layout params when
     * a first page is empty and reattaches it when dealers arrive.
     */
    private NearDealerBehavior<LinearLayout> bottomSheetBehavior;

    /**
     * Compared with a tapped marker's dealer to decide whether the detail page opens without
     * re-highlighting; also passed to addDealerMarkers.
     */
    private NearDealersBean.ListBean selectedDealer;

    /**
     * Id of the last dealer in the most recent non-empty page. It is sent with every list request,
     * including first-page reloads after a brand or city change.
     */
    private String lastDealerId;
    //首页请求到的经销商数据
    private List<NearDealersBean.ListBean> dealers;

    /**
     * Holds the list shown on screen: first pages replace its contents and load-more pages append
     * to it.
     */
    private NearDealersAdapter dealersAdapter;

    /**
     * Tracks a load state. State 2 lets the scroll listener call loadMore, 1 is set while a
     * load-more request is out, and 3 is set when a load-more returns nothing or fails, which
     * stops further scroll-triggered loads.
     */
    private LoadMoreWrapper loadMoreWrapper;

    /**
     * Every successful response sets it to SUCCESS; an empty first page then switches it to EMPTY.
     */
    private Loading loadingView;

    /**
     * Opens the page without extras, so masterId and masterName stay null and the first request
     * passes null for both.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NearDealersWithMapActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Puts the extras under the same keys the param injector reads.
     */
    public static Intent newIntent(Activity activity, String masterId, String masterName) {
        Intent intent = new Intent(activity, NearDealersWithMapActivity.class);
        intent.putExtra("masterId", masterId);
        intent.putExtra("masterName", masterName);
        return intent;
    }

    /**
     * Order matters here. Views must be bound before initViews, and initViews must create
     * loadMoreWrapper and bottomSheetBehavior before loadFirstPage uses them. Hot brands and
     * location permission are requested after the first dealer page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_near_with_map_buy);
        unbinder = ButterKnife.bind(this);
        initViews();
        loadFirstPage();
        requestHotBrands();
        initLocation();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Requests hot brands for the current city using the presenter's tracked serial ids; the reply
     * arrives under TAG_GET_HOT_BRAND.
     */
    private void requestHotBrands() {
        NearDealersMapPresenter presenter = (NearDealersMapPresenter) this.presenter;
        presenter.loadHotBrand(TAG_GET_HOT_BRAND,cityId,presenter.getTrackSerialIds());
    }

    /**
     * Destroys the map view before the base class tears down, then releases the ButterKnife
     * bindings.
     */
    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Every use of presenter in this class casts it back to NearDealersMapPresenter, so this must
     * return that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newNearDealersPresenter();
    }

    @Override
    public void onRequestStart(String tag) {

    }


    public NearDealersMapPresenter newNearDealersPresenter() {
        return new NearDealersMapPresenter(this);
    }

    /**
     * loadingView is set to SUCCESS first for every tag, so only the empty-dealers branch below
     * overrides it.
     */
    @Override
    public void onRequestSuccess(String tag, Object obj) {
        loadingView.setStatus(Loading.Status.SUCCESS);
        switch (tag) {
            case TAG_GET_HOT_BRAND:
                // One chip is built per non-null brand. A chip whose masterId equals the current
                // masterId gets the red selected style; the others get the grey default. A null or
                // empty brand list hides the strip instead.
                if (obj instanceof HotBrandBean) {
                    HotBrandBean hotBrandBean = (HotBrandBean) obj;
                    List<HotBrandBean.HotCarBrandBean> hotCarBrand = hotBrandBean.getHotCarBrand();

                    if (!CollectionUtils.isEmpty(hotCarBrand)) {
                        mHsHotBrand.setVisibility(View.VISIBLE);
                        mLlHotBrandContainer.setVisibility(View.VISIBLE);
                        for (final HotBrandBean.HotCarBrandBean bean : hotCarBrand) {
                            if (bean != null) {
                                TextView textView = new TextView(this);
                                if (bean.getMasterId() != null && bean.getMasterId().equals(masterId)) {
                                    textView.setBackground(DensityUtils2.getDrawable(R.drawable.carmodel_bg_select_car_selected_label_red));
                                    textView.setTextColor(DensityUtils2.getColor(R.color.carmodel_c_ff4b3b));
                                } else {
                                    textView.setBackground(DensityUtils2.getDrawable(R.drawable.carmodel_bg_select_car_selected_label));
                                    textView.setTextColor(DensityUtils2.getColor(R.color.carmodel_c_222222));
                                }
                                // Chip sizing: 12sp text, 12dp by 7dp padding, 30dp height, width
                                // wrapping the text, and an 8dp gap after each chip.
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                textView.setText(bean.getMasterName());
                                textView.setGravity(Gravity.CENTER);
                                textView.setPadding(DensityUtils2.dp2px(12), DensityUtils2.dp2px(7), DensityUtils2.dp2px(12), DensityUtils2.dp2px(7));
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils2.dp2px(30));
                                layoutParams.setMarginEnd(DensityUtils2.dp2px(8));
                                textView.setLayoutParams(layoutParams);
                                // The listener captures this chip's bean, so a tap selects exactly
                                // that brand.
                                textView.setOnClickListener(v -> selectBrand(bean, v));
                                mLlHotBrandContainer.addView(textView);
                            }
                        }
                    } else {
                        mHsHotBrand.setVisibility(View.GONE);
                        mLlHotBrandContainer.setVisibility(View.GONE);
                    }
                }
                break;
            case TAG_GET_NEAR_DEALERS:
                // First-page result. A non-empty page advances pageIndex, so the next loadMore
                // asks for page 2. The load state is reset to 2 in both branches.
                if (obj instanceof NearDealersBean) {
                    dealers = ((NearDealersBean) obj).getList();
                    if (!CollectionUtils.isEmpty(dealers)) {
                        mRecyclerView.scrollToPosition(0);
                        pageIndex++;
                        loadMoreWrapper.setLoadState(2);
                    } else {
                        loadMoreWrapper.setLoadState(2);
                    }
                    // The adapter list and all map overlays are cleared before either branch, so a
                    // first page replaces what was shown instead of extending it.
                    dealersAdapter.getDealers().clear();
                    mMapView.getMap().clear();

                    // Empty result: shows the empty message and moves the sheet to state 3. It
                    // also removes the behavior from the list's layout params so the sheet cannot
                    // be dragged, makes the header opaque and gives the list square corners.
                    if (CollectionUtils.isEmpty(dealers)) {
                        loadMoreWrapper.notifyDataSetChanged();
                        loadingView.setStatus(Loading.Status.EMPTY, "当前城市暂无该品牌经销商", "");

                        setSheetState(3);

                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mLlListContent.getLayoutParams();
                        layoutParams.setBehavior((CoordinatorLayout.Behavior) null);
                        mLlListContent.setLayoutParams(layoutParams);
                        resetHeaderStyle();
                        mLlListContent.setBackgroundResource(R.drawable.carmodel_shap_c_ffffff);
                    } else {
                        // Records the last dealer's id and fills the list. Then it draws markers,
                        // applies the presenter's zoom and moves the sheet to state 4. Finally it
                        // reattaches the behavior that an earlier empty page may have removed.
                        lastDealerId = dealers.get(dealers.size() - 1).getDealerId();
                        dealersAdapter.getDealers().addAll(dealers);
                        loadMoreWrapper.notifyDataSetChanged();

                        ((NearDealersMapPresenter) presenter).addDealerMarkers(this, mMapView, dealers, selectedDealer);

                        ((NearDealersMapPresenter) presenter).applyMapZoom(this, mMapView);

                        setSheetState(4);

                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mLlListContent.getLayoutParams();
                        layoutParams.setBehavior(bottomSheetBehavior);
                        mLlListContent.setLayoutParams(layoutParams);
                    }
                }
                break;
            case TAG_LOAD_MORE_NEAR_DEALERS:
                // Load-more result. A non-empty page appends, records its last dealer id and
                // advances pageIndex, so after pages 1 and 2 pageIndex is 3. An empty page sets
                // load state 3, ending scroll-triggered loads until loadFirstPage sets state 2
                // again.
                if (obj instanceof NearDealersBean) {
                    NearDealersBean bean = (NearDealersBean) obj;
                    List<NearDealersBean.ListBean> loadData = bean.getList();
                    if (!CollectionUtils.isEmpty(loadData)) {
                        lastDealerId = loadData.get(loadData.size() - 1).getDealerId();
                        pageIndex++;
                        loadMoreWrapper.setLoadState(2);
                        dealersAdapter.getDealers().addAll(loadData);
                    } else {
                        loadMoreWrapper.setLoadState(3);
                    }
                    loadMoreWrapper.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chip click entry point; forwards to applyBrandSelection with the argument order swapped.
     */
    final void selectBrand(HotBrandBean.HotCarBrandBean bean, View view) {

        applyBrandSelection(view, bean);
    }

    // 选中点击的热门品牌并重新请求经销商
    private void applyBrandSelection(View view, HotBrandBean.HotCarBrandBean bean) {
        // Resets every child of the chip row to the default look, then gives the tapped chip the
        // red look, so exactly one chip stays highlighted.
        EventTracker.trackEvent("tuijianpinpai", "", "car_style");
        if (view instanceof TextView) {
            if (mLlHotBrandContainer != null && mLlHotBrandContainer.getChildCount() > 0) {
                for (int i = 0; i < mLlHotBrandContainer.getChildCount(); i++) {
                    mLlHotBrandContainer.getChildAt(i).setBackground(DensityUtils2.getDrawable(R.drawable.carmodel_bg_select_car_selected_label));
                    if (mLlHotBrandContainer.getChildAt(i) instanceof TextView) {
                        ((TextView) mLlHotBrandContainer.getChildAt(i))
                                .setTextColor(DensityUtils2.getColor(R.color.carmodel_c_222222));
                    }
                }
            }
            view.setBackground(DensityUtils2.getDrawable(R.drawable.carmodel_bg_select_car_selected_label_red));
            ((TextView) view).setTextColor(DensityUtils2.getColor(R.color.carmodel_c_ff4b3b));
        }

        // Switches the current brand and restarts paging at page 1; the reply is handled as a
        // first page. Unlike loadFirstPage, this does not move the sheet to state 6 first.
        masterId = bean.getMasterId();
        masterName = bean.getMasterName();
        mTvMasterName.setText(masterName);
        pageIndex = 1;
        loadMoreWrapper.setLoadState(2);
        ((NearDealersMapPresenter) presenter).loadNearBuyList(TAG_GET_NEAR_DEALERS, cityId, masterId, masterName, ((NearDealersMapPresenter) presenter).getTrackSerialIds(), PAGE_SIZE, 1, lastDealerId);
    }

    /**
     * Leaves the city frame and city text as onSlide leaves them at slide offset 1, and also makes
     * the top bar fully opaque.
     */
    private void resetHeaderStyle() {
        mTopContent.setAlpha(1f);
        mFlCity.setAlpha(0f);
        mTvCity.setTextColor(0xFF222222);
    }

    /**
     * Only a failed load-more changes anything: it sets load state 3, so scrolling stops retrying.
     * Failed first-page and hot-brand requests leave the screen unchanged.
     */
    @Override
    public void onRequestFail(String tag, Throwable exception) {
        switch (tag) {
            case TAG_LOAD_MORE_NEAR_DEALERS:
                loadMoreWrapper.setLoadState(3);
                break;
            default:
                break;
        }
    }


    /**
     * The brand label is set only when masterName is non-empty, otherwise the layout's text stays.
     * The list, sheet and map are then built in that order.
     */
    private void initViews() {
        loadingView = Loading.create(this, mLlLoadingContent);
        mTvCity.setText(cityName);
        if (!TextUtils.isEmpty(masterName)) {
            mTvMasterName.setText(masterName);
        }
        initRecyclerView();
        initBottomSheet();
        initMap();
    }

    /**
     * The call-center label loads asynchronously, and its subscription is added to the presenter's
     * disposables. The RecyclerView shows LoadMoreWrapper, not the adapter directly.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        dealersAdapter = new NearDealersAdapter(this);

        ((NearDealersMapPresenter)presenter).addDisposable(HuadanTextLoader.getInstance().loadHuadanText(s -> dealersAdapter.setCallCenterLabel(s)));
        loadMoreWrapper = new LoadMoreWrapper(dealersAdapter);
        mRecyclerView.setAdapter(loadMoreWrapper);
        // With nested scrolling off, the outer NestedScrollView does the scrolling, so the end of
        // the list is detected on that view.
        mRecyclerView.setNestedScrollingEnabled(false);
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom is reached when scrollY equals the child's height minus the viewport
            // height; a 3000px child in an 1800px viewport triggers at scrollY 1200. Only load
            // state 2 starts a request, so a request in flight is not repeated.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                if (loadMoreWrapper != null && loadMoreWrapper.getLoadState() == 2) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Sets load state 1, then requests page pageIndex for the current city and brand; the reply
     * arrives under TAG_LOAD_MORE_NEAR_DEALERS.
     */
    public void loadMore() {
        loadMoreWrapper.setLoadState(1);
        ((NearDealersMapPresenter) presenter).loadNearBuyList(TAG_LOAD_MORE_NEAR_DEALERS, cityId, masterId, masterName, ((NearDealersMapPresenter) presenter).getTrackSerialIds(), PAGE_SIZE, pageIndex, lastDealerId);
    }

    private void initBottomSheet() {
        int peekHeight = (int) getResources().getDimension(R.dimen.x170);
        int spaceHeight = DensityUtils2.dp2px(44);
        int bottomSheetHeight = DensityUtils2.dp2px(126);
        int screenHeight = DensityUtils2.getScreenHeight();
        int statusBarHeight = DensityUtils2.getStatusBarHeight();
        // Used as the expanded offset; equals height minus peekHeight.
        int fullHeight = DensityUtils2.getScreenHeight() - peekHeight - DensityUtils2.getStatusBarHeight();
        int height = screenHeight - statusBarHeight;
        DecimalFormat decimalFormat = new DecimalFormat("0.000");
        // Sets collapseRatio to 1 minus bottomSheetHeight divided by the sheet's travel, rounded
        // to three decimals. Example with height 1940px, peek 340px and density 3: 378 / (1940 -
        // 340 - 132) ≈ 0.25749, formatted as 0.257, giving a ratio of 0.743.
        String format = decimalFormat.format(bottomSheetHeight / (double) (height - peekHeight - spaceHeight));
        // DecimalFormat uses the default locale, so where the decimal separator is a comma,
        // Double.valueOf throws and the fixed 0.685 is used.
        try {
            collapseRatio = 1 - Double.valueOf(format);
        } catch (Exception e) {
            collapseRatio = 0.685;
        }
        //移动地图时的纵向偏移量
        mapOffset = (height - DensityUtils2.dp2px(45)) / 2 - DensityUtils2.dp2px(85);

        bottomSheetBehavior = NearDealerBehavior.from(mLlListContent);
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.setExpandedOffset(fullHeight);
        bottomSheetBehavior.setDraggable(true);
        // States 1 and 2 are ignored entirely. State 4 gets a top-rounded background, and every
        // other state a square one. State 6 slides the tip in and enables map gestures; any other
        // state hides the tip and disables them. The map is then recentred for the transition.
        bottomSheetBehavior.addBottomSheetCallback(new NearDealerBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case 1:
                    case 2:
                        return;
                    case 4:
                        if (mLlListContent != null) {
                            mLlListContent.setBackgroundResource(R.drawable.carmodel_shap_c_ffffff_top_round_16);
                        }
                        break;
                    default:
                        if (mLlListContent != null) {
                            mLlListContent.setBackgroundResource(R.drawable.carmodel_shap_c_ffffff);
                        }
                        break;
                }
                if (newState == 6) {
                    ((NearDealersMapPresenter) presenter).slideIn(mTipView);

                    if (mMapView != null) {
                        uiSettings.setAllGesturesEnabled(true);
                    }
                } else {
                    mTipView.setVisibility(View.GONE);

                    if (mMapView != null) {
                        uiSettings.setAllGesturesEnabled(false);
                    }
                }

                updateMapForState(newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Above collapseRatio the city chip fades out linearly. Example: ratio 0.724, offset
                // 0.862 gives progress 0.5 and topAlpha 0.5. At offset 1, topAlpha is 1.
                if (slideOffset >= collapseRatio) {
                    float topAlpha;
                    float realProgress = (float) ((1 - slideOffset) / (1 - collapseRatio));
                    topAlpha = 1 - realProgress;
                    if (mFlCity != null) {
                        mFlCity.setAlpha(1 - topAlpha);
                    }
                    if (mTvCity != null) {
                        ArgbEvaluator evaluator = new ArgbEvaluator();
                        int evaluate = (int) evaluator.evaluate(topAlpha, 0xFFFFFFFF, 0xFF222222);
                        mTvCity.setTextColor(evaluate);
                    }
                } else {
                    // Below collapseRatio, the city frame is fully visible and the city text is
                    // white.
                    mFlCity.setAlpha(1f);
                    mTvCity.setTextColor(0xFFFFFFFF);
                }
            }
        });
    }

    /**
     * Does nothing until initBottomSheet has created the behavior. A move to state 6 also
     * re-enables dragging, which the behavior may have lost.
     */
    public void setSheetState(int state) {
        if (bottomSheetBehavior == null) {
            return;
        }

        if (state == 6) {
            bottomSheetBehavior.setDraggable(true);
        }
        bottomSheetBehavior.setState(state);
    }


    /**
     * Recentres on the presenter's centre of dealers only when the sheet moves between state 6 and
     * states 3 or 4. Moving toward 3 or 4 applies the offset, moving toward 6 applies the reverse
     * offset. On the first settled state (sheetState still -1), it moves for 3, 4 or 6. States 1
     * and 2 never reach here.
     */
    private void updateMapForState(int newState) {

        if (sheetState == -1) {
            if (newState == 4 || newState == 3) {
                BaiduMapUtils.moveMapToWithOffset(mapOffset, ((NearDealersMapPresenter) presenter).getCenterLatLng(this, dealers), baiduMap);
            } else if (newState == 6) {
                BaiduMapUtils.moveMapToWithReverseOffset(mapOffset, ((NearDealersMapPresenter) presenter).getCenterLatLng(this, dealers), baiduMap);
            }
        } else if (sheetState == 6
                && (newState == 4 || newState == 3)) {
            BaiduMapUtils.moveMapToWithOffset(mapOffset, ((NearDealersMapPresenter) presenter).getCenterLatLng(this, dealers), baiduMap);
        } else if ((sheetState == 4
                || sheetState == 3) && newState == 6) {
            BaiduMapUtils.moveMapToWithReverseOffset(mapOffset, ((NearDealersMapPresenter) presenter).getCenterLatLng(this, dealers), baiduMap);
        }
        sheetState = newState;
    }


    /**
     * Ties the map view to the activity, hides the zoom, scale and compass controls, and registers
     * the marker and map click listeners.
     */
    private void initMap() {
//百度地图适配处理
        baiduMap = mMapView.getMap();
        mMapView.onCreate(this, null);
        uiSettings = baiduMap.getUiSettings();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        uiSettings.setAllGesturesEnabled(true);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        uiSettings.setCompassEnabled(false);

        baiduMap.setPadding(20, 0, 0, 60);
        baiduMap.setOnMarkerClickListener(marker -> {
            // While the sheet is in state 4, a marker tap only moves the sheet to state 6 and logs
            // the tap.
            if (bottomSheetBehavior.getState() == 4) {
                setSheetState(6);
                new EventTracker.Builder().type(Eventor.Type.CLICK).label("ditu")
                        .position("top").build().track();
                return false;
            }
            // Reads the dealer from the marker's extras under extra_data. A marker with no extras,
            // no dealer or an empty dealer id is ignored.
            Bundle bundle = marker.getExtraInfo();
            if (bundle != null) {
                NearDealersBean.ListBean dealer = (NearDealersBean.ListBean) bundle.getSerializable("extra_data");
                if (dealer != null) {
                    String dealerId = dealer.getDealerId();
                    if (TextUtils.isEmpty(dealerId)) {
                        return false;
                    }
                    // Tapping the selected dealer opens its detail page directly. Otherwise the
                    // presenter restores the previous marker's icon and stores this marker and its
                    // icon. This marker is then enlarged and centred before the detail page opens.
                    if (((NearDealersMapPresenter) presenter).isSameDealer(selectedDealer, dealer)) {
                        startActivity(CarDealerDetailActivity.buildIntent(this, 3, ServerConfig.getCityId(), "", dealer.getDealerId(), "", dealer.getMasterId()));
                    } else {
                        ((NearDealersMapPresenter) presenter).refreshMarkerIcon();
                        ((NearDealersMapPresenter) presenter).setCurrentMarker(marker);
                        ((NearDealersMapPresenter) presenter).setMarkerIcon(marker.getIcon());
                        marker.setIcon(((NearDealersMapPresenter) presenter).createBigMarkerIcon(this, dealer));
                        new EventTracker.Builder().type(Eventor.Type.CLICK).label("jignxiaoshanglvdian").dealerId(dealerId)
                                .build().track();
                        // mapLat and mapLng must be numeric strings here, since parseDouble throws
                        // on anything else.
                        BaiduMapUtils.moveMapTo(new LatLng(Double.parseDouble(dealer.getMapLat()), Double.parseDouble(dealer.getMapLng())), baiduMap);
                        startActivity(CarDealerDetailActivity.buildIntent(this, 3, ServerConfig.getCityId(), "", dealer.getDealerId(), "", dealer.getMasterId()));
                    }
                }
            }
            return false;
        });
        // A tap on the map while the sheet is in state 4 moves it to state 6; POI taps do nothing.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (bottomSheetBehavior.getState() == 4) {
                    new EventTracker.Builder().type(Eventor.Type.CLICK).label("ditu")
                            .position("top").build().track();
                    setSheetState(6);
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }

    /**
     * Once permission is granted, a CityLocator listener reloads the first page on each reported
     * location. It uses the stored cityId, not the located city. Location failures are ignored.
     */
    private void initLocation() {
        ((NearDealersMapPresenter) presenter).requestLocationPermission(this, new PermissionCallback() {
            @Override
            public void onGranted(List<String> granted) {
                CityLocator.getInstance().addListener(new LocationListener() {
                    @Override
                    public void onLocated(float lat, float lng, String address, String cityName) {
                        loadFirstPage();
                    }

                    @Override
                    public void onLocateFailed(String errorMessage) {

                    }
                });
            }

            @Override
            public void onDenied(List<String> denied) {
                // Opens settings only while the flag is set, then clears it so later denials do
                // not reopen settings.
                if (needsSettingsRedirect) {
                    ConfigUtils.openAppSettings(NearDealersWithMapActivity.this);
                    needsSettingsRedirect = false;
                }
            }
        });
    }

    /**
     * Resets paging to page 1 and load state 2 and moves the sheet to state 6, then requests with
     * the current city, brand and lastDealerId.
     */
    private void loadFirstPage() {
        pageIndex = 1;
        loadMoreWrapper.setLoadState(2);
        setSheetState(6);
        ((NearDealersMapPresenter) presenter).loadNearBuyList(TAG_GET_NEAR_DEALERS, cityId, masterId, masterName, ((NearDealersMapPresenter) presenter).getTrackSerialIds(), PAGE_SIZE, pageIndex, lastDealerId);
    }

    @OnClick(R2.id.carmodel_iv_back)
    public void onBackActivity() {
        finish();
    }

    /**
     * The tip is hidden and the sheet moved to state 4 only after the presenter's slide-out
     * animation ends.
     */
    @OnClick(R2.id.carmodel_tv_tip)
    public void onShowDealerList() {
        ((NearDealersMapPresenter) presenter).slideOut(mTipView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mTipView.setVisibility(View.GONE);
                setSheetState(4);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 12129 that carries masterName and masterId adopts that brand.
        // The chip whose text equals masterName is highlighted and the others reset, then the
        // first page reloads.
        if (requestCode == 12129 && resultCode == RESULT_OK && data != null) {
            masterName = data.getStringExtra("masterName");
            masterId = data.getStringExtra("masterId");
            if (mLlHotBrandContainer.getChildCount() > 0) {
                for (int i = 0; i < mLlHotBrandContainer.getChildCount(); i++) {
                    if (mLlHotBrandContainer.getChildAt(i) instanceof TextView) {
                        if (TextUtils.equals(masterName, ((TextView) mLlHotBrandContainer.getChildAt(i)).getText())) {
                            mLlHotBrandContainer.getChildAt(i).setBackground(DensityUtils2.getDrawable(R.drawable.carmodel_bg_select_car_selected_label_red));
                            ((TextView) mLlHotBrandContainer.getChildAt(i)).setTextColor(DensityUtils2.getColor(R.color.carmodel_c_ff4b3b));
                        } else {
                            mLlHotBrandContainer.getChildAt(i).setBackground(DensityUtils2.getDrawable(R.drawable.carmodel_bg_select_car_selected_label));
                            ((TextView) mLlHotBrandContainer.getChildAt(i)).setTextColor(DensityUtils2.getColor(R.color.carmodel_c_222222));
                        }
                    }
                }
            }
            mTvMasterName.setText(masterName);
            loadFirstPage();
        }
        // A city picker result carries the chosen city as JSON under CITY_EXTRA_KEY. A null parse
        // result returns without changes.
        if (requestCode == REQUEST_CODE_CITY && resultCode == RESULT_OK && data != null) {
            String cityBeanJson = data.getStringExtra(CITY_EXTRA_KEY);
            Gson gson = GsonProvider2.getGson();
            CommonCityBean cityBean = (!(gson instanceof Gson)
                    ? gson.fromJson(cityBeanJson, CommonCityBean.class)
                    : NBSGsonInstrumentation.fromJson(gson, cityBeanJson, CommonCityBean.class));
            if (cityBean == null) {
                return;
            }
            // Null name and id become empty strings, so the comparison and label below never
            // receive null.
            if (null == cityBean.shortName) {
                cityBean.shortName = "";
            }
            if (null == cityBean.cityId) {
                cityBean.cityId = "";
            }
            // Only a different city id updates the label and reloads; choosing the current city
            // again does nothing.
            if (!cityId.equals(cityBean.cityId)) {
                cityId = cityBean.cityId;
                cityName = cityBean.shortName;
                mTvCity.setText(cityName);
                loadFirstPage();
            }
        }
    }

    /**
     * The brand label opens the brand list for a result; the city label opens the city picker with
     * REQUEST_CODE_CITY.
     */
    @OnClick({R2.id.carmodel_tv_master_name, R2.id.carmodel_tv_city})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.carmodel_tv_master_name) {
            EventTracker.trackClick("qiehuanpinpai", "", "car_model");
            BrandListActivity.startForResult(this, true);
        } else if (id == R.id.carmodel_tv_city) {
            startActivityForResult(CityPickerIntents.buildIntent(this, "", CITY_EXTRA_KEY, 0), REQUEST_CODE_CITY);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This and the lifecycle overrides below only wrap the base calls with NetworkBench agent
     * hooks.
     */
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
