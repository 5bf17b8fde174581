/*
 * Reports device details as GET query parameters to a logging endpoint and parses the reply into
 * UploadDevice, whose devid is the only mapped field; appid here is "1", not the "16" used
 * elsewhere.
 */
package com.drarono.autoeasy.asyncontroller;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.Md5Utils;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

public class DevideController {
    /**
     * 数据上报
     */
    public static void uploadDeviceInfo(NetCallback<UploadDevice> callback, String channel /*渠道*/) {
        NetParams params = new NetParams();
        final DeviceInfo deviceInfo = DeviceInfo.getInstance();
        params.put("deviceid", deviceInfo.getDeviceId());
        // The OS version is appended without a separator, so a version of "9" gives "android9".
        params.put("os", "android" + deviceInfo.getOsVersion());
        params.put("platform", "android");
        params.put("appid", "1");
        params.put("channel", channel);
        // muid is the lowercase hex MD5 of the same device id sent as deviceid.
        params.put("muid", Md5Utils.md5(deviceInfo.getDeviceId()).toLowerCase());
        RequestBuilder builder = RequestBuilder.get();

        String url = "http://log.app.example/yicheapp/recorddevice/?";
        builder.url(url).params(params);
        callback.setType(new TypeReference<UploadDevice>() {});
        HttpClient.execute(builder, callback);
    }

    @Keep
    public static class UploadDevice {
        public String devid;
    }
}
