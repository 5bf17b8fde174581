/*
 * Drives the new-energy news tab as a cached-then-fresh feed: loadCache shows cached news and
 * then, while the view is active, calls loadFirstPage, which pairs page one with ads for three
 * slots. There are no recommendation modules or time cursor here; load-more sends the count of
 * news held as its offset. newsList, adList, listWithAds and resultList are shared between the
 * first page and load-more, so load-more builds on whatever page one stored.
 */
package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsColumnModel;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.NewsDbUtils;
import com.ralvadex.news.untils.NewsListMerger;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.ResponseCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

public class NewEnergyTabPresenter extends BasePresenter2 implements NewsTabListContract.NewEnergyPresenter {

    private final NewsRepository3 repository;
    private NewsTabListContract.View view;
    /**
     * Items handed to the view; load-more rebuilds it by swapping the old listWithAds for the new
     * one.
     */
    private List<INewsData> resultList = new ArrayList<>();
    /**
     * Ads kept from the first page and reused by every load-more rebuild.
     */
    private List<AdBean> adList = new ArrayList<>();
    /**
     * newsList copy with ads spliced in, recreated by every insertAds call.
     */
    private List<News> listWithAds = new ArrayList<>();
    /**
     * News only, with no ads; on page one it becomes the response's own list object, and its size
     * is the load-more offset.
     */
    private List<News> newsList = new ArrayList<>();

    public NewEnergyTabPresenter(NewsTabListContract.View view) {
        this.view = view;
        repository = new NewsRepository3();
    }

    @Override
    public void loadCache() {
        Observable.create(new ObservableOnSubscribe<List<INewsData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<INewsData>> emitter) {
                List<INewsData> newsList = new ArrayList<>();
                // Same key buildResult stores the raw first-page response under.
                String cacheNewsString = ResponseCache.get("https://newsapi.drarono.com/appnews/news/list/channel_energy");
                if (!StringUtils.isEmpty(cacheNewsString)) {
                    Gson gson = new Gson();
                    HttpResult<NewsColumnModel> result = gson.fromJson(cacheNewsString, new TypeToken<HttpResult<NewsColumnModel>>() {
                    }.getType());
                    // An invalid cached result counts as no cache.
                    if (PageStateHelper.isResultValid(result)) {
                        List<News> cacheNews = result.data.list;
                        if (!CollectionUtils.isEmpty(cacheNews)) {
                            newsList.addAll(cacheNews);
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(newsList)) {
                    emitter.onNext(newsList);
                    emitter.onComplete();
                } else {
                    // Signals an empty or invalid cache; onError falls through to a fresh
                    // first-page load.
                    emitter.onError(new Throwable());
                }
            }
        }).compose(SchedulerUtils.applySchedulers()).subscribe(new Observer<List<INewsData>>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the inherited addDisposable, the same base presenter
                // whose dispose() onRetry calls.
                NewEnergyTabPresenter.this.addDisposable(d);
            }

            @Override
            public void onNext(List<INewsData> newsList) {
                handleResult(newsList);
            }

            @Override
            public void onError(Throwable e) {
                // No cache: show the loader and fetch page one while the view is still there.
                if (view != null && view.isActive()) {
                    view.showLoading();
                    loadFirstPage();
                }
            }

            @Override
            public void onComplete() {
            }

            // Cache hit: show cached items at once, hide the loader, then still fetch page one to
            // replace them.
            private void handleResult(List<INewsData> newsList) {
                if (view != null && view.isActive()) {
                    view.showCacheData(newsList);
                    view.setLoadSuccess(true);
                    view.hideLoading();
                    loadFirstPage();
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadFirstPage() {
        Observable adsObservable = AdSDKManager.loadAds(new AdSDKManager.Position[]{AdSDKManager.Position.TAB_NEW_ENERGY_NEWS_FLOW_4,
                AdSDKManager.Position.TAB_NEW_ENERGY_NEWS_FLOW_10, AdSDKManager.Position.TAB_NEW_ENERGY_NEWS_FLOW_16});
        // Page one always starts at offset 0 with empty request content.
        Observable newsObservable = repository.getNewEnergyList(6, "", 0);
        // zip waits for both the news and the ad request; buildResult's value is what the callback
        // below receives.
        Observable aggregateObservable = Observable.zip(newsObservable, adsObservable, new BiFunction() {
            @Override
            public Object apply(Object news, Object ads) throws Exception {
                return buildResult((HttpResult<NewsColumnModel>) news, (List<AdBean>) ads);
            }

            HttpResult<List<INewsData>> buildResult(HttpResult<NewsColumnModel> newsResult, List<AdBean> list) throws Exception {
                // View gone: return an empty successful result without touching shared state;
                // onSuccess checks isActive again and does nothing.
                if (!view.isActive()) {
                    HttpResult<List<INewsData>> tempList = new HttpResult<>();
                    tempList.data = new ArrayList<>();
                    tempList.status = 1;
                    return tempList;
                }
                // Cleared first so an empty response yields an empty list, which onSuccess reports
                // as a failure.
                resultList.clear();
                // A valid response replaces newsList with the response list, saves it under this
                // tab's tag and refreshes the cache loadCache reads.
                if (PageStateHelper.isResultValid(newsResult)) {
                    newsList = newsResult.data.list;
                    NewsDbUtils.saveNews(newsList, "xinnengyuantab");
                    ResponseCache.put("https://newsapi.drarono.com/appnews/news/list/channel_energy", newsResult.originJsonString);
                } else {
                    // With activateDB at 0 an invalid response returns null, which in RxJava 2
                    // ends the zipped stream with an error; otherwise any data it still carries is
                    // used.
                    if (ConfigManager.getInt("activateDB", 1) == 0) {
                        return null;
                    } else {
                        if (newsResult.data != null) {
                            newsList = newsResult.data.list;
                        }
                    }
                }
                // When there is no news, resultList stays empty and setHasMore is left unchanged.
                if (!CollectionUtils.isEmpty(newsList)) {
                    view.setHasMore(true);
                    // Keeps this page's ads for load-more to reuse.
                    adList = list;
                    insertAds();
                    resultList.addAll(listWithAds);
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
                        if (view.isActive()) {
                            // A null result or empty list is reported as a failure rather than
                            // shown.
                            if (result == null || CollectionUtils.isEmpty(result.data)) {
                                view.onLoadFailed();
                            } else {
                                view.showFirstPage(result.data);
                                view.setLoadSuccess(true);
                            }
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable throwable) {
                        if (view.isActive()) {
                            view.onLoadFailed();
                        }
                    }
                }).execute();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMore(String otherRequestContent) {
        // Offset is the count of news held so far, which contains no ads; the caller's request
        // content is passed through unchanged.
        Observable observable = repository.getNewEnergyList(6, otherRequestContent, newsList.size());
        HttpClient.request(observable).callback(new NetCallback<HttpResult<NewsColumnModel>>() {
            @Override
            public void onSuccess(String key, HttpResult<NewsColumnModel> result) {
                // Ignored when the view is gone, so no shared list changes.
                if (view != null && view.isActive()) {
                    List<News> responseNews = null;
                    // A valid page is saved to the database; an invalid one is used only when
                    // activateDB is 1 and it still carries data.
                    if (PageStateHelper.isResultValid(result)) {
                        responseNews = result.data.list;
                        NewsDbUtils.saveNews(responseNews, "xinnengyuantab");
                    } else {
                        if (ConfigManager.getInt("activateDB", 1) == 1 && result.data != null) {
                            responseNews = result.data.list;
                        }
                    }
                    if (!CollectionUtils.isEmpty(responseNews)) {
                        // Take the old ad-bearing items out, merge the new page through
                        // NewsListMerger.appendUniqueNews, rebuild ads over the whole list and add
                        // it back; the view gets the full list.
                        resultList.removeAll(listWithAds);
                        newsList = NewsListMerger.appendUniqueNews(newsList, responseNews);
                        insertAds();
                        resultList.addAll(listWithAds);
                        view.showMoreData(resultList);

                    } else {
                        // An empty or unusable page ends paging and is reported as a failure.
                        view.setHasMore(false);
                        view.onLoadFailed();
                    }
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
        // Starts from a fresh copy, so earlier ads are never carried over or doubled.
        listWithAds = new ArrayList<>(newsList);
        // Each slot takes the first ad of type 0, 1, 2, 3 or 50 with that slot's pid; a match that
        // does not fit still ends the slot's search.
        if (adList != null) {
            int size = adList.size();
            for (int i = 0; i < size; i++) {
                AdBean adbean = adList.get(i);
                if ((adbean.getType() == 0
                        || adbean.getType() == 1
                        || adbean.getType() == 2
                        || adbean.getType() == 3
                        || adbean.getType() == 50)
                        && AdSDKManager.Position.TAB_NEW_ENERGY_NEWS_FLOW_4.getPid() == adbean.getPid()) {
                    // Checks use the growing list: 10 news plus the first ad makes 11, passing
                    // >10, so the second ad lands at 9.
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
                        && AdSDKManager.Position.TAB_NEW_ENERGY_NEWS_FLOW_10.getPid() == adbean.getPid()) {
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
                        && AdSDKManager.Position.TAB_NEW_ENERGY_NEWS_FLOW_16.getPid() == adbean.getPid()) {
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
