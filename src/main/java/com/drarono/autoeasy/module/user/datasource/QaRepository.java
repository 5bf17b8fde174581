/*
 * Loads one user's paged answer list from the forum service and reports it through QaListCallback
 * as a non-empty list, an empty result or a failure. A NetCallback parses the response into
 * NetQAParseModel and precomputes display content for each item in onAfterParseResponse. The user
 * object from the response is passed along on both the success and empty paths.
 */
package com.drarono.autoeasy.module.user.datasource;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.cheyoutab.helper.CheyouContentProcessor;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class QaRepository {
    /**
     * 获取回答列表
     *
     * @param id 用户id
     */
    public static void fetchQaList(int id, int minId, final QaListCallback callback) {
        // A null callback is logged and the request is not sent.
        if (callback == null) {
            ResourceUtils.logError("callback can't be null");
            return;
        }

        // length=20 is fixed in the URL; minId is sent as minid for paging.
        RequestBuilder builder = RequestBuilder.get()
                .url("http://forumapi.app.example/cheyou/videovipforumtopiclist/?length=20")
                .param("userID", id)
                .param("minid", minId);

        NetCallback<NetQAParseModel> c = new NetCallback<NetQAParseModel>() {

            @Override
            public void onSuccess(NetQAParseModel model) {
                handleParsedModel(model);
            }

            @Override
            public void onAfterParseResponse(NetResponse<NetQAParseModel> response) {
                // Nothing is processed when the response or its data is missing.
                if (response == null || response.data == null) {
                    return;
                }
                List<CheyouList> list = response.data.list;
                if (!CollectionUtils.isEmpty(list)) {
                    for (CheyouList cheyouList : list) {
                        // Each item is processed in its own try, so one failing item keeps its old
                        // processedContent while the rest are still handled.
                        try {
                            cheyouList.processedContent = CheyouContentProcessor.process(cheyouList, 2450);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            public void handleParsedModel(NetQAParseModel model) {
                // A null model or an empty list goes to onEmpty. The user is passed when the model
                // exists; otherwise onEmpty receives null.
                if (model != null && !CollectionUtils.isEmpty(model.list)) {
                    callback.onSuccess3(model.list, model.user);
                } else {
                    callback.onEmpty(model == null ? null : model.user);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onFailure(throwable);
            }
        };
        // The type is set before execute so the JSON is parsed into NetQAParseModel.
        c.setType(new TypeReference<NetQAParseModel>() {
        });
        HttpClient.execute(builder, c);
    }

    @Keep
    public static class NetQAParseModel {
        public List<CheyouList> list;
        public UserMsg user;
    }

    public interface QaListCallback {
        void onSuccess3(List<CheyouList> list, UserMsg me);

        void onEmpty(UserMsg me);

        void onFailure(Throwable throwable);
    }
}
