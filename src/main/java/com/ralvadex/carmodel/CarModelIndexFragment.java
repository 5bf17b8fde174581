/*
 * Builds the car-model home page from a list of tab descriptors and keeps the header in step with
 * the current tab. fetchData starts the remote config request. Whether that request succeeds,
 * fails or returns nothing, updateTabs then builds the indicator and pager from getFragmentInfos,
 * with any config tabs appended by applyCarConfig. Selection callbacks pass visibility down to the
 * child fragments, load the search hint (an ad title, or hot words when there is no usable ad) and
 * ask the presenter whether the daily choice-car dialog should show; the answer comes back through
 * onRequestSuccess. The current city lives in the IndexPresenter and can change from ServerConfig,
 * from the city picker result or from a city-change event; each change is pushed to the tabs
 * through syncTabCity.
 */
package com.ralvadex.carmodel;

import io.reactivex.functions.Consumer;

import presenter.ApiUrls5;
import presenter.CollectionUtils;
import presenter.GsonProvider2;
import presenter.IndexPresenter;
import presenter.PresenterObserver;
import presenter.StringUtils2;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.adapter.HomeFragmentViewPagerAdapter;
import com.ralvadex.carmodel.bean.ChoiceCarBean;
import com.ralvadex.carmodel.bean.IndexFragmentInfo;
import com.ralvadex.carmodel.bean.ResDraroNoCarBean;
import com.ralvadex.carmodel.bean.event.CarModelCityChangeEvent;
import com.ralvadex.carmodel.bean.event.CarModelRedPointEvent;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.utils.DateUtils2;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.AdLoader;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.view.fragment.HomeAutoShowFragment;
import com.ralvadex.carmodel.view.fragment.HomeImportFragment;
import com.ralvadex.carmodel.view.fragment.HomeLuxuryBrandFragment;
import com.ralvadex.carmodel.view.fragment.HomeNewCarBrandFragment;
import com.ralvadex.carmodel.view.fragment.HomeNewEnergyBrandFragment;
import com.ralvadex.carmodel.view.fragment.HomeTaoCheFragment;
import com.ralvadex.carmodel.view.fragment.TeHuiPinPaiFragment;
import com.ralvadex.carmodel.widget.home.HomeViewPager;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.BPBaseDataFragment;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.BadgeHelper;
import com.ralvadex.libcommon.widgets.MarqueeView;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.router.Router;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home page of the car model section. It hosts a tabbed ViewPager with three fixed brand tabs and
 * further tabs switched on by the "draronoCar" config. It also drives the city picker, the search
 * hint carousel, the message badge and a choice-car dialog shown at most once a day.
 */
@NBSInstrumented
@ActivityRouter(path = "", name = "CarModelIndexFragment")
public class CarModelIndexFragment extends BaseLazyFragment implements ViewPager.OnPageChangeListener, OnTabSelectedListener {
    /**
     * Static, so it is shared by every instance and keeps its value when a new fragment is
     * created. onTabSelected and onPageSelected compare the incoming position with it to skip work
     * for a page that is already current.
     */
    public static int currentTab = 0;
    /**
     * 选择城市
     */
    private static final int REQUEST_CODE_CITY = 1999;
    /**
     * The same key is passed to the city picker intent and read back in onActivityResult, so both
     * ends must use this constant.
     */
    private static final String EXTRA_CITY_KEY = "KEY_INDEX_FRAGMENT_CITY";
    /**
     * onRequestSuccess switches on this tag. checkChoiceCar passes an equal literal when it asks
     * for the choice-car data, so the two strings must stay identical or the dialog will never
     * show.
     */
    private static final String TAG_GET_CHOICE_CAR = "S_TAG_GET_CHOICE_CAR";
    private static final String TAG = "CarModelIndexFragment";
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.carmodel_home_viewpager)
    HomeViewPager mHomeViewpager;
    Unbinder unbinder;
    @BindView(R2.id.carmodel_appbar_layout)
    AppBarLayout mBarLayout;
    @BindView(2131493220)
    LinearLayout mCarmodelContainer;
    @BindView(2131493059)
    View mCarmodelTabLine;
    @BindView(2131493225)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R2.id.carmodel_home_tabs)
    BpTabIndicator mHomeTabs;
    @BindView(R2.id.carmodel_index_page_city)
    TextView mIndexPageCity;
    @BindView(R2.id.carmodel_home_tab_search_icon)
    ImageView mTabSearchIcon;
    @BindView(R2.id.carmodel_tv_index_search_hint)
    MarqueeView mTvSearchHint;
    @BindView(R2.id.carmodel_home_carme_icon)
    ImageView mIvCarmeIcon;
    @BindView(R2.id.carmodel_home_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R2.id.carmodel_home_ll_search)
    LinearLayout mLlSearchBg;

    @BindView(R2.id.carmodel_msg_icon)
    ImageView mMsgIcon;

    /**
     * Taken from the host activity in onViewCreated and added as the container's first child.
     * onPageScrolled repaints it with the blended bar colour, so the status area matches the app
     * bar.
     */
    private View statusBarView;

    /**
     * Dispatches on the clicked view id. For the message icon, a logged-in user opens the message
     * list directly. Otherwise the login dialog's Observable is subscribed, and the list opens
     * once it emits a non-null Intent. Errors from that flow are dropped by the empty consumer.
     */
    @OnClick({R2.id.carmodel_home_carme_icon, R2.id.carmodel_home_ll_search, R2.id.carmodel_home_tab_search_icon, R2.id.carmodel_index_page_city, R2.id.carmodel_msg_icon})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.carmodel_home_carme_icon) {//拍照识车
            EventTracker.trackClick("paizhaoshiche");
            WebViewLauncher.open(getActivity(), ApiUrls5.WebLinks.recognitionPageUrl);

        } else if (i == R.id.carmodel_home_tab_search_icon) {//搜索
            ModuleRouter.openSearchWithCarouseWord(getActivity(), "", "");
        } else if (i == R.id.carmodel_index_page_city) {
            // hostActivity is null after onDetach, so a click that arrives late starts no picker.
            if (hostActivity != null) {
                EventTracker.trackClickWithValue("qiehuanchengshi", "");
                // The picker returns its result to onActivityResult under REQUEST_CODE_CITY, with
                // the chosen city as JSON under EXTRA_CITY_KEY.
                Intent intent = CityPickerIntents.buildIntent(hostActivity, "", EXTRA_CITY_KEY, 0);
                startActivityForResult(intent, REQUEST_CODE_CITY);
            }

        } else if (i == R.id.carmodel_msg_icon) {
            //消息
            new EventTracker.EventBuilder()
                    .setType(Eventor.Type.CLICK)
                    .setId("xiaoxiicon")
                    .build()
                    .send();
            if (ModuleRouter.isLoggedIn()) {
                if (hostActivity != null && !hostActivity.isFinishing()) {
                    ModuleRouter.openMsgList((Context) hostActivity);
                }
            } else {
                if (hostActivity != null && !hostActivity.isFinishing()) {
                    Observable observable = ModuleRouter.showGoLoginDialogResult(hostActivity);
                    if (observable != null) {
                        // Checked again here because the login result can arrive after the
                        // activity has started finishing or the fragment has detached.
                        observable.subscribe((Consumer<Intent>) intent -> {
                            if (intent != null && hostActivity != null && !hostActivity.isFinishing()) {
                                ModuleRouter.openMsgList((Context) hostActivity);
                            }
                        }, (Consumer<Throwable>) throwable -> {

                        });
                    }
                }
            }
        }
    }


    //设置二级tab的文字的颜色
    int tabCount;
    /**
     * These defaults list, in the same order, the text colours of the three fixed tabs built in
     * getFragmentInfos: 0xff222222 is -14540254 and 0xffffffff is -1. tabTitleBgColors below
     * likewise holds their title background colours. updateTabs replaces both arrays with one
     * entry per actual tab before any page scroll needs them.
     */
    int[] tabTextColors = {
            0xff222222,
            0xffffffff,
            0xfff4d099,
    };
    int[] tabTitleBgColors = {
            0xffffffff,
            0xff18ccba,
            0xff3b3b3b
    };

    /**
     * createPresenter and getPresenter both build a new IndexPresenter on every call rather than
     * returning a cached one.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public Object getPresenter() {
        return newPresenter();
    }

    /**
     * True between onSelected and onUnselected. onResume reloads the ad hint only while it is
     * true.
     */
    private boolean selected = false;
    /**
     * Set once the dialog has been shown. checkChoiceCar skips the request while it is true, and
     * isChoiceCarToday clears it when the stored day is no longer today.
     */
    private boolean choiceCarShown = false;

    BadgeHelper badgeHelper;

    /**
     * Maps each tab position to the presenter's city id as it was when updateCityText last ran. It
     * is handed to syncTabCity along with the current tab.
     */
    private HashMap<Integer, String> cityNamesByPosition;

    /**
     * Created lazily by getFragmentInfos and cleared by reset. The list order is the tab order, so
     * positions 0 to 2 are always the three fixed brand tabs.
     */
    private List<IndexFragmentInfo> fragmentInfos;

    /**
     * Recorded by applyCarConfig only when the matching config block enables the tab.
     */
    private boolean tehuiVisible, pingxingVisible, carShowVisible;//特惠品牌模块，平行进口模块，车展模块
    private String tehuiName, pingxingName, carShowName, carShowUrl, tehuiUrl;

    /**
     * Set in onAttach(Activity) and cleared in onDetach. Callers check it for null before starting
     * activities or dialogs.
     */
    private Activity hostActivity;

    /**
     * The ad whose title is the current search hint. It is null in hot-word mode, and loadHotWords
     * clears it. Click handlers choose between the ad search and the keyword search based on
     * whether it is set.
     */
    private AdBean adBean;
    /**
     * Kept so onPageScrolled can hide the float tips and refreshCurrentTab can reach the first two
     * tabs directly.
     */
    private HomeNewCarBrandFragment newCarFragment;
    private HomeNewEnergyBrandFragment newEnergyFragment;
    private HomeLuxuryBrandFragment luxuryBrandFragment;

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back in this
     * class.
     */
    public static CarModelIndexFragment newInstance() {
        CarModelIndexFragment indexFragment = new CarModelIndexFragment();
        Bundle args = new Bundle();
        indexFragment.setArguments(args);
        return indexFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewReady() {
    }

    /**
     * Instrumentation start and end calls wrap the base onCreate so the measured span covers it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Inflates the layout, binds the views and registers for bus events. The isRegistered check
     * matters because EventBus throws if the same subscriber is registered twice, which would
     * happen whenever the view is recreated before the old registration is removed.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.CarModelIndexFragment", container);
        View view = inflater.inflate(R.layout.carmodel_fragment_index, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.CarModelIndexFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Consuming the system window insets stops the CoordinatorLayout from padding
                // itself for the status bar; the activity's status view added below fills that
                // space instead.
                ViewCompat.setOnApplyWindowInsetsListener(mCoordinatorLayout, (v, insets) -> {
                    return insets.consumeSystemWindowInsets();
                });
            }
            // Any exception in this block is swallowed, so the page still shows, just without the
            // inserted status view.
            statusBarView = ((BPBaseActivity) hostActivity).getStatusView();
            if (hostActivity instanceof BPBaseActivity && mCarmodelContainer != null && statusBarView != null) {
                mCarmodelContainer.addView(statusBarView, 0);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.CarModelIndexFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.CarModelIndexFragment");
    }

    /**
     * The instrumentation begin and end calls bracket the base onResume. The search hint is
     * refreshed only while this page is the selected one.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.CarModelIndexFragment");
        super.onResume();
        if (selected) {
            loadAd();
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.CarModelIndexFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    /**
     * Cleanup after the views go away. Disposing the config request stops its callback from
     * building tabs on stale views. Dismissing the choice-car dialog prevents it from outliving
     * its window.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        if (choiceCarDialog != null && choiceCarDialog.isShowing()) {
            choiceCarDialog.dismiss();
        }
    }

    /**
     * Clearing the reference lets the click and login callbacks detect that the fragment is no
     * longer attached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    /**
     * Called by the base onAttach(Context) when the host is an Activity; this is where
     * hostActivity is set.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }


    //初始化fragment数据
    @Override
    public void fetchData() {
        // Tabs are built only when this config request finishes, whichever way it ends.
        requestCarConfig();
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * A count of -1 shows a plain 8dp dot (type 0). Any other non-zero count shows a numbered
     * badge (type 1); for example, a count of 5 sets type 1, 12dp margins and the number 5. A
     * count of 0 clears the badge. Nothing happens until updateTabs has created badgeHelper, or
     * when the event is null.
     */
    private void updateRedPoint(CarModelRedPointEvent event) {
        if (badgeHelper != null && event != null) {
            if (event.getCount() != 0) {
                int num = event.getCount();
                if (num == -1) {
                    badgeHelper.setBadgeType(0);
                    badgeHelper.setBadgeMargins(DensityUtils2.dp2px(14f), 0, 0, DensityUtils2.dp2px(8f));
                    badgeHelper.setBadgeSize(DensityUtils2.dp2px(8f), DensityUtils2.dp2px(8f));
                    badgeHelper.setBadgeNumber(num);
                } else {
                    badgeHelper.setBadgeType(1);
                    badgeHelper.setBadgeMargins(DensityUtils2.dp2px(12f), 0, 0, DensityUtils2.dp2px(12f));
                    badgeHelper.setBadgeNumber(num);
                }
            } else {
                badgeHelper.setBadgeNumber(0);
            }
            if (mMsgIcon != null) {
                badgeHelper.bindToTargetView(mMsgIcon);
            }
        }
    }

    /**
     * The new name comes from ServerConfig.getCityName() and the id from ServerConfig.getCityId(),
     * the same pair updateCityText reads. The old id comes from the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarModelCityChangeEvent event) {
        String currentCity = ServerConfig.getCityName();
        String currentId = ServerConfig.getCityId();
        // The presenter still holds the old id at this point. onCityChanged then does nothing if
        // either id is empty or the two ids match.
        onCityChanged(((IndexPresenter) presenter).getCityId(), currentId, currentCity);
    }

    private Disposable requestDisposable;

    private CarModelRedPointEvent lastRedPointEvent;

    /**
     * Being sticky, this handler receives the last posted count as soon as the fragment registers.
     * The event is cached because badgeHelper may not exist yet; updateTabs and onSelected replay
     * it later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CarModelRedPointEvent event) {
        lastRedPointEvent = event;
        updateRedPoint(event);
    }

    public void requestCarConfig() {
        // updateTabs runs on success, on a null bean and on error, so the three fixed tabs appear
        // even when the config cannot be read. The disposable is kept so onDestroyView can cancel
        // the request.
        requestDisposable = AppConfigManager.getAppConfigAsync("draronoCar", ResDraroNoCarBean.class).subscribe((Consumer<ResDraroNoCarBean>) carConfigBean -> {
            if (carConfigBean == null) {
                updateTabs();
                return;
            }
            applyCarConfig(carConfigBean);
            updateTabs();
        }, (Consumer<Throwable>) throwable -> updateTabs());
    }

    /**
     * 获取Fragment信息
     * tab类型 title fragment textColor titleBgColor bgColor
     *
     * @return fragmentInfos
     */
    public List<IndexFragmentInfo> getFragmentInfos() {
        // Built once. Each fixed fragment gets a back-reference to this fragment through
        // setIndexFragment. Later calls return the same list, so applyCarConfig can append to it.
        if (fragmentInfos == null) {
            fragmentInfos = new ArrayList<>();
            //新车
            newCarFragment = new HomeNewCarBrandFragment();
            newCarFragment.setIndexFragment(this);
            // Arguments are: tab type, title, fragment, tab text colour, title background colour
            // and indicator colour. Here -14540254 is 0xFF222222 and -1 is 0xFFFFFFFF.
            IndexFragmentInfo newCar = new IndexFragmentInfo(1, "新车", newCarFragment, -14540254, -1, 0xFFFF4B3B);
            fragmentInfos.add(newCar);
            //新能源
            newEnergyFragment = new HomeNewEnergyBrandFragment();
            newEnergyFragment.setIndexFragment(this);
            IndexFragmentInfo newEnergy = new IndexFragmentInfo(2, "新能源", newEnergyFragment, -1, 0xFF18CCBA, -1);
            fragmentInfos.add(newEnergy);
            //豪华品牌
            luxuryBrandFragment = new HomeLuxuryBrandFragment();
            luxuryBrandFragment.setIndexFragment(this);
            IndexFragmentInfo luxuryBrand = new IndexFragmentInfo(3, "豪华品牌", luxuryBrandFragment, 0xFFF4D099, 0xFF3B3B3B, 0xFFF4D099);
            fragmentInfos.add(luxuryBrand);
        }
        return fragmentInfos;
    }

    /**
     * Appends optional tabs in a fixed order: motorcycle (type 4), car show (5), special-offer
     * brands (6), parallel import (7). The order of the blocks below is therefore the order of
     * those tabs after the three fixed ones. It also stores price-ask and tab-preload settings
     * taken from the same bean.
     */
    private void applyCarConfig(ResDraroNoCarBean carConfigBean) {
        ResDraroNoCarBean.CarPingXing motuoche = carConfigBean.motuoche;
        if (motuoche != null && motuoche.isshow) {
            // The router may return null, in which case the motorcycle tab is left out even when
            // the config enables it.
            BPBaseFragment motorcycleHomeFragment = ModuleRouter.getMotorcycleHomeFragment();
            if (motorcycleHomeFragment != null) {
                // StringUtils2.orDefault supplies the built-in title when the configured name is
                // missing. The raw configured name is what gets stored in the name fields below.
                IndexFragmentInfo info = new IndexFragmentInfo(4, StringUtils2.orDefault(motuoche.name, "摩托车"), motorcycleHomeFragment, -14540254, -1, 0xFFFF4B3B);
                getFragmentInfos().add(info);
            }
        }

        ResDraroNoCarBean.CarShow carShow = carConfigBean.carShow;
        // The car show tab also needs a non-empty URL, because HomeAutoShowFragment is created
        // from it.
        if (carShow != null && carShow.isShow() && !StringUtils.isEmpty(carShow.getUrl())) {
            IndexFragmentInfo exhibition = new IndexFragmentInfo(5, StringUtils2.orDefault(carShow.getName(), "车展"), HomeAutoShowFragment.newInstance(carShow.getUrl()), -14540254, -1, 0xFFFF4B3B);
            getFragmentInfos().add(exhibition);
            carShowVisible = carShow.isShow();
            carShowName = carShow.getName();
            carShowUrl = carShow.getUrl();
        }

        ResDraroNoCarBean.CarDraroNoHui carTehuiShow = carConfigBean.carTehuiShow;
        if (carTehuiShow != null) {
            if (carTehuiShow.isshow) {
                IndexFragmentInfo brandList = new IndexFragmentInfo(6, StringUtils2.orDefault(carTehuiShow.name, "特惠品牌"), TeHuiPinPaiFragment.newInstance(carTehuiShow.url), -14540254, -1, 0xFFFF4B3B);
                getFragmentInfos().add(brandList);
                tehuiName = carTehuiShow.name;
                tehuiVisible = carTehuiShow.isshow;
                tehuiUrl = carTehuiShow.url;
            }
        }

        ResDraroNoCarBean.CarPingXing carPingxing = carConfigBean.carPingxing;
        if (carPingxing != null && carPingxing.isshow) {
            IndexFragmentInfo parallelImportation = new IndexFragmentInfo(7, StringUtils2.orDefault(carPingxing.name, "平行进口"), new HomeImportFragment(), -14540254, -1, 0xFFFF4B3B);
            getFragmentInfos().add(parallelImportation);
            pingxingName = carPingxing.name;
            pingxingVisible = carPingxing.isshow;
        }

        ResDraroNoCarBean.JiangJia jiangJia = carConfigBean.jiangJia;
        if (null != jiangJia) {
            // Sets a static field on PriceAskRouter, so the value applies app-wide and not just to
            // this page.
            PriceAskRouter.priceAskType = jiangJia.shown;
        }


        // Stores the tab preload settings in the bundle-scoped cache for other code to read. A
        // negative limit leaves the previously stored count unchanged. apply() saves the batch of
        // puts in one go.
        ResDraroNoCarBean.SumplLimitAnd sumplLimitAnd = carConfigBean.sumplLimitAnd;
        if (sumplLimitAnd != null) {
            int limit = sumplLimitAnd.getLimit();		//初始化次数限制
            CacheManager cacheManager = CacheManager.getInstance(CarModelBundle.class);
            if (limit >= 0) {
                cacheManager.putInt("CAR_MODEL_SP_INTRODUCE_LOAD_TAB_COUNT_KEY", limit);
            }
            cacheManager.putBoolean("CAR_MODEL_SP_INTRODUCE_AUTO_LOAD_TAB", sumplLimitAnd.isCloseLoadOtherDataAutoSwitch());

            int delayLoadTime = sumplLimitAnd.getDelayLoadTime();	//加载延时
            int intervalLoadTime = sumplLimitAnd.getIntervalLoadTime();	//tab间间隔延时
            cacheManager.putInt("CAR_MODEL_SP_INTRODUCE_DELAY_LOAD_TIME", delayLoadTime);
            cacheManager.putInt("CAR_MODEL_SP_INTRODUCE_INTERVAL_LOAD_TIME", intervalLoadTime);
            cacheManager.apply();
        }
    }

    /**
     * Does nothing when the views are not bound. It builds four parallel arrays indexed by tab
     * position; for example, with the car show and parallel-import tabs enabled there are five
     * tabs, so every array has length 5 and tabCount is 5.
     */
    public void updateTabs() {
        if (mHomeTabs != null) {
            List<IndexFragmentInfo> fragmentInfos = getFragmentInfos();
            tabTextColors = new int[fragmentInfos.size()];
            tabTitleBgColors = new int[fragmentInfos.size()];
            int bgColorx[] = new int[fragmentInfos.size()];
            String[] tabStrings = new String[fragmentInfos.size()];

            for (int i = 0; i < fragmentInfos.size(); i++) {
                IndexFragmentInfo fragmentInfo = fragmentInfos.get(i);
                tabTextColors[i] = fragmentInfo.getTabTextColor();
                tabTitleBgColors[i] = fragmentInfo.getTabTitleBgColor();
                bgColorx[i] = fragmentInfo.getTabIntBgColor();
                tabStrings[i] = StringUtils2.nullToEmpty(fragmentInfo.getTitle());
            }
            tabCount = fragmentInfos.size();
            mHomeTabs.setColors(bgColorx);
            mHomeTabs.setViewPager(mHomeViewpager);
            mHomeTabs.setTitles(tabStrings);
            mHomeTabs.setOnTabSelectedListener(this);
            // Resets the indicator to the first tab. The static currentTab is not reset here.
            mHomeTabs.setSelection(0);
            CarParamManager.init(CarParamManager.readParamConfig(hostActivity));
            setupViewPager();
            mBarLayout.setHorizontalScrollBarEnabled(true);
            // The offset is 0 when the bar is fully expanded and grows more negative as it
            // collapses. The small search icon appears once the offset is -110 or lower. The tab
            // line shows only while the bar is collapsed and the pager is not on tab 1 or 2.
            mBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
                mTabSearchIcon.setVisibility(i <= -110 ? View.VISIBLE : View.GONE);
                if (i < 0) {
                    if (mHomeViewpager.getCurrentItem() == 1 || mHomeViewpager.getCurrentItem() == 2) {
                        mCarmodelTabLine.setVisibility(View.INVISIBLE);
                    } else {
                        mCarmodelTabLine.setVisibility(View.VISIBLE);
                    }
                } else {
                    mCarmodelTabLine.setVisibility(View.INVISIBLE);
                }
            });
            // badgeHelper is only created here, which is why updateRedPoint ignores events that
            // arrive earlier. The cached sticky event is applied right after.
            badgeHelper = new BadgeHelper(getContext()).setOverlap(true).setBadgeType(1).create();
            if (lastRedPointEvent != null) {
                updateRedPoint(lastRedPointEvent);
            }
        }
    }

    private void setupViewPager() {
        // An offscreen limit equal to the tab count keeps every tab page alive once it has been
        // created.
        mHomeViewpager.setOffscreenPageLimit(tabCount);
        mHomeViewpager.setOnPageChangeListener(this);
        // updateCityText runs before the adapter is set, so cityNamesByPosition already covers
        // every tab position.
        updateCityText();
        HomeFragmentViewPagerAdapter pagerAdapter = new HomeFragmentViewPagerAdapter(getChildFragmentManager(), getFragmentInfos());
        mHomeViewpager.setAdapter(pagerAdapter);

    }

    /**
     * Copies the city from ServerConfig into the presenter and shows it in the header. Names
     * longer than three chars are cut to three plus "..."; for example, a five-char "ABCDE"
     * becomes "ABC...". Every tab position is then mapped to the same city id.
     */
    public void updateCityText() {
        ((IndexPresenter) presenter).setCityName(ServerConfig.getCityName());
        ((IndexPresenter) presenter).setCityId(ServerConfig.getCityId());
        String indexCreation = ((IndexPresenter) presenter).getCityName();
        if (indexCreation.length() > 3) {
            indexCreation = indexCreation.substring(0, 3) + "...";
        }
        mIndexPageCity.setText(indexCreation);

        cityNamesByPosition = new HashMap<>();
        if (!CollectionUtils.isEmpty((Collection) fragmentInfos)) {
            for (int i = 0; i < fragmentInfos.size(); i++) {
                cityNamesByPosition.put(i, ((IndexPresenter) presenter).getCityId());
            }
        }
    }

    /**
     * Passes this fragment to the presenter, which reports back through the onRequest callbacks.
     */
    public IndexPresenter newPresenter() {
        return new IndexPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    /**
     * Only the choice-car tag is handled; results with any other tag are ignored. The dialog is
     * built on the inherited activity field, not on hostActivity.
     */
    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch (tag) {
            case TAG_GET_CHOICE_CAR:
                if (data instanceof ChoiceCarBean) {
                    showChoiceCarDialog((ChoiceCarBean) data, activity);
                }
                break;
        }
    }


    @Override
    public void onRequestFail(String tag, Throwable throwable) {

    }

    private String searchHintText = "";

    /**
     * Called when a tab is tapped. Moving the pager without smooth scroll fires onPageSelected
     * through the page-change listener, which handles tracking, the search background and the city
     * sync.
     */
    @Override
    public void onTabSelected(int position) {
        if (currentTab == position) {
            return;
        }
        mHomeViewpager.setCurrentItem(position, false);
        currentTab = position;
    }

    /**
     * The early return still calls the exit hook so that the instrumentation enter and exit calls
     * stay paired. Tracking is chosen by fragment class. The motorcycle tab is matched by tab type
     * 4 instead, because its fragment class comes from the router.
     */
    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        if (CollectionUtils.isEmpty((Collection) fragmentInfos)) {
            NBSActionInstrumentation.onPageSelectedExit();
            return;
        }
        if (currentTab != position) {
            IndexFragmentInfo info = fragmentInfos.get(position);
            BPBaseFragment fragment = info.getFragment();
            int tabType = info.getTabType();
            if (fragment instanceof HomeNewCarBrandFragment) {
                EventTracker.trackClick("xuanchexinchetab");
            } else if (fragment instanceof HomeNewEnergyBrandFragment) {
                mCarmodelTabLine.setVisibility(View.INVISIBLE);
                EventTracker.trackClick("xuanchexinnengyuantab");
            } else if (fragment instanceof HomeLuxuryBrandFragment) {
                mCarmodelTabLine.setVisibility(View.INVISIBLE);
                EventTracker.trackClick("xuanchehaohuapinpaitab");
            } else if (fragment instanceof HomeTaoCheFragment) {
                EventTracker.trackClick("xuancheershouchetab");
            } else if (fragment instanceof HomeAutoShowFragment) {
                EventTracker.trackClick("chezhanxinchetab");
            } else if (fragment instanceof HomeImportFragment) {
                EventTracker.trackClick("pingxinjinkouchetab");
            } else if (fragment instanceof TeHuiPinPaiFragment) {
                EventTracker.trackClick("xuanchetehuipinpai");
            } else if (4 == tabType) {
                EventTracker.trackClick("motuochetab");
            }

            // The new-energy and luxury tabs use the older search input background on their
            // coloured bars; every other tab uses the default one.
            if (fragment instanceof HomeNewEnergyBrandFragment || fragment instanceof HomeLuxuryBrandFragment) {
                mLlSearchBg.setBackground(DensityUtils2.getDrawable(R.drawable.carmodel_home_search_input_bg_old));
            } else {
                mLlSearchBg.setBackground(DensityUtils2.getDrawable(R.drawable.carmodel_home_search_input_bg));
            }

        }
        // These steps run even when the position has not changed, so reselecting a page still
        // refreshes it and re-syncs the city.
        currentTab = position;
        mHomeTabs.setSelection(position);

        refreshCurrentTab();

        ((IndexPresenter) presenter).syncTabCity(currentTab, fragmentInfos, cityNamesByPosition);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    /**
     * Blends the colour of the page at position with the colour of the next page, in proportion to
     * the scroll fraction. The modulo stops the last page from reading past the end: with five
     * tabs, position 4 blends toward index (4 + 1) % 5 = 0.
     */
    @Override
    public void onPageScrolled(int position, float percent, int positionOffsetPixels) {
        //颜色渐变
        ArgbEvaluator tabTextArgbEvaluator = new ArgbEvaluator();
        int textOffset =
                (Integer) tabTextArgbEvaluator.evaluate(percent, tabTextColors[position % tabTextColors.length], tabTextColors[(position + 1) % tabTextColors.length]);
        int bgOffset =
                (Integer) tabTextArgbEvaluator.evaluate(percent, tabTitleBgColors[position % tabTitleBgColors.length], tabTitleBgColors[(position + 1) % tabTitleBgColors.length]);

        mTabSearchIcon.setColorFilter(textOffset);
        mMsgIcon.setColorFilter(textOffset);
        mBarLayout.setBackgroundColor(bgOffset);
        // Applies the blended text colour to every tab title, and to the city label, so the whole
        // header changes colour during a swipe.
        for (int a = 0; a < tabCount; a++) {
            mHomeTabs.getTabTextView(a).setTextColor(textOffset);
            mIndexPageCity.setTextColor(textOffset);
        }
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(bgOffset);
        }

        // Float tips on the first two tabs are hidden as soon as a swipe starts.
        if (newCarFragment != null) {
            newCarFragment.hideFloatTip();
        }

        if (newEnergyFragment != null) {
            newEnergyFragment.hideFloatTip();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The children are told about the selection first, before the base class runs. The page is
     * then marked selected, which lets onResume reload the ad. After that come the daily dialog
     * check, the current tab refresh, the hint load and a replay of the cached badge count.
     */
    @Override
    public void onSelected() {
        onParentSelected();
        super.onSelected();
        selected = true;
        checkChoiceCar();
        refreshCurrentTab();
        loadAd();
        updateRedPoint(lastRedPointEvent);
    }

    /**
     * isChoiceCarToday is called here for its side effect: it clears choiceCarShown when the day
     * has changed. The dialog is requested only while it has not been shown, and
     * showChoiceCarDialog checks the date again when the answer arrives.
     */
    private void checkChoiceCar() {
        isChoiceCarToday();
        if (presenter != null) {
            if (!choiceCarShown) {
                ((IndexPresenter) presenter).requestChoiceCar("S_TAG_GET_CHOICE_CAR");
            }
        }
    }

    @Override
    public void onReSelected() {
        super.onReSelected();
        refreshCurrentTab();
    }

    /**
     * Only the first two tabs have a refresh action. Position 0 re-exposes its ads, position 1 is
     * told it is visible, and other positions do nothing.
     */
    private void refreshCurrentTab() {
        if (mHomeViewpager == null) {
            return;
        }
        int currentItem = mHomeViewpager.getCurrentItem();
        if (currentItem == 0) {
            if (newCarFragment != null) {
                newCarFragment.exposeAds(true);
            }
        } else if (currentItem == 1) {
            if (newEnergyFragment != null) {
                newEnergyFragment.handleVisibility(true);
            }
        }
    }

    /**
     * Uses the first ad in the list. Its title becomes a single search hint. An empty list, a null
     * first entry, an empty title or a failed request all fall back to the hot-word carousel.
     */
    private void loadAd() {
        AdLoader.requestAd(new AdCallback() {
            @Override
            public void onAdLoaded(int code, List<AdBean> list) {
                if (list == null || list.isEmpty()) {
                    loadHotWords();
                    return;
                }
                adBean = list.get(0);
                if (null == adBean) {
                    loadHotWords();
                    return;
                }
                String adTitle = adBean.getTitle();
                if (StringUtils.isEmpty(adTitle)) {
                    loadHotWords();
                } else {
                    showSearchHint(adTitle);
                }
            }

            @Override
            public void onAdFailed(int code, String reason) {
                loadHotWords();
            }
        }, 37717);
    }

    /**
     * Lets other code set the ad that the hint click handlers and exposure tracking use.
     */
    public void setAdBean(AdBean adBean) {
        this.adBean = adBean;
    }

    /**
     * adBean is cleared first, so clicks on the carousel search the clicked word unless something
     * has set a new ad in the meantime. The hot words come from a service reached by path through
     * the router. When that call returns null, the hint stays as it was.
     */
    private void loadHotWords() {
        adBean = null;
        Observable observable = (Observable) Router.callMethod().setServicePath("ralvadex://draronoApp/search.core").setMethodValue("getHotWordCarousel").execute();
        if (null != observable) {
            observable.subscribe(new PresenterObserver<List<String>>() {

                @Override
                public void handleSuccess(List<String> hotWord) {
                    // The response can arrive after onDestroyView has unbound the views, so the
                    // marquee is checked for null.
                    if (mTvSearchHint == null) {
                        return;
                    }
                    if (adBean != null) {
                        AdManager.getInstance().sendExposure(adBean);
                    }
                    EventTracker.trackExposure("", "morenwenzisousuo", "car_model");
                    mTvSearchHint.setItems(hotWord, new MarqueeView.OnItemListener() {
                        @Override
                        public void onClick(int position, String text) {
                            EventTracker.trackClick("new_sousuokuang");
                            if (adBean != null) {
                                openSearchFromAd();
                            } else {
                                ModuleRouter.openSearchWithCarouseWord(getActivity(), text, "");
                            }
                        }

                        @Override
                        public void onItemShow(int position, String text) {
                            // Remembers the word currently on screen in searchHintText.
                            searchHintText = text;
                        }
                    });
                }

                @Override
                public void handleError(Throwable error) {

                }
            });
        }
    }

    /**
     * An empty hint falls back to the hot words. Otherwise the hint is cached before the view
     * check, so it is saved even when the view is gone. The marquee shows it as its only item and
     * scrolling is stopped, since a single item has nothing to rotate to.
     */
    public void showSearchHint(String searchHint) {
        if (StringUtils.isEmpty(searchHint)) {
            loadHotWords();
            return;
        }
        CacheManager.getInstance().putString("sp_search_hint_key", searchHint);
        CacheManager.getInstance().apply();
        if (mTvSearchHint == null) {
            return;
        }
        if (adBean != null) {
            AdManager.getInstance().sendExposure(adBean);
        }
        EventTracker.trackExposure("", "morenwenzisousuo", "car_model");
        ArrayList<String> list = new ArrayList<>();
        list.add(searchHint);
        mTvSearchHint.setItems(list, new MarqueeView.OnItemListener() {
            @Override
            public void onClick(int position, String text) {
                openSearchFromAd();
            }

            @Override
            public void onItemShow(int position, String text) {
                searchHintText = text;
            }
        });
        mTvSearchHint.stopMarquee();
    }


    /**
     * Sends the ad click track and opens search with the ad as JSON in the third argument instead
     * of a keyword. Does nothing when no ad is set.
     */
    private void openSearchFromAd() {
        if (adBean != null) {
            Gson gson = GsonProvider2.getGson();
            String adJson = !(gson instanceof Gson) ? gson.toJson(adBean) : NBSGsonInstrumentation.toJson(gson, adBean);
            AdManager.getInstance().sendClickTrack(adBean);
            EventTracker.trackClick("new_sousuokuang");
            ModuleRouter.openSearchWithCarouseWord(getActivity(), "", adJson);
        }
    }

    /**
     * Children are told first. Clearing selected stops onResume from reloading the ad while
     * another page is in front.
     */
    @Override
    public void onUnselected() {
        onParentUnSelected();
        super.onUnselected();
        selected = false;
    }

    /**
     * Every child is told its parent is selected, but only the child at the pager's current item
     * is also marked visible.
     */
    @Override
    public void onParentSelected() {
        if (!CollectionUtils.isEmpty((Collection) fragmentInfos)) {
            int size = fragmentInfos.size();
            BPBaseFragment fragment;
            for (int i = 0; i < size; i++) {
                fragment = fragmentInfos.get(i).getFragment();
                if (mHomeViewpager != null && mHomeViewpager.getCurrentItem() == i && fragment != null) {
                    ((BPBaseDataFragment) fragment).setVisible(true);
                }
                if (fragment != null) {
                    ((BPBaseDataFragment) fragment).setParentFragmentSelected(true);
                    ((BPBaseDataFragment) fragment).onParentSelected();
                }
            }

        }
    }

    /**
     * Tells every existing child fragment that this page is no longer selected.
     */
    @Override
    public void onParentUnSelected() {
        if (!CollectionUtils.isEmpty((Collection) fragmentInfos)) {
            int size = fragmentInfos.size();
            BPBaseFragment fragment;
            for (int i = 0; i < size; i++) {
                fragment = fragmentInfos.get(i).getFragment();
                if (fragment != null) {
                    ((BPBaseDataFragment) fragment).onParentUnSelected();
                }
            }
        }
    }

    /**
     * The picker returns the city as JSON. If it does not parse into a CommonCityBean, the result
     * is ignored. The short name is what gets shown, and the presenter's stored id is the old
     * value used for comparison.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CITY) {
            String city = data.getStringExtra(EXTRA_CITY_KEY);
            Gson gson = GsonProvider2.getGson();
            CommonCityBean cityBean = (!(gson instanceof Gson)
                    ? gson.fromJson(city, CommonCityBean.class)
                    : NBSGsonInstrumentation.fromJson(gson, city, CommonCityBean.class));
            if (cityBean == null) {
                return;
            }
            String currentCity = cityBean.shortName;
            String currentId = cityBean.cityId;
            onCityChanged(((IndexPresenter) presenter).getCityId(), currentId, currentCity);
        }
    }

    /**
     * Does nothing when either id is empty or the two ids match. A new city is stored in the
     * presenter and shown with the same three-char truncation as updateCityText, for example
     * "ABCDE" shown as "ABC...". The tabs are then synced to it.
     */
    private void onCityChanged(String oldCityId, String newCityId, String newCityName) {
        if (StringUtils.isEmpty(oldCityId) || StringUtils.isEmpty(newCityId)) {
            return;
        }
        if (!newCityId.equals(oldCityId)) {
            ((IndexPresenter) presenter).setCityName(newCityName);
            ((IndexPresenter) presenter).setCityId(newCityId);
            String showName = newCityName;
            if (showName.length() > 3) {
                showName = showName.substring(0, 3) + "...";
            }
            mIndexPageCity.setText(showName);
            ((IndexPresenter) presenter).syncTabCity(currentTab, fragmentInfos, cityNamesByPosition);
        }
    }


    @Override
    public void hided() {
        super.hided();
    }

    /**
     * Dropping the list makes the next getFragmentInfos call rebuild fresh fixed tabs. Config tabs
     * come back only after another applyCarConfig.
     */
    @Override
    public BPBaseFragment reset() {
        fragmentInfos = null;
        return super.reset();
    }

    /**
     * Kept so onDestroyView can dismiss it if it is still showing.
     */
    private Dialog choiceCarDialog;

    /**
     * Shows the dialog only when the server flag is set and the stored day is not today. Today's
     * date is written in "yyyy-MM-dd" form before the dialog is built, so a later request on the
     * same day will find it and skip.
     */
    private void showChoiceCarDialog(ChoiceCarBean choiceCarBean, Activity activity) {
        if (choiceCarBean.isShowFlag() && !isChoiceCarToday()) {
            CacheManager.getInstance(CarModelBundle.class).putString("CAR_MODEL_SP_CHOICE_CAR_DAY", DateUtils2.formatDate(new Date(), "yyyy-MM-dd"));
            choiceCarDialog = DialogBuilder.newBuilder().setImage(choiceCarBean.getImage()).setSchema(choiceCarBean.getUrlschema()).setOnImageClickListener(v -> onChoiceCarConfirm(choiceCarBean, v))
                    .setOnCloseListener(v -> onChoiceCarClose(v)).build(activity);
            choiceCarDialog.show();
            choiceCarShown = true;
            EventTracker.trackShow("yixingtanchuang");
        }
    }

    final void onChoiceCarConfirm(ChoiceCarBean bean, View v) {
        openChoiceCarUrl(bean.getUrlschema());
    }

    final void onChoiceCarClose(View v) {
        trackChoiceCarClose();
    }

    /**
     * Opens the configured link through the inherited activity field and records the dialog click.
     */
    private void openChoiceCarUrl(String url) {
        CarModelUtils.openLink(activity, url);
        EventTracker.trackDialogClick("yixingchuangkou");
    }


    private void trackChoiceCarClose() {
        EventTracker.trackDialogClick("yixingchuangkouguanbi");
    }

    /**
     * Clears choiceCarShown when the stored day is not today, then returns whether it is, using
     * the same stored string for both checks.
     */
    private boolean isChoiceCarToday() {
        String mToday = CacheManager.getInstance(CarModelBundle.class).getString("CAR_MODEL_SP_CHOICE_CAR_DAY", "");
        if (!DateUtils2.isToday(mToday)) {
            choiceCarShown = false;
        }
        return DateUtils2.isToday(mToday);
    }
}
