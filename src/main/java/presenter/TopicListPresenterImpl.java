/*
 * Loads the topic list and runs topic searches through ZoneService and HttpClient, reporting to
 * the topic list view. Only one search runs at a time: the latest search's disposable is kept in
 * searchRequest and disposed when a new search starts. The list load's disposable goes to add
 * instead. The list load is cached under a fixed key with cacheAndNetwork, and its two delivery
 * paths treat a missing body differently.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libinteraction_zone.model.TopicData;
import com.ralvadex.libinteraction_zone.model.TopicDataList;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class TopicListPresenterImpl extends BasePresenter5 implements TopicListContract.TopicListPresenter {
    private final ZoneService api;
    private final TopicListContract.TopicListView view;
    /**
     * Holds the newest search request. It is replaced on every searchTopics call and is not passed
     * to add.
     */
    private Disposable searchRequest;

    public TopicListPresenterImpl(TopicListContract.TopicListView view) {
        this.view = view;
        api = new ZoneService();
    }

    @Override
    public void toggle() {

    }

    /**
     * Returns false for a null view, so the callbacks' isAvailable reports false then.
     */
    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

    @Override
    public void searchTopics(String tag, String word, String searchId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyWord", word);
        params.put("searchId", searchId);
        Observable<HttpResult<List<TopicData>>> observable = api.getTopicList(params);
        // cancel a search that is still running before starting the new one
        if (null != searchRequest && !searchRequest.isDisposed()) {
            // An exception thrown by dispose is only printed, so the new search still starts.
            try {
                searchRequest.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        searchRequest = HttpClient.request(observable)
                .tag(tag)
                .callback(new ResultCallback<HttpResult<List<TopicData>>>() {
                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<List<TopicData>> data) {
                        handleResult(tag, data);
                    }

                    // Both a failure and an empty body reach showSearchError with a new Throwable
                    // that has no message. The view does not get the original error e here.
                    @Override
                    public void onFail(String tag, Throwable e) {
                        view.showSearchError(tag, new Throwable());
                    }

                    // A null response or null data counts as an error. An empty list still goes to
                    // showSearchResults.
                    public void handleResult(String tag, HttpResult<List<TopicData>> result) {
                        if (null == result || null == result.data)
                            view.showSearchError(tag, new Throwable());
                        else {
                            view.showSearchResults(tag, result.data);
                        }
                    }
                }).execute();
    }

    @Override
    public void loadTopicList(String tag) {
        // params stays empty and the cache key is a fixed string, so every call uses the same
        // cache entry whatever the tag.
        HashMap<String, Object> params = new HashMap<>();
        add(HttpClient.request(api.getTopicDetail(params))
                .type(new TypeToken<HttpResult<TopicDataList>>() {
                }.getType())
                .tag(tag)
                .cachePolicy(CachePolicy.cacheAndNetwork())
                .cacheKey("com.ralvadex.libinteraction_zone.presenter.TopicListListPresenter.getTopicList.key")
                .tag(tag)
                .callback(new DataCallback<HttpResult<TopicDataList>>() {
                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<TopicDataList> result) {
                        handleResult(tag, result);
                    }

                    @Override
                    public void deliver(String key, HttpResult<TopicDataList> result) {
                        handleData(key, result);
                    }

                    // Reached through deliver, this silently ignores a missing body. handleResult,
                    // reached from onSuccess, reports the same case through showTopicListError.
                    public void handleData(String tag, HttpResult<TopicDataList> data) {
                        if (null == data || null == data.data)
                            return;
                        view.showTopicList(tag, data.data);
                    }

                    public void handleResult(String tag, HttpResult<TopicDataList> data) {
                        if (null == data || null == data.data)
                            view.showTopicListError(tag, new Throwable());
                        else
                            view.showTopicList(tag, data.data);
                    }

                    // Unlike the search path, a list failure passes the original error to the
                    // view.
                    @Override
                    public void onFail(String tag, Throwable e) {
                        view.showTopicListError(tag, e);
                    }
                })
                .execute());
    }

}
