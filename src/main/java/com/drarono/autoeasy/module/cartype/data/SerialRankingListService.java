/*
 * Declares Retrofit GET endpoints for three car ranking lists and for the available sales months.
 * Each method takes its request address through @Url and returns an RxJava Observable of the
 * HttpResult wrapper, so no request is made until the Observable is subscribed.
 */
package com.drarono.autoeasy.module.cartype.data;

import com.drarono.autoeasy.module.cartype.model.PopularityRankingModel;
import com.drarono.autoeasy.module.cartype.model.SalesRankingModel;
import com.drarono.autoeasy.module.cartype.model.SecurityRankingModel;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface SerialRankingListService {

    /**
     * Each map entry becomes a query pair appended to the URL, and Retrofit throws if the map
     * holds a null key or value.
     */
    @GET
    Observable<HttpResult<List<SalesRankingModel>>> getSalesRankingList(
            @Url String url,
            @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<List<PopularityRankingModel>>> getPopularityRankingList(
            @Url String url,
            @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<List<SecurityRankingModel>>> getSecurityRankingList(
            @Url String url,
            @QueryMap Map<String, Object> params);

    /**
     * Takes no parameters besides the address, so any query must already be part of the URL.
     */
    @GET
    Observable<HttpResult<List<String>>> getSalesMonths(@Url String url);
}
