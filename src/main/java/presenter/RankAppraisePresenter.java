/*
 * Loads the review ranking list for RankAppraiseFragment through RankAppraiseModel in two forms: a
 * plain query built from filter values, and an init query that also takes a JSON string. Both
 * register their subscriptions with the base presenter through addDisposable. The init query is
 * also held in its own field, so a newer init call or release cancels it.
 */
package presenter;

import com.ralvadex.carmodel.common.base.CarBasePresenter;
import com.ralvadex.carmodel.model.RankAppraiseModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.RankAppraiseFragment;
import com.ralvadex.libcommon.tools.AppInfo2;

import io.reactivex.disposables.Disposable;

public class RankAppraisePresenter extends CarBasePresenter<RankAppraiseFragment> {

    private Disposable popularSearchDisposable;

    public RankAppraisePresenter(RankAppraiseFragment view) {
        super(view);
    }

    RankAppraiseModel model = RankAppraiseModel.getsInstance();
    /**
     * Kept for callers only through setLoading and isLoading; neither load method reads or changes
     * it.
     */
    private boolean loading = false;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadPopularSearch(String cacheCode, String priceRange, String level, String energyType, String guideCarId, String pageSize, String sort, String sortType) {
        // Maps each filter to its query key: energyType goes under energy and guideCarId under
        // manu, the app version is added, and the two sort values use the ParamKeys keys. Earlier
        // requests from this method are not cancelled.
        StringParams params = new StringParams();
        params.put("priceRange", priceRange);
        params.put("level", level);
        params.put("energy", energyType);
        params.put("manu", guideCarId);
        params.put("pageSize", pageSize);
        params.put("appVer", AppInfo2.getInstance().getAppVersion());
        params.put(ParamKeys.PARAM_KEY_FIRST, sort);
        params.put(ParamKeys.PARAM_KEY_SECOND, sortType);
        addDisposable(model.carPopularSearch(cacheCode, ApiUrls.reviewRankingListUrl, params.getParams(), callback));
    }

    @Override
    public void release() {
        super.release();
        // The init query is disposed here on top of the base release, and the field is cleared so
        // no stale subscription is held.
        if (popularSearchDisposable != null && !popularSearchDisposable.isDisposed()) {
            popularSearchDisposable.dispose();
            popularSearchDisposable = null;
        }
    }

    public void loadPopularSearchInit(String cacheCode, String priceRange, String level, String energyType, String guideCarId, String pageSize, String strJson) {
        // Disposing the earlier init query keeps only the newest one alive, so an older reply no
        // longer reaches the callback.
        if (popularSearchDisposable != null && !popularSearchDisposable.isDisposed()) {
            popularSearchDisposable.dispose();
        }
        popularSearchDisposable = model.carPopularSearchInit(cacheCode, ApiUrls.reviewRankingListUrl, priceRange, level, energyType, guideCarId, pageSize, strJson, callback);
        addDisposable(popularSearchDisposable);
    }
}
