/*
 * Loads the new-energy endurance ranking into a RankEnduranceFragment. Each call drops the
 * previous request, builds string query parameters and lets RankSalesModel deliver the result to
 * the view. A requesting flag is stored for callers.
 */
package presenter;

import android.content.Context;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.RankSalesModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.RankEnduranceFragment;

import io.reactivex.disposables.Disposable;

public class RankEndurancePresenter extends BasePresenter<RankEnduranceFragment> {
    /**
     * Shared instance from RankSalesModel.getsInstance().
     */
    RankSalesModel salesModel;
    private Disposable disposable;
    /**
     * Changed only through setRequesting. The presenter itself never sets it.
     */
    private boolean requesting = false;

    public RankEndurancePresenter(RankEnduranceFragment fragment) {
        super(fragment);
        salesModel = RankSalesModel.getsInstance();
    }


    public void loadEnduranceRank(Context context, final String energy, String priceCode, String level, String manuCode, String sortType, String pageSize, String page, String isUpdateNewCounts) {
        // Disposing an unfinished earlier request means only the latest filter combination can
        // reach the view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        StringParams params = new StringParams();
        params.put("priceRange", priceCode);
        params.put("level", level);
        params.put("manu", manuCode);
        params.put("size", pageSize);
        params.put(ParamKeys.SORT_TYPE, sortType);
        params.put("pageIndex", page);
        // The app version is read from the given Context on every call.
        params.put("app_ver", DeviceInfo.getAppVersion(context));
        params.put(ParamKeys.UPDATE_NEW_COUNTS, isUpdateNewCounts);

        // energy is passed separately from the query map. The model receives the view and is
        // handed the response.
        disposable = salesModel.carEnduranceSearch(energy, ApiUrls.newEnergyEnduranceSearchUrl, params.getParams(), view);
        // Also registered with BasePresenter, alongside the latest-request field.
        addDisposable(disposable);
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public boolean isRequesting() {
        return requesting;
    }

}
