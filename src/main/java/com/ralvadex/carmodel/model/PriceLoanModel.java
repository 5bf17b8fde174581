/*
 * Singleton model for the loan flow: sending a message, fetching dealer and loan-product data,
 * checking for new entries and adding a dealer inquiry. Each method passes an apiService call,
 * built with an ApiPaths constant, to RequestHelper.execute with the tag and callback, and returns
 * its Disposable. Every method except sendMessage accepts only a PriceLoanActivity as the
 * callback. Instances come from getsInstance, which lazily creates one shared object.
 */
package com.ralvadex.carmodel.model;

import common.CarApi;
import common.ApiPaths;
import common.RequestHelper;
import common.ResponseCallback;

import com.ralvadex.clues.view.activity.PriceLoanActivity;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PriceLoanModel extends BaseCarModel<CarApi> {

    private PriceLoanModel() {
        initialize();
    }

    private static PriceLoanModel sInstance;

    @Override
    protected Class<CarApi> setService() {
        return CarApi.class;
    }

    /**
     * Synchronized lazy creation, so the constructor and its initialize() call run only on the
     * first request.
     */
    public static synchronized PriceLoanModel getsInstance() {
        if (sInstance == null) {
            sInstance = new PriceLoanModel();
        }
        return sInstance;
    }

    /**
     * 金融业务 - 发送短信
     */
    public Disposable sendMessage(String tag, String json, ResponseCallback callback) {
        // The json string is passed unchanged to apiService.sendMessage; nothing here parses or
        // checks it.
        return RequestHelper.execute(tag, apiService.sendMessage(ApiPaths.SEND_MESSAGE, json), callback);
    }

    /**
     * 金融业务 - 获取经销商数据
     *
     * @param bid     品牌id
     * @param carId   车型id
     * @param cityId  城市id
     */
    public Disposable getDealer(String tag, String bid, String carId, String cityId, PriceLoanActivity callback) {
        return RequestHelper.execute(tag, apiService.getDealer(ApiPaths.DEALER, bid, carId, cityId), callback);
    }

    /**
     * 金融业务 - 获取贷款产品数据
     * @param bid   品牌id
     * @param typeId    车型类型
     * @param carId     车型id
     */
    public Disposable getLoanProductInfo(String tag, String bid, String typeId, String carId, PriceLoanActivity callback) {
        return RequestHelper.execute(tag, apiService.getLoanProductInfo(ApiPaths.LOAN_PRODUCT_INFO, bid, typeId, carId), callback);
    }

    /**
     * 金融业务 - 获取经销商信息
     * @param carId     车型id
     * @param cityId    城市id
     * @param typeId    车型类型
     */
    public Disposable getHasNew(String tag, String carId, String cityId, String typeId, PriceLoanActivity callback) {
        return RequestHelper.execute(tag, apiService.hasNew(ApiPaths.HAS_NEW, carId, cityId, typeId), callback);
    }

    /**
     * 金融业务 - 添加询底价
     * @param map   请求参数
     */
    public Disposable dealerAdd(String tag, Map<String, String> map, PriceLoanActivity callback) {
        return RequestHelper.execute(tag, apiService.addDealer(ApiPaths.DEALER_ADD, map), callback);
    }
}
