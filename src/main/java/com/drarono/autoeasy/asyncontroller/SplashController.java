/*
 * Sends a parameterless GET and has the reply parsed into FortuneInfoModel for the caller's
 * callback; the target type is set before execute so the response can be bound to it.
 */
package com.drarono.autoeasy.asyncontroller;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.model.FortuneInfoModel;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;

public class SplashController {

    public static final String TAG = SplashController.class.getSimpleName();
    public static void fortuneSelectCar(NetCallback<FortuneInfoModel> netCallback) {

        RequestBuilder requestBuilder = RequestBuilder.get().url("http://api.mobile.example/fingerscan/getfingerscanresult");
        netCallback.setType(new TypeReference<FortuneInfoModel>(){});
        HttpClient.execute(requestBuilder,netCallback);

    }
}
