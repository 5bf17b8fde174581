package com.ralvadex.taoche.model;

import presenter.AdRequestHelper;
import presenter.ApiUrls;
import presenter.HttpRequests;
import presenter.RequestCallback;
import presenter.TaoCheApi;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.taoche.bean.TaoCheBrandBean;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderResponseBean;
import com.ralvadex.taoche.bean.TaoCheRecommendTradeSourceResponseBean;
import com.ralvadex.taoche.bean.TaoCheResBean;
import com.ralvadex.taoche.bean.TaoCheSellCarInfoResponseBean;
import com.google.gson.reflect.TypeToken;
import com.ralvadex.taoche.bean.TaoCheParas;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.taoche.utils.ParamsBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The used-car module's requests. Requests with a cache (brands, header, configuration, sell-car
 * info) answer their callback with a CacheResult holding the HttpResult, keyed by the url, so
 * callers can ask RxCacheManager whether it is cached; the others answer with the HttpResult's
 * data.
 */
public class HomeTaoCheModel {

    private static HomeTaoCheModel sInstance;
    private final TaoCheApi api;

    private HomeTaoCheModel() {
        api = ApiClient.create(TaoCheApi.class);
    }

    public static synchronized HomeTaoCheModel getsInstance() {
        if (sInstance == null) {
            sInstance = new HomeTaoCheModel();
        }
        return sInstance;
    }

    private static ParamsBuilder cityParams() {
        return new ParamsBuilder().put("cityId", AppConfigStrings.getCityId());
    }

    /** The master brands of the brand list (cached). */
    public Disposable getBrandList(String tag, RequestCallback callback) {
        return HttpRequests.subscribeTagged(tag, api.getBrandList(ApiUrls.masterBrandListUrl, cityParams().getParams()),
                callback, ApiUrls.masterBrandListUrl, new TypeToken<HttpResult<List<TaoCheBrandBean>>>() {
                }.getType(), Schedulers.io());
    }

    /** The home header: hot brands, labels, entries and top images (cached). */
    public Disposable getHomeHeaderInfo(String tag, RequestCallback callback) {
        return HttpRequests.subscribeTagged(tag, api.getHomeHeaderInfo(ApiUrls.headerInfoUrl, cityParams().getParams()),
                callback, ApiUrls.headerInfoUrl, new TypeToken<HttpResult<TaoCheHomeHeaderResponseBean>>() {
                }.getType(), Schedulers.io());
    }

    /** The ads of these slots; the callback gets a TaoCheAdResponseBean. */
    public Disposable getAdInfo(String tag, RequestCallback callback, List<TaoCheParas> slots) {
        Map<String, Object> params = new HashMap<>();
        AdRequestHelper.fillCommonParams(params);
        AdRequestHelper.putParas(slots, params);
        params.put("cityId", AppConfigStrings.getCityId());
        return HttpRequests.subscribeTaggedSimple(tag, api.postAdInfo(ApiUrls.adInfoUrl, params), callback);
    }

    /** The module's resource configuration (cached). */
    public Disposable getTaoCheResConfig(String tag, RequestCallback callback) {
        return HttpRequests.subscribeTagged(tag, api.getResource(ApiUrls.ucarConfigUrl, cityParams().getParams()),
                callback, ApiUrls.ucarConfigUrl, new TypeToken<HttpResult<TaoCheResBean>>() {
                }.getType(), Schedulers.io());
    }

    /** The sell-car page's information (cached; a null callback only fills the cache). */
    public Disposable getTaoCheSellCarInfo(String tag, RequestCallback callback) {
        return HttpRequests.subscribeTagged(tag, api.getCarSaleInfo(ApiUrls.carSaleInfoUrl, cityParams().getParams()),
                callback, ApiUrls.carSaleInfoUrl, new TypeToken<HttpResult<TaoCheSellCarInfoResponseBean>>() {
                }.getType(), Schedulers.io());
    }

    /** Used cars recommended with these parameters; cache true keeps the answer under the url. */
    public Disposable getRecommendTradeSource(String tag, RequestCallback callback, Map<String, String> params, boolean cache) {
        if (cache) {
            return HttpRequests.subscribeTagged(tag, api.getRecommendTradeSource(ApiUrls.recommendUcarUrl, params),
                    callback, ApiUrls.recommendUcarUrl, new TypeToken<HttpResult<TaoCheRecommendTradeSourceResponseBean>>() {
                    }.getType(), Schedulers.io());
        }
        return HttpRequests.subscribeTaggedSimple(tag, api.getRecommendTradeSource(ApiUrls.recommendUcarUrl, params), callback);
    }

    /** Saves a used-car clue (lead). */
    public Disposable saveTaoCheClue(String tag, RequestCallback callback, Map<String, String> params) {
        return HttpRequests.subscribeTaggedSimple(tag, api.saveClue(ApiUrls.saveUcarClueUrl, params), callback);
    }

    /** The phone number of a car's seller. */
    public Disposable getTaoChePhoneNumber(String tag, RequestCallback callback, Map<String, String> params) {
        return HttpRequests.subscribeTaggedSimple(tag, api.getPhoneInfo(ApiUrls.telNumUrl, params), callback);
    }
}
