/*
 * Submits price inquiries and fetches paged dealer price lists, signing each request with an MD5
 * token. Both methods fill a NetParams, hash its text with a fixed salt, append the token to a
 * hand-built URL, and have the caller's callback parse the reply into one of the holder classes
 * below.
 */
package com.drarono.autoeasy.asyncontroller;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.umeng.analytics.AnalyticsConfig;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.db.model.AskPriceDealerModel;
import com.drarono.autoeasy.tool.Md5Utils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;

import java.util.ArrayList;
import java.util.HashMap;

public class AskPriceController {

    private final static String TAG = AskPriceController.class.getSimpleName();

    public static void getAskPrice(String carId, String cityId, String dealerId, String name, String phone,
                                   ArrayList<String> newDealerIds, String tracker, NetCallback<AskPriceHolder> callback) {
        NetParams params = new NetParams();

        params.put("carid", carId);
        params.put("cityid", cityId);
        params.put("tracker", tracker);
        params.put("subordertype", 1);

        HashMap<String, Object> map = new HashMap<>();
        // With no extra dealers, the single dealerId is sent. Otherwise the list is comma-joined,
        // so ["12", "34"] becomes "12,34", and the same value is sent to analytics.
        if (CollectionUtils.isEmpty(newDealerIds)) {
            params.put("dealerids", dealerId);
            map.put("id", dealerId);
        } else {
            String dealerIds = TextUtils.join(",", newDealerIds);
            params.put("dealerids", dealerIds);
            map.put("id", dealerIds);
        }
        AnalyticsTracker.track(30, 12, map);
        params.put("type", 1);
        params.put("sourceid", "16");
        // Name and phone are trimmed here, so a null value for either throws before any request is
        // made.
        params.put("username", name.trim());
        params.put("gender", "男");
        params.put("mobile", phone.trim());
        params.put("channel", AnalyticsConfig.getChannel(AutoEasyApplication.getInstance()));
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        // The token is the MD5 of "?" plus the full query text plus the salt, so every parameter
        // must be added before this line; anything added later would not be covered by the token.
        String token = Md5Utils.md5("?" + params.toString() + "YOUR_SIGN_SALT");
        String url = "https://carapi.carapp.example/vendor/SubmitPriceInquiry/?" + params.toString() + "&token=" + token;

        RequestBuilder builder = RequestBuilder.get().url(url);
        callback.setType(new TypeReference<AskPriceController.AskPriceHolder>() {
        });
        HttpClient.execute(builder, callback);
    }

    @Keep
    public static class AskPriceHolder {
        /**
         * Holds the id read from the inquiry response.
         */
        public int id;
    }

    public static void getDealer(String carId, String cityId, int pagerIndex,
                                 NetCallback<AskPriceDealerHolder> callback) {
        NetParams params = new NetParams();
        params.put("cityid", cityId);
        params.put("carid", carId);
        params.put("appid", "16");
        // Pages are fixed at 10 dealers, and pagerIndex is passed through unchanged.
        params.put("pageindex", pagerIndex);
        params.put("pagesize", 10);
        params.put("skip", 1);

        // Signed the same way as getAskPrice, over the complete parameter text.
        String token = Md5Utils.md5("?" + params.toString() + "YOUR_SIGN_SALT");
        String url = "http://carapi.carapp.example/vendor/GetVendorPriceList/?" + params.toString() + "&token=" + token;

        RequestBuilder builder = RequestBuilder.get().url(url);
        callback.setType(new TypeReference<AskPriceController.AskPriceDealerHolder>() {
        });
        HttpClient.execute(builder, callback);
    }

    /**
     * One page of dealer price results: count and page as the server sends them, plus the dealers
     * on that page.
     */
    @Keep
    public static class AskPriceDealerHolder {
        public int count;
        public int page;
        public ArrayList<AskPriceDealerModel> list;
    }
}
