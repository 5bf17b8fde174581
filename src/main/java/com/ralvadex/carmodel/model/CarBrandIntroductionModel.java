/*
 * Gives one shared instance that sends the brand introduction request. getsInstance creates it
 * lazily under the class lock, and the private constructor runs the base class's initialize.
 * setService hands ApiService.class to the base. getBrandIntroduction posts the query map to
 * ApiPath.BRAND_INTRODUCTION and returns the RxJava Disposable, so the caller can cancel the
 * request.
 */
package com.ralvadex.carmodel.model;

import shared.ApiPath;
import shared.ApiService;
import shared.RequestHelper;
import shared.ResponseCallback;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CarBrandIntroductionModel extends BaseCarModel<ApiService> {

    private static volatile CarBrandIntroductionModel sInstance;

    @Override
    protected Class<ApiService> setService() {
        return ApiService.class;
    }

    private CarBrandIntroductionModel() {
        initialize();
    }

    public static synchronized CarBrandIntroductionModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarBrandIntroductionModel();
        }
        return sInstance;
    }

    public Disposable getBrandIntroduction(String requestTag, Map<String, String> stringStringMap, ResponseCallback callback) {
        return RequestHelper.request(requestTag, apiService.getBrandIntroduction(ApiPath.BRAND_INTRODUCTION, stringStringMap), callback);
    }
}
