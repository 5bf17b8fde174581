package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.search.bean.ForumMoreBean;
import com.ralvadex.search.bean.PriceLoanBean;
import com.ralvadex.search.bean.ReduceNotifyBean;
import com.ralvadex.search.bean.ReduceSubscribeBean;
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

import io.reactivex.O000Oo0;
import okhttp3.O00O0Oo0;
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
    @GET("https://mapi.autoapp.example/app_channel/api/v1/topic/hot_topic")
    O000Oo0<HttpResult<List<TopicTopBean>>> getHotTopics();

    @GET
    O000Oo0<HttpResult<SearchHotBean>> getSearchHot(@Url String pathUrl);

    /**
     * The cityId query is filled from the parameter named keyWord.
     */
    @GET
    O000Oo0<HttpResult<SerialMinPrice>> getSerialMinPrice(@Url String pathUrl, @Query("serialId") int serialId, @Query("cityId") String keyWord);

    /**
     * Feedback travels as query parameters of a GET, not as a request body.
     */
    @GET
    O000Oo0<HttpResult<Object>> submitFeedback(@Url String pathUrl, @Query("searchId") String searchId, @Query("searchWord") String keyWord , @Query("feedbackContent") String content);

    @GET
    O000Oo0<HttpResult<SearchResultBean>> getSearchResult(@Url String searchUrl, @QueryMap Map<String, String> params);

    /**
     * Same result type as getSearchResult, but the parameters go in the request body instead of
     * the query.
     */
    @POST
    O000Oo0<HttpResult<SearchResultBean>> postSearchResult(@Url String searchUrl, @Body O00O0Oo0 body);

    O000Oo0<HttpResult<String>> getStringByParams(@QueryMap Map<String, String> params);

    @GET("https://mapi.autoapp.example/app_search/api/v1/carSaleRank")
    O000Oo0<HttpResult<SaleRankBean>> getCarSaleRank();

    @GET("https://mapi.autoapp.example/app_taoche/api/v1/car/get_suggest")
    O000Oo0<HttpResult<UsedCarThinkBean>> getUsedCarSuggest(@Query("keyword") String keyword);

    @FormUrlEncoded
    @POST
    O000Oo0<HttpResult<SearchForumBean>> searchForum(@Url String Url, @FieldMap Map<String, String> params);

    /**
     * The fixed address here duplicates SearchUrls.suggestBrandUrl. Changing one does not change
     * the other.
     */
    @GET("https://mapi.autoapp.example/app_search/api/v1/suggest_brand")
    O000Oo0<HttpResult<List<SearchThinkBean>>> suggestBrand(@QueryMap Map<String, String> params);

    @POST
    @FormUrlEncoded
    O000Oo0<HttpResult<String>> postStringForm(@Url String Url, @FieldMap Map<String, String> params);

    /**
     * The fixed address duplicates SearchUrls.addAttentionUrl. Keep both in step.
     */
    @FormUrlEncoded
    @POST("https://appapi-gw.autoapp.example/app-biz-svc/friend/addattention")
    O000Oo0<HttpResult<SearchResltGZBean>> addAttention(@FieldMap Map<String, String> params);

    /**
     * Each key maps to an array of strings, not a single value.
     */
    @GET
    O000Oo0<HttpResult<Map<String, String[]>>> getSearchMap(@Url String Url);

    @FormUrlEncoded
    @POST
    O000Oo0<HttpResult<ForumMoreBean>>searchForumMore(@Url String Url, @FieldMap Map<String, String> params);

    /**
     * An absolute address in the annotation replaces the base address of the Retrofit instance.
     */
    @GET("https://api.mobile.autoapp.example/usecar/GetUseCarByTagsType")
    O000Oo0<HttpResult<List<SearchPeopleBean>>> getUsedCarByTags(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    O000Oo0<HttpResult<ReduceSubscribeBean>> subscribePriceRemind(@Url String Url, @FieldMap Map<String, String> params);

    @GET("https://mapi.autoapp.example/app_carmodel/api/v1/summary/get_bottom_button")
    O000Oo0<HttpResult<PriceLoanBean>> getBottomButton(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    O000Oo0<HttpResult<ReduceNotifyBean>> unsubscribePriceRemind(@Url String Url, @FieldMap Map<String, String> params);
}
