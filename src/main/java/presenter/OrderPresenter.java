/*
 * Drives an order screen for one car: it loads car details, nearby vendors and similar cars, and
 * saves an order lead. Each method passes its arguments to a CluesModel call and hands the
 * returned value to notifyCallback; saveOrder first builds a parameter map that adds the user's
 * encrypted contact details and the device's current location.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.carmodel.utils.CryptoUtils;

/**
 * 订单
 */

public class OrderPresenter extends CluesPresenter<BaseCluesActivity> {

    CluesModel cluesModel = CluesModel.getsInstance();

    public OrderPresenter(BaseCluesActivity callback) {
        super(callback);
    }

    public void loadCarInfo(String tag, String carId, String cityId) {
        notifyCallback(cluesModel.getCarInfo(tag, carId, cityId, callback));
    }

    public void loadVendorList(String tag, String serialId, String carId, String cityId) {
        notifyCallback(cluesModel.getVendorListByLocation(tag, cityId, carId, 0, serialId, callback));
    }

    /**
     * The order is sent with clueTypeId 6; dealerId goes under the plural key dealerIds, and
     * mobile and name are encrypted with CryptoUtils before they are put.
     */
    public void saveOrder(String tag, String carId, String csId, String cityId,
                          String name, String mobile, String dealerId, String ctitle,
                          String ptitle, String crgn, String pfrom) {
        RequestParams2 postParams = new RequestParams2();
        postParams.put("platFormId", 6);
        postParams.put("clueTypeId", 6);
        postParams.put("cityId", cityId);
        postParams.put("csId", csId);
        postParams.put("carId", carId);
        postParams.put("mobile", CryptoUtils.encrypt(mobile, "ENCRYPTION_KEY"));
        postParams.put("name", CryptoUtils.encrypt(name, "ENCRYPTION_KEY"));
        postParams.put("dealerIds", dealerId);
        postParams.put("ctitle", ctitle);
        postParams.put("ptitle", ptitle);
        postParams.put("crgn", crgn);
        postParams.put("pfrom", pfrom);
        postParams.put("longitude", CityHelper.getLongitudeCity());
        postParams.put("latitude", CityHelper.getLatitudeCity());
        postParams.put("locatedCityId", CityLocator.getLocatedCityId());
        // IS_POSITIONING_CITY is 1 only when a location city id is available, and 0 when it is
        // null or empty.
        String locationCity = CityHelper.getLocationCityIdOrBlank();
        postParams.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(locationCity) ? 0 : 1);
        notifyCallback(cluesModel.saveOrder(tag, postParams.build(), callback));
    }

    public void loadSimilarCar(String tag, String carId) {
        notifyCallback(cluesModel.getSimilarCar(tag, carId, callback));
    }
}
