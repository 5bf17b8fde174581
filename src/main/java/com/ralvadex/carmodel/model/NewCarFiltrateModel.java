/*
 * Builds the filtered car-list request from the filter selections held in
 * CarParamManager.secondConfigList, and fetches a cached AR list. Both requests go through the
 * apiService inherited from BaseModel and are handed to ApiClient, which returns a Disposable. The
 * class is a lazily created singleton. Callers of getselectListNetData must handle a null return,
 * which happens when no filter configuration has been loaded yet.
 */
package com.ralvadex.carmodel.model;

import presenter.CachePolicy;
import presenter.CarModelApi;
import presenter.ApiUrls5;
import presenter.RequestCallback;

import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.bean.database.CarModelArResponseBean;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NewCarFiltrateModel extends BaseModel<CarModelApi> {

    private static NewCarFiltrateModel sInstance;

    private NewCarFiltrateModel() {
        initialize();
    }

    /**
     * The method is synchronized, so two threads calling it before the first instance exists still
     * share one instance.
     */
    public static synchronized NewCarFiltrateModel getsInstance() {
        if (sInstance == null) {
            sInstance = new NewCarFiltrateModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * The base params are page, pagesize, cityId and app_ver. Each option that is not inMore then
     * writes its own key. Selected options that are inMore are gathered and sent together under
     * "more".
     */
    public Disposable getselectListNetData(String tag, String orderBy, int page, int pageSize, RequestCallback requestCallback) {
        String joinedValue;
        StringParams stringParams = new StringParams();
        stringParams.put("page", page);
        stringParams.put("pagesize", pageSize);
        stringParams.put("cityId", ServerConfig.getCityId());
        stringParams.put("app_ver", AppInfo2.getInstance().getAppVersion());
        List<ConfigBean> configBeen = CarParamManager.getInstance().secondConfigList;
        // Returning null here means no request is sent, no tracking event fires, and the caller
        // gets no Disposable.
        if (configBeen == null) {
            return null;
        }
        //其他选项
        List<ConfigBean.CarOptionDetailBean> carOptionDetailBeans = new ArrayList<>();
        for (ConfigBean item : configBeen) {
            if (item == null || item.optionList == null) {
                continue;
            }
            for (ConfigBean.CarOptionBean detailBeans : item.optionList) {
                if (detailBeans == null) {
                    continue;
                }
                // An option shown directly in the filter bar joins its selected values with its
                // own spliteStr. A detail that has a non-empty detailList contributes its selected
                // children; any other detail contributes itself when selected.
                if (!detailBeans.inMore) {
                    String key = detailBeans.key;
                    joinedValue = "";
                    // optionDetailBeans is iterated without a null check, so it must be non-null
                    // for every option that reaches this loop.
                    for (ConfigBean.CarOptionDetailBean carOptionDetailBean : detailBeans.optionDetailBeans) {
                        if (carOptionDetailBean.detailList != null && carOptionDetailBean.detailList.size() != 0) {
                            for (ConfigBean.CarOptionDetailBean optionDetailBean : carOptionDetailBean.detailList) {
                                if (!optionDetailBean.isSetelect) {
                                    continue;
                                }
                                // This break leaves only the detailList loop, so a selected child
                                // under a later detail can still replace joinedValue.
                                if (detailBeans.isOnly) {
                                    joinedValue = optionDetailBean.value;
                                    break;
                                }
                                if (StringUtils.isEmpty(joinedValue)) {
                                    joinedValue = optionDetailBean.value;
                                } else {
                                    joinedValue = joinedValue + detailBeans.spliteStr + optionDetailBean.value;
                                }
                            }
                        } else {
                            if (!carOptionDetailBean.isSetelect) {
                                continue;
                            }
                            if (detailBeans.isOnly) {
                                joinedValue = carOptionDetailBean.value;
                                // This break leaves the whole optionDetailBeans loop, so the first
                                // selected leaf of an isOnly option is final. For example, with
                                // leaves A and B both selected, only A's value is sent.
                                break;
                            }
                            if (StringUtils.isEmpty(joinedValue)) {
                                joinedValue = carOptionDetailBean.value;
                            } else {
                                joinedValue = joinedValue + detailBeans.spliteStr + carOptionDetailBean.value;
                            }
                        }
                    }

                    // The key can already be present from an earlier option or a base param. A
                    // multi-select value is appended after the existing one, while an isOnly value
                    // replaces it. For example, existing "3", spliteStr "," and new "5" give
                    // "3,5".
                    Object  o = stringParams.getParams().get(key);
                    if (o != null) {
                        if (!detailBeans.isOnly) {
                            joinedValue = o + detailBeans.spliteStr + joinedValue;
                        }
                    }
                    // The key is written even when nothing was selected, so the request can carry
                    // an empty string for it.
                    stringParams.put(key, joinedValue);
                } else {
                    for (ConfigBean.CarOptionDetailBean carOptionDetailBean : detailBeans.optionDetailBeans) {
                        if (carOptionDetailBean.isSetelect) {
                            carOptionDetailBeans.add(carOptionDetailBean);
                        }
                    }
                }
            }
        }
        // The inMore selections are joined with '_' whatever each option's spliteStr is. For
        // example, values "2" and "9" give more=2_9.
        if (carOptionDetailBeans.size() != 0) {
            joinedValue = "";
            for (ConfigBean.CarOptionDetailBean carOptionDetailBean : carOptionDetailBeans) {
                if (StringUtils.isEmpty(joinedValue)) {
                    joinedValue = carOptionDetailBean.value;
                } else {
                    joinedValue = joinedValue + '_' + carOptionDetailBean.value;
                }
            }
            stringParams.put("more", joinedValue);
        }
        // The event carries the whole param map as text and is recorded before the request is
        // issued.
        EventTracker.track("xuanchequeren", "xuancheshouye", stringParams.getParams().toString(), "bottom");
        // orderBy is passed to getFilterCarList separately from the param map.
        return ApiClient.request(tag, apiService.getFilterCarList(orderBy, stringParams.getParams()), requestCallback);
    }

    public Disposable getArList(String tag, RequestCallback requestCallback) {
        StringParams params = new StringParams();
        params.put("ver", AppInfo2.getInstance().getAppVersion());
        params.put("cityId", ServerConfig.getCityId());
        // The cache key is built from AR_LIST and the params, so each app version and city gets
        // its own entry. The TypeToken gives the cache the type it needs to rebuild
        // HttpResult<CarModelArResponseBean>.
        return ApiClient.requestWithCache(tag, apiService.getArList(ApiUrls5.AR_LIST, params.getParams()), requestCallback, CacheKeyBuilder.buildKey(ApiUrls5.AR_LIST, params), new TypeToken<HttpResult<CarModelArResponseBean>>() {}.getType(), CachePolicy.defaultPolicy());
    }
}
