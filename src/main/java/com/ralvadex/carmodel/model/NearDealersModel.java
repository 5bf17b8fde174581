package com.ralvadex.carmodel.model;

import presenter.CarModelApi;
import presenter.CityHelper;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

/**
 * Singleton model for the dealer map screen: the dealers near the user and the hot brands of the
 * city. Both send the user's position and the serial ids of the browse history.
 */
public class NearDealersModel extends BaseModel<CarModelApi> {

    private static NearDealersModel sInstance;

    private NearDealersModel() {
        initialize();
    }

    public static synchronized NearDealersModel getsInstance() {
        if (sInstance == null) {
            sInstance = new NearDealersModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * One page of dealers near the user; lastDealerId is the last dealer of the page before.
     */
    public Disposable getNearBuyList(String tag, String url, String cityId, String masterId, String serialIds,
                                     int pageSize, int pageIndex, String lastDealerId, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("cityId", cityId);
        params.put("masterId", masterId);
        params.put("serialIds", serialIds);
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        params.put("lastDealerId", lastDealerId);
        params.put("longitude", CityHelper.getLongitudeCity());
        params.put("latitude", CityHelper.getLatitudeCity());
        return ApiClient.request(tag, apiService.getNearDealers(url, params.getParams()), callback);
    }

    public Disposable getHotBrand(String tag, String url, String cityId, String serialIds, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("cityId", cityId);
        params.put("serialIds", serialIds);
        params.put("longitude", CityHelper.getLongitudeCity());
        params.put("latitude", CityHelper.getLatitudeCity());
        return ApiClient.request(tag, apiService.getHotBrands(url, params.getParams()), callback);
    }
}
