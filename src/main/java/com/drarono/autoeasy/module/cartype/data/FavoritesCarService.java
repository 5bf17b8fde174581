/*
 * Retrofit declarations for the favorites list, the favorite ids of a user, and adding, removing
 * or clearing favorites. The caller passes the full endpoint address each time through @Url. Reads
 * are GET requests, and changes are form-encoded POST requests.
 */
package com.drarono.autoeasy.module.cartype.data;

import com.drarono.autoeasy.model.CollectCarModel;
import com.drarono.autoeasy.module.cartype.model.BuyAllCarIdModel;
import com.drarono.autoeasy.module.cartype.model.BuyAllCarListModel;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface FavoritesCarService {
    /**
     * Each entry of params becomes one query parameter on the caller-given URL.
     */
    @GET
    Observable<HttpResult<BuyAllCarListModel>> getFavoritesCarList(@Url String hostUrl, @QueryMap Map<String, String> params);

    /**
     * The string named params is sent as the single userid query parameter.
     */
    @GET
    Observable<HttpResult<BuyAllCarIdModel>> getAllFavoritesCarId(@Url String hostUrl, @Query("userid") String params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> removeFavoritesCar(@Url String hostUrl, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> removeAllFavoritesCar(@Url String hostUrl, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<CollectCarModel>> addFavoritesCar(@Url String hostUrl, @FieldMap Map<String, String> params);
}
