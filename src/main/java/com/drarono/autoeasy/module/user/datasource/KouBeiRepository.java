/*
 * Fetches one page of a user's KouBei topics and reports the outcome through ListCallback. It
 * reports either a non-empty list with the record count, an empty result with the count, or an
 * error.
 */
package com.drarono.autoeasy.module.user.datasource;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.db.model.KouBeiDetail;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;

public class KouBeiRepository {

    /**
     * 获取用户的口碑信息
     */
    public static void loadTopics(int userId, int minId, final ListCallback callback) {
        // Without a callback no result could be delivered, so the request is skipped after
        // logging.
        if (callback == null) {
            ResourceUtils.logError("callback can't be null");
            return;
        }

        RequestBuilder builder = RequestBuilder.get()
                .url("http://carapi.mobile.example/koubei/GetUserTopicList")
                .param("userid", userId)
                .param("minid", minId)
                .param("pagesize", AbsMyFootprintsRepository.PAGE_SIZE);

        // The raw callback is given a TypeReference so the response is parsed into
        // NetKouBeiParseModel, which makes the cast in onSuccess hold.
        HttpClient.execute(builder, new NetCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((NetKouBeiParseModel) o);
            }

            public void handleResult(NetKouBeiParseModel model) {
                // An empty page still passes recordCount, so the caller can tell no more data from
                // a failure.
                if (CollectionUtils.isEmpty(model.result)) {
                    callback.onEmpty(model.recordCount);
                } else {
                    callback.onSuccess2(model.result, model.recordCount);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onError2(e);
            }
        }.setType(new TypeReference<NetKouBeiParseModel>() {
        }));
    }

    public interface ListCallback {
        void onSuccess2(ArrayList<KouBeiDetail> topics, int total);

        void onEmpty(int total);

        void onError2(Throwable e);
    }

    /**
     * Kept from shrinking so the public field names still match the response keys when parsed by
     * reflection.
     */
    @Keep
    public static class NetKouBeiParseModel {
        public ArrayList<KouBeiDetail> result;
        public int recordCount;
    }
}
