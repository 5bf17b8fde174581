/*
 * Builds and sends clue, inquiry and lookup requests for a BaseCluesActivity view through the
 * model returned by CluesModel.getsInstance(). Lookup methods pass their arguments, plus fixed
 * flags, straight to one model call. Submit methods first fill a RequestParams2 with platform id
 * 6, the encrypted mobile and name, per-method clue type and title defaults, and the current
 * location fields. Every request is created with the inherited callback and handed to addRequest,
 * so results arrive through that callback rather than as return values. Three submit methods post
 * to dealerDraroNoHuiAdd and differ only in clue type, ctitle default and which extra fields they
 * put, while submitInquiry posts to inquiryAddNew.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.data.Eventor;

public class ClueSubmitPresenter extends CluesPresenter<BaseCluesActivity> {

    // 本地字段
    CluesModel cluesModel;

    /**
     * Keeps the model from CluesModel.getsInstance(); every request method below goes through this
     * field.
     */
    public ClueSubmitPresenter(BaseCluesActivity context) {
        super(context);
        cluesModel = CluesModel.getsInstance();
    }

    /**
     * Forwards token and uid to sendMessage; the reply reaches the inherited callback.
     */
    public void submitMessage(String token, String uid) {
        addRequest(cluesModel.sendMessage(token, uid, callback));
    }

    /**
     * The fixed 0 is passed between clueTypeId and price; the caller cannot change it.
     */
    public void loadHasNew(String token, String carId, String dataFlag, String clueTypeId, int price) {
        addRequest(cluesModel.getHasNew(token, carId, dataFlag, clueTypeId, 0, price, callback));
    }

    /**
     * The parameters arrive as dataFlag then carId but are passed to the model as carId then
     * dataFlag. The fixed 1 follows them, and adId is turned into a string, e.g. 42 becomes "42".
     */
    public void loadHasNewAd(String token, String dataFlag, String carId, int adId) {
        addRequest(cluesModel.priceAskHasNewAD(token, carId, dataFlag, 1, adId + "", callback));
    }

    public void loadCarInfo(String token, String serialId, String dataFlag){
        addRequest(cluesModel.getCarInfo(token, serialId, dataFlag, callback));
    }

    public void loadLoanProductInfo(String token, String cityId, String carId, String csId) {
        addRequest(cluesModel.getLoanProductInfo(token, cityId, carId, csId, callback));
    }

    /**
     * Posts to dealerDraroNoHuiAdd. A clueTypeId of 0 means none was given and is replaced by 5.
     * isPrice is sent as needCode.
     */
    public void submitDealerDraronoHui(String token, String carId, String csId, String cityId, String name, String mobile, String code,
                                     String crdId, String crId, String dealerName, String dealerId, String ptitle, String ctitle, String crgn,
                                     int clueTypeId, int isPrice) {
        // Fields are put one by one without checks and built once at the end, so null or empty
        // arguments such as code or crdId reach the request as given.
        RequestParams2 params2 = new RequestParams2();
        // 平台
        params2.put("platFormId", 6);
        // 线索类型
        if (clueTypeId != 0)
            params2.put("clueTypeId", clueTypeId);
        else
            params2.put("clueTypeId", 5);
        // carId
        params2.put("carId", carId);
        // csId
        params2.put("csId", csId);
        // 输入的城市id
        params2.put("cityId", cityId);
        // 电话
        params2.put("mobile", CryptoUtils.encrypt(mobile, "ENCRYPT_KEY_PLACEHOLDER"));

        // Mobile and name are both encrypted with CryptoUtils under the same key string before
        // they are put; every other field goes as a plain value.
        params2.put("name", CryptoUtils.encrypt(name, "ENCRYPT_KEY_PLACEHOLDER"));

        // 验证码
        params2.put("code", code);
        // 委托人id
        params2.put("crdId", crdId);

        params2.put(ClueRequestParams.CR_ID, crId);

        // 线索来源
        params2.put("ptitle", ptitle);

        // A null or empty ctitle is replaced by a fixed title, so this method never sends a blank
        // ctitle. The two submitDealerClue methods use a different fixed default.
        if (TextUtils.isEmpty(ctitle)) {
            ctitle = "yichehuidaikuanmaiche";
        }
        params2.put("ctitle", ctitle);
        params2.put("crgn", crgn);

        // 用户定位的经纬度和城市
        params2.put("longitude", CityHelper.getLongitudeCity());
        params2.put("latitude", CityHelper.getLatitudeCity());
        params2.put("locatedCityId", CityLocator.getLocatedCityId());
        params2.put("needCode", isPrice);
        params2.put("dealerNames", dealerName);
        params2.put("dealerIds", dealerId);
        // The positioning flag is 1 when CityHelper reports a located city id and 0 when it gives
        // null or an empty string; e.g. "201" gives 1, "" gives 0.
        String locationCityId = CityHelper.getLocationCityIdOrBlank();
        params2.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(locationCityId) ? 0 : 1);

        // build() runs only after every field is in place; the built map and the inherited
        // callback go to the model, and the call is registered with addRequest.
        addRequest(cluesModel.dealerDraroNoHuiAdd(token, params2.build(), callback));
    }

    /**
     * Uses the same dealerDraroNoHuiAdd endpoint as submitDealerDraronoHui, but clueTypeId is always
     * 3, and dealer, needCode and uid fields are not put.
     */
    public void submitDealerClue(String token, String carId,String csId, String cityId,String name,
                                      String mobile,String code, String ptitle,
                                      String ctitle, String crgn) {
        // Besides the fields named in the comment above, crdId and the CR_ID key are also not put
        // here.
        RequestParams2 params2 = new RequestParams2();
        // 平台
        params2.put("platFormId", 6);
        // 线索类型
        params2.put("clueTypeId", 3);
        // carId
        params2.put("carId", carId);
        // csId
        params2.put("csId", csId);
        // 输入的城市id
        params2.put("cityId", cityId);
        // 电话
        params2.put("mobile", CryptoUtils.encrypt(mobile, "ENCRYPT_KEY_PLACEHOLDER"));

        params2.put("name", CryptoUtils.encrypt(name, "ENCRYPT_KEY_PLACEHOLDER"));

        // 验证码
        params2.put("code", code);

        // 线索来源
        params2.put("ptitle", ptitle);

        // A null or empty ctitle gets this method's own fixed default before it is put.
        if (TextUtils.isEmpty(ctitle)) {
            ctitle = "daikuan";
        }
        params2.put("ctitle", ctitle);
        params2.put("crgn", crgn);

        // 用户定位的经纬度和城市
        params2.put("longitude", CityHelper.getLongitudeCity());
        params2.put("latitude", CityHelper.getLatitudeCity());
        params2.put("locatedCityId", CityLocator.getLocatedCityId());
        String locationCityId = CityHelper.getLocationCityIdOrBlank();
        params2.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(locationCityId) ? 0 : 1);


        addRequest(cluesModel.dealerDraroNoHuiAdd(token, params2.build(), callback));
    }

    /**
     * Sends the same fields and fixed clue type 3 as submitDealerClue, plus uid, which is put as
     * an int.
     */
    public void submitDealerClueWithUid(String token, String carId, String csId, String cityId, String name,
                                      String mobile, String code, int uid,
                                      String ptitle, String ctitle, String crgn) {
        RequestParams2 params2 = new RequestParams2();
        // 平台
        params2.put("platFormId", 6);
        // 线索类型
        params2.put("clueTypeId", 3);
        // carId
        params2.put("carId", carId);
        // csId
        params2.put("csId", csId);
        // 输入的城市id
        params2.put("cityId", cityId);
        // 电话
        params2.put("mobile", CryptoUtils.encrypt(mobile, "ENCRYPT_KEY_PLACEHOLDER"));

        params2.put("name", CryptoUtils.encrypt(name, "ENCRYPT_KEY_PLACEHOLDER"));

        // 验证码
        params2.put("code", code);

        params2.put("uid", uid);

        params2.put("crgn", crgn);
        // 线索来源
        params2.put("ptitle", ptitle);

        if (TextUtils.isEmpty(ctitle)) {
            ctitle = "daikuan";
        }
        params2.put("ctitle", ctitle);

        // 用户定位的经纬度和城市
        params2.put("longitude", CityHelper.getLongitudeCity());
        params2.put("latitude", CityHelper.getLatitudeCity());
        params2.put("locatedCityId", CityLocator.getLocatedCityId());
        String locationCityId = CityHelper.getLocationCityIdOrBlank();
        params2.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(locationCityId) ? 0 : 1);

        addRequest(cluesModel.dealerDraroNoHuiAdd(token, params2.build(), callback));
    }

    /**
     * Posts to inquiryAddNew rather than dealerDraroNoHuiAdd. Unlike the dealer methods, ctitle
     * gets no default here, while pfrom does.
     */
    public void submitInquiry(String token, int clueTypeId, String carId, String csId, String cityId, String name, String mobile, String dealerIds, String ctitle,
                              String ptitle, String crgn, String pfrom, String code, String dealerNames,
                              String dealerId, String crId) {
        RequestParams2 params2 = new RequestParams2();
        params2.put("platFormId", 6);
        // A clueTypeId of 0 becomes 13; any other value, e.g. 4, is sent unchanged.
        params2.put("clueTypeId", clueTypeId == 0 ? 13 : clueTypeId);
        params2.put("cityId", cityId);
        params2.put("csId", csId);
        params2.put("carId", carId);
        params2.put(ClueRequestParams.CR_ID, crId);
        params2.put("mobile", CryptoUtils.encrypt(mobile, "ENCRYPT_KEY_PLACEHOLDER"));
        params2.put("name", CryptoUtils.encrypt(name, "ENCRYPT_KEY_PLACEHOLDER"));
        // crdId takes the dealerId argument, while the separate dealerIds argument goes under its
        // own key.
        params2.put("crdId", dealerId);
        params2.put("dealerIds", dealerIds);
        params2.put("ctitle", ctitle);
        params2.put("ptitle", ptitle);
        params2.put("crgn", crgn);
        // A caller-given pfrom wins. Only when it is null or empty is it derived from Eventor's
        // current page title through ClueParams.getPfrom.
        String pFrom = pfrom;
        if (TextUtils.isEmpty(pFrom)) {
            pFrom = ClueParams.getPfrom(Eventor.getPageTitle());
        }
        params2.put("pfrom", pFrom);

        params2.put("longitude", CityHelper.getLongitudeCity());
        params2.put("latitude", CityHelper.getLatitudeCity());
        params2.put("locatedCityId", CityLocator.getLocatedCityId());
        params2.put("code", code);
        params2.put("dealerNames", dealerNames);
        String locationCityId = CityHelper.getLocationCityIdOrBlank();
        params2.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(locationCityId) ? 0 : 1);

        // The request goes to inquiryAddNew with the inherited callback and is registered with
        // addRequest.
        addRequest(cluesModel.inquiryAddNew(token, params2.build(), callback));
    }

    public void loadLoanProductInfoPlaceholder(String token, String cityId, String carId, String csId){

    }
}
