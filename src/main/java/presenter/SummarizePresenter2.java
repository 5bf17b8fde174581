/*
 * Presenter that forwards summary-page requests to two models: the CompleteParamsModel returned by
 * getsInstance and a SummarizeModel created for each presenter. Most request methods pass the
 * presenter's view into a model call and register the returned value with addSubscription, so the
 * base presenter tracks it. The loading flag is only stored and returned here.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.BaseView;
import com.ralvadex.carmodel.model.SummarizeModel;
import com.ralvadex.carmodel.params.model.CompleteParamsModel;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;

public class SummarizePresenter2 extends BasePresenter<BaseView> {

    private boolean loading = false;
    /**
     * Taken from CompleteParamsModel.getsInstance() when the presenter is created, rather than
     * built by this presenter.
     */
    public CompleteParamsModel completeParams = CompleteParamsModel.getsInstance();
    private SummarizeModel summarizeModel;

    public SummarizePresenter2(BaseView view) {
        super(view);
        summarizeModel = new SummarizeModel();
    }

    public void requestSerialDetail(String mEn, String serialId, String carId) {
        StringParams params = new StringParams();
        // Serial and car requests hit the same parameterDetailUrl and differ only in the query
        // map. Here that map holds serialId plus carId, with the city read from ServerConfig at
        // call time.
        params.put("serialId", serialId);
        params.put(ParamKeys.CAR_ID, carId);
        params.put("cityId", ServerConfig.getCityId());
        addSubscription(completeParams.getDetailedParam(mEn, ApiUrls.parameterDetailUrl,
                params.getParams(), view));
    }


    public void requestCarDetail(String mEn, String carId) {
        StringParams params = new StringParams();
        params.put("carId", carId);
        params.put("cityId", ServerConfig.getCityId());
        addSubscription(completeParams.getDetailedParam(mEn, ApiUrls.parameterDetailUrl,
                params.getParams(), view));
    }


    public void requestSerialData(String mEn) {
        // Unlike the other requests, this takes no view and passes nothing to addSubscription.
        completeParams.getSerialDataBySerialId(mEn);
    }


    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public void requestOfficialWeb(String serialId, String cityId) {
        addSubscription(completeParams.getOfficialWebBySerialId(serialId, cityId, view));
    }

    public void requestYichehuiEnquiry(String cityId, String master) {
        addSubscription(summarizeModel.getYichehuiEnquiry(cityId, master, "", view));
    }

    public void requestConfigSummary(String serialId, String cityId) {
        addSubscription(completeParams.getConfigSumBySerialId(serialId, cityId, view));
    }

}
