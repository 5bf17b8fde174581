/*
 * Fetches the multi-type red packet data from the fixed activePackageUrl through one shared model
 * instance, passing the caller's parameter map unchanged and without using the cache.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls;
import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RedPacketModel extends BaseModel<CarModelApi> {

    private static RedPacketModel sInstance;

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    private RedPacketModel() {
        initialize();
    }

    /**
     * 单例
     */
    public static synchronized RedPacketModel getsInstance() {
        // The method is synchronized, so concurrent first calls still produce one instance.
        if (sInstance == null) {
            sInstance = new RedPacketModel();
        }
        return sInstance;
    }

    /**
     * 获取多红包数据
     */
    public Disposable getRedPacketData(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getMultiTypeRedPacket(ApiUrls.activePackageUrl, params),
                callback);
    }

}
