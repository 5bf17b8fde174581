/*
 * Wraps the favourites service for cars: fetching favourites by page, adding one, removing one or
 * all, and fetching all favourite ids. Each method builds its parameters, calls the service with a
 * URL from ApiUrls and applies the project's shared scheduler transformer. It then returns the
 * Observable for the caller to subscribe to. Most calls go through the service instance held by
 * the base class, while addFavoritesCar creates its own through NetworkClient.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.constant.ApiUrls;
import com.drarono.autoeasy.model.CollectCarModel;
import com.drarono.autoeasy.module.cartype.data.FavoritesCarService;
import com.drarono.autoeasy.module.cartype.model.BuyAllCarIdModel;
import com.drarono.autoeasy.module.cartype.model.BuyAllCarListModel;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.autoeasy.tool.ParamBuilder;
import com.drarono.autoeasy.tool.RxSchedulers;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.net.client.NetworkClient;

import io.reactivex.Observable;

public class BuyAllCarListRepository extends BaseRepository<FavoritesCarService> {
    public BuyAllCarListRepository() {
        super(FavoritesCarService.class);
    }

    public Observable<HttpResult<BuyAllCarListModel>> getFavoritesCarList(int page) {
        ParamBuilder params = new ParamBuilder()
                .put("page", page).put("length", 30);
        return mRetrofit.getFavoritesCarList(ApiUrls.FAVORITES_CAR_LIST, params.build())
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<HttpResult<CollectCarModel>> addFavoritesCar(String mSeries) {
        ParamBuilder params = new ParamBuilder();
        // The product id is the same fixed value in add, remove and remove-all; the series value
        // is sent unchanged as serialids.
        params.put("productid", "16")
                .put("serialids", mSeries);
        return NetworkClient.createService(FavoritesCarService.class)
                .addFavoritesCar(ApiUrls.ADD_FAVORITES_CAR,
                        params.build())
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<HttpResult<Object>> removeFavoritesCar(String mSeries) {
        ParamBuilder params = new ParamBuilder();
        params.put("productid", "16")
                .put("serialids", mSeries);
        return mRetrofit.removeFavoritesCar(ApiUrls.REMOVE_FAVORITES_CAR, params.build())
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<HttpResult<Object>> removeAllFavoritesCar() {
        ParamBuilder params = new ParamBuilder();
        params.put("productid", "16");
        return mRetrofit.removeAllFavoritesCar(ApiUrls.REMOVE_ALL_FAVORITES_CAR, params.build())
                .compose(RxSchedulers.applySchedulers());
    }

    public Observable<HttpResult<BuyAllCarIdModel>> getAllFavoritesCarId() {
        // Only the logged-in user's parameters are sent here, with no page or product id.
        return mRetrofit.getAllFavoritesCarId(ApiUrls.ALL_FAVORITES_CAR_ID, LoginUserInfo.getLoginParams())
                .compose(RxSchedulers.applySchedulers());
    }


}
