/*
 * Runs three topic requests for a TopicView: a keyword search, a paged list of topics, and a count
 * lookup by name. Each request is built with HttpClient and registered with add(). Delivery is
 * gated by isAvailable(), which defers to isSelected(). The search keeps its own disposable, so a
 * new search cancels the one still running. The paged list reads pageIndex, which only
 * setPageIndex changes, and it also delivers cached data under a fixed cache key before the
 * network result.
 */
package presenter;

import com.ralvadex.interaction.forum.model.PostTopicData;
import com.ralvadex.interaction.forum.model.PostTopicDataList;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

public class TopicListLoader extends BasePresenter5 implements TopicCallbacks.TopicPresenter {

    /**
     * Sent as pageSize with every requestTopic call.
     */
    private static final int PAGE_SIZE = 50;
    private final TopicCallbacks.TopicView view;
    private final ForumApi2 api;
    /**
     * Starts at 1 and is never advanced here; callers move it with setPageIndex before calling
     * requestTopic.
     */
    private int pageIndex = 1;
    /**
     * Holds only the latest search, so the next search can cancel it. Searches are also passed to
     * add(), so releasing the presenter cancels them.
     */
    private io.reactivex.disposables.Disposable searchDisposable;

    public TopicListLoader(TopicCallbacks.TopicView view) {
        this.view = view;
        this.api = new ForumApi2();
    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

    @Override
    public void requestTopicSubmit(final String tag, String keyword, String searchId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("search_id", searchId);
        params.put("topictype", 56);
        io.reactivex.Observable<HttpResult<List<PostTopicData>>> observable = api.fetchTopicList(params);
        // The previous search is cancelled before the new one starts, so only the latest keyword's
        // result reaches the view. An exception thrown while disposing is printed and does not
        // stop the new search.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            try {
                searchDisposable.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        searchDisposable = HttpClient.request(observable)
                .tag(tag)
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(String tag, Object data) {
                        onResult(tag, (HttpResult) data);
                    }

                    public void onResult(String tag, HttpResult<List<PostTopicData>> result) {
                        // A null result and a result with null data are both reported as failure,
                        // using a new empty Throwable.
                        if (result == null || result.data == null) {
                            view.onTopicSubmitFailed(tag, new Throwable());
                        } else {
                            view.onTopicListLoaded(tag, result.data);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        // The view gets a new empty Throwable here, not the throwable passed to
                        // onFail, so both kinds of failure look the same to it.
                        view.onTopicSubmitFailed(tag, new Throwable());
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute();
        // Passing the disposable to add() as well means releasing the presenter cancels a search
        // that is still running, not only the next search.
        add(searchDisposable);
    }

    @Override
    public void requestTopic(String tag) {
        HashMap<String, Object> params = new HashMap<>();
        // The current pageIndex is read when the request is built. For example, after
        // setPageIndex(3) the request carries pageIndex 3 and pageSize 50.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        params.put("contentType", 56);
        io.reactivex.Observable<HttpResult<PostTopicDataList>> observable = api.fetchTopicDetailList(params);
        add(HttpClient.request(observable)
                .type(new TypeToken<HttpResult<PostTopicDataList>>() {
                }.getType())
                .tag(tag)
                .cachePolicy(CachePolicy.defaultPolicy())
                .cacheKey("com.ralvadex.interaction.forum.presenter.PostPostTopicListPresenter.getTopicList")
                .tag(tag)
                .callback(new DataCallback() {
                    @Override
                    public void deliver(String tag, Object data) {
                        // Cached data takes this path, and the network result takes onSuccess, so
                        // onTopicDataListLoaded can be called twice for one request.
                        deliverCached(tag, (HttpResult) data);
                    }

                    @Override
                    public void onSuccess(String tag, Object data) {
                        deliverResult(tag, (HttpResult) data);
                    }

                    public void deliverCached(String tag, HttpResult<PostTopicDataList> result) {
                        // A missing or empty cache entry is skipped silently; only deliverResult
                        // reports a failure.
                        if (result != null && result.data != null) {
                            view.onTopicDataListLoaded(tag, result.data);
                        }
                    }

                    public void deliverResult(String tag, HttpResult<PostTopicDataList> result) {
                        if (result == null || result.data == null) {
                            view.onTopicLoadFailed(tag, new Throwable());
                        } else {
                            view.onTopicDataListLoaded(tag, result.data);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        view.onTopicLoadFailed(tag, throwable);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                }).execute());
    }

    @Override
    public void requestTopicPage(final String name, int categoryId, int contentType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("categoryId", categoryId);
        params.put("contentType", contentType);
        io.reactivex.Observable<HttpResult<String>> observable = api.fetchTopicCount(params);
        add(HttpClient.request(observable)
                .tag(name)
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(String tag, Object data) {
                        onResult(tag, (HttpResult) data);
                    }

                    public void onResult(String tag, HttpResult<String> result) {
                        // Only a null result counts as failure. A result with null data still
                        // reaches onTopicLoaded, so the view may receive a null string.
                        if (result == null) {
                            // Both branches report the name passed in, not the callback's tag, so
                            // the view can match the reply to its request.
                            view.onTopicRequestFailed(name, new Throwable());
                        } else {
                            view.onTopicLoaded(name, result.data);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        view.onTopicRequestFailed(tag, throwable);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute());
    }

    @Override
    public void toggle() {

    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * The value is used by the next requestTopic call; requests that have already started keep the
     * page they were built with.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
