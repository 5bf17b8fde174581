/*
 * Fetches the tip configuration group for the current app version, system version and platform,
 * then passes the result, parsed as AskPriceTipsModel, to the caller's NetCallback.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.module.cartype.data.AskPriceTipsModel;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

public class AskPriceTipsRepository {

    public void getTips(NetCallback<AskPriceTipsModel> callback) {
        NetParams params = new NetParams();
        params.put("groupname", "CarTipConfig");
        params.put("appver", DeviceInfo.getInstance().getAppVersion());
        params.put("sysver", DeviceInfo.getSystemVersion());
        params.put("platform", "1");
        RequestBuilder request = RequestBuilder.get().params(params).url("http://api.carapp.example/app/getresourcebygroup");
        // The response type is set on the callback before execute, so the client knows what to
        // parse the response into.
        callback.setType(new TypeReference<AskPriceTipsModel>() {
        });
        HttpClient.execute(request, callback);
    }
}
