package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.taoche.utils.ParamsBuilder;
import com.ralvadex.taoche.view.activity.TaoCheValuationResultActivity;

import java.util.Map;

/**
 * The valuation result: cars the user may like for the valued car, and an enquiry sent to a
 * dealer of one of them.
 */
public class CarModelPresenter extends BasePresenter<TaoCheValuationResultActivity> {
    private final TaoCheApi api = ApiClient.create(TaoCheApi.class);

    public CarModelPresenter(TaoCheValuationResultActivity view) {
        super(view);
    }

    public void requestLikeInfo(String tag, String carId) {
        Map<String, String> params = new ParamsBuilder().put("carId", carId)
                .put("cityId", AppConfigStrings.getCityId()).getParams();
        addDisposable(HttpRequests.subscribeTaggedSimple(tag, api.getLikeList(ApiUrls.likeListUrl, params), view));
    }

    public void submitEnquiry(String tag, String dealerName, String name, String mobile, String source, String pageName,
                              String param, String sessionId, RequestCallback callback) {
        Map<String, String> params = new ParamsBuilder().put("dealerName", dealerName).put("name", name)
                .put("mobile", mobile).put("source", source).put("pageName", pageName).put("param", param)
                .put("sessionId", sessionId).put("cityId", AppConfigStrings.getCityId()).getParams();
        addDisposable(HttpRequests.subscribeTaggedSimple(tag, api.postFormObject(ApiUrls.defaultDealerEnquiryUrl, params), callback));
    }
}
