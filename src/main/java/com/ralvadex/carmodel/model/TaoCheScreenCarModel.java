/*
 * Loads pages of the used-car list through one shared model, adding city, page number and a page
 * size of 20 to the caller's parameters and sending them to the URL the caller gives. The private
 * constructor and the synchronized getsInstance ensure that only one instance is ever created.
 */
package com.ralvadex.carmodel.model;

import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

public class TaoCheScreenCarModel extends BaseModel<CarModelApi> {
    private static TaoCheScreenCarModel sInstance;

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    private TaoCheScreenCarModel() {
        initialize();
    }

    public static synchronized TaoCheScreenCarModel getsInstance() {
        if (sInstance == null) {
            sInstance = new TaoCheScreenCarModel();
        }
        return sInstance;

    }

    /**
     * Writes cityId, page and size straight into the caller's StringParams, so an object reused
     * for the next page still carries these keys. No cache is read or written.
     */
    public Disposable getUsedCarListWithoutCache(String reqTag, String url, int page, StringParams params, RequestCallback callback) {
        params.put("cityId", ServerConfig.getCityId());
        params.put("page", page);
        params.put("size", 20);
        return ApiClient.request(reqTag, apiService.getUsedCarList(url, params.getParams()), callback);
    }
}
