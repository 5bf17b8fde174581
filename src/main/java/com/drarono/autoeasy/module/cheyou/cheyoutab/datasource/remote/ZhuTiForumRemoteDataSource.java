/*
 * Requests one page of theme forums at 20 per page, hands the raw body to HttpRequester.save while
 * parsing, and reports the list, an empty result or an error to ForumDataCallback through its
 * onAllData methods. It also defines ForumNetParseModel, which AreaRemoteDataSource uses as its
 * parse type as well.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.remote;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.ForumDataSource;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.List;

public class ZhuTiForumRemoteDataSource implements ForumDataSource {
    @Override
    public void getZhutiForums(final int curPage, final ForumDataCallback back) {
        // curPage is sent unchanged as pageIndex, and every page uses the same URL string when it
        // is saved.
        RequestBuilder builder = RequestBuilder.get()
                .param("pageIndex", curPage)
                .param("pagesize", 20)
                .url("http://cheyouapi.app.example/appforum/GetThemeForumList");

        HttpClient.execute(builder, new NetCallback<ForumNetParseModel>() {
            @Override
            public NetResponse<ForumNetParseModel> parseNetworkResponse(NetworkResponse response) {
                NetResponse<ForumNetParseModel> temp = super.parseNetworkResponse(response);
                // Saving sits inside a try/catch so that a storage failure cannot keep the parsed
                // response from reaching onSuccess.
                try {
                    if (!StringUtils.isEmpty(temp.body)) {
                        HttpRequester.save("http://cheyouapi.app.example/appforum/GetThemeForumList", temp.body);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return temp;
            }

            @Override
            public void onSuccess(ForumNetParseModel result) {
                // An empty list is reported with a null throwable, while onError passes the real
                // throwable through the same callback method.
                if (CollectionUtils.isEmpty(result.list)) {
                    back.onAllDataNotAvailable("all result is empty", null);
                } else {
                    back.onAllDataGet(result.list);
                }
            }

            @Override
            public void onError(Throwable e) {
                back.onAllDataNotAvailable(e.getMessage(), e);
            }

        }.setType(new TypeReference<ForumNetParseModel>() {
        }));
    }

    @Keep
    public static class ForumNetParseModel {
        public List<AllForumItem> list;
    }

}
