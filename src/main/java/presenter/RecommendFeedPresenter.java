/*
 * Drives the recommended news tab by restoring header, banner and list data from cached JSON, then
 * requesting the tab head, the news list and two ad lists together and merging them into one
 * INewsData list for the view. loadData or loadCacheData first shows cached content and then calls
 * loadFeed, which zips four observables and rebuilds headerList, feedList and resultList while
 * holding the presenter's lock. loadMore merges further pages into noStickyList and rebuilds the
 * same lists. In the lists handed to the view, header items sit at the front, followed by the car
 * or serial card, sticky news, ordinary news, in-feed ads and a refresh bar that marks where the
 * newest page meets older items.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function4;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ActionLogger;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.AppContext;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.IndexHeaderBannerBean;
import com.ralvadex.news.model.IndexHeaderBannersModel;
import com.ralvadex.news.model.ItemNewUserRecommend;
import com.ralvadex.news.model.NewTabHeadModel;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsTangDouModel;
import com.ralvadex.news.model.RecommendNewsListModel;
import com.ralvadex.news.model.RefreshBarBean;
import com.ralvadex.news.model.UpdateMessage;
import com.ralvadex.news.model.itemmodel.ItemQuickCarSelectionModel;
import com.ralvadex.news.net.AdApi;
import com.ralvadex.news.net.AdRequest;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.AdPositionManager;
import com.ralvadex.news.untils.ResponseCache;
import com.ralvadex.news.untils.HomeNewsCache;
import com.ralvadex.news.untils.NewsDbUtils;
import com.ralvadex.news.untils.NewsListMerger;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.PageStateHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 推荐资讯流Presenter — 管理推荐Tab的新闻列表加载、缓存、广告插入、下拉刷新等功能。
 */
public class RecommendFeedPresenter implements NewsRefreshContract.NewsRefreshPresenter {

    /**
     * Most callbacks null-check this before use, but checkUpdate and the onSuccess of loadMore
     * call it directly.
     */
    private NewsRefreshContract.NewsFeedView view;

    /**
     * Key for the list JSON cached while personalization is off; the other constants key the
     * newsMap that loadCacheData reads from HomeNewsCache.
     */
    public static final String CACHE_NOT_RECOMMEND = "TabRecommendPresenter_cache_notrecommend";
    public static final String CACHE_RECOMMEND = "cache_recommend";
    public static final String CACHE_STICKY = "cache_sticky";
    public static final String CACHE_LIST = "cache_list";
    public static final String CACHE_NO_STICKY = "cache_no_sticky";
    public static final String CARSHOW_LIST = "carshow_list";

    /**
     * resultList is what the view receives (headerList followed by feedList). allItems is built
     * only from caches. noStickyList accumulates ordinary news across refreshes with the newest
     * first. feedList is rebuilt on each load from the cards, sticky news, noStickyList, ads and
     * the refresh bar.
     */
    private NewsRepository repository;
    private List<INewsData> resultList = new ArrayList<>();
    private List<INewsData> allItems = new ArrayList<>();
    private List<News> stickyList = new ArrayList<>();
    private List<INewsData> noStickyList = new ArrayList<>();
    private List<INewsData> feedList = new ArrayList<>();
    private List<AdBean> adList = new ArrayList<>();

    private Context context;
    private List<INewsData> headerList = new ArrayList<>();
    /**
     * Taken from the last valid loadFeed response and placed at the top of the feed only when
     * there is no car show card.
     */
    private ItemNewUserRecommend recommendSerialCard;
    /**
     * A single instance is moved rather than recreated, so remove(refreshBar) and
     * indexOf(refreshBar) can find the previous bar by identity.
     */
    private RefreshBarBean refreshBar;
    /**
     * Index of refreshBar in feedList, or 0 when the bar is absent.
     */
    private int refreshBarIndex = 0;

    private ItemQuickCarSelectionModel carShowCard = new ItemQuickCarSelectionModel();
    /**
     * Incremented before every loadFeed and loadMore request and sent as a decimal string, so it
     * keeps growing across refreshes.
     */
    private long pageIndex;
    /**
     * publishTimestamp of the last item in the most recent page, recorded only while
     * personalization is off; loadMore sends it as its cursor, or "" while it is 0.
     */
    private long lastPublishTimestamp;
    /**
     * Set from the response only while personalization is off. showList and onLoadFailed pass it
     * back into loadFeed, and the view receives it through setLastCursor.
     */
    private long lastRefreshTime;
    /**
     * Size of the latest refresh page only (0 when empty), reported through showRecommendResult.
     */
    private int newsCount = 0;
    /**
     * Starts at -1 so the first labelled item gets position "0", the next "-1" and so on. It
     * persists across refreshes, and clearHistory resets it to 0, so the next label after a reset
     * is "-1".
     */
    private int positionCounter = -1;
    /**
     * Head of noStickyList captured before a refresh; moveRefreshBar places the bar directly above
     * it, i.e. below the newly prepended page.
     */
    private INewsData firstNews;
    /**
     * Guards ensureInitialLoad; nothing shown resets it, so the extra refresh happens once per
     * presenter.
     */
    private boolean loading = false;
    /**
     * Counts header cards added (TangDou card and banner block); reset to 0 whenever a valid head
     * result rebuilds the header.
     */
    private int bannerCount;

    //广告位置集合
    private AdSDKManager.PositionModel[] positionModels = {
            AdSDKManager.PositionModel.TAB_RECOMMEND_NEWS_FLOW_4.setPara(AdLinkOpener.checkJdInstalled(AppContext.getApplication())),
            AdSDKManager.PositionModel.TAB_RECOMMEND_NEWS_FLOW_10,
            AdSDKManager.PositionModel.TAB_RECOMMEND_NEWS_FLOW_16,
            AdSDKManager.PositionModel.TAB_RECOMMEND_NEWS_FLOW_26,
            AdSDKManager.PositionModel.TAB_RECOMMEND_NEWS_FLOW_36
    };

    /**
     * IDs for the header banner ad request, and the slots AdPositionManager.fillPositions fills
     * inside buildHeaderBanners.
     */
    private AdSDKManager.Position[] bannerPositions = {
            AdSDKManager.Position.INDEX_HEADER_BANNER_6,
            AdSDKManager.Position.INDEX_HEADER_BANNER_7,
            AdSDKManager.Position.INDEX_HEADER_BANNER_8,
            AdSDKManager.Position.INDEX_HEADER_BANNER_9,
            AdSDKManager.Position.INDEX_HEADER_BANNER_10,
    };

    /**
     * refreshBar is created once here and reused for every refresh. The personalization flag is
     * read before anything else so later loads pick the matching cache key, and a card exposure
     * event is sent once per presenter.
     */
    public RecommendFeedPresenter(NewsRefreshContract.NewsFeedView view, NewsRepository repository, Context context) {
        this.context = context;
        this.view = view;
        this.repository = repository;

        refreshBar = new RefreshBarBean();
        initUserSetting();

        trackCardExposure();
    }

    /**
     * Copies the personalization switch into NewsPageState's visible flag, which selects cache
     * keys, DB saving and cursor handling throughout. On an exception the stack trace is printed
     * and the flag keeps its previous value.
     */
    private void initUserSetting() {
        try {
            NewsPageState.getInstance().setVisible(NewsRouter.isPersonalizeOpen());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request type "3" replaces noStickyList with the new page, and a refresh time of 0 becomes an
     * empty cursor string in loadFeed.
     */
    @Override
    public void onAction() {
        loadFeed(NewsPageState.getInstance().isTopNews(), false, "3", 0);
    }

    /**
     * Builds a first screen from caches on the schedulers SchedulerUtils supplies, then showList
     * starts the network refresh. Without isFirstLoad the lists are not cleared, so cached items
     * are appended to whatever they already hold.
     */
    @SuppressLint("CheckResult")
    public void loadData(boolean isFirstLoad) {
        if (isFirstLoad) {
            clearLists();
        }

        Observable.create(new ObservableOnSubscribe<List<INewsData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<INewsData>> emitter) {
                Gson gson = new Gson();

                NewTabHeadModel headModel;
                IndexHeaderBannersModel bannerModel;
                String cacheStr;
                HttpResult<RecommendNewsListModel> listResult;
                List<News> list;
                Type listType;
                // The head cache is read first so the TangDou card precedes the banner block in
                // headerList.
                headModel = readHeadCache();
                addTangDouCard(headModel);
                bannerModel = readBannerCache();
                if (bannerModel != null) {
                    bannerModel.showSpace = true;
                    headerList.add(bannerModel);
                }
                // Picks the same cache key that loadFeed writes for the current personalization
                // mode.
                if (NewsPageState.getInstance().isVisible()) {
                    cacheStr = ResponseCache.get("https://extapi.ycapp.drarono.com/appnews/informationflow");
                } else {
                    cacheStr = ResponseCache.get(CACHE_NOT_RECOMMEND);
                }

                // With an empty cache string, allItems ends up holding only the header items.
                if (!StringUtils.isEmpty(cacheStr)) {
                    listType = new TypeToken<HttpResult<RecommendNewsListModel>>() {
                    }.getType();
                    listResult = gson.fromJson(cacheStr, listType);
                    if (PageStateHelper.isResultValid(listResult)) {
                        RecommendNewsListModel bean = listResult.data;

                        //置顶
                        stickyList = bean.stickyList;
                        if (!CollectionUtils.isEmpty(stickyList)) {
                            for (News item : stickyList) {
                                // Sticky items are flagged before they go into allItems so the
                                // view can tell them apart from ordinary news.
                                item.stick = true;
                            }

                            allItems.addAll(stickyList);
                        }

                        //非置顶
                        list = bean.list;
                        if (!CollectionUtils.isEmpty(list)) {
                            noStickyList.addAll(list);
                            allItems.addAll(list);
                        }

                        // The car show card goes to index 0 of allItems, and the header banners
                        // are switched to auto-show, matching the rule in buildHeaderBanners.
                        carShowCard = bean.carShowCard;
                        if (carShowCard != null && !CollectionUtils.isEmpty(carShowCard.getList())) {
                            allItems.add(0, carShowCard);
                            for (INewsData item : headerList) {
                                if (item instanceof IndexHeaderBannersModel) {
                                    ((IndexHeaderBannersModel) item).isAutoShow = true;
                                }
                            }
                        }
                    }


                }


                // Inserting the headers at 0 afterwards yields the order: header, car card,
                // sticky, list.
                if (!CollectionUtils.isEmpty(headerList)) {
                    allItems.addAll(0, headerList);
                }

                // Emits once with no onComplete; any exception thrown here, such as a Gson parse
                // failure, reaches the error consumer and so onLoadFailed.
                emitter.onNext(allItems);
            }
        }).compose(SchedulerUtils.applySchedulers()).subscribe(new Consumer<List<INewsData>>() {
            @Override
            public void accept(List<INewsData> dataList) throws Exception {
                // Both consumers drop the result when the view has gone or is inactive, so no
                // network refresh is started then either.
                if (view != null && view.isActive()) {
                    showList(dataList);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null && view.isActive()) {
                    onLoadFailed();
                }
            }
        });
    }

    /**
     * Only a valid result whose data has isShow set marks the page keep-alive and shows the focus
     * badge; failures are ignored.
     */
    public void checkUpdate() {
        repository.fetchFocusRedDot(new AvailableListener<HttpResult<UpdateMessage>>() {
            @Override
            public void onSuccess(String tag, HttpResult<UpdateMessage> httpResult) {
                if (PageStateHelper.isResultValid(httpResult) && httpResult.data.isShow) {
                    NewsPageState.getInstance().setKeepAlive(true);
                    view.updateFocusBadge(true);

                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
            }

            @Override
            public boolean isAvailable() {
                // The repository delivers the result only while ListenerUtils.accepts approves
                // this listener.
                return ListenerUtils.accepts(this);
            }
        });
    }

    /**
     * Shows a loading state on an empty view, otherwise the recommending hint when the network is
     * up. It then always falls through to a network refresh, so a broken cache still leads to a
     * load.
     */
    private void onLoadFailed() {
        if (view.getNewsCount() == 0) {
            view.onLoadStart();
        } else {
            if (NetworkUtils.isNetworkAvailable()) {
                view.showRecommendingHint(true);
            }
        }
        loadFeed(NewsPageState.getInstance().isTopNews(), false, "3", lastRefreshTime);
    }

    /**
     * Shows the cached list first, so getNewsCount below already counts those items and the hint
     * appears instead of the loading state.
     */
    private void showList(List<INewsData> dataList) {
        if (!CollectionUtils.isEmpty(dataList)) {
            view.onRefreshComplete(dataList);
            view.setRefreshEnabled(true);
        }
        if (view.getNewsCount() == 0) {
            view.onLoadStart();
        } else {
            if (NetworkUtils.isNetworkAvailable()) {
                view.showRecommendingHint(true);
            }
        }
        // Always continues with a network refresh, using the last known refresh time as the
        // cursor.
        loadFeed(NewsPageState.getInstance().isTopNews(), false, "3", lastRefreshTime);
    }

    /**
     * positionCounter, adList and the card fields are left untouched, so position labels keep
     * counting across a first load.
     */
    private void clearLists() {
        resultList.clear();
        headerList.clear();
        stickyList.clear();
        allItems.clear();
        noStickyList.clear();
        feedList.clear();
        refreshBarIndex = 0;
    }

    /**
     * Only runs while personalization is on.
     */
    public void refreshRecommend() {
        if (NewsPageState.getInstance().isVisible()) {
            requestNewsPage();
        }
    }

    /**
     * Issues a type "3" request whose response and error are both discarded in this presenter.
     */
    private void requestNewsPage() {
        repository.getRecommendNews(false, "3", false)
                .subscribe(new Consumer<HttpResult<RecommendNewsListModel>>() {
                    @Override
                    public void accept(HttpResult<RecommendNewsListModel> response) throws Exception {
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 加载失败不处理
                    }
                });
    }

    /**
     * Called after every successful loadFeed; the flag limits the extra refreshRecommend to the
     * first one.
     */
    private void ensureInitialLoad() {
        // 首次加载完成后的回调逻辑
        if (!loading) {
            loading = true;
            refreshRecommend();
        }
    }

    /**
     * Runs one full refresh: the tab head, the recommended list, in-feed ads and banner ads are
     * requested together, combined into header plus feed in the zip function, and delivered to the
     * view. requestType "3" replaces the ordinary news, while other types prepend to what is kept,
     * and clearHistory also resets the position labels.
     */
    @SuppressLint("CheckResult")
    public void loadFeed(final boolean isTopNews, final boolean clearHistory, final String requestType, long lastRefreshTime) {
        // Taken before the lists change, so after the new page is prepended it marks the first old
        // item for the refresh bar.
        if (!CollectionUtils.isEmpty(noStickyList)) {
            firstNews = noStickyList.get(0);
        }

        incrementPageIndex();
        Observable headObs = repository.getNewTabHead();
        AdRequest adRequest = new AdRequest(AdSDKManager.toIds(bannerPositions));
        Observable bannerObs = new AdApi<List<AdBean>>(adRequest).observeOn(AndroidSchedulers.mainThread());

        // The offset is the current feedList size. The cursor is the refresh time as a string when
        // positive, e.g. 0 becomes "". The last flag asks for the recommend card only when
        // canShowRecommendCard allows it for this type.
        Observable<HttpResult<RecommendNewsListModel>> listObs = repository.loadRecommendNews(isTopNews, requestType, feedList.size(), pageIndex + "", lastRefreshTime > 0 ? lastRefreshTime + "" : "", canShowRecommendCard(requestType));

        // In-feed ad IDs come from positionModels, and insertAdsIntoFeed later matches them back
        // by pid.
        Observable<List<AdBean>> adObs = AdApi.create(new AdRequest(AdSDKManager.toIds(positionModels))).subscribeOn(AndroidSchedulers.mainThread());
        // zip waits for one value from each of the four sources and emits once. An error from any
        // source fails the combined request, so the callback's onFail runs.
        Observable<HttpResult<List<INewsData>>> combined = Observable.zip(headObs, listObs, adObs, bannerObs,
                new Function4<HttpResult<NewTabHeadModel>, HttpResult<RecommendNewsListModel>, List<AdBean>, List<AdBean>, HttpResult<List<INewsData>>>() {
                    @Override
                    public HttpResult<List<INewsData>> apply(HttpResult<NewTabHeadModel> headResult, HttpResult<RecommendNewsListModel> feedResult, List<AdBean> headAds, List<AdBean> feedAds) throws Exception {
                        // An inactive view gets an empty list, and onSuccess returns early anyway
                        // because it re-checks the view.
                        if (!view.isActive()) {
                            HttpResult<List<INewsData>> combinedResult = new HttpResult<>();
                            combinedResult.data = new ArrayList<>();
                            combinedResult.status = 1;
                            return combinedResult;
                        }
                        // The shared lists are mutated here off the caller's flow; the presenter
                        // lock keeps two zips from interleaving, though loadMore's callback does
                        // not take it.
                        synchronized (RecommendFeedPresenter.this) {
                            feedList.clear();
                            resultList.clear();
                            // The third zipped value (from adObs, the in-feed ads) becomes adList,
                            // and the fourth (from bannerObs) goes to applyHeadResult for the
                            // header banners.
                            adList = headAds;
                            applyHeadResult(headResult, feedAds, feedResult);

                            List<News> list = null;
                            if (PageStateHelper.isResultValid(feedResult)) {
                                // Type "3" discards the old ordinary news so the new page fully
                                // replaces it.
                                if (requestType.equals("3")) {
                                    noStickyList.clear();
                                }
                                list = feedResult.data.list;
                                // Personalized pages are also saved to the news DB.
                                // Non-personalized pages use their own cache key and update the
                                // refresh-time cursor.
                                if (NewsPageState.getInstance().isVisible()) {
                                    NewsDbUtils.saveNews(list, "");
                                    ResponseCache.put("https://extapi.ycapp.drarono.com/appnews/informationflow", feedResult.originJsonString);
                                } else {
                                    ResponseCache.put(CACHE_NOT_RECOMMEND, feedResult.originJsonString);
                                    RecommendFeedPresenter.this.lastRefreshTime = feedResult.data.lastRefreshTime;
                                }
                                // These replace the previous values and may be null; later checks
                                // treat null as absent.
                                stickyList = feedResult.data.stickyList;
                                carShowCard = feedResult.data.carShowCard;
                                recommendSerialCard = feedResult.data.recommendSerialCard;
                            } else {
                                // The activateDB preference defaults to 1. When personalization is
                                // off or the flag is 0, an invalid result with no header returns
                                // null, which RxJava 2 rejects with a NullPointerException, so the
                                // request fails. With a header, an empty model is substituted so
                                // the header can still be shown.
                                int flag = NewsPrefs.getInt("activateDB", 1);
                                if (!NewsPageState.getInstance().isVisible() || flag == 0) {
                                    if (CollectionUtils.isEmpty(headerList)) {
                                        return null;
                                    } else {
                                        if (feedResult.data == null) {
                                            feedResult.data = new RecommendNewsListModel();
                                            feedResult.data.list = new ArrayList<>();
                                        }
                                    }
                                }
                                // Type "3" applies the same null-or-empty-model rule. Other types
                                // keep whatever list the invalid result still carries.
                                if (requestType.equals("3")) {
                                    if (CollectionUtils.isEmpty(headerList)) {
                                        return null;
                                    } else {
                                        if (feedResult.data == null) {
                                            feedResult.data = new RecommendNewsListModel();
                                            feedResult.data.list = new ArrayList<>();
                                        }
                                    }
                                } else {
                                    if (feedResult.data != null) {
                                        list = feedResult.data.list;
                                    }
                                }
                            }
                            // When data is null the feed part is skipped and resultList holds only
                            // the header items.
                            if (feedResult.data != null) {
                                if (clearHistory) {
                                    noStickyList.clear();
                                    positionCounter = 0;
                                }
                                // Sticky news always open feedList, below any card added later at
                                // index 0.
                                if (!CollectionUtils.isEmpty(stickyList)) {
                                    for (News item : stickyList) {
                                        item.stick = true;
                                    }
                                    feedList.addAll(stickyList);
                                }
                                if (list != null && list.size() > 0) {
                                    // Records the oldest publish time of the page as the loadMore
                                    // cursor, only while personalization is off.
                                    if (!NewsPageState.getInstance().isVisible()) {
                                        lastPublishTimestamp = list.get(list.size() - 1).publishTimestamp;
                                    }
                                    newsCount = list.size();
                                    // The new page is prepended: noStickyList [C, D] plus page [A,
                                    // B] gives [A, B, C, D], and firstNews C later gets the
                                    // refresh bar above it.
                                    noStickyList.addAll(0, list);
                                } else {
                                    newsCount = 0;
                                }

                                feedList.addAll(noStickyList);
                                // The car show card takes index 0. Only when it is missing or
                                // empty does the serial card take that place, and only if
                                // canShowSerialCard allows it for this type.
                                if (carShowCard != null && !CollectionUtils.isEmpty(carShowCard.getList())) {
                                    feedList.add(0, carShowCard);
                                } else {
                                    if (canShowSerialCard(requestType)) {
                                        feedList.add(0, recommendSerialCard);
                                    }
                                }
                                // Ads are inserted after the card and sticky items, so their
                                // target indexes count those entries.
                                insertAdsIntoFeed();
                                // The bar is moved only for a successful, non-empty page.
                                // Otherwise any bar left from an earlier refresh stays in
                                // noStickyList.
                                if (feedResult.isSuccess() && list != null && list.size() > 0) {
                                    moveRefreshBar();
                                }
                                updatePositions();

                                resultList.addAll(feedList);
                            }

                            // Headers go in front of the feed in the list delivered to the view.
                            if (!CollectionUtils.isEmpty(headerList)) {
                                resultList.addAll(0, headerList);
                            }

                            HttpResult<List<INewsData>> combinedResult = new HttpResult<>();
                            combinedResult.data = resultList;
                            combinedResult.status = 1;
                            return combinedResult;
                        }
                    }
                });

        // The zipped observable is run through HttpClient, and results reach this listener only
        // while ListenerUtils.accepts approves it.
        HttpClient.request(combined).callback(new AvailableListener<HttpResult<List<INewsData>>>() {
            @Override
            public void onSuccess(String tag, HttpResult<List<INewsData>> listHttpResult) {
                if (view == null || !view.isActive()) {
                    return;
                }
                // In non-personalized mode the view receives the refresh-time cursor that the zip
                // function just stored.
                if (!NewsPageState.getInstance().isVisible()) {
                    view.setLastCursor(RecommendFeedPresenter.this.lastRefreshTime);
                }
                List<INewsData> list = listHttpResult.data;
                if (list != null) {
                    // An empty list, e.g. when the view was inactive during the zip, reports 0 and
                    // shows the empty or error state. A non-empty list reports only newsCount, the
                    // size of the newest page.
                    if (list.size() == 0) {
                        view.showRecommendResult(0);
                        view.showEmptyOrError();
                    } else {
                        view.showRecommendResult(newsCount);
                        view.onFirstPage(list);
                        view.setRefreshEnabled(true);
                    }
                } else {
                    view.onLoadError();
                }
                // Runs after any non-null or null success, triggering the single follow-up
                // refreshRecommend.
                ensureInitialLoad();
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                if (view == null || !view.isActive()) {
                    return;
                }
                // Pull-to-refresh is disabled after a failed refresh until a later success enables
                // it again.
                view.setRefreshEnabled(false);
                view.onLoadError();
            }

            @Override
            public boolean isAvailable() {
                return ListenerUtils.accepts(this);
            }
        }).execute();
    }

    /**
     * An invalid head result leaves headerList as it was, e.g. as restored from cache. A valid one
     * rebuilds it as the TangDou card followed by the banner block, recounting bannerCount. The
     * headAds parameter receives the banner ads.
     */
    private void applyHeadResult(HttpResult<NewTabHeadModel> headResult, List<AdBean> headAds, HttpResult<RecommendNewsListModel> feedResult) {
        if (PageStateHelper.isResultValid(headResult)) {
            headerList.clear();
            bannerCount = 0;
            NewTabHeadModel model = headResult.data;
            if (model != null) {
                saveHeadCache(model);
                addTangDouCard(model);
                buildHeaderBanners(model, headAds, feedResult);
            }
        }
    }

    /**
     * Stores the head model as JSON; readHeadCache parses the same entry on the next cached load.
     */
    private void saveHeadCache(NewTabHeadModel model) {
        Gson gson = new Gson();
        ResponseCache.put("https://mapi.drarono.com/app_config/api/v1/home/material/common_show", gson.toJson(model));
    }

    /**
     * Any exception while reading or parsing yields null, which addTangDouCard treats as no
     * header.
     */
    private NewTabHeadModel readHeadCache() {
        try {
            String headStr = ResponseCache.get("https://mapi.drarono.com/app_config/api/v1/home/material/common_show");
            Gson gson = new Gson();
            return gson.fromJson(headStr, NewTabHeadModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Focus items fill the banner, and when banner ads arrived the list is cut to its first 5
     * entries before fillPositions, e.g. 7 focus items become items 0 to 4. subList returns a view
     * backed by model.focusList. Exposure is sent for every fetched banner ad.
     */
    private void buildHeaderBanners(NewTabHeadModel model, List<AdBean> adList, HttpResult<RecommendNewsListModel> feedResult) {
        IndexHeaderBannersModel bannerModel = new IndexHeaderBannersModel();
        List<IndexHeaderBannerBean> bannerList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(model.focusList)) {
            bannerList = model.focusList;
        }

        if (!CollectionUtils.isEmpty(adList)) {
            if (bannerList.size() > 5) {
                bannerList = bannerList.subList(0, 5);
            }
            AdPositionManager.fillPositions(adList, bannerList, IndexHeaderBannerBean.class, bannerPositions);
            reportAdExposure(adList);

        }
        // An empty banner list adds no block and leaves the banner cache untouched.
        if (!CollectionUtils.isEmpty(bannerList)) {
            bannerCount++;
            bannerModel.list = bannerList;
            bannerModel.showSpace = true;
            // The banner auto-shows when the same response carries a non-empty car show card, the
            // same rule loadData applies to cached data.
            if (PageStateHelper.isResultValid(feedResult) && feedResult.data.carShowCard != null && !CollectionUtils.isEmpty(feedResult.data.carShowCard.getList())) {
                bannerModel.isAutoShow = true;
            }

            headerList.add(bannerModel);
            saveBannerCache(bannerModel);
        }
    }

    /**
     * Sends one exposure per ad in list order, with no check that the ad was placed.
     */
    private void reportAdExposure(List<AdBean> adList) {
        for (AdBean adBean : adList) {
            AdManager.getInstance().sendExposure(adBean);
        }
    }

    private void saveBannerCache(IndexHeaderBannersModel bannerModel) {
        Gson gson = new Gson();
        ResponseCache.put("https://mapi.drarono.com/app_config/api/v1/home/material/common_showbanner", gson.toJson(bannerModel));
    }

    private IndexHeaderBannersModel readBannerCache() {
        try {
            Gson gson = new Gson();
            String bannerStr = ResponseCache.get("https://mapi.drarono.com/app_config/api/v1/home/material/common_showbanner");
            return gson.fromJson(bannerStr, IndexHeaderBannersModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Background image and colour flag are copied whenever present, but the card is only added,
     * and counted in bannerCount, when tabList is non-empty.
     */
    private void addTangDouCard(NewTabHeadModel head) {
        if (head == null) {
            return;
        }
        NewsTangDouModel tangDouCard = new NewsTangDouModel();
        if (head.backGroundPicture != null) {
            tangDouCard.setTangdouBg(head.backGroundPicture.getImage());
            tangDouCard.setIsWhite(head.backGroundPicture.getIsWhite());
        }
        if (!CollectionUtils.isEmpty(head.tabList)) {
            bannerCount++;
            tangDouCard.setTangDouBean(head.tabList);
            headerList.add(tangDouCard);
        }
    }

    /**
     * Returns a News built from the first ad in adList whose pid matches the car card position.
     * Its cover is the first picture URL, or "" when there is none, and its price and name come
     * from the ad's summary and title. Returns null when nothing matches.
     */
    private News buildCarCardAd() {
        if (!CollectionUtils.isEmpty(adList)) {
            for (AdBean adBean : adList) {
                if (adBean.getPid() == AdSDKManager.PositionModel.TAB_RECOMMEND_CAR_CARD.getPid()) {
                    String img = "";
                    if (!CollectionUtils.isEmpty(adBean.getPicUrls()) && !StringUtils.isEmpty(adBean.getPicUrls()[0])) {
                        img = adBean.getPicUrls()[0];
                    }
                    News ad = new News();
                    ad.adBean = adBean;
                    ad.serialId = adBean.getSerialId();
                    List<String> coverImgs = new ArrayList<>();
                    coverImgs.add(img);
                    ad.coverImgs = coverImgs;
                    ad.price = adBean.getSummary();
                    ad.serialName = adBean.getTitle();
                    return ad;
                }
            }
        }
        return null;
    }

    /**
     * Only ad types 0, 1, 2, 3 and 50 are placed. Each ad goes at the index of every position
     * model sharing its pid, but only when that index is inside feedList. Ads are processed in
     * adList order, so each insert shifts later items; with a size of 3, an index of 4 is skipped.
     */
    private void insertAdsIntoFeed() {
        if (CollectionUtils.isEmpty(adList)) {
            return;
        }
        for (AdBean adBean : adList) {
            if (adBean.getType() != 0 && adBean.getType() != 1 && adBean.getType() != 2 && adBean.getType() != 3 && adBean.getType() != 50) {
                continue;
            }
            for (AdSDKManager.PositionModel positionModel : positionModels) {
                if (positionModel.getPid() == adBean.getPid()) {
                    int position = positionModel.getIndex();
                    if (feedList.size() > position && position >= 0) {
                        News ad = new News();
                        ad.adBean = adBean;
                        feedList.add(position, ad);
                    }
                }
            }
        }
    }

    /**
     * Removes the previous bar, then puts it directly before firstNews. For [card, A, B, C] with
     * firstNews C, the index is 3 and the result is [card, A, B, bar, C]. If firstNews is gone,
     * the index becomes 0 and no bar is added.
     */
    private void moveRefreshBar() {
        if (firstNews == null) {
            return;
        }
        feedList.remove(refreshBar);
        refreshBarIndex = feedList.indexOf(firstNews);
        if (refreshBarIndex == -1) {
            refreshBarIndex = 0;
            return;
        }
        feedList.add(refreshBarIndex, refreshBar);
    }

    // 为刷新条上方的资讯依次标记负序位置
    private void updatePositions() {
        // Walks upward from the item just above the bar. Only News items (which include ads) are
        // labelled, so cards and header items are skipped. From a counter of -1, items [card, A,
        // B] give B "0" and A "-1", and a skip count of 2.
        if (!CollectionUtils.isEmpty(feedList) && feedList.indexOf(refreshBar) != -1) {
            try {
                for (int i = refreshBarIndex - 1; i >= 0; i--) {
                    // Guards against a stale refreshBarIndex larger than the current list.
                    if (i >= 0 && i < feedList.size()) {
                        INewsData item = feedList.get(i);
                        if (item instanceof News) {
                            positionCounter++;
                            ((News) item).position = "" + -positionCounter;
                        }
                    }
                }
                if (view != null) {
                    // The skip count equals the number of positions labelled since the counter was
                    // last reset.
                    view.setSkipCount(positionCounter + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only noStickyList changes; feedList and resultList still contain the item until the next
     * rebuild.
     */
    public void removeNews(News item) {
        if (CollectionUtils.isEmpty(noStickyList)) {
            return;
        }
        noStickyList.remove(item);
    }

    /**
     * Advances the page counter shared by refreshes and load-more calls; on a Throwable it
     * restarts at 0.
     */
    private void incrementPageIndex() {
        try {
            pageIndex++;
        } catch (Throwable e) {
            e.printStackTrace();
            pageIndex = 0;
        }
    }

    /**
     * Requests type "2" at offset feedList.size() with the publish-time cursor and never asks for
     * the recommend card, then rebuilds feed and result lists around the merged page.
     */
    @SuppressLint("CheckResult")
    public void loadMore() {
        incrementPageIndex();
        Observable<HttpResult<RecommendNewsListModel>> feedObs = repository.loadRecommendNews(
                false, "2", feedList.size(), pageIndex + "", lastPublishTimestamp > 0 ? lastPublishTimestamp + "" : "", false);
        HttpClient.request(feedObs).callback(new AvailableListener<HttpResult<RecommendNewsListModel>>() {
            @Override
            public void onSuccess(String tag, HttpResult<RecommendNewsListModel> result) {
                List<News> list = null;

                // A valid page is persisted only while personalization is on, and its sticky list
                // replaces the previous one.
                if (PageStateHelper.isResultValid(result)) {
                    list = result.data.list;
                    if (NewsPageState.getInstance().isVisible()) {
                        NewsDbUtils.saveNews(list, "");
                        ResponseCache.put("https://extapi.ycapp.drarono.com/appnews/informationflow", result.originJsonString);
                    }

                    stickyList = result.data.stickyList;
                    if (!CollectionUtils.isEmpty(stickyList)) {

                        for (News item : stickyList) {
                            item.stick = true;
                        }
                    }
                } else {
                    // Falls back to the invalid result's list only with personalization on,
                    // activateDB at 1 and data present.
                    if (NewsPageState.getInstance().isVisible() && NewsPrefs.getInt("activateDB", 1) == 1 && result.data != null) {
                        list = result.data.list;
                    }
                }
                if (list != null && list.size() > 0) {
                    if (!NewsPageState.getInstance().isVisible()) {
                        lastPublishTimestamp = list.get(list.size() - 1).publishTimestamp;
                    }

                    // Old feed and header entries are removed from resultList by equality before
                    // the rebuild so they are not duplicated.
                    resultList.removeAll(feedList);
                    resultList.removeAll(headerList);
                    feedList.clear();
                    // The page is merged by NewsListMerger.appendUnique into a new noStickyList.
                    // The refresh bar is then dropped and its index reset, so no bar appears after
                    // a load-more.
                    noStickyList = NewsListMerger.appendUnique(noStickyList, list);
                    noStickyList.remove(refreshBar);
                    refreshBarIndex = 0;
                    if (!CollectionUtils.isEmpty(stickyList)) {
                        feedList.addAll(stickyList);
                    }
                    feedList.addAll(noStickyList);

                    if (carShowCard != null && !CollectionUtils.isEmpty(carShowCard.getList())) {
                        feedList.add(0, carShowCard);
                    } else {
                        // Unlike canShowSerialCard, no request-type check is made here; type "2"
                        // would pass it anyway.
                        if (hasRecommendSerialCard()) {
                            feedList.add(0, recommendSerialCard);
                        }
                    }
                    insertAdsIntoFeed();

                    resultList.addAll(feedList);
                    if (!CollectionUtils.isEmpty(headerList)) {
                        resultList.addAll(0, headerList);
                    }
                    // Delivers the full rebuilt list, header included, not only the new page.
                    view.onMoreData(resultList);
                } else {
                    // An invalid or empty page is reported as a load error.
                    view.onLoadError();
                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                if (view == null || !view.isActive()) {
                    return;
                }
                // A null list signals the failure to the view.
                view.onMoreData(null);
            }

            @Override
            public boolean isAvailable() {
                return ListenerUtils.accepts(this);
            }
        }).execute();
    }

    /**
     * Each non-empty entry of the cached map replaces the matching field through an unchecked
     * cast, and CARSHOW_LIST is used only if its first element is a car selection model. The
     * fields are updated even when the view is inactive, and showList then starts the network
     * refresh.
     */
    public void loadCacheData(final boolean isTopNews) {
        HomeNewsCache.getInstance().requestLoad(new HomeNewsCache.LoadCallback() {
            @Override
            public void onSuccess(HomeNewsCache cache) {
                if (cache == null) {
                    return;
                }
                Map<String, List<? extends INewsData>> map = cache.newsMap;
                if (!CollectionUtils.isEmpty((List<?>) map.get(CACHE_STICKY))) {
                    stickyList = (List<News>) (map.get(CACHE_STICKY));
                }
                if (!CollectionUtils.isEmpty((List<?>) map.get(CACHE_RECOMMEND))) {
                    headerList = (List<INewsData>) (map.get(CACHE_RECOMMEND));
                }
                if (!CollectionUtils.isEmpty((List<?>) map.get(CACHE_NO_STICKY))) {
                    noStickyList = (List<INewsData>) (map.get(CACHE_NO_STICKY));
                }
                if (!CollectionUtils.isEmpty((List<?>) map.get(CACHE_LIST))) {
                    allItems = (List<INewsData>) (map.get(CACHE_LIST));
                }
                if (!CollectionUtils.isEmpty((List<?>) map.get(CARSHOW_LIST)) && (((List<?>) map.get(CARSHOW_LIST)).get(0) instanceof ItemQuickCarSelectionModel)) {
                    carShowCard = (ItemQuickCarSelectionModel) (((List<?>) (map.get(CARSHOW_LIST))).get(0));
                }
                if (view == null || !view.isActive()) {
                    return;
                }
                showList(allItems);
            }

            @Override
            public void onFailure(Exception e) {
                if (view == null || !view.isActive()) {
                    return;
                }
                onLoadFailed();
            }
        });
    }

    /**
     * True only with logging enabled, the "NewUsercard" flag on and a type other than "1", "4" or
     * "5"; e.g. type "3" passes when both switches are on.
     */
    private boolean canShowRecommendCard(String channel) {
        return isFeatureEnabled() && isNewUserCardEnabled() && !isRecommendTypeExcluded(channel);
    }

    private boolean hasRecommendSerialCard() {
        return recommendSerialCard != null && isFeatureEnabled() && isNewUserCardEnabled();
    }

    /**
     * Same as canShowRecommendCard but also needs a serial card from a previous response.
     */
    private boolean canShowSerialCard(String channel) {
        return recommendSerialCard != null && isNewUserCardEnabled() && isFeatureEnabled() && !isRecommendTypeExcluded(channel);
    }

    private boolean isFeatureEnabled() {
        return ActionLogger.isEnabled();
    }

    private boolean isNewUserCardEnabled() {
        return FeatureFlags.isFlagEnabled("NewUsercard");
    }

    /**
     * channel must be non-null, since equals is called on it.
     */
    private boolean isRecommendTypeExcluded(String channel) {
        return channel.equals("1") || channel.equals("4") || channel.equals("5");
    }

    /**
     * The event name records which arm of the "NewUsercard" flag this presenter runs under.
     */
    private void trackCardExposure() {
        String eventName = isNewUserCardEnabled() ? "tuijianchexingkapian_a" : "tuijianchexingkapian_b";
        AnalyticsTracker.getInstance().setEvent(eventName).send();
    }

}
