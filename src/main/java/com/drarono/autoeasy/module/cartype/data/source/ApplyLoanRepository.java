/*
 * Sends two requests for the loan flow: getTips fetches the tip configuration group, and applyLoan
 * submits a price inquiry with the user's name, phone, car, city and dealers. applyLoan adds
 * device and channel identifiers, then signs the finished query string and appends the token as
 * the last parameter. Both methods set the type the response is parsed into on the caller's
 * NetCallback and then hand the request to HttpClient.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import android.os.Build;

import com.alibaba.fastjson.TypeReference;
import com.umeng.analytics.AnalyticsConfig;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.module.cartype.data.AskPriceTipsModel;
import com.drarono.autoeasy.module.cartype.model.ApplyLoanModel;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.Md5Utils;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

public class ApplyLoanRepository {

    public void getTips(NetCallback<AskPriceTipsModel> callback) {
        NetParams params = new NetParams();
        params.put("groupname", "CarTipConfig");
        params.put("appver", DeviceInfo.getInstance().getAppVersion());
        // The OS release string is read directly from Build here.
        params.put("sysver", Build.VERSION.RELEASE);
        params.put("platform", "1");
        RequestBuilder request = RequestBuilder.get().params(params).url("http://api.carapp.example/app/getresourcebygroup");
        callback.setType(new TypeReference<AskPriceTipsModel>() {
        });
        HttpClient.execute(request, callback);
    }

    public void applyLoan(String name, String phone, String carid,
                          String cityid, String dealerids, String tracker, NetCallback<ApplyLoanModel> callback) {
        NetParams params = new NetParams();
        params.put("carid", carid);
        params.put("cityid", cityid);
        params.put("tracker", tracker);
        params.put("dealerids", dealerids);
        params.put("subordertype", 2);
        params.put("type", 1);
        params.put("sourceid", "16");
        params.put("username", name);
        params.put("gender", "男");
        params.put("mobile", phone);
        params.put("channel", AnalyticsConfig.getChannel(AutoEasyApplication.getInstance()));
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        // the token is the MD5 of the query string followed by the signing salt
        String addr = "?" + params.toString() + "YOUR_SIGN_SALT";
        String md5Apk = Md5Utils.md5(addr);

        // The same params.toString() output is reused for the query, so the signed text and the
        // sent text match. The URL is passed whole rather than through params().
        String url = "https://carapi.carapp.example/vendor/SubmitPriceInquiry/?" + params.toString() + "&token=" + md5Apk;
        RequestBuilder builder = RequestBuilder.get().url(url);
        callback.setType(new TypeReference<ApplyLoanModel>() {
        });
        HttpClient.execute(builder, callback);
    }

}
