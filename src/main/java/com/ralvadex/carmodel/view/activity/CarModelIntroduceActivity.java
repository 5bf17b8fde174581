/*
 * Shows the detail page for one car series. Launch extras fill the public fields, and a batch of
 * tagged requests goes out through IntroducePresenter; each result comes back through
 * onRequestSuccess or onRequestFail and is matched by its tag string. Head data, from the disk
 * cache first and then from the network, fills the head view and the top and bottom bars, and has
 * the presenter build the tab pager. Later results add the VR link, ad, coupon dialogs, red
 * packet, forum id and minimum price. Tab and AppBar callbacks keep currentTag, the floating
 * button, compare icon and tab divider in step with the visible tab. An RxJava Flowable steps a
 * rotating ask-price bubble one item per finished animation, and back navigation may open a
 * once-a-day exit dialog before finishing.
 */
package com.ralvadex.carmodel.view.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import presenter.CacheCallback;
import presenter.FloatingViewManager;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import presenter.CollectionUtils;
import presenter.DensityUtils;
import presenter.GsonProvider;
import presenter.CarCompareManager;
import presenter.IntroducePresenter;
import presenter.PlayerManager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.HistoryAdapter;
import com.ralvadex.carmodel.bean.BottomButtonTextBean;
import com.ralvadex.carmodel.bean.CarModelIntroduceHeadBean;
import com.ralvadex.carmodel.bean.CarModelTrackBeen;
import com.ralvadex.carmodel.bean.CarTag;
import com.ralvadex.clues.bean.GiftCouponBigBean;
import com.ralvadex.carmodel.bean.MinPriceBean;
import com.ralvadex.carmodel.bean.VrDataBean;
import com.ralvadex.carmodel.bean.YchCouponBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ForumTitleBean;
import com.ralvadex.carmodel.bean.event.CarModelCityChangeEvent;
import com.ralvadex.carmodel.bean.event.CarModelLoginInEvent;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeRedPacketBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeHeadSerialInfoBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeIsShowCoupon;
import com.ralvadex.carmodel.common.base.BaseCarModelAutoCollectActivity;
import com.ralvadex.carmodel.common.widget.view.SuperViewPager;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.LoginServiceHelper;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.fragment.CarModelIntroduceBaseFragment;
import com.ralvadex.carmodel.view.fragment.CarModelPlatFormFragment;
import com.ralvadex.carmodel.view.fragment.CarModelSummarizeFragment;
import com.ralvadex.carmodel.widget.CarmodelIntroduceHeader;
import com.ralvadex.carmodel.widget.FloatViewAssistant;
import com.ralvadex.carmodel.widget.customview.FrameLayoutContent;
import com.ralvadex.carmodel.widget.dialog.CarStyleExitDialog;
import com.ralvadex.carmodel.widget.dialog.YchCouponDialog;
import com.ralvadex.carmodel.widget.introduce.CarModelIntroduceBottomContent;
import com.ralvadex.carmodel.widget.introduce.CarModelIntroduceHeadView;
import com.ralvadex.carmodel.widget.introduce.CarModelIntroduceTopContent;
import com.ralvadex.carmodel.widget.introduce.IntroduceTabBuilder;
import com.ralvadex.carmodel.widget.introduce.IntroduceTabItem;
import com.ralvadex.carmodel.shortlabel.DesktopShortcutGuide;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.commentsystem.util.EmptyCheckUtil;
import com.ralvadex.libcommon.commentsystem.util.PhotoPathUtil;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.SchemeRouter;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;
import com.drarono.ssp.ad.bean.AdBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车型详情页
 */
@NBSInstrumented
@ActivityRouter(path = "xuanche.zongshu", desc = "车型详情页")
public class CarModelIntroduceActivity extends BaseCarModelAutoCollectActivity implements AppBarLayout.OnOffsetChangedListener, ViewPager.OnPageChangeListener, View.OnClickListener, Loading.LoadingListener, OnTabSelectedListener {
    /**
     * Request tag for the coupon-state call; onRequestSuccess compares incoming tags against this
     * exact string before opening the activity dialog.
     */
    public static final String IS_SHOW_COUPON_TAG = "S_TAG_GET_IS_SHOW_COUPON";// 代金券
    /**
     * Each tag constant is handed to a presenter load call and compared again in onRequestSuccess
     * or onRequestFail to tell results apart, so every value must stay distinct from the other
     * tags handled there.
     */
    private static final String INTERCEPT_AD_TAG = "S_TAG_GET_INTERCEPT_AD";
    private static final String ASK_POUP_TAG = "S_TAG_GET_ASK_POUP";
    private static final String SERIAL_MIN_PRICE_TAG = "S_TAG_GET_SERIAL_MIN_PRICE";
    private static final String RED_PACKET_TAG = "S_TAG_RED_PACKET";
    private static final String LOG_TAG = "CarModelIntroduceActiviy";
    /**
     * Bubble timing in milliseconds: the first bubble waits FIRST_DELAY_MS before sliding in,
     * later ones wait LONG_DELAY_MS, and both the slide and the fade last ANIM_DELAY_MS.
     */
    private static final int FIRST_DELAY_MS = 2000;
    private static final int ANIM_DELAY_MS = 300;
    private static final int LONG_DELAY_MS = 5000;
    private static final String YCH_COUPON_DIALOG_TAG = "S_TAG_GET_YCH_COUPON_DIALOG";
    /**
     * Filled from the VR result, whether it comes from disk or network; it stays empty until that
     * result arrives.
     */
    public String vrSchema = "";
    /**
     * Read from the "id" extra that every buildIntent variant sets; applySerialInfo later
     * overwrites it with the id carried by the head data, so later requests use the server's id.
     */
    @IntentParam(name = "id")
    public String serialId = "";
    @IntentParam(name = "serialName")
    public String serialName = "";
    @IntentParam(name = "cityId")
    public String cityId = "";
    @IntentParam(name = "chooseTag")
    public String chooseTag = "CarModel_Summarize";
    @IntentParam(name = "key_pfrom_rgn")
    public String pfromRgn;
    /**
     * 1 opens the ask-price screen through PriceAskRouter, 2 opens the ask-price dialog through a
     * scheme URL, and any other value opens nothing (see openClueEntry).
     */
    @IntentParam(name = "isOpenClue")
    public int isOpenClue;
    /**
     * Only read in the local-database branch of onRequestSuccess, where it is converted through
     * JSON into the other CarTag type.
     */
    @IntentParam(name = "summaryModelTagsDynamic")
    public List<CarTag> summaryModelTags;
    @IntentParam(name = "dealerCount")
    public String dealerCount;
    @IntentParam(name = "carOwnerPrice")
    public String carOwnerPrice;
    @IntentParam(name = "localPriceRange")
    public String localPriceRange;
    @IntentParam(name = "subsidizedReferPrice")
    public String subsidizedReferPrice;
    @IntentParam(name = "type")
    public int type;
    /**
     * Set by applyTabState; the air-ball click, onResume and onOffsetChanged read it to decide
     * which tab-specific behaviour applies.
     */
    String currentTag = "CarModel_Summarize";
    /**
     * Stays -1 until the first tab selection and is passed to the presenter as the previously
     * selected position.
     */
    int selectedPage = -1;
    public FloatViewAssistant pageAssistant;
    public NBSTraceUnit traceUnit;
    private AppBarLayout appBarLayout;
    private BpTabIndicator tabIndicator;
    private CarModelIntroduceHeadView headView;
    private SuperViewPager viewPager;
    private CarModelIntroduceTopContent topContent;
    private Loading loading;
    private CarModelIntroduceBottomContent bottomContent;
    private LinearLayout loadingRoot;
    private RecyclerView historyList;
    private View shadeView;
    private HistoryAdapter historyAdapter;
    private FrameLayout compareLayout;
    private ConstraintLayout publishLayout;
    private BPRefreshLayout refreshLayout;
    private ImageView airBallIcon;
    private ImageView noDataIcon;
    private TextView noDataText;
    private View weitieView;
    private FrameLayoutContent tabContent;
    private ImageView askAvatarView;
    private TextView askNameView;
    /**
     * Subscription to the bubble Flowable: request(1) pulls the next index and cancel() stops the
     * carousel. It is also cancelled in onStop, onDestroy and when a non-summary tab is selected.
     */
    private Subscription tickSubscription;
    /**
     * Set to true only in onTabSelected, when a tab other than the summary is chosen, and nothing
     * here resets it; once set, the bubble carousel stops for the rest of this activity.
     */
    private boolean clueStopped;
    private View videoView;
    private View tieziView;
    private View tabLine;
    /**
     * A single TranslateAnimation reused for every bubble; showClueAt changes its start offset
     * before each run.
     */
    private TranslateAnimation slideAnimation;
    /**
     * Makes the publish-bar exposure event fire once for each period in which the bar is visible;
     * onOffsetChanged clears it whenever the bar is hidden.
     */
    private boolean isExposureReported;
    private Animation fadeAnimation;
    //最低售价
    private String referTotalPrice;
    /**
     * Empty until head data arrives. getBottomContent pushes it to the bottom bar on every call,
     * and isMasterInExcludedList matches it against PriceAskRouter.pendingKeys.
     */
    private String masterId = "";
    private View floatingView;
    private LinearLayout rankLayout;
    //车型评价tab滚动监听器
    CarModelIntroduceActivity.ScrollListener scrollListener;
    //询底价楼层
    LinearLayout clueBubbleLayout;
    @IntentParam(name = "tableBean")
    public CarModelIntroduceHeadBean.TableBean tableBean;
    @IntentParam(name = "scrollType")
    public int scrollType;
    @IntentParam(name = "crId")
    String clueCrId;
    @IntentParam(name = "platFormId")
    String cluePlatFormId;
    @IntentParam(name = "otherParam")
    String clueOtherParam;
    @IntentParam(name = "clueType")
    String clueType;
    @IntentParam(name = "pfrom_type")
    String pfromType;
    @IntentParam(name = "tab")
    public String tab;

    //是否置顶
    @IntentParam(name = "topping")
    public boolean isTopping;
    /**
     * False until the first tab selection that does not come from a touch; the presenter receives
     * it as the third selectTab argument.
     */
    private boolean firstPageSelected;

    /**
     * True between onResume and onStop; the YCH coupon dialog only opens while it is true.
     */
    private boolean isResumed;

    /**
     * Each call goes through createPresenter and so returns a new IntroducePresenter bound to this
     * activity.
     */
    @Override
    public IntroducePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Shortest entry point: an empty tab and source region, and scrollType 0, so the AppBar is
     * left expanded.
     */
    public static Intent buildIntent(Context context, String serialId, String serialName) {
        return buildScrollIntent(context, serialId, serialName, "", "", 0);
    }

    /**
     * Carries list prices, tags and dealer count for the local-database branch. The tag list is
     * cast to Serializable, so its runtime class must implement it or the cast throws
     * ClassCastException.
     */
    public static Intent buildIntentWithTags(Context context, String serialId, String serialName, String price, String priceYC, List<CarTag> tags, String dealerCount, String priceSubsidy) {
        Intent intent = new Intent(context, CarModelIntroduceActivity.class);
        intent.putExtra("id", EmptyCheckUtil.checkEmpty(serialId));
        intent.putExtra("serialName", EmptyCheckUtil.checkEmpty(serialName));
        intent.putExtra("localPriceRange", EmptyCheckUtil.checkEmpty(price));
        intent.putExtra("carOwnerPrice", EmptyCheckUtil.checkEmpty(priceYC));
        intent.putExtra("summaryModelTagsDynamic", (Serializable) tags);
        // Unlike the extras above, the subsidy price and dealer count go in without checkEmpty.
        intent.putExtra("subsidizedReferPrice", priceSubsidy);
        intent.putExtra("dealerCount", dealerCount);
        intent.putExtra("chooseTag", EmptyCheckUtil.checkEmpty(""));
        intent.putExtra("key_pfrom_rgn", EmptyCheckUtil.checkEmpty(""));
        return intent;
    }

    /**
     * Same extras as buildIntentWithTags plus a tab table. When that table has page labels, every
     * head result builds its tabs from it.
     */
    public static Intent buildIntentWithTable(Context context, String serialId, String serialName, String price, String priceYC, List<CarTag> tags, String dealerCount, String priceSubsidy, CarModelIntroduceHeadBean.TableBean tableBean) {
        Intent intent = new Intent(context, CarModelIntroduceActivity.class);
        intent.putExtra("id", EmptyCheckUtil.checkEmpty(serialId));
        intent.putExtra("serialName", EmptyCheckUtil.checkEmpty(serialName));
        intent.putExtra("localPriceRange", EmptyCheckUtil.checkEmpty(price));
        intent.putExtra("carOwnerPrice", EmptyCheckUtil.checkEmpty(priceYC));
        intent.putExtra("summaryModelTagsDynamic", (Serializable) tags);
        intent.putExtra("subsidizedReferPrice", priceSubsidy);
        intent.putExtra("dealerCount", dealerCount);
        intent.putExtra("tableBean", tableBean);
        intent.putExtra("chooseTag", EmptyCheckUtil.checkEmpty(""));
        intent.putExtra("key_pfrom_rgn", EmptyCheckUtil.checkEmpty(""));
        return intent;
    }

    /**
     * 指定 Tab、来源区域及滚动方式跳转详情页
     *
     * @param finalContext
     * @param serialId
     * @param serialName
     * @param chooseTab
     * @param pfromRgn
     * @param scrollType
     * @return
     */
    public static Intent buildScrollIntent(Context finalContext, String serialId, String serialName, String chooseTab,
                                           String pfromRgn, int scrollType) {
        // Lets a caller pick the initial tab tag, the source region for analytics and the scroll
        // mode in one intent.
        Intent intent = new Intent(finalContext, CarModelIntroduceActivity.class);
        intent.putExtra("id", EmptyCheckUtil.checkEmpty(serialId));
        intent.putExtra("serialName", EmptyCheckUtil.checkEmpty(serialName));
        intent.putExtra("chooseTag", EmptyCheckUtil.checkEmpty(chooseTab));
        intent.putExtra("key_pfrom_rgn", EmptyCheckUtil.checkEmpty(pfromRgn));
        // 1 collapses the AppBar once network head data is bound; other values leave it as is.
        intent.putExtra("scrollType", scrollType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured;
        // activityCreateEndIns closes it at the end.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any view lookup. Arguments are checked and EventBus
        // registered before views are set up and requests go out, so result callbacks find their
        // views in place.
        setContentView(R.layout.carmodel_activity_car_model_introduce);
        checkArgsAndRegister();
        initViews();
        requestInitialData();
        // Page-level analytics parameters: the series id, a fixed page type and the source region
        // from the intent.
        HashMap<String, Object> eventParams1 = new HashMap<>();
        eventParams1.put("pid", serialId);
        eventParams1.put("dtype", "car_model");
        eventParams1.put("pfrom_rgn", pfromRgn);
        Eventor.setPageParams(eventParams1);
        // Runs after initViews because its refresh listener uses rankLayout and shadeView, which
        // initViews looks up.
        initHistoryList();
        recordRedPacketShowCount();
        // May start another screen right away on top of this one, depending on isOpenClue.
        openClueEntry();
        // The floating view is attached into the page container here, and onStop detaches it.
        floatingView = FloatingViewManager.getInstance().attach(this, (ViewGroup) findViewById(R.id.carmodel_introduce_container), 44);
        DesktopShortcutGuide.recordLaunchCount();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 进入询底价页面
     */
    private void openClueEntry() {
        // Mode 1 opens the ask-price screen with the current page source; mode 2 builds a scheme
        // URL from the clue extras and routes it.
        if (isOpenClue == 1) {
            startActivity(PriceAskRouter.createPriceAskIntentDefault((Context) this, serialId, "", "xundijia",
                    EmptyCheckUtil.checkEmpty(Eventor.getPageFrom()), ""));

        } else if (isOpenClue == 2) {
            // The clue extras are appended as they stand, in this order, after the series id,
            // together with fixed ctitle and ptitle values.
            String basePath = "ralvadex.yicheapp://drarono.app/xuanche.askpricedialog?&serialId=" + serialId;
            String url = basePath + "&ctitle=" + "xundijia";
            url += "&ptitle=" + "chexingzongshuyejieshao";
            url += "&crgn=";
            url += "&crId=" + clueCrId;
            url += "&platFormId=" + cluePlatFormId;
            url += "&clueType=" + clueType;
            url += "&isOpenClue=" + isOpenClue;
            url += "&otherParam=" + clueOtherParam;
            url += "&pfrom_type=" + pfromType;
            SchemeRouter.build(url).go(this);
        }
    }

    /**
     * Sets up the horizontal browse-history strip and the pull-down gesture that reveals it.
     */
    private void initHistoryList() {
        historyList = (RecyclerView) findViewById(R.id.carmodel_home_introduce_history);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        historyList.setLayoutManager(manager);
        historyAdapter = new HistoryAdapter(CarModelIntroduceActivity.this);
        historyList.setAdapter(historyAdapter);
        // A history tap tracks a 1-based position (adapter position 0 becomes "1"), opens that
        // series' page and finishes this one, so moving through history replaces the page instead
        // of stacking it.
        historyAdapter.setClickListener((id, historyName, position) -> {

            new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setRefType("car_model").setRefId(id).setTitle("lishiliulan").setPosition(String.valueOf(position + 1)).build().send();
            startActivity(buildIntent(CarModelIntroduceActivity.this, "" + id, historyName));
            finish();
        });
        refreshLayout = (BPRefreshLayout) findViewById(R.id.carmodel_home_header_bp_refresh);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setRefreshHeader(new CarmodelIntroduceHeader(this));
        // Pull-to-refresh is used only as a gesture. The refresh ends at once with a delay of 0,
        // the rank panel slides in over a shade, and the presenter is asked for this series'
        // browse history.
        refreshLayout.setOnRefreshListener((refreshlayout) -> {
            refreshLayout.finishRefresh(0);
            Animation slide = AnimationUtils.loadAnimation(CarModelIntroduceActivity.this, R.anim.carmodel_anim_top_history_in);
            rankLayout.startAnimation(slide);
            rankLayout.setVisibility(View.VISIBLE);
            shadeView.setVisibility(View.VISIBLE);
            ((IntroducePresenter) presenter).loadBrowseHistory(serialId);
            // Tapping the shade plays the slide-out animation and hides both the panel and the
            // shade.
            shadeView.setOnClickListener(view -> {
                Animation slideUp = AnimationUtils.loadAnimation(CarModelIntroduceActivity.this, R.anim.carmodel_anim_top_history_out);
                rankLayout.startAnimation(slideUp);
                shadeView.setVisibility(View.GONE);
                rankLayout.setVisibility(View.GONE);
            });
        });
    }

    @Override
    protected void onResume() {
        // Pending tab work is flushed and the head card layout re-enabled; onOffsetChanged turns
        // the card layout off while the AppBar scrolls.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (presenter != null) {
            ((IntroducePresenter) presenter).flushPendingTabs();
        }
        if (presenter != null) {
            setHeadVisible(true);
            if ("CarModel_Summarize".equals(currentTag) && getCompareIcon() != null) {
                // The compare icon only shows on the summary tab, and only when the compare list
                // holds at least one car.
                if (CarCompareManager.getInstance().countCars(false) > 0) {
                    getCompareIcon().setVisibility(View.VISIBLE);
                } else {
                    getCompareIcon().setVisibility(View.INVISIBLE);
                }
            }
        }
        // Set after super.onResume so that dialogs gated on it only open once the page is in the
        // foreground.
        isResumed = true;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        // Stopping tears down everything visible: the floating view is detached, the history panel
        // and shade are hidden, and the bubble ticker and both animations are cancelled.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        FloatingViewManager.getInstance().detach(floatingView);
        if (rankLayout != null) {
            rankLayout.setVisibility(View.GONE);
        }
        if (shadeView != null) {
            shadeView.setVisibility(View.GONE);
        }
        // The ticker is cancelled and the bubble hidden only when both references exist; the
        // carousel does not restart when the page returns.
        if (tickSubscription != null && clueBubbleLayout != null) {
            tickSubscription.cancel();
            clueBubbleLayout.setVisibility(View.INVISIBLE);
        }
        if (slideAnimation != null) {
            slideAnimation.cancel();
        }
        if (fadeAnimation != null) {
            fadeAnimation.cancel();
        }
        super.onStop();
        // Cleared after super.onStop, which blocks the YCH coupon dialog until the next onResume.
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        // Teardown order: the offset listener is removed first so no scroll callback reaches
        // released views, then the bars are released, EventBus is unregistered and the head reset.
        super.onDestroy();
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
        }
        getTopContent().release();
        getBottomContent().release();
        EventBus.getDefault().unregister(this);
        getHeadView().reset();
        scrollListener = null;
        if (tickSubscription != null && clueBubbleLayout != null) {
            tickSubscription.cancel();
            clueBubbleLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Created lazily. initViews calls this before the AppBar listener is added, so onOffsetChanged
     * and applyTabState can use the field directly.
     */
    public FloatViewAssistant getPageAssistant() {
        if (pageAssistant == null) {
            pageAssistant = new FloatViewAssistant();
        }
        return pageAssistant;
    }

    /**
     * The forum id from the tab extra goes to the presenter before the loads. Seven loads then go
     * out, each with its own tag, and onRequestSuccess handles each result separately; handlers
     * affect one another only through shared fields such as masterId, referTotalPrice and
     * dealerCount.
     */
    private void requestInitialData() {
        ((IntroducePresenter) presenter).setForumId(tab);
        getHeadView().setSerialId(serialId);
        ((IntroducePresenter) presenter).loadIntroduceHead("S_TAG_INIT_DATA", cityId, serialId, CarModelIntroduceActivity.this, true);
        ((IntroducePresenter) presenter).loadAskPopup(ASK_POUP_TAG, serialId);
        ((IntroducePresenter) presenter).loadAdBanner(INTERCEPT_AD_TAG, serialId);
        ((IntroducePresenter) presenter).loadVrStorage("S_TAG_GET_VR_PHOTO", serialId);
        ((IntroducePresenter) presenter).loadForumId("S_TAG_GET_FORUM_ID_BY_SERIAL_ID", serialId);
        ((IntroducePresenter) presenter).loadYchCoupon(YCH_COUPON_DIALOG_TAG, serialId);
        ((IntroducePresenter) presenter).loadSerialMinPrice(SERIAL_MIN_PRICE_TAG, serialId);
    }

    /**
     * A city change reloads only the head data, under its own tag, and the intercept ad, and
     * resets the bottom bar. The VR, forum, coupon and min-price requests are not repeated here.
     */
    private void refreshOnCityChange() {
        getTopContent().updateCityText();
        ((IntroducePresenter) presenter).loadIntroduceHead("S_TAG_CITY_CHANGE_DATA", cityId, serialId, CarModelIntroduceActivity.this, false);
        getHeadView().setSerialId(serialId);
        ((IntroducePresenter) presenter).loadAdBanner(INTERCEPT_AD_TAG, serialId);
        getBottomContent().resetState();
    }


    //初始化视图
    private void initViews() {
        initHeaderState();
        //车型对比
        compareLayout = (FrameLayout) findViewById(R.id.carmodel_home_brandtype_compare_layout);
        // 发布贴子和话题
        publishLayout = (ConstraintLayout) findViewById(R.id.carmodel_introduce_cl_publish_layout);
        //汽球
        airBallIcon = (ImageView) findViewById(R.id.carmodel_home_iv_air_ball);
        // 发话题帖子
        tieziView = findViewById(R.id.carmodel_clickable_tiezi);
        // 发话题微帖
        weitieView = findViewById(R.id.carmodel_clickable_weitie);
        // 发视频话题
        videoView = findViewById(R.id.carmodel_clickable_video);
        //询底价楼层
        clueBubbleLayout = (LinearLayout) findViewById(R.id.carmodel_ll_animation);
        // Every view used by bindClickListeners below (the air ball and the three publish buttons)
        // must be found before that call. The page assistant starts out targeting the compare
        // layout, which is the summary tab's floating button.
        askAvatarView = (ImageView) findViewById(R.id.carmodel_iv_askpoup_avatr);
        askNameView = (TextView) findViewById(R.id.carmodel_iv_askpoup_name);
        tabContent = (FrameLayoutContent) findViewById(R.id.carmodel_home_tab_layout_content);
        tabLine = findViewById(R.id.carmodel_bptab_line);

        //分发发帖bar的行为
        getPageAssistant().setTargetView(compareLayout);
        //设置点击事件监听器
        bindClickListeners();
        // 车型没找到的页面
        loadingRoot = (LinearLayout) findViewById(R.id.carmodel_home_loading_root);
        findViewById(R.id.carmodel_home_loading_back).setOnClickListener(this);
        // The loading widget calls reload() through this listener when the user retries from the
        // empty or error state.
        loading = Loading.create(this, (ViewGroup) findViewById(R.id.carmodel_home_loading_content));
        loading.setLoadingListener(this);
        // 顶部总述信息
        appBarLayout = (AppBarLayout) findViewById(R.id.carmodel_home_appbar_layout);
        // Posted so the CoordinatorLayout Behavior can be read from the layout params; if there is
        // none, nothing is changed. The drag callback always answers true, so drags that start on
        // the bar itself always move it.
        appBarLayout.post(() -> {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (behavior != null) {
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });
        shadeView = findViewById(R.id.carmodel_home_introduce_shade_view);
        rankLayout = (LinearLayout) findViewById(R.id.carmodel_home_introduce_ll_rank);
        noDataIcon = (ImageView) findViewById(R.id.carmodel_home_iv_no_data);
        noDataText = (TextView) findViewById(R.id.carmodel_home_tv_no_data);
        // The top-bar back icon, the loading-page back button and the hardware back key in
        // portrait all share handleBackAction.
        getTopContent().getBackIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                handleBackAction();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initHeaderState() {
        // Runs before any request, with only the intent extras available, so the bars show their
        // starting state.
        getHeadView().setCityId(serialName);
        getTopContent().refresh();
    }

    public IntroducePresenter createPresenter() {
        return new IntroducePresenter(this);
    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        // 车型顶部数据
        if ("S_TAG_INIT_DATA".equalsIgnoreCase(tag)) {
            if (loading != null) {
                hideLoading();
                getTopContent().onDataLoaded();
                loading.setStatus(Loading.Status.SUCCESS);
            }
            // Disk-cache head result. setForceLoad(true) marks that data is already on screen, so
            // a later failure of the same request does not replace it with the error page (see
            // onRequestFail).
            if (object instanceof CacheResult && ((CacheResult) object).getFrom() == ResultFrom.Disk) {
                HttpResult result = (HttpResult) ((CacheResult) object).getData();
                if (result != null && result.data instanceof CarModelIntroduceHeadBean) {
                    ((IntroducePresenter) presenter).setForceLoad(true);
                    CarModelIntroduceHeadBean bean = (CarModelIntroduceHeadBean) result.data;
                    // masterId is assigned before any getBottomContent call, because that getter
                    // copies masterId into the bottom bar every time it is called.
                    masterId = "" + bean.getSerialInfo().getMasterId();
                    // applySerialInfo runs before the bars are fed, so serialId and serialName
                    // already hold the values from the data.
                    applySerialInfo(bean);
                    getHeadView().bind(tag, bean.setCache(true));
                    // The sale status is parsed with Integer.valueOf, so it has to be a numeric
                    // string; a non-numeric or null value throws NumberFormatException.
                    getTopContent().setSerialData(serialId, "" + bean.getSerialInfo().getMasterId(), Integer.valueOf(bean.getSerialInfo().getSaleStatus()), bean.getSerialInfo().getReferPrice());
                    getBottomContent().updateData(serialId, "" + bean.getSerialInfo().getMasterId(), Integer.valueOf(bean.getSerialInfo().getSaleStatus()), bean.getSerialInfo().getReferPrice());
                    // 保存原始车型信息
                    getTopContent().bind(tag, bean.getSerialInfo());
                    if (appBarLayout != null) {
                        appBarLayout.removeOnOffsetChangedListener(this);
                        appBarLayout.addOnOffsetChangedListener(this);
                    }

                    // Tab source priority: the intent's table if it has labels, otherwise the
                    // table inside the head data. Cached data leaves the header not scrollable
                    // until network data arrives.
                    if (tableBean != null && tableBean.getPageLabels() != null && !tableBean.getPageLabels().isEmpty()) {
                        ((IntroducePresenter) presenter).bindTabs(tag, tableBean, getTabIndicator(), getViewPager(), getSupportFragmentManager(), serialId, bean.getSerialInfo(), true);
                        setHeaderScrollable(false);
                    } else if (bean.getTable() != null) {
                        ((IntroducePresenter) presenter).bindTabs(tag, bean.getTable(), getTabIndicator(), getViewPager(), getSupportFragmentManager(), serialId, bean.getSerialInfo(), true);
                        setHeaderScrollable(false);
                    }
                }

            } else if (object instanceof CacheResult && ((CacheResult) object).getFrom() == ResultFrom.Remote) {
                HttpResult result = (HttpResult) ((CacheResult) object).getData();
                if (result != null && result.data instanceof CarModelIntroduceHeadBean) {
                    CarModelIntroduceHeadBean bean = (CarModelIntroduceHeadBean) result.data;
                    masterId = "" + bean.getSerialInfo().getMasterId();
                    getHeadView().setMasterId(masterId);
                    applySerialInfo(bean);
                    if (bean != null) {
                        SummarizeHeadSerialInfoBean serialInfoBean = bean.getSerialInfo();
                        if (serialInfoBean != null) {
                            // The server's dealer count replaces the intent extra, and
                            // handleBackAction reads it to decide on the dealer exit dialog.
                            dealerCount = serialInfoBean.getDealerCount();
                            getTopContent().setDealerCount(dealerCount);
                        }
                    }

                    getHeadView().bind(tag, bean.setCache(false));
                    // After network data the header becomes scrollable. Without an intent table,
                    // the presenter's hasViewOuter check on the data supplies the last bindTabs
                    // argument.
                    if (tableBean != null && tableBean.getPageLabels() != null && tableBean.getPageLabels().size() > 0) {
                        ((IntroducePresenter) presenter).bindTabs(tag, tableBean, getTabIndicator(), getViewPager(), getSupportFragmentManager(), serialId, bean.getSerialInfo(), true);
                        setHeaderScrollable(true);
                    } else {
                        ((IntroducePresenter) presenter).bindTabs(tag, bean.getTable(), getTabIndicator(), getViewPager(), getSupportFragmentManager(), serialId, bean.getSerialInfo(), ((IntroducePresenter) presenter).hasViewOuter(bean));
                        setHeaderScrollable(true);
                    }
                    ((IntroducePresenter) presenter).onHeadDataReady(CarModelIntroduceActivity.this, result.data);
                    getTopContent().bind(tag, bean.getSerialInfo());
                    getTopContent().setSerialData(serialId, "" + bean.getSerialInfo().getMasterId(), Integer.valueOf(bean.getSerialInfo().getSaleStatus()), bean.getSerialInfo().getReferPrice());
                    getBottomContent().updateData(serialId, "" + bean.getSerialInfo().getMasterId(), Integer.valueOf(bean.getSerialInfo().getSaleStatus()), bean.getSerialInfo().getReferPrice());
                    getTopContent().setSaleState(Integer.valueOf(bean.getSerialInfo().getSaleStatus()));
                    getTopContent().setReferPrice(bean.getSerialInfo().getReferPrice());
                    // A sale status of "1" triggers the bottom bar's notify query; the same value
                    // gates the ongoing-car notification in showCarNotification.
                    if ("1".equalsIgnoreCase(bean.getSerialInfo().getSaleStatus())) {
                        getBottomContent().queryNotifyIfNeeded(serialId);
                    }
                    getBottomContent().setSerialName(bean.getSerialInfo().getSerialName());
                    if (appBarLayout != null) {
                        appBarLayout.removeOnOffsetChangedListener(this);
                        appBarLayout.addOnOffsetChangedListener(this);
                    }
                    // The coupon-state request goes out only after network head data, never for
                    // cached or local-database data.
                    requestShowCoupon();
                    showCarNotification(bean);
                    // scrollType 1 collapses the AppBar with animation once tabs are bound.
                    if (scrollType == 1) {
                        setAppBarExpanded(false, true);
                    }
                } else if (loading != null) {
                    showLoading();
                    loading.setStatus(Loading.Status.EMPTY);
                }
            } else {
                if (loading != null) {
                    showLoading();
                    loading.setStatus(Loading.Status.EMPTY);
                }
            }
        } else if ("S_TAG_CITY_CHANGE_DATA".equalsIgnoreCase(tag)) {
            // 判断请求成功
            if (object instanceof CarModelIntroduceHeadBean) {
                CarModelIntroduceHeadBean bean = (CarModelIntroduceHeadBean) object;
                // 判断车型数据是否返回
                if (bean.getSerialInfo() != null) {
                    if (loading != null) {
                        hideLoading();
                        loading.setStatus(Loading.Status.SUCCESS);
                    }
                    getHeadView().bind(tag, bean);
                    // 保存原始车型信息
                    getTopContent().bind(tag, bean.getSerialInfo());
                    getBottomContent().updateData(serialId, "" + bean.getSerialInfo().getMasterId(), Integer.valueOf(bean.getSerialInfo().getSaleStatus()), bean.getSerialInfo().getReferPrice());
                    if ("1".equalsIgnoreCase(bean.getSerialInfo().getSaleStatus())) {
                        getBottomContent().queryNotifyIfNeeded(serialId);
                    }
                    getBottomContent().setSerialName(bean.getSerialInfo().getSerialName());
                    showCarNotification(bean);
                }
            }

        } else if ("S_TAG_GET_VR_PHOTO".equals(tag)) {
            // Disk and network VR results are handled the same way; the later one overwrites
            // vrSchema.
            if (object instanceof CacheResult && ((CacheResult) object).getFrom() == ResultFrom.Disk) {
                HttpResult result = (HttpResult) ((CacheResult) object).getData();
                if (result != null && result.data instanceof VrDataBean) {
                    vrSchema = ((VrDataBean) result.data).schema;
                }
            } else if (object instanceof CacheResult && ((CacheResult) object).getFrom() == ResultFrom.Remote) {
                HttpResult result = (HttpResult) ((CacheResult) object).getData();
                if (result != null && result.data instanceof VrDataBean) {
                    vrSchema = ((VrDataBean) result.data).schema;
                }
            }
        } else if (IS_SHOW_COUPON_TAG.equals(tag)) {
            if (object instanceof SummarizeIsShowCoupon) {
                SummarizeIsShowCoupon bean = (SummarizeIsShowCoupon) object;
                // The activity dialog is only shown when sendable equals 1.
                if (bean.getSendable() == 1) {
                    ((IntroducePresenter) presenter)
                            .showActivityDialog(this, bean, serialId);

                }
            }
            //红包
        } else if (RED_PACKET_TAG.equals(tag)) {
            if (object instanceof MultiTypeRedPacketBean) {
                MultiTypeRedPacketBean bean = (MultiTypeRedPacketBean) object;
                // Type-1 coupons are removed before the emptiness check. A list of only type-1
                // coupons shows nothing; for [type 1, type 2], only the type-2 coupon is passed
                // on.
                filterRedPacketCoupons(bean);
                if (!CollectionUtils.isEmpty(bean.getCouponList())) {
                    ((IntroducePresenter) presenter).showRedPacketDelayed(this, serialId, bean);
                }
            }
        } else if ("S_TAG_GET_FORUM_ID_BY_SERIAL_ID".equals(tag)) {
            if (object instanceof ForumTitleBean) {
                // Forum id "123" sets the page URL to "123" and loading to true; a non-numeric id
                // throws inside the try and sets loading to false. Zero or a negative id changes
                // neither value.
                String forumId = ((ForumTitleBean) object).id;
                if (!StringUtils.isEmpty(forumId)) {
                    try {
                        int forumIdInt = Integer.valueOf(forumId);
                        if (forumIdInt > 0) {
                            ((IntroducePresenter) presenter).setPageUrl("" + forumIdInt);
                            ((IntroducePresenter) presenter).setSerialName(((ForumTitleBean) object).name);
                            ((IntroducePresenter) presenter).setLoading(true);
                        }
                    } catch (Exception e) {
                        ((IntroducePresenter) presenter).setLoading(false);
                    }
                } else {
                    ((IntroducePresenter) presenter).setLoading(false);
                }
            } else {
                ((IntroducePresenter) presenter).setLoading(false);
            }
            //拦截广告
        } else if (INTERCEPT_AD_TAG.equals(tag)) {
            if (object instanceof AdBean) {
                getHeadView().bindAd(INTERCEPT_AD_TAG, (AdBean) object);
            }
        } else if ("S_DB_ONLY_ONE_SERIAL_DATA".equalsIgnoreCase(tag)) {
            // Local-database result for a single series: a head bean is built from the stored
            // series info plus the prices, tags and dealer count from the intent. Tabs are only
            // bound when the intent carried a labelled table.
            if (object instanceof SummarizeHeadSerialInfoBean) {
                if (loading != null) {
                    hideLoading();
                    loading.setStatus(Loading.Status.SUCCESS);
                }
                ((IntroducePresenter) presenter).setForceLoad(true);
                CarModelIntroduceHeadBean bean = new CarModelIntroduceHeadBean();
                SummarizeHeadSerialInfoBean tmpSerial = (SummarizeHeadSerialInfoBean) object;
                try {
                    tmpSerial.setLocalPriceRange(localPriceRange);
                    tmpSerial.setCarOwnerPrice(carOwnerPrice);
                    // 标签类型不同，经 json 转换成 cardao 的 CarTag
                    Gson gson = GsonProvider.createGson();
                    // The tags are written to JSON and read back as the other CarTag type, which
                    // has a different class but matching fields. Any exception in this block is
                    // swallowed, so fields after the failing step stay unset.
                    String tmp = NBSGsonInstrumentation.toJson(GsonProvider.createGson(), summaryModelTags);
                    Type listType = new TypeToken<List<com.ralvadex.cardao.bean.CarTag>>() {
                    }.getType();
                    tmpSerial.setModelTags((List<com.ralvadex.cardao.bean.CarTag>) NBSGsonInstrumentation.fromJson(gson, tmp, listType));

                    tmpSerial.setSubsidizedReferPrice(subsidizedReferPrice);
                    tmpSerial.setDealerCount(dealerCount);
                } catch (Exception e) {

                }
                bean.setSerialInfo(tmpSerial);
                getHeadView().bind(tag, bean);
                masterId = "" + tmpSerial.getMasterId();
                getTopContent().bindSerialData(tmpSerial);
                if (tableBean != null && tableBean.getPageLabels() != null && tableBean.getPageLabels().size() > 0) {
                    ((IntroducePresenter) presenter).bindTabs(tag, tableBean, getTabIndicator(), getViewPager(), getSupportFragmentManager(), serialId, tmpSerial, true);
                    setHeaderScrollable(false);
                }
            }
        } else if (StringUtils.isEquals(YCH_COUPON_DIALOG_TAG, tag)) {
            if (object instanceof YchCouponBean) {
                YchCouponBean bean = (YchCouponBean) object;
                // The coupon dialog opens only when the server asks for it and the page is
                // resumed; otherwise the red-packet flow is tried instead, so one result leads to
                // one of the two, never both.
                if (bean.showWindow && isResumed) {
                    YchCouponDialog couponDialog = new YchCouponDialog(this);
                    couponDialog.showCoupon(bean, serialId);
                    DensityUtils2.showDialog(couponDialog);
                    EventTracker.trackExposure("youhuiquantanchu");
                } else {
                    requestRedPacket();
                }
            }
        } else if (StringUtils.isEquals(ASK_POUP_TAG, tag)) {
            if (object instanceof BottomButtonTextBean) {
                List<BottomButtonTextBean.ClueUserListBean> contentList = ((BottomButtonTextBean) object).clueUserList;
                // The carousel starts only for a non-empty user list; any exception while starting
                // it is ignored.
                if (!CollectionUtils.isEmpty(contentList)) {
                    try {
                        startClueCarousel(((BottomButtonTextBean) object).clueUserList);
                    } catch (Exception e) {
                    }
                }
            }
        } else if (StringUtils.isEquals(SERIAL_MIN_PRICE_TAG, tag)) {
            if (object instanceof MinPriceBean) {
                MinPriceBean bean = (MinPriceBean) object;
                // The bean is stamped with the current series id before binding, and
                // referTotalPrice is kept for the exit-dialog choice in handleBackAction.
                bean.serialId = serialId;
                referTotalPrice = bean.referTotalPrice;
                getHeadView().bindMinPrice(SERIAL_MIN_PRICE_TAG, bean);
                getTopContent().setReferTotalPrice(referTotalPrice);
            }
        }
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
            appBarLayout.addOnOffsetChangedListener(this);
        }

    }

    /**
     * 在售车型显示通知栏提示
     *
     * @param object
     */
    private void showCarNotification(CarModelIntroduceHeadBean object) {
        // A null head bean is ignored. The notification is sent only for a sale status of "1",
        // null strings are replaced with "", and the dealer count string is passed as reduceText.
        if (object == null) {
            return;
        }
        List<GiftCouponBigBean> activeCoupons = object.active;
        //是否有代金券
        boolean hasCoupon = activeCoupons != null && !activeCoupons.isEmpty() && activeCoupons.get(0).couponList != null && !activeCoupons.get(0).couponList.isEmpty();
        SummarizeHeadSerialInfoBean headInfo = object.getSerialInfo();
        if (headInfo != null) {
            Long serialId = headInfo.getSerialId();
            String whiteImg = headInfo.getWhiteImg();
            String modelName = headInfo.getSerialName();
            String price = headInfo.getDealerCount();
            String carOwnerPrice = headInfo.getCarOwnerPrice();
            String referPrice = headInfo.getReferPrice();
            String saleState = headInfo.getSaleStatus();
            if (!StringUtils.isEmpty(saleState) && StringUtils.isEquals("1", saleState)) {
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/personal.core")
                        .setMethodValue("showOnGoingCarNotification")
                        .addMethodParams("id", serialId.intValue())
                        .addMethodParams("imageUrl", whiteImg == null ? "" : whiteImg)
                        .addMethodParams("name", modelName == null ? "" : modelName)
                        .addMethodParams("reduceText", price == null ? "" : price)
                        .addMethodParams("hasRedPacket", hasCoupon)
                        .addMethodParams("carOwnerPrice", carOwnerPrice == null ? "" : carOwnerPrice)
                        .addMethodParams("referPrice", referPrice == null ? "" : referPrice)
                        .execute();
            }
        }
    }

    /**
     * Overwrites serialId and serialName with the values from the data when series info is
     * present; otherwise both are left unchanged.
     */
    private void applySerialInfo(CarModelIntroduceHeadBean bean) {
        if (bean.getSerialInfo() != null) {
            serialId = String.valueOf(bean.getSerialInfo().getSerialId());
            serialName = bean.getSerialInfo().getSerialName();
        }
    }

    /**
     * Linear scan that returns true at the first coupon of type 1; an empty list returns false.
     */
    private boolean containsCouponType1(List<MultiTypeRedPacketBean.CouponListBean> coupons) {
        for (int i = 0; i < coupons.size(); i++) {
            MultiTypeRedPacketBean.CouponListBean item = coupons.get(i);
            if (1 == item.getCouponType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Three early exits in order: not logged in, the presenter says not to show, or the
     * presenter's many-times check fails. Only when the loaded car data sets tanChuang to 1 is the
     * red packet requested, using the server-config city rather than the cityId field.
     */
    private void requestRedPacket() {
        //登录
        if (!LoginServiceHelper.isLoggedIn(this)) {
            return;
        }
        if (!((IntroducePresenter) presenter).shouldShowRedPacket()) {
            return;
        }
        if (!((IntroducePresenter) presenter).hasRedPacketManyTimes(serialId)) {
            return;
        }
        ((IntroducePresenter) presenter).loadDraronoCar((bean) -> {
            if (bean != null && bean.redpackage != null && bean.redpackage.getTanChuang() == 1) {
                ((IntroducePresenter) presenter).loadRedPacket(RED_PACKET_TAG, serialId, ServerConfig.getCityId());
            }
        });
    }

    //几秒切换一次用户
    private void startClueCarousel(List<BottomButtonTextBean.ClueUserListBean> contentList) {
        // limit is the number of users the bubble can cycle through. The slide starts one
        // parent-height below and ends in place, lasting ANIM_DELAY_MS after its start offset, and
        // keeps its final position.
        int limit = contentList.size();
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideAnimation.setDuration(ANIM_DELAY_MS);
        slideAnimation.setFillAfter(true);
        slideAnimation.setStartOffset(FIRST_DELAY_MS);
        slideAnimation.setRepeatCount(0);

        // Only one item is requested at subscribe time; every later item is requested from the end
        // of the fade-out, so at most one bubble is on screen at a time.
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onSubscribe(Subscription s) {
                s.request(1);
                tickSubscription = s;
            }

            @Override
            public void onNext(Object t) {
                showClueAt((Integer) t);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onComplete() {

            }

            // Per item: slide in after the offset, then fade out starting FIRST_DELAY_MS later,
            // then hide and request the next item. Item 0 takes 2000+300+2000+300 = 4600 ms and
            // each later item 5000+300+2000+300 = 7600 ms.
            void showClueAt(Integer idx) {
                try {
                    slideAnimation.cancel();
                    // An index past the list or a stopped carousel cancels the subscription. With
                    // 3 users, indices 0 to 2 are shown and index 3 ends it; with more than 5
                    // users, only the first 5 are reached because the source emits 0 to 4.
                    if (idx >= limit || clueStopped) {
                        if (tickSubscription != null) {
                            tickSubscription.cancel();
                        }
                        return;
                    }
                    idx = idx % limit;
                    if (idx == 0) {
                        slideAnimation.setStartOffset(FIRST_DELAY_MS);
                    } else {
                        slideAnimation.setStartOffset(LONG_DELAY_MS);
                    }
                    BottomButtonTextBean.ClueUserListBean contentBean = contentList.get(idx);
                    // A null entry returns without starting the animation, so no further item is
                    // requested and the carousel ends there.
                    if (contentBean == null) {
                        return;
                    }
                    askNameView.setText(contentList.get(idx).clueText);

                    // The avatar path is rewritten with the "_30" suffix through PhotoPathUtil and
                    // loaded with a circle crop.
                    String avatarUrl = PhotoPathUtil.replaceAvatarPath(contentList.get(idx).avatarpath, "_30");
                    ImageLoader.load(avatarUrl).setCircleCrop(true).into(askAvatarView);
                    // The bubble is not made visible once the carousel has been stopped by a tab
                    // change.
                    if (!clueStopped) {
                        clueBubbleLayout.setVisibility(View.VISIBLE);
                    }
                    slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            try {
                                // The fade-out's start offset of FIRST_DELAY_MS keeps the bubble
                                // readable for two seconds after it slides in.
                                fadeAnimation = AnimationUtils.loadAnimation(CarModelIntroduceActivity.this, android.R.anim.fade_out);
                                fadeAnimation.setDuration(ANIM_DELAY_MS);
                                fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        try {
                                            clueBubbleLayout.setVisibility(View.INVISIBLE);

                                            // Pulling one more index here is the only thing that
                                            // moves the carousel forward.
                                            if (tickSubscription != null) {
                                                tickSubscription.request(1);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }
                                });
                                fadeAnimation.setStartOffset(FIRST_DELAY_MS);
                                clueBubbleLayout.startAnimation(fadeAnimation);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    clueBubbleLayout.startAnimation(slideAnimation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };

        //rx只发送次数
        Flowable.create(e -> {
            int next = 0;
            while (next < 5) {
                //请求下一个
                if (e.requested() == 0) {
                    continue;
                }
                e.onNext(next);
                next++;
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).doOnComplete(() -> {
            try {
                if (clueBubbleLayout != null) {
                    clueBubbleLayout.clearAnimation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnError(throwable -> {
            slideAnimation.cancel();
        }).subscribe(subscriber);
    }

    //优惠券信息 是否显示
    private void requestShowCoupon() {
        ((IntroducePresenter) presenter).loadCouponState(IS_SHOW_COUPON_TAG, serialId);
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        // An initial-load failure shows the error page only when no cached data was applied
        // (forceLoad false). setCurrentTab records which request reload() should retry.
        if ("S_TAG_INIT_DATA".equalsIgnoreCase(tag)) {
            // 接口失败且没有缓存数据时，出现加载失败页面
            if (!((IntroducePresenter) presenter).isForceLoad()) {
                ((IntroducePresenter) presenter).setCurrentTab(tag);
                if (loading != null) {
                    showLoading();
                    loading.setStatus(Loading.Status.ERROR);
                }
            }
            // 车型详情页 城市切换加载数据
        } else if ("S_TAG_CITY_CHANGE_DATA".equalsIgnoreCase(tag)) {
            if (!((IntroducePresenter) presenter).isForceLoad()) {
                if (loading != null) {
                    showLoading();
                    loading.setStatus(Loading.Status.ERROR);
                }
                ((IntroducePresenter) presenter).setCurrentTab(tag);
            }
        } else if (INTERCEPT_AD_TAG.equals(tag)) {
            // A failed ad request still binds a null ad so the head view can clear its ad slot.
            getHeadView().bindAd(INTERCEPT_AD_TAG, (AdBean) null);
            // 拉取红包接口
        } else if (YCH_COUPON_DIALOG_TAG.equals(tag)) {
            // When the YCH coupon request fails, the page falls back to the red-packet flow, just
            // as when the coupon window is not shown.
            requestRedPacket();
        } else if (ASK_POUP_TAG.equals(tag)) {

        } else if ("S_TAG_GET_FORUM_ID_BY_SERIAL_ID".equals(tag)) {
            ((IntroducePresenter) presenter).setPageUrl("");
            ((IntroducePresenter) presenter).setLoading(false);
        }
    }

    /**
     * An empty series id only shows a toast and returns, skipping the city default and EventBus
     * registration; onCreate still continues and fires its requests. An empty city falls back to
     * the server-config city.
     */
    private void checkArgsAndRegister() {
        if (StringUtils.isEmpty(serialId)) {
            ToastUtils.show("无车型Id");
            return;
        }
        if (StringUtils.isEmpty(getCityId())) {
            setCityId(ServerConfig.getCityId());
        }
        EventBus.getDefault().register(CarModelIntroduceActivity.this);
    }

    @Override
    public void reload(Loading.Status status) {
        if (status == Loading.Status.EMPTY) {
            hideLoading();
            requestInitialData();
        } else if (status == Loading.Status.ERROR) {
            if ("S_TAG_INIT_DATA".equalsIgnoreCase(((IntroducePresenter) presenter).getCurrentTab())) {
                hideLoading();
                requestInitialData();
            } else if ("S_TAG_CITY_CHANGE_DATA".equalsIgnoreCase(((IntroducePresenter) presenter).getCurrentTab())) {
                hideLoading();
                refreshOnCityChange();
            }
        }
    }

    // 头部车型内容
    public CarModelIntroduceHeadView getHeadView() {
        // Found once and cached; the head, top bar, pager and tab indicator all use this lazy
        // pattern.
        if (headView == null) {
            headView = (CarModelIntroduceHeadView) findViewById(R.id.carmodel_home_head_content);
        }
        return headView;
    }

    //车型头部是否可以滚动
    private void setHeaderScrollable(boolean scrollable) {
        // The scroll flag is written on every call whatever the argument. Only when scrollable and
        // isTopping are both true is the AppBar shifted by minus the tab strip's y; a strip at
        // y=600 gives an offset of -600, which leaves the tabs at the top.
        CarModelIntroduceHeadView head = getHeadView();
        if (head != null) {
            ViewGroup.LayoutParams params = head.getLayoutParams();
            if (params instanceof AppBarLayout.LayoutParams) {
                ((AppBarLayout.LayoutParams) params).setScrollFlags(1);
            }
        }
        if (scrollable && isTopping && appBarLayout != null && tabContent != null) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset((int) -tabContent.getY());
            }
        }
    }

    private SuperViewPager getViewPager() {
        // The page-change listener is added once, on first lookup. Keeping DEFAULT_MAX_TABS pages
        // offscreen stops tab fragments being destroyed when the user switches tabs.
        if (viewPager == null) {
            viewPager = (SuperViewPager) findViewById(R.id.carmodel_home_viewpager);
            viewPager.addOnPageChangeListener(CarModelIntroduceActivity.this);
            viewPager.setOffscreenPageLimit(IntroduceTabBuilder.DEFAULT_MAX_TABS);
        }
        return viewPager;
    }

    public BpTabIndicator getTabIndicator() {
        // The indicator is tied to the pager with 6 dp padding, and its selections come back
        // through onTabSelected.
        if (tabIndicator == null) {
            tabIndicator = (BpTabIndicator) findViewById(R.id.carmodel_home_tab_layout);
            tabIndicator.setPadingWidth(DensityUtils.dp2px(CarModelIntroduceActivity.this, 6.0F));
            tabIndicator.setColors(getResources().getColor(R.color.carmodel_c_FF4B3B));
            tabIndicator.setViewPager(getViewPager());
            tabIndicator.setOnTabSelectedListener(CarModelIntroduceActivity.this);
        }
        return tabIndicator;
    }

    public CarModelIntroduceTopContent getTopContent() {
        if (topContent == null) {
            topContent = (CarModelIntroduceTopContent) findViewById(R.id.carmodel_home_top_bar);
        }
        return topContent;
    }

    public CarModelIntroduceBottomContent getBottomContent() {
        // serialId is pushed only when the bar is first found, and updateSerialIds handles later
        // changes; masterId is pushed on every call, so callers always send the latest value.
        if (bottomContent == null) {
            bottomContent = (CarModelIntroduceBottomContent) findViewById(R.id.carmodel_home_bottom_bar);
            bottomContent.setSerialId(serialId);
        }
        bottomContent.setMasterId(masterId);
        return bottomContent;
    }

    // 选中 Tab
    @Override
    public void onTabSelected(int position) {
        // Positions beyond the adapter's count are ignored. A selection made by touch is always
        // reported as user-driven; otherwise the first selection passes false and every later one
        // passes true.
        if (getViewPager().getAdapter() != null && getViewPager().getAdapter().getCount() > position) {
            getViewPager().setCurrentItem(position);
            if (tabContent.isTouching()) {
                ((IntroducePresenter) presenter).selectTab(selectedPage, position, true);
            } else {
                ((IntroducePresenter) presenter).selectTab(selectedPage, position, firstPageSelected);
                firstPageSelected = true;
            }
            selectedPage = position;
            // Leaving the summary tab stops the ask-price bubble for good: the ticker is
            // cancelled, clueStopped set and the bubble removed from layout.
            if (!"CarModel_Summarize".equals(((IntroducePresenter) presenter).getCurrentTag())) {
                if (tickSubscription != null) {
                    tickSubscription.cancel();
                }
                clueStopped = true;
                clueBubbleLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Keeps the indicator in step with swipes, then lets the presenter resume its tabs.
        getTabIndicator().setSelection(position);
        if (presenter != null) {
            ((IntroducePresenter) presenter).resumeTabs();
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarModelCityChangeEvent event) {
        if (presenter != null) {
            ((IntroducePresenter) presenter).handleTabEvent(1004);
            ((IntroducePresenter) presenter).loadSerialMinPrice(SERIAL_MIN_PRICE_TAG, serialId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarModelLoginInEvent event) {
        if (presenter != null) {
            ((IntroducePresenter) presenter).handleTabEvent(1001);
        }
    }

    /**
     * 选中指定的 Tab
     *
     * @param tabName
     */
    public void selectTabByName(String tabName) {
        // Does nothing until a presenter exists.
        if (presenter != null) {
            ((IntroducePresenter) presenter).selectTabByName(tabName);
        }
    }


    // 车型详情指定城市加载
    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * onOffsetChanged compares this height with the AppBar offset to detect a fully collapsed
     * head.
     */
    public int getHeadHeight() {
        return getHeadView().getHeight();
    }

    public void refreshCityAndData() {
        // Takes the global server-config city rather than the launch city, then reloads the head
        // data and ad.
        cityId = ServerConfig.getCityId();
        refreshOnCityChange();
    }

    //更新车型
    public void updateSerialIds() {
        getBottomContent().setSerialId(serialId);
        // Pushes the current serialId, which applySerialInfo may have replaced, to both bars.
        getTopContent().updateSerialId(serialId);
    }

    //详情页滚动监听事件（回调）
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Runs on every AppBar offset change; the appraise tab's listener is called only while
        // that tab is current.
        if (scrollListener != null && "CarModel_Appraise".equalsIgnoreCase(currentTag)) {
            scrollListener.onScroll();
        }
        if (presenter != null) {
            ((IntroducePresenter) presenter).onAppBarOffset(verticalOffset);
        }
        // The tab divider shows only when the head is fully collapsed: a 500 px head at offset
        // -500 sums to 0 and shows it, while -499 hides it.
        if (getHeadHeight() + verticalOffset == 0) {
            if (tabLine != null) {
                tabLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (tabLine != null) {
                tabLine.setVisibility(View.INVISIBLE);
            }
        }

        pageAssistant.onScroll(verticalOffset);
        // Scrolling turns off the head's card layout; onResume turns it back on.
        setHeadVisible(false);
        if (((IntroducePresenter) presenter).evaluationFragment != null) {
            BPBaseFragment fragment = ((IntroducePresenter) presenter).evaluationFragment.getFragment();
            if (fragment != null) {
                // The appraise fragment, when present, is told about every offset change through
                // the interaction service.
                Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/interaction.core")
                        .setMethodValue("onAppBarScroll")
                        .addMethodParams("fragment", fragment)
                        .execute();
            }
        }
        // The news tab's fragment receives the raw offset only while the news tab is current.
        if ("CarModel_NewsDetail".equals(currentTag) && presenter != null) {
            if (((IntroducePresenter) presenter).newsTabFragment != null) {
                BPBaseFragment fragment = ((IntroducePresenter) presenter).newsTabFragment.getNewsFragment();
                if (fragment != null) {
                    ModuleRouter.onCarModelOffsetChange(fragment, verticalOffset);
                }
            }
        }
        // The publish-bar exposure fires once for each stretch of visibility; a tracking failure
        // is logged and still counts as reported.
        if (publishLayout.getVisibility() == View.VISIBLE) {
            if (!isExposureReported) {
                try {
                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put("cttitle", "duanshipintiefabu");
                    eventParams.put("refid", serialId);
                    eventParams.put("reftype", "car_model");
                    Eventor.track(Eventor.Type.CONTENT, eventParams);
                } catch (Exception e) {
                    Logger.w(LOG_TAG, "===埋点失败===" + e);
                }
                isExposureReported = true;
            }
        } else {
            isExposureReported = false;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the back button on the loading page is handled here; other views use their own
        // listeners.
        if (R.id.carmodel_home_loading_back == v.getId()) {
            handleBackAction();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 退出车型详情，满足条件时先弹出询价弹窗
     */
    private void handleBackAction() {

        // The exit dialog appears only for a masterId listed in PriceAskRouter.pendingKeys, and at
        // most once per calendar day. The cache key includes the app version name, so a new
        // version starts with no record.
        if (isMasterInExcludedList()) {
            if (!DateUtils.isToday(CacheManager.getInstance().getLong("ASK_PRICE_SHOW_CONDITIONS_INTRODUCE_ACTIVITY" + AppUtils.getVersionName(this), 0L))) {
                // A known minimum price selects the ask-price dialog and a dealer count the dealer
                // dialog; either way the time is stored, and with neither the page just finishes.
                if (!StringUtils.isEmpty(referTotalPrice)) {
                    showAskPriceDialog();
                    CacheManager.getInstance().putLong("ASK_PRICE_SHOW_CONDITIONS_INTRODUCE_ACTIVITY" + AppUtils.getVersionName(this), System.currentTimeMillis());
                } else if (!StringUtils.isEmpty(dealerCount)) {
                    showCarStyleExitDialog();
                    CacheManager.getInstance().putLong("ASK_PRICE_SHOW_CONDITIONS_INTRODUCE_ACTIVITY" + AppUtils.getVersionName(this), System.currentTimeMillis());
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void showCarStyleExitDialog() {
        // Dismissing the dialog finishes the page, so the exit completes after the dialog closes
        // rather than straight away.
        CarStyleExitDialog exitDialog = new CarStyleExitDialog(this);
        exitDialog.setExitInfo(serialId, "", dealerCount, 200);
        exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        DensityUtils2.showDialog(exitDialog);
    }

    private void showAskPriceDialog() {
        Dialog askPriceDialog = ModuleRouter.openPriceAskTransactionExitDialog(this, serialId, serialName, "", "",
                referTotalPrice, 200, "");
        // If the router returns no dialog, nothing is shown and the page stays open.
        if (askPriceDialog != null) {
            askPriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            DensityUtils2.showDialog(askPriceDialog);
        }
    }

    private boolean isMasterInExcludedList() {
        // A null or empty key array means no series gets the exit dialog; otherwise the first
        // exact match returns true.
        if (PriceAskRouter.pendingKeys != null && PriceAskRouter.pendingKeys.length > 0) {
            for (int i = 0; i < PriceAskRouter.pendingKeys.length; i++) {
                String masterKey = PriceAskRouter.pendingKeys[i];
                if (masterId.equals(masterKey)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showLoading() {
        if (loadingRoot != null) {
            loadingRoot.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingRoot != null) {
            loadingRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 显示浏览历史
     *
     * @param carModelTrackBeens
     */
    public void showHistory(ArrayList<CarModelTrackBeen> carModelTrackBeens) {
        // History shows only with at least 3 entries; with 2, the no-data icon and text appear
        // instead of the list.
        if (!CollectionUtils.isEmpty(carModelTrackBeens) && carModelTrackBeens.size() >= 3) {
            historyAdapter.setItems(carModelTrackBeens);
            historyAdapter.notifyDataSetChanged();
            noDataIcon.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            historyList.setVisibility(View.VISIBLE);
        } else {
            noDataIcon.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
        }
    }

    /**
     * Looked up on every call rather than cached.
     */
    public ImageView getCompareIcon() {
        return (ImageView) findViewById(R.id.carmodel_home_brandtype_compare_img);
    }

    public ImageView getPinxuanIcon() {
        return (ImageView) findViewById(R.id.carmodel_home_pinxuan_icon);
    }

    private void hideCompareIcon() {
        if (getCompareIcon() != null) {
            getCompareIcon().setVisibility(View.INVISIBLE);
        }
    }

    public RelativeLayout getContainer() {
        return (RelativeLayout) findViewById(R.id.carmodel_introduce_container);
    }

    /**
     * The tag becomes currentTag first. On the forum tab the floating button targets the publish
     * bar only when the presenter's loading flag is set, which a positive forum id sets, and the
     * air ball is hidden there. The other tabs target the compare layout and show the air ball.
     */
    public void applyTabState(String tag, boolean canSwitchToPin, int resId) {
        currentTag = tag;

        boolean showAirBall = canSwitchToPin;
        if ("CarModel_Forum".equals(tag)) {
            if (((IntroducePresenter) presenter).isLoading()) {
                getPageAssistant().setTargetView(publishLayout);
                pageAssistant.setVisible(canSwitchToPin);
            } else {
                pageAssistant.setTargetView(null);
                pageAssistant.setVisible(false);
            }
            getPinxuanIcon().setVisibility(View.INVISIBLE);
            airBallIcon.setVisibility(View.GONE);
        } else {
            pageAssistant.setVisible(false);
            getPageAssistant().setTargetView(compareLayout);
            airBallIcon.setVisibility(View.VISIBLE);
        }

        if ("CarModel_ReducePrice".equals(tag)) {
            // On the reduce-price tab the assistant follows canSwitchToPin only while onTabChanged
            // has left reducePriceEnabled true; otherwise it stays hidden.
            if (reducePriceEnabled) {
                pageAssistant.setVisible(canSwitchToPin);
                if (showAirBall) {
                    airBallIcon.setImageResource(resId);
                }
            } else {
                pageAssistant.setVisible(false);

            }
            getPinxuanIcon().setVisibility(View.INVISIBLE);
        } else if ("CarModel_Appraise".equalsIgnoreCase(tag)) {
            pageAssistant.setVisible(canSwitchToPin);
            if (showAirBall) {
                airBallIcon.setImageResource(resId);
            }
            getPinxuanIcon().setVisibility(View.INVISIBLE);
        } else if ("CarModel_Question".equalsIgnoreCase(tag)) {
            pageAssistant.setVisible(canSwitchToPin);
            if (showAirBall) {
                airBallIcon.setImageResource(resId);
            }
            getPinxuanIcon().setVisibility(View.INVISIBLE);
        } else {
            pageAssistant.setVisible(canSwitchToPin);
            if (showAirBall) {
                airBallIcon.setImageResource(resId);
            }
            getPinxuanIcon().setVisibility(View.INVISIBLE);
        }
        // The compare icon applies only to the summary tab and shows there only when the compare
        // list holds a car.
        if (!"CarModel_Summarize".equals(tag)) {
            hideCompareIcon();
        } else {
            if (CarCompareManager.getInstance().countCars(false) > 0) {
                getCompareIcon().setVisibility(View.VISIBLE);
            } else {
                getCompareIcon().setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every tab fragment receives every result, because this activity starts the compare and
        // car-selector screens for results with request codes 1011 and 100.
        if (presenter != null && !CollectionUtils.isEmpty(((IntroducePresenter) presenter).getTabs())) {
            for (int i = 0; i < ((IntroducePresenter) presenter).getTabs().size(); i++) {
                ((IntroducePresenter) presenter).getTabs().get(i).getFragment().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void bindClickListeners() {
        airBallIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);

                // The air-ball action depends on currentTag. On the summary tab the compare screen
                // opens with the summary fragment's compare parameter; any exception in that
                // lookup leaves the parameter empty.
                if ("CarModel_Summarize".equals(currentTag)) {
                    String compareParam = "";
                    try {

                        IntroduceTabItem introduceTabItem = ((IntroducePresenter) presenter)
                                .getTabs().get(((IntroducePresenter) presenter)
                                        .indexOfTabName("CarModel_Summarize"));
                        if (introduceTabItem.getFragment() instanceof CarModelSummarizeFragment) {
                            CarModelSummarizeFragment carModelSummarizeFragment = (CarModelSummarizeFragment) introduceTabItem.getFragment();
                            compareParam = carModelSummarizeFragment.getCompareParam();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(CarCompareActivity.buildIntentWithSerial(CarModelIntroduceActivity.this, 0, serialId, compareParam), 1011);
                    EventTracker.trackClick("pkqiu", EmptyCheckUtil.checkEmpty(serialId));
                } else if ("CarModel_Appraise".equals(currentTag)) {
                    //点车型评价+框按钮
                    EventTracker.trackClickWithId("xinzengzhuiping", "", serialId);
                    // Publishing an evaluation needs a login. When logged out, the login guide
                    // runs first, and its result handler checks the login again before acting, so
                    // a cancelled login does nothing.
                    if (ModuleRouter.isLoggedIn()) {
                        if (((IntroducePresenter) presenter).evaluationFragment != null) {
                            BPBaseFragment fragment = ((IntroducePresenter) presenter).evaluationFragment.getFragment();
                            if (fragment != null) {
                                ModuleRouter.publishEvaluation(fragment);
                            }
                        }
                    } else {
                        // If the login guide returns no observable, the tap has no effect.
                        Observable<Intent> loginObservable = ModuleRouter.goLoginGuideResult(CarModelIntroduceActivity.this);
                        if (loginObservable != null) {
                            loginObservable.subscribe(new CacheCallback() {
                                @Override
                                public void handleSuccess(Object o) {
                                    this.handleIntent((Intent) o);
                                }

                                public void handleIntent(Intent intent) {
                                    if (ModuleRouter.isLoggedIn()) {
                                        if (((IntroducePresenter) presenter).evaluationFragment != null) {
                                            BPBaseFragment fragment = ((IntroducePresenter) presenter).evaluationFragment.getFragment();
                                            if (fragment != null) {
                                                ModuleRouter.publishEvaluation(fragment);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void handleError(Throwable throwable) {
                                }
                            });
                        }
                    }
                } else if ("CarModel_ReducePrice".equals(currentTag)) {
                    EventTracker.trackClick("chekuanfuqiu", serialId);
                    // Opens the car selector in reduce-price mode, with request code 100.
                    Intent intent1 = CarSelectorDetailActivity.createIntent(
                            CarModelIntroduceActivity.this, serialId, serialName, null, "", "SELECTED_CAR_REDUCE", 1, 1);
                    startActivityForResult(intent1, 100);
                } else if ("CarModel_Question".equals(currentTag)) {
                    // The question tab tracks the click, then opens the question editor, logging
                    // in first when needed.
                    new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setTitle("chexingwenda").setSerialId(serialId).setRefType("anser").build().send();
                    if (ModuleRouter.isLoggedIn()) {
                        ModuleRouter.openSaveQuestionActivity(CarModelIntroduceActivity.this, serialId, serialName);
                    } else {
                        Observable<Intent> loginObservable = ModuleRouter.goLoginGuideResult(CarModelIntroduceActivity.this);

                        if (loginObservable != null) {
                            loginObservable.subscribe(new CacheCallback() {
                                @Override
                                public void handleSuccess(Object o) {
                                    this.handleIntent((Intent) o);
                                }

                                public void handleIntent(Intent intent) {
                                    if (ModuleRouter.isLoggedIn()) {
                                        ModuleRouter.openSaveQuestionActivity(CarModelIntroduceActivity.this, serialId, serialName);
                                    }
                                }

                                @Override
                                public void handleError(Throwable e) {
                                }
                            });
                        }
                    }
                } else if ("CarModel_Forum".equalsIgnoreCase(currentTag)) {
                    // Publishing to the forum uses the page URL that the forum-id result set,
                    // which is empty after a forum-id failure.
                    if (ModuleRouter.isLoggedIn() && presenter != null) {
                        ModuleRouter.openPublicTopicWithForumId(((IntroducePresenter) presenter).getPageUrl(), CarModelIntroduceActivity.this);
                    } else {
                        Observable<Intent> loginObservable = ModuleRouter.goLoginGuideResult(CarModelIntroduceActivity.this);

                        if (loginObservable != null) {
                            loginObservable.subscribe(new CacheCallback() {
                                @Override
                                public void handleSuccess(Object o) {
                                    this.handleIntent((Intent) o);
                                }

                                public void handleIntent(Intent intent) {
                                    if (ModuleRouter.isLoggedIn()) {
                                        ModuleRouter.openPublicTopicWithForumId(((IntroducePresenter) presenter).getPageUrl(), CarModelIntroduceActivity.this);
                                    }
                                }

                                @Override
                                public void handleError(Throwable e) {
                                }
                            });
                        }
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The three publish buttons use method references, so each keeps its own tracking and
        // login handling.
        tieziView.setOnClickListener(this::onForumPostClick);
        videoView.setOnClickListener(this::onPlatformClick);
        weitieView.setOnClickListener(this::onWeitiePostClick);
    }

    //车型发论坛
    final void onForumPostClick(View v) {
        // Tracks the tap, then opens the forum topic editor for the forum id, logging in first if
        // needed.
        EventTracker.trackPublish("luntanfatie", "luntan");
        if (ModuleRouter.isLoggedIn() && presenter != null) {
            ModuleRouter.openPublicTopicWithForumId(((IntroducePresenter) presenter).getPageUrl(), CarModelIntroduceActivity.this);
        } else {
            Observable<Intent> loginObservable = ModuleRouter.goLoginGuideResult(CarModelIntroduceActivity.this);
            if (loginObservable != null) {
                loginObservable.subscribe(new CacheCallback() {
                    @Override
                    public void handleSuccess(Object o) {
                        this.handleIntent((Intent) o);
                    }

                    public void handleIntent(Intent intent) {
                        if (ModuleRouter.isLoggedIn()) {
                            ModuleRouter.openPublicTopicWithForumId(((IntroducePresenter) presenter).getPageUrl(), CarModelIntroduceActivity.this);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                    }
                });
            }
        }
    }

    //车型发短视频帖
    final void onPlatformClick(View v) {
        // The forum tab's content fragment is used only when that tab holds a
        // CarModelPlatFormFragment, and null is passed otherwise. An exception while finding the
        // tab returns before any publish or login step.
        EventTracker.trackExposure("duanshipintiefabu");
        BPBaseFragment fragment;
        try {
            CarModelIntroduceBaseFragment tabFragment = ((IntroducePresenter) presenter)
                    .getTabs().get(((IntroducePresenter) presenter)
                            .indexOfTabName("CarModel_Forum")).getFragment();
            if (tabFragment instanceof CarModelPlatFormFragment) {
                fragment = ((CarModelPlatFormFragment) tabFragment).getContentFragment();
            } else {
                fragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (ModuleRouter.isLoggedIn() && presenter != null) {
            ModuleRouter.publishVideoPost(fragment);
        } else {
            Observable<Intent> loginObservable = ModuleRouter.goLoginGuideResult(CarModelIntroduceActivity.this);
            if (loginObservable != null) {
                // Copied into a final local so the anonymous callback can capture it after login.
                BPBaseFragment finalFragment = fragment;
                loginObservable.subscribe(new CacheCallback() {
                    @Override
                    public void handleSuccess(Object o) {
                        this.handleIntent((Intent) o);
                    }

                    public void handleIntent(Intent intent) {
                        if (ModuleRouter.isLoggedIn()) {
                            ModuleRouter.publishVideoPost(finalFragment);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                    }
                });
            }
        }
    }

    //车型发微帖
    final void onWeitiePostClick(View v) {
        // Opens the micro-post editor with the forum page URL and the presenter's stored series
        // name, logging in first if needed.
        EventTracker.trackPublishWithId("weitiefabu", serialId, "car_model");
        if (ModuleRouter.isLoggedIn() && presenter != null) {
            ModuleRouter.openMicroPublicPost(((IntroducePresenter) presenter).getPageUrl(),
                    ((IntroducePresenter) presenter).getSerialName(), CarModelIntroduceActivity.this);
        } else {
            Observable<Intent> loginObservable = ModuleRouter.goLoginGuideResult(CarModelIntroduceActivity.this);
            if (loginObservable != null) {
                loginObservable.subscribe(new CacheCallback() {
                    @Override
                    public void handleSuccess(Object o) {
                        this.handleIntent((Intent) o);
                    }

                    public void handleIntent(Intent intent) {
                        if (ModuleRouter.isLoggedIn()) {
                            ModuleRouter.openMicroPublicPost(((IntroducePresenter) presenter).getPageUrl(),
                                    ((IntroducePresenter) presenter).getSerialName(), CarModelIntroduceActivity.this);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                    }
                });
            }
        }
    }

    public void resetPageAssistant() {
        pageAssistant.reset();
    }

    public void setHeadVisible(boolean visible) {
        // Turns the head's card layout on or off; scrolling turns it off and resuming turns it on.
        if (getHeadView() != null) {
            getHeadView().setCardLayoutEnabled(visible);
        }
    }

    //详情页滚动监听事件
    public void setScrollListener(CarModelIntroduceActivity.ScrollListener listener) {
        // Only one listener is held; a new call replaces the old one, and onDestroy clears it.
        this.scrollListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // The back key runs the exit-dialog logic only in portrait, and is ignored in landscape.
        // The method returns false for every key without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isLandscape) {
                handleBackAction();
            }
        }
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public interface ScrollListener {
        void onScroll();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only while PlayerManager reports that the video has not
        // completed.
        if (!PlayerManager.getInstance().isVideoCompleted()) {
            super.onBackPressed();
        }
    }

    /**
     * Kept current by onConfigurationChanged, so onKeyDown can ignore the back key in landscape.
     */
    private boolean isLandscape = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
    }


    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    protected void onRestart() {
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

    /**
     * Starts true; onTabChanged updates it, and applyTabState reads it for the reduce-price tab.
     */
    private boolean reducePriceEnabled = true;

    public void onTabChanged(String tag, boolean addCompare, int cacheDrawable) {
        // The flag is stored on every call, but the tab state is only re-applied while the
        // presenter's current tab is reduce-price.
        reducePriceEnabled = addCompare;
        if (!("CarModel_ReducePrice".equals(((IntroducePresenter) presenter).getCurrentTag()))) {
            return;
        }
        applyTabState(tag, addCompare, cacheDrawable);
    }

    private void filterRedPacketCoupons(MultiTypeRedPacketBean bean) {
        // Rebuilds the bean's list without type-1 coupons; a null or empty list is left untouched.
        List<MultiTypeRedPacketBean.CouponListBean> couponList = bean.getCouponList();
        if (couponList == null || couponList.isEmpty()) {
            return;
        }
        List<MultiTypeRedPacketBean.CouponListBean> newList = new ArrayList<>();
        for (int i = 0; i < couponList.size(); i++) {
            MultiTypeRedPacketBean.CouponListBean item = couponList.get(i);
            if (1 == item.getCouponType()) {
                continue;
            }
            newList.add(item);
        }
        bean.setCouponList(newList);
    }

    private void recordRedPacketShowCount() {
        try {
            CacheManager carModelBundleCache = CacheManager.getInstance(CarModelBundle.class);
            // Stores "date&&count" per series: a stored value dated today has its count raised by
            // one (2 becomes 3), and any other date restarts at 1. A malformed value throws inside
            // the try, is logged and the record is left as it was.
            String result = carModelBundleCache.getString("SP_SHOW_RED_PACKET_HAS_MANY_TIME" + serialId);
            String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));
            if (StringUtils.isEmpty(result)) {
                carModelBundleCache.putString("SP_SHOW_RED_PACKET_HAS_MANY_TIME" + serialId, today + "&&" + 1);
            } else {
                String[] parts = result.split("&&");
                String firstTime = parts[0];
                String times = parts[1];
                if (today.equals(firstTime)) {
                    carModelBundleCache.putString("SP_SHOW_RED_PACKET_HAS_MANY_TIME" + serialId, today + "&&" + (Integer.parseInt(times) + 1));
                } else {
                    carModelBundleCache.putString("SP_SHOW_RED_PACKET_HAS_MANY_TIME" + serialId, today + "&&" + 1);
                }
            }
        } catch (Exception e) {
            Logger.error("writeTimeForSerial:", e.getMessage());
        }
    }

    /**
     * 设置AppBar是否展开
     *
     * @param expand
     */
    public void setAppBarExpanded(boolean expand, boolean animate) {
        // Does nothing before initViews has found the AppBar; expand false with animate true is
        // how scrollType 1 collapses the header.
        if (appBarLayout != null) {
            appBarLayout.setExpanded(expand, animate);
        }
    }
}
