/*
 * Declares two Retrofit GET calls whose full address comes from the @Url argument, with the other
 * arguments sent as query parameters under the shown names; each returns an RxJava Observable of
 * an HttpResult wrapping the state or update bean.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.drarono.cardaoadapter.bean.CarDBStateBean;
import com.drarono.cardaoadapter.bean.DbUpdateBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * CarDbStateFetcher calls fetchDbState, and CarDbUpdater calls fetchDbUpdate once per page.
 */
public interface CarDbApi {

    /**
     * 是否可以更新
     */
    @GET
    Observable<HttpResult<CarDBStateBean>> fetchDbState(@Url String url, @Query("groupname") String category, @Query("PlatForm") int type,
                                                         @Query("appver") String version);

    /**
     * 获取车型库更新内容
     */
    @GET
    Observable<HttpResult<DbUpdateBean>> fetchDbUpdate(@Url String url, @Query("page_index") int pageIndex, @Query("masterbrand_ver") int masterBrandVer, @Query("serial_ver") int serialVer,
                                                        @Query("car_ver") int carVer, @Query("app_ver") String version);

}
