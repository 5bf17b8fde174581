/*
 * Singleton that gathers the car-price calculator requests: calculator info for one car, the share
 * data, the loan-product route, the loan buttons and the cash-loan entry. Each method fills a
 * StringParams with its ids and calls one CarModelApi endpoint from ApiUrls5. It passes the
 * observable to ApiClient.request without caching and returns the Disposable so the caller can
 * cancel.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CarModelApi;
import presenter.ParamKeys;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

public class CarCalculatorModel extends BaseModel<CarModelApi> {
    private static CarCalculatorModel sInstance;

    /**
     * Private so that instances come only from getsInstance; initialize() runs once here for the
     * inherited service.
     */
    private CarCalculatorModel() {
        initialize();
    }

    /**
     * Synchronized lazy creation, so only one instance and one initialize() call exist.
     */
    public static synchronized CarCalculatorModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarCalculatorModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * 获取车价计算其
     *
     * @param carId
     * @param requestCallback
     */
    public Disposable getCarCalInfo(String name, String carId, RequestCallback requestCallback) {
        StringParams params = new StringParams();
        params.put("carId", carId);
        return ApiClient.request(name, apiService.getCarCalculatorInfo(ApiUrls5.CAR_CALCULATOR_INFO, params.getParams()), requestCallback);
    }

    /**
     * Sends no parameters; only the fixed share URL is requested.
     */
    public Disposable getCarCalInfoShare(String name, RequestCallback requestCallback) {
        return ApiClient.request(name, apiService.getCarCalculatorShare(ApiUrls5.CAR_CALCULATOR_SHARE), requestCallback);
    }

    /**
     * 车补贷款路由
     *
     * @param uid
     * @param carId
     * @param serialId
     * @param cityId
     * @param userKey
     * @param nRouterId
     * @param requestCallback
     */
    public Disposable getRoute2LoanProduct(String name, int nRouterId, String carId, String serialId, String cityId, int uid, String userKey, RequestCallback requestCallback) {
        // serialId is sent under the key csId, while the other methods here use serialId; uid and
        // nRouterId are put as ints alongside the String ids.
        StringParams params = new StringParams();
        params.put("cityId", cityId);
        params.put("csId", serialId);
        params.put("carId", carId);
        params.put("uid", uid);
        params.put(ParamKeys.ROUTER_ID, nRouterId);
        // Passes params.params directly, as getLoanCalButton does; getCarCalInfo passes
        // params.getParams() instead.
        return ApiClient.request(name, apiService.getLoanProductRoute(ApiUrls5.LOAN_PRODUCT_ROUTE, params.params), requestCallback);
    }

    /**
     * 获取车补贷款按钮
     *
     * @param carId
     * @param serialId
     * @param name
     * @param requestCallback
     * @return
     */
    public Disposable getLoanCalButton(String name, String carId, String serialId, RequestCallback requestCallback) {
        StringParams params = new StringParams();
        // cityId is not passed in but read from ServerConfig at call time, so the request follows
        // the app's current city setting.
        params.put("cityId", ServerConfig.getCityId());
        params.put("serialId", serialId);
        params.put("carId", carId);
        return ApiClient.request(name, apiService.getLoanCalButtons(ApiUrls5.LOAN_CALCULATOR_BUTTON, params.params), requestCallback);
    }

    /**
     * 获取现金贷入口（文案与链接）
     */
    public Disposable getCalculatorLoan(String name, String carId, String serialId, RequestCallback requestCallback) {
        StringParams params = new StringParams();
        // Sends the same three parameters as getLoanCalButton, with cityId again taken from
        // ServerConfig, but to the cash-loan endpoint.
        params.put("cityId", ServerConfig.getCityId());
        params.put("serialId", serialId);
        params.put("carId", carId);
        return ApiClient.request(name, apiService.submitCalculatorLoan(ApiUrls5.CALCULATOR_LOAN, params.getParams()), requestCallback);
    }
}
