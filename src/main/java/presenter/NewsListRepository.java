/*
 * Loads a channel's news list and an area banner list by building parameter maps, creating a
 * Retrofit proxy per call and handing the Observable to HttpClient with a result callback. Neither
 * method sets a cache key or cache policy.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsColumnModel;
import com.ralvadex.news.untils.ParamsBuilder;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 栏目列表的repository
 *
 */

public class NewsListRepository {

    /**
     * 加载栏目下面的新闻列表
     */
    public void getChannelList(int classId, String nextTime, ResultCallback<HttpResult<NewsColumnModel>> listener) {
        // page stays "1" and size stays "20" on every call; only classId and nextTime, sent as
        // publishtime, change between calls.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("publishtime", nextTime);
        builder.put("cid", classId + "");
        builder.put("page", "1");
        builder.put("size", "20");
        // Sent as a form POST through ChannelApi.postColumns, reading the builder's params field
        // directly.
        HttpClient.request(HttpClient.create(ChannelApi.class).postColumns("https://mapi.autonews.example/app_news/api/v1/switch/list_channel", builder.params))
                .callback(listener)
                .execute();
    }

    /**
     * 加载区域banner
     */
    public void getAreaBanner(int type, String nextTime, ResultCallback<HttpResult<List<News>>> listener) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("endPublishTime", nextTime);
        builder.put("type", type + "");
        // The city comes from CityLocator; type and nextTime come from the caller, with nextTime
        // sent as endPublishTime.
        builder.put("cityId", CityLocator.getCityId());
        HttpClient.request(HttpClient.create(NewsListApi.class).fetchNews("https://mapi.autonews.example/app_channel/api/v2/area/get_area_banner", builder.getParams()))
                .callback(listener)
                .execute();
    }


    /**
     * 新闻列表 api
     */
    public interface NewsListApi {

        @GET
        Observable<HttpResult<List<News>>> fetchNews(@Url String url, @QueryMap Map<String, String> queries);

    }

    /**
     * Two forms of the same column list call: fetchColumns sends the values as a GET query and
     * postColumns sends them as form fields.
     */
    public interface ChannelApi {
        /**
         * 下载栏目列表
         */
        @GET
        Observable<HttpResult<NewsColumnModel>> fetchColumns(@Url String url, @QueryMap Map<String, String> queries);

        /**
         * 下载栏目列表
         */
        @FormUrlEncoded
        @POST
        Observable<HttpResult<NewsColumnModel>> postColumns(@Url String url, @FieldMap Map<String, String> queries);
    }

}
