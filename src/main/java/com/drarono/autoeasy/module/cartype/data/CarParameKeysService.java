/*
 * Retrofit declaration of the parameter group request as an RxJava Observable of HttpResult. The
 * absolute URL in @GET replaces any base URL, and the version is sent as a query parameter.
 */
package com.drarono.autoeasy.module.cartype.data;

import com.drarono.autoeasy.module.cartype.model.CarParamsKeyParseModel;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CarParameKeysService {

    /**
     * 参配对比 条件
     *
     * @param version 版本
     */
    @GET("http://cars.example/car/GetCarParametergroup")
    Observable<HttpResult<CarParamsKeyParseModel>> getData(@Query("version") String version);

}
