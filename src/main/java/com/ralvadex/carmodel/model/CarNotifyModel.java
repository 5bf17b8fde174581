/*
 * Sends price-drop reminder requests to subscribe, unsubscribe and query status. Each builds a
 * StringParams from serialId, source and an optional carId, then passes the apiService observable
 * with tag and callback to ApiClient. getsInstance creates the single instance lazily under the
 * class lock, and the private constructor leaves no other way in.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;

import io.reactivex.disposables.Disposable;

import com.ralvadex.libcommon.net.ApiClient;

public class CarNotifyModel extends BaseModel<CarModelApi> {

    private static CarNotifyModel sInstance;

    private CarNotifyModel() {
        initialize();
    }

    public static synchronized CarNotifyModel getsInstance() {
        if (sInstance == null){
            sInstance = new CarNotifyModel();
        }
        return sInstance;
    }
    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * 新增降价提醒
     *
     * @param serialId
     * @param carId
     * @param source   0：车系 1：车型  3：车型(来自隐号手机号获取验证码)
     * @return
     */
    public Disposable addNotifyCar(String tag,String serialId, String carId, int source, RequestCallback callback) {
        StringParams stringParams = new StringParams();
        stringParams.put("serialId",serialId);
        stringParams.put("source",source);
        stringParams.put("cityId", ServerConfig.getCityId());
        // carId is sent only when source is not 0; e.g. source 0 sends serialId, source and cityId
        // alone, while source 1 or 3 adds carId.
        if (source != 0){
            stringParams.put("carId",carId);
        }
        return ApiClient.request(tag,apiService.postReduceSubscribe(ApiUrls5.priceRemindSubscribeUrl,
                stringParams.getParams()),callback);
    }

    /**
     * 取消降价提醒
     *
     * @param serialId
     * @param carId
     * @param source   0：车系 1：车型  3：车型(来自隐号手机号获取验证码)
     * @return
     */

    public Disposable deleteNotifyCar(String tag,String serialId, String carId, int source, RequestCallback callback) {
        StringParams stringParams = new StringParams();
        stringParams.put("serialId",serialId);
        stringParams.put("source",source);
        stringParams.put("cityId", ServerConfig.getCityId());
        // Same carId rule as addNotifyCar, so an unsubscribe carries the same fields as the
        // matching subscribe.
        if (source != 0) {
            stringParams.put("carId",carId);
        }
        return ApiClient.request(tag, apiService.postReduceNotify(ApiUrls5.priceRemindUnsubscribeUrl,
                stringParams.params), callback);
    }

    /**
     * 获取降价提醒信息
     *
     * @param serialId
     * @param carId
     * @param source
     * @return
     */

    public Disposable getNotifyCar(String tag, String serialId, String carId, int source, RequestCallback callback) {
        StringParams stringParams = new StringParams();
        stringParams.put("serialId",serialId);
        // Unlike the subscribe and unsubscribe calls, the status query sends no cityId.
        stringParams.put("source",source);
        if (source != 0) {
            stringParams.put("carId",carId);
        }
        return ApiClient.request(tag,apiService.getReduceNotify(ApiUrls5.priceRemindStatusUrl,
                stringParams.params),callback);
    }
}
