/*
 * A Retrofit service interface for search-related HTTP endpoints. Each method returns an RxJava
 * Observable of HttpResult that performs the call when subscribed. Methods whose annotation
 * carries a full address always use that endpoint, while methods with an @Url parameter take the
 * address on each call; several SearchUrls constants hold matching addresses. Each query-map entry
 * becomes a query parameter, and @FormUrlEncoded methods send their @FieldMap entries as a form
 * body.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.search.bean.ForumMoreBean;
import com.ralvadex.search.bean.PriceLoanBean;
import com.ralvadex.carmodel.bean.ReduceNotifyBean;
import com.ralvadex.carmodel.bean.ReduceSubscribeBean;
import com.ralvadex.search.bean.SaleRankBean;
import com.ralvadex.search.bean.SearchForumBean;
import com.ralvadex.search.bean.SearchHotBean;
import com.ralvadex.search.bean.SearchPeopleBean;
import com.ralvadex.search.bean.SearchResltGZBean;
import com.ralvadex.search.bean.SearchResultBean;
import com.ralvadex.search.bean.SearchThinkBean;
import com.ralvadex.search.bean.SerialMinPrice;
import com.ralvadex.search.bean.TopicTopBean;
import com.ralvadex.search.bean.UsedCarThinkBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 搜索
 */
public interface SearchApi {
    /**
     * Same address as SearchUrls.hotTopicUrl.
     */
    @GET("https://mapi.autoapp.example/app_channel/api/v1/topic/hot_topic")
    Observable<HttpResult<List<TopicTopBean>>> getHotTopics();

    @GET
    Observable<HttpResult<SearchHotBean>> getSearchHot(@Url String pathUrl);

    /**
     * Sends serialId as the serialId query parameter and the String argument as cityId.
     */
    @GET
    Observable<HttpResult<SerialMinPrice>> getSerialMinPrice(@Url String pathUrl, @Query("serialId") int serialId, @Query("cityId") String keyWord);

    /**
     * Feedback travels entirely in the query string, as searchId, searchWord and feedbackContent.
     */
    @GET
    Observable<HttpResult<Object>> submitFeedback(@Url String pathUrl, @Query("searchId") String searchId, @Query("searchWord") String keyWord , @Query("feedbackContent") String content);

    /**
     * The caller supplies the full address, and each params entry becomes a query parameter.
     */
    @GET
    Observable<HttpResult<SearchResultBean>> getSearchResult(@Url String searchUrl, @QueryMap Map<String, String> params);

    /**
     * The RequestBody is sent as the POST body with its own content type, while getSearchResult
     * sends the same search as query parameters.
     */
    @POST
    Observable<HttpResult<SearchResultBean>> postSearchResult(@Url String searchUrl, @Body RequestBody body);

    Observable<HttpResult<String>> getStringByParams(@QueryMap Map<String, String> params);

    /**
     * Same address as SearchUrls.carSaleRankUrl.
     */
    @GET("https://mapi.autoapp.example/app_search/api/v1/carSaleRank")
    Observable<HttpResult<SaleRankBean>> getCarSaleRank();

    /**
     * Same address as SearchUrls.suggestCarUrl; keyword is sent in the query.
     */
    @GET("https://mapi.autoapp.example/app_taoche/api/v1/car/get_suggest")
    Observable<HttpResult<UsedCarThinkBean>> getUsedCarSuggest(@Query("keyword") String keyword);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<SearchForumBean>> searchForum(@Url String Url, @FieldMap Map<String, String> params);

    /**
     * Same address as SearchUrls.suggestBrandUrl.
     */
    @GET("https://mapi.autoapp.example/app_search/api/v1/suggest_brand")
    Observable<HttpResult<List<SearchThinkBean>>> suggestBrand(@QueryMap Map<String, String> params);

    @POST
    @FormUrlEncoded
    Observable<HttpResult<String>> postStringForm(@Url String Url, @FieldMap Map<String, String> params);

    /**
     * Same address as SearchUrls.addAttentionUrl; the parameters travel as form fields.
     */
    @FormUrlEncoded
    @POST("https://appapi-gw.autoapp.example/app-biz-svc/friend/addattention")
    Observable<HttpResult<SearchResltGZBean>> addAttention(@FieldMap Map<String, String> params);

    /**
     * The result data decodes into a map from string keys to string arrays.
     */
    @GET
    Observable<HttpResult<Map<String, String[]>>> getSearchMap(@Url String Url);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumMoreBean>>searchForumMore(@Url String Url, @FieldMap Map<String, String> params);

    /**
     * Same address as SearchUrls.usedCarTagsUrl.
     */
    @GET("https://api.mobile.autoapp.example/usecar/GetUseCarByTagsType")
    Observable<HttpResult<List<SearchPeopleBean>>> getUsedCarByTags(@QueryMap Map<String, String> params);

    /**
     * Subscribe and unsubscribe use the same form-encoded shape and differ only in address and
     * result type.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<ReduceSubscribeBean>> subscribePriceRemind(@Url String Url, @FieldMap Map<String, String> params);

    /**
     * Same address as SearchUrls.bottomButtonUrl.
     */
    @GET("https://mapi.autoapp.example/app_carmodel/api/v1/summary/get_bottom_button")
    Observable<HttpResult<PriceLoanBean>> getBottomButton(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ReduceNotifyBean>> unsubscribePriceRemind(@Url String Url, @FieldMap Map<String, String> params);
}
