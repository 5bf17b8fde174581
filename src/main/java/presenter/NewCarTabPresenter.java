/*
 * Drives the new-car news tab: it shows cached news first, then fetches page one together with
 * ads, splices recommendation modules and ads into the news, and appends further pages on
 * load-more. When the view is active, loadCache leads to loadFirstPage("3") whether or not the
 * cache yields items. loadFirstPage fills the shared newsList, adList, startTime and listWithAds
 * fields, and loadMore builds on them, so it relies on a first page having loaded. resultList is
 * the list handed to the view; each load-more takes the previous listWithAds out of it and adds
 * the rebuilt one.
 */
package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.NewCarRecommendModel;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsNewCarRecommendModel;
import com.ralvadex.news.model.NewsRecommCarModel;
import com.ralvadex.news.model.NewsSimpleListModel;
import com.ralvadex.news.model.RecommCar;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.NewsDbUtils;
import com.ralvadex.news.untils.NewsListMerger;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.ResponseCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

/**
 * Function:
 * 新车
 */

public class NewCarTabPresenter extends BasePresenter2 implements NewsTabListContract.NewCarPresenter {

    private final NewsRepository3 repository;
    private NewsTabListContract.View view;
    /**
     * Paging cursor copied from the server's findStartTime on each valid response; reset to empty
     * before page one and sent with every load-more.
     */
    private String startTime;
    /**
     * Items last handed to the view; cleared for every first page, and on load-more rebuilt by
     * removing the old listWithAds and adding the new one.
     */
    private List<INewsData> resultList = new ArrayList<>();
    /**
     * Ads from the last first-page load; load-more reuses them, so rebuilt pages keep the same
     * ads.
     */
    private List<AdBean> adList = new ArrayList<>();
    /**
     * newsList copy with ads spliced in, recreated from scratch by every insertAds call.
     */
    private List<INewsData> listWithAds = new ArrayList<>();
    /**
     * News plus inserted recommendation modules, without ads; its size is the offset sent on
     * load-more, so module entries are counted too.
     */
    private List<INewsData> newsList = new ArrayList<>();


    public NewCarTabPresenter(NewsTabListContract.View view) {
        this.view = view;
        repository = new NewsRepository3();
    }

    @Override
    public void loadCache() {
        // Reads the cached first-page JSON; the stream emits the cached news, or errors when
        // nothing usable is cached, and both outcomes are handled below.
        Observable.create(new ObservableOnSubscribe<List<INewsData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<INewsData>> emitter) {
                List<INewsData> newsList = new ArrayList<>();
                // Same key buildResult stores the raw first-page response under, so this reads
                // back the last valid first page.
                String cacheNewsString = ResponseCache.get("https://mapi.drarono.com/app_channel/api/v1/tab/get_newcar_list");
                if (!StringUtils.isEmpty(cacheNewsString)) {
                    Gson gson = new Gson();
                    HttpResult<NewsSimpleListModel> result = gson.fromJson(cacheNewsString, new TypeToken<HttpResult<NewsSimpleListModel>>() {
                    }.getType());
                    // An invalid cached result is treated exactly like having no cache.
                    if (PageStateHelper.isResultValid(result)) {
                        List<News> cacheNews = result.data.news;
                        if (!CollectionUtils.isEmpty(cacheNews)) {
                            newsList.addAll(cacheNews);
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(newsList)) {
                    emitter.onNext(newsList);
                    emitter.onComplete();
                } else {
                    // A bare Throwable only signals an empty cache; onError turns it into a normal
                    // first-page load.
                    emitter.onError(new Throwable());
                }
            }
        }).compose(SchedulerUtils.applySchedulers()).subscribe(new Observer<List<INewsData>>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the inherited addDisposable, the same base presenter
                // whose dispose() onRetry calls.
                NewCarTabPresenter.this.addDisposable(d);
            }

            @Override
            public void onNext(List<INewsData> newsList) {
                handleResult(newsList);
            }

            @Override
            public void onError(Throwable e) {
                // No cache: show the loader and fetch page one, but only while the view is still
                // there.
                if (view != null && view.isActive()) {
                    view.showLoading();
                    loadFirstPage("3");
                }
            }

            @Override
            public void onComplete() {
            }

            // Cache hit: show the cached items at once and hide the loader, then still fetch page
            // one so fresh data replaces them.
            private void handleResult(List<INewsData> newsList) {
                if (view != null && view.isActive()) {
                    view.showCacheData(newsList);
                    view.setLoadSuccess(true);
                    view.hideLoading();
                    loadFirstPage("3");
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    @Override
    public void loadFirstPage(String otherRequestContent) {
        // Starts paging over; buildResult sets the cursor again from the response.
        startTime = "";
        // Ads for the three slots that insertAds fills at positions 3, 9 and 15.
        Observable adsObservable = AdSDKManager.loadAds(new AdSDKManager.Position[]{AdSDKManager.Position.TAB_NEW_CAR_NEWS_FLOW_4,
                AdSDKManager.Position.TAB_NEW_CAR_NEWS_FLOW_10, AdSDKManager.Position.TAB_NEW_CAR_NEWS_FLOW_16});
        Observable newsObservable = repository.getNewCarList(1, startTime, otherRequestContent);
        // zip waits for both the news request and the ad request and pairs their results; the
        // value buildResult returns is what the callback below receives.
        Observable aggregateObservable = Observable.zip(newsObservable, adsObservable, new BiFunction() {
            @Override
            public Object apply(Object news, Object ads) throws Exception {
                return buildResult((HttpResult<NewsSimpleListModel>) news, (List<AdBean>) ads);
            }

            HttpResult<List<INewsData>> buildResult(HttpResult<NewsSimpleListModel> newsResult, List<AdBean> list) throws Exception {
                // If the view is gone, return an empty but successful result without touching the
                // shared lists; onSuccess then does nothing because it checks isActive again.
                if (!view.isActive()) {
                    //view销毁了
                    HttpResult<List<INewsData>> tempList = new HttpResult<>();
                    tempList.data = Collections.emptyList();
                    tempList.status = 1;
                    return tempList;
                }
                // Clearing first means a failed or empty response leaves an empty list, which
                // onSuccess reports as a load failure.
                resultList.clear();
                List<News> responseNews = new ArrayList<>();
                // Only a valid response moves the cursor, refreshes the cache that loadCache reads
                // and saves the news under this tab's tag.
                if (PageStateHelper.isResultValid(newsResult)) {
                    startTime = newsResult.data.findStartTime;
                    responseNews = newsResult.data.news;
                    ResponseCache.put("https://mapi.drarono.com/app_channel/api/v1/tab/get_newcar_list", newsResult.originJsonString);
                    NewsDbUtils.saveNews(responseNews, "xinchetab");

                } else {
                    // With the activateDB setting at 0, an invalid response is abandoned with
                    // null, which in RxJava 2 ends the zipped stream with an error instead of a
                    // value; otherwise any news the invalid result still carries is used.
                    if (ConfigManager.getInt("activateDB", 1) == 0) {
                        //不激活数据库
                        return null;
                    } else {
                        if (newsResult.data != null) {
                            responseNews = newsResult.data.news;
                        }
                    }
                }
                // Order matters: the new-car module goes in at index 0 before the car module at
                // index 6, and ads go in last, so every later position counts the modules already
                // inserted.
                if (!CollectionUtils.isEmpty(responseNews)) {
                    view.setHasMore(true);
                    newsList.clear();
                    newsList.addAll(responseNews);
                    // Keeps this page's ads for load-more to reuse.
                    adList = list;
                    insertNewCarRecommend(newsResult.data);
                    insertRecommendCars(newsResult.data);
                    insertAds();
                    resultList.addAll(listWithAds);
                } else {
                    // No news means no further pages; resultList stays empty, so onSuccess calls
                    // onLoadFailed.
                    view.setHasMore(false);
                }
                HttpResult<List<INewsData>> tempList = new HttpResult<>();
                tempList.data = resultList;
                tempList.status = 1;
                return tempList;
            }
        });
        HttpClient.request(aggregateObservable)
                .callback(new NetCallback<HttpResult<List<INewsData>>>() {
                    @Override
                    public void onSuccess(String key, HttpResult<List<INewsData>> result) {
                        // A null or empty list (the view-gone placeholder, or an invalid or empty
                        // response) is reported as a failure rather than shown.
                        if (view.isActive()) {
                            List<INewsData> newsList = result != null ? result.data : null;
                            if (CollectionUtils.isEmpty(newsList)) {
                                view.onLoadFailed();
                            } else {
                                view.showFirstPage(newsList);
                                view.setLoadSuccess(true);
                            }
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable throwable) {
                        if (view != null && view.isActive()) {
                            view.onLoadFailed();
                        }
                    }
                }).execute();
    }

    /**
     * 车型推荐模块
     */
    private void insertRecommendCars(NewsSimpleListModel result) {
        // Needs at least six entries so that index 6 is valid; with exactly six the module is
        // appended at the end. Because insertNewCarRecommend runs first, index 6 falls after that
        // module and five news items when it was inserted.
        if (result == null || CollectionUtils.isEmpty(newsList) || newsList.size() < 6) {
            return;
        }
        // Errors while building the module are printed and the module is skipped.
        try {
            List<RecommCar> recommendList = result.recommendCarList;
            if (!CollectionUtils.isEmpty(recommendList)) {
                NewsRecommCarModel recommModel = new NewsRecommCarModel();
                recommModel.carData = recommendList;
                newsList.add(6, recommModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新车市场推荐模块
     */
    private void insertNewCarRecommend(NewsSimpleListModel result) {
        if (result == null) {
            return;
        }
        try {
            List<NewCarRecommendModel> models = result.newCarList;
            if (CollectionUtils.isEmpty(models)) {
                return;
            }
            // Fewer than three new-car entries means no module at all.
            if (models.size() < 3) {
                return;
            }
            NewsNewCarRecommendModel recommMode = new NewsNewCarRecommendModel();
            recommMode.newCarRecommendModels = models;
            recommMode.newCarSchema = result.newCarSchema;
            // Index 0 puts the module at the top of the feed, ahead of every news item.
            newsList.add(0, recommMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMore(String otherRequestContent) {
        // The offset is the number of entries held so far, modules included, and the cursor comes
        // from the last valid response; the request content is fixed at "2" here.
        Observable observable = repository.getNewCarList(newsList.size(), startTime, "2");
        HttpClient.request(observable).callback(new NetCallback<HttpResult<NewsSimpleListModel>>() {
            @Override
            public void onSuccess(String key, HttpResult<NewsSimpleListModel> result) {
                // Dropped entirely when the view is gone, so no shared list changes.
                if (!view.isActive()) {
                    return;
                }
                List<News> responseNews = null;
                // Same rules as page one: a valid response moves the cursor and saves the news; an
                // invalid one is used only when activateDB is 1 and it still carries data.
                if (PageStateHelper.isResultValid(result)) {
                    responseNews = result.data.news;
                    startTime = result.data.findStartTime;
                    NewsDbUtils.saveNews(responseNews, "xinchetab");
                } else {
                    if (ConfigManager.getInt("activateDB", 1) == 1 && result.data != null) {
                        responseNews = result.data.news;
                    }
                }
                if (!CollectionUtils.isEmpty(responseNews)) {
                    // Take the old ad-bearing items out, merge the new page into newsList through
                    // NewsListMerger.appendUnique, rebuild the ads over the whole list and add it
                    // back; the view receives the full list, not only the new page.
                    resultList.removeAll(listWithAds);
                    newsList = NewsListMerger.appendUnique(newsList, responseNews);
                    insertAds();
                    resultList.addAll(listWithAds);
                    view.showMoreData(resultList);

                } else {
                    // An empty or unusable page ends paging and is reported as a failure.
                    view.setHasMore(false);
                    view.onLoadFailed();
                }
            }

            @Override
            public void onFail(String key, Throwable throwable) {
                if (view != null && view.isActive()) {
                    view.onLoadFailed();
                    view.setLoadSuccess(false);
                }
            }
        }).execute();
    }

    // Places the first matching ad of each slot at positions 3, 9 and 15.
    private void insertAds() {
        // Starts from a fresh copy, so ads from an earlier call are never carried over or doubled.
        listWithAds = new ArrayList<>(newsList);
        // Each slot takes the first ad whose type is 0, 1, 2, 3 or 50 and whose pid matches that
        // slot; later matches are ignored, and a matching ad that does not fit still ends that
        // slot's search.
        if (adList != null) {
            int size = adList.size();
            for (int i = 0; i < size; i++) {
                AdBean adbean = adList.get(i);
                if ((adbean.getType() == 0
                        || adbean.getType() == 1
                        || adbean.getType() == 2
                        || adbean.getType() == 3
                        || adbean.getType() == 50)
                        && AdSDKManager.Position.TAB_NEW_CAR_NEWS_FLOW_4.getPid() == adbean.getPid()) {
                    // Size checks run on the list as it grows: with 10 entries the first ad makes
                    // 11, which passes the >10 check, so the second lands at 9; with 16 entries
                    // two ads make 18, so the third lands at 15.
                    if (listWithAds.size() > 3) {
                        News news = new News();
                        news.adBean = adbean;
                        listWithAds.add(3, news);
                    }
                    break;
                }
            }
            for (int i = 0; i < size; i++) {
                AdBean adbean = adList.get(i);
                if ((adbean.getType() == 0
                        || adbean.getType() == 1
                        || adbean.getType() == 2
                        || adbean.getType() == 3
                        || adbean.getType() == 50)
                        && AdSDKManager.Position.TAB_NEW_CAR_NEWS_FLOW_10.getPid() == adbean.getPid()) {
                    if (listWithAds.size() > 10) {
                        News news = new News();
                        news.adBean = adbean;
                        listWithAds.add(9, news);
                    }
                    break;
                }
            }
            for (int i = 0; i < size; i++) {
                AdBean adbean = adList.get(i);
                if ((adbean.getType() == 0
                        || adbean.getType() == 1
                        || adbean.getType() == 2
                        || adbean.getType() == 3
                        || adbean.getType() == 50)
                        && AdSDKManager.Position.TAB_NEW_CAR_NEWS_FLOW_16.getPid() == adbean.getPid()) {
                    if (listWithAds.size() > 16) {
                        News news = new News();
                        news.adBean = adbean;
                        // Only this slot records its position on the item.
                        news.adBeanIndex = 15;
                        listWithAds.add(15, news);
                    }
                    break;
                }
            }

        }
    }

    /**
     * Retry only calls the inherited dispose(); it starts no new request itself.
     */
    @Override
    public void onRetry() {
        dispose();
    }

}
