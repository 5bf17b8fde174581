/*
 * Shows one car listing chosen by the intent's tradeId. An optional header bean is rendered at
 * once; a TradeDetailPresenter then loads the detail, the favorite state and recommended listings,
 * answering through onRequestStart, onRequestSuccess and onRequestFail keyed by string tags. The
 * detail may come from disk cache or network; either binds the header and bottom bar and fires the
 * single recommendation request that builds the tab pages. A network answer also starts a
 * configurable countdown whose end opens an interest dialog unless setDialogFlag has turned it
 * off. Getters find views lazily and cache them.
 */
package com.ralvadex.taoche.view.activity;

import io.reactivex.functions.Consumer;

import presenter.PresenterObserver;
import presenter.TradeDetailPresenter;
import presenter.ResourceConfigManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheCarImageBean;
import com.ralvadex.taoche.bean.TaoCheRecommendTradeSourceResponseBean;
import com.ralvadex.taoche.bean.TaoCheResBean;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.taoche.bean.TaoCheTradeDetailResponseBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.taoche.utils.AccountRouter;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.FootprintManager;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.widget.TaoCheNotDragViewPager;
import com.ralvadex.taoche.widget.TaoCheTradeDetailAnchorView;
import com.ralvadex.taoche.widget.TaoCheTradeDetailBottomContent;
import com.ralvadex.taoche.widget.dialog.TaoCheAskPriceDialog;
import com.ralvadex.taoche.widget.dialog.TaoCheInterestDialog;
import com.ralvadex.carmodel.widget.header_viewpager.HeaderViewPager;
import com.ralvadex.carmodel.widget.header_viewpager.HeaderScrollHelper;
import com.ralvadex.taoche.widget.taoche.TaoCheDescriptionView;
import com.ralvadex.taoche.widget.taoche.TaoCheImagesListView;
import com.ralvadex.taoche.widget.taoche.TaoCheTradeDetailHeadView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 淘车模块 -  车源详情页
 */
@ActivityRouter(path = "taoche/tradeDetail", description = "淘车详情页", group = "draronoApp")
@NBSInstrumented
public class TaoCheTradeDetailActivity extends BaseCarModelActivity implements View.OnClickListener, OnTabSelectedListener {
    public NBSTraceUnit _nbs_trace;

    //activity data
    @IntentParam(name = "tradeId")
    public String tradeId;
    /**
     * When present, initData renders the head view from it before any request, and onRequestStart
     * then skips the full-screen loading overlay.
     */
    @IntentParam(name = "initBean")
    public TaoCheTradeDetailHeaderBean initBean;//用于先渲染头部的数据
    /**
     * Stays -1 unless the caller passed a shelfPosition extra; it is only forwarded to the
     * ask-price dialog.
     */
    @IntentParam(name = "shelfPosition")
    public int shelfPosition = -1;
    //----------------------------------------------
    //global tag for load data
    public static String PRELOAD_TAG = "S_TAG_PRELOAD";//顶部预加载的入参key，区分初始化数据的加载。
    /**
     * Tag for the main detail request; the request callbacks compare against it
     * case-insensitively.
     */
    private String INIT_DATA_TAG = "S_TAG_INIT_DATA";
    /**
     * Tag for the recommended-listings request, which requestBottomData sends at most once.
     */
    private static final String BOTTOM_DATA_TAG = "S_TAG_BOTTOM_DATA";
    //----------------------------------------------

    //data
    private List<HeaderScrollHelper.ScrollableViewProvider> scrollableContainers = new ArrayList<>();

    private String currentTag = PRELOAD_TAG;//用于标记当前选中tag的数据

    /**
     * Last offsets seen by scrollListener, replayed to the presenter when the favorite icon turns
     * white.
     */
    private int scrollX;
    private int scrollY;

    //----------------------------------------------
    //common view
    private TaoCheTradeDetailHeadView headView;
    private TaoCheNotDragViewPager viewPager;
    private BpTabIndicator tabIndicator;
    private HeaderViewPager headerViewPager;
    private Loading loading;
    private View gradientView;
    private FrameLayout loadingContainer;
    private RelativeLayout topContent;
    private TaoCheTradeDetailBottomContent bottomContent;
    private ImageView backButton;
    private ImageView favoriteImage;
    private TaoCheTradeDetailAnchorView anchorView;
    /**
     * Offsets arriving while presenter is null are neither forwarded nor stored.
     */
    HeaderViewPager.OnScrollListener scrollListener = new HeaderViewPager.OnScrollListener() {
        @Override
        public void onScroll(int scrollX, int scrollY) {
            if (presenter != null) {
                ((TradeDetailPresenter) presenter).onScrollChanged(scrollX, scrollY);
                ((TradeDetailPresenter) presenter).dispatchScroll(scrollX, scrollY);
                TaoCheTradeDetailActivity.this.scrollX = scrollX;
                TaoCheTradeDetailActivity.this.scrollY = scrollY;
            }
        }
    };

    /**
     * The extra keys used by these factories must match the ones the param injector reads:
     * tradeId, initBean and shelfPosition.
     */
    public static Intent createIntent(Context context, String tradeId) {
        Intent intent = new Intent(context, TaoCheTradeDetailActivity.class);
        intent.putExtra("tradeId", tradeId);
        return intent;
    }

    /**
     * Passing initBean lets the page render its header before the network call returns.
     */
    public static Intent createIntentWithBean(Activity context, String tradeId, TaoCheTradeDetailHeaderBean initBean) {
        Intent intent = new Intent(context, TaoCheTradeDetailActivity.class);
        intent.putExtra("tradeId", tradeId);
        intent.putExtra("initBean", initBean);
        return intent;
    }

    /**
     * Also passes shelfPosition, which the injector accepts as an int or as a numeric string.
     */
    public static Intent createIntentWithBeanAndPosition(Activity context, String tradeId,
                                                         TaoCheTradeDetailHeaderBean initBean, int shelfPosition) {
        Intent intent = new Intent(context, TaoCheTradeDetailActivity.class);
        intent.putExtra("tradeId", tradeId);
        intent.putExtra("initBean", initBean);
        intent.putExtra("shelfPosition", shelfPosition);
        return intent;
    }

    /**
     * Each getter of this kind looks its view up on the first call and caches it, so any listener
     * it attaches is attached only once.
     */
    public View getGradientView() {
        if (gradientView == null) {
            gradientView = findViewById(R.id.taoche_gradient_view);
        }
        return gradientView;
    }

    public FrameLayout getLoadingContainer() {
        if (loadingContainer == null) {
            loadingContainer = findViewById(R.id.taoche_loading_container);
        }
        return loadingContainer;
    }

    public RelativeLayout getTopContent() {
        if (topContent == null) {
            topContent = findViewById(R.id.taoche_taoche_top_content);
        }
        return topContent;
    }

    public TaoCheTradeDetailBottomContent getBottomContent() {
        if (bottomContent == null) {
            bottomContent = findViewById(R.id.taoche_bottom_content);
        }
        return bottomContent;
    }

    public TaoCheTradeDetailAnchorView getAnchorView() {
        if (anchorView == null) {
            anchorView = findViewById(R.id.taoche_anchor_view);
        }
        return anchorView;
    }

    /**
     * The activity itself handles this click in onClick.
     */
    public ImageView getBackButton() {
        if (backButton == null) {
            backButton = findViewById(R.id.taoche_back);
            backButton.setOnClickListener(this);
        }
        return backButton;
    }

    /**
     * A reload is honored only from the ERROR state: it reshows the overlay, restarts the spinner
     * and repeats loadData. The rest prepares the header buttons, the height listeners and the
     * initial favorite icon.
     */
    private void initLoading() {
        loading = Loading.create(this, (ViewGroup) findViewById(R.id.taoche_loading_content));
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if (status == Loading.Status.ERROR) {
                    getLoadingContainer().setVisibility(View.VISIBLE);
                    loading.setStatus(Loading.Status.START);
                    loadData();
                }
            }
        });
        getBackButton();
        findViewById(R.id.taoche_loading_back).setOnClickListener(this);
        getFavoriteImage().setOnClickListener(this);
        setupHeightListeners();
        updateFavoriteIcon();
    }

    /**
     * The favorite check runs only for a logged-in user, so a guest keeps isFavorite false.
     */
    private void loadData() {
        ((TradeDetailPresenter) presenter).loadDetail(INIT_DATA_TAG, tradeId, this);
        if (AccountRouter.isLoggedIn()) {
            ((TradeDetailPresenter) presenter).checkFavorite(CHECK_FAVORITE_TAG, tradeId, this);
        }
    }

    /**
     * When the description or image list changes height by delta, the header pager scrolls by
     * -delta; at scrollY 300 a growth of 50 moves it to 250.
     */
    private void setupHeightListeners() {
        getHeadView().getDescriptionView().setOnHeightChangeListener(new TaoCheDescriptionView.OnHeightChangeListener() {
            @Override
            public void onHeightChange(int delta) {
                int scrollY = getHeaderViewPager().getScrollY();
                getHeaderViewPager().scrollTo(0, scrollY - delta);
            }
        });
        getHeadView().getImagesListView().setOnHeightChangeListener(new TaoCheImagesListView.OnHeightChangeListener() {
            @Override
            public void onHeightChange(int delta) {
                int scrollY = getHeaderViewPager().getScrollY();
                getHeaderViewPager().scrollTo(0, scrollY - delta);
            }
        });
    }

    /**
     * addSubViews runs only on this first lookup, before the head view is bound anywhere.
     */
    public TaoCheTradeDetailHeadView getHeadView() {
        if (headView == null) {
            headView = findViewById(R.id.taoche_head_view);
            headView.addSubViews();
        }
        return headView;
    }

    public BpTabIndicator getTabIndicator() {
        if (tabIndicator == null) {
            tabIndicator = findViewById(R.id.taoche_tablayout);
            // Selected-tab color given as an ARGB hex string; tab selections come back through
            // onTabSelected.
            tabIndicator.setColors(Color.parseColor("#ffff4b3b"));
            tabIndicator.setOnTabSelectedListener(this);
        }
        return tabIndicator;
    }

    public TaoCheNotDragViewPager getViewPager() {
        if (viewPager == null) {
            viewPager = findViewById(R.id.taoche_viewpager);
            viewPager.setNoScroll(true);
            viewPager.setOffscreenPageLimit(10);//保证全部分页都被加载
        }
        return viewPager;
    }

    public HeaderViewPager getHeaderViewPager() {
        if (headerViewPager == null) {
            headerViewPager = findViewById(R.id.taoche_header_viewpager);
            headerViewPager.setOnScrollListener(scrollListener);
        }
        return headerViewPager;
    }

    public ImageView getFavoriteImage() {
        if (favoriteImage == null) {
            favoriteImage = findViewById(R.id.taoche_favorite_image);
        }
        return favoriteImage;
    }

    /**
     * Any color filter is cleared before the drawable is swapped, and only the white case replays
     * the stored scroll offsets.
     */
    private void updateFavoriteIcon() {
        getFavoriteImage().clearColorFilter();
        if (isFavorite) {
            getFavoriteImage().setImageResource(R.drawable.taoche_favorite_red);
        } else {
            getFavoriteImage().setImageResource(R.drawable.taoche_favorite_white);
            //手动触发滚动，以更新状态。
            ((TradeDetailPresenter) presenter).onScrollChanged(scrollX, scrollY);
        }
    }

    /**
     * Each call builds a new TradeDetailPresenter bound to this activity rather than returning the
     * presenter field.
     */
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    public Object getPresenterObject() {
        return createPresenter();
    }

    /**
     * Order matters: config, intent checks and preload binding, then the loading widget, then the
     * requests, so loading exists before onRequestStart can use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoche_activity_tao_che_trade_detail);
        initSession();
        initData();
        initLoading();
        loadData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initSession() {
        ResourceConfigManager resourceConfigManager = ResourceConfigManager.getInstance();
        resourceConfigManager.loadResConfig();//初始化配置内容
    }

    /**
     * An empty tradeId toasts and finishes. Otherwise a page view is sent with pfrom_id from
     * initBean's source, or an empty string without a bean, and a given initBean is bound under
     * PRELOAD_TAG with a black back icon.
     */
    private void initData() {
        if (TextUtils.isEmpty(tradeId)) {
            ToastUtils.show("车源Id为空");
            finish();
            return;
        }

        String source = "";
        if (initBean != null) {
            source = initBean.getSource();
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", tradeId);
        map.put("dtype", "second");
        map.put("reftype", "car_model");
        map.put("pfrom_id", source);
        Eventor.trackPageView(map);

        if (initBean != null) {
            currentTag = PRELOAD_TAG;
            getBackButton().setImageResource(R.drawable.taoche_icon_back_black);
            getHeadView().bind(PRELOAD_TAG, initBean);
        }
    }

    public TradeDetailPresenter createPresenter() {
        return new TradeDetailPresenter(this);
    }

    /**
     * Shows the loading overlay only for the detail request and only when no preloaded header is
     * on screen.
     */
    @Override
    public void onRequestStart(String tag) {
        //只在直接访问时显示
        if (tag.equalsIgnoreCase(INIT_DATA_TAG) && initBean == null) {
            getLoadingContainer().setVisibility(View.VISIBLE);
            loading.setStatus(Loading.Status.START);
        }
    }

    /**
     * For the detail tag, a disk-cache result is bound and marks the cache loaded; a network
     * result is checked for emptiness, bound, then drives tracking, the countdown and presenter
     * setup; anything else shows the error state unless cached data is up. Favorite tags update
     * isFavorite and the icon, and the bottom tag hands the recommendations to the presenter to
     * build the tabs.
     */
    @Override
    public void onRequestSuccess(String tag, Object result) {

        if (tag.equalsIgnoreCase(INIT_DATA_TAG)) {
            setContentVisibility(View.VISIBLE);
            loading.setStatus(Loading.Status.SUCCESS);
            getLoadingContainer().setVisibility(View.GONE);

            if (result != null && result instanceof CacheResult) {
                CacheResult cacheResult = (CacheResult) result;
                // A disk hit returns even when its payload is unusable, so only a network result
                // reaches the next branch.
                if (cacheResult.getFrom() == ResultFrom.Disk) {
                    //请求到了缓存显示缓存
                    HttpResult<TaoCheTradeDetailResponseBean> httpResult =
                            (HttpResult<TaoCheTradeDetailResponseBean>) cacheResult.getData();
                    if (httpResult != null && httpResult.data != null && httpResult.data instanceof TaoCheTradeDetailResponseBean) {
                        ((TradeDetailPresenter) presenter).setCacheLoaded(true);
                        TaoCheTradeDetailHeaderBean data = httpResult.data.getCarDetailInfo();
                        ((TradeDetailPresenter) presenter).setHeaderBean(data);
                        if (data != null) {
                            getHeadView().bind(tag, data);
                        }
                        // The bottom bar is bound even when the header data is null.
                        getBottomContent().bind(tag, data);
                        currentTag = tag;
                        if (data != null) {
                            // A later network result calls this again, but requestBottomData sends
                            // only the first request.
                            requestBottomData(data.getSerialId(), data.getDisplayPrice());
                        }
                    }
                    return;
                }
            }

            if (result != null && result instanceof CacheResult) {
                CacheResult cacheResult = (CacheResult) result;
                if (cacheResult.getFrom() == ResultFrom.Remote) {
                    HttpResult<TaoCheTradeDetailResponseBean> httpResult =
                            (HttpResult<TaoCheTradeDetailResponseBean>) cacheResult.getData();
                    if (httpResult != null && httpResult.data != null && httpResult.data instanceof TaoCheTradeDetailResponseBean) {
                        TaoCheTradeDetailResponseBean responseBean = httpResult.data;
                        // All three sections null counts as no listing: the empty state is shown
                        // and nothing is bound or tracked.
                        if (responseBean.getCarDetailInfo() == null &&
                                responseBean.getPriceList() == null &&
                                responseBean.getSerialList() == null) {
                            loading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
                            getLoadingContainer().setVisibility(View.VISIBLE);
                            return;
                        }
                        TaoCheTradeDetailHeaderBean data = responseBean.getCarDetailInfo();

                        // Sends a second page view that adds the serial id, or an empty refid when
                        // there is no header data.
                        reportLoadSuccess(data != null ? data.getSerialId() : "");
                        ((TradeDetailPresenter) presenter).setHeaderBean(data);
                        if (data != null) {
                            getHeadView().bind(tag, data);
                        }
                        getBottomContent().bind(tag, data);
                        if (data != null) {
                            requestBottomData(data.getSerialId(), data.getDisplayPrice());
                        }
                        fetchUsedCarTime();

                        currentTag = tag;
                        // The back icon turns white once network data arrives; initData set it
                        // black for the preload header.
                        getBackButton().setImageResource(R.drawable.taoche_icon_back_white);
                        //record showed car source.
                        trackCarDetail(data);
                        ((TradeDetailPresenter) presenter).handleRemoteDetail(data);
                    }
                    return;
                }
            }

            // Reached when result is not a CacheResult from disk or network; the error state
            // appears only if cached content is not already shown.
            if (!((TradeDetailPresenter) presenter).isCacheLoaded()) {
                getLoadingContainer().setVisibility(View.VISIBLE);
                loading.setStatus(Loading.Status.ERROR);
            }
        } else if (CHECK_FAVORITE_TAG.equalsIgnoreCase(tag)) {
            // Only a Boolean result changes the favorite state; anything else leaves the icon as
            // it is.
            if (result != null && result instanceof Boolean) {
                isFavorite = (boolean) result;
                updateFavoriteIcon();
            }
        } else if (tag.equalsIgnoreCase(ADD_FAVORITE_TAG)) {
            isFavorite = true;
            updateFavoriteIcon();
            ToastUtils.show("收藏成功");
        } else if (tag.equalsIgnoreCase(CANCEL_FAVORITE_TAG)) {
            isFavorite = false;
            updateFavoriteIcon();
            ToastUtils.show("取消收藏");
        } else if (tag.equalsIgnoreCase(BOTTOM_DATA_TAG)) {
            if (result != null && result instanceof TaoCheRecommendTradeSourceResponseBean) {
                TaoCheRecommendTradeSourceResponseBean bean = (TaoCheRecommendTradeSourceResponseBean) result;
                ((TradeDetailPresenter)presenter).setupRecommendPages(getViewPager(),getHeaderViewPager(),getTabIndicator(),scrollableContainers,this,bean);
            }
        }
    }

    /**
     * Besides the page view, this starts the UI-time statistic with a success status.
     */
    private void reportLoadSuccess(String serialId) {
        String source = "";
        if (initBean != null) {
            source = initBean.getSource();
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", tradeId);
        map.put("dtype", "second");
        map.put("reftype", "car_model");
        map.put("pfrom_id", source);
        map.put("refid", serialId);
        Eventor.trackPageView(map);

        startStatisticUiTime(ApiStatus.API_SUCCESS);
    }

    /**
     * Lets disk and network detail results together trigger the recommendation request once;
     * nothing in this class sets it back to false.
     */
    private boolean bottomDataRequested = false;
    private void requestBottomData(String serialId, String displayPrice) {
        if (bottomDataRequested) return;

        bottomDataRequested = true;
        ((TradeDetailPresenter) presenter).loadRecommendSources(BOTTOM_DATA_TAG, tradeId, serialId, displayPrice, this);
    }

    private void setContentVisibility(int visibility) {
        getHeadView().setVisibility(visibility);
        getTopContent().setVisibility(visibility);
        getBottomContent().setVisibility(visibility);
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        // Only the detail request reacts to failure: with cached content shown the page stays,
        // otherwise content is hidden behind the error state whose reload repeats loadData.
        if (tag.equalsIgnoreCase(INIT_DATA_TAG)) {
            if (!((TradeDetailPresenter) presenter).isCacheLoaded()) {
                getLoadingContainer().setVisibility(View.VISIBLE);
                loading.setStatus(Loading.Status.ERROR);
                setContentVisibility(View.GONE);
            }
        }
    }

    /**
     * Set by the favorite check and by add or cancel success; onClick reads it to choose between
     * cancel and add.
     */
    public boolean isFavorite = false;
    private String CHECK_FAVORITE_TAG = "S_TAG_CHECK_FAVORITE_CAR";
    private String ADD_FAVORITE_TAG = "S_TAG_ADD_FAVORITE_CAR";
    private String CANCEL_FAVORITE_TAG = "S_TAG_CANCEL_FAVORITE_CAR";

    /**
     * record showed car source.
     */
    private void trackCarDetail(TaoCheTradeDetailHeaderBean headerBean) {
        // Null header data records nothing; otherwise the footprint uses the first image URL, or
        // an empty string when there are no images, and the source as partner id.
        if (headerBean == null) {
            return;
        }

        List<TaoCheCarImageBean> carImages = headerBean.getImages();
        String partnerId = headerBean.getSource();
        String imgUrl = "";
        if (!CollectionUtils.isEmpty(carImages)) {
            imgUrl = carImages.get(0).getImgUrl();
        }

        FootprintManager.getInstance().addFootprint(
                headerBean.getuCarId(),
                headerBean.getCarName(),
                headerBean.getDisplayPrice(),
                imgUrl,
                partnerId
        );
    }


    /**
     * 获取倒计时时间
     */
    private void fetchUsedCarTime() {
        // Falls back to 30 seconds on a config error, a null config, a missing usedCarTime or a
        // time of 0; a configured 45 gives a 45-second countdown.
        AppConfigManager.getAppConfigAsync("usedCar", TaoCheResBean.class).subscribe(new PresenterObserver() {
            @Override
            public void handleSuccess(Object config) {
                applyUsedCarTime((TaoCheResBean) config);
            }

            @Override
            public void handleError(Throwable e) {
                startCountdown(30);
            }

            private void applyUsedCarTime(TaoCheResBean res) {
                if (res == null) {
                    startCountdown(30);
                    return;
                }
                if (res.usedCarTime != null) {
                    int time = res.usedCarTime.getTime();
                    startCountdown(time == 0 ? 30 : time);
                } else {
                    startCountdown(30);
                }
            }
        });
    }

    /***
     * 倒计时
     */
    private void startCountdown(int second) {
        ((TradeDetailPresenter) presenter).setInterestDialogEnabled(true);

        // The flag was enabled before the timer starts, and second * 1000L multiplies in long, so
        // 30 becomes 30000 ms without int overflow.
        Observable.timer(second * 1000L, TimeUnit.MILLISECONDS)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new PresenterObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void handleError(Throwable e) {

                    }

                    @Override
                    public void handleSuccess(Object result) {
                        onCountdownFinished((Long) result);
                    }

                    private void onCountdownFinished(Long second) {
                        // The dialog opens only if the activity is not finishing and the flag is
                        // still on; onStop, showAskPriceDialog and onBottomCallPhone clear it
                        // through setDialogFlag, and only startCountdown sets it again.
                        if (isFinishing()) {
                            return;
                        }
                        if (presenter != null && ((TradeDetailPresenter) presenter).isInterestDialogEnabled()) {
                            new EventTracker.EventBuilder().setId(((TradeDetailPresenter) presenter).getTrackId()).setRefType("car_model").setContentName("30miaotanchuang").setEventType(Eventor.Type.CONTENT).build().send();
                            interestDialog = new TaoCheInterestDialog(
                                    TaoCheTradeDetailActivity.this,
                                    askPriceClickListener,
                                    ((TradeDetailPresenter) presenter).getCarInfo());
                            interestDialog.show();
                        }
                    }
                });
    }


    /**
     * Holds the most recently opened interest dialog so the click listener and callPhone can
     * dismiss it.
     */
    private TaoCheInterestDialog interestDialog;
    /**
     * Handles the interest dialog's buttons: ask-price dismisses the dialog if it is showing and
     * opens the ask-price dialog, and the call button goes through callPhone.
     */
    View.OnClickListener askPriceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            int id = view.getId();
            if (R.id.taoche_interest_ask_price == id) {
                //先关闭弹框
                if (interestDialog != null && interestDialog.isShowing()) {
                    new EventTracker.EventBuilder().setName("ershoucheyuyuekanche").setId(((TradeDetailPresenter) presenter).getTrackId()).setPosition("tanceng").setRefType("car_model").setContent(((TradeDetailPresenter) presenter).getCarInfo()).build().send();
                    interestDialog.dismiss();
                }
                // Uses the configured name, or the given fallback label through
                // TextUtil.orDefault.
                String leadTypeOne = ResourceConfigManager.getInstance().getNameByType(ResourceConfigManager.NAME_KEY_1);
                showAskPriceDialog(TextUtil.orDefault(leadTypeOne, "立即询价"), "ershoucheyuyuekanche", "ershoucheyuyuekanche", "tanceng");
            } else if (R.id.taoche_interest_call_phone == id) {
                callPhone();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Dismisses the interest dialog with a click event only when it is showing, then opens the
     * order flow in either case.
     */
    public void callPhone() {
        if (interestDialog != null && interestDialog.isShowing()) {
            EventTracker.trackClick("ershouche400dianhua", ((TradeDetailPresenter) presenter).getTrackId(), "30miaotanchuang", "car_model");
            interestDialog.dismiss();
        }

        openOrderPage();
    }

    /**
     * A successful login only shows a toast, so the favorite tap that asked for it must be
     * repeated. Errors are ignored, and a null observable does nothing.
     */
    private void requireLogin() {
        Observable<Intent> observable = AccountRouter.loginGuideForResult(this);
        if (observable != null) {
            observable.subscribe(new Consumer<Intent>() {
                @Override
                public void accept(Intent intent) {
                    if (AccountRouter.isLoggedIn()) {
                        ToastUtils.show("登录成功");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Clearing the flag here means a countdown ending while stopped, or after the user returns,
     * opens no dialog.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        setDialogFlag();//重设为false
    }

    /**
     * Switches page only if the adapter has that many pages, and moves the header's scroll target
     * only if a container exists at that index.
     */
    @Override
    public void onTabSelected(int position) {
        if (getViewPager().getAdapter() != null && getViewPager().getAdapter().getCount() > position) {
            getViewPager().setCurrentItem(position);
            if (scrollableContainers.size() > position) {
                getHeaderViewPager().setCurrentScrollableContainer(scrollableContainers.get(position));
            }
        }
    }

    /**
     * Back buttons finish the activity; the favorite button tracks the tap, then toggles through
     * the presenter when logged in, with the result arriving as ADD or CANCEL in onRequestSuccess,
     * and otherwise asks for login.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);

        int id = view.getId();
        if (R.id.taoche_back == id || R.id.taoche_loading_back == id) {
            finish();
        } else if (R.id.taoche_favorite_image == id) {
            EventTracker.trackEvent("shoucang", tradeId, "second");
            if (AccountRouter.isLoggedIn()) {
                if (isFavorite) {
                    ((TradeDetailPresenter) presenter).cancelFavorite(CANCEL_FAVORITE_TAG, tradeId, this);
                    EventTracker.trackClick("ershouchequxiaoshoucang", tradeId, "", "second");
                } else {
                    ((TradeDetailPresenter) presenter).addFavorite(ADD_FAVORITE_TAG, tradeId, this);
                    EventTracker.trackClick("ershoucheshoucang", tradeId, "", "second");
                }
            } else {
                requireLogin();
            }
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Bottom-bar entry to the ask-price dialog, tracked with position difu; showAskPriceDialog
     * also clears the countdown flag.
     */
    public void askPrice() {
        String leadTypeOne = ResourceConfigManager.getInstance().getNameByType(ResourceConfigManager.NAME_KEY_1);

        new EventTracker.EventBuilder().setName("ershoucheyuyuekanche")
                .setId(((TradeDetailPresenter) presenter).getTrackId()).setPosition("difu").setRefType("car_model").setContent(((TradeDetailPresenter) presenter).getCarInfo()).build().send();

        showAskPriceDialog(TextUtil.orDefault(leadTypeOne, "立即询价"), "cheyuanxiangqingye", "ershoucheyuyuekanche", "difu");
    }

    /**
     * Clears the countdown flag first so the pending countdown opens no interest dialog.
     */
    public void onBottomCallPhone() {
        setDialogFlag();
        openOrderPage();
        //记录电话统计
        EventTracker.trackClick("ershouche400dianhua", ((TradeDetailPresenter) presenter).getTrackId(), "difu", "car_model");
    }

    /**
     * Starts the order flow with this trade id and the current city id.
     */
    private void openOrderPage() {
        TaoCheNavigator.startAskPriceFlow(this, tradeId, AppConfigStrings.getCityId());
    }

    /**
     * 触发展示询价弹窗
     */
    public void showAskPriceDialog(String message, String entrance, String from, String traceId) {
        // Turns off the pending interest dialog, then builds the ask-price dialog from the
        // presenter's car data and shelfPosition, which is -1 when none was passed; a null dialog
        // is not shown.
        setDialogFlag();
        TaoCheAskPriceDialog dialog = TaoCheNavigator.createAskPriceDialog(this,
                tradeId,
                ((TradeDetailPresenter) presenter).getDisplayPrice(),
                ((TradeDetailPresenter) presenter).getCarImage(),
                ((TradeDetailPresenter) presenter).getCarName(),
                "",
                ((TradeDetailPresenter) presenter).getSerialId(),
                ((TradeDetailPresenter) presenter).getCarId(),
                ((TradeDetailPresenter) presenter).getFinancialPrice(),
                message,
                ((TradeDetailPresenter) presenter).getSource(),
                shelfPosition, ((TradeDetailPresenter) presenter).getDialogData());
        if (dialog != null) {
            dialog.setSourceInfo(entrance, from, traceId);
            dialog.setActivityPrice(((TradeDetailPresenter) presenter).getDialogData());
            dialog.show();
        }
    }


    /**
     * Releases the head view before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        getHeadView().release();
        super.onDestroy();
    }

    /**
     * Only turns the flag off; the countdown timer itself keeps running and simply finds the flag
     * off.
     */
    public void setDialogFlag() {
        ((TradeDetailPresenter) presenter).setInterestDialogEnabled(false);
    }

    /**
     * These remaining lifecycle and key overrides only wrap the base calls with tracing hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
}
