/*
 * Reports a failed network exchange to a logging endpoint. setLogParmsAndPost gathers the request
 * details, device data and stored location into NetParams, then passes them to postLog, which
 * posts them without acting on the reply.
 */
package com.drarono.autoeasy.asyncontroller;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.net.callback.StringCallback;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class LogController {
    private static final String TAG ="LogController";
    /**
     * 提交Log到Server
     *
     * @param params
     */
    public static void postLog(final NetParams params) {
        RequestBuilder rb = RequestBuilder.post().url("http://log.carapp.example/statistics/JsonAnalyzeErrorLog").params(params);
        // Both overrides only call super, so success and failure keep StringCallback's default
        // behaviour.
        HttpClient.execute(rb, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }
        });
    }

    public static void setLogParmsAndPost(String url, String para, String method, String responsedata, int httpcode, String guid) {
        NetParams params = new NetParams();
        params.put("url", url);
        params.put("para", para);
        params.put("method", method);
        params.put("responsedata", responsedata);
        params.put("dvid", DeviceInfo.getInstance().getDeviceId());
        params.put("", DeviceInfo.getInstance().getImei());
        params.put("", AutoEasyApplication.getInstance().initUtils());
        params.put("", DeviceInfo.getInstance().getOsVersion());
        params.put("uid", !ResourceUtils.isLogin() ? "0" : "" + UserInfo2.getUid()); //未登录为0

        params.put("", DeviceInfo.getInstance().getModel());
        // Falls back to "201" when no location city id is stored in preferences.
        params.put("cyid", PreferenceUtil.getString("location_city_id", "201"));
        params.put("", DeviceInfo.getInstance().getBrand());
        params.put("", PreferenceUtil.getString("latitude_city"));
        params.put("", PreferenceUtil.getString("longitude_city"));
        params.put("dns", DeviceInfo.getInstance().getDns());
        // httpcode and guid are passed through unchanged from the caller.
        params.put("httpcode", httpcode);
        params.put("guid", guid);

        // An exception in this block is only printed; params already added stay in place, and the
        // log is still posted below.
        try {
            int network = 0;
            // Remaps DeviceInfo's network codes: 1 becomes 2, 2 becomes 3, 3 becomes 1, and 4
            // stays 4; any other value leaves network at 0.
            switch (DeviceInfo.getNetworkType()) {
                case 1:
                    network = 2;
                    break;
                case 2:
                    network = 3;
                    break;
                case 3:
                    network = 1;
                    break;
                case 4:
                    network = 4;
                    break;
            }
            params.put("", DeviceInfo.getInstance().getNetworkOperator());
            params.put("", network);
            params.put("", DeviceInfo.getSysVersion());
            params.put("", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postLog(params);
    }

}
