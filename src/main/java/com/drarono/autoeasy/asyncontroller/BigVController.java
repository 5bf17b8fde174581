/*
 * Fetches a paged list of BigVModel entries, keeps the first page in a local cache, and sends
 * follow requests. After parsing, getDataList writes page 1 under the bare list address, and
 * getListFromLocal reads a cached BigVModelGroupList back by address. setPostFollow refreshes
 * ForumFollowCache when a follow response carries a result.
 */
package com.drarono.autoeasy.asyncontroller;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.model.BigVModel;
import com.drarono.autoeasy.model.FineCloumnsModel;
import com.drarono.autoeasy.model.ViedoCloumnsListModel;
import com.drarono.autoeasy.module.cheyou.cache.ForumFollowCache;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.model.network.NRI;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.NetCallbackAdapter;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;

import java.util.ArrayList;
import java.util.List;

public class BigVController {

    @Keep
    public static class BigVModelGroupList {
        public int count;
        public ArrayList<BigVModel> list;
    }

    @Keep
    public static class VedioGroupList {
        public ArrayList<FineCloumnsModel> list;
    }

    @Keep
    public static class VedioList {
        public ArrayList<ViedoCloumnsListModel> list;
    }

    /**
     * Returns the list from the cached response for url. It returns null when there is no entry,
     * no response or no data, and a cached group whose list is null also yields null.
     */
    public static List<BigVModel> getListFromLocal(String url) {
        BigVController.BigVModelGroupList list = null;
        ParsedResult parsedResult = ParsedResult
                .fromCache(url, new TypeReference<BigVModelGroupList>() {
                });
        if (parsedResult != null && parsedResult.response != null && parsedResult.response.data != null) {
            list = (BigVModelGroupList) (parsedResult.response.data);
        }
        if (list == null) {
            return null;
        } else {
            return list.list;
        }
    }

    /**
     * Requests 20 entries per page for the current user and device. The adapter wraps the caller's
     * callback, and after the super call it also saves the parsed data when pageIndex is 1.
     */
    public static void getDataList(final int pageIndex, final NetCallback<BigVModelGroupList> callback) {
        NetParams params = new NetParams();
        params.put("pageindex", pageIndex);
        params.put("pagesize", 20);
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        params.put("userid", UserInfo2.getUserId());
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://api.carapp.example/video/GetAppValuableList").params(params);
        callback.setType(new TypeReference<BigVModelGroupList>() {
        });
        HttpClient.execute(requestBuilder, new NetCallbackAdapter<BigVModelGroupList>(callback) {
            @Override
            public void onAfterParseResponse(NetResponse<BigVModelGroupList> rep) {
                super.onAfterParseResponse(rep);
                // only the first page is cached
                if (pageIndex == 1 && rep != null && rep.data != null) {
                    HttpRequester.saveCache(AutoEasyApplication.getInstance(),
                            "http://api.carapp.example/video/GetAppValuableList", rep.data);
                }
            }
        });
    }

    /**
     *
     * @param follUserId 关注对象ID
     */
    public static void setPostFollow(int follUserId, final NetCallback<BigVPostFollow> callback) {
        // Always sends opType 0 with the target user id and the device id. When the parsed
        // response has a non-null result, the follow cache is refreshed after the super call; a
        // null response or result leaves the cache as it is.
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://api.carapp.example/AppForum/PostFollow")
                .param("follUserId", follUserId).param("opType", 0)
                .param("deviceid", DeviceInfo.getInstance().getDeviceId());
        callback.setType(new TypeReference<BigVPostFollow>() {
        });
        HttpClient.execute(requestBuilder, new NetCallbackAdapter<BigVPostFollow>(callback) {
            @Override
            public void onAfterParseResponse(NetResponse<BigVPostFollow> rep) {
                super.onAfterParseResponse(rep);
                if (rep != null) {
                    if (rep.result != null) {
                        ForumFollowCache.refresh();
                    }
                }
            }
        });
    }

    /**
     * Follow response: the NRI fields plus followCount and followType from the server.
     */
    @Keep
    public static class BigVPostFollow extends NRI {
        public int followCount;
        public int followType;
    }
}
