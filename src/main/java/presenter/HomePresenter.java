/*
 * Presenter for the home screen: each public load method starts one request (network API, ad SDK,
 * app config or feature flag) and hands the outcome to the HomeView. Every view-facing callback
 * first checks that the view is non-null and active, so late responses are dropped. Tabs come from
 * HomeNewsCache or the built-in TabOrder enum, are de-duplicated and sorted by weight before
 * display, and are then refreshed from the network under the tag "S_TAG_INIT". Some calls write to
 * shared state instead of the view: city ids and the chat flag go to NewsPrefs, app configs go to
 * NewsPageState.
 */
package presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.constant.TabOrder;
import com.ralvadex.news.model.CarTypeRecommends;
import com.ralvadex.news.model.HomeTabs;
import com.drarono.autoeasy.model.JoinedGroupChatModel;
import com.ralvadex.news.model.MianliulianganniuModel;
import com.ralvadex.news.model.NewsHomeAdBallBean;
import com.ralvadex.news.model.PublishBtnBean;
import com.ralvadex.news.model.RedPaymentTimeModel;
import com.ralvadex.news.model.TabBean;
import com.ralvadex.news.model.TabConfig;
import com.ralvadex.news.model.UserLoveModel;
import com.ralvadex.news.net.AdApi;
import com.ralvadex.news.net.AdRequest;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.HomeNewsCache;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.PageStateHelper;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class HomePresenter extends BasePresenter2 implements HomeContract.HomePresenter {

    /**
     * Never cleared in the code shown, but every callback still null-checks it together with
     * isActive().
     */
    private HomeContract.HomeView view;
    /**
     * One NewsHomeApi instance supplies the request for every call that goes through HttpClient.
     */
    private final NewsHomeApi repository;

    public HomePresenter(HomeContract.HomeView homeView) {
        view = homeView;
        repository = new NewsHomeApi();
    }


    @Override
    public void onRefreshHome() {
        // A failed request, or a successful one with no data, leaves the view untouched.
        HttpClient.request(repository.getRedPacketRainTime()).callback(new AvailableListener<HttpResult<RedPaymentTimeModel>>() {
            @Override
            public void onSuccess(String tag, HttpResult<RedPaymentTimeModel> result) {
                if (result.isSuccess() && result.data != null && view != null && view.isActive()) {
                    view.showRedPayment(result.data);
                }
            }

            @Override
            public void onFail(String tag, Throwable error) {
            }
        }).execute();
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadHome(Activity activity) {
        // Both home second-floor positions are requested in one ad call.
        AdSDKManager.Position[] positions = {
                AdSDKManager.Position.INDEX_TWO_FLOOR,
                AdSDKManager.Position.INDEX_TWO_FLOOR_S
        };
        // The screen height, including the virtual navigation bar, is set on AdSDKManager before
        // the ad params are built.
        AdSDKManager.setScreenHeight(NewsTools.getScreenHeightWithVirtual(activity)); //在这里定制screenHeight
        AdRequest request = new AdRequest(AdSDKManager.buildAdParams(positions));
        new AdApi<List<AdBean>>(request).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<List<AdBean>>() {
            @Override
            public void onSuccess(@Nullable List<AdBean> response) {
                Map<String, Object> params = new HashMap<>();

                // Only the first ad is used, and only if it has at least one picture URL, for
                // example {"floor": bean}; otherwise the map stays empty.
                if (!CollectionUtils.isEmpty(response)) {

                    AdBean bean = response.get(0);
                    String[] urls = bean.getPicUrls();
                    if (urls != null && urls.length > 0) {
                        params.put("floor", bean);
                    }
                }
                // The map, empty or not, goes to the view only when the network is available, so
                // while offline the view gets no call at all.
                if (view != null && view.isActive() && NetworkUtils.isNetworkAvailable()) {
                    view.showExtras(params);
                }
            }
        });
    }

    public static final String KEY_TANDOU_TEXT_BG = "tandouTextBg";
    public static final String KEY_OPERATION_POSITION_IMAGE = "operationPositionImage";

    /**
     * NewsPrefs key that holds the home tab city ids as a JSON array string.
     */
    public static final String KEY_NEWS_INDEX_CITY_IDS = "news_index_cityids";

    public void saveCityIds(List<String> cityIds) {
        try {
            // A null or empty list is stored as an empty string, not as "[]".
            if (CollectionUtils.isEmpty(cityIds)) {
                NewsPrefs.putString(KEY_NEWS_INDEX_CITY_IDS, "");
            } else {
                Gson gson = new Gson();
                // gson is always a Gson here, so serialization goes through
                // NBSGsonInstrumentation.toJson; ["10","21"] is stored as the JSON text
                // ["10","21"].
                String value = !(gson instanceof Gson) ? gson.toJson(cityIds) : NBSGsonInstrumentation.toJson(gson, cityIds);
                NewsPrefs.putString(KEY_NEWS_INDEX_CITY_IDS, value);
            }
        } catch (Exception e) {
            // Any failure is only printed, and the stored value keeps whatever it held before.
            e.printStackTrace();
        }
    }

    @Override
    public void loadAds() {
        // This method fetches the publish buttons; it loads no ad positions.
        HttpClient.request(repository.getPublishButtons()).callback(new AvailableListener<HttpResult<ArrayList<PublishBtnBean>>>() {
            @Override
            public void onSuccess(String tag, HttpResult<ArrayList<PublishBtnBean>> result) {
                if (result.isSuccess() && result.data != null && view != null && view.isActive()) {
                    view.showPublishButtons(result.data);
                }
            }

            @Override
            public void onFail(String tag, Throwable error) {
            }
        }).execute();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResumeHome() {
        // Only the search-box ad position is requested, and the first returned ad is shown.
        AdSDKManager.requestAds(new AdSDKManager.Position[]{AdSDKManager.Position.INDEX_SEARCH_AD})
                .subscribe(tpAdBeen -> {
                    if (view == null || !view.isActive()) return;
                    if (!CollectionUtils.isEmpty(tpAdBeen)) {
                        AdBean bean = tpAdBeen.get(0);
                        view.showAd(bean);
                    } else {
                        // An empty ad list and a failed request both end in showAd(null), so the
                        // view can clear an earlier ad.
                        view.showAd(null);
                    }
                }, throwable -> {
                    if (view != null && view.isActive()) {
                        view.showAd(null);
                    }
                });
    }

    // Shows the cached tabs, or the built-in tab order when none are cached, then requests fresh tabs.
    @SuppressLint("CheckResult")
    public void loadTabs2() {
        HomeNewsCache.getInstance().requestLoad(new HomeNewsCache.LoadCallback() {
            @Override
            public void onFailure(Exception error) {
                // The built-in tabs are split by TabOrder's my-channel flag, de-duplicated across
                // the two lists and sorted by weight before display.
                List<TabBean> tabs = getTabs(true);
                List<TabBean> otherTabs = getTabs(false);
                TabConfig.removeDuplicates(tabs, otherTabs);
                TabConfig.sortWithWeight(tabs);
                TabConfig.sortWithWeight(otherTabs);
                if (view != null && view.isActive()) {
                    view.showTabBeans(tabs, otherTabs);
                }
                // The network request goes out after the defaults are shown and even when the view
                // is inactive.
                loadHomeTabs("S_TAG_INIT");
            }

            @Override
            public void onSuccess(HomeNewsCache cache) {
                // A null cache ends here, with neither display nor network request.
                if (cache == null) return;
                HomeTabs homeTabs = cache.tabs;
                // With no cached tabs, a new HomeTabs is filled from the built-in TabOrder lists.
                if (homeTabs == null) {
                    homeTabs = new HomeTabs();
                    if (CollectionUtils.isEmpty(homeTabs.tabs)) {
                        homeTabs.tabs = getTabs(true);
                    }
                    if (CollectionUtils.isEmpty(homeTabs.otherTabs)) {
                        homeTabs.otherTabs = getTabs(false);
                    }
                }
                // The refresh starts before the cached tabs are shown, so its result may arrive
                // after them.
                loadHomeTabs("S_TAG_INIT");
                if (view != null && view.isActive()) {
                    TabConfig.removeDuplicates(homeTabs.tabs, homeTabs.otherTabs);
                    TabConfig.sortWithWeight(homeTabs.tabs);
                    TabConfig.sortWithWeight(homeTabs.otherTabs);
                    view.showTabBeans(homeTabs.tabs, homeTabs.otherTabs);
                    // Only this cached path reports the tab lists to analytics.
                    trackTabs(homeTabs.tabs, homeTabs.otherTabs);
                }

            }
        });
    }

    /**
     * Reports the two tab lists as comma-joined id+value strings; with tabs (id "1", value "news")
     * and (id "2", value "video") the primary value is "1news,2video". An empty list is sent as
     * "", and any exception is only printed.
     */
    private void trackTabs(List<TabBean> myTabs, List<TabBean> otherTabs) {
        try {
            StringBuffer myBuffer = null;
            StringBuffer otherBuffer = null;
            if (!CollectionUtils.isEmpty(myTabs)) {
                myBuffer = new StringBuffer(myTabs.get(0).id + myTabs.get(0).value);
                int size = myTabs.size();
                for (int i = 1; i < size; i++) {
                    myBuffer.append(",");
                    myBuffer.append(myTabs.get(i).id + myTabs.get(i).value);
                }
            }
            if (!CollectionUtils.isEmpty(otherTabs)) {
                otherBuffer = new StringBuffer(otherTabs.get(0).id + otherTabs.get(0).value);
                int size = otherTabs.size();
                for (int i = 1; i < size; i++) {
                    otherBuffer.append(",");
                    otherBuffer.append(otherTabs.get(i).id + otherTabs.get(i).value);
                }
            }
            AnalyticsTracker.getInstance().setEventName("qidonglanmushangbao")
                    .setPrimaryValue(myBuffer == null ? "" : myBuffer.toString())
                    .setSecondaryValue(otherBuffer == null ? "" : otherBuffer.toString())
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Expects TabConfig.getLocalCacheTab() to return a non-null HomeTabs. Empty my-tabs are
     * replaced with the built-in ones, and the lists are merged. The result is a second
     * getLocalCacheTab() call, not the local homeTabs object.
     */
    public HomeTabs getLocalTabs() {
        HomeTabs homeTabs = TabConfig.getLocalCacheTab();
        if (CollectionUtils.isEmpty(homeTabs.tabs)) {
            homeTabs.tabs = getTabs(true);
        }
        if (CollectionUtils.isEmpty(homeTabs.otherTabs)) {
            homeTabs.otherTabs = NewsTools.checkEmpty(homeTabs.otherTabs);
        }
        TabConfig.mergeTabList(homeTabs);
        return TabConfig.getLocalCacheTab();
    }


    /**
     * Builds one TabBean per TabOrder.Order constant in declaration order and keeps those whose
     * isMyChannel() equals isMy. getTabs(true) and getTabs(false) therefore split the enum between
     * them; numeric id and weight are stored as strings.
     */
    public List<TabBean> getTabs(boolean isMy) {
        List<TabBean> tabBeans = new ArrayList<>();
        for (TabOrder.Order order : TabOrder.Order.values()) {
            TabBean tabBean = new TabBean();
            tabBean.name = order.getName();
            tabBean.id = "" + order.getId();
            tabBean.value = order.getValue();
            tabBean.weight = "" + order.getWeight();
            if (order.isMyChannel() == isMy) {
                tabBeans.add(tabBean);
            }
        }
        return tabBeans;
    }

    /**
     * The tag is set on the request and handed back to view.showTabs, so the view can tell which
     * load produced the tabs.
     */
    public void loadHomeTabs(String tag) {
        HttpClient.request(repository.getHomeTabs())
                .tag(tag)
                .callback(new AvailableListener<HttpResult<HomeTabs>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<HomeTabs> result) {
                        if (PageStateHelper.isResultValid(result)) {
                            List<String> cityIds = result.data.cityIds;
                            // City ids are saved before the view check, so they persist even when
                            // the screen is gone.
                            saveCityIds(cityIds);
                            if (view != null && view.isActive()) {
                                view.showTabs(tag, result.data);
                            }
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable error) {
                        // A failed tab request has no visible effect.
                        error.getMessage();
                    }
                }).execute();
    }

    @SuppressLint("CheckResult")
    public void loadChatVisibility() {
        // Stores whether the user has joined any group chat: the news_show_chat flag is true only
        // for a non-empty list, and false on an empty list, a null result or a failure.
        HttpClient.request(new StarLevelApi().getJoinedGroupChats())
                .callback(new AvailableListener<HttpResult<List<JoinedGroupChatModel>>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<List<JoinedGroupChatModel>> result) {
                        if (result == null || CollectionUtils.isEmpty(result.data)) {
                            NewsPrefs.putBoolean("news_show_chat", false);
                        } else {
                            NewsPrefs.putBoolean("news_show_chat", true);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable error) {
                        NewsPrefs.putBoolean("news_show_chat", false);
                    }
                }).execute();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadTabs() {
        // Both app-config lookups run and deliver on the io scheduler; their results are stored in
        // NewsPageState, not shown on the view.
        AppConfigManager.getAppConfigAsync("userLove", UserLoveModel.class)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(respArray -> handleUserLove(respArray), throwable -> handleError(throwable));
        AppConfigManager.getAppConfigAsync("mianliulianganniu", MianliulianganniuModel.class)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(respArray -> handleAdModel(respArray), throwable -> handleError(throwable));
    }


    private void handleUserLove(UserLoveModel models) {
        if (models != null) {
            // The config's userLove list becomes the page state's dislike list; a null model is
            // ignored.
            NewsPageState.getInstance().setDislikeList(models.userLove);
        }
    }

    private void handleAdModel(MianliulianganniuModel models) {
        if (models != null) {
            NewsPageState.getInstance().setAdModel(models);
        }
    }

    private void handleError(Throwable e) {

    }

    public void loadFloatingBall() {
        // Loads the "homeFloatingBall" material; the first entry is shown, and an invalid or empty
        // result or a failure shows null.
        HttpClient.request(repository.getCommonMaterial("homeFloatingBall"))
                .callback(new AvailableListener<HttpResult<List<NewsHomeAdBallBean>>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<List<NewsHomeAdBallBean>> result) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        if (!PageStateHelper.isResultValid(result) || CollectionUtils.isEmpty(result.data)) {
                            view.showAdBall(null);
                        } else {
                            view.showAdBall(result.data.get(0));
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable error) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        view.showAdBall(null);
                    }
                }).execute();
    }

    public void checkAvailability(String feature, FeatureFlags.FlagListener flagListener) {
        // Resolves the cached feature flag within 700 ms; a timeout or error reports false. There
        // is no observeOn, so the listener is not switched to the main thread and may be null.
        FeatureFlags.getFlagStatusCached(feature)
                .timeout(700, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(b -> {
                    if (flagListener != null) {
                        flagListener.onResult(b);
                    }
                }, throwable -> {
                    if (flagListener != null) {
                        flagListener.onResult(false);
                    }
                });
    }

    @Override
    public void releaseHome() {
        // The timeout sits on the API observable, so a recommendation request slower than 700 ms
        // fails and ends in showCarTypeRecommends(null).
        HttpClient.request(repository.getCommendSeries().timeout(700, TimeUnit.MILLISECONDS))
                .callback(new AvailableListener<HttpResult<CarTypeRecommends>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<CarTypeRecommends> result) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        if (PageStateHelper.isResultValid(result)) {
                            view.showCarTypeRecommends(result.data.list);
                        } else {
                            view.showCarTypeRecommends(null);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable error) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        view.showCarTypeRecommends(null);
                    }
                }).execute();
    }
}
