/*
 * Retrofit declarations for the follow calls that FocusDataSource makes. Each method takes its
 * full address through @Url, so no base path is shared, and returns an RxJava Observable wrapping
 * an HttpResult. The two POST methods send their map as form-encoded fields, which is why they
 * carry @FormUrlEncoded alongside @FieldMap. The GET sends its map as query parameters. Map values
 * are written out as their string form.
 */
package com.drarono.autoeasy.module.login.data.source;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.FocusRecommendBean;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.personalcenter.model.FocusRecommendBean.UserListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface OtherService {
    /**
     * 提交关注相关请求
     *
     * @param msgCodeUrl 请求地址
     * @param param      请求参数
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<FollowResultModel>> postFollowData(@Url
                                                                      String msgCodeUrl,
                                                              @FieldMap
                                                                      Map<String, String> param);

    /**
     * 关注推荐
     *  @param param
     *            请求参数
     * @param recomUrl
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<FocusRecommendBean>> focusRecommend(@Url String recomUrl, @FieldMap Map<String, Object> param);

    /**
     * 推荐车君(车友会)
     * @param recomUrl
     * @param param
     */
    @GET
    Observable<HttpResult<List<UserListBean>>> getAutoRecommend(@Url String recomUrl, @QueryMap Map<String, Object> param);

}
