package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CachePolicy;
import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.bean.NewCarHomePageBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

/**
 * Singleton model of the new-car brand page: the master brand list, and the page head (cached,
 * so the stored copy is shown first).
 */
public class HomeNewCarBrandModel extends BaseModel<CarModelApi> {

    private static HomeNewCarBrandModel sInstance;

    private HomeNewCarBrandModel() {
        initialize();
    }

    public static synchronized HomeNewCarBrandModel getsInstance() {
        if (sInstance == null) {
            sInstance = new HomeNewCarBrandModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    public Disposable getMasterBrandList(String tag, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("app_ver", AppInfo2.getInstance().getAppVersion());
        return ApiClient.request(tag, apiService.getHomeMasterBrands(ApiUrls5.masterBrandsUrl, params.getParams()), callback);
    }

    /**
     * cityId is the city of the page; serialIds the comma-separated serials the user looked at
     * last, which the head's recommendations follow.
     */
    public Disposable getNewCarHead(String tag, String cityId, String serialIds, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("cityId", cityId);
        params.put("serialIds", serialIds);
        params.put("app_ver", AppInfo2.getInstance().getAppVersion());
        return ApiClient.requestWithCache(tag, apiService.getNewCarHomePage(ApiUrls5.carHomePageUrl, params.getParams()), callback,
                CacheKeyBuilder.build(ApiUrls5.carHomePageUrl, params), new TypeToken<HttpResult<NewCarHomePageBean>>() {
                }.getType(), CachePolicy.getDefault());
    }
}
