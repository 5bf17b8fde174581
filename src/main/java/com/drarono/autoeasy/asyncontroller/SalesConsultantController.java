/*
 * Looks up sales consultants by dealer, by series and city, or as one consultant's detail, each as
 * a GET whose callback is typed to the matching model. Responses are cached with the same 300000L
 * lifetime and the CUN_WITH_TIME method. The dealer and detail lookups always pass a null key,
 * while the series-and-city list caches only page 1 under an explicit key.
 */
package com.drarono.autoeasy.asyncontroller;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.model.SalesConsultant;
import com.drarono.autoeasy.model.SalesConsultantsModel;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

/**
 * 销售顾问接口类
 */
public class SalesConsultantController {

    public static void getSalesConsultantsByVendor(int vendorId, NetCallback<SalesConsultantsModel> callback) {
        NetParams params = new NetParams();
        params.put("vendorId", vendorId);

        // A null cache key is passed here, leaving key choice to the request machinery.
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://extapi.mobileapp.example/vendor/GetSaleListByVendorId").params(params).cache(300000L, CacheMethod.CUN_WITH_TIME, null);
        callback.setType(new TypeReference<SalesConsultantsModel>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

    public static void getSalesConsultantsBySerialAndCity(String serivceId, String cityId, int pageIndex, int pageSize, NetCallback<SalesConsultantsModel> callback) {
        NetParams params = new NetParams();
        // The argument serivceId is sent under the key serviceId.
        params.put("serviceId", serivceId);
        params.put("cityid", cityId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        RequestBuilder requestBuilder = RequestBuilder.get().url("http://extapi.mobileapp.example/vendor/GetSaleListByServiceIdAndCityId").params(params);
        // Only the first page is cached, keyed by the URL, a question mark and the string form of
        // params; later pages set no cache at all.
        if (pageIndex == 1) {
            requestBuilder.cache(300000L, CacheMethod.CUN_WITH_TIME, "http://extapi.mobileapp.example/vendor/GetSaleListByServiceIdAndCityId?" + params);
        }
        callback.setType(new TypeReference<SalesConsultantsModel>() {
        });
        HttpClient.execute(requestBuilder, callback);

    }

    public static void getSalesConsultantDetail(int iMUserId, int scId, NetCallback<SalesConsultant> callback) {
        NetParams params = new NetParams();
        // The server keys are iMUserID and SCId, with this exact capitalisation.
        params.put("iMUserID", iMUserId);
        params.put("SCId", scId);

        RequestBuilder requestBuilder = RequestBuilder.get().url("http://extapi.mobileapp.example/vendor/GetRequestSaleInfoByIMUserID").params(params).cache(300000L, CacheMethod.CUN_WITH_TIME, null);
        callback.setType(new TypeReference<SalesConsultant>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }
}
