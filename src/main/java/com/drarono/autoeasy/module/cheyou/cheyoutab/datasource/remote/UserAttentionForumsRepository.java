/*
 * Posts the user id to the joined-forum endpoint with caching configured on the builder, then
 * routes the outcome to CallBack: a non-empty list goes to onGetData, a null or empty list to
 * onGetEmptyData, and an error to onFailed.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.remote;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class UserAttentionForumsRepository {
    public static void getAttentionCommunityFromNet(int userId, final CallBack callBack) {
        NetParams params = null;
        // When ResourceUtils.isInvalidId rejects the id, params stays null and is passed to the
        // builder as null, so no userid is added here.
        if (!ResourceUtils.isInvalidId(userId)) {
            params = new NetParams();
            params.put("userid", userId);
        }

        RequestBuilder builder = RequestBuilder.post()
                .params(params)
                .url("http://cheyouapi.app.example/appforum/getJoinforumList")
                .cache(30L, CacheMethod.CUN_WITH_TIME, null)
                ;

        HttpClient.execute(builder, new NetCallback<List<AllForumItem>>() {
            @Override
            public void onError(Throwable e) {
                callBack.onFailed(e);
            }

            @Override
            public void onSuccess(List<AllForumItem> extra) {
                if (CollectionUtils.isEmpty(extra)) {
                    callBack.onGetEmptyData();
                } else {
                    callBack.onGetData(extra);
                }
            }
        }.setType(new TypeReference<List<AllForumItem>>() {
        }));
    }

    /**
     * For each request, exactly one of these three methods is called, chosen as described for
     * getAttentionCommunityFromNet.
     */
    public interface CallBack {
        void onGetData(List<AllForumItem> extra);

        void onFailed(Throwable e);

        void onGetEmptyData();
    }
}
