/*
 * Loads brand introduction data from the fixed subBrandsUrl through one shared model instance,
 * always as a cached request through ApiClient.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls;
import presenter.CachePolicy;
import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.bean.CarBrandIntroductionBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SerialListModel extends BaseModel<CarModelApi> {

    private static SerialListModel sInstance;

    private SerialListModel() {
        initialize();
    }

    /**
     * 单例
     */
    public static synchronized SerialListModel getsInstance() {
        // Being synchronized, the method lets concurrent first calls create only one instance.
        if (sInstance == null) {
            sInstance = new SerialListModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    public Disposable getBrandIntroduction(String tag, Map<String, String> params, RequestCallback callback,
                                           boolean getCache) {
           // The cache key is built from subBrandsUrl plus the caller's map, and the TypeToken
           // supplies the HttpResult<CarBrandIntroductionBean> type that is needed to rebuild a
           // cached response under the default policy.
           return ApiClient.requestWithCache(tag, apiService.getBrandIntroduction(ApiUrls.subBrandsUrl, params), callback,
                    CacheKeyBuilder.buildKeyFromMap(ApiUrls.subBrandsUrl, params),
                    new TypeToken<HttpResult<CarBrandIntroductionBean>>() {
                    }.getType(), CachePolicy.defaultPolicy());
    }
}
