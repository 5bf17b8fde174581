/*
 * Submits a trade-in request for a car to one or more dealers as a single GET. It maps the
 * caller's loosely named arguments onto the server's keys and types the reply as a list of
 * ReplacementHolder results for HttpClient to deliver.
 */
package com.drarono.autoeasy.asyncontroller;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 以换代购
 */
public class ReplacementController {
    /**
     * 以换代购
     */
    public static void getReplacement(String id, String gc, String eval, String card, String city,
                                      String name, String phone, String dealerId, ArrayList<String> dealerIds,
                                      final NetCallback<ArrayList<ReplacementHolder>> callback) {
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://carapi.mobileapp.example/car/commitreplace");

        NetParams params = new NetParams();
        // platform and pageentry are fixed at 1 and 0 for every submission.
        params.put("platform", 1);
        params.put("pageentry", 0);
        // A non-empty dealerIds wins over dealerId. For example, ["12", "34"] is sent as
        // dealerid=12,34 and dealerId is ignored; only when CollectionUtils reports the list empty
        // does the single dealerId go out.
        if (CollectionUtils.isEmpty((Collection<?>) dealerIds)) {
            params.put("dealerid", dealerId);
        } else {
            params.put("dealerid", TextUtils.join(",", dealerIds));
        }
        params.put("carid", id);
        params.put("cityid", city);
        params.put("mobile", phone);
        params.put("username", name);
        // The short argument names map to server keys as follows: gc to replaceCarId, eval to
        // usedmiles and card to carddate.
        params.put("replaceCarId", gc);
        params.put("usedmiles", eval);
        params.put("carddate", card);
        requestBuilder.params(params);
        callback.setType(new TypeReference<ArrayList<ReplacementHolder>>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

    @Keep
    public static class ReplacementHolder {
        public int code;
        public boolean success;
        public String dealerid;
        public String info;
    }

}
