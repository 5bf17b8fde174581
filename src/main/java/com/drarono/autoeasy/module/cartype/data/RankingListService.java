/*
 * Retrofit declarations for ranking lists. The caller supplies the URL each time, and the index
 * and type ids are sent as query parameters.
 */
package com.drarono.autoeasy.module.cartype.data;

import com.drarono.autoeasy.module.cartype.model.RankingListModel;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 汽车排行榜相关
 *
 */

public interface RankingListService {
    @GET()
    Observable<HttpResult<RankingListModel>> getRankingList(@Url String url,
                                                   @Query("index") String modeIndexId,
                                                   @Query("type") String rankTypeId,
                                                   @Query("modelLevel") int modelLevel);

    /**
     * Same request as getRankingList, but without the modelLevel parameter.
     */
    @GET()
    Observable<HttpResult<RankingListModel>> getRankingListNewEnergy(@Url String url,
                                                            @Query("index") String modeIndexId,
                                                            @Query("type") String rankTypeId);
}
