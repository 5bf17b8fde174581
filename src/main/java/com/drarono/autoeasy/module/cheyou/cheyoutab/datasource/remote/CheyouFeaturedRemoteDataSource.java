/*
 * Provides a shared instance that fetches pages of the recommended topic list, with page 1 as the
 * first page. When a reply is parsed, onAfterParseResponse first stores the raw response through
 * HttpRequester.saveCache. It then marks and preprocesses each item in place, so onSuccess
 * receives items with isShouYe and processedContent already set. onSuccess passes the list, the
 * pins and a timestamp to CheyouFeaturedCallback.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.remote;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.constants.ParamKeys;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.SheQuTop;
import com.drarono.autoeasy.module.cheyou.cheyoutab.helper.CheyouContentProcessor;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.CheyouFeaturedDataSource;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.NetParams;

import java.util.List;

public class CheyouFeaturedRemoteDataSource implements CheyouFeaturedDataSource {
    /**
     * The instance is created on the first call and the same object is returned afterward.
     */
    public static CheyouFeaturedRemoteDataSource getInstance() {
        if (mInstance == null) {
            mInstance = new CheyouFeaturedRemoteDataSource();
        }

        return mInstance;
    }

    //-------------------------------------------------------------------------
    //  Public Methods
    //-------------------------------------------------------------------------

    @Override
    public void getCheyousFirstPage(CheyouFeaturedCallback callback) {
        // The first page is pageIndex 1, which is the same value getShouYeList falls back to.
        getCheyous(1, callback);
    }

    @Override
    public void getCheyous(int pageIndex, CheyouFeaturedCallback callback) {
        getShouYeList(pageIndex, callback);
    }

    //-------------------------------------------------------------------------
    //  Private Methods
    //-------------------------------------------------------------------------

    private static void getShouYeList(final int pageIndex, final CheyouFeaturedCallback callback) {

        NetParams params = new NetParams();
        // A pageIndex of zero or less is sent as 1. For example, -3 and 0 both become 1, while 5
        // stays 5.
        params.put("pageIndex", pageIndex <= 0 ? 1 : pageIndex);
        params.put("pageSize", 20);
        // The list type is fixed at 3 and passed under ParamKeys.LIST_TYPE. The version comes from
        // DeviceInfo.
        params.put(ParamKeys.LIST_TYPE, 3);
        String appVersion = DeviceInfo.getInstance().getVersionName();
        params.put("version", appVersion);


        RequestBuilder requestBuilder = RequestBuilder.get()
                .params(params)
                .url("http://api-baa.example/appwebapi/app/Topic/GetRecommendTopicList");

        HttpClient.execute(requestBuilder, new NetCallback<CheyouParseModel.ParseShequList>() {
            @Override
            public void onAfterParseResponse(NetResponse<CheyouParseModel.ParseShequList> temp) {
                // The raw response is stored before the items are changed, so the stored copy
                // holds unprocessed data. This runs for every page under one URL string.
                HttpRequester.saveCache(AutoEasyApplication.getInstance(), "http://api-baa.example/appwebapi/app/Topic/GetRecommendTopicList", temp.rawResponse);
                // Each item is changed in place here, before onSuccess runs. If
                // CheyouContentProcessor.process throws for one item, the exception is printed,
                // that item keeps its previous processedContent, and the loop moves on to the next
                // item.
                if (temp.result != null && !CollectionUtils.isEmpty(temp.result.list)) {
                    for (CheyouList item : temp.result.list) {
                        item.isShouYe = 1;
                        try {
                            item.processedContent = CheyouContentProcessor.process(item, 2449);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onSuccess(CheyouParseModel.ParseShequList result) {
                // A null result or an empty list goes to onDataEmpty. onDataNotAvailable is used
                // only for errors. A non-empty list is delivered even if pins is null.
                if (result == null || CollectionUtils.isEmpty(result.list)) {
                    callback.onDataEmpty();
                } else {
                    List<CheyouList> list = result.list;
                    List<SheQuTop> topList = result.pins;
                    // The timestamp is the moment of delivery in this callback, not a value taken
                    // from the reply.
                    callback.onDataGet(list, topList, System.currentTimeMillis());
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onDataNotAvailable(e.getMessage(), e);
            }
        }.setType(new TypeReference<CheyouParseModel.ParseShequList>() {
        }).setEm(HttpParamsBuilder.create().text("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5~")));
    }

    //-------------------------------------------------------------------------
    //  Variables
    //-------------------------------------------------------------------------

    private static CheyouFeaturedRemoteDataSource mInstance;

}
