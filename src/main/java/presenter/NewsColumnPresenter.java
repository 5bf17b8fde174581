/*
 * Loads a news list for one column or one city tab, chosen by type, showing a cached copy first
 * and then fetching the first page over the network. loadVideos reads the file cache on an IO
 * thread, shows any cached items on the main thread, then calls loadMoreVideos, which clears
 * cursor and requests the first page. refreshVideos requests the following page using cursor.
 * cursor holds the publishTime of the last item shown and is updated after each non-empty page.
 * First-page results are written back to the file cache under a key built from the id, with
 * separate prefixes for city and column.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import android.app.Application;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsColumnModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 栏目列表vp,同时维系了城市tab。
 */

@NBSInstrumented

public class NewsColumnPresenter implements VideoListContract.VideoListPresenter {

    /**
     * Cache file names are prefix plus id: id 42 gives NewsColumnPresnter_new_42 for a column and
     * NewsColumnPresnter_new_city42 for a city.
     */
    private static final String columnCachePrefix = "NewsColumnPresnter_new_";
    private static final String cityCacheKey = "NewsColumnPresnter_new_city";


    private VideoListContract.VideoListView view;

    private NewsListRepository repository;

    /**
     * 栏目和城市都通过这个id请求，cache name也以这个为局部变量。
     */
    private int id;
    /**
     * Compared against cityType: 1 selects the city endpoint and cache key, and any other value
     * selects the column ones.
     */
    private int type;

    /**
     * Empty for a first page; afterwards it holds the publishTime of the last item displayed,
     * which refreshVideos sends as the paging position.
     */
    private String cursor;

    private static final int cityType = 1;

    public NewsColumnPresenter(VideoListContract.VideoListView view, NewsListRepository repository, int id, int type) {

        this.view = view;
        this.repository = repository;
        this.id = id;
        this.type = type;
    }

    @Override
    public void onAction() {
        loadVideos();
    }


    @Override
    public void loadVideos() {

        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<List<INewsData>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<List<INewsData>> emitter) {
                // Runs on Schedulers.io, so the file read and JSON parsing stay off the main
                // thread.
                NewsColumnModel newsCacheBean = loadCachedModel();
                List<INewsData> newsList = new ArrayList<>();
                if (newsCacheBean != null && !CollectionUtils.isEmpty(newsCacheBean.list)) {
                    newsList.addAll(newsCacheBean.list);
                }
                // An empty list is emitted when there is no cache, so the subscriber still goes on
                // to the network.
                emitter.onNext(newsList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<INewsData>>() {
            @Override
            public void accept(List<INewsData> news) throws Exception {
                if (!view.isActive()) {
                    return;
                }
                if (!CollectionUtils.isEmpty(news)) {//有缓存
                    // true marks this as the cached page; network pages use false.
                    view.showVideosPage(news, true);
                }
                // The network request always follows, whether or not a cache was shown; the error
                // consumer does the same.
                loadMoreVideos();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!view.isActive()) {
                    return;
                }
                loadMoreVideos();
            }
        });
    }

    @Override
    public void loadMoreVideos() {
        // Clearing cursor makes the request fetch the first page.
        cursor = "";

        if (type == cityType) {
            requestCityPage();
        } else {
            requestColumnPage();
        }
    }


    public void requestColumnPage() {

        repository.getChannelList(id, cursor, new NetCallback<HttpResult<NewsColumnModel>>() {
            @Override
            public void onSuccess(String tag, HttpResult<NewsColumnModel> httpResult) {
                if (view == null || !view.isActive()) {
                    return;
                }


                // finishLoading runs on every active success, before the empty check.
                finishLoading();
                // Empty or missing data leaves the cache untouched, so the last good page stays
                // cached.
                if (httpResult == null || httpResult.data == null || CollectionUtils.isEmpty(httpResult.data.list)) {
                    showEmptyIfNeeded();
                    return;
                }

                appendNewsToView(httpResult.data.list);

                // Only first-page results are cached; the next-page requests from refreshVideos do
                // not write the cache.
                saveColumnCache(httpResult.data);

            }

            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }

            @Override
            public void onFail(String tag, Throwable e) {
                NewsColumnPresenter.this.handleError();
            }
        });
    }

    private void requestCityPage() {
        // loadMoreVideos has already cleared it; clearing it again means this call always fetches
        // the first page.
        cursor = "";
        repository.getAreaBanner(id, cursor, new NetCallback<HttpResult<List<News>>>() {
            @Override
            public void onSuccess(String tag, HttpResult<List<News>> httpResult) {
                if (view == null || !view.isActive()) {
                    return;
                }
                finishLoading();
                if (httpResult == null || CollectionUtils.isEmpty(httpResult.data)) {
                    showEmptyIfNeeded();
                    return;
                }
                appendNewsToView(httpResult.data);
                // City results are wrapped in a NewsColumnModel and saved through the same writer,
                // under the city key.
                cacheCityNews(httpResult.data);

            }

            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }

            @Override
            public void onFail(String tag, Throwable e) {
                NewsColumnPresenter.this.handleError();
            }
        });
    }

    private void appendNewsToView(List<News> news) {
        if (CollectionUtils.isEmpty(news)) {
            return;
        }
        List<INewsData> datas = new ArrayList<>();
        datas.addAll(news);
        // First-page items go to showVideosPage with false, then cursor moves to the last of them.
        view.showVideosPage(datas, false);
        updateCursor(news);
    }

    private void updateCursor(List<News> news) {
        if (CollectionUtils.isEmpty(news)) {
            return;
        }

        // For items with publish times A, B and C in list order, cursor becomes C, the publishTime
        // of the last element.
        cursor = news.get(news.size() - 1).publishTime;
    }

    /**
     * 加载完成的状态
     */
    private void finishLoading() {
        //一页结束就这样显示，
        view.showEmpty();
        // Both calls run on each successful first-page response, whether it is empty or not.
        view.showRetry();
    }

    /**
     * 空数据场景
     */
    private void showEmptyIfNeeded() {
        // Acts only when the view holds no items; if cached items are shown, an empty response
        // leaves them in place.
        if (view.getVideoCount() == 0) {
            view.showLoading();
        }

    }

    private void handleError() {


        if (view != null && view.isActive()) {

            // With no items the view gets hideLoading, with some it gets showRetry; showEmpty runs
            // in both cases.
            if (0 >= view.getVideoCount()) {
                view.hideLoading();
            } else {
                view.showRetry();
            }

            view.showEmpty();
        }
    }


    @Override
    public void refreshVideos() {

        if (type == cityType) {
            requestCityNextPage();
        } else {
            requestColumnNextPage();
        }
    }


    private void requestColumnNextPage() {
        repository.getChannelList(id, cursor, new NetCallback<HttpResult<NewsColumnModel>>() {
            @Override
            public void onSuccess(String tag, HttpResult<NewsColumnModel> httpResult) {
                if (view == null || !view.isActive()) {
                    return;
                }
                // showNoMore runs on every active next-page success, before the data check.
                view.showNoMore();
                if (httpResult == null || httpResult.data == null || CollectionUtils.isEmpty(httpResult.data.list)) {
                    //加载完空了和失败一个逻辑
                    view.setRefreshing(false);

                    return;
                }


                // Column next pages are shown through appendCityNews, the same path that city next
                // pages take.
                appendCityNews(httpResult.data.list);
            }

            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }

            @Override
            public void onFail(String tag, Throwable e) {
                NewsColumnPresenter.this.handleLoadMoreError();
            }
        });
    }

    private void requestCityNextPage() {
        repository.getAreaBanner(id, cursor, new NetCallback<HttpResult<List<News>>>() {
            @Override
            public void onSuccess(String tag, HttpResult<List<News>> httpResult) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.showNoMore();
                if (httpResult == null || CollectionUtils.isEmpty(httpResult.data)) {
                    //加载完空了和失败一个逻辑
                    view.setRefreshing(false);

                    return;
                }

                appendCityNews(httpResult.data);

            }

            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }

            @Override
            public void onFail(String tag, Throwable e) {
                NewsColumnPresenter.this.handleLoadMoreError();

            }
        });
    }

    private void appendCityNews(List<News> news) {
        if (CollectionUtils.isEmpty(news)) {
            return;
        }
        List<INewsData> datas = new ArrayList<>();
        datas.addAll(news);
        // Next-page items go to showVideos rather than showVideosPage, refreshing is switched on,
        // and cursor moves to the new last item.
        view.showVideos(datas);
        view.setRefreshing(true);
        updateCursor(news);
    }

    private void handleLoadMoreError() {

        if (view != null && view.isActive()) {
            // A failed load-more only changes the refresh state; cursor and the items stay, so a
            // later refresh asks for the same page.
            view.setRefreshing(false);
        }
    }

    /**
     * 城市新闻走一个特别的cache
     */
    private void cacheCityNews(List<News> news) {

        if (CollectionUtils.isEmpty(news)) {
            return;
        }
        NewsColumnModel model = new NewsColumnModel();
        model.list = news;
        saveColumnCache(model);
    }


    private void saveColumnCache(NewsColumnModel newsCacheBean) {
        if (newsCacheBean == null) {
            return;
        }
        Gson gson = new Gson();
        String json;
        // A new Gson always passes the instanceof test, so the instrumented serializer is used.
        if (gson instanceof Gson) {
            json = NBSGsonInstrumentation.toJson(gson, newsCacheBean);
        } else {
            json = gson.toJson(newsCacheBean);
        }
        // No file is written when serialization gives empty output.
        if (StringUtils.isEmpty(json)) {
            return;
        }
        Application application = AppGlobals.getAppContext();
        // The key matches the one the read methods use for the same type and id.
        FileCache.write(application, type == cityType ? new StringBuilder().append(cityCacheKey).append(this.id).toString() :
                new StringBuilder().append(columnCachePrefix).append(this.id).toString(), json);
    }


    /**
     * 读取缓存，栏目和城市分开，城市不能向后进行缓存
     */
    private NewsColumnModel loadCachedModel() {

        // For city tabs the cache is read but its result is discarded and null is returned, so
        // loadVideos emits an empty list and goes straight to the network.
        if (type == cityType) {
            readCityCache(null);
            return null;
        } else {

            return readColumnCache(null);
        }
    }

    private NewsColumnModel readColumnCache(NewsColumnModel model) {
        try {
            Application application = AppGlobals.getAppContext();
            String clsesCache = FileCache.read(application, new StringBuilder().append(columnCachePrefix).append(this.id).toString());
            // When the cache is empty the argument is returned unchanged, which is null from
            // loadCachedModel.
            if (!StringUtils.isEmpty(clsesCache)) {
                Gson gson = new Gson();
                Type type = new TypeToken<NewsColumnModel>() {
                }.getType();
                model = gson instanceof Gson ?
                        NBSGsonInstrumentation.fromJson(gson, clsesCache, type)
                        : gson.fromJson(clsesCache, type);
            }
        } catch (JsonSyntaxException e) {
            // 缓存格式不对时忽略
        }
        // Malformed JSON is swallowed and the argument is returned, so callers get null rather
        // than an exception.
        return model;
    }

    private NewsColumnModel readCityCache(NewsColumnModel model) {
        List<News> news = new ArrayList<>();
        try {
            Application application = AppGlobals.getAppContext();
            String clsesCache = FileCache.read(application, new StringBuilder().append(cityCacheKey).append(this.id).toString());
            if (!StringUtils.isEmpty(clsesCache)) {
                Gson gson = new Gson();
                // The city cache is parsed as a bare list of News, not as a NewsColumnModel.
                Type type = new TypeToken<List<News>>() {
                }.getType();
                news = gson instanceof Gson ?
                        NBSGsonInstrumentation.fromJson(gson, clsesCache, type)
                        : gson.fromJson(clsesCache, type);
            }
        } catch (JsonSyntaxException e) {
            // 缓存格式不对时忽略
        }
        // Only a non-empty list is wrapped into a new model; otherwise the argument comes back
        // unchanged.
        if (!CollectionUtils.isEmpty(news)) {
            model = new NewsColumnModel();
            model.list = news;
        }
        return model;

    }
}
