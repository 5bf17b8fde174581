/*
 * Requests one page of area forums at 20 per page, hands the raw body to HttpRequester.save while
 * parsing, and reports the list, an empty result or an error to AreaCallback. The reply is decoded
 * into ZhuTiForumRemoteDataSource.ForumNetParseModel, so this endpoint and the theme-forum
 * endpoint share the same parse type.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.remote;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.AreaDataSource;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.StringUtils;

public class AreaRemoteDataSource implements AreaDataSource {
    @Override
    public void getAreaForums(final int curPage, final AreaCallback back) {
        // curPage is sent as pageIndex without any adjustment, while the page size is fixed at 20.
        final RequestBuilder builder = RequestBuilder.get()
                .param("pageIndex", curPage)
                .param("pagesize", 20)
                .url("http://cheyouapi.app.example/appforum/GetAreaForumList");
        HttpClient.execute(builder, new NetCallback<ZhuTiForumRemoteDataSource.ForumNetParseModel>() {
            @Override
            public NetResponse<ZhuTiForumRemoteDataSource.ForumNetParseModel> parseNetworkResponse(NetworkResponse response) {
                NetResponse<ZhuTiForumRemoteDataSource.ForumNetParseModel> temp = super.parseNetworkResponse(response);
                // Saving sits inside a try/catch so that a storage failure cannot keep the parsed
                // response from being returned. The same URL string is passed for every page, with
                // no page number added.
                try {
                    if (!StringUtils.isEmpty(temp.body)) {
                        HttpRequester.save("http://cheyouapi.app.example/appforum/GetAreaForumList", temp.body);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return temp;
            }

            @Override
            public void onSuccess(ZhuTiForumRemoteDataSource.ForumNetParseModel result) {
                // An empty list goes to onDataNotAvailable with a null throwable. onError uses the
                // same callback but passes the throwable, which lets the receiver tell the two
                // cases apart.
                if (CollectionUtils.isEmpty(result.list)) {
                    back.onDataNotAvailable("all result is empty", null);
                } else {
                    back.onDataGet(result.list);
                }
            }

            @Override
            public void onError(Throwable e) {
                back.onDataNotAvailable(e.getMessage(), e);
            }
        }.setType(new TypeReference<ZhuTiForumRemoteDataSource.ForumNetParseModel>() {
        }));
    }
}
