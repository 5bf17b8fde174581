/*
 * Drives a video feed tab whose list is an optional focus-lives header followed by videos with one
 * ad slot. loadData first emits the cached last valid response, shows it or an error state, and
 * then flatMaps into requestVideos("3"). requestVideos zips the information-flow page, the ad
 * request and the focus request into one list. loadPage runs the same request for a page the
 * caller picks. loadMore asks for page "2" at an offset of the current news count and merges the
 * result. items, newsList and adMixedNews are shared by all of these; items holds the header plus
 * adMixedNews.
 */
package presenter;

import io.reactivex.functions.Function;

import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TabVideoModel;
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
import io.reactivex.functions.Function3;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TabVideoPresenter extends BasePresenter2 implements ArticleContract.Presenter {
    private ArticleContract.View2 view;
    private final NewsRepository3 dataSource;
    /**
     * List handed to the view: the FocusListModel when it has users, then the contents of
     * adMixedNews.
     */
    private List<INewsData> items = new ArrayList<>();

    private List<AdBean> adList = new ArrayList<>();
    private List<News> adMixedNews = new ArrayList<>();
    private List<News> newsList = new ArrayList<>();

    public TabVideoPresenter(ArticleContract.View2 view) {
        this.view = view;
        dataSource = new NewsRepository3();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // loadCachedList delivers on the main thread, so the view calls in this flatMap run there.
        // The network part is subscribed on io and its result is observed on the main thread
        // again. The disposable is kept so release() can cancel the chain.
        addDisposable(loadCachedList().flatMap(new Function<List<INewsData>, Observable<HttpResult<List<INewsData>>>>() {
            @Override
            public Observable<HttpResult<List<INewsData>>> apply(List<INewsData> list) throws Exception {
                if (!CollectionUtils.isEmpty(list)) {
                    view.showCache(list);
                    view.showSuccess();
                } else {
                    // With no cache the error state is shown, but the network request still
                    // follows.
                    view.showError();
                }
                return requestVideos("3").subscribeOn(SchedulerUtils.io());
            }
        }).observeOn(SchedulerUtils.mainThread()).subscribe(new Consumer<HttpResult<List<INewsData>>>() {
            @Override
            public void accept(HttpResult<List<INewsData>> data) throws Exception {
                if (view != null && view.isActive() && data != null) {
                    view.finishLoad(true);
                    view.showItems(data.data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                if (view != null && view.isActive()) {
                    view.showEmpty();
                    view.finishLoad(false);
                }
            }
        }));

    }

    @SuppressLint("CheckResult")
    @Override
    public void loadPage(String page) {
        Observable<HttpResult<List<INewsData>>> demand = requestVideos(page);
        HttpClient.request(demand).callback(new NetCallback<HttpResult<List<INewsData>>>() {
            @Override
            public void onSuccess(String traceId, HttpResult<List<INewsData>> result) {
                if (view != null && view.isActive()) {
                    // A null result or null data leaves the view unchanged, without a finishLoad
                    // call.
                    if (result != null && result.data != null) {
                        List<INewsData> data = result.data;
                        // A list whose only element has view type 1004 is treated the same as an
                        // empty one.
                        if (!CollectionUtils.isEmpty(data) && (data.size() != 1 || data.get(0).getViewType() != 1004)) {
                            view.finishLoad(true);
                            view.showItems(data);
                        } else {
                            view.showEmpty();
                        }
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

    private Observable<HttpResult<List<INewsData>>> requestVideos(String page) {
        // All three sources must succeed, because zip fails the combined request on an error from
        // any one of them.
        Observable<HttpResult<FocusListModel>> headDemand = dataSource.getFocusLives();

        final Observable<List<AdBean>> adObservable = AdSDKManager.loadAds(new AdSDKManager.Position[]{AdSDKManager.Position.TAB_VIDEO_NEWS_FLOW_4});
        Observable<HttpResult<List<INewsData>>> demand = Observable.zip(dataSource.getInformationFlow(page, 0),
                adObservable, headDemand,
                new Function3<HttpResult<TabVideoModel>, List<AdBean>, HttpResult<FocusListModel>, HttpResult<List<INewsData>>>() {

                    @Override
                    public HttpResult<List<INewsData>> apply(
                            HttpResult<TabVideoModel> tabVideoModelHttpResult,
                            List<AdBean> beans, HttpResult<FocusListModel> focusData) {
                        // items is cleared for each request, so loadPage and loadData replace the
                        // list rather than append to it.
                        items.clear();
                        if (PageStateHelper.isResultValid(focusData) && !CollectionUtils.isEmpty(focusData.data.userList)) {
                            items.add(focusData.data);
                        }
                        if (PageStateHelper.isResultValid(tabVideoModelHttpResult)) {
                            newsList = tabVideoModelHttpResult.data.list;
                            // 入库
                            NewsDbUtils.saveNews(newsList, "");
                            // Only valid responses are cached, and the write happens synchronously
                            // inside the zipper.
                            ResponseCache.put("https://mapi.app.example/app-video/api/v1/video/informationflow", tabVideoModelHttpResult.originJsonString);
                        } else {
                            if (ConfigManager.getInt("activateDB", 1) == 0) {
                                // A null zipper result makes RxJava signal an error, which reaches
                                // the error consumer or onFail.
                                return null;
                            }
                            if (tabVideoModelHttpResult.data != null) {
                                newsList = tabVideoModelHttpResult.data.list;
                            }
                        }
                        if (!CollectionUtils.isEmpty(newsList)) {
                            // Copies each item's followType onto its user, so code reading the
                            // user object sees the same follow state.
                            for (News dataBean : newsList) {
                                if (dataBean != null && dataBean.user != null) {
                                    dataBean.user.followType = dataBean.followType;
                                }
                            }
                            adList = beans;
                            insertAds();
                            items.addAll(adMixedNews);
                            if (view != null && view.isActive()) {
                                if (!CollectionUtils.isEmpty(newsList)) {
                                    // setHasMore is only reached when news is present; with no
                                    // news the previous hasMore value stays as it was.
                                    view.setHasMore(true);
                                } else {
                                    view.setHasMore(false);
                                }
                            }
                        }

                        // The list is returned even when it holds only the focus header or
                        // nothing.
                        HttpResult<List<INewsData>> httpResult = new HttpResult<>();
                        httpResult.data = items;
                        httpResult.status = 1;
                        return httpResult;
                    }
                });
        return demand;
    }

    @Override
    public void removeNews(News news) {
        // Removes the item only from newsList. items and adMixedNews keep it until the next
        // insertAds rebuild, and the loadMore offset drops by one.
        if (CollectionUtils.isEmpty(newsList)) {
            return;
        }
        newsList.remove(news);
    }

    // Inserts the first matching ad into a copy of the news list
    private void insertAds() {
        // Copies newsList and puts the first accepted ad (types 0, 1, 2, 3 or 50 matching the
        // FLOW_4 pid) at index 3. Example: 5 news become 6 rows with the ad fourth; 3 news get no
        // ad because the size must exceed 3. The loop stops after the first matching ad even when
        // it does not fit.
        adMixedNews = new ArrayList<>(newsList);
        if (adList != null) {
            for (AdBean adBean : adList) {
                if ((adBean.getType() == 0 || adBean.getType() == 1 || adBean.getType() == 2 || adBean.getType() == 3 || adBean.getType() == 50) && AdSDKManager.Position.TAB_VIDEO_NEWS_FLOW_4.getPid() == adBean.getPid()) {
                    if (adMixedNews.size() > 3) {
                        News news = new News();
                        news.adBean = adBean;
                        adMixedNews.add(3, news);
                    }
                    break;
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMore() {
        // Always requests page "2", using the count of plain news so far as the offset.
        Observable<HttpResult<TabVideoModel>> demand = dataSource.getInformationFlow("2", newsList.size());
        HttpClient.request(demand).callback(new NetCallback<HttpResult<TabVideoModel>>() {
            @Override
            public void onSuccess(String traceId, HttpResult<TabVideoModel> data) {
                if (view != null && view.isActive()) {
                    handleMoreResult(data);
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

    private void handleMoreResult(HttpResult<TabVideoModel> data) {
        List<News> list;
        // Valid pages are stored in the database; an invalid page is still used when activateDB is
        // 1 and it has data.
        if (PageStateHelper.isResultValid(data)) {
            list = data.data.list;
            NewsDbUtils.saveNews(list, "");
        } else if (ConfigManager.getInt("activateDB", 1) == 1 && data.data != null) {
            list = data.data.list;
        } else {
            list = null;
        }
        if (!CollectionUtils.isEmpty(list)) {
            for (News dataBean : list) {
                if (dataBean != null && dataBean.user != null) {
                    dataBean.user.followType = dataBean.followType;
                }
            }
            if (view != null && view.isActive()) {
                // Strips the old news-plus-ad block so the focus header stays first, merges the
                // new page, and then places the ad again.
                items.removeAll(adMixedNews);
                newsList = NewsListMerger.appendUniqueNews(newsList, list);
                insertAds();
                items.addAll(adMixedNews);
                view.updateItems(items);
                // Any non-empty page keeps paging enabled; an empty or unusable one shows empty
                // and turns it off.
                view.setHasMore(true);
            }
        } else {
            if (view != null && view.isActive()) {
                view.showEmpty();
                view.setHasMore(false);
            }
        }
    }

    /**
     * Any exception while reading or parsing is printed and swallowed, and the empty list is
     * emitted instead. The chain therefore always goes on to the network request.
     */
    private Observable<List<INewsData>> loadCachedList() {
        return Observable.create(new ObservableOnSubscribe<List<INewsData>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<INewsData>> emitter) {
                List<INewsData> list = new ArrayList<>();
                try {
                    list = fetchCachedList();
                } catch (Exception e1) {
                    e1.printStackTrace();
                } finally {
                    emitter.onNext(list);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(SchedulerUtils.io()).observeOn(SchedulerUtils.mainThread());
    }

    /**
     * Rebuilds only the news rows from the cached JSON; the focus header is not cached, so a
     * cached view has no header.
     */
    @NonNull
    private List<INewsData> fetchCachedList() {
        List<INewsData> list = new ArrayList<>();
        String json = ResponseCache.get("https://mapi.app.example/app-video/api/v1/video/informationflow");
        if (!StringUtils.isEmpty(json)) {
            Gson gson = new Gson();
            Type dataType = new TypeToken<HttpResult<TabVideoModel>>() {
            }.getType();
            HttpResult<TabVideoModel> result = gson.fromJson(json, dataType);
            if (PageStateHelper.isResultValid(result)) {
                List<News> newsList = result.data.list;
                if (!CollectionUtils.isEmpty(newsList)) {
                    list.addAll(newsList);
                }
            }
        }
        return list;
    }

    @Override
    public void release() {
        // Disposes the subscriptions registered through addDisposable, such as the loadData chain.
        dispose();
    }
}
