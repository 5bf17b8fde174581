/*
 * Sends the daily essence list request for a tag and page through a cached network call, then
 * turns the cached or remote response into view calls: data, an empty state, or an error.
 * loadDailyListByTag and submitEssenceVote build the same parameters, cache key and cache
 * strategy, and differ only in which lists must be empty for the empty state. They share one
 * disposable, so starting either one cancels a pending request from both. loadEssenceDaily reads a
 * cache entry directly by key. Network callbacks reach the view only while isSelected holds, and
 * the source flag passed to the view is 0 for a remote result and 1 otherwise.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.interaction.forum.model.EssenceDailyModel;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EssenceDailyPresenter extends BasePresenter5 implements EssenceDailyContract.EssenceDailyPresenter {

    public EssenceDailyContract.EssenceDailyView view;
    /**
     * Public so EssenceRecommendPresenter can send its own request through the same ForumApi2
     * instance.
     */
    public ForumApi2 model;
    /**
     * Holds the latest request of loadDailyListByTag or submitEssenceVote; it is replaced on each
     * call, so only one of them is live at a time.
     */
    private Disposable disposable;

    public EssenceDailyPresenter(EssenceDailyContract.EssenceDailyView view) {
        this.view = view;
        model = new ForumApi2();
    }

    /**
     * lastid is always sent, as an empty string when null or empty; findStartTime is sent only
     * when time is non-empty. The cache key depends on tagId and pageIndex, so each page of one tag
     * has its own cache entry.
     */
    public void loadDailyListByTag(int tagId, int pageIndex, int pageSize, final String tag, String lastid, String time) {
        Map<String, Object> params = new HashMap<>();
        params.put("tagId", tagId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (TextUtils.isEmpty(lastid)) {
            params.put("lastid", "");
        } else {
            params.put("lastid", lastid);
        }
        if (!TextUtils.isEmpty(time)) {
            params.put("findStartTime", time);
        }

        // Cancel the previous page request first, so a slower earlier page cannot reach the view
        // after a newer one. Example: page 2 is started, then page 3; page 2 is disposed and only
        // page 3 delivers.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // The strategy comes from the tag: "getDataTag" picks initial, "getDataRefreshTag" picks
        // refresh, and any other tag, including null, picks standard. equals is called on the
        // literal, so a null tag does not throw.
        disposable = NetRequestHelper.requestWithCache(tag, model.fetchEssenceDaily(params), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {
            }

            @Override
            public void onRequestSuccess(String tag, Object response) {
                // A null response or missing data marks the tag empty instead of reporting an
                // error; only onRequestFail reports one.
                if (null == response) {
                    view.setEssenceState(tag, false);
                    return;
                }

                // The response is treated as a CacheResult whose data is the HttpResult parsed
                // with the TypeToken passed below; the local named model hides the ForumApi2 field
                // inside this callback.
                CacheResult httpResultCacheResult = (CacheResult) response;
                HttpResult<EssenceDailyModel> model = (HttpResult<EssenceDailyModel>) httpResultCacheResult.getData();
                if (null == model || null == model.data) {
                    view.setEssenceState(tag, false);
                    return;
                }

                // An empty list from the network marks the tag empty; an empty list from disk is
                // dropped without any view call, and a non-empty list from either source is shown.
                if (CollectionUtils.isEmpty(model.data.list) && httpResultCacheResult.getResultFrom() == ResultFrom.Remote) {
                    view.setEssenceState(tag, false);
                } else if (CollectionUtils.isEmpty(model.data.list) && httpResultCacheResult.getResultFrom() == ResultFrom.Disk) {
                    // empty list from the disk cache: nothing to show
                } else {
                    view.showEssenceDaily(model.data, tag, httpResultCacheResult.getResultFrom() == ResultFrom.Remote ? 0 : 1);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.showEssenceError(e, tag);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }, "com.ralvadex.interaction.forum.presenter.DailyEssencePresenter.getDailyList" + tagId + "_" + pageIndex
                , new TypeToken<HttpResult<EssenceDailyModel>>() {
        }.getType(), "getDataTag".equals(tag) ? CacheStrategy.initial() : "getDataRefreshTag".equals(tag)
                ? CacheStrategy.refresh() : CacheStrategy.standard());


        add(disposable);
    }

    @Override
    public void submitEssenceVote(int tagId, int pageIndex, int pageSize, final String tag, String lastid, String time) {
        Map<String, Object> params = new HashMap<>();
        params.put("tagId", tagId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (TextUtils.isEmpty(lastid)) {
            params.put("lastid", "");
        } else {
            params.put("lastid", lastid);
        }
        if (!TextUtils.isEmpty(time)) {
            params.put("findStartTime", time);
        }

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        disposable = NetRequestHelper.requestWithCache(tag, model.fetchEssenceDaily(params), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {
            }

            @Override
            public void onRequestSuccess(String tag, Object response) {
                if (null == response) {
                    view.setEssenceState(tag, false);
                    return;
                }

                CacheResult httpResultCacheResult = (CacheResult) response;
                HttpResult<EssenceDailyModel> httpResult = (HttpResult<EssenceDailyModel>) httpResultCacheResult.getData();
                if (null == httpResult || null == httpResult.data) {
                    view.setEssenceState(tag, false);
                    return;
                }

                // The result counts as empty only when both assistPostList and list are empty, so
                // a response with assist posts but no list is still shown.
                if (CollectionUtils.isEmpty(httpResult.data.assistPostList) && CollectionUtils.isEmpty(httpResult.data.list)
                        && httpResultCacheResult.getResultFrom() == ResultFrom.Remote) {
                    view.setEssenceState(tag, false);
                } else if (CollectionUtils.isEmpty(httpResult.data.assistPostList) && CollectionUtils.isEmpty(httpResult.data.list)
                        && httpResultCacheResult.getResultFrom() == ResultFrom.Disk) {
                    // empty lists from the disk cache: nothing to show
                } else {
                    view.showEssenceDaily(httpResult.data, tag, httpResultCacheResult.getResultFrom() == ResultFrom.Remote ? 0 : 1);
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                view.showEssenceError(e, tag);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }, "com.ralvadex.interaction.forum.presenter.DailyEssencePresenter.getDailyList" + tagId + "_" + pageIndex
                , new TypeToken<HttpResult<EssenceDailyModel>>() {
        }.getType(), "getDataTag".equals(tag) ? CacheStrategy.initial() : "getDataRefreshTag".equals(tag)
                ? CacheStrategy.refresh() : CacheStrategy.standard());

        add(disposable);
    }

    @Override
    public void loadEssenceDaily(final String tag, String essenceCacheKey) {
        // Reads the entry stored under essenceCacheKey. The subscription is neither kept nor
        // added, and no canReceive check applies, so the view is called whatever its selection.
        RxCacheManager.getInstance().load(essenceCacheKey, new TypeToken<HttpResult<EssenceDailyModel>>() {
        }.getType()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object result) {
                handleResult((CacheResult<Object>) result);
            }

            @Override
            public void onError(Throwable e) {
                view.showEssenceError(e, tag);
            }

            @Override
            public void onComplete() {

            }

            @SuppressWarnings("unchecked")
            public void handleResult(CacheResult<Object> result) {
                // Anything but a CacheResult whose data is an HttpResult holding an
                // EssenceDailyModel becomes an error with a blank Exception; the instanceof checks
                // also cover null data.
                if (result == null || !(result.getData() instanceof HttpResult) ||
                        !(((HttpResult) result.getData()).data instanceof EssenceDailyModel)) {
                    view.showEssenceError(new Exception(), tag);
                    return;
                }
                // The source flag is always 1 here, since the data comes from the cache.
                view.showEssenceDaily(((HttpResult<EssenceDailyModel>) result.getData()).data, tag, 1);
            }
        });
    }

    @Override
    public void toggle() {
    }

    @Override
    public boolean isSelected() {
        // A null view counts as not selected, so canReceive returns false when there is no view.
        return view != null && view.hasSelection();
    }
}
