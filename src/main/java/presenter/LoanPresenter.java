/*
 * Sends two loan requests for a RequestCallback view through the model from
 * CluesModel.getsInstance(): a like-info lookup and a default loan save. Both fill a
 * RequestParams2 and pass the built map, together with the inherited callback, to addRequest. The
 * save takes its city from CityIdProvider rather than from an argument. It also encrypts mobile
 * and name and adds the same location fields and positioning flag as the other presenters.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.carmodel.utils.CryptoUtils;

public class LoanPresenter extends CluesPresenter<RequestCallback> {

    final CluesModel cluesModel;

    public LoanPresenter(RequestCallback context) {
        super(context);
        cluesModel = CluesModel.getsInstance();
    }

    public void loadLikeInfo(String token, String serialId, String cityId) {
        RequestParams2 params2 = new RequestParams2();
        params2.put("serialId", serialId);
        params2.put("cityId", cityId);
        // CALL_ORIGIN is sent as the fixed value 2 on every call.
        params2.put(ClueRequestParams.CALL_ORIGIN, 2);
        addRequest(cluesModel.getLikeInfo(token, params2.build(), callback));
    }

    /**
     * 默认的车贷信息保存接口
     */
    public void saveDefaultLoan(String token, String csId, String name,
                                String mobile, String c, String p,
                                String crgn, String pFrom) {
        RequestParams2 params2 = new RequestParams2();
        params2.put("platFormId", 6);
        // clueTypeId is fixed at 2, and cityId is read from CityIdProvider.getCityId() at call
        // time, so the caller controls neither.
        params2.put("clueTypeId", 2);
        params2.put("cityId", CityIdProvider.getCityId());
        params2.put("csId", csId);
        params2.put("mobile", CryptoUtils.encrypt(mobile, "ENCRYPT_KEY_PLACEHOLDER"));
        params2.put("name", CryptoUtils.encrypt(name, "ENCRYPT_KEY_PLACEHOLDER"));
        params2.put("ctitle", c);
        params2.put("ptitle", p);
        params2.put("crgn", crgn);
        // pFrom is put as given, with no fallback, unlike submitInquiry in ClueSubmitPresenter.
        params2.put("pfrom", pFrom);
        params2.put("longitude", CityHelper.getLongitudeCity());
        params2.put("latitude", CityHelper.getLatitudeCity());
        params2.put("locatedCityId", CityLocator.getLocatedCityId());
        String locationCityId = CityHelper.getLocationCityIdOrBlank();
        // Flag is 1 when a located city id is non-empty, otherwise 0.
        params2.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(locationCityId) ? 0 : 1);
        addRequest(cluesModel.saveDefaultDealerLoan(token, params2.build(), callback));
    }

}
