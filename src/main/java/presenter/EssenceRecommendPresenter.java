/*
 * Extends the daily presenter with a cached request for recommended posts, delivered to the
 * narrower recommend view; daily list requests and the recommend request run on separate
 * disposables.
 */
package presenter;

import com.ralvadex.interaction.forum.model.EssenceDailyRecommendModel;
import com.ralvadex.interaction.forum.utils.CacheKeyUtil;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Adds the recommend request to the daily presenter. recommendView keeps the narrower view type, so
 * recommend callbacks need no cast.
 */
public class EssenceRecommendPresenter extends EssenceDailyPresenter implements EssenceDailyContract.EssenceRecommendPresenter {
    public EssenceDailyContract.EssenceRecommendView recommendView;
    private Disposable recommendDisposable;

    public EssenceRecommendPresenter(EssenceDailyContract.EssenceRecommendView view) {
        super(view);
        recommendView = view;
    }

    @Override
    public void loadRecommend(final String tag, int pageIndex, int pageSize) {
        // Values are sent as strings, so pageIndex 2 becomes "2", and the same map feeds the cache
        // key below.
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");

        // Only one recommend request runs at a time. A new call disposes the previous one so its
        // late result cannot reach recommendView. It has its own disposable, so daily list requests are
        // not cancelled.
        if (recommendDisposable != null && !recommendDisposable.isDisposed()) {
            recommendDisposable.dispose();
        }

        // The cache key is built from choiceRecommendUrl and params, so each page and size gets
        // its own entry. A tag equal to "S_TAG_INIT_RECOMMEND", ignoring case, picks initial;
        // every other tag picks refresh.
        recommendDisposable = NetRequestHelper.requestWithCache(tag, model.fetchEssenceRecommend(params), new RequestCallback() {
            @Override
            public void onRequestStart(String tag) {
            }

            @Override
            public void onRequestSuccess(String tag, Object response) {
                // Unlike the daily list, missing data here is reported as an error with a blank
                // Exception, not as an empty state.
                if (null == response) {
                    recommendView.showRecommendError(new Exception(), tag);
                    return;
                }
                CacheResult recommendedPostsModelCacheResult = (CacheResult) response;
                HttpResult<EssenceDailyRecommendModel> model = (HttpResult<EssenceDailyRecommendModel>) recommendedPostsModelCacheResult.getData();
                if (null == model || null == model.data) {
                    recommendView.showRecommendError(new Exception(), tag);
                    return;
                }
                // There is no empty-list check: any non-null data is shown, with 0 for a remote
                // result and 1 otherwise.
                recommendView.showRecommend(model.data, tag,
                        recommendedPostsModelCacheResult.getResultFrom() == ResultFrom.Remote ? 0 : 1);
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
                recommendView.showRecommendError(e, tag);
            }

            @Override
            public boolean canReceive() {
                // isSelected checks the view passed to super, which is the same object as
                // recommendView.
                return isSelected();
            }
        }, CacheKeyUtil.buildKey(ForumConfig.choiceRecommendUrl, params), new TypeToken<HttpResult<EssenceDailyRecommendModel>>() {
        }.getType(), "S_TAG_INIT_RECOMMEND".equalsIgnoreCase(tag) ? CacheStrategy.initial() : CacheStrategy.refresh());

        add(recommendDisposable);
    }
}
