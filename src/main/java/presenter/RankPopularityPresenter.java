/*
 * Drives a car popularity ranking fragment by sending search requests through the shared
 * RankPopularityModel and registering each Disposable with the base presenter. initPopularSearch
 * also keeps its latest request in a field so that a new init, or release, can cancel it. loading
 * is a plain flag the view can set and read; no request here changes it.
 */
package presenter;

import com.ralvadex.carmodel.common.base.CarBasePresenter;
import com.ralvadex.carmodel.model.RankPopularityModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.RankPopularityFragment;

import io.reactivex.disposables.Disposable;

public class RankPopularityPresenter extends CarBasePresenter<RankPopularityFragment> {

    private boolean loading = false;

    RankPopularityModel model = RankPopularityModel.getsInstance();
    private Disposable disposable;

    public RankPopularityPresenter(RankPopularityFragment view) {
        super(view);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;

    }

    public boolean getLoading() {
        return loading;
    }

    /**
     * Filter arguments go out under fixed keys: brandId is sent as "manu", pageSize as "size" and
     * page as "pageIndex". orderType and the URL are passed to the model separately.
     */
    public void loadPopularSearch(String orderType, String priceRange, String level, String energy, String brandId, String pageSize, String page, String sortType) {
        StringParams params = new StringParams();
        params.put("priceRange", priceRange);
        params.put("level", level);
        params.put("energy", energy);
        params.put("manu", brandId);
        params.put("size", pageSize);
        params.put("pageIndex", page);
        params.put(ParamKeys.SORT_TYPE, sortType);
        addSubscription(model.carPopularSearch(orderType, ApiUrls.carPopularSearchUrl, params.getParams(), callback));
    }

    @Override
    public void release() {
        super.release();
        // Nulling after dispose makes a second release a no-op.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void initPopularSearch(String orderType, String priceRange, String level, String energy, String brandId, String pageSize, String page) {
        // Cancels the previous init first, so a slow earlier response cannot reach callback after
        // a newer init has started.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = model.carPopularSearchInit(orderType, ApiUrls.carPopularSearchUrl, priceRange, level, energy, brandId, pageSize, page, callback);
        addSubscription(disposable);
    }

}
