/*
 * Pairs a presenter that loads cached, fresh or refreshed data by tag, brand id and type with a
 * view that receives results with a ResultFrom origin, load events keyed by city id and type, and
 * empty or error signals carrying only the type.
 */
package presenter;

import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;

public interface CacheLoadContract {
    interface CacheLoadPresenter extends BaseContract.BasePresenter {
        void loadCache(String tag, int type);

        void loadData(String tag, int brandId, int type);

        void refreshData(String tag, int brandId, int type);
    }

    interface CacheLoadView extends BaseContract.BaseView<CacheLoadPresenter> {
        void onCacheResult(Object response, int cityId, int type, ResultFrom from);

        void onCacheLoaded(String tag, int cityId, int type);

        void onDataLoaded(String tag, int cityId, int type);

        void onNetworkLoaded(String tag, int cityId, int type);

        void onRefreshed(String tag, int cityId, int type);

        void onEmpty(int type);

        void onError(int type);
    }
}
