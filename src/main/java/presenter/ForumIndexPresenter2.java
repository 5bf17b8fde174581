/*
 * Builds request parameters for the forum home screen, sends them through ForumApi2, and hands the
 * replies to the ForumHomeView given to the constructor. Most requests go through HttpClient's
 * builder with a cache key, a Gson TypeToken and a cache policy. The resulting subscription is
 * registered through add from BasePresenter5. Each DataCallback has two entry points, deliver
 * leading to handleResult and onSuccess leading to handleSuccess, and these differ in the view
 * flag they pass or in how they treat an empty reply. Every callback answers its availability
 * check from isSelected, so the view's hasSelection state decides whether it counts as available.
 */
package presenter;

import com.ralvadex.interaction.forum.model.HistoryVisitForumResp;
import com.ralvadex.interaction.forum.model.PolymerizationBean;
import com.ralvadex.interaction.forum.model.RecommendBean;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class ForumIndexPresenter2 extends BasePresenter5
        implements ForumHomeContract.ForumHomeModel {
    /**
     * The view every callback reports to; it may be null, and then isSelected returns false.
     */
    private ForumHomeContract.ForumHomeView view;
    private ForumApi2 api;

    public ForumIndexPresenter2(ForumHomeContract.ForumHomeView view) {
        this.api = new ForumApi2();
        this.view = view;
    }

    @Override
    public void toggle() {

    }

    @Override
    public boolean isSelected() {
        // A null view counts as not selected, so the availability checks in the callbacks return
        // false rather than dereferencing null.
        return view != null && view.hasSelection();
    }

    @Override
    public void requestRecommends(final String tag, final int pageSize, int pageIndex, int hometype) {
        // Location, device and network fields plus paging and home type; requestHistoryForums
        // builds the same fields without paging.
        Map<String, Object> topicParams = new HashMap<>();
        topicParams.put("cityId", CityHelper.getCityId());
        topicParams.put("lat", CityHelper.getLatitudeCity());
        topicParams.put("lng", CityHelper.getLongitudeCity());
        topicParams.put("model", AppInfo2.getInstance().getModel());
        topicParams.put("brand", AppInfo2.getInstance().getModel());
        topicParams.put("netType", CommonUtils.getNetworkType());
        topicParams.put("os", AppInfo2.getOs());
        topicParams.put("pageIndex", pageIndex);
        topicParams.put("pageSize", pageSize);
        topicParams.put("homeType", hometype);

        Observable<HttpResult<List<RecommendBean>>> observable = api.fetchRecommendations(topicParams);
        // only the first page of a home type other than 1 is read from the cache first
        CacheStrategy recommendStrategy;
        // Worked cases: pageIndex 1 with hometype 2 gives cacheFirst, while pageIndex 1 with
        // hometype 1, or pageIndex 3 with any home type, gives onlyNetwork.
        if (pageIndex == 1) {
            if (hometype == 1) {
                recommendStrategy = CachePolicy.onlyNetwork();
            } else {
                recommendStrategy = CachePolicy.cacheFirst();
            }
        } else {
            recommendStrategy = CachePolicy.onlyNetwork();
        }

        // The key appends hometype and pageIndex, so each page of each home type has its own
        // entry; home type 2, page 1 gives a key ending in ".2.1".
        add(HttpClient.request(observable)
                .cacheKey("com.ralvadex.interaction.forum.fragment.ForumIndexFragment.Middle.List.Key"
                        + "." + hometype + "." + pageIndex)
                .type(new TypeToken<HttpResult<List<RecommendBean>>>() {
                }.getType())
                .cachePolicy(recommendStrategy)
                .tag(tag)
                .callback(new DataCallback<HttpResult<List<RecommendBean>>>() {


                    @Override
                    public void deliver(String key, HttpResult<List<RecommendBean>> resultHttpResult) {
                        handleResult(key, resultHttpResult);
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<List<RecommendBean>> result) {
                        handleSuccess(key, result);
                    }

                    // The list reaches the view, with flag 1, only when it is non-null and
                    // non-empty; a null or empty result on this path leaves the view untouched.
                    public void handleResult(String tag, HttpResult<List<RecommendBean>> result) {
                        if (result != null && !CollectionUtils.isEmpty(result.data)) {
                            view.showRecommends(tag, result.data, 1);
                        }
                    }

                    // Always calls the view with flag 0, passing null when the result is null and
                    // passing the list even when it is empty, so this path always gets an answer
                    // to the view.
                    public void handleSuccess(String tag, HttpResult<List<RecommendBean>> result) {
                        if (result != null) {
                            view.showRecommends(tag, result.data, 0);
                        } else  {
                            view.showRecommends(tag, null, 0);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable error) {
                        view.showLoadError(tag, error);
                    }

                    @Override
                    public boolean isAvailable() {
                        // Delegates to the presenter's isSelected, so this request's callback is
                        // available only while the view exists and reports a selection.
                        return isSelected();
                    }
                }).execute());
    }

    @Override
    public void requestHistoryForums(final String tag, final String forumIds) {
        // Same location, device and network fields as requestRecommends, with forumIds passed on
        // as one string.
        Map<String, Object> topicParams = new HashMap<>();
        topicParams.put("cityId", CityHelper.getCityId());
        topicParams.put("lat", CityHelper.getLatitudeCity());
        topicParams.put("lng", CityHelper.getLongitudeCity());
        topicParams.put("model", AppInfo2.getInstance().getModel());
        topicParams.put("brand", AppInfo2.getInstance().getModel());
        topicParams.put("netType", CommonUtils.getNetworkType());
        topicParams.put("os", AppInfo2.getOs());
        topicParams.put("forumIds", forumIds);
        // The cache key is fixed and does not include forumIds, so replies for different forumIds
        // share one entry; the policy is networkFirst and the URL comes from
        // ForumConfig.browseForumDataUrl.
        add(HttpClient.request(api.fetchVisitHistory(topicParams, ForumConfig.browseForumDataUrl))
                .cacheKey("com.ralvadex.interaction.forum.presenter.ForumIndexPresenter.getHistoryBrowseForum")
                .tag(tag)
                .type(new TypeToken<HttpResult<HistoryVisitForumResp>>() {
                }.getType())
                .cachePolicy(CachePolicy.networkFirst())
                .callback(new DataCallback<HttpResult<HistoryVisitForumResp>>() {

                    @Override
                    public void deliver(String key, HttpResult<HistoryVisitForumResp> result) {
                        handleResult(key, result);
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<HistoryVisitForumResp> result) {
                        handleSuccess(key, result);
                    }

                    // Only non-null data reaches showHistoryForums, together with the forumIds
                    // captured from the enclosing call.
                    public void handleResult(String tag, HttpResult<HistoryVisitForumResp> result) {
                        if (result != null && result.data != null) {
                            view.showHistoryForums(tag, forumIds, result.data);
                        }
                    }

                    // A missing result or missing data becomes showLoadMoreError with a new
                    // Throwable, so the view always hears back on this path.
                    public void handleSuccess(String tag, HttpResult<HistoryVisitForumResp> result) {
                        if (result != null && result.data != null) {
                            view.showHistoryForums(tag, forumIds, result.data);
                        } else {
                            view.showLoadMoreError(tag, new Throwable());
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable error) {
                        view.showLoadMoreError(tag, error);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                }).execute());
    }

    @Override
    public void requestHomeData() {
        // Unlike the other requests, the model comes from DeviceInfo, os is the literal "Android",
        // a fixed source value is added, and no tag is set.
        Map<String, Object> topicParams = new HashMap<>();
        topicParams.put("cityId", CityHelper.getCityId());
        topicParams.put("lat", CityHelper.getLatitudeCity());
        topicParams.put("lng", CityHelper.getLongitudeCity());
        topicParams.put("model", DeviceInfo.getModel());
        topicParams.put("brand", DeviceInfo.getModel());
        topicParams.put("netType", CommonUtils.getNetworkType());
        topicParams.put("os", "Android");
        topicParams.put("source", "2");

        // One fixed cache key for the top list, read cacheFirst, with the URL from
        // ForumConfig.recommendForumsUrl.
        add(HttpClient.request(api.fetchPolymerization(topicParams, ForumConfig.recommendForumsUrl))
                .cacheKey("com.ralvadex.interaction.forum.fragment.ForumIndexFragment.Top.List.Key")
                .type(new TypeToken<HttpResult<List<PolymerizationBean>>>() {
                }.getType())
                .cachePolicy(CachePolicy.cacheFirst())
                .callback(new DataCallback<HttpResult<List<PolymerizationBean>>>() {


                    @Override
                    public void deliver(String key, HttpResult<List<PolymerizationBean>> listHttpResult) {
                        handleResult(key, listHttpResult);
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<List<PolymerizationBean>> result) {
                        handleSuccess(key, result);
                    }

                    // A null result or an empty list is ignored on this path.
                    public void handleResult(String tag, HttpResult<List<PolymerizationBean>> result) {
                        if (result != null && !CollectionUtils.isEmpty(result.data)) {
                            view.showPolymerizations(result.data);
                        }
                    }

                    // A null result or an empty list becomes showErrorCode with a new Throwable
                    // and code 0, the same code onFail uses for real errors.
                    public void handleSuccess(String tag, HttpResult<List<PolymerizationBean>> result) {
                        if (result != null && !CollectionUtils.isEmpty(result.data)) {
                            view.showPolymerizations(result.data);
                        } else {
                            view.showErrorCode(new Throwable(), 0);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable error) {
                        view.showErrorCode(error, 0);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                }).execute());
    }

    @Override
    public void requestPolymerizations(String postId, long authorId, int forumId) {
        // Sends the post id as bizId, fixed bizType, client, estimate and isReply values, the
        // author, the forum and the device id through api.praisePost with an empty tag.
        Map<String, Object> params = new HashMap<>();
        params.put("bizId", postId);
        params.put("bizType", 56);
        params.put("client", 3);
        params.put("estimate", 1);
        params.put("authorId", authorId);
        params.put("isReply", 0);
        params.put("forumId", forumId);
        params.put("deviceId", AppInfo2.getInstance().getDeviceId());
        NetRequestHelper.request("", api.praisePost(params), new RequestCallback() {
            @Override
            public void onRequestSuccess(String tag, Object o) {

            }

            @Override
            public void onRequestFail(String tag, Throwable tr) {

            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }

            @Override
            public void onRequestStart(String tag) {

            }
        });
    }
}
