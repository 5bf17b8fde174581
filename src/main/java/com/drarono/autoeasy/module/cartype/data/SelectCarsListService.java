/*
 * Retrofit declarations for the selected-car screens: favorites, benefit cards, serial info,
 * promotions, a raw card response, group chat info and forum info. Some calls take the URL from
 * the caller and some fix it in @GET.
 */
package com.drarono.autoeasy.module.cartype.data;

import com.drarono.autoeasy.model.SelectCarPromotionList;
import com.drarono.autoeasy.module.cartype.model.BuyAllCarListModel;
import com.drarono.autoeasy.module.cartype.model.CarListYouhuiCard;
import com.drarono.autoeasy.module.cartype.model.CarShequInfo;
import com.drarono.autoeasy.module.cartype.model.GroupChatInfo;
import com.drarono.ycbaselib.datebase.model.CarTypeCard;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface SelectCarsListService {
    /**
     * Same signature as getFavoritesCarList in FavoritesCarService.
     */
    @GET
    Observable<HttpResult<BuyAllCarListModel>> getFavoritesCarList(@Url String hostUrl, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<CarListYouhuiCard>> getFuliCard(@Url String hostUrl);

    /**
     * csid and cityid are sent as query parameters to a fixed URL.
     */
    @GET("http://cars.example/car/GetSerialInfo")
    Observable<HttpResult<CarTypeCard>> getCarInfo(@Query("csid") String csid,@Query("cityid") String cityid);

    /**
     * Calls a different host than the car endpoints, with all its parameters taken from the map.
     */
    @GET("http://vendors.example/vendor/getpromotionlist")
    Observable<HttpResult<SelectCarPromotionList>> getJiangjiaInfo(@QueryMap Map<String, String> params);

    /**
     * Returns the body as a plain String instead of HttpResult, so the configured converter must
     * be able to produce a String.
     */
    @GET
    Observable<String> getSelectedCarsCard(@Url String hostUrl, @Query("cityId") String cityId);

    /**
     * The groupid argument is sent under the query name groupId.
     */
    @GET
    Observable<HttpResult<GroupChatInfo>> getGroupChatInfo(@Url String hostUrl, @Query("groupId") String groupid, @Query("userCount") String userCount);

    /**
     * forumid and userCount go to a fixed forum URL.
     */
    @GET("http://forum.example/appforum/GetForumInfoById")
    Observable<HttpResult<CarShequInfo>> getCarShequInfo(@Query("forumid") String forumid, @Query("userCount") String userCount);

}
