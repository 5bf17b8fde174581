/*
 * Requests a serial's simple parameter list, its car list for a city, and whether simple
 * parameters exist for it, each through CarModelApi with a tag and callback. The public
 * constructor gives every caller its own instance.
 */
package com.ralvadex.carmodel.model;

import presenter.CarModelApi;
import presenter.ApiUrls5;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.tools.AppInfo2;

import io.reactivex.disposables.Disposable;

public class CarSimpleParamModel extends BaseModel<CarModelApi> {

    public CarSimpleParamModel() {
        initialize();
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    public Disposable getSimpleParamList(String tag,int serialId, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getCarSimpleParam(ApiUrls5.carParameterSimpleUrl, serialId), callback);
    }

    /**
     * One query carries serialId as csId, the year argument under saleState, the app version and
     * cityId.
     */
    public Disposable getCarList(String tag, RequestCallback callback ,int serialId ,String year ,String cityId) {
        StringParams params = new StringParams();
        params.put("csId", serialId);
        params.put("saleState", year);
        params.put("app_ver", AppInfo2.getInstance().getAppVersion());
        params.put("cityId", cityId);
        return ApiClient.request(tag, apiService.getCarInfoList(ApiUrls5.carInfoListUrl, params.getParams()), callback);
    }

    public Disposable isHaveSimple(String tag, int serialId, RequestCallback callback) {
        return ApiClient.request(tag, apiService.checkSerialFlag(ApiUrls5.carParameterIsHaveSimpleUrl, serialId), callback);
    }
}
