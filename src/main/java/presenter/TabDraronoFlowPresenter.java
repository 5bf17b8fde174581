package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.RecommendUserBean;
import com.ralvadex.news.model.TabDraronoMediaModel;
import com.ralvadex.news.model.TabDraronoModel;
import com.ralvadex.news.model.TabDraronoUserViewModel;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.NewsDbUtils;
import com.ralvadex.news.untils.NewsListMerger;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.ResponseCache;
import com.ralvadex.news.untils.UserAccountHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarono.ssp.ad.bean.AdBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;

/**
 * Presenter for a tab that merges an information flow, a recommended-user strip and three ad slots
 * into one display list. Refresh and load-more share displayList, newsList and mergedNews.
 * Load-more swaps mergedNews out of displayList and back in, so the three must stay in step.
 */
public class TabDraronoFlowPresenter extends BasePresenter2 implements TabDraronoFlowContract.Presenter {

    private TabDraronoFlowContract.View view;
    private final NewsRepository3 repository;
    private List<News> newsList;
    private boolean firstLoad = true;
    private List<INewsData> displayList = new ArrayList<>();
    private List<AdBean> adList = new ArrayList<>();
    private List<News> mergedNews = new ArrayList<>();

    public TabDraronoFlowPresenter(TabDraronoFlowContract.View view) {
        this.view = view;
        newsList = new ArrayList<>();
        repository = new NewsRepository3();
    }


    @Override
    public void resetFirstLoad() {
        firstLoad = true;
    }

    @Override
    public void loadNews(int pageIndex) {
        int newsFlag = 3;
        // The first call after construction or resetFirstLoad requests with flag 3, and every
        // later call uses flag 1. The flag flips before the request is sent, so a failed first
        // load still counts as done. pageIndex is not read, and the offset is always 0.
        if (firstLoad) {
            firstLoad = false;
            newsFlag = 3;
        } else {
            newsFlag = 1;
        }

        // These three positions are the ones mergeAds places at indices 3, 9 and 15.
        Observable<List<AdBean>> adObservable = AdSDKManager.requestAds(new AdSDKManager.Position[]{AdSDKManager.Position.TAB_YICHEHAO_NEWS_FLOW_4, AdSDKManager.Position.TAB_YICHEHAO_NEWS_FLOW_10, AdSDKManager.Position.TAB_YICHEHAO_NEWS_FLOW_16});

        // The combiner takes one result from each of the three requests and rebuilds the display
        // list. It always reports status 1, so an empty data list is the only failure signal the
        // callback sees.
        Observable observable2 = Observable.zip(
                repository.getDraronoInformation(newsFlag, 0),
                repository.getRecommendUsers(1, 4),
                adObservable,
                (Function3<HttpResult<TabDraronoModel>, HttpResult<TabDraronoMediaModel>, List<AdBean>, HttpResult<List<INewsData>>>)
                        (tabDraronoModelHttpResult, tabDraronoMediaModelHttpResult, adBeans) -> {
                            // Cleared on every refresh, which drops any pages that load-more had
                            // appended.
                            displayList.clear();
                            if (PageStateHelper.isResultValid(tabDraronoModelHttpResult)) {
                                newsList = tabDraronoModelHttpResult.data.list;
                                NewsDbUtils.saveNews(newsList, "yichehaotab");
                                ResponseCache.put("https://api.ycapp.drarono.com/media/informationflow", tabDraronoModelHttpResult.originJsonString);
                            } else {
                                if (ConfigManager.getInt("activateDB", 1) == 0) return null;
                                // An invalid response still hands over whatever list it carries.
                                // With no data at all, newsList keeps the previous items.
                                if (tabDraronoModelHttpResult.data != null && tabDraronoModelHttpResult.data.list != null)
                                    newsList = tabDraronoModelHttpResult.data.list;
                            }
                            // The user strip needs both news items and a non-empty recommended
                            // list. When present, it is always the first entry of displayList.
                            if (!CollectionUtils.isEmpty(newsList) && PageStateHelper.isResultValid(tabDraronoMediaModelHttpResult) && !CollectionUtils.isEmpty(tabDraronoMediaModelHttpResult.data.recommenduserlist)) {
                                // The raw JSON is cached before the extra entries are added below,
                                // so loadCache shows the strip without them.
                                ResponseCache.put("https://appapi-gw.drarono.com/app-biz-svc/hao/getrecommenduserlist", tabDraronoMediaModelHttpResult.originJsonString);
                                TabDraronoUserViewModel tabDraronoUserViewModel = new TabDraronoUserViewModel();
                                List<RecommendUserBean> recommendUserBeanList = tabDraronoMediaModelHttpResult.data.recommenduserlist;
                                // The response list is modified in place. The logged-in entry goes
                                // first and the fixed trailing entry goes last.
                                if (UserAccountHelper.getInstance().isLoggedIn()) {
                                    RecommendUserBean myAttention = new RecommendUserBean();
                                    myAttention.uid = -1111;
                                    myAttention.showname = "我的关注";
                                    recommendUserBeanList.add(0, myAttention);
                                }
                                RecommendUserBean moreRecommend = new RecommendUserBean();
                                moreRecommend.uid = -2222;
                                moreRecommend.showname = "更多推荐";
                                recommendUserBeanList.add(moreRecommend);
                                tabDraronoUserViewModel.list = recommendUserBeanList;
                                displayList.add(tabDraronoUserViewModel);
                            }
                            if (!CollectionUtils.isEmpty(newsList)) {
                                // mergeAds reads the adList and newsList fields, so both must be
                                // set before it runs. The new ads replace any earlier ones.
                                this.adList = adBeans;
                                mergeAds();
                                displayList.addAll(mergedNews);
                            }
                            HttpResult<List<INewsData>> httpResult = new HttpResult<>();
                            httpResult.status = 1;
                            httpResult.data = displayList;
                            return httpResult;
                        });
        NetCallback<HttpResult<List<INewsData>>> netCallback = new NetCallback<HttpResult<List<INewsData>>>() {
            @Override
            public void onSuccess(String url, HttpResult<List<INewsData>> result) {
                handleNews(url, result);
            }

            // A non-empty list re-enables load-more. An empty one, such as no news and therefore
            // no strip, shows the error state.
            public void handleNews(String url, HttpResult<List<INewsData>> result) {
                if (view != null && view.isActive()) {
                    List<INewsData> data = null;
                    if (result != null) {
                        data = result.data;
                    }
                    if (!CollectionUtils.isEmpty(data)) {
                        view.showNews(data);
                        view.setLoadMoreEnabled(true);
                        view.setHasMore(true);
                    } else {
                        view.showError();
                    }
                }
            }

            @Override
            public void onFail(String url, Throwable throwable) {
                if (view != null && view.isActive()) {
                    view.showError();
                    view.setHasMore(false);
                }
            }
        };
        // Registered so that release() cancels the combined request.
        addDisposable(HttpClient.request(observable2)
                .callback(netCallback).execute());
    }

    /**
     * Rebuilt from newsList on every call, so re-merging after load-more never stacks ads. Only
     * types 0, 1, 2, 3 and 50 are used, and only the first ad matching each position.
     */
    private void mergeAds() {
        mergedNews = new ArrayList<>(newsList);
        if (adList == null) return;
        int adSize = adList.size();

        for (int i = 0; i < adSize; i++) {
            AdBean ad = adList.get(i);
            if (ad.getType() == 0 || ad.getType() == 1 || ad.getType() == 2 || ad.getType() == 3 || ad.getType() == 50) {
                if (AdSDKManager.Position.TAB_YICHEHAO_NEWS_FLOW_4.getPid() == ad.getPid()) {
                    // Size checks count ads already inserted. With 12 news items, the first ad
                    // gives 13, and the second goes in at index 9 because 13 > 10, giving 14. The
                    // third needs more than 16, so it is skipped.
                    if (mergedNews.size() > 3) {
                        News adNews = new News();
                        adNews.adBean = ad;
                        mergedNews.add(3, adNews);
                    }
                    // Stops at the first ad for this position even when the list was too short, so
                    // no later ad with the same pid is tried.
                    break;
                }
            }
        }

        for (int i = 0; i < adSize; i++) {
            AdBean ad = adList.get(i);
            if (ad.getType() == 0 || ad.getType() == 1 || ad.getType() == 2 || ad.getType() == 3 || ad.getType() == 50) {
                if (AdSDKManager.Position.TAB_YICHEHAO_NEWS_FLOW_10.getPid() == ad.getPid()) {
                    if (mergedNews.size() > 10) {
                        News adNews = new News();
                        adNews.adBean = ad;
                        mergedNews.add(9, adNews);
                    }
                    break;
                }
            }
        }


        for (int i = 0; i < adSize; i++) {
            AdBean ad = adList.get(i);
            if (ad.getType() == 0 || ad.getType() == 1 || ad.getType() == 2 || ad.getType() == 3 || ad.getType() == 50) {
                if (AdSDKManager.Position.TAB_YICHEHAO_NEWS_FLOW_16.getPid() == ad.getPid()) {
                    if (mergedNews.size() > 16) {
                        News adNews = new News();
                        adNews.adBean = ad;
                        // Only this slot records its index on the item.
                        adNews.adBeanIndex = 15;
                        mergedNews.add(15, adNews);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Shows the cached strip and news at once, then starts a network refresh. Both the hit and the
     * miss path call loadNews, but only while the view is active. Cached news has no ads.
     */
    @Override
    public void loadCache() {
        Observable.create(new ObservableOnSubscribe<List<INewsData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<INewsData>> e) {
                List<INewsData> newsData = new ArrayList<>();
                // Read and parsed on the io scheduler, and delivered on the main thread.
                String resultStr = ResponseCache.get("https://appapi-gw.drarono.com/app-biz-svc/hao/getrecommenduserlist");
                if (!StringUtils.isEmpty(resultStr)) {
                    // read from cache
                    Gson gson = new Gson();
                    Type type = new TypeToken<HttpResult<TabDraronoMediaModel>>() {
                    }.getType();
                    HttpResult<TabDraronoMediaModel> res = gson.fromJson(resultStr, type);
                    if (PageStateHelper.isResultValid(res)) {
                        List<RecommendUserBean> recommendUserBeanList = res.data.recommenduserlist;
                        if (!CollectionUtils.isEmpty(recommendUserBeanList)) {
                            TabDraronoUserViewModel tabDraronoUserViewModel = new TabDraronoUserViewModel();
                            tabDraronoUserViewModel.list = recommendUserBeanList;
                            newsData.add(tabDraronoUserViewModel);
                        }
                    }
                }

                String resultStr2 = ResponseCache.get("https://api.ycapp.drarono.com/media/informationflow");
                if (!StringUtils.isEmpty(resultStr2)) {
                    // read from cache
                    Gson gson = new Gson();
                    Type type = new TypeToken<HttpResult<TabDraronoModel>>() {
                    }.getType();

                    HttpResult<TabDraronoModel> res = gson.fromJson(resultStr2, type);
                    if (PageStateHelper.isResultValid(res)) {
                        List<News> tempModels = res.data.list;
                        if (!CollectionUtils.isEmpty(tempModels)) {
                            newsData.addAll(tempModels);
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(newsData)) {
                    e.onNext(newsData);
                    e.onComplete();
                } else {
                    // An empty cache is reported as an error so that onError still starts the
                    // network load.
                    e.onError(new Throwable());
                }
            }
        }).compose(SchedulerUtils.applySchedulers()).subscribe(new Observer<List<INewsData>>() {
            public void onNext(List<INewsData> newsData) {
                handleCache(newsData);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null && view.isActive()) {
                    view.finishRefreshWithError();
                    loadNews(1);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            public void handleCache(List<INewsData> newsData) {
                if (CollectionUtils.isEmpty(newsData)) {
                    return;
                }
                if (view != null && view.isActive()) {
                    view.showCacheNews(newsData);
                    view.setHasMore(true);
                    view.finishRefresh();
                    loadNews(1);
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    @Override
    public void loadMore(int pageIndex) {
        // The offset is the count of news items without ads, so inserted ads do not shift paging.
        Observable responseObservable = repository.getDraronoInformation(2, newsList.size());
        NetCallback<HttpResult<TabDraronoModel>> netCallback = new NetCallback<HttpResult<TabDraronoModel>>() {
            @Override
            public void onSuccess(String url, HttpResult<TabDraronoModel> result) {
                handleMore(url, result);
            }

            public void handleMore(String url, HttpResult<TabDraronoModel> result) {
                List<News> mNews = null;
                if (PageStateHelper.isResultValid(result)) {
                    mNews = result.data.list;
                    NewsDbUtils.saveNews(mNews, "yichehaotab");
                } else {
                    // The activateDB default of 1 keeps the fallback on. At 0, an invalid result
                    // counts as no items.
                    if (ConfigManager.getInt("activateDB", 1) == 1 && result.data != null) {
                        mNews = result.data.list;
                    }
                }
                if (!CollectionUtils.isEmpty(mNews)) {
                    // Only the old merged news and ads are removed, so the user strip keeps its
                    // place at the head. Ads are then re-placed over the grown list.
                    displayList.removeAll(mergedNews);
                    newsList = NewsListMerger.appendUniqueItems(newsList, mNews);
                    mergeAds();
                    displayList.addAll(mergedNews);
                    if (view != null && view.isActive()) {
                        view.refreshNews(displayList);
                        view.setLoadMoreEnabled(true);
                    }
                } else {
                    if (view != null && view.isActive()) {
                        view.showError();
                        view.setLoadMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onFail(String url, Throwable throwable) {
                if (view != null && view.isActive()) {
                    view.showError();
                }
            }
        };
        addDisposable(HttpClient.request(responseObservable).callback(netCallback).execute());
    }

    @Override
    public void release() {
        dispose();
    }


}
