/*
 * Serves a PriceAskActivity view. It loads car info, vendor lists and similar cars, checks for new
 * price-ask data, submits two kinds of price inquiry and reads low-price settings from app config.
 * Every call is registered with addRequest. Model calls use the CluesModel instance and the
 * inherited callback. loadLowPriceInfo is the only method that keeps state: it writes count,
 * isLocalCity and isTips when the config arrives, and the three getters read those fields. Until
 * that load succeeds the getters return 3, false and false.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.bean.DraroNoPlusResBean;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.clues.view.activity.PriceAskActivity;
import com.ralvadex.libcommon.config.finals.AppConfigManager;

public class PriceAskPresenter extends CluesPresenter<PriceAskActivity> {

    CluesModel cluesModel;

    public PriceAskPresenter(PriceAskActivity context) {
        super(context);
        cluesModel = CluesModel.getsInstance();
    }

    public void loadCarInfo(String token, String serialId, String dataFlag){
            addRequest(cluesModel.getCarInfo(token, serialId, dataFlag, callback));
    }

    /**
     * The argument order changes on the way to the model: isPrice goes before targetControlName.
     */
    public void loadVendorList(String token, String carId, String dataFlag, String targetControlName, int isPrice) {
        addRequest(cluesModel.getVendorListByLocation(token, carId, dataFlag, isPrice, targetControlName, callback));
    }


    /**
     * clueTypeId is sent as given, with no 0 fallback, unlike submitInquiry in
     * ClueSubmitPresenter; no code, crdId or CR_ID field is put.
     */
    public void submitInquiry(String token, int clueTypeId, String carId, String csId, String cityId, String name, String mobile, String dealerIds, String ctitle,
                              String ptitle, String crgn, String pfrom) {
        RequestParams2 params2 = new RequestParams2();
        params2.put("platFormId", 6);
        params2.put("clueTypeId", clueTypeId);
        params2.put("cityId", cityId);
        params2.put("csId", csId);
        params2.put("carId", carId);

        params2.put("mobile", CryptoUtils.encrypt(mobile, "ENCRYPT_KEY_PLACEHOLDER"));

        params2.put("name", CryptoUtils.encrypt(name, "ENCRYPT_KEY_PLACEHOLDER"));

        params2.put("dealerIds", dealerIds);
        params2.put("ctitle", ctitle);
        params2.put("ptitle", ptitle);
        params2.put("crgn", crgn);
        params2.put("pfrom", pfrom);

        // 用户经纬度，城市
        params2.put("longitude", CityHelper.getLongitudeCity());
        params2.put("latitude", CityHelper.getLatitudeCity());
        params2.put("locatedCityId", CityLocator.getLocatedCityId());
        String locationCityId = CityHelper.getLocationCityIdOrBlank();
        params2.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(locationCityId) ? 0 : 1);

        addRequest(cluesModel.inquiryAddNew(token, params2.build(), callback));
    }

    private boolean isLocalCity;
    private boolean isTips;
    /**
     * count starts at 3 and is replaced by whatever int the config holds, including 0.
     */
    private int count = 3;
    public boolean isLocalCity() {
        return isLocalCity;
    }

    public boolean isTips() {
        return isTips;
    }

    public int getLowPriceCount() {
        return count;
    }

    /**
     * 获取低价车信息
     */
    public void loadLowPriceInfo() {
        // Reads the draronoPlus app config asynchronously. Fields change only when the bean and its
        // low-price section are both non-null. A null or failed result leaves the earlier values,
        // for example count stays 3.
        addRequest(AppConfigManager.getAppConfigAsync("draronoPlus", DraroNoPlusResBean.class)
                .subscribe(draroNoPlusResBean -> {
                    if (draroNoPlusResBean != null) {
                        DraroNoPlusResBean.LowPriceInfoBean info = draroNoPlusResBean.getLowPriceInfo();
                        if (info != null){
                            count = info.getCount();
                            isLocalCity = info.isLocalCity();
                            isTips = info.isTips();
                        }
                    }
                }, throwable -> {

                }));
    }

    /**
     * 询底价
     */
    public void checkHasNew(String token, String carId, String dataFlag, String cityId) {
        // cityId is passed ahead of carId and dataFlag, and the fixed 0 follows them.
        addRequest(cluesModel.priceAskHasNew(token, cityId, carId, dataFlag, 0, callback));
    }

    public void submitPriceAskNew(String token, String cityId, String carId, String csId, String name, String mobile,
                                  String dealerIds, String dealerNames, String ctitle, String ptitle, String crgn, String pfrom, String code) {
        // Posts to priceAskNewAddDraronoHui; no clueTypeId field is put.
        RequestParams2 params2 = new RequestParams2();
        params2.put("carId", carId);
        params2.put("csId", csId);
        params2.put("cityId", cityId);
        params2.put("platFormId", 6);
        params2.put("name", CryptoUtils.encrypt(name, "ENCRYPT_KEY_PLACEHOLDER"));
        params2.put("mobile", CryptoUtils.encrypt(mobile, "ENCRYPT_KEY_PLACEHOLDER"));
        params2.put("crdId", dealerIds);
        params2.put(ClueRequestParams.CR_ID, dealerNames);
        params2.put("ctitle", ctitle);
        params2.put("ptitle", ptitle);
        params2.put("crgn", crgn);
        params2.put("pfrom", pfrom);
        params2.put("uid", code);

        // 用户经纬度，城市
        params2.put("longitude", CityHelper.getLongitudeCity());
        params2.put("latitude", CityHelper.getLatitudeCity());
        params2.put("locatedCityId", CityLocator.getLocatedCityId());
        String locationCityId = CityHelper.getLocationCityIdOrBlank();
        // Flag is 1 for a non-empty located city id, else 0.
        params2.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(locationCityId) ? 0 : 1);

        addRequest(cluesModel.priceAskNewAddDraronoHui(token, params2.build(), callback));
    }

    public void loadSimilarCar(String token, String carId) {
        addRequest(cluesModel.getSimilarCar(token, carId, callback));
    }
}
