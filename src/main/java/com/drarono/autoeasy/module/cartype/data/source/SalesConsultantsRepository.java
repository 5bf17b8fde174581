/*
 * Loads a page of sales consultants from the network and, for the first page only, stores the raw
 * response in HttpRequester's cache. The caller's callback is wrapped in a NetCallbackAdapter, and
 * the override calls super before caching, so the adapter's own handling runs first.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.model.SalesConsultantsModel;
import com.drarono.autoeasy.tool.PresenterBinder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetCallbackAdapter;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;

/**
 * 类描述：销售顾问列表-实现类
 */
public class SalesConsultantsRepository implements SalesConsultantsDataSource {


    public SalesConsultantsRepository() {

    }

    @Override
    public void getSalesConsultantsFromNet(String serviceID, String cityId, final int pageIndex, final int pageSize, final NetCallback<SalesConsultantsModel> netCallback) {
        PresenterBinder.checkNotNull(netCallback);
        // final so the anonymous adapter can use it to build the cache key after the response
        // arrives.
        final NetParams netParams = new NetParams();
        netParams.put("serviceId", serviceID);
        netParams.put("cityid", cityId);
        netParams.put("pageIndex", pageIndex);
        netParams.put("pageSize", pageSize);
        RequestBuilder builder = RequestBuilder.get()
                .url("http://partners.example/vendor/GetSaleListByServiceIdAndCityId")
                .params(netParams);
        netCallback.setType(new TypeReference<SalesConsultantsModel>() {
        });
        // The adapter wraps netCallback; overriding onAfterParseResponse adds caching on top of
        // the adapter's normal handling.
        HttpClient.execute(builder, new NetCallbackAdapter<SalesConsultantsModel>(netCallback) {
            @Override
            public void onAfterParseResponse(NetResponse<SalesConsultantsModel> response) {
                super.onAfterParseResponse(response);
                // 第一页结果写入缓存
                if (pageIndex == 1) {
                    HttpRequester.saveCache(AutoEasyApplication.getInstance(), "http://partners.example/vendor/GetSaleListByServiceIdAndCityId?"
                            + netParams, response.body);
                }
            }
        });
    }

}
