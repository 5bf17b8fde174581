/*
 * Records a partner deep-link visit by sending source, id and campaign as query parameters of one
 * GET request and handing the caller's callback straight to HttpClient.
 */
package com.drarono.autoeasy.asyncontroller;

import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

/**
 * 合作接口
 */
public class ParnterController {
    /**
     * 添加渠道记录
     */
    public static void getParnterDeepLink(String source, String id, String compaign, NetCallback<?> callback) {
        NetParams params = new NetParams();
        params.put("source", source);
        params.put("id", id);
        // The argument is spelled compaign, but the server key it is sent under is campaign.
        params.put("campaign", compaign);

        HttpClient.execute(RequestBuilder.get().url("http://log.mobileapp.example/mainapp/inmobideeplink?").params(params), callback);
    }
}
