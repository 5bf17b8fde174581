/*
 * Builds the app's ad requests and hands each one to HttpClient together with a caller's
 * NetCallback. Each method fills a NetParams with device, app and location fields, attaches it to
 * a GET or POST RequestBuilder, sets the callback's target type with a fastjson TypeReference, and
 * then executes the request. The response is parsed into one of the nested @Keep model classes.
 * The slot id constants pick which ad group getAppAdsByGroup and getPinyouAdsByGroup fetch, and
 * ALBUM_END_AD also changes which parameters are sent.
 */
package com.drarono.autoeasy.asyncontroller;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.db.model.SerialAdModel;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class AutoEasyAdController {

    /**
     * Ad slot ids sent as groupid.
     */
    public static final String NEWS_AD = "109";
    public static final String APP_OPNEN_AD = "110";
    public static final String HEADLINE_NEWCAR = "114";//资讯-新车速递
    public static final String HEADLINE_EVALUATING  = "115";//资讯-车辆评测
    public static final String HEADLINE_SHOPING_GIIDE = "116";//资讯-购车攻略
    public static final String HEADLINE_VIDEO = "117";//精选视频-资讯
    public static final String SECLECT_CAR_BRANDTYPE_AD = "118";//选车页面顶部广播
    public static final String ALBUM_END_AD = "119";//新图集页面底部上方广告
    public static final String APP_SHEQU_AD= "120";

    @Keep
    public static class SearchCarModle{
        public List<SerialAdModel> searchAd;
        public List<SerialAdModel> listAd;

    }
    /**
     * Sends a GET for the search page ads. The screen size is read from mContext only when it is
     * an Activity, so an application or service context produces a request without scrw and scrh.
     */
    public static void getSearchPageAdList(final NetCallback<SearchCarModle> callback, Context mContext){
        NetParams params = new NetParams();

        params.put("platform", "1");
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        params.put("appver",ResourceUtils.getAppVersion(mContext));
        params.put("dvtype", 1);
        params.put("nettype", ResourceUtils.getNetType());
        params.put("osvs", DeviceInfo.getSystemVersion());
        params.put("mac", DeviceInfo.getInstance().getMacAddress());
        // cityid falls back to "201" when no city has been stored. geo joins latitude and
        // longitude with an underscore, so "31.2" and "121.4" give "31.2_121.4", and with neither
        // stored it is just "_".
        params.put("cityid", PreferenceUtil.getString("cityid", "201"));
        params.put("androidid", DeviceInfo.getInstance().getAndroidId());
        params.put("manu", DeviceInfo.getInstance().getManufacturer());
        params.put("geo", PreferenceUtil.getString("latitude_city", "") + "_" + PreferenceUtil.getString("longitude_city", ""));
        params.put("model", DeviceInfo.getInstance().getModel());
        if(mContext instanceof Activity){
            params.put("scrw", ResourceUtils.getScreenWidth((Activity)mContext));
            params.put("scrh", ResourceUtils.getScreenHeight((Activity)mContext));
        }


        String url = "http://ext-api.carapp.example/carapp/getsearchpagead"+params;
        LogUtil.debug("carapp", url);
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://ext-api.carapp.example/carapp/getsearchpagead").params(params).cache(-1, CacheMethod.ONLY_CUN, null);
        // setType must come before execute. The anonymous TypeReference subclass keeps the generic
        // model type that erasure would otherwise drop, and the callback needs it to parse the
        // response.
        callback.setType(new TypeReference<SearchCarModle>() {});
        HttpClient.execute(requestBuilder,callback);
    }

    @Keep
    public static class SerialAd{
        public List<SerialAdModel> hotMaster;
        public List<SerialAdModel> hotSerial;
    }

    /**
     * Posts a smaller parameter set than the other requests, with no nettype, mac or screen size.
     * The app version comes from the application instance, not from a passed context.
     */
    public static void getSelectCarPageList(final NetCallback<SerialAd> callback, boolean forceNet){
        NetParams params = new NetParams();

        params.put("platform", "1");
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        params.put("appver",ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));
        params.put("dvtype", 1);
        params.put("osvs", DeviceInfo.getSystemVersion());

        params.put("cityid", PreferenceUtil.getString("cityid", "201"));
        params.put("androidid", DeviceInfo.getInstance().getAndroidId());
        params.put("manu", DeviceInfo.getInstance().getManufacturer());
        params.put("geo", PreferenceUtil.getString("latitude_city", "") + "_" + PreferenceUtil.getString("longitude_city", ""));
        params.put("model", DeviceInfo.getInstance().getModel());

        // Uses POST, unlike the search page request, but passes the same cache arguments.
        RequestBuilder requestBuilder = RequestBuilder.post().url("http://ext-api.carapp.example/carapp/getselectcarpagead").params(params).cache(-1, CacheMethod.ONLY_CUN, null);
        callback.setType(new TypeReference<SerialAd>() {});
        HttpClient.execute(requestBuilder,callback);
    }


    @Keep
    public static class AppAds{
        public List<HeadNews> list;
    }

    /**
     * @param groupid 广告位id
     * @param scrw 屏幕宽
     * @param scrh 屏幕高
     */
    public static void getAppAdsByGroup(final NetCallback<AppAds> callback, String groupid, int scrw, int scrh){
        // Sends the same device and location fields as the search page request, plus groupid and
        // the screen size the caller passes in, so no Activity is needed. No cache settings are
        // set on this builder.
        NetParams params = new NetParams();
        params.put("groupid", groupid);
        params.put("platform", "1");
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        params.put("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));
        params.put("dvtype", 1);
        params.put("nettype", ResourceUtils.getNetType());
        params.put("osvs", DeviceInfo.getSystemVersion());
        params.put("mac", DeviceInfo.getInstance().getMacAddress());
        params.put("cityid", PreferenceUtil.getString("cityid", "201"));
        params.put("androidid", DeviceInfo.getInstance().getAndroidId());
        params.put("manu", DeviceInfo.getInstance().getManufacturer());
        params.put("geo", PreferenceUtil.getString("latitude_city", "") + "_" + PreferenceUtil.getString("longitude_city", ""));
        params.put("model", DeviceInfo.getInstance().getModel());
        params.put("scrw", scrw);
        params.put("scrh", scrh);

        RequestBuilder requestBuilder = RequestBuilder.get().url("http://ext-api.carapp.example/carapp/getadlistbygroup").params(params);
        callback.setType(new TypeReference<AppAds>() {});
        HttpClient.execute(requestBuilder, callback);
    }

    /**
     * Response for getPinyouAdsByGroup: each PinyouAd pairs an image address and a title with the
     * web page it links to.
     */
    @Keep
    public static class PinyouAds{

        public List<PinyouAd> ads;

        public static class PinyouAd {
            public String pic_url;
            public String title;
            public String web_url;
        }
    }

    /**
     * Creates the builder first and attaches params only after they are filled. This request sends
     * its own osversion field and none of the location fields that the other requests send.
     */
    public static void getPinyouAdsByGroup(final NetCallback<PinyouAds> callback,String groupid){
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://pinyou.carapp.example/carapp/getpinyouadlistbygroup?");
        NetParams params = new NetParams();
        params.put("platform", "1");
        params.put("groupid", groupid);
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        params.put("osversion", DeviceInfo.getInstance().getOsVersion());
        // ALBUM_END_AD is requested without width and height. Every other slot gets a size picked
        // by screen density.
        if(!TextUtils.equals(groupid,ALBUM_END_AD)) {
            // ad image size depends on the screen density
            float density = AutoEasyApplication.getDisplayMetrics().density;
            // Worked example: density 0.75 gives 320x385, 1.5 gives 480x670, and 2.0 or 3.0 gives
            // 720x1058. The bound 2 falls into the top bucket.
            if (density < 1) {
                params.put("width", "320");
                params.put("height", "385");
            } else if (density >= 1 && density < 2) {
                params.put("width", "480");
                params.put("height", "670");
            } else if (density >= 2) {
                params.put("width", "720");
                params.put("height", "1058");
            }
        }
        requestBuilder.params(params);
        callback.setType(new TypeReference<PinyouAds>() {
        });
        HttpClient.execute(requestBuilder,callback);
    }
}
