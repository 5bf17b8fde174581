package com.ralvadex.carmodel.model;

import presenter.CachePolicy;
import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.bean.MarketNewCarListBean;
import com.ralvadex.carmodel.bean.MarketNewCarMonthBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * Singleton model of the new-cars-on-the-market pages: the months that have new cars, and the
 * cars of a month. The month list and the first page of cars are cached, so the stored copy is
 * shown first.
 */
public class MarketNewCarModel extends BaseModel<CarModelApi> {

    private static MarketNewCarModel sInstance;

    private MarketNewCarModel() {
        initialize();
    }

    public static synchronized MarketNewCarModel getsInstance() {
        if (sInstance == null) {
            sInstance = new MarketNewCarModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    public Disposable marketNewCarMonth(String tag, String url, RequestCallback callback) {
        return ApiClient.requestWithCache(tag, apiService.getMarketNewCarMonths(url), callback, url,
                new TypeToken<HttpResult<List<MarketNewCarMonthBean>>>() {
                }.getType(), CachePolicy.getDefault());
    }

    /**
     * A further page of cars; params hold the month, the page and the filters.
     */
    public Disposable marketNewCarList(String tag, String url, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getMarketNewCarList(url, params), callback);
    }

    /**
     * The first page of a month's cars. The loading view shows its loading state until the page
     * (stored or from the network) arrives.
     */
    public Disposable marketNewCarListInit(String tag, String url, String year, String month, String size,
                                           String pageIndex, RequestCallback callback, Loading loading) {
        StringParams params = new StringParams();
        params.put("year", year);
        params.put("month", month);
        params.put("size", size);
        params.put("pageIndex", pageIndex);
        params.put("app_ver", AppInfo2.getInstance().getAppVersion());
        if (loading != null) {
            loading.setStatus(Loading.Status.START);
        }
        return ApiClient.requestWithCache(tag, apiService.getMarketNewCarList(url, params.getParams()), callback,
                CacheKeyBuilder.build(url, params), new TypeToken<HttpResult<MarketNewCarListBean>>() {
                }.getType(), CachePolicy.getDefault());
    }
}
