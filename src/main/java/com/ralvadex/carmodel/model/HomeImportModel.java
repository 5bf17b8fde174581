package com.ralvadex.carmodel.model;

import presenter.ApiUrls;
import presenter.CachePolicy;
import presenter.RequestCallback;

import com.ralvadex.carmodel.bean.ImportBrandGroupBean;
import com.ralvadex.carmodel.bean.ImportCarBean;
import com.ralvadex.carmodel.bean.ImportCarConditions;
import com.ralvadex.carmodel.bean.ImportCarGroupBean;
import com.ralvadex.carmodel.bean.ImportHeaderBean;
import com.ralvadex.carmodel.bean.ImportSerialBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

/**
 * Singleton model of the parallel-import pages: the tab's head and brand list, a brand's serials,
 * a serial's cars and their filters, a car's detail, and the ask-price form. The tab's head, the
 * brand list, the serials and the cars are cached, so the stored copy is shown first.
 */
public class HomeImportModel extends BaseModel<HomeImportModel.ImportApi> {

    /**
     * The import endpoints; their paths are not in ApiUrls, so they are kept here, on the
     * app_carmodel service of the same host.
     */
    private static final String IMPORT_HOST = ApiUrls.getHttpsScheme() + "mapi.example/app_carmodel/api/v1/import/";
    public static final String IMPORT_HEADER_URL = IMPORT_HOST + "get_header_info";
    public static final String IMPORT_BRAND_LIST_URL = IMPORT_HOST + "get_brand_list";
    public static final String IMPORT_SERIAL_LIST_URL = IMPORT_HOST + "get_serial_list";
    public static final String IMPORT_CAR_LIST_URL = IMPORT_HOST + "get_car_list";
    public static final String IMPORT_CONDITIONS_URL = IMPORT_HOST + "get_conditions";
    public static final String IMPORT_CAR_DETAIL_URL = IMPORT_HOST + "get_car_detail";
    public static final String IMPORT_SAVE_CLUE_URL = IMPORT_HOST + "save_clue";

    private static HomeImportModel sInstance;

    private HomeImportModel() {
        initialize();
    }

    public static synchronized HomeImportModel getsInstance() {
        if (sInstance == null) {
            sInstance = new HomeImportModel();
        }
        return sInstance;
    }

    @Override
    protected Class<ImportApi> setService() {
        return ImportApi.class;
    }

    private static StringParams baseParams() {
        StringParams params = new StringParams();
        params.put("app_ver", AppInfo2.getInstance().getAppVersion());
        return params;
    }

    /**
     * cached: deliver the stored copy first, then the answer; otherwise the answer alone (it still
     * replaces the stored copy). Both come as CacheResult, which the callers read.
     */
    private <T> Disposable cachedRequest(String tag, Observable<T> observable, RequestCallback callback, String url,
                                         StringParams params, Type type, boolean cached) {
        String key = CacheKeyBuilder.build(url, params);
        if (cached) {
            return ApiClient.requestWithCache(tag, observable, callback, key, type, CachePolicy.getDefault());
        }
        return ApiClient.request(tag, observable.map(new Function<T, CacheResult<T>>() {
            @Override
            public CacheResult<T> apply(T value) {
                RxCacheManager.getInstance().put(key, value);
                return new CacheResult<>(ResultFrom.Remote, key, value);
            }
        }), callback);
    }

    public Disposable getImportHeaderData(String tag, RequestCallback callback, boolean cached) {
        StringParams params = baseParams();
        params.put("cityId", ServerConfig.getCityId());
        return cachedRequest(tag, apiService.getImportHeader(IMPORT_HEADER_URL, params.getParams()), callback,
                IMPORT_HEADER_URL, params, new TypeToken<HttpResult<ImportHeaderBean>>() {
                }.getType(), cached);
    }

    public Disposable getBrandList(String tag, RequestCallback callback, boolean cached) {
        StringParams params = baseParams();
        return cachedRequest(tag, apiService.getImportBrandList(IMPORT_BRAND_LIST_URL, params.getParams()), callback,
                IMPORT_BRAND_LIST_URL, params, new TypeToken<HttpResult<ArrayList<ImportBrandGroupBean>>>() {
                }.getType(), cached);
    }

    /**
     * The import serials of a master brand.
     */
    public Disposable getSerialList(String tag, String masterId, RequestCallback callback) {
        StringParams params = baseParams();
        params.put("masterId", masterId);
        return cachedRequest(tag, apiService.getImportSerialList(IMPORT_SERIAL_LIST_URL, params.getParams()), callback,
                IMPORT_SERIAL_LIST_URL, params, new TypeToken<HttpResult<ArrayList<ImportSerialBean>>>() {
                }.getType(), true);
    }

    /**
     * A page of a serial's import cars: rowId is the id of the last car shown ("" for the first
     * page); carId and exteriorColor are the chosen filters ("" for all).
     */
    public Disposable getCarList(String tag, String serialId, String carId, String exteriorColor, String rowId,
                                 int pageSize, boolean isRefresh, RequestCallback callback) {
        StringParams params = baseParams();
        params.put("serialId", serialId);
        params.put("carId", carId);
        params.put("exteriorColor", exteriorColor);
        params.put("rowId", rowId);
        params.put("pageSize", pageSize);
        params.put("cityId", ServerConfig.getCityId());
        return cachedRequest(tag, apiService.getImportCarList(IMPORT_CAR_LIST_URL, params.getParams()), callback,
                IMPORT_CAR_LIST_URL, params, new TypeToken<HttpResult<ImportCarGroupBean>>() {
                }.getType(), isRefresh);
    }

    /**
     * The years, cars and colours a model can be filtered by.
     */
    public Disposable getConditions(String tag, String modelId, String carId, String exteriorColor, RequestCallback callback) {
        StringParams params = baseParams();
        params.put("modelId", modelId);
        params.put("carId", carId);
        params.put("exteriorColor", exteriorColor);
        return ApiClient.request(tag, apiService.getImportConditions(IMPORT_CONDITIONS_URL, params.getParams()), callback);
    }

    public Disposable getCarDetail(String tag, String sourceId, RequestCallback callback) {
        StringParams params = baseParams();
        params.put("sourceId", sourceId);
        params.put("cityId", ServerConfig.getCityId());
        return ApiClient.request(tag, apiService.getImportCarDetail(IMPORT_CAR_DETAIL_URL, params.getParams()), callback);
    }

    /**
     * Sends the ask-price form of an import car.
     */
    public Disposable saveClue(String tag, String cityId, String carId, String modelId, String userName, String phone,
                               String sourcePage, String remark, String sourceType, String sourceId, String channelId,
                               String pageType, String pageId, RequestCallback callback) {
        StringParams params = baseParams();
        params.put("cityId", cityId);
        params.put("carId", carId);
        params.put("modelId", modelId);
        params.put("userName", userName);
        params.put("mobile", phone);
        params.put("sourcePage", sourcePage);
        params.put("remark", remark);
        params.put("sourceType", sourceType);
        params.put("sourceId", sourceId);
        params.put("channelId", channelId);
        params.put("pageType", pageType);
        params.put("pageId", pageId);
        return ApiClient.request(tag, apiService.saveImportClue(IMPORT_SAVE_CLUE_URL, params.getParams()), callback);
    }

    public interface ImportApi {

        @GET
        Observable<HttpResult<ImportHeaderBean>> getImportHeader(@Url String url, @QueryMap Map<String, String> params);

        @GET
        Observable<HttpResult<ArrayList<ImportBrandGroupBean>>> getImportBrandList(@Url String url, @QueryMap Map<String, String> params);

        @GET
        Observable<HttpResult<ArrayList<ImportSerialBean>>> getImportSerialList(@Url String url, @QueryMap Map<String, String> params);

        @GET
        Observable<HttpResult<ImportCarGroupBean>> getImportCarList(@Url String url, @QueryMap Map<String, String> params);

        @GET
        Observable<HttpResult<ImportCarConditions>> getImportConditions(@Url String url, @QueryMap Map<String, String> params);

        @GET
        Observable<HttpResult<ImportCarBean>> getImportCarDetail(@Url String url, @QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Observable<HttpResult<Object>> saveImportClue(@Url String url, @FieldMap Map<String, String> params);
    }
}
