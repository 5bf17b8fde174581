/*
 * Drives a paged topic view: refresh first shows the first page cached on disk, then requests page
 * one, and loadNextPage appends later pages. page and findStartTime form the paging cursor.
 * loadFirstPage resets them, and each valid response updates findStartTime and advances page only
 * when it carries items, so loadNextPage relies on an earlier loadFirstPage. topicId is part of
 * both the request and the cache key TAG + topicId, so setTopicId must come before loading.
 */
package presenter;

import io.reactivex.functions.Consumer;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TopicInfoAndListModel;
import com.ralvadex.news.untils.PageStateHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

@NBSInstrumented
public class TopicListPresenter implements TopicDetailContract.TopicDetailPresenter {
    private static final String TAG = "News_TopicListNewPresenter";
    private TopicDetailContract.TopicDetailView view;
    private String topicId;
    /**
     * Next page number to request: 1 after loadFirstPage, then raised by one for each response
     * with a non-empty list.
     */
    private int page;
    private Set<String> loadedIds = new HashSet<>();
    /**
     * Cursor returned with each valid response and sent back with the next request; it is empty
     * for the first page.
     */
    private String findStartTime;

    private TopicRepository repository;

    public TopicListPresenter(TopicDetailContract.TopicDetailView view) {
        this.view = view;
        repository = new TopicRepository();
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public void refresh() {
        loadLocal();
    }

    /**
     * The cache read runs inside Observable.create. Any exception thrown there, other than the
     * JSON error caught in loadFromCache, reaches errResultConsumer instead.
     */
    @Override
    public void loadLocal() {
        Observable<TopicInfoAndListModel> observable = Observable.create(new ObservableOnSubscribe<TopicInfoAndListModel>() {
            @Override
            public void subscribe(ObservableEmitter<TopicInfoAndListModel> e) {
                TopicInfoAndListModel localResponse = loadFromCache();
                e.onNext(localResponse);
            }
        });

        Consumer<TopicInfoAndListModel> callback = new Consumer<TopicInfoAndListModel>() {
            // Cached data is shown only when it carries topicInfo. Either way the network load of
            // page one follows, as long as the view is active.
            public void handleCache(TopicInfoAndListModel body) throws Exception {
                if (view == null || !view.isActive()) return;
                if (body != null && body.topicInfo != null) {
                    view.showTopicInfo(body.topicInfo);
                    view.showTopicList(body.topicList);
                    view.hideLoading();
                    view.finishRefresh();
                }
                loadFirstPage();
            }

            @Override
            public void accept(TopicInfoAndListModel body) throws Exception {
                handleCache(body);
            }
        };

        Consumer<Throwable> errResultConsumer = new Consumer<Throwable>() {
            // A failed cache read still goes on to the network load.
            public void handleCacheError(Throwable throwable) throws Exception {
                if (!view.isActive()) return;
                loadFirstPage();
            }

            @Override
            public void accept(Throwable throwable) throws Exception {
                handleCacheError(throwable);
            }
        };
        // 订阅
        observable.compose(SchedulerUtils.applySchedulers()).subscribe(callback, errResultConsumer);
    }

    /**
     * Resets the cursor before requesting, so a refresh always restarts at page 1 with an empty
     * findStartTime.
     */
    @Override
    public void loadFirstPage() {
        page = 1;
        if (loadedIds != null) {
            loadedIds.clear();
        }
        findStartTime = "";

        Observable responseObservable = repository.getTopicInfoAndList(topicId, true, page, findStartTime);

        NetCallback<HttpResult<TopicInfoAndListModel>> netCallback = new NetCallback<HttpResult<TopicInfoAndListModel>>() {
            // A valid result updates the cursor and saves the whole model to cache. With topicInfo
            // present, a non-empty list moves page from 1 to 2 and enables load-more, while an
            // empty list disables it. Missing topicInfo or an invalid result shows the empty view
            // instead.
            public void handleFirstPage(String url, HttpResult<TopicInfoAndListModel> result) {
                if (view == null || !view.isActive()) return;
                view.hideLoading();
                if (PageStateHelper.isResultValid(result)) {
                    TopicInfoAndListModel mod = result.data;
                    findStartTime = mod.findStartTime;
                    saveToCache(mod);
                    if (mod.topicInfo != null) {
                        view.finishRefresh();
                        view.showTopicInfo(mod.topicInfo);
                        if (!CollectionUtils.isEmpty(mod.topicList)) {
                            page++;
                            view.setHasMore(true);
                        } else {
                            view.setHasMore(false);
                        }
                        view.showTopicList(mod.topicList);
                    } else {
                        view.showEmptyView();
                    }
                } else {
                    view.showEmptyView();
                }
            }

            @Override
            public void onSuccess(String requestId, HttpResult<TopicInfoAndListModel> result) {
                handleFirstPage(requestId, result);
            }

            @Override
            public void onFail(String requestId, Throwable throwable) {
                if (view == null || !view.isActive()) return;
                view.hideLoading();
                view.finishRefresh();
                if (view.isLoadMoreShown()) {
                    view.showLoadMoreError();
                }
            }
        };
        HttpClient.request(responseObservable).callback(netCallback).execute();
    }

    @Override
    public void loadNextPage() {
        // Sends the page and findStartTime left by the previous response. Example: after a first
        // page with items, page is 2. If this request returns items, page becomes 3; if it returns
        // none, hasMore turns false and page stays 2.
        Observable responseObservable = repository.getTopicInfoAndList(topicId, false, page, findStartTime);

        NetCallback<HttpResult<TopicInfoAndListModel>> netCallback = new NetCallback<HttpResult<TopicInfoAndListModel>>() {
            public void handleNextPage(String url, HttpResult<TopicInfoAndListModel> result) {
                if (view == null || !view.isActive()) return;
                view.finishLoadMore();
                // An invalid result only ends the load-more state and leaves page and
                // findStartTime unchanged.
                if (PageStateHelper.isResultValid(result)) {
                    List<News> mod = result.data.topicList;
                    findStartTime = result.data.findStartTime;
                    if (!CollectionUtils.isEmpty(mod)) {
                        page++;
                        if (view != null && view.isActive()) {
                            view.appendTopicList(result.data.topicList);
                            view.setHasMore(true);
                        }
                    } else {
                        if (view != null && view.isActive()) {
                            view.setHasMore(false);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(String requestId, HttpResult<TopicInfoAndListModel> result) {
                handleNextPage(requestId, result);
            }


            @Override
            public void onFail(String requestId, Throwable throwable) {
                if (view == null || !view.isActive()) return;
                view.finishLoadMore();
            }
        };
        HttpClient.request(responseObservable).callback(netCallback).execute();
    }

    /**
     * Returns a new empty model when nothing is stored or the text is not valid JSON. In the JSON
     * case the exception is thrown before the assignment, so the empty model is kept.
     */
    private TopicInfoAndListModel loadFromCache() {
        TopicInfoAndListModel cachar = new TopicInfoAndListModel();
        try {
            String resultStr = FileCache.read(AppGlobals.getAppContext(), TAG + topicId);
            if (!StringUtils.isEmpty(resultStr)) {
                Gson gson = new Gson();
                // read from cache
                Type type = new TypeToken<TopicInfoAndListModel>() {
                }.getType();
                cachar = gson.fromJson(resultStr, type);
            }
        } catch (JsonSyntaxException e1) {
            e1.printStackTrace();
        }
        return cachar;
    }

    /**
     * Called only from the first-page handler, so the cache holds the latest first page under the
     * same key that loadFromCache reads.
     */
    private void saveToCache(TopicInfoAndListModel data) {
        Gson gson = new Gson();
        String result = gson.toJson(data);
        if (!StringUtils.isEmpty(result)) {
            // write to cache
            FileCache.write(AppGlobals.getAppContext(), TAG + topicId, result);
        }
    }

}
