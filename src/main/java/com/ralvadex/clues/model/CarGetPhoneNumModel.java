package com.ralvadex.clues.model;

import presenter.ApiUrls4;
import presenter.RequestCallback;

import com.ralvadex.clues.api.CluesApi;
import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.common.BaseModel;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

/**
 * Looks up the number to call for a clue: the dealer's (or the car style's) 400 number. The answer
 * (a PhoneData) goes to the callback under the tag.
 */
public class CarGetPhoneNumModel extends BaseModel<CluesApi> {

    public CarGetPhoneNumModel() {
        initialize();
    }

    @Override
    protected Class<CluesApi> setService() {
        return CluesApi.class;
    }

    /**
     * Type 1 looks up by dealer (clueId is the dealer id).
     */
    public Disposable getPhone(String tag, RequestCallback callback, String clueId, int type, String carParam,
                               String pageType, String phone, String clueSource, String dealerId, String originalData) {
        RequestParams2 params = new RequestParams2();
        params.put("clueId", clueId)
                .put("type", type)
                .put("carParam", carParam)
                .put("pageType", pageType)
                .put("phone", phone)
                .put("clueSource", clueSource)
                .put("dealerId", dealerId)
                .put("originalData", originalData);
        return ApiClient.request(tag, apiService.getPhone(ApiUrls4.GET_PHONE, params.build()), callback);
    }

    /**
     * The car-style lookup: carId with a second id (type or series) instead of a dealer.
     */
    public Disposable getType2Phone(String tag, RequestCallback callback, String carId, String secondId, String carParam,
                                    String pageType, String phone, String clueSource, String dealerId, String originalData) {
        RequestParams2 params = new RequestParams2();
        params.put("carId", carId)
                .put("secondId", secondId)
                .put("carParam", carParam)
                .put("pageType", pageType)
                .put("phone", phone)
                .put("clueSource", clueSource)
                .put("dealerId", dealerId)
                .put("originalData", originalData);
        return ApiClient.request(tag, apiService.getPhone(ApiUrls4.GET_TYPE2_PHONE, params.build()), callback);
    }
}
