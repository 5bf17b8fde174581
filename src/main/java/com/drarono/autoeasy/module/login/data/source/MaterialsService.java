/*
 * Declares a Retrofit GET that loads login welfare material by group. The full address is given on
 * each call, and the map values are appended as query parameters.
 */
package com.drarono.autoeasy.module.login.data.source;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.drarono.autoeasy.module.login.data.LoginWelfare;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface MaterialsService {
    /**
     * 按分组获取物料资源
     *
     * @param getMertialUrl 请求地址
     * @param param
     *            请求参数
     */
    @GET
    Observable<HttpResult<LoginWelfare>> getMertialResourceByGroup(@Url String getMertialUrl, @QueryMap Map<String, Object> param);

}
