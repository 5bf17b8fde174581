/*
 * Declares Retrofit endpoints for top topics, coupon claiming, following users, follow
 * recommendations and car price reductions. Every call takes its address through @Url and returns
 * an Observable of HttpResult.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.CarReduceInfo;
import com.ralvadex.personalcenter.model.CouponObtainResult;
import com.ralvadex.personalcenter.model.FocusRecommendBean;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.search.bean.TopicTopBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ActivityApi2 {
    @GET
    io.reactivex.Observable<HttpResult<List<TopicTopBean>>> getTopicTop(@Url String url);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<CouponObtainResult>> obtainCoupon(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Unlike the Object-valued maps here, this one takes only String values. Null keys or values
     * are rejected before the request.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<FollowResultModel>> followUser(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<FocusRecommendBean>> getFocusRecommend(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * The map entries go into the URL query, not the body.
     */
    @GET
    io.reactivex.Observable<HttpResult<CarReduceInfo>> getCarReduce(@Url String url, @QueryMap Map<String, Object> map);
}
