/*
 * Requests lists of media accounts of a given type through HttpClient, either the full list or the
 * recommended list. Both requests send the device id and the type and deliver a
 * MediainfoList2Model to the caller's NetCallback.
 */
package com.drarono.autoeasy.asyncontroller;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

import java.util.ArrayList;

public class WemediaController {

    @Keep
    public static class MediainfoList2Model {
        public ArrayList<UserMsg> list;
    }

    /**
     * mediaType is sent unchanged. The result type is set on the callback before execute so the
     * reply is parsed into MediainfoList2Model.
     */
    public static void getMediainfoListV71(int mediaType, NetCallback<MediainfoList2Model> callback) {
        NetParams params = new NetParams();
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        params.put("type", mediaType);
        RequestBuilder request = RequestBuilder.get().url("http://api.example/media/GetMediaInfoListV71").params(params);
        callback.setType(new TypeReference<MediainfoList2Model>() {
        });
        HttpClient.execute(request, callback);
    }

    public static void getRecommendMediainfoListV71(int mediaType, NetCallback<MediainfoList2Model> callback) {
        NetParams params = new NetParams();
        params.put("type", mediaType);
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        RequestBuilder request = RequestBuilder.get().url("http://api.example/media/getrecommandmediainfolistv71").params(params);
        callback.setType(new TypeReference<MediainfoList2Model>() {
        });
        HttpClient.execute(request, callback);
    }

}
