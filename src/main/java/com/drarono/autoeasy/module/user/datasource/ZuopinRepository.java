/*
 * Fetches one page of a user's works from a search endpoint and reports the result through
 * ZuopinCallback. loadWorks puts a fixed page size of 20 into the URL and adds userID and
 * pageindex through the request builder. It parses the reply into NetZuoPinParseModel. A null
 * reply or an empty list goes to onEmpty, a non-empty list to onSuccess, and failures to onError.
 */
package com.drarono.autoeasy.module.user.datasource;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class ZuopinRepository {

    /**
     * 加载用户作品列表
     *
     * @param userId    作品对应的用户ID
     * @param pageIndex 加载的页码
     */
    public static void loadWorks(int userId, int pageIndex, final ZuopinCallback callback) {
        // Every callback path calls into the callback, so a null one is logged and the request is
        // skipped.
        if (callback == null) {
            ResourceUtils.logError("callback can't be null");
            return;
        }

        // 设置请求参数
        StringBuilder sbUrl = new StringBuilder();
        // pagesize is written straight into the URL. The other two parameters are added through
        // the request builder.
        sbUrl.append("http://search-api.example/search/opussearch?pagesize=20");

        // The callback is declared with the raw NetCallback type. Its parse type is attached
        // separately through setType below.
        NetCallback mCallback = new NetCallback<NetZuoPinParseModel>() {
            @Override
            public void onSuccess(NetZuoPinParseModel parseModel) {
                handleModel(parseModel);
            }

            public void handleModel(NetZuoPinParseModel parseModel) {
                // A null model and an empty list are both treated as empty. The user info is
                // forwarded when a model exists, and null is forwarded when it doesn't.
                if (parseModel == null || CollectionUtils.isEmpty(parseModel.list)) {
                    callback.onEmpty(parseModel == null ? null : parseModel.user);
                } else {
                    callback.onSuccess(parseModel.list, parseModel.user);
                }
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        };
        // The TypeReference is set before execute is called, so the response is parsed as
        // NetZuoPinParseModel.
        mCallback.setType(new TypeReference<NetZuoPinParseModel>() {
        });

        // userId and pageIndex are sent as given, with no range check.
        HttpClient.execute(RequestBuilder.get().url(sbUrl.toString()).param("userID", userId).param("pageindex", pageIndex), mCallback);
    }


    @Keep
    public static class NetZuoPinParseModel {
        public UserMsg user;

        public List<HeadNews> list;
    }


    public interface ZuopinCallback {
        void onSuccess(List<HeadNews> newsList, UserMsg user);

        void onEmpty(UserMsg user);

        void onError(Throwable error);
    }
}
