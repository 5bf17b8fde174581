/*
 * Builds ranking list requests on the Retrofit service that BaseRepository creates for
 * RankingListService. Each method combines a list type, popular or reputation, with a sort type,
 * by model level or new energy, and returns an Observable with RxSchedulers.applySchedulers
 * already composed in. Level-sorted calls pass the level as an extra argument, while new-energy
 * calls use a separate service method that takes no level.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.constants.ApiUrls;
import com.drarono.autoeasy.module.cartype.data.RankingListService;
import com.drarono.autoeasy.module.cartype.model.RankingListModel;
import com.drarono.autoeasy.tool.RxSchedulers;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.Observable;

/**
 * 描述：排行榜数据源。
 */
public class RankingListDataSource extends BaseRepository<RankingListService> {

    //口碑榜类型
    public static final String VALUE_INDEX_REPUTATION = "KouBei";
    //热门榜类型
    public static final String VALUE_INDEX_POPULAR = "IndexData";
    //按级别排序的类型
    public static final String VALUE_TYPE_MODEL_LEVEL = "modelLevel";
    //新能源排序的类型
    public static final String VALUE_TYPE_NEW_ENERGY = "newEnergy";

    /**
     * Model level codes sent as the level argument; they run 1 to 5, then 7 and 8, with no 6.
     */
    public static int CAR_LEVEL_WEIXINGCHE = 1;

    public static int CAR_LEVEL_XIAOXINGCHE = 2;

    public static int CAR_LEVEL_JINCOUXINGCHE = 3;

    public static int CAR_LEVEL_ZHONGXINGCHE = 4;

    public static int CAR_LEVEL_ZHONGDAXINGCHE = 5;

    public static int CAR_LEVEL_SUV = 7;

    public static int CAR_LEVEL_MPV = 8;

    /**
     * Level codes in a fixed order, with the new-energy marker 0 third among the seven CAR_LEVEL
     * codes. MODEL_LEVEL_NEW_ENERGY can be read before its declaration because it is a
     * compile-time constant inlined as 0.
     */
    public static final int[] MODEL_LEVELS = new int[]{
            CAR_LEVEL_JINCOUXINGCHE,
            CAR_LEVEL_SUV,
            RankingListDataSource.MODEL_LEVEL_NEW_ENERGY,
            CAR_LEVEL_WEIXINGCHE,
            CAR_LEVEL_XIAOXINGCHE,
            CAR_LEVEL_ZHONGXINGCHE,
            CAR_LEVEL_ZHONGDAXINGCHE,
            CAR_LEVEL_MPV
    };
    /**
     * 0 is not among the CAR_LEVEL codes, so it cannot clash with a real level.
     */
    public static final int MODEL_LEVEL_NEW_ENERGY = 0;

    public RankingListDataSource() {
        super(RankingListService.class);
    }


    /**
     * 获取排行榜热门榜
     *
     * @param modelLevel 按照车型级别排行
     */
    public Observable<HttpResult<RankingListModel>> getPopularRankingList(int modelLevel) {
        // e.g. getPopularRankingList(7) sends IndexData, modelLevel and 7 with the ranking URL.
        return mRetrofit.getRankingList(ApiUrls.RANKING_LIST_URL, RankingListDataSource.VALUE_INDEX_POPULAR
                , RankingListDataSource.VALUE_TYPE_MODEL_LEVEL, modelLevel)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 获取排行榜口碑榜
     *
     * @param modelLevel 按照车型级别排行
     */
    public Observable<HttpResult<RankingListModel>> getReputationRankingList(int modelLevel) {
        // Same request as the popular list but with the KouBei list type.
        return mRetrofit.getRankingList(ApiUrls.RANKING_LIST_URL, RankingListDataSource.VALUE_INDEX_REPUTATION
                , RankingListDataSource.VALUE_TYPE_MODEL_LEVEL, modelLevel)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 获取排行榜热门榜
     */
    public Observable<HttpResult<RankingListModel>> getPopularRankingListNewEnergy() {
        // New-energy variant calls getRankingListNewEnergy, which takes no level, with the
        // IndexData type.
        return mRetrofit.getRankingListNewEnergy(ApiUrls.RANKING_LIST_URL, RankingListDataSource.VALUE_INDEX_POPULAR
                , RankingListDataSource.VALUE_TYPE_NEW_ENERGY)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 获取排行榜口碑榜
     */
    public Observable<HttpResult<RankingListModel>> getReputationRankingListNewEnergy() {
        // KouBei list type with the newEnergy sort; like the popular variant it sends no level.
        return mRetrofit.getRankingListNewEnergy(ApiUrls.RANKING_LIST_URL, RankingListDataSource.VALUE_INDEX_REPUTATION
                , RankingListDataSource.VALUE_TYPE_NEW_ENERGY)
                .compose(RxSchedulers.applySchedulers());
    }


}
