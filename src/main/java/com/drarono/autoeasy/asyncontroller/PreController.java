/*
 * Fetches four independent configuration-style resources. Each uses a GET request whose callback
 * type is set to the matching model before HttpClient runs it. None of these calls adds the common
 * parameters used elsewhere. The bind-phone tip and inspection calls send their own fixed app
 * version and platform values, the car-wash city lookup sends only the city id, and the owner task
 * list sends no parameters.
 */
package com.drarono.autoeasy.asyncontroller;

import android.os.Build;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.config.ApiUrls;
import presenter.ParamKeys4;
import com.drarono.autoeasy.model.BindPhoneTipModel;
import com.drarono.autoeasy.model.InspectionUrlModel;
import com.drarono.autoeasy.model.OwnerCarTaskDialogModel;
import com.drarono.autoeasy.model.SupportCarWashCityModel;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

public class PreController {

    /**
     * Asks for the mobileBind resource group, tagged with a fixed app version and platform plus
     * the device's Android release string.
     */
    public static void getBindPhoneTip(NetCallback<BindPhoneTipModel> callback) {
        NetParams params = new NetParams();
        params.put("groupname", "mobileBind");
        params.put("appver", "9.3");
        params.put("sysver", Build.VERSION.RELEASE);
        params.put("platform", "1");

        RequestBuilder requestBuilder = RequestBuilder.get().params(params).url("http://api.mobileapp.example/mainapp/getresourcebygroup");
        callback.setType(new TypeReference<BindPhoneTipModel>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

    /**
     * 获取支持洗车的城市
     */
    public static void getSupportCarWashCity(String cityId, NetCallback<SupportCarWashCityModel> callback) {
        NetParams params = new NetParams();
        params.put(ParamKeys4.CITY_ID, cityId);

        // Unlike the other calls here, the parameter key and endpoint come from the shared
        // ParamKeys4 and ApiUrls constants, so they are changed there rather than here.
        RequestBuilder requestBuilder = RequestBuilder.get().params(params).url(ApiUrls.CarWashUrls.supportCarWashCityUrl);
        callback.setType(new TypeReference<SupportCarWashCityModel>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

    public static void getInspectionUrl(NetCallback<InspectionUrlModel> callback) {
        NetParams params = new NetParams();
        // plat and appver are fixed literals, so every request reports the same platform and
        // version.
        params.put("plat", "1");
        params.put("appver", "9.3");

        RequestBuilder requestBuilder = RequestBuilder.get().params(params).url("http://extapi.mobileapp.example/chexing/getInspection");
        callback.setType(new TypeReference<InspectionUrlModel>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }


    /**
     * No query parameters are built; the request relies entirely on the URL and whatever
     * HttpClient adds.
     */
    public static void getCarOwnerTask(NetCallback<OwnerCarTaskDialogModel> callback) {
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://api.mobileapp.example/task/getownerstasklist");
        callback.setType(new TypeReference<OwnerCarTaskDialogModel>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

}
