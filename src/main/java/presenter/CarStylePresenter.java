package presenter;

import com.ralvadex.carmodel.bean.CarStyleDetailHeadBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarDealerModel;
import com.ralvadex.carmodel.model.CarIntroduceModel;
import com.ralvadex.carmodel.utils.AdLoader;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.activity.CarStyleDetailActivity;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

/**
 * Presenter of the car style (one car) detail page: its head, minimum and capital prices, price
 * form, clue settings, intercept ad and share poster. It keeps the head and the share address for
 * the page.
 */
public class CarStylePresenter extends BasePresenter<CarStyleDetailActivity> {

    /** The ad position of the car style page's intercept ad. */
    private static final int INTERCEPT_AD_ID = 37720;
    /** The price form's layout version that this page shows. */
    private static final String FORM_PAGE_VERSION = "2";

    private final CarDealerModel dealerModel = CarDealerModel.getsInstance();
    private CarStyleDetailHeadBean headBean;
    private String shareUrl;
    private boolean cached;
    private int eventCode;

    public CarStylePresenter(CarStyleDetailActivity view) {
        super(view);
    }

    public CarStyleDetailHeadBean getHeadBean() {
        return headBean;
    }

    public void saveHeadBean(CarStyleDetailHeadBean headBean) {
        this.headBean = headBean;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void saveShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /** Whether a stored head is on screen, so that a failed request need not show the error page. */
    public boolean hasCachedData() {
        return cached;
    }

    public void markCached(boolean cached) {
        this.cached = cached;
    }

    /** The code of the event that made the page reload (1004: the city changed); sent with the minimum price. */
    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    /**
     * The head of the car in a city. With cache, the stored head comes first (as a CacheResult),
     * then the server's.
     */
    public void loadData(String tag, String cityId, String carId, RequestCallback callback, boolean cache) {
        StringParams params = new StringParams().put("cityId", cityId).put("carId", carId);
        addDisposable(dealerModel.getCarStyleHead(tag, params.getParams(), callback, cache));
    }

    /**
     * Called on each resume. The page's data does not go stale while it is away, so nothing is
     * asked again; the shown share poster is dropped so that a new one follows the current city.
     */
    public void refresh() {
        shareUrl = null;
    }

    public void requestMinPrice(String tag, String carId) {
        StringParams params = new StringParams().put("carId", carId).put("cityId", ServerConfig.getCityId());
        if (eventCode != 0) {
            params.put("eventCode", eventCode);
        }
        addDisposable(dealerModel.getCarMinPrice(tag, params.getParams(), view));
    }

    public void requestCapitalPrice(String tag, String serialId, String carId, String cityMinPrice) {
        StringParams params = new StringParams()
                .put("serialId", serialId)
                .put("carId", carId)
                .put("cityId", ServerConfig.getCityId())
                .put("price", cityMinPrice);
        addDisposable(dealerModel.getCapitalPrice(tag, params.getParams(), view));
    }

    public void requestClueConfig(String tag, String serialId, String mobile) {
        StringParams params = new StringParams()
                .put("serialId", serialId)
                .put("mobile", mobile)
                .put("cityId", ServerConfig.getCityId());
        addDisposable(dealerModel.getClueinfoConfig(tag, params.getParams(), view));
    }

    public void requestForm(String tag, String serialId, String carId) {
        addDisposable(dealerModel.getCarPriceForm(tag, serialId, FORM_PAGE_VERSION, view));
    }

    /** The page's intercept ad reaches onRequestSuccess as an AdBean; no ad reaches onRequestFail. */
    public void requestInterceptAd(final String tag, String serialId) {
        AdLoader.requestAd(new AdCallback() {
            @Override
            public void onAdLoaded(int cityId, List<AdBean> list) {
                if (view == null || !view.canReceive()) {
                    return;
                }
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    view.onRequestSuccess(tag, list.get(0));
                } else {
                    view.onRequestFail(tag, new Throwable("no ad"));
                }
            }

            @Override
            public void onAdFailed(int cityId, String message) {
                if (view != null && view.canReceive()) {
                    view.onRequestFail(tag, new Throwable(message));
                }
            }
        }, INTERCEPT_AD_ID);
    }

    public void requestShareGraph(String tag, String serialId, String serialName, String carId, String carName,
                                  String referPrice) {
        StringParams params = new StringParams()
                .put("serialId", serialId)
                .put("serialName", serialName)
                .put("carId", carId)
                .put("carName", carName)
                .put("referPrice", referPrice)
                .put("cityId", ServerConfig.getCityId());
        addDisposable(CarIntroduceModel.getsInstance().getShareGraph(tag, params.getParams(), view));
    }
}
