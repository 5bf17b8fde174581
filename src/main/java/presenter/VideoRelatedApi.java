/*
 * Builds request parameters for news and video detail screens and sends them through the Retrofit
 * service interfaces declared in this class. Each public method fills a fresh map, either a
 * HashMap or a ParamsBuilder, creates a service through HttpClient.create or ApiClient.create, and
 * passes an absolute endpoint with @Url. It then composes the shared SchedulerUtils transformer.
 * Nine of the eleven methods also attach onErrorReturn, so a failed request is delivered as a new,
 * empty HttpResult instead of an onError signal; recordView and getStarList let errors reach the
 * subscriber. No state is kept between calls.
 */
package presenter;

import io.reactivex.functions.Function;

import android.text.TextUtils;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.constant.UrlConstants;
import com.ralvadex.news.model.NewCommentModel;
import com.ralvadex.news.model.RelevantCarModel;
import com.ralvadex.news.model.ShareDataModel;
import com.ralvadex.news.model.StarLevelFooterBean;
import com.ralvadex.news.model.UserActiveModel;
import com.ralvadex.news.model.cardmodel.NewsDetailModel;
import com.ralvadex.news.model.itemmodel.DetailRelevantData;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.model.itemmodel.NewsRecommModel;
import com.ralvadex.news.model.itemmodel.RecommNews;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.ParamsBuilder;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class VideoRelatedApi {
    /**
     * Fetches detail data for a partner article with a GET request; newsId, type and the stored
     * city coordinates go into the query string.
     */
    public Observable<HttpResult<NewsDetailModel>> getPartnerArticleDetail(String newsId, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("newsId", newsId);
        // Concatenating with an empty string turns the int into its decimal text, so a type of 3
        // is sent as "3".
        map.put("type", type + "");
        // Latitude and longitude are read from ConfigManager on every call, and the string "0" is
        // used when no value is stored, so both keys are always present.
        map.put("lat", ConfigManager.getString("latitude_city", "0"));
        map.put("lng", ConfigManager.getString("longitude_city", "0"));

        // Uses the HttpClient factory, while most other methods use ApiClient; getNewsDetail is
        // the GET method of NewsDetailService, so the map becomes query parameters.
        return HttpClient.create(NewsDetailService.class)
                .getNewsDetail("https://mapi.autonews.example/app_news/api/v1/area/get_partner_article_detail", map)
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    // Function is used as a raw type, so apply takes and returns Object; the cast
                    // restores the Throwable, and the value from handleError is emitted in place
                    // of the error before the stream completes.
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleError((Throwable) o);
                    }

                    // 出错时返回空结果
                    public HttpResult<NewsDetailModel> handleError(Throwable e) throws Exception {
                        // A newly constructed HttpResult replaces any network or parsing failure,
                        // so callers must check its contents rather than expect onError.
                        return new HttpResult<>();
                    }
                });
    }


    /**
     * Posts a form to the v2 related-news endpoint and returns the list of recommended items; the
     * request carries the article id, content type, car series ids, city, coordinates, device
     * model and network type.
     */
    public Observable<HttpResult<List<RecommNews>>> getRelateNews(String id, String contentType, String serialIds) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("newsId", id);
        paramsBuilder.put("contentType", contentType);
        // The scene is chosen by an exact string match: a contentType of "20" picks the first
        // value, and any other value, including null, picks the second.
        paramsBuilder.put("scene", TextUtils.equals("20", contentType) ? "yichexinwenxiangqingye" : "zimeitixinwenxiangqingye");
        paramsBuilder.put("cityid",CityHelper.getCityId());
        paramsBuilder.put("serialIds",serialIds);
        paramsBuilder.put("cityid", CityHelper.getCityId());
        paramsBuilder.put("lat", ConfigManager.getString("latitude_city", "0"));
        paramsBuilder.put("lng", ConfigManager.getString("longitude_city", "0"));
        paramsBuilder.put("model", AppInfo.getInstance().getModel());
        paramsBuilder.put("brand", AppInfo.getInstance().getModel());
        paramsBuilder.put("netType", ImageUrlUtils.getNetType());
        // getRelateNews is @FormUrlEncoded with @FieldMap, so the ParamsBuilder's params map is
        // sent as a form body, not as a query string.
        return HttpClient.create(NewsDetailService.class)
                .getRelateNews("https://mapi.autonews.example/app_news/api/v1/news/get_relate_news_v2", paramsBuilder.params)
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleError((Throwable) o);
                    }

                    public HttpResult<List<RecommNews>> handleError(Throwable e) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }

    /**
     * 获取详情页相关数据
     */
    public Observable<HttpResult<DetailRelevantData>> getArticleDetailsRelated(String groupType, String id, String contentType, String serialIds,String carIds) {
        // Requests all related data for a detail page in a single form POST; groupType and carIds
        // (sent as productId) are accepted here beyond what getRelateNews sends.
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("groupType", groupType);
        paramsBuilder.put("newsId", id);
        paramsBuilder.put("contentType", contentType);
        paramsBuilder.put("serialIds", serialIds);
        paramsBuilder.put("productId", carIds);
        paramsBuilder.put("cityid", CityHelper.getCityId());
        paramsBuilder.put("lat", ConfigManager.getString("latitude_city", "0"));
        paramsBuilder.put("lng", ConfigManager.getString("longitude_city", "0"));
        paramsBuilder.put("model", AppInfo.getInstance().getModel());
        paramsBuilder.put("brand", AppInfo.getInstance().getModel());
        // The key here is spelled "nettype", while getRelateNews sends "netType"; the server
        // receives whichever spelling is written.
        paramsBuilder.put("nettype", ImageUrlUtils.getNetType());
        paramsBuilder.put("scene", TextUtils.equals("20", contentType) ? "yichexinwenxiangqingye" : "zimeitixinwenxiangqingye");
        // getParams() is used here, while other methods read the params field directly from the
        // builder.
        return ApiClient.create(DetailRelevantService.class)
                .postDetailRelevant("https://mapi.autonews.example/app_news/api/v1/news/article_details_related", paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleError((Throwable) o);
                    }

                    public HttpResult<DetailRelevantData> handleError(Throwable throwable) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }


    /**
     * 获取资讯动态数据
     */
    public Observable<HttpResult<NewsDynamicModel>> getNewsDynamic(String newsId, int type) {
        // Only the id and numeric type are sent to the dynamic-data endpoint, with no location or
        // device parameters.
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("id", newsId);
        paramsBuilder.put("type", type + "");

        // postNewsDynamic posts the fields as a form; the interface also declares a GET variant
        // for the same model.
        return ApiClient.create(NewsDynamicService.class)
                .postNewsDynamic("https://mapi.autonews.example/app_news/api/v1/switch/news_dynamic", paramsBuilder.params)
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleError((Throwable) o);
                    }

                    public HttpResult<NewsDynamicModel> handleError(Throwable throwable) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }

    /**
     * Same response model as getNewsDynamic, but the type arrives already as a string and the
     * request is a GET to the URL held in UrlConstants.SwitchUrls.
     */
    public Observable<HttpResult<NewsDynamicModel>> getNewsDynamicByType(String newsId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("id", newsId);
        map.put("type", type);

        return ApiClient.create(NewsDynamicQueryService.class)
                .getNewsDynamicQuery(UrlConstants.SwitchUrls.VideoDynamicUrl, map)
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleError((Throwable) o);
                    }

                    public HttpResult<NewsDynamicModel> handleError(Throwable throwable) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }

    /**
     * 获取相关推荐资讯
     */
    public Observable<HttpResult<NewsRecommModel>> getRecommendNews(String id, String serialIds, int contentType) {
        // Builds a plain HashMap, so every value must be non-null; Retrofit's @QueryMap rejects
        // null values.
        Map<String, String> map = new HashMap<>();
        map.put("newsId", id);
        map.put("contentType", contentType + "");
        // TextUtils.isEmpty is true for both null and "", so a missing serialIds is sent as an
        // empty string instead of failing the request.
        map.put("serialIds", TextUtils.isEmpty(serialIds) ? "" : serialIds);
        map.put("cityid", CityHelper.getCityId());
        map.put("lat", ConfigManager.getString("latitude_city", "0"));
        map.put("lng", ConfigManager.getString("longitude_city", "0"));
        map.put("model", AppInfo.getInstance().getModel());
        map.put("brand", AppInfo.getInstance().getModel());
        map.put("nettype", ImageUrlUtils.getNetType());
        // contentType is an int here, so the scene test is numeric: 20 gives the first scene
        // string, and 21 or 0 gives the second.
        map.put("scene", contentType == 20 ? "yichexinwenxiangqingye" : "zimeitixinwenxiangqingye");

        return ApiClient.create(NewsRecommService.class)
                .getRecommNews("https://mapi.autonews.example/app_news/api/v1/news/get_relate_news", map)
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleError((Throwable) o);
                    }

                    public HttpResult<NewsRecommModel> handleError(Throwable e) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }

    /**
     * 资讯详情
     */
    public Observable<HttpResult<NewsDetailModel>> getNewsShow(String id, int type) {
        // The id and type are posted as form fields to the news-show endpoint, which returns the
        // same detail model as getPartnerArticleDetail.
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("id", id);
        paramsBuilder.put("type", type + "");

        return ApiClient.create(NewsDetailService.class)
                .getNewsShow("https://mapi.autonews.example/app_news/api/v1/switch/news_show", paramsBuilder.params)
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleError((Throwable) o);
                    }

                    public HttpResult<NewsDetailModel> handleError(Throwable throwable) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }

    /**
     * 评论信息
     */
    public Observable<HttpResult<NewCommentModel>> getNewsComments(int productId, String objectId, int pageIndex) {
        // Comments are fetched from a different host than the other news calls, with page-based
        // paging.
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId + "");
        params.put("objectId", objectId);
        params.put("pageIndex", pageIndex + "");
        // The page size is fixed at 20; pageIndex is passed through unchanged, so a pageIndex of 2
        // is sent as "2" and the numbering base is whatever the server uses.
        params.put("pageSize", "20");

        return ApiClient.create(CommentService.class)
                .getComments("https://newsapi.autonews.example/comment/app/getdata", params)
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleError((Throwable) o);
                    }

                    public HttpResult<NewCommentModel> handleError(Throwable e) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }


    /**
     * 车型信息
     */
    public Observable<HttpResult<RelevantCarModel>> getRelevantCars(String serials) {
        // The key here is "cityId", with a capital I, unlike the "cityid" used by the news
        // endpoints.
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("cityId", CityHelper.getCityId());
        paramsBuilder.put("serialIds", serials);

        return ApiClient.create(RelevantCarService.class)
                .getRelevantCars("https://mapi.autonews.example/app_carmodel/api/v1/summary/get_relate_serial", paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleError((Throwable) o);
                    }

                    public HttpResult<RelevantCarModel> handleError(Throwable throwable) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }

    /**
     * 上报浏览，参数转成 JSON 加密后作为 token 提交
     */
    public Observable<HttpResult<UserActiveModel>> recordView(String newsIds) {
        // Reports viewed news ids; the device id and the ids are serialised to JSON, encrypted,
        // and only the resulting token is posted.
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // put returns the builder, which lets the two fields be chained.
        paramsBuilder.put("dvid", DeviceInfo.getDeviceId(AppGlobals.getAppContext()))
                .put("newsIds", newsIds);
        // A new Gson instance turns the parameter map into the JSON text that gets encrypted.
        String bodyStr = new Gson().toJson(paramsBuilder.getParams());
        String token = "";
        try {
            // Encrypts the JSON with the key and IV held in CipherUtils; any exception is caught
            // here, so this method never throws.
            token = CipherUtils.desEncryptWithKeys(bodyStr, CipherUtils.keyText, CipherUtils.ivText);
        } catch (Exception e) {
            // On failure the stack trace is printed and the request is still sent, with the token
            // left at its initial value.
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // No onErrorReturn is attached here, so network or parsing errors reach the subscriber as
        // onError.
        return ApiClient.create(NewsService.class)
                .addForView("https://appapi-gw.autonews.example/trigged-svc/passiveTask/addForView", map)
                .compose(SchedulerUtils.applySchedulers());
    }


    public interface NewsDynamicQueryService {
        @GET
        Observable<HttpResult<NewsDynamicModel>> getNewsDynamicQuery(@Url String url, @QueryMap Map<String, String> params);
    }

    /**
     * Plain GET, so the map is appended to the URL as query parameters.
     */
    public interface NewsRecommService {
        @GET
        Observable<HttpResult<NewsRecommModel>> getRecommNews(@Url String url, @QueryMap Map<String, String> params);
    }

    /**
     * Plain GET; the paging values from getNewsComments arrive here as query parameters.
     */
    public interface CommentService {
        @GET
        Observable<HttpResult<NewCommentModel>> getComments(@Url String url, @QueryMap Map<String, String> params);
    }

    /**
     * GET for related car series; the caller passes the map from ParamsBuilder.getParams().
     */
    public interface RelevantCarService {
        @GET
        Observable<HttpResult<RelevantCarModel>> getRelevantCars(@Url String url, @QueryMap Map<String, String> params);
    }


    public interface NewsDetailService {
        @GET
        Observable<HttpResult<NewsDetailModel>> getNewsDetail(@Url String url, @QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Observable<HttpResult<List<RecommNews>>> getRelateNews(@Url String url, @FieldMap Map<String, String> params);


        @FormUrlEncoded
        @POST
        Observable<HttpResult<NewsDetailModel>> getNewsShow(@Url String url, @FieldMap Map<String, String> params);
    }

    /**
     * Form POST whose fields come from getArticleDetailsRelated's builder.
     */
    public interface DetailRelevantService {
        @FormUrlEncoded
        @POST
        Observable<HttpResult<DetailRelevantData>> postDetailRelevant(@Url String url, @FieldMap Map<String, String> params);
    }

    /**
     * Declares both GET and POST forms for the dynamic data; getNewsDynamic uses the POST one.
     */
    public interface NewsDynamicService {
        @GET
        Observable<HttpResult<NewsDynamicModel>> getNewsDynamic(@Url String url, @QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Observable<HttpResult<NewsDynamicModel>> postNewsDynamic(@Url String url, @FieldMap Map<String, String> params);
    }

    /**
     * Form POST that returns ShareDataModel.
     */
    public interface ShareDataService {
        @FormUrlEncoded
        @POST
        Observable<HttpResult<ShareDataModel>> postShareData(@Url String url, @FieldMap Map<String, String> params);
    }


    /**
     * Sends the caller's map as-is; values are Objects, and Retrofit converts each one to a form
     * field string. There is no onErrorReturn, so failures reach the subscriber.
     */
    public Observable<HttpResult<StarLevelFooterBean>> getStarList(HashMap<String, Object> params){
        return ApiClient.create(StarListService.class)
                .postStarList("https://mapi.autonews.example/app_news/api/v1/star/star_list",params).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Map<String, Object> lets callers put numbers or strings directly in the map without
     * converting them first.
     */
    public interface StarListService{
        @FormUrlEncoded
        @POST
        Observable<HttpResult<StarLevelFooterBean>> postStarList(@Url String url, @FieldMap Map<String,Object> params);
    }
}
