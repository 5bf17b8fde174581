/*
 * A presenter for a new-car listing fragment. It asks the shared MarketNewCarModel for pages from
 * the new-car search URL, registers each request with addSubscription, and passes results to the
 * inherited callback. requestList builds the parameter map itself and adds the app version and
 * body level. requestListInit hands the raw values and a Loading widget to the model. The loading
 * flag is stored here only for callers.
 */
package presenter;

import com.ralvadex.carmodel.common.base.CarBasePresenter;
import com.ralvadex.carmodel.model.MarketNewCarModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.MarKetNewCarFragment;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.widgets.loading.Loading;

public class MarketNewCarPresenter extends CarBasePresenter<MarKetNewCarFragment> {
    MarketNewCarModel model;

    /**
     * Neither request method reads or changes this flag, so callers must set it around their
     * requests.
     */
    private boolean loading = false;

    public MarketNewCarPresenter(MarKetNewCarFragment mvpView) {
        super(mvpView);
        // The model is the instance returned by MarketNewCarModel.getsInstance rather than a
        // per-presenter object.
        model = MarketNewCarModel.getsInstance();
    }

    public void requestList(String tag, String year, String month,
                            String size, String pageIndex, String bodyLevelName) {
        StringParams params = new StringParams();
        params.put("year", year);
        params.put("month", month);
        params.put("size", size);
        params.put("pageIndex", pageIndex);
        // Every list request also sends the running app version.
        params.put("app_ver", AppInfo2.getInstance().getAppVersion());
        params.put(ParamKeys.BODY_LEVEL_NAME, bodyLevelName);
        // Only this method sends the body level; requestListInit leaves it out.
        addSubscription(model.marketNewCarList(tag, ApiUrls.newCarSearchUrl, params.getParams(), callback));
    }

    public void requestListInit(String tag, String year, String month,
                                String size, String pageIndex, Loading loading) {
        addSubscription(model
                .marketNewCarListInit(tag, ApiUrls.newCarSearchUrl, year,
                        month, size, pageIndex, callback, loading));
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

}
