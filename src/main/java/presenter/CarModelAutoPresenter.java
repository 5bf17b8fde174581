/*
 * Pages a car-model news feed from the repository and keeps a disk cache of the first page for
 * each model id. loadNews fetches page one, replaces the accumulated list, stores the reply in the
 * cache and advances the page counter. loadMoreNews requests the counter's current page, appends
 * the items and advances it again. refreshNews first reads the cached copy and shows it as top
 * news, then always goes on to loadNews, so the cache only fills the screen while the network
 * request runs. Every callback returns early when the view is null or inactive.
 */
package presenter;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.CarModelAutoBean;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.PageStateHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CarModelAutoPresenter extends BasePresenter2 implements
    NewsFeedContract.NewsFeedPresenter {


    /**
     * Joined with modelId to form the cache key, so each model keeps its own cached first page.
     */
    private static final String CACHE_KEY_PREFIX = "CarModelAutoPresenter";
    private NewsFeedContract.NewsFeedView view;
    /**
     * Accumulated feed across pages; the whole list, not just the newest page, is handed to the
     * view.
     */
    private List<INewsData> newsList = new ArrayList<>();
    /**
     * Number of the next page to request; it starts at 1 and rises by one after each non-empty
     * page, so after loadNews gets page 1 it is 2 and loadMoreNews asks for page 2.
     */
    private int page = 1;
    private String modelId;
    private int pageSize = 2;
    private final CarModelDetailRepository repository;

    public CarModelAutoPresenter(NewsFeedContract.NewsFeedView view, String modelId) {
        this.view = view;
        this.modelId = modelId;
        repository = new CarModelDetailRepository();
    }



    @Override
    public void loadNews() {
        // Resetting here makes a reload start over even after several loadMoreNews calls.
        page = 1;
        HttpClient.request(repository.getCarModelDetail(page,modelId,pageSize))
                .callback(new NetCallback<HttpResult<CarModelAutoBean>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<CarModelAutoBean> result) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        // An invalid result and a failed request both fall back to showLoading
                        // rather than an error view.
                        if (PageStateHelper.isResultValid(result)) {
                            List<News> news = result.data.getNews();
                            // An empty first page leaves the earlier list, the cache and the
                            // counter untouched, and the old list is still shown below.
                            if (!CollectionUtils.isEmpty(news)) {
                                // The list is replaced by a copy rather than appended to, so
                                // earlier pages are dropped on reload.
                                newsList = new ArrayList<>(news);
                                saveToCache(result.data);
                                page++;
                            }
                            view.showNews(newsList);
                        }else {view.showLoading();}
                    }

                    @Override
                    public void onFail(String url, Throwable error) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        view.showLoading();
                    }
                }).execute();
    }


    @Override
    public void loadMoreNews() {
        // Uses the counter as left by the last successful load, so calling this before any
        // loadNews requests page 1.
        HttpClient.request(repository.getCarModelDetail(page,modelId,pageSize))
                .callback(new NetCallback<HttpResult<CarModelAutoBean>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<CarModelAutoBean> result) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        if (PageStateHelper.isResultValid(result)) {
                            List<News> news = result.data.getNews();
                            // An empty page stops the refresh indicator and leaves the counter
                            // where it is, so the next call asks for the same page again.
                            if (CollectionUtils.isEmpty(news)) {
                                view.setRefreshing(false);
                            } else {
                                view.setRefreshing(true);
                                newsList.addAll(news);
                                view.showMoreNews(newsList);
                                page++;
                            }
                        }else {
                            view.showLoading();
                        }

                    }

                    @Override
                    public void onFail(String url, Throwable error) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        view.showLoading();
                    }
                }).execute();

    }

    @Override
    public void refreshNews() {
        // show the cached first page, then load fresh data
        Observable.create((ObservableOnSubscribe<List<INewsData>>) emitter -> {
            // The key must match the one saveToCache writes, or the cached page is never found.
            String newsJson = CacheUtils.getString(AppGlobals.getAppContext(), CACHE_KEY_PREFIX +
                modelId);
            Type type = new TypeToken<CarModelAutoBean>() {
            }.getType();
            CarModelAutoBean result = new Gson().fromJson(newsJson, type);
            if (result == null) {
                emitter.onError(new Throwable());
                return;
            }
            List<INewsData> news = new ArrayList<>();
            // A cached bean without news still emits an empty list, which is shown as empty top
            // news before the network load.
            if (!CollectionUtils.isEmpty(result.getNews())) {
                news.addAll(result.getNews());
            }
            emitter.onNext(news);
            emitter.onComplete();
        }).compose(SchedulerUtils.applySchedulers())
                .subscribe(new Observer<List<INewsData>>() {
                    @Override
                    public void onNext(List<INewsData> INewsData) {
                        handleNews(INewsData);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable o) {
                        // Registering the subscription lets dispose() in likeNews cancel a cache
                        // read that has not finished.
                        addDisposable(o);
                    }

                    public void handleNews(List<INewsData> result) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        view.showTopNews(result);
                        // The network load starts only after the cached items are shown, so fresh
                        // data replaces the cached view.
                        loadNews();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        // A missing or unparsable cache, including an exception thrown inside the
                        // emitter, ends here: loading is hidden and the network load still runs.
                        view.hideLoading();
                        loadNews();
                    }
                });
    }

    /**
     * Only called from loadNews on a non-empty first page, so later pages never reach the cache.
     */
    private void saveToCache(CarModelAutoBean data) {
        if (data == null) {
            return;
        }
        String jsonData = new Gson().toJson(data);
        if (!StringUtils.isEmpty(jsonData)) {
            CacheUtils.putString(AppGlobals.getAppContext(), CACHE_KEY_PREFIX + modelId, jsonData);
        }
    }

    @Override
    public void likeNews() {
        // Cancels the disposables collected through addDisposable, such as a pending cache read.
        dispose();
    }



    @Override
    public void openNews(News news) {
        if(CollectionUtils.isEmpty(newsList))return;
        // Removes by equality from the in-memory list only; the cached copy and the view keep the
        // item.
        newsList.remove(news);
    }


}
