/*
 * Drives a car-series introduce screen. It requests the header data, builds the tab fragments once
 * from server page labels or from a fallback summary set, and binds them to a pager and a tab
 * indicator. Fragments still pending a load are then retried one at a time on a timer. Tab
 * selections are routed to view callbacks and click tracking. Events that arrive while the
 * activity is not resumed are queued and replayed later. The header is moved as the app bar
 * scrolls, and ads, coupon, red-packet and activity dialogs are loaded or shown. The `tabs` list
 * is the shared state: bindTabs fills it, and selection, event fan-out and the retry passes all
 * read it by index.
 */
package presenter;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarModelIntroduceHeadBean;
import com.ralvadex.carmodel.bean.CarModelTrackBeen;
import com.ralvadex.carmodel.bean.ResDraroNoCarBean;
import com.ralvadex.carmodel.bean.YchCouponPreBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeRedPacketBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeHeadSerialInfoBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeIsShowCoupon;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.widget.view.SuperViewPager;
import com.ralvadex.carmodel.inc.TrackCallback;
import com.ralvadex.carmodel.model.CarIntroduceModel;
import com.ralvadex.carmodel.model.RedPacketModel;
import com.ralvadex.carmodel.utils.AdLoader;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.CallbackHub;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.DateUtils2;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.LocalCarModelStore;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.carmodel.view.fragment.CarModelIntroduceBaseFragment;
import com.ralvadex.carmodel.view.fragment.CarModelIntroduceEvaluationFragment;
import com.ralvadex.carmodel.view.fragment.CarmodelIntroduceNewsTabFragment;
import com.ralvadex.carmodel.widget.dialog.RedPacketDialog;
import com.ralvadex.carmodel.widget.introduce.IntroduceFragmentPagerAdapter;
import com.ralvadex.carmodel.widget.introduce.IntroduceTabBuilder;
import com.ralvadex.carmodel.widget.introduce.IntroduceTabItem;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.widgets.dialog.BpImageDialog;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.drarono.router.Router;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ssp.ad.bean.AdRequest;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class IntroducePresenter extends BasePresenter<CarModelIntroduceActivity> {
    private String serialName;
    private String forumId;
    /**
     * Only stored and returned through isLoading/setLoading; nothing in this class branches on it.
     */
    private boolean loading;
    /**
     * Pixel bounds for onAppBarOffset, converted once per presenter from 44 and 280 dp;
     * minMarginTop is also the largest upward shift applied to the top content.
     */
    int minMarginTop = DensityUtils2.dp2px(44f);
    int maxMarginTop = DensityUtils2.dp2px(280f);
    /**
     * Supplies the tab items and the index bounds used to decide which tabs start hidden.
     */
    IntroduceTabBuilder fragmentFactory = new IntroduceTabBuilder();
    /**
     * Positions in this list match pager pages and indicator titles, because setupTabs hands the
     * same list to the adapter and builds the titles in the same order.
     */
    private List<IntroduceTabItem> tabs = new ArrayList<>();
    /**
     * Event codes held without duplicates until flushPendingTabs replays them.
     */
    private List<Integer> pendingTabs = new ArrayList<>();
    /**
     * Set by bindTabs and never cleared in this class, so only the first bindTabs call builds
     * tabs; later calls, refresh included, return at once.
     */
    private boolean loaded;
    /**
     * Holds the type of the tab last passed through selectTab, in the case given by the tab item.
     */
    private String currentTag = "";
    private String currentTab = "";
    private boolean forceLoad = false;
    public CarModelIntroduceEvaluationFragment evaluationFragment;
    public CarmodelIntroduceNewsTabFragment newsTabFragment;
    private String pageUrl;

    /**
     * Returns an empty string instead of null, so callers can concatenate or compare without a
     * null check.
     */
    public String getPageUrl() {
        return pageUrl == null ? "" : pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 请求数据
     *
     * @param serialId
     * @param cityId
     */
    public void loadIntroduceHead(String tag, String cityId, String serialId, RequestCallback carModelIntroduceCallBack, boolean cache) {
        StringParams params = new StringParams();
        params.put("cityId", cityId);
        params.put("serialId", serialId);
        params.put("app_ver", StringUtils2.nullToEmpty(AppInfo2.getInstance().getVersionName()));
        if (cache) {
            // The key combines the summary head URL with the same parameter map sent in the
            // request, so a different city or series yields a different key.
            String cacheKey = CacheKeyBuilder.build(ApiUrls5.summaryHeadUrl, params.getParams());
            if (!RxCacheManager.getInstance().exists(cacheKey)){
                loadSerialData("S_DB_ONLY_ONE_SERIAL_DATA", params, view);
            }
            addRequest(carModel.getHeadInfoCache(tag, params.getParams(), carModelIntroduceCallBack));
        } else {
            addRequest(carModel.getHeadInfo(tag, params.getParams(), carModelIntroduceCallBack));
        }
    }

    /**
     * Forwards the id, parameters and callback to CallbackHub unchanged.
     */
    private void loadSerialData(String id, StringParams params, RequestCallback view) {
        CallbackHub.request(id, params, view);
    }


    public void bindTabs(String serialId, CarModelIntroduceHeadBean.TableBean tableBean,
                         BpTabIndicator tabIndicator, SuperViewPager viewPager, FragmentManager fm, String cityId,
                         SummarizeHeadSerialInfoBean serialInfoBean, boolean refresh) {
        if (this.loaded) {
            return;
        }
        // Clears before filling, because both branches below append to the shared list.
        getTabs().clear();
        if (tableBean != null && tableBean.getPageLabels() != null && tableBean.getPageLabels().size() > 0) {
            // The server label list wins whenever it has at least one entry; otherwise the
            // fallback summary tabs from fragmentFactory are used.
            buildTabsFromLabels(tableBean, tabIndicator, viewPager, fm, cityId, serialInfoBean);
        } else {
            loadSummarizeTabs(tabIndicator, viewPager, fm, cityId, serialInfoBean);
        }
        loaded = true;
        // Both timings come from the stored interval setting. Resetting loadDelay here makes the
        // first staggered retry fire one interval after the delayed pass starts.
        loadDelay = getIntervalLoadTime();
        loadInterval = getIntervalLoadTime();
        int delayLoadTime = getDelayLoadTime();
        // The staggered pass is scheduled only when auto-load is off and the view can receive. The
        // default delay is 4000 ms after binding.
        if (view != null && view.canReceive() && !isAutoLoadTab()) {
            view.getTabIndicator().postDelayed(new java.lang.Runnable() {
                @Override
                public void run() {
                    loadDelayedTabs();
                }
            }, delayLoadTime);
        }
    }

    /**
     * Offset for the next staggered retry. loadDelayedTabs increases it by loadInterval for every
     * pending fragment, and only bindTabs sets it back.
     */
    private int loadDelay = 500;
    private int loadInterval = 500;

    /**
     * Walks the tabs and gives each fragment still pending a load its own onRetry time. With the
     * default 500 ms interval, three pending fragments fire at 500, 1000 and 1500 ms after this
     * pass starts. The spacing keeps them from loading at the same moment. Non-pending fragments
     * take no slot.
     */
    private void loadDelayedTabs() {
        try {
            if (view == null || !view.canReceive() || getTabs() == null || getTabs().size() <= 0)
                return;
            for (int i = 0; i < getTabs().size(); i++) {
                IntroduceTabItem introduceTabItem = getTabs().get(i);
                CarModelIntroduceBaseFragment fragment = introduceTabItem.getFragment();
                if (fragment.isLoadPending()) {
                    view.getTabIndicator().postDelayed(new java.lang.Runnable() {
                        @Override
                        public void run() {
                            // Re-checked when the runnable fires, because the user may have opened
                            // that tab and loaded it, or the view may have gone away, during the
                            // wait.
                            if (view != null && view.canReceive() && fragment != null && fragment.isLoadPending()) {
                                fragment.onRetry();
                            }
                        }
                    }, loadDelay);
                    loadDelay += loadInterval;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Creates one tab item per non-null label, in label order, and marks each as hidden or
     * visible. Evaluation and news fragments are kept in public fields for outside access. Titles
     * are collected only for tabs that were actually added, so titles and tabs stay index-aligned
     * for setupTabs.
     */
    private void buildTabsFromLabels(CarModelIntroduceHeadBean.TableBean tableBean, BpTabIndicator tabIndicator, SuperViewPager viewPager, FragmentManager fm, String serialId, SummarizeHeadSerialInfoBean serialInfo) {
        List<CarModelIntroduceHeadBean.TableBean.PageLabelsBean> pageLabels = tableBean.getPageLabels();
        if (pageLabels == null || pageLabels.isEmpty())
            return;

        List<String> titles = new ArrayList<>();
        // A non-empty chooseTag on the view overrides the server's default selection.
        String defaultKey = resolveDefaultTab(tableBean.getDefaultSelected());
        // Falls back to index 0 when the key is empty or matches no label id.
        int startIndex = indexOfLabel(defaultKey, pageLabels);
        int initCount = getSavedTabCount();
        // The bounds come from the stored tab count and the default index. Tabs outside [low,
        // high) are built hidden.
        int low = fragmentFactory.subtractOffset(initCount, startIndex);
        int high = fragmentFactory.clampIndex(initCount, startIndex, pageLabels.size());

        for (int i = 0; i < pageLabels.size(); i++) {
            CarModelIntroduceHeadBean.TableBean.PageLabelsBean label = pageLabels.get(i);
            if (label == null)
                continue;
            boolean hidden = isOutOfRange(low, high, i);
            IntroduceTabItem tab = fragmentFactory.buildTabFromLabel(label, serialId, serialInfo, defaultKey, hidden);
            if (tab != null) {
                if (tab.getFragment() != null) {
                    // Hidden tabs get setUserVisible(false) up front, so they start without being
                    // shown to the user.
                    tab.getFragment().setUserVisible(!hidden);
                }
                getTabs().add(tab);
                // Type strings are compared exactly here, unlike the case-insensitive lookups
                // elsewhere.
                if (tab.getType().equals("CarModel_Appraise")) {
                    CarModelIntroduceBaseFragment fragment = tab.getFragment();
                    if (fragment instanceof CarModelIntroduceEvaluationFragment) {
                        evaluationFragment = (CarModelIntroduceEvaluationFragment) fragment;
                    }
                } else if (tab.getType().equals("CarModel_NewsDetail")) {
                    CarModelIntroduceBaseFragment fragment = tab.getFragment();
                    if (fragment instanceof CarmodelIntroduceNewsTabFragment) {
                        newsTabFragment = (CarmodelIntroduceNewsTabFragment) fragment;
                    }
                }
                titles.add(tab.getTitle());
            }
        }
        setupTabs(defaultKey, tabIndicator, viewPager, fm, serialId, titles, serialInfo);
    }

    /**
     * The range is half-open: with low 1 and high 4, indexes 1, 2 and 3 are in range, while 0 and
     * 4 are out.
     */
    private boolean isOutOfRange(int low, int high, int index) {
        return index < low || index >= high;
    }

    /**
     * Matches label ids case-insensitively and skips null labels. It returns 0 for an empty id or
     * when nothing matches, so an unknown default selects the first tab.
     */
    private int indexOfLabel(String id, List<CarModelIntroduceHeadBean.TableBean.PageLabelsBean> labels) {
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        if (labels != null && labels.size() > 0) {
            for (int i = 0; i < labels.size(); i++) {
                CarModelIntroduceHeadBean.TableBean.PageLabelsBean temp = labels.get(i);
                if (temp != null && id.equalsIgnoreCase(temp.getId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * With tabs present, it shows the selected fragment, attaches the adapter and titles, selects
     * the tab and marks tabs as set up. With none, it falls back to the summary tabs. The id is
     * resolved against tab types, not label ids, through indexOfTab.
     */
    private void setupTabs(String id, BpTabIndicator tabIndicator, SuperViewPager viewPager,
                           FragmentManager fm, String cityId, List<String> titles,
                           SummarizeHeadSerialInfoBean serialInfo) {
        if (getTabs().size() > 0) {
            int index = indexOfTab(id);
            fragmentFactory.showTabFragment(index, getTabs());
            // The adapter is set before setSelection so the indicator's selected index has a
            // matching page.
            viewPager.setAdapter(new IntroduceFragmentPagerAdapter(fm, getTabs()));
            tabIndicator.setTabs(titles.toArray(new String[titles.size()]));
            tabIndicator.setSelection(index);
            // Enables resumeTabs; this runs only on the path where tabs exist.
            markTabsLoaded();
        } else {
            loadSummarizeTabs(tabIndicator, viewPager, fm, cityId, serialInfo);
        }
    }

    /**
     * The stored count feeds the hidden-range bounds, and a negative stored value is treated as 0.
     */
    private int getSavedTabCount() {
        int tabCount = CacheManager.getInstance(CarModelBundle.class)
                .getInt("CAR_MODEL_SP_INTRODUCE_LOAD_TAB_COUNT_KEY", 0);
        if (tabCount < 0)
            tabCount = 0;
        return tabCount;
    }

    private boolean isAutoLoadTab() {
        return CacheManager.getInstance(CarModelBundle.class)
                .getBoolean("CAR_MODEL_SP_INTRODUCE_AUTO_LOAD_TAB", false);
    }

    /**
     * Start delay for the staggered retry pass. A negative stored value is replaced by the 4000 ms
     * default instead of being used as is.
     */
    private int getDelayLoadTime() {
        int tabCount = CacheManager.getInstance(CarModelBundle.class)
                .getInt("CAR_MODEL_SP_INTRODUCE_DELAY_LOAD_TIME", 4000);
        if (tabCount < 0)
            tabCount = 4000;
        return tabCount;
    }

    /**
     * Gap between staggered retries. A negative stored value falls back to 500 ms.
     */
    private int getIntervalLoadTime() {
        int tabCount = CacheManager.getInstance(CarModelBundle.class)
                .getInt("CAR_MODEL_SP_INTRODUCE_INTERVAL_LOAD_TIME", 500);
        if (tabCount < 0)
            tabCount = 500;
        return tabCount;
    }

    /**
     * Appends the fallback tabs and keeps the evaluation fragment. Unlike the label path,
     * newsTabFragment is not captured here. It then calls setupTabs with an empty id, so the
     * selection comes only from the view's chooseTag or else index 0.
     */
    private void loadSummarizeTabs(BpTabIndicator tabIndicator, SuperViewPager viewPager, FragmentManager fm, String cityId, SummarizeHeadSerialInfoBean summarizeMode) {
        getTabs().addAll(fragmentFactory.buildSummarizeTabs(cityId, summarizeMode));
        if (!CollectionUtils.isEmpty(getTabs())) {
            for (int i = 0; i < getTabs().size(); i++) {
                IntroduceTabItem introduceTabItem = getTabs().get(i);
                if (introduceTabItem.getType().equals("CarModel_Appraise")) {
                    CarModelIntroduceBaseFragment fragment = introduceTabItem.getFragment();
                    if (fragment instanceof CarModelIntroduceEvaluationFragment) {
                        evaluationFragment = (CarModelIntroduceEvaluationFragment) fragment;
                    }
                }
            }
        }
        setupTabs("", tabIndicator, viewPager, fm, cityId, tabTitles(getTabs()), summarizeMode);
    }

    private List<String> tabTitles(List<IntroduceTabItem> tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            titles.add(tabs.get(i).getTitle());
        }
        return titles;
    }

    /**
     * 找到tabMode对应的pos
     *
     * @param tab
     * @return
     */
    private int indexOfTab(String tab) {
        // This local shadows the field of the same name, so the lookup leaves the field unchanged.
        String currentTag = resolveDefaultTab(tab);
        if (TextUtils.isEmpty(currentTag)) {
            return 0;
        }
        for (int i = 0; i < getTabs().size(); i++) {
            IntroduceTabItem tabItem = getTabs().get(i);
            // Compared case-insensitively against tab types. Index 0 is returned when nothing
            // matches.
            if (tabItem.getType().equalsIgnoreCase(currentTag)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The view's chooseTag, when non-empty, always beats the given value.
     */
    private String resolveDefaultTab(String tab) {
        if (view != null && !TextUtils.isEmpty(view.chooseTag)) {
            return view.chooseTag;
        }
        return tab;
    }

    public List<IntroduceTabItem> getTabs() {
        return tabs;
    }

    /**
     * Only tPos is used to find the tab, and it is bounds-checked above but not below. Every
     * selection calls onRetry on that fragment and records its type. Each known type passes its
     * own flags and icon to view.onTabChanged. Click tracking is sent only when byUser is true, so
     * selections made by code are not tracked.
     */
    public void selectTab(int pos, int tPos, boolean byUser) {
        if (getTabs().size() > tPos) {
            IntroduceTabItem introduceTabItem = getTabs().get(tPos);
            String type = introduceTabItem.getType();
            introduceTabItem.getFragment().onRetry();
            currentTag = type;
            boolean isSummarize = "CarModel_Summarize".equalsIgnoreCase(type);
            if (isSummarize) {
                view.onTabChanged(type, true, R.drawable.carmodel_ic_car_compare_ball);
                if (byUser) {
                    EventTracker.trackTab("zongshutab", StringUtils2.nullToEmpty(view.serialId));
                }
            } else if ("CarModel_NewsDetail".equalsIgnoreCase(type)) {
                view.onTabChanged(type, false, R.drawable.carmodel_ic_car_compare_ball);
                if (byUser) {
                    EventTracker.trackTabClick("zixuntab", StringUtils2.nullToEmpty(view.serialId), "car_model");
                }
            } else if ("CarModel_Appraise".equalsIgnoreCase(type)) {
                view.onTabChanged(type, true, R.drawable.carmodel_add_car_appraise);
                if (byUser) {
                    EventTracker.trackTabClick("dianpingtab", StringUtils2.nullToEmpty(view.serialId), "car_model");
                }
            } else if ("CarModel_Dealer".equalsIgnoreCase(type)) {
                view.onTabChanged(type, false, R.drawable.carmodel_add_car_appraise);
                if (byUser) {
                    EventTracker.trackTabClick("jingxiaoshangtab", StringUtils2.nullToEmpty(view.serialId), "car_model");
                }
            } else if ("CarModel_ReducePrice".equalsIgnoreCase(type)) {
                view.onTabChanged(type, true, R.drawable.carmodel_icon_reduec_car);
                if (byUser) {
                    EventTracker.trackTabClick("jiangjiatab", StringUtils2.nullToEmpty(view.serialId), "car_model");
                }
            } else if ("CarModel_Video".equalsIgnoreCase(type)) {
                view.onTabChanged(type, false, R.drawable.carmodel_icon_reduec_car);
                if (byUser) {
                    EventTracker.trackTabClick("chexingshipintab", StringUtils2.nullToEmpty(view.serialId), "car_model");
                }
            } else if ("CarModel_Question".equals(type)) {
                if (byUser) {
                    EventTracker.trackTabClick("chexingwendatab", view != null ? StringUtils2.nullToEmpty(view.serialId) : "", "car_model");
                }
                view.onTabChanged(type, true, R.drawable.carmodel_ic_qa_d_ask);
            } else if ("Video_Instruction".equals(type)) {
                if (byUser) {
                    EventTracker.trackTabClick("shipinshuomingshutab", view != null ? StringUtils2.nullToEmpty(view.serialId) : "", "car_model");
                }
                view.onTabChanged(type, false, R.drawable.carmodel_shequ_ico_fb);
            } else if ("CarModel_Sales".equalsIgnoreCase(type)) {
                if (byUser) {
                    EventTracker.trackTabClick("xiaoshoutab", view != null ? StringUtils2.nullToEmpty(view.serialId) : "", "car_model");
                }
                view.onTabChanged(type, false, R.drawable.carmodel_shequ_ico_fb);
            } else if ("CarModel_Forum".equalsIgnoreCase(type)) {
                if (byUser) {
                    EventTracker.trackTabClick("chexingluntantab", view != null ? StringUtils2.nullToEmpty(view.serialId) : "", "car_model");
                }
                view.onTabChanged(type, true, R.drawable.carmodel_forum_post_icon);
            } else if ("CarModel_Short_Video".equalsIgnoreCase(type)) {
                view.onTabChanged(type, false, R.drawable.carmodel_icon_reduec_car);
                if (byUser) {
                    EventTracker.trackTabClick("chexingxiaoshipintab", StringUtils2.nullToEmpty(view.serialId), "car_model");
                }
            } else {
                // Any type not listed above resets the page assistant instead of calling
                // onTabChanged.
                view.resetPageAssistant();
            }
        }
    }

    public String getCurrentTag() {
        return currentTag;
    }

    public List<Integer> getPendingTabs() {
        return pendingTabs;
    }

    /**
     * Acts on the event at once only while the activity lifecycle is RESUMED. Otherwise it stores
     * the code once, and a repeated code is not queued twice.
     */
    public void handleTabEvent(int event) {
        if (isActivityResumed()) {
            handleEvent(event);
        } else {
            if (!getPendingTabs().contains(event)) {
                getPendingTabs().add(event);
            }
        }
    }

    /**
     * A null view counts as not resumed, so events arriving after detachment are queued.
     */
    private boolean isActivityResumed() {
        if (view != null) {
            return view.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
        }
        return false;
    }

    private void handleEvent(int event) {
        // Only events 1004 and 1001 are acted on; other values are ignored. 1004 needs a view
        // whose cityId differs, ignoring case, from ServerConfig.getCityId(). 1001 needs a
        // logged-in user.
        if (event == 1004) {
            if (view != null && !ServerConfig.getCityId().equalsIgnoreCase(view.cityId)) {
                notifyTabsEvent(event);
            }
        } else if (event == 1001) {
            if (ModuleRouter.isLoggedIn()) {
                notifyTabsEvent(event);
            }
        }
    }

    /**
     * The activity-level reaction runs first, then every tab fragment receives the same code
     * through onTabSelected2, in tab order.
     */
    private void notifyTabsEvent(int event) {
        notifyActivityEvent(event);
        if (getTabs().size() > 0) {
            for (int i = 0; i < getTabs().size(); i++) {
                IntroduceTabItem tabItem = getTabs().get(i);
                tabItem.getFragment().onTabSelected2(event);
            }
        }
    }

    /**
     * Code 1004 makes the view refresh city and data, and 1001 makes it update serial ids; any
     * other code does nothing here.
     */
    private void notifyActivityEvent(int event) {
        if (1004 == event) {
            if (view != null) {
                view.refreshCityAndData();
            }
        } else if (event == 1001) {
            if (view != null) {
                view.updateSerialIds();
            }
        }
    }

    /**
     * Each queued code goes back through handleEvent, so the city and login checks are made at
     * flush time, not when the event was queued. The queue is cleared only after all codes are
     * replayed.
     */
    public void flushPendingTabs() {
        if (getPendingTabs().isEmpty()) {
            return;
        }
        for (int i = 0; i < getPendingTabs().size(); i++) {
            Integer event = getPendingTabs().get(i);
            handleEvent(event);
        }
        getPendingTabs().clear();
    }

    /**
     * 存浏览历史和已选车型
     *
     * @param context
     * @param bean
     */
    public void onHeadDataReady(final Context context, Object bean) {
        // Ignores anything that is not a header bean with serial info. The local footprint and the
        // saved serial id are written for every valid header. The remote footprint is added only
        // for a logged-in user.
        if (context == null || !(bean instanceof CarModelIntroduceHeadBean)) return;
        CarModelIntroduceHeadBean headBean = (CarModelIntroduceHeadBean) bean;
        if (headBean.getSerialInfo() == null) return;

        LocalCarModelStore.addFootRecord(context, headBean.getSerialInfo());
        SerialIdStore.save(headBean.getSerialInfo().getSerialId() + "");

        if (!ModuleRouter.isLoggedIn() || headBean.getSerialInfo() == null ||
                TextUtils.isEmpty(headBean.getSerialInfo().getSerialId() + ""))
            return;
        CarIntroduceModel.getsInstance().addFootPrint("", headBean.getSerialInfo().getSerialId() + "", null);
    }

    /**
     * Ignores offsets until the view reports a positive head height. The first block drives the
     * top content's progress from how far the offset is from maxMarginTop. The second block shifts
     * the top content up once the remaining head height drops to minMarginTop or below.
     */
    public void onAppBarOffset(int verticalOffset) {
        if (view == null || view.getHeadHeight() <= 0) {
            return;
        }
        int headHeight = view.getHeadHeight();
        int distance = maxMarginTop + verticalOffset;
        if (distance >= 0) {
            float margin = maxMarginTop;
            // Float division, because margin is a float. With min 44, max 280 and offset -100,
            // distance is 180 and progress is 180 / 236, about 0.76.
            float process = distance / ((margin) - minMarginTop);
            view.getTopContent().setProgress(process);
            int scrollRange = ScrollHelper.getScrollRange(view);
            // Skipped when the scroll range is 0, where the ratio would be infinite or NaN.
            if (scrollRange != 0) {
                view.pageAssistant.updateOffset((double) verticalOffset / (double) scrollRange, verticalOffset);
            }
        }
        distance = headHeight + verticalOffset;
        // Taking min 44 and head height 300: offset -270 gives distance 30, so newMarginTop is 14
        // and the margin is -14. Offset -200 gives distance 100, above 44, so the margin is 0. A
        // distance of 0 or less gives newMarginTop 44, the largest shift.
        int newMarginTop = minMarginTop - distance < minMarginTop ? minMarginTop - distance : minMarginTop;
        int marginTop = distance <= minMarginTop ? newMarginTop : 0;
        Logger.log("handleAppBarOffset", "handleAppBarOffset: marginTop" + marginTop + "distance" + distance + "newMarginTop" + newMarginTop);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getTopContent().getLayoutParams();
        // Negative top margin moves the top content upward by marginTop pixels.
        layoutParams.setMargins(0, -marginTop, 0, 0);
        view.getTopContent().setLayoutParams(layoutParams);
    }

    /**
     * Case-insensitive lookup by type that skips empty types. Unlike indexOfTab, it returns -1
     * when not found, so selectTabByName can leave the selection alone.
     */
    public int indexOfTabName(String tableType) {
        List<IntroduceTabItem> tabs = getTabs();
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                String type = tabs.get(i).getType();
                if (TextUtils.isEmpty(type))
                    continue;
                if (type.equalsIgnoreCase(tableType)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void selectTabByName(String tab) {
        int index = indexOfTabName(tab);
        if (index != -1 && view != null && view.getTabIndicator() != null) {
            view.getTabIndicator().setSelection(index);
        }
    }

    public String getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public boolean isForceLoad() {
        return forceLoad;
    }

    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    /**
     * Sends both the page's series and the server-side city id, with the view as the callback.
     */
    public void loadCouponState(String serialId, String cityId) {
        addRequest(carModel.getIsShowCouponV2(serialId, cityId, ServerConfig.getCityId(), view));
    }

    /**
     * Runs only for a logged-in user with a mobile number. The package switch config is fetched
     * and observed on the io scheduler. The coupon dialog request is made only while the switch's
     * endTime is still in the future, per DateUtils2. Config errors are swallowed.
     */
    public void loadYchCoupon(String cityId, String serialId) {
        if (!ModuleRouter.isLoggedIn() || TextUtils.isEmpty(ModuleRouter.getMobileNum()))
            return;
        addRequest(AppConfigManager.getAppConfigAsync("YCHPackageSwitch", YchCouponPreBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<YchCouponPreBean>() {
                    @Override
                    public void accept(YchCouponPreBean result) throws Exception {
                        if (result != null && result.YCHPackageSwitch != null) {
                            if (!DateUtils2.isFutureDateTime(result.YCHPackageSwitch.endTime))
                                return;
                            addRequest(carModel.getYchCouponDialog(cityId, serialId, view));

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                }));
    }

    /**
     * Ad position id; it is set on the request and also used to filter the returned ads.
     */
    private final int adPid = 38725;

    /**
     * Only callbacks whose pid is 2000 and carry data are handled. Each ad whose own pid equals
     * adPid is passed to the view with the given state. Several matches mean several
     * onRequestSuccess calls, and failures are ignored.
     */
    public void loadAdBanner(String state, String serialId) {
        AdLoader.loadAd(new AdCallback() {
            @Override
            public void onAdLoaded(int pid, List<AdBean> data) {
                if (pid != 2000 || data == null || data.size() <= 0)
                    return;
                for (int i = 0; i < data.size(); i++) {
                    AdBean adBean = data.get(i);
                    if (adBean == null || adBean.getPid() != adPid)
                        continue;
                    if (view != null && view.canReceive()) {
                        view.onRequestSuccess(state, adBean);
                    }
                }
            }

            @Override
            public void onAdFailed(int pid, String errMsg) {
            }
        }, buildAdRequest(StringUtils2.nullToEmpty(serialId)));
    }

    /**
     * Integer.valueOf throws on non-numeric text, and the catch keeps whatever was set before the
     * failure. For example, with serialId "" the pid and city id are set, but both serial fields
     * and pageName keep their defaults.
     */
    private AdRequest buildAdRequest(String serialId) {
        AdRequest adRequest = new AdRequest();
        try {
            // 广告id
            adRequest.pid = adPid;
            // 城市id
            adRequest.cityId = Integer.valueOf(ServerConfig.getCityId());
            // 车系id
            adRequest.serialIdInt = Integer.valueOf(serialId);
            //车系ID
            adRequest.serialId = Integer.valueOf(serialId);
            // 页面名称
            adRequest.pageName = "car_model";
        } catch (Exception e) {

        }
        return adRequest;
    }


    /**
     * When the header carries a non-empty outer view URL, the tab refresh waits 5000 ms and runs
     * on the main thread. Otherwise it refreshes at once.
     */
    public void scheduleAfterLoad(CarModelIntroduceHeadBean bean) {
        if (hasViewOuter(bean)) {
            Observable.timer(5000L, TimeUnit.MILLISECONDS)
                    .observeOn(SchedulerUtils.mainThread())
                    .subscribe(new PresenterObserver() {
                        @Override
                        public void handleSuccess(Object o) {
                            onDelayed((Long) o);
                        }

                        public void onDelayed(Long aLong) {
                            refreshTabs();
                        }

                        @Override
                        public void handleError(Throwable e) {
                        }
                    });
        } else {
            refreshTabs();
        }
    }

    /**
     * True only when bean, serial info, view info and a non-empty outer value are all present.
     */
    public boolean hasViewOuter(CarModelIntroduceHeadBean bean) {
        if (bean == null ||
                bean.getSerialInfo() == null ||
                bean.getViewInfo() == null ||
                TextUtils.isEmpty(bean.getViewInfo().getOuter()))
            return false;
        return true;
    }

    /**
     * Does nothing off the main thread, after the view stops receiving, or with no tabs. Otherwise
     * it calls onRetry on every tab fragment that exists.
     */
    private void refreshTabs() {
        if (!CarModelUtils.isMainThread())
            return;
        if (view == null || !view.canReceive())
            return;
        final List<IntroduceTabItem> tabs = getTabs();
        if (tabs == null || tabs.size() <= 0)
            return;

        for (int i = 0; i < tabs.size(); i++) {
            IntroduceTabItem introduceTabItem = tabs.get(i);
            if (introduceTabItem != null
                    && introduceTabItem.getFragment() != null) {
                introduceTabItem.getFragment().onRetry();
            }
        }
    }

    public void loadSerialMinPrice(String serialId, String cityId) {
        addRequest(carModel.getSerialMinPrice(serialId, cityId, view));
    }


    public void loadAskPopup(String serialId, String cityId) {
        addRequest(carModel.getAskPoup(serialId, cityId, view));
    }

    public void loadVrStorage(String serialId, String cityId) {
        addRequest(carModel.getVrStorage(serialId, cityId, view));
    }


    private final CarIntroduceModel carModel;
    private final RedPacketModel redPacketModel;

    /**
     * Both models are shared instances from getsInstance, not created per presenter.
     */
    public IntroducePresenter(CarModelIntroduceActivity view) {
        super(view);
        this.carModel = CarIntroduceModel.getsInstance();
        redPacketModel = RedPacketModel.getsInstance();
    }

    /**
     * Sends page number 1 and page size 0 with the series and city. The errorState is passed
     * through to the model.
     */
    public void loadRedPacket(String errorState, String serialId, String cityId) {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("cityId", cityId);
        params.put(ParamKeys3.pageNum, 1);
        params.put(ParamKeys3.pageSize, 0);
        addRequest(redPacketModel.getRedPacketData(errorState, params.getParams(), view));
    }

    /**
     * Success goes to the caller's consumer. Errors are only logged, with an empty tag and
     * message.
     */
    public void loadDraronoCar(Consumer<ResDraroNoCarBean> consumerNext) {
        addRequest(AppConfigManager.getAppConfigAsync("draronoCar", ResDraroNoCarBean.class)
                .subscribe(consumerNext, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("", "");
                    }
                }));
    }

    /**
     * After 6000 ms on the main thread, if the view can still receive, it shows the red packet
     * dialog and sends an exposure event. It then stores today's date so shouldShowRedPacket
     * returns false for the rest of the day.
     */
    public void showRedPacketDelayed(Context context, String serialId, MultiTypeRedPacketBean bean) {
        Observable.timer(6000L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerUtils.mainThread())
                .subscribe(new PresenterObserver() {

                    @Override
                    public void handleSuccess(Object o) {
                        onDelayed((Long) o);
                    }

                    public void onDelayed(Long aLong) {
                        if (view.canReceive()) {
                            RedPacketDialog redPacketDialog = new RedPacketDialog(context, serialId, bean);
                            // Claiming routes through the router to an Intent for the red packet
                            // commit page, starts it, sends the click event and dismisses the
                            // dialog, in that order.
                            redPacketDialog.setOnGotClickListener(() -> {
                                Intent intent = (Intent) Router.callMethod()
                                        .setServicePath("ralvadex://draronoApp/clues.core")
                                        .setMethodValue("openCommitRedPacketActivity")
                                        .addMethodParams("key_activity", context)
                                        .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                                        .addMethodParams("key_activeId", StringUtils2.nullToEmpty(bean.getId()))
                                        .addMethodParams("key_activeType", "1")
                                        .addMethodParams("key_pId", "")
                                        .execute();
                                context.startActivity(intent);
                                new EventTracker.EventBuilder()
                                        .type(Eventor.Type.CLICK)
                                        .action("lingqu")
                                        .page("hongbaotanchuang")
                                        .serialId(serialId)
                                        .pageName("car_model")
                                        .build()
                                        .send();
                                redPacketDialog.dismiss();
                            });
                            redPacketDialog.show();
                            new EventTracker.EventBuilder()
                                    .type(Eventor.Type.CONTENT)
                                    .content("hongbaotanchuang")
                                    .serialId(serialId)
                                    .pageName("car_model")
                                    .build()
                                    .send();
                            // The date is formatted with the default locale and time zone.
                            // shouldShowRedPacket must use the same pattern, or the comparison
                            // will never match.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                            String string = sdf.format(new Date(System.currentTimeMillis()));
                            CacheManager.getInstance(CarModelBundle.class).put("SP_SHOW_RED_PACKET_TIME", string);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                    }
                });
    }

    /**
     * Returns true unless the stored date equals today's date in the same format. Any exception
     * while reading or comparing yields false, so no dialog is shown in that case.
     */
    public boolean shouldShowRedPacket() {
        boolean flag;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            String string = sdf.format(new Date(System.currentTimeMillis()));
            flag = CacheManager.getInstance(CarModelBundle.class).getString("SP_SHOW_RED_PACKET_TIME").equals(string);
        } catch (Exception e) {
            return false;
        }
        return !flag;
    }

    /**
     * Reads a per-series value of the form "<part>&&<count>". It is true only when the second part
     * parses to 2: "x&&2" gives true, and "x&&3" gives false. An empty value, a missing "&&" or a
     * non-numeric count gives false.
     */
    public boolean hasRedPacketManyTimes(String serialId) {
        try {
            String string = CacheManager.getInstance(CarModelBundle.class).getString("SP_SHOW_RED_PACKET_HAS_MANY_TIME" + serialId);
            if (TextUtils.isEmpty(string))
                return false;
            int time = Integer.parseInt(string.split("&&")[1]);
            return time == 2;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Set only by markTabsLoaded when setupTabs attaches at least one tab, and never cleared here.
     */
    private boolean tabsLoaded;

    private void markTabsLoaded() {
        tabsLoaded = true;
    }

    /**
     * Calls setAppBarExpanded(false, true) only after tabs were set up and while the view can
     * receive.
     */
    public void resumeTabs() {
        if (view != null && view.canReceive() && tabsLoaded) {
            view.setAppBarExpanded(false, true);
        }
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public String getSerialName() {
        return serialName;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getForumId() {
        return forumId;
    }

    /*
     * 移除浏览历史
     * Loads the browse history for the history panel, without the page's own serial when it is
     * the latest entry.
     * @param serialId
     */

    public void loadBrowseHistory(final String serialId) {
        // Loads the stored tracks through the view. The history panel is first given null when
        // loading starts, then given the track list.
        LocalCarModelStore.loadFootTracks(view, new TrackCallback() {
            @Override
            public void onTrackStart() {
                ((CarModelIntroduceActivity) view).showHistory((ArrayList<CarModelTrackBeen>) null);
            }

            // The list is edited in place before being shown, so the view receives the same list
            // object.
            @Override
            public void onTrackData(ArrayList<CarModelTrackBeen> tracks) {
                // only the first track is compared
                Iterator<CarModelTrackBeen> iterator = tracks.iterator();
                if (iterator.hasNext() && iterator.next().arg_serial_id.equals(serialId)) {
                    iterator.remove();
                }
                ((CarModelIntroduceActivity) view).showHistory(tracks);
            }

            @Override
            public void onTrackEnd() {
            }
        });
    }

    /**
     * Series and city are sent, and the view receives the result.
     */
    public void loadForumId(String serialId, String cityId) {
        addRequest(carModel.getForumIdBySerialId(serialId, cityId, view));
    }

    /**
     * Does nothing without a coupon or a live, non-finishing activity. Builds a full-window image
     * dialog whose single button uses the coupon's text. The dialog can be cancelled.
     */
    public void showActivityDialog(Activity activity, SummarizeIsShowCoupon coupon, String serialId) {
        if (coupon == null || activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = DialogBuilder.builder()
                .setImageUrl(coupon.getImageUrl())
                .setButton(new DialogButton() {
                    @Override
                    public String text() {
                        return coupon.getBtText();
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                EventTracker.trackActivityClick(serialId, "huodongtanchuangdianji", "car_model");
                                // The target is the coupon URL with the series id appended, for
                                // example a URL "page" and serialId "12" give "page?id=12". The
                                // dialog is dismissed and the click tracked before navigating.
                                Router2.build(coupon.getUrl().concat("?id=").concat(StringUtils2.nullToEmpty(serialId))).go(activity);
                            }
                        };
                    }
                })
                .setType(BpImageDialog.ImageType.FUll_WINDOW)
                .create(activity);
        dialog.setCancelable(true);
        dialog.show();
        // Exposure is sent with the trackActivityClick helper, after show(), under a different
        // event name from the button click.
        EventTracker.trackActivityClick(serialId, "huodongtanchuang", "car_model");
    }
}
