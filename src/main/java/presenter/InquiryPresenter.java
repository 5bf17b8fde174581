/*
 * Builds the requests behind a price-inquiry screen: car details, dealer lists, similar cars, loan
 * and appointment info, and three kinds of lead submission. Each method packs its arguments into a
 * RequestParams2 map, adds the current city or device location where needed, and passes the map to
 * one CluesModel call whose return goes to notifyCallback. The submit methods share one pattern: a
 * fixed platform id, caller ids, contact details and location fields read at call time;
 * submitInquiry and saveOrder encrypt name and mobile, while submitPriceAsk sends them as given.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.libcommon.tools.StringUtils;

/**
 * 询底价Presenter
 */

public class InquiryPresenter extends CluesPresenter<BaseCluesActivity> {

    CluesModel cluesModel = CluesModel.getsInstance();

    public InquiryPresenter(BaseCluesActivity activity) {
        super(activity);
    }

    public void loadCarInfo(String tag, String serialId, String carId) {
        notifyCallback(cluesModel.getCarInfo(tag, serialId, carId, callback));
    }

    public void loadVendorList(String tag, String serialId, String carId, String cityId, int dealerType) {
        notifyCallback(cluesModel.getVendorListByLocation(tag, serialId, carId, dealerType, cityId, callback));
    }

    /**
     * Sends an inquiry lead with clueTypeId 2 to the given url. When carIds lists extra cars, they
     * are appended to the serial-and-car id string and the reference title is set to a fixed
     * marker.
     */
    public void submitInquiry(String url, String carId, String csId, String cityId, String name,
                              String mobile, String dealerIds, String dealerNames, String ctitle,
                              String ptitle, String crgn, String pfrom, int needCode, String code,
                              int dealerLocationType, String carIds) {
        String refTitle = "";
        String serialAndCarIds;
        // Example: csId 10, carId 20 and carIds "30,40" give "10_20,30,40"; with empty carIds the
        // result is "10_20" and refTitle stays empty.
        if (!StringUtils.isEmpty(carIds)) {
            refTitle = "tongjiche";
            serialAndCarIds = csId + "_" + carId + "," + carIds;
        } else {
            serialAndCarIds = csId + "_" + carId;
        }
        RequestParams2 postParams = new RequestParams2();
        postParams.put("platFormId", 6);
        postParams.put("clueTypeId", 2);
        postParams.put("cityId", cityId);
        postParams.put("csId", csId);
        postParams.put("carId", carId);
        // Name and mobile are encrypted with CryptoUtils before they are put; the other fields go
        // in as passed.
        postParams.put("mobile", CryptoUtils.encrypt(mobile, "ENCRYPTION_KEY"));
        postParams.put("name", CryptoUtils.encrypt(name, "ENCRYPTION_KEY"));
        postParams.put("dealerIds", dealerIds);
        postParams.put("dealerNames", dealerNames);
        // A null or empty ctitle is replaced by a fixed default title, so this field is never
        // blank.
        postParams.put("ctitle", TextUtils.isEmpty(ctitle) ? "yipaidaikuanmaiche" : ctitle);
        postParams.put("ptitle", ptitle);
        postParams.put("needCode", needCode);
        postParams.put("code", code);
        postParams.put("crgn", crgn);
        postParams.put("pfrom", pfrom);
        // Coordinates and the located city are read at call time, so they reflect the latest known
        // location rather than anything held by the presenter.
        postParams.put("longitude", CityHelper.getLongitudeCity());
        postParams.put("latitude", CityHelper.getLatitudeCity());
        postParams.put("locatedCityId", CityLocator.getLocatedCityId());
        String locationCity = CityHelper.getLocationCityIdOrBlank();
        // The flag is 1 when a location city id is present and 0 when it is null or empty.
        postParams.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(locationCity) ? 0 : 1);
        postParams.put(ClueRequestParams.SERIAL_AND_CAR_IDS, serialAndCarIds);
        postParams.put(ClueRequestParams.REF_TITLE, refTitle);
        postParams.put(ClueRequestParams.DEALER_LOCATION_TYPE, dealerLocationType);
        notifyCallback(cluesModel.inquiryAddNew(url, postParams.build(), callback));
    }

    /**
     * Saves a lead with clueTypeId 41, built like submitInquiry but without dealer names,
     * verification code or the serial-and-car id fields; ctitle is sent as given, with no default.
     */
    public void saveOrder(String tag, String carId, String csId, String cityId, String name,
                          String mobile, String dealerIds, String ctitle, String ptitle, String crgn, String pfrom) {
        RequestParams2 postParams = new RequestParams2();
        postParams.put("platFormId", 6);
        postParams.put("clueTypeId", 41);
        postParams.put("cityId", cityId);
        postParams.put("csId", csId);
        postParams.put("carId", carId);
        postParams.put("mobile", CryptoUtils.encrypt(mobile, "ENCRYPTION_KEY"));
        postParams.put("name", CryptoUtils.encrypt(name, "ENCRYPTION_KEY"));
        postParams.put("dealerIds", dealerIds);
        postParams.put("ctitle", ctitle);
        postParams.put("ptitle", ptitle);
        postParams.put("crgn", crgn);
        postParams.put("pfrom", pfrom);
        postParams.put("longitude", CityHelper.getLongitudeCity());
        postParams.put("latitude", CityHelper.getLatitudeCity());
        postParams.put("locatedCityId", CityLocator.getLocatedCityId());
        String locationCity = CityHelper.getLocationCityIdOrBlank();
        postParams.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(locationCity) ? 0 : 1);
        notifyCallback(cluesModel.saveOrder(tag, postParams.build(), callback));
    }

    public void submitPriceAsk(String tag, String cityId, String carId, String csId, String name, String mobile, String wh, String ctitle, String ptitle, String crgn, String pfrom, String wid) {
        RequestParams2 postParams = new RequestParams2();
        postParams.put("carId", carId);
        postParams.put("platFormId", 6);
        postParams.put("csId", csId);
        postParams.put("cityId", cityId);
        // Unlike the other submit methods, name and mobile are put without encryption; the dealer
        // id travels as crdId and wid as uid.
        postParams.put("name", name);
        postParams.put("mobile", mobile);
        postParams.put("crdId", wh);
        postParams.put("ctitle", ctitle);
        postParams.put("ptitle", ptitle);
        postParams.put("crgn", crgn);
        postParams.put("pfrom", pfrom);
        postParams.put("uid", wid);
        postParams.put("longitude", CityHelper.getLongitudeCity());
        postParams.put("latitude", CityHelper.getLatitudeCity());
        postParams.put("locatedCityId", CityLocator.getLocatedCityId());
        String locationCity = CityHelper.getLocationCityIdOrBlank();
        postParams.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(locationCity) ? 0 : 1);
        notifyCallback(cluesModel.priceAskNewAddDraronoHui(tag, postParams.build(), callback));
    }

    public void loadSimilarCar(String cityId, String carId) {
        notifyCallback(cluesModel.getSimilarCar(cityId, carId, callback));
    }

    public void onNothing(String tag, String serialId, String carId) {

    }

    /**
     * The callback argument is the one passed to the model. The city comes from CityIdProvider,
     * and the dealer id is sent under crdId along with the current coordinates.
     */
    public void loadLoanInfo(String serialId, String carId, String dealerId, String baseUrl, RequestCallback callback) {
        RequestParams2 params = new RequestParams2();
        params.put("serialId", serialId);
        params.put("carId", carId);
        params.put("cityId", CityIdProvider.getCityId());
        params.put("crdId", dealerId);
        params.put("longitude", CityHelper.getLongitudeCity());
        params.put("latitude", CityHelper.getLatitudeCity());
        notifyCallback(cluesModel.getLoanInfo(baseUrl, params.build(), callback));
    }

    /**
     * Sends series, car and current city to baseUrl, and the passed callback receives the result.
     */
    public void loadAppointmentInfo(String serialId, String carId, String dealerId, String baseUrl, RequestCallback callback) {
        RequestParams2 params = new RequestParams2();
        params.put("serialId", serialId);
        params.put("carId", carId);
        params.put("cityId", CityIdProvider.getCityId());
        notifyCallback(cluesModel.getAppointmentInfo(baseUrl, params.build(), callback));
    }


}
