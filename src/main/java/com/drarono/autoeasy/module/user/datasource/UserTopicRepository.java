/*
 * Fetches one page of a user's forum posts over HTTP and reports the result through a
 * caller-supplied UserTopicCallback. loadTopicList builds the query parameters and picks an
 * endpoint: the home-list endpoint when the id is the signed-in user, otherwise the user-list
 * endpoint with an explicit userid. It then runs a GET whose JSON is parsed into NetParseModel.
 * The anonymous NetCallback processes every post's content in onAfterParseResponse. handleModel
 * sends a null or empty result to onEmpty and a non-empty list to onSuccess, and failures reach
 * onError.
 */
package com.drarono.autoeasy.module.user.datasource;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.module.cheyou.cheyoutab.helper.CheyouContentProcessor;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class UserTopicRepository {
    /**
     * 加载用户帖子列表
     * @param userId  帖子对应的用户ID
     * @param lastOrderId 帖子列表下发的最小orderId, 第一次加载传0
     * @param topicmode 帖子展示模式, 为-1时不传
     */
    public static void loadTopicList(int userId, int lastOrderId, int topicmode, final UserTopicCallback callback) {
        // Every result path calls into the callback, so a null callback is logged and no request
        // is made.
        if (callback == null) {
            ResourceUtils.logError("callback can't be null");
            return;
        }

        // 设置请求参数
        NetParams params = new NetParams();
        // The page size is fixed at 20 posts per request.
        params.put("length", 20);
        String url = null;


        // -1 means no display mode, so the parameter is left out rather than sent as -1.
        if(topicmode != -1){
            params.put("topicmode", topicmode);
        }

        params.put("appver", DeviceInfo.getInstance().getAppVersion());

        // Any non-positive cursor is sent as 0, which the doc comment marks as the first-page
        // load. For example, lastOrderId = -5 gives minorderid=0, and 1234 is sent unchanged.
        if(lastOrderId > 0){
            params.put("minorderid", lastOrderId);
        }else{
            params.put("minorderid", 0);
        }

        // The signed-in user's own posts come from an endpoint that needs no userid. Another
        // user's posts must name that user.
        if (ResourceUtils.isCurrentUser(userId)) {
            // 我的帖子
            url = "http://forum-api.example/cheyou/HomeTopicList/";
        } else {
            // 他人的帖子
            url = "http://forum-api.example/cheyou/UserTopicList/";
            params.put("userid", userId);
        }

        // setType, chained onto the callback, gives it a TypeReference for the JSON, so the
        // response is parsed as NetParseModel.
        HttpClient.execute(RequestBuilder.get().url(url).params(params), new NetCallback<NetParseModel>() {
            @Override
            public void onSuccess(NetParseModel parseModel) {
                handleModel(parseModel);
            }
            @Override
            public void onAfterParseResponse(NetResponse<NetParseModel> response) {
                // 帖子列表处理
                if (response != null && response.data != null) {
                    // Posts are processed in place, one at a time. An exception on one post is
                    // printed and skipped, so the rest of the list is still processed and that
                    // post keeps its previous processedContent.
                    if(!CollectionUtils.isEmpty(response.data.list)){
                        for (CheyouList model : response.data.list) {
                            try {
                                model.processedContent = CheyouContentProcessor.processContent(model, 2450);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // A null model and an empty list both count as empty. Any user info that came back is
            // still passed to onEmpty, and a null model passes null.
            public void handleModel(NetParseModel parseModel) {
                if (parseModel== null || CollectionUtils.isEmpty(parseModel.list)) {
                    callback.onEmpty(parseModel == null ? null : parseModel.user);
                } else {
                    callback.onSuccess(parseModel.list, parseModel.user);
                }
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        }.setType(new TypeReference<NetParseModel>() {
        }));
    }


    @Keep
    public static class NetParseModel {
        public UserMsg user;

        public List<CheyouList> list;
    }

    /**
     * Results for a loadTopicList call arrive through these three methods.
     */
    public interface UserTopicCallback {
        void onSuccess(List<CheyouList> newsList, UserMsg user);

        void onEmpty(UserMsg user);

        void onError(Throwable error);
    }
}
