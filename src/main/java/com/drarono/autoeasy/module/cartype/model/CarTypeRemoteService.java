/*
 * Retrofit service with one GET call that fetches share information for the car series named by
 * csid. The result is wrapped in HttpResult and delivered as an RxJava Observable.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CarTypeRemoteService {
    /**
     * 获取车型分享信息
     */
    @GET("http://carapi.app.example/car/GetCarShareInfo")
    Observable<HttpResult<CarTypeShareModel>> getShare(@Query("csid") String csid);
}
