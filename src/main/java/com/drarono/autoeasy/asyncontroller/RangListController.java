/*
 * Loads two paged rankings, one of media authors and one of articles, and keeps a cached copy of
 * the first page of each. Each method builds a GET with the page index and size and types the
 * caller's callback. It then wraps that callback in a NetCallbackAdapter whose post-parse hook
 * writes the page-1 response body to HttpRequester's cache under the bare endpoint URL. RangList
 * and RangListArticle are the parsed shapes, each holding just a list.
 */
package com.drarono.autoeasy.asyncontroller;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.model.MySubMediaNewModel;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.NetCallbackAdapter;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;

public class RangListController {

    /**
     * 获取排名列表
     */
    public static void rangListFromNetAuhtor(final int pageIndex, final int pageSize, NetCallback<RangList> callback) {

        RequestBuilder requestBuilder = RequestBuilder.get().url("http://api.mobileapp.example/media/getmediainforanklist").param("pageindex", pageIndex)
                .param("pageSize", pageSize);

        // When not logged in, the device id is added; logged-in requests omit it.
        if (!ResourceUtils.isLogin()) {
            requestBuilder.param("deviceid", DeviceInfo.getInstance().getDeviceId());
        }

        callback.setType(new TypeReference<RangList>() {
        });

        // The caller's callback is handed to the adapter, and the override adds caching on top of
        // the adapter's own post-parse handling.
        HttpClient.execute(requestBuilder, new NetCallbackAdapter<RangList>(callback) {
            @Override
            public void onAfterParseResponse(NetResponse<RangList> netResponse) {
                super.onAfterParseResponse(netResponse);
                // 缓存第一页数据
                if (pageIndex == 1) {
                    HttpRequester.saveCache(AutoEasyApplication.getInstance(), "http://api.mobileapp.example/media/getmediainforanklist", netResponse.body);
                }
            }
        });
    }

    /**
     * 获取文章排名列表
     */
    public static void rangListFromNetArticle(final int pageIndex, final int pageSize, NetCallback<RangListArticle> callback) {

        RequestBuilder requestBuilder = RequestBuilder.get().url("http://api.mobileapp.example/media/getmedianewsranklist").param("pageindex", pageIndex)
                .param("pageSize", pageSize);

        // Unlike the author ranking, this request sends no device id, whether or not the user is
        // logged in.
        callback.setType(new TypeReference<RangListArticle>() {
        });

        HttpClient.execute(requestBuilder, new NetCallbackAdapter<RangListArticle>(callback) {
            @Override
            public void onAfterParseResponse(NetResponse<RangListArticle> netResponse) {
                super.onAfterParseResponse(netResponse);
                // 缓存第一页数据
                if (pageIndex == 1) {
                    HttpRequester.saveCache(AutoEasyApplication.getInstance(), "http://api.mobileapp.example/media/getmedianewsranklist", netResponse.body);
                }
            }
        });
    }

    @Keep
    public static class RangListArticle {
        public ArrayList<MySubMediaNewModel> list;
    }

    @Keep
    public static class RangList {
        /**
         * Holds the parsed author entries as UserMsg objects, kept from shrinking for the same
         * reason.
         */
        public ArrayList<UserMsg> list;
    }

}
