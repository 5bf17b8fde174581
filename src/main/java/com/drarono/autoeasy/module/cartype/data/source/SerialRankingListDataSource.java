/*
 * Wraps the ranking endpoints: a list of sales months plus sales, popularity and safety rankings.
 * Each call returns the server's HttpResult as is, after applySchedulers. The three ranking calls
 * send the same filter set as a query map, and the sales call adds a date.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.module.cartype.data.SerialRankingListService;
import com.drarono.autoeasy.module.cartype.model.PopularityRankingModel;
import com.drarono.autoeasy.module.cartype.model.SalesRankingModel;
import com.drarono.autoeasy.module.cartype.model.SecurityRankingModel;
import com.drarono.autoeasy.tool.RxSchedulers;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SerialRankingListDataSource extends BaseRepository<SerialRankingListService> {
    public SerialRankingListDataSource() {
        super(SerialRankingListService.class);
    }

    /**
     * The endpoint URL is handed to the service at call time rather than taken from ApiUrls, as in
     * the ranking calls below.
     */
    public Observable<HttpResult<List<String>>> getSalesMonths() {
        return mRetrofit.getSalesMonths("http://api-cars.example/CarSale/GetCarSaleMonthList").compose(RxSchedulers.<HttpResult<List<String>>>applySchedulers());
    }

    /**
     * Every filter argument goes into the map under a key the server reads by name, with the ints
     * boxed, so renaming a key changes the request itself.
     */
    public Observable<HttpResult<List<SalesRankingModel>>> getSalesRankingList(String date, int priceRange, int level, int energy, int manu, int size, int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("date", date);
        map.put("priceRange", priceRange);
        map.put("level", level);
        map.put("energy", energy);
        map.put("manu", manu);
        map.put("size", size);
        map.put("pageIndex", pageIndex);

        return mRetrofit.getSalesRankingList("http://api-cars.example/CarSale/Search", map)
                .compose(RxSchedulers.<HttpResult<List<SalesRankingModel>>>applySchedulers());
    }

    /**
     * Sends the same filters as getSalesRankingList except date, to the popularity search
     * endpoint.
     */
    public Observable<HttpResult<List<PopularityRankingModel>>> getPopularityRankingList(int priceRange, int level, int energy, int manu, int size, int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("priceRange", priceRange);
        map.put("level", level);
        map.put("energy", energy);
        map.put("manu", manu);
        map.put("size", size);
        map.put("pageIndex", pageIndex);

        return mRetrofit.getPopularityRankingList("http://api-cars.example/CarPopular/Search", map)
                .compose(RxSchedulers.<HttpResult<List<PopularityRankingModel>>>applySchedulers());
    }

    /**
     * Builds the same filter map once more and sends it to the Ncap search endpoint.
     */
    public Observable<HttpResult<List<SecurityRankingModel>>> getSecurityRankingList(int priceRange, int level, int energy, int manu, int size, int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("priceRange", priceRange);
        map.put("level", level);
        map.put("energy", energy);
        map.put("manu", manu);
        map.put("size", size);
        map.put("pageIndex", pageIndex);

        return mRetrofit.getSecurityRankingList("http://api-cars.example/Ncap/Search", map)
                .compose(RxSchedulers.<HttpResult<List<SecurityRankingModel>>>applySchedulers());
    }
}
