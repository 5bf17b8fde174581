/*
 * Loads three sets of hot-post data for one forum and passes them to a HotPostView.
 * requestHotBuyCarPost fetches seven-hot data and reports it through the seven-hot view callbacks.
 * requestSevenHotPost fetches the buy-car list, and requestHotBuyCarPostPage fetches further pages
 * of it. The first two use HttpClient with cacheFirst, a cache key ending in the forum id and a
 * two-path DataCallback that passes flag 0 or 1. The paging request sets no cache and uses a
 * single-path ResultCallback. Both buy-car requests read the shared pageIndex, which only nextPage
 * and setPageIndex change.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.interaction.forum.model.HotBuyCarPost;
import com.ralvadex.interaction.forum.model.SevenHotPost;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class HotPostPresenter extends BasePresenter5
        implements HotPostCallbacks.HotPostPresenter {
    /**
     * Page size sent with every buy-car request.
     */
    public static final int pageSize = 10;
    public HotPostCallbacks.HotPostView view;
    public ForumApi2 api;
    private Disposable disposable;
    /**
     * Starts at 1; no request method changes it, so each request sends whatever value was last
     * set.
     */
    private int pageIndex = 1;

    public HotPostPresenter(HotPostCallbacks.HotPostView view) {
        this.view = view;
        this.api = new ForumApi2();
    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

    @Override
    public void toggle() {

    }

    @Override
    public void requestHotBuyCarPost(final String tag, final String forumId) {
        // Only forumId is sent.
        Map params = new HashMap<>();
        params.put("forumId", forumId);
        add(HttpClient.request(api.fetchSevenHot(params))
                .type(new TypeToken<HttpResult<SevenHotPost>>() {}.getType())
                .tag(tag)
                .cachePolicy(CachePolicy.cacheFirst())
                .cacheKey("com.ralvadex.interaction.forum.presenter.HotPostPresenter.getHotSevenList.key" + forumId)
                .callback(new DataCallback<HttpResult<SevenHotPost>>() {
                    @Override
                    public void deliver(String key, HttpResult<SevenHotPost> resultHttpResult) {
                        handleResult(key, resultHttpResult);
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<SevenHotPost> data) {
                        handleSuccess(key, data);
                    }

                    // Any non-null result is shown with flag 0, even when its data is null.
                    public void handleResult(String tag, HttpResult<SevenHotPost> result) {
                        if (result != null) {
                            view.onSevenHotPostLoaded(result.data,
                                    tag, 0);
                        }
                    }

                    // This path passes flag 1; a null result becomes onSevenHotPostLoadFailed with
                    // a new Throwable.
                    public void handleSuccess(String tag, HttpResult<SevenHotPost> result) {
                        if (result != null) {
                            view.onSevenHotPostLoaded(result.data,
                                    tag, 1);
                        } else {
                            view.onSevenHotPostLoadFailed(new Throwable(), tag);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable error) {
                        view.onSevenHotPostLoadFailed(error, tag);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                }).execute());
    }

    @Override
    public void requestSevenHotPost(final String tag, final String forumId) {
        Map<String, Object> params = new HashMap<>();
        params.put("forumId", forumId);
        // Sends the shared pageIndex and always an empty lastid; only requestHotBuyCarPostPage can
        // send a real last id.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("lastid", "");
        add(HttpClient.request(api.fetchHotBuyCar(params))
                .type(new TypeToken<HttpResult<HotBuyCarPost>>() {
                    }.getType())
                .tag(tag)
                .cachePolicy(CachePolicy.cacheFirst())
                .cacheKey("com.ralvadex.interaction.forum.presenter.HotPostPresenter.getHotBuyCarList" + forumId)
                .callback(new DataCallback<HttpResult<HotBuyCarPost>>() {
                    @Override
                    public void deliver(String key, HttpResult<HotBuyCarPost> hotBuyCarPostHttpResult) {
                        handleResult(key, hotBuyCarPostHttpResult);
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<HotBuyCarPost> result) {
                        handleSuccess(key, result);
                    }

                    public void handleResult(String tag, HttpResult<HotBuyCarPost> result) {
                        if (result != null) {
                            view.onHotBuyCarPostLoaded(result.data,
                                    tag, 0);
                        }
                    }

                    // A non-null result is shown with flag 1, even when its data is null; a null
                    // result becomes onHotBuyCarPostLoadFailed.
                    public void handleSuccess(String tag, HttpResult<HotBuyCarPost> result) {
                        if (result != null) {
                            HotBuyCarPost data = result.data;
                            view.onHotBuyCarPostLoaded(data,
                                    tag, 1);
                        } else {
                            view.onHotBuyCarPostLoadFailed(new Throwable(), tag);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable error) {
                        view.onHotBuyCarPostLoadFailed(error, tag);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                }).execute());
    }

    @Override
    public void requestHotBuyCarPostPage(final String tag, final String forumId, String lastId) {
        Map<String, Object> params = new HashMap<>();
        params.put("forumId", forumId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // TextUtils.isEmpty treats both null and "" as empty, so either is sent as "", the same
        // value the first-page request sends.
        if (!TextUtils.isEmpty(lastId)) {
            params.put("lastid", lastId);
        } else {
            params.put("lastid", "");
        }

        // Unlike the two requests above, no cache key, type or cache policy is set here, and the
        // callback has the single onSuccess path.
        add(HttpClient.request(api.fetchHotBuyCar(params))
                .tag(tag)
                .callback(new ResultCallback<HttpResult<HotBuyCarPost>>() {

                    @Override
                    public void onSuccess(String key, HttpResult<HotBuyCarPost> result) {
                        handleResult(key, result);
                    }

                    // Pages go to onHotPostLoaded, separate from the first-page buy-car callbacks;
                    // a null result becomes onHotPostLoadFailed.
                    public void handleResult(String tag, HttpResult<HotBuyCarPost> result) {
                        if (result != null) {
                            HotBuyCarPost data =  result.data;
                            view.onHotPostLoaded(data, tag);
                        } else {
                            view.onHotPostLoadFailed(new Throwable(), tag);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable error) {
                        view.onHotPostLoadFailed(error, tag);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                }).execute());
    }

    /**
     * Moves the page the next request sends; nothing in this class calls it, so the caller has to
     * advance it after each loaded page.
     */
    public void nextPage() {
        pageIndex ++;
    }

    /**
     * Lets the caller restart paging, for example setPageIndex(1) before reloading from the first
     * page.
     */
    public void setPageIndex(int index) {
        pageIndex = index;
    }

}
