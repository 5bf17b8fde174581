/*
 * A single eagerly created instance requests paged hot-forum recommendations at 20 per page. The
 * raw body is saved only for page 1, and the result is reported to HotForumListCallback as a list,
 * as empty, or as an error. NetHotModel is the parse target, holding the reply's list.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.remote;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.HotForumDataSource;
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

public class RecommendHotForumRemoteDataSource implements HotForumDataSource {
    /**
     * Returns the instance created when the class loads, so the result is never null.
     */
    public static RecommendHotForumRemoteDataSource getDefaultInstance() {
        return mInstance;
    }

    //-------------------------------------------------------------------------
    //  Public Methods
    //-------------------------------------------------------------------------

    @Override
    public void getRecommendHotForums(final int page, final HotForumListCallback back) {
        // The page is sent under "pageindex" exactly as given, with no lower bound.
        RequestBuilder builder = RequestBuilder.get()
                .url("http://cheyouapi.app.example/appforum/GetForumHotRecommendations")
                .param("pageindex", page)
                .param("pageSize", 20)
                ;

        HttpClient.execute(builder, new NetCallback<NetHotModel>() {
            @Override
            public NetResponse<NetHotModel> parseNetworkResponse(NetworkResponse response) {
                NetResponse<NetHotModel > temp = super.parseNetworkResponse(response);
                // Only page 1 is saved, so the saved body is always the first page. For example, a
                // call with page 2 still parses and delivers its data but saves nothing.
                if(page == 1 && !StringUtils.isEmpty(temp.body)) {
                    HttpRequester.save("http://cheyouapi.app.example/appforum/GetForumHotRecommendations", temp.body);
                }
                return temp;
            }

            @Override
            public void onSuccess(NetHotModel extra) {
                // A null model or an empty list goes to onGetEmptyData, which is separate from the
                // error path.
                if(extra == null || CollectionUtils.isEmpty(extra.list)) {
                    back.onGetEmptyData();
                } else {
                    back.onGetHotForumList(extra.list);
                }
            }

            @Override
            public void onError(Throwable e) {
                back.onDataNotAvailable(e.getMessage(), e);
            }
        }.setType(new TypeReference<NetHotModel>() {}));
    }

    @Keep
    public static class NetHotModel{
        public List<AllForumItem> list;
    }

    //-------------------------------------------------------------------------
    //  Variables
    //-------------------------------------------------------------------------

    private static RecommendHotForumRemoteDataSource mInstance = new RecommendHotForumRemoteDataSource();

}
