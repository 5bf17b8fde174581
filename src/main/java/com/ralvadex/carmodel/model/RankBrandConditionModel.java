/*
 * Lazily created singleton with one uncached request for the brand and master-brand sales ranking.
 * orderBy and a param map built by the caller are passed straight to getBrandSaleRank.
 */
package com.ralvadex.carmodel.model;

import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RankBrandConditionModel extends BaseModel<CarModelApi> {

    private static RankBrandConditionModel sInstance;

    private RankBrandConditionModel() {
        initialize();
    }

    /**
     * The method is synchronized so the instance is created only once.
     */
    public static synchronized RankBrandConditionModel getsInstance() {
        if (sInstance == null) {
            sInstance = new RankBrandConditionModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * 获取品牌、主品牌销量榜
     *
     * @param mTag
     * @param orderBy
     * @param params
     * @param rankRequest
     */
    public Disposable getMasterBrandAndBrand4SaleRank(String mTag, String orderBy, Map<String, String> params, RequestCallback rankRequest) {
        // The params map is forwarded unchanged, so the caller must supply every filter the
        // endpoint needs.
        return ApiClient.request(mTag, apiService.getBrandSaleRank(orderBy, params), rankRequest);
    }
}
