/*
 * Singleton model that issues the parameter-page network requests through the service interface
 * returned by setService. The detailed parameter table request goes through a cache keyed by
 * series id and model map, and its response is parsed as HttpResult<TableBean>. The official site
 * and configuration summary requests go straight through ApiClient.request. Methods that take a
 * tag and callback return a Disposable for the caller to manage. The series info fetch subscribes
 * by itself and saves a successful result through SerialDao2.
 */
package com.ralvadex.carmodel.params.model;

import presenter.CarModelApi;
import presenter.ApiUrls5;
import presenter.RequestCallback;
import presenter.SchedulerProvider;
import presenter.SerialDao2;
import presenter.StringUtils2;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.SerialInfo;
import com.ralvadex.carmodel.bean.param.TableBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.database.model.Serial;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.Map;

public class CompleteParamsModel extends BaseModel<CarModelApi> {

    private static final String TAG = "CompleteParamsModel";
    private static CompleteParamsModel sInstance;

    private CompleteParamsModel() {
        // The constructor is private, so the only instance is the one getsInstance creates, and
        // initialize() runs once with it.
        initialize();
    }


    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * Synchronized so two threads calling at once cannot each build an instance; the first call
     * creates it lazily.
     */
    public static synchronized CompleteParamsModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CompleteParamsModel();
        }
        return sInstance;
    }

    /**
     * 获取详细参数
     */
    public Disposable getDetailedParam(String tag, String csId, Map<String, String> modelsMap, RequestCallback
            requestCallback) {
        Logger.log(TAG, "getDetailedParam: time=" + System.currentTimeMillis());
        // The cache key includes both csId and modelsMap, so a different set of models gets a
        // separate cache entry. The TypeToken hands the parser the full generic response type.
        return ApiClient.requestWithCache(tag, apiService.getTable(csId, modelsMap), requestCallback,
                CacheKeyBuilder.build(csId, modelsMap), new TypeToken<HttpResult<TableBean>>() {
                }.getType(), SchedulerProvider.provide());
    }


    public void getSerialDataBySerialId(String csId) {
        // The subscription is not returned to the caller, and onError does nothing, so a failed
        // fetch leaves the stored series as it was.
        apiService.getSerialInfo(ApiUrls5.serialNameParamUrl, csId).compose(SchedulerUtils.applySchedulers()).subscribe(new
                Observer<HttpResult<SerialInfo>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult<SerialInfo> value) {
                // Only a non-null result whose status equals the success constant is converted and
                // saved.
                if (value != null && value.status == HttpResult.SUCC_STATE) {
                    SerialInfo serialInfo = value.data;
                    Serial serial = new Serial();
                    formatSerialData(serialInfo, serial);
                    SerialDao2.getInstance().saveSerial(serial);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void formatSerialData(SerialInfo serialInfo, Serial serial) {
        if (serialInfo == null) {
            return;
        }
        serial.setPicture(StringUtils2.valueOf(serialInfo.serialPicture));
        serial.setSerialID(StringUtils2.valueOf(serialInfo.csId));
        serial.serialName = StringUtils2.valueOf(serialInfo
                .serialName);
    }


    /**
     * 获取官网信息
     */
    public Disposable getOfficialWebBySerialId(String tag, String csId,
                                               RequestCallback requestCallback) {
        return ApiClient.request(tag, apiService.getOfficialWeb(ApiUrls5.officialWebUrl, csId),
                requestCallback);
    }

    /**
     * 获取配置汇总
     */
    public Disposable getConfigSumBySerialId(String tag, String csId,
                                             RequestCallback requestCallback) {
        // The series id is sent under the key serialId in a parameter map, whereas the official
        // site call passes csId directly.
        StringParams stringParams = new StringParams();
        stringParams.put("serialId", csId);
        return ApiClient.request(tag, apiService.getConfigSummary(ApiUrls5.configSumBySerialUrl, stringParams.getParams
                ()), requestCallback);
    }

}
