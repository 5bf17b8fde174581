/*
 * Drives a car-model news list that first shows cached news, then loads the network page with ads
 * spliced in, then pages forward. refreshNews parses a cached CarModelNewsSubBean from FileCache
 * and shows its items as top news, and then calls loadNews in both the success and the error path.
 * loadNews zips the repository page with an ad request (only for channel type 3), merges ads into
 * the news, caches the page and records the paging timestamp that loadMoreNews sends next. The
 * fields rawNews, adList, positionModels, newsWithAds and newsList are state shared by these
 * methods, and mergeAds rebuilds newsWithAds from rawNews each time. Subscriptions go through
 * addDisposable, and view calls are skipped when the view is null or inactive.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.TaskExecutor;
import com.ralvadex.news.model.CarModelNewsSubBean;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.net.AdApi;
import com.ralvadex.news.net.AdRequest;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.NewsListMerger;
import com.ralvadex.news.untils.PageStateHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.drarono.ssp.ad.bean.AdBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 车型新闻列表presenter.
 * model as {@link CarModelNewsSubBean}
 */
public class CarModelNewsSubPresenter extends BasePresenter2 implements NewsChannelContract.NewsChannelPresenter {

    /**
     * getCacheKey appends pageId, channelType and the view's news count to this prefix, so each
     * combination gets its own cache entry.
     */
    private static final String CACHE_KEY_PREFIX = "CarModelNewsSubPresenter_new";
    private NewsRepository3 repository;
    private int channelType;
    private String pageId;
    private NewsChannelContract.NewsChannelView view;
    /**
     * Paging cursor sent to the repository: loadNews resets it to empty for the first page, and
     * each valid response replaces it with that response's timestamp.
     */
    private String timestamp = "";
    /**
     * List handed to the view, holding the merged news-and-ad items; loadNews's subscriber
     * compares identity against this instance to tell a valid result from an invalid one.
     */
    private List<INewsData> newsList = new ArrayList<>();
    /**
     * rawNews plus placeholder News items that carry an AdBean, rebuilt from scratch by every
     * mergeAds call.
     */
    private List<News> newsWithAds = new ArrayList<>();
    private List<AdBean> adList = new ArrayList<>();
    /**
     * Ad slots requested in loadNews; stays null unless channelType is 3, and while null mergeAds
     * inserts no ads.
     */
    private AdSDKManager.PositionModel[] positionModels;
    /**
     * News from the server without ads, accumulated across pages by appendNews.
     */
    private List<News> rawNews = new ArrayList<>();

    public CarModelNewsSubPresenter(NewsChannelContract.NewsChannelView view, String pid, int channelType) {
        this.channelType = channelType;
        this.view = view;
        pageId = pid;
        repository =
                new NewsRepository3();
    }

    @Override
    public void refreshNews() {
        Observable.create(new ObservableOnSubscribe<List<INewsData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<INewsData>> e) {
                Gson gson;
                String newsData =
                        FileCache.read(AppGlobals.getAppContext(),
                                getCacheKey());
                gson = new Gson();
                Type type = new TypeToken<CarModelNewsSubBean>() {
                }.getType();
                // The freshly created gson is a Gson instance, so parsing goes through
                // NBSGsonInstrumentation.fromJson.
                CarModelNewsSubBean data = (CarModelNewsSubBean) (!(gson instanceof Gson) ? gson.fromJson(newsData, type) :
                        NBSGsonInstrumentation.fromJson(gson, newsData, type));
                // A null parse result is emitted as an error; onError still calls loadNews, so an
                // absent cache does not block the network load.
                if (null == data) {
                    e.onError(new Throwable());
                    return;
                }
                List<INewsData> newsItems = new ArrayList<>();
                if (!CollectionUtils.isEmpty(data.getNews())) {
                    newsItems.addAll(data.getNews());
                }
                // An empty list is still emitted when the cached bean has no news.
                e.onNext(newsItems);
                e.onComplete();
            }
        }).compose(SchedulerUtils.applySchedulers()).subscribe(new Observer<List<INewsData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<INewsData> value) {
                if (view == null || !view.isActive()) {
                    return;
                }
                // Cached items are shown first, and loadNews then fetches fresh data.
                view.showTopNews(value);
                view.setRefreshing(true);
                loadNews();
            }

            @Override
            public void onError(Throwable e) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.hideLoading();
                loadNews();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadNews() {
        // Clearing the cursor makes the repository call below request the first page.
        timestamp = "";
        Observable adObservable;
        // Only channel type 3 requests ads; the other types use an already-filled empty list so
        // that zip still emits exactly one pair.
        if (channelType == 3) {// 广告
            Map<String, String> params = new HashMap<>();
            params.put("dtype", "car_model");
            params.put("pageId", pageId);
            // pageId must parse as an int; a non-numeric pageId throws NumberFormatException here,
            // before any request is sent.
            positionModels = new AdSDKManager.PositionModel[]{
                    AdSDKManager.PositionModel.CAR_MODEL_NEWS_10.setPara(Integer.parseInt(pageId))
            };
            AdRequest adRequest = new AdRequest(AdSDKManager.getRequestParams(positionModels, params));
            adObservable = new AdApi<>(adRequest).toObservable(AndroidSchedulers.mainThread());
        } else {
            adObservable = Observable.just((Object) new ArrayList<>());
        }
        // zip emits only after both the news page and the ad result arrive; an error in either one
        // goes to the throwable consumer below.
        addDisposable(Observable.zip(repository.getCarDetailNews(timestamp, pageId, channelType, view.getNewsCount())
        , adObservable
        , (carModelNewsSubBeanHttpResult, ads) -> {
                // Cleared on every first-page load, so a valid response that has no news ends up
                // showing an empty list.
                newsList.clear();
                if (PageStateHelper.isResultValid(carModelNewsSubBeanHttpResult)) {
                    rawNews = carModelNewsSubBeanHttpResult.data.getNews();
                    if (!CollectionUtils.isEmpty(rawNews)) {
                        for (News news : rawNews) {
                        }
                        if (!CollectionUtils.isEmpty(rawNews)) {
                            // The ad stream's value is cast to List<AdBean>; for non-ad channels
                            // it is the empty list created above.
                            adList = (List<AdBean>) ads;
                            mergeAds();
                            newsList.addAll(newsWithAds);
                            // The cache is written only for a valid response that has news.
                            saveCache(carModelNewsSubBeanHttpResult.data);
                            timestamp = String.valueOf(carModelNewsSubBeanHttpResult.data.getTimestamp
                                    ());
                        }
                    }
                } else {
                    // A new list, rather than newsList, is returned so the subscriber can detect
                    // the invalid case by reference.
                    return new ArrayList<>();
                }
                return newsList;
        }).subscribe((Consumer<List>) list -> {
            if (view == null || !view.isActive()) return;
            // Identity check: newsList means a valid response (possibly empty), and any other list
            // means the result failed validation, so the loading state is shown instead.
            if (list == newsList) {
                view.showNews(list);
                view.setRefreshing(true);
            } else {
                view.showLoading();
            }
        }, (Consumer<Throwable>) throwable -> {
            if (view == null || !view.isActive()) {
                return;
            }
            view.showLoading();
            view.setRefreshing(false);
        }));
    }

    @Override
    public void loadMoreNews() {
        // Sends the timestamp stored by the last valid load; if none succeeded it is still empty
        // and the first page is requested again.
        repository.getCarDetailNews(timestamp, pageId, channelType,
                view.getNewsCount()).subscribe(new CacheCallback<HttpResult<CarModelNewsSubBean>>() {
            @Override
            public void handleSuccess(HttpResult<CarModelNewsSubBean> result) {
                if (view == null || !view.isActive()) return;
                if (PageStateHelper.isResultValid(result)) {
                    List<News> newses = result.data.getNews();
                    // A valid but empty page is treated as the end of the list and stops
                    // load-more.
                    if (CollectionUtils.isEmpty(newses)) {
                        view.setLoadingMore(false);
                        return;
                    }
                    appendNews(newses);
                    timestamp = result.data.getTimestamp();
                } else {
                    view.showLoading();
                }
            }

            @Override
            public void handleError(Throwable e) {
                if (view == null || !view.isActive()) return;
                view.showLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    public void appendNews(List<News> newNews) {
        // Removes the previously merged items so that the rebuilt newsWithAds is not added on top
        // of them.
        newsList.removeAll(newsWithAds);
        // rawNews becomes NewsListMerger.appendUniqueItems of the old and new pages, and ads are
        // then re-merged over the whole list.
        rawNews = NewsListMerger.appendUniqueItems(rawNews, newNews);
        mergeAds();
        newsList.addAll(newsWithAds);
        // The view receives the entire list, not just the new page.
        view.showMoreNews(newsList);
        view.setLoadingMore(true);
    }

    private void mergeAds() {
        // Starting from a fresh copy of rawNews keeps repeated merges from piling up ad
        // placeholders.
        newsWithAds = new ArrayList<>(rawNews);

        if (CollectionUtils.isEmpty(adList) ||
                positionModels == null) {
            return;
        }
        for (AdBean ad : adList) {
            // Only ad types 0, 1, 2, 3 and 50 are placed; ads of any other type are dropped.
            if (ad.getType() == 0 || ad.getType() == 1
                    || ad.getType() == 2 || ad.getType() == 3
                    || ad.getType() == 50) {
                for (AdSDKManager.PositionModel pidBean : positionModels) {
                    // An ad is placed at the index of the slot whose pid matches. With index 10, a
                    // list of 8 items gets no ad, while a list of 15 items gets the ad at position
                    // 10 and the later news shift down by one.
                    if (pidBean.getPid() == ad.getPid()) {
                        int index = pidBean.getIndex();
                        if (newsWithAds.size() > index) {
                            News adNews = new News();
                            adNews.adBean = ad;
                            newsWithAds.add(index, adNews);
                        }
                    }
                }
            }
        }
    }

    private void saveCache(CarModelNewsSubBean newsBean) {
        if (newsBean == null) return;
        // The try covers only handing the task to TaskExecutor; exceptions thrown later inside run
        // are not caught here.
        try {
            TaskExecutor.execute(new java.lang.Runnable() {
                @Override
                public void run() {
                    Gson gson;
                    String json;
                    gson = new Gson();
                    json = !(gson instanceof Gson) ? gson.toJson(newsBean) : NBSGsonInstrumentation
                            .toJson(gson, newsBean);
                    // An empty serialization is not written, which leaves the previous cache entry
                    // in place.
                    if (!StringUtils.isEmpty(json))
                        FileCache.write(AppGlobals.getAppContext(),
                                getCacheKey(), json);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void likeNews() {
        // likeNews only disposes every tracked subscription.
        dispose();
    }

    /**
     * 获取缓存key
     */
    private String getCacheKey() {
        // Parts are joined without separators: pageId "123", channelType 3 and a count of 20 give
        // "CarModelNewsSubPresenter_new123320". This needs a non-null view.
        StringBuilder sb = new StringBuilder();
        sb.append(CACHE_KEY_PREFIX).append(pageId).append(channelType).append(view.getNewsCount());
        return sb.toString();
    }
}
