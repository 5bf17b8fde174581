package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.taoche.utils.ParamsBuilder;
import com.ralvadex.taoche.view.activity.TaoCheSellCarResultActivity;

import java.util.Map;

/**
 * After a sell-car request: cars the user may like, and an enquiry sent to a default dealer of
 * one of them.
 */
public class SellCarResultPresenter extends BasePresenter<TaoCheSellCarResultActivity> {
    private final TaoCheApi api = ApiClient.create(TaoCheApi.class);

    public SellCarResultPresenter(TaoCheSellCarResultActivity view) {
        super(view);
    }

    public void loadLikeInfo(String tag, String carId) {
        Map<String, String> params = new ParamsBuilder().put("carId", carId)
                .put("cityId", AppConfigStrings.getCityId()).getParams();
        addDisposable(HttpRequests.subscribeTaggedSimple(tag, api.getLikeList(ApiUrls.likeListUrl, params), view));
    }

    public void saveDefaultDealerEnquiry(String tag, String carId, String name, String mobile, String source, String pageName,
                                         String param, String eventValue, RequestCallback callback) {
        Map<String, String> params = new ParamsBuilder().put("carId", carId).put("name", name)
                .put("mobile", mobile).put("source", source).put("pageName", pageName).put("param", param)
                .put("eventValue", eventValue).put("cityId", AppConfigStrings.getCityId()).getParams();
        addDisposable(HttpRequests.subscribeTaggedSimple(tag, api.postFormObject(ApiUrls.defaultDealerEnquiryUrl, params), callback));
    }
}
