/*
 * Lazily created single model behind a car selector. It pages through master brands, their serials
 * and a serial's cars grouped by year, searches by keyword, adds a serial to favorites, and builds
 * the letter index for a brand list. Most methods fill a StringParams map and pass the CarModelApi
 * call to ApiClient.request with a tag and callback. getFirstCarId instead returns a raw
 * Observable that the caller subscribes to.
 */
package com.ralvadex.carmodel.model;

import presenter.CarModelApi;
import presenter.ApiUrls5;
import presenter.ParamKeys3;
import presenter.RequestCallback;

import com.ralvadex.carmodel.bean.database.ThreeLevelMasterBrandBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.tools.AppInfo2;

import com.ralvadex.carmodel.bean.CarGroupBean;
import com.ralvadex.carmodel.bean.CarGroupYearBean;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CarSelectorModel extends BaseModel<CarModelApi> {

    private CarSelectorModel() {
        initialize();
    }

    private static CarSelectorModel sInstance;

    public static synchronized CarSelectorModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarSelectorModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * Each page is chosen by pageNo, with the type fixed to "all" and the app version added.
     */
    public Disposable getMasterBrandList(String tag, int cityId, int pageNo, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put(ParamKeys3.PAGE_NO, pageNo);
        params.put("type", "all");
        params.put("app_ver", AppInfo2.getInstance().getAppVersion());
        return ApiClient.request(tag, apiService.getThreeLevelMasterBrands(ApiUrls5.masterBrandsUrl,params.getParams()), callback);
    }

    /**
     * Serials are filtered by masterBrandId and paged by pageNo, with SHOW_TYPE fixed at 1.
     */
    public Disposable getSerialList(String tag, int cityId, int masterBrandId, int pageNo, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put(ParamKeys3.MASTER_BRAND_ID, masterBrandId);
        params.put(ParamKeys3.PAGE_NO, pageNo);
        params.put("app_ver", AppInfo2.getInstance().getAppVersion());
        params.put(ParamKeys3.SHOW_TYPE, 1);
        return ApiClient.request(tag, apiService.getNewThreeLevelBrands(ApiUrls5.carSerialsUrl,params.getParams()), callback);
    }

    /**
     * serialState is sent under "source", and the city id is read from ServerConfig.getCityId()
     * when the call is made.
     */
    public Disposable getSerialDetailList(String tag, int pageNo,int serialState,int  serialId,
                                          String city, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("source", serialState);
        params.put(ParamKeys3.PAGE_NO, pageNo);
        params.put("cityId", ServerConfig.getCityId());
        params.put("app_ver", AppInfo2.getInstance().getAppVersion());
        return ApiClient.request(tag, apiService.getGroupYears(ApiUrls5.serialCarsUrl,params.getParams()), callback);
    }

    /**
     * The first car of a serial as JSON {"carId":..,"carName":..}, or "" when the serial lists
     * no car.
     */
    public Observable<String> getFirstCarId(String serialId) {
        // Only page 1 is requested, so a car is found only if it appears in that first page of
        // year groups.
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put(ParamKeys3.PAGE_NO, 1);
        params.put("app_ver", AppInfo2.getInstance().getAppVersion());
        // The request and the mapping run on an io thread, and the result is delivered on the
        // Android main thread.
        return apiService.getGroupYears(ApiUrls5.serialCarsUrl, params.getParams())
                .map(new Function<HttpResult<List<CarGroupYearBean>>, String>() {
                    @Override
                    public String apply(HttpResult<List<CarGroupYearBean>> result) {
                        // A missing body or missing data yields the "" sentinel instead of an
                        // error, so subscribers must check for an empty string.
                        if (result == null || result.data == null) {
                            return "";
                        }
                        // Walks years, then each year's groups, then each group's cars in list
                        // order, returning at the first car with a non-null id. Null years, groups
                        // or lists are skipped. For example, if the first group's car list is
                        // empty, the search moves on to the next group or year.
                        for (CarGroupYearBean year : result.data) {
                            if (year == null || year.getYearList() == null) {
                                continue;
                            }
                            for (CarGroupBean group : year.getYearList()) {
                                if (group == null || group.getCarList() == null) {
                                    continue;
                                }
                                for (ThreeLevelCarBean car : group.getCarList()) {
                                    if (car != null && car.getCarId() != null) {
                                        JsonObject json = new JsonObject();
                                        json.addProperty("carId", car.getCarId());
                                        json.addProperty("carName", car.getCarName());
                                        return json.toString();
                                    }
                                }
                            }
                        }
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Disposable addFavoriteCar(String tag, String serialId, RequestCallback callback) {
        StringParams params = new StringParams();
        // productid is sent as a fixed 16, and serialId is passed under "serialids" unchanged.
        params.put("productid", 16);
        params.put("serialids", serialId);
        return ApiClient.request(tag, apiService.saveFavoriteGroup(ApiUrls5.addFavouriteSerialsUrl, params.getParams()), callback);
    }

    public Disposable getCarSelectorSearch(String tag, String word, String page, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("keyword", word);
        params.put(ParamKeys3.PAGE_NO, page);
        // Page size is fixed at 30, and page is forwarded as the caller's string.
        params.put("pageSize", 30);
        return ApiClient.request(tag, apiService.searchCarSelector(ApiUrls5.vehicleSuggestWordUrl,
                params.getParams()), callback);
    }

    /**
     * Collects each brand's initial once, in first-seen order, upper-casing it before the
     * duplicate check so "a" and "A" coincide. "#" is then inserted at index 0. For example,
     * initials "b", "A", "b" give ["#", "B", "A"], and a null or empty list gives just ["#"].
     */
    public String[] getStringArr(List<ThreeLevelMasterBrandBean> list) {
        List<String> letters = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); ++i) {
                String initial = list.get(i).getInitial().toUpperCase();
                if (!letters.contains(initial)) {
                    letters.add(initial);
                }
            }
        }
        letters.add(0, "#");
        return letters.toArray(new String[letters.size()]);
    }
}
