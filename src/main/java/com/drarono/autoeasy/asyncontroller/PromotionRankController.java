/*
 * Fetches the promotion detail for one news item, car and dealer. The three ids plus the common
 * parameters go as query parameters of a GET, and the callback is typed to PromotionRankDetail
 * before HttpClient runs it.
 */
package com.drarono.autoeasy.asyncontroller;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.model.PromotionRankDetail;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 车厅降价排行榜专用接口
 */

public class PromotionRankController {

    /**
     * The callback is the first argument here, ahead of the three ids.
     */
    public static void getPromotionRankRefreshDetail(NetCallback<PromotionRankDetail> callback, String newsid, String carid, String dealerid) {

        NetParams params = new NetParams();
        params.put("newsid", newsid);
        params.put("carid", carid);
        params.put("dealerid", dealerid);
        ResourceUtils.addCommonParams(params);

        RequestBuilder requestBuilder = RequestBuilder.get().url("http://carapi.mobileapp.example/vendor/getpromotiondetail").params(params);
        callback.setType(new TypeReference<PromotionRankDetail>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }
}
