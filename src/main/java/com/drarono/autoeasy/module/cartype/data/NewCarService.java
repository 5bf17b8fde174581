/*
 * Retrofit declarations for listing new cars by year and month, listing the available dates, and
 * listing upcoming cars. The caller always supplies the full endpoint URL. Both list calls are
 * paged with pageindex and pagesize.
 */
package com.drarono.autoeasy.module.cartype.data;

import com.drarono.autoeasy.module.cartype.model.NewCarByMonthModel;
import com.drarono.autoeasy.module.cartype.model.NewCarDateModel;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NewCarService {
    /**
     * year, month, pageindex and pagesize are each sent as decimal query parameters.
     */
    @GET
    Observable<HttpResult<List<NewCarByMonthModel>>> getNewCarByMonth(@Url String url, @Query("year") int year,
                                                             @Query("month") int month,
                                                             @Query("pageindex") int pageindex,
                                                             @Query("pagesize") int pagesize);

    /**
     * Only the caller-given URL is sent, with no query parameters added.
     */
    @GET
    Observable<HttpResult<List<NewCarDateModel>>> getNewCarDate(@Url String url);

    /**
     * Same paging parameters as getNewCarByMonth, but with no year or month.
     */
    @GET
    Observable<HttpResult<List<NewCarByMonthModel>>> getNewCarComing(@Url String url,
                                                            @Query("pageindex") int pageindex,
                                                            @Query("pagesize") int pagesize);
}
