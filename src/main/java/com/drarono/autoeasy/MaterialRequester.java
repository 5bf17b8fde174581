/*
 * Fetches the common material list over HTTP. It builds the query parameters, asks HttpClient for
 * an implementation of MaterialApi, and applies the shared schedulers and a one-second timeout.
 * The resulting HttpResult of a JSONArray goes to the caller's ResultCallback.
 */
package com.drarono.autoeasy;

import presenter.ResultCallback;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

class MaterialRequester {
    public static void fetchCommonMaterial(ResultCallback<HttpResult<JSONArray>> resultCallback) {
        // The query string is a fixed group name, the current version name and client type "1".
        Map<String, String> params = new HashMap<>();
        params.put("groupName", "yinsiSwitch");
        params.put("version", AppConfig.VERSION_NAME);
        params.put("clientType", "1");
        // If no response arrives within one second, timeout makes the observable emit an error.
        HttpClient.request(HttpClient.create(MaterialApi.class)
                .getCommonMaterial("http://api.carapp.example/app_config/api/v1/material/common_material", params)
                .compose(SchedulerUtils.applySchedulers())
                .timeout(1L, TimeUnit.SECONDS))
                .callback(resultCallback)
                .execute();
    }

    interface MaterialApi {
        String MATERIAL_URL = "http://api.carapp.example/app_config/api/v1/material/common_material";

        @GET
        Observable<HttpResult<JSONArray>> getCommonMaterial(@Url String url, @QueryMap Map<String, String> params);
    }
}
