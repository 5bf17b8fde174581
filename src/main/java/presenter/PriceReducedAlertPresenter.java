/*
 * Serves a PriceReducedAlertActivity view: it can send a message for a uid, load car info and
 * submit a priceAdd request. The submit fills a RequestParams2 with platform id 6, the encrypted
 * mobile and name, and the caller's code, titles, pfrom and uid. It then adds the current location
 * fields and passes the built map, with the inherited callback, to addRequest.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.clues.view.activity.PriceReducedAlertActivity;

public class PriceReducedAlertPresenter extends CluesPresenter<PriceReducedAlertActivity> {

    CluesModel cluesModel;

    public PriceReducedAlertPresenter(PriceReducedAlertActivity context) {
        super(context);
        cluesModel = CluesModel.getsInstance();
    }

    public void submitMessage(String token, String uid) {
        addRequest(cluesModel.sendMessage(token, uid, callback));
    }

    public void loadCarInfo(String token, String serialId, String dataFlag){
        addRequest(cluesModel.getCarInfo(token, serialId, dataFlag, callback));
    }

    /**
     * Values go through without defaults, so an empty ctitle or pfrom is sent exactly as given.
     */
    public void submitPriceAdd(String token, String cityName, String cityId, String csId, String carId, String mobile, String name,
                               String code, String dealerIds, String ctitle, String ptitle,
                               String crgn, String pfrom, String uid) {
        RequestParams2 params2 = new RequestParams2();
        params2.put("platFormId", 6);
        params2.put("cityId", cityId);
        params2.put("csId", csId);
        params2.put("carId", carId);

        params2.put("mobile", CryptoUtils.encrypt(mobile, "ENCRYPT_KEY_PLACEHOLDER"));

        params2.put("name", CryptoUtils.encrypt(name, "ENCRYPT_KEY_PLACEHOLDER"));

        params2.put("code", code);
        params2.put("ctitle", ctitle);
        params2.put("ptitle", ptitle);
        params2.put("crgn", crgn);
        params2.put("pfrom", pfrom);
        params2.put("uid", uid);

        // 用户经纬度，城市
        params2.put("longitude", CityHelper.getLongitudeCity());
        params2.put("latitude", CityHelper.getLatitudeCity());
        params2.put("locatedCityId", CityLocator.getLocatedCityId());
        String locationCityId = CityHelper.getLocationCityIdOrBlank();
        // The positioning flag is 1 when CityHelper gives a non-empty located city id, otherwise
        // 0.
        params2.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(locationCityId) ? 0 : 1);

        addRequest(cluesModel.priceAdd(token, params2.build(), callback));
    }
}
