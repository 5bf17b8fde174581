/*
 * Declares Retrofit endpoints for orders and assorted user data: orders, mall pages, the info
 * card, suggestions, used-car recommendations, sign status, favorite count, coupon count, form
 * submission and config-based car lookups. The address comes from @Url on every call.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.database.model.UsedCarRecommendInfo;
import com.ralvadex.personalcenter.database.model.UserInfoCard;
import com.ralvadex.personalcenter.model.MallResult;
import com.ralvadex.personalcenter.model.MoBean;
import com.ralvadex.personalcenter.model.MoCarInfo;
import com.ralvadex.personalcenter.model.MyCouponNum;
import com.ralvadex.personalcenter.model.MyOrder;
import com.ralvadex.personalcenter.model.SignStatus;
import com.ralvadex.personalcenter.model.SuggerBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface OrderApi {
    @GET
    io.reactivex.Observable<HttpResult<MyOrder>> getMyOrder(@Url String url);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> bindOwner(@Url String url, @Field("ownerid") int ownerId);

    /**
     * pageNo is sent as decimal text, and the rightId argument is sent under the query key lastid.
     * A null rightId leaves that key out.
     */
    @GET
    io.reactivex.Observable<HttpResult<MallResult>> getMallList(@Url String url, @Query("pageNo") int pageNo, @Query("lastid") String rightId);

    @GET
    io.reactivex.Observable<HttpResult<UserInfoCard>> getUserInfoCard(@Url String url, @Query("cityId") String cityId);

    /**
     * type and appver are Strings and are dropped when null. plat is an int and is always present.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<SuggerBean>>> getSuggestions(@Url String url, @Query("type") String type, @Query("appver") String appVersion, @Query("plat") int plat);

    @GET
    io.reactivex.Observable<HttpResult<UsedCarRecommendInfo>> getRecommendUsedCars(@Url String url, @QueryMap Map<String, Object> map);

    @GET
    io.reactivex.Observable<HttpResult<SignStatus>> getSignStatus(@Url String url);

    /**
     * The payload is a boxed Integer, so it may be null when the server sends no data.
     */
    @GET
    io.reactivex.Observable<HttpResult<Integer>> getFavoriteCount(@Url String url, @Query("userId") int userId);

    /**
     * The timestamp argument is posted under the key time.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<MyCouponNum>> getMyCouponNum(@Url String url, @Field("time") String timestamp);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> submitForm(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<MoCarInfo>> getCarInfoByConfig(@Url String url, @Field("configCode") String configCode);

    /**
     * The imei argument is posted under the form key guestUid.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<MoBean>> getMoBean(@Url String url, @Field("guestUid") String imei);
}
