/*
 * Fetches app resource groups from one endpoint, selected by groupname: PushWakeUp for wake-up
 * tips and HmcOrder for an order entry. Both requests send the system version, app version and
 * platform 1. The wake-up call gives a NetCallback its generic target type through a
 * TypeReference, while the HmcOrder call gives a SimpleCallback the plain class HmcOrderWrapper to
 * parse into.
 */
package com.drarono.autoeasy.asyncontroller;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.ycbaselib.model.network.RootRes;
import com.drarono.ycbaselib.net.callback.SimpleCallback;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 素材资料模块
 *
 */
public class MaterialsController {

    /**
     * 获取唤醒提示
     */
    public static void getWakeUptips(NetCallback<WakeUpTips> callback) {
        // Adds its query parameters one by one on the builder, whereas getHmcOrder puts the same
        // four keys into NetParams; only the groupname value differs.
        RequestBuilder builder = RequestBuilder.get().url("http://api.carapp.example/app/getresourcebygroup")
                .param("groupname", "PushWakeUp")
                .param("sysver", DeviceInfo.getSysVersion())
                .param("platform", 1)
                .param("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));
        callback.setType(new TypeReference<WakeUpTips>() {
        });
        HttpClient.execute(builder, callback);
    }

    /**
     * 获取HmcOrder资源
     */
    public static void getHmcOrder(SimpleCallback<HmcOrderWrapper> callback) {
        NetParams params = new NetParams();
        params.put("groupname", "HmcOrder");
        params.put("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));
        params.put("sysver", DeviceInfo.getSysVersion());
        params.put("platform", 1);
        RequestBuilder builder = RequestBuilder.get()
                .url("http://api.carapp.example/app/getresourcebygroup").params(params);
        // A plain Class is enough here because HmcOrderWrapper has no generic type parameter.
        callback.setClass(HmcOrderWrapper.class);
        HttpClient.execute(builder, callback);
    }

    /**
     * 唤醒提示Model
     */
    @Keep
    public static class WakeUpTips {
        public String WakeUpText;
        public String DayCount;
    }

    @SuppressWarnings("UnusedDeclaration")
    @Keep
    public static class HmcOrderWrapper extends RootRes {
        public HmcOrderModel data;

        @SuppressWarnings("UnusedDeclaration")
        public static class HmcOrderModel {
            public HmcOrder hmcOrder;

            @SuppressWarnings("UnusedDeclaration")
            public static class HmcOrder {
                public String url;
                public String image_android;
                public String state;
            }
        }
    }
}
