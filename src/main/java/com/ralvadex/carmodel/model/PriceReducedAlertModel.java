/*
 * Lazily created singleton that submits a price-drop reservation. It copies the user's contact
 * details, the car identifiers and the source fields into one param map and posts it to the
 * PRICE_ADD endpoint, returning ApiClient's Disposable.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CarModelApi;
import presenter.ParamKeys3;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

public class PriceReducedAlertModel extends BaseModel<CarModelApi> {
    private static PriceReducedAlertModel sInstance;

    private PriceReducedAlertModel() {
        initialize();
    }

    /**
     * The method is synchronized so only one instance is ever built.
     */
    public static synchronized PriceReducedAlertModel getsInstance() {
        if (sInstance == null) {
            sInstance = new PriceReducedAlertModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * 降价预约
     *
     * @param tag
     * @param platFormId
     * @param cityId
     * @param csId
     * @param carId
     * @param mobile
     * @param name
     * @param code
     * @param reserved not sent
     * @param rt
     * @param from
     * @param referFrom
     * @param callBackFrom
     * @param uid
     * @param requestCallback
     * @return
     */
    public Disposable priceAdd(String tag, String platFormId, String cityId, String csId, String carId,
                               String mobile, String name, String code, String reserved, String rt, String from
            , String referFrom, String callBackFrom, String uid, RequestCallback requestCallback) {
        // Every argument except reserved goes into the map under its own key, with no validation
        // or trimming of mobile, name or code.
        StringParams stringParam = new StringParams();
        stringParam.put("platFormId", platFormId);
        stringParam.put("cityId", cityId);
        stringParam.put("csId", csId);
        stringParam.put("carId", carId);
        stringParam.put("mobile", mobile);
        stringParam.put("name", name);
        stringParam.put("code", code);
        // The keys for rt, from, referFrom and callBackFrom come from ParamKeys3 constants, while
        // the other keys are literal names.
        stringParam.put(ParamKeys3.KEY_RT, rt);
        stringParam.put(ParamKeys3.KEY_FROM, from);
        stringParam.put(ParamKeys3.KEY_REFER_FROM, referFrom);
        stringParam.put(ParamKeys3.KEY_CALLBACK_FROM, callBackFrom);
        stringParam.put("uid", uid);
        return ApiClient.request(tag, apiService.priceAdd(ApiUrls5.PRICE_ADD, stringParam.getParams()), requestCallback);
    }
}
