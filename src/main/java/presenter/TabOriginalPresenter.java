/*
 * Drives the original-news tab by filling a view with a list made of an optional banner header
 * followed by news items with ads mixed in. loadCache parses the stored JSON of the last valid
 * first page on an io thread and shows it if there is any; either way it then calls loadData.
 * loadData zips the first-page request with an ad request and rebuilds the whole list. loadMore
 * pages onward from startTime and an offset. All three share startTime, newsList, adMixedNews and
 * displayItems. adMixedNews must be taken out of displayItems before insertAds rebuilds it, so the
 * header stays first.
 */
package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ThreadUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.IndexHeaderBannerBean;
import com.ralvadex.news.model.IndexHeaderBannersModel;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TabOriginalModel;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.NewsDbUtils;
import com.ralvadex.news.untils.NewsListMerger;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.ResponseCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarono.ssp.ad.bean.AdBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

public class TabOriginalPresenter extends BasePresenter2 implements TabOriginalContract.Presenter {
    private TabOriginalContract.View2 view;
    private final NewsRepository3 dataSource;
    /**
     * Paging cursor copied from findStartTime of the latest first page or non-empty later page.
     * loadData resets it to empty, and loadMore sends it back to the repository.
     */
    private String startTime;
    /**
     * List handed to the view: at most one banner model first, then the contents of adMixedNews.
     */
    private List<INewsData> displayItems = new ArrayList<>();

    /**
     * adList holds the ads from the latest loadData and is reused by loadMore. newsList holds
     * plain news gathered across pages. adMixedNews is a copy of newsList with ads inserted.
     */
    private List<AdBean> adList = new ArrayList<>();
    private List<News> adMixedNews = new ArrayList<>();
    private List<News> newsList = new ArrayList<>();

    public TabOriginalPresenter(TabOriginalContract.View2 view) {
        this.view = view;
        dataSource = new NewsRepository3();
    }

    @Override
    public void loadData() {
        // Empties the cursor so the first-page request does not carry on from an earlier session.
        startTime = "";
        final Observable<List<AdBean>> adObservable = AdSDKManager.loadAds(new AdSDKManager.Position[]{
                AdSDKManager.Position.TAB_ORIGINAL_NEWS_FLOW_4,
                AdSDKManager.Position.TAB_ORIGINAL_NEWS_FLOW_10,
                AdSDKManager.Position.TAB_ORIGINAL_NEWS_FLOW_16});
        // zip emits only once both the news page and the ads have arrived; an error from either
        // source fails the combined request and lands in onFail.
        Observable<HttpResult<List<INewsData>>> demand = Observable.zip(dataSource.getOriginalList(startTime, 1, 0),
                adObservable, new BiFunction<HttpResult<TabOriginalModel>, List<AdBean>, HttpResult<List<INewsData>>>() {
                    @Override
                    public HttpResult<List<INewsData>> apply(
                            HttpResult<TabOriginalModel> modelHttpResult,
                            List<AdBean> beans) throws Exception {
                        // Clears items from a previous load, so a refresh replaces the header and
                        // the news instead of appending them.
                        displayItems.clear();
                        if (PageStateHelper.isResultValid(modelHttpResult) && modelHttpResult.data != null) {
                            startTime = modelHttpResult.data.findStartTime;
                            List<IndexHeaderBannerBean> beanList = modelHttpResult.data.focusList;
                            if (!CollectionUtils.isEmpty(beanList) && beanList.size() > 0) {
                                IndexHeaderBannersModel model = new IndexHeaderBannersModel();
                                model.list = beanList;
                                model.showSpace = true;
                                model.pageType = 1007;
                                displayItems.add(model);
                            }
                            // Replaces rather than merges, so a fresh first page drops pages that
                            // loadMore appended earlier.
                            newsList = modelHttpResult.data.news;
                            // 入库
                            NewsDbUtils.saveNews(newsList, "yuanchaungtab");
                            // Only a valid response is cached, so loadCache always restores the
                            // last successful first page.
                            saveCache(modelHttpResult.originJsonString);
                        } else {
                            // Returning null from a zipper makes RxJava signal an error, so this
                            // case ends in onFail with an empty view.
                            if (ConfigManager.getInt("activateDB", 1) == 0) {
                                return null;
                            }
                            // Uses whatever news an invalid result still carries; if data is null,
                            // newsList keeps its previous contents.
                            if (modelHttpResult.data != null) {
                                newsList = modelHttpResult.data.news;
                            }
                        }
                        // Ads are mixed in only when there is news; with no news only the banner,
                        // if any, is shown and paging stops.
                        if (!CollectionUtils.isEmpty(newsList)) {
                            view.setHasMore(true);
                            adList = beans;
                            insertAds();
                            displayItems.addAll(adMixedNews);
                        } else {
                            view.setHasMore(false);
                        }
                        HttpResult<List<INewsData>> httpResult = new HttpResult<>();
                        httpResult.data = displayItems;
                        httpResult.status = 1;
                        return httpResult;
                    }
                });

        HttpClient.request(demand).callback(new NetCallback<HttpResult<List<INewsData>>>() {
            @Override
            public void onSuccess(String traceId, HttpResult<List<INewsData>> result) {
                if (view != null && view.isActive()) {
                    // A banner on its own counts as content; the view shows empty only when there
                    // is nothing at all.
                    if (result == null || CollectionUtils.isEmpty(result.data)) {
                        view.showEmpty();
                    } else {
                        view.showItems(result.data);
                        view.finishLoad(true);
                    }
                }
            }

            @Override
            public void onFail(String traceId, Throwable e) {
                if (view != null && view.isActive()) {
                    view.showEmpty();
                    view.finishLoad(false);
                }
            }
        }).execute();
    }

    /**
     * Writes the JSON on a ThreadUtils worker so storage does not block the zip, under the same
     * key loadCache reads.
     */
    private void saveCache(final String json) {
        ThreadUtils.execute(new java.lang.Runnable() {
            @Override
            public void run() {
                ResponseCache.put("https://newsapi.app.example/appnews/news/list/original", json);
            }
        });
    }

    // Inserts the first matching ad of each feed position into a copy of the news list
    private void insertAds() {
        // Works on a fresh copy, so newsList stays free of ad placeholders and can serve as the
        // paging offset. Only ad types 0, 1, 2, 3 and 50 are accepted, and each loop stops at the
        // first ad matching its position, even if that ad is too late to fit. Each size check sees
        // the list already grown by earlier inserts. Example with 12 news: the FLOW_4 ad goes to
        // index 3 (13 items), the FLOW_10 ad to index 9 because 13 > 10 (14 items), and the
        // FLOW_16 ad is skipped because 14 is not above 16.
        adMixedNews = new ArrayList<>(newsList);
        if (adList != null) {

            for (AdBean adBean : adList) {
                if ((adBean.getType() == 0 || adBean.getType() == 1 || adBean.getType() == 2 || adBean.getType() == 3 || adBean.getType() == 50) &&
                        AdSDKManager.Position.TAB_ORIGINAL_NEWS_FLOW_4.getPid() == adBean.getPid()) {
                    if (adMixedNews.size() > 3) {
                        News news = new News();
                        news.adBean = adBean;
                        adMixedNews.add(3, news);
                    }
                    break;
                }
            }
            for (AdBean adBean : adList) {
                if ((adBean.getType() == 0 || adBean.getType() == 1 || adBean.getType() == 2 || adBean.getType() == 3 || adBean.getType() == 50) &&
                        AdSDKManager.Position.TAB_ORIGINAL_NEWS_FLOW_10.getPid() == adBean.getPid()) {
                    if (adMixedNews.size() > 10) {
                        News news = new News();
                        news.adBean = adBean;
                        adMixedNews.add(9, news);
                    }
                    break;
                }
            }
            for (AdBean adBean : adList) {
                if ((adBean.getType() == 0 || adBean.getType() == 1 || adBean.getType() == 2 || adBean.getType() == 3 || adBean.getType() == 50) &&
                        AdSDKManager.Position.TAB_ORIGINAL_NEWS_FLOW_16.getPid() == adBean.getPid()) {
                    if (adMixedNews.size() > 16) {
                        News news = new News();
                        news.adBean = adBean;
                        // Only the third ad records its index on the placeholder.
                        news.adBeanIndex = 15;
                        adMixedNews.add(15, news);
                    }
                    break;
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMore() {
        // The offset counts plain news only, not ads or the banner.
        Observable<HttpResult<TabOriginalModel>> demand = dataSource.getOriginalList(startTime, 0, newsList.size());
        HttpClient.request(demand).callback(new NetCallback<HttpResult<TabOriginalModel>>() {
            @Override
            public void onSuccess(String traceId, HttpResult<TabOriginalModel> result) {
                List<News> list;
                // Valid pages are stored in the database. An invalid page is still used when
                // activateDB is 1 and it has data; otherwise it is treated as empty.
                if (PageStateHelper.isResultValid(result)) {
                    list = result.data.news;
                    NewsDbUtils.saveNews(list, "yuanchaungtab");
                } else if (ConfigManager.getInt("activateDB", 1) == 1 && result.data != null) {
                    list = result.data.news;
                } else {
                    list = null;
                }
                if (!CollectionUtils.isEmpty(list)) {
                    // The cursor moves on only when the page actually holds news.
                    startTime = result.data.findStartTime;
                    // Removes the previous news-plus-ads block and leaves the banner. The ads are
                    // then placed again against the longer list, so a position skipped earlier for
                    // lack of items can now be filled.
                    displayItems.removeAll(adMixedNews);
                    newsList = NewsListMerger.appendUniqueItems(newsList, list);
                    insertAds();
                    displayItems.addAll(adMixedNews);
                    view.updateItems(displayItems);
                } else {
                    // An empty or unusable page shows the empty state and stops further loadMore
                    // paging.
                    view.showEmpty();
                    view.setHasMore(false);
                }
            }

            @Override
            public void onFail(String traceId, Throwable e) {
                if (view != null && view.isActive()) {
                    view.showEmpty();
                }
            }
        }).execute();
    }

    @Override
    public void loadCache() {
        // Parsing runs on the io scheduler and results are delivered on the main thread.
        Observable.create(new ObservableOnSubscribe<List<INewsData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<INewsData>> subscriber) {
                List<INewsData> list = new ArrayList<>();
                String json = ResponseCache.get("https://newsapi.app.example/appnews/news/list/original");
                if (!StringUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    Type dataType = new TypeToken<HttpResult<TabOriginalModel>>() {
                    }.getType();
                    HttpResult<TabOriginalModel> result = gson.fromJson(json, dataType);
                    if (PageStateHelper.isResultValid(result)) {

                        List<IndexHeaderBannerBean> beanList = result.data.focusList;
                        if (!CollectionUtils.isEmpty(beanList) && beanList.size() > 0) {
                            IndexHeaderBannersModel model = new IndexHeaderBannersModel();
                            model.list = beanList;
                            model.showSpace = true;
                            model.pageType = 1007;
                            list.add(model);
                        }


                        List<News> newsList = result.data.news;
                        if (!CollectionUtils.isEmpty(newsList)) {
                            list.addAll(newsList);
                        }
                    }
                }
                if (CollectionUtils.isEmpty(list)) {
                    // An empty list is reported as an error, which means "no cache", not a
                    // failure.
                    subscriber.onError(new Throwable());
                } else {
                    subscriber.onNext(list);
                    subscriber.onComplete();
                }
            }
        }).subscribeOn(SchedulerUtils.io()).observeOn(SchedulerUtils.mainThread()).subscribe(new io.reactivex.Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that release() disposes the pending cache load.
                addDisposable(d);
            }

            @Override
            public void onNext(Object o) {
                // The cast holds because the source emits only List<INewsData>; the observer is
                // typed Object.
                handleList((List<INewsData>) o);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null && view.isActive()) {
                    view.showError();
                    // Even with no cache, a network load is still started while the view is
                    // active.
                    loadData();
                }
            }

            @Override
            public void onComplete() {

            }

            void handleList(List<INewsData> list) {

                if (view != null && view.isActive()) {
                    view.showCache(list);
                    view.finishLoad(true);
                    view.showSuccess();
                    // The cached list is shown first, then loadData fetches fresh data to replace
                    // it.
                    loadData();
                }
            }
        });
    }

    @Override
    public void release() {
        dispose();
    }
}
