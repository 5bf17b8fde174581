/*
 * Builds the new-energy filtered car-list request from CarParamManager.fourthConfigList and sends
 * it through ApiClient. The option walk matches the one used for the regular filter: single-choice
 * options keep one value, multi-choice options join values with their spliteStr, and inMore
 * selections are sent under "more" joined by '_'. A default "f" value is filled in when the
 * selections leave it empty. The class is a lazily created singleton.
 */
package com.ralvadex.carmodel.model;

import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NewEnergyFiltrateModel extends BaseModel<CarModelApi> {

    private static NewEnergyFiltrateModel sInstance;

    private NewEnergyFiltrateModel() {
        initialize();
    }

    /**
     * The method is synchronized so a single instance is created even under concurrent first
     * access.
     */
    public static synchronized NewEnergyFiltrateModel getsInstance() {
        if (sInstance == null) {
            sInstance = new NewEnergyFiltrateModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * isRefresh affects only whether the tracking event fires. The params and the request are the
     * same either way.
     */
    public Disposable getselectListNetData(String tag, String orderBy, int page, int pageSize, RequestCallback requestCallback, boolean isRefresh) {
        String joinedValue;
        StringParams stringParams = new StringParams();
        stringParams.put("page", page);
        stringParams.put("pagesize", pageSize);
        stringParams.put("cityId", ServerConfig.getCityId());
        stringParams.put("app_ver", AppInfo2.getInstance().getAppVersion());
        // A null fourthConfigList returns null with no request and no tracking, so callers must
        // handle a null Disposable.
        List<ConfigBean> configBeen = CarParamManager.getInstance().fourthConfigList;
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
                if (!detailBeans.inMore) {
                    String key = detailBeans.key;
                    joinedValue = "";
                    // Each option's optionDetailBeans must be non-null, because it is iterated
                    // without a check.
                    for (ConfigBean.CarOptionDetailBean carOptionDetailBean : detailBeans.optionDetailBeans) {
                        if (carOptionDetailBean.detailList != null && !carOptionDetailBean.detailList.isEmpty()) {
                            for (ConfigBean.CarOptionDetailBean optionDetailBean : carOptionDetailBean.detailList) {
                                if (!optionDetailBean.isSetelect) {
                                    continue;
                                }
                                // The break exits only the detailList loop, so a later detail's
                                // selected child can still replace joinedValue.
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
                                // This break exits the optionDetailBeans loop, so for an isOnly
                                // option the first selected leaf is the value sent.
                                break;
                            }
                            if (StringUtils.isEmpty(joinedValue)) {
                                joinedValue = carOptionDetailBean.value;
                            } else {
                                joinedValue = joinedValue + detailBeans.spliteStr + carOptionDetailBean.value;
                            }
                        }
                    }

                    // When an earlier option or a base param already set this key, a multi-select
                    // value is placed after the old one with spliteStr between them. For example,
                    // "a" and "b" with "," give "a,b". An isOnly option overwrites the old value
                    // instead.
                    Object object = stringParams.getParams().get(key);
                    if (object != null) {
                        if (!detailBeans.isOnly) {
                            joinedValue = object + detailBeans.spliteStr + joinedValue;
                        }
                    }
                    // The key is put even when no value was selected, which leaves an empty string
                    // in the map.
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
        // Selected inMore details from all groups are flattened in walk order. For example, values
        // "4", "6" and "8" give more=4_6_8.
        if (!carOptionDetailBeans.isEmpty()) {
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
        // This check runs after all selections are applied. It therefore also replaces an "f" that
        // the loop set to an empty string.
        if (StringUtils.isEmpty(stringParams.get("f"))) {
            // default "f" filter when none was selected
            stringParams.put("f", "16,128,512");
        }
        if (isRefresh) {
            // The event carries the full param map as text, including any default "f".
            EventTracker.track("xuanchequeren", "xinnengyuanxuancheshouye", stringParams.getParams().toString(), "bottom");
        }
        return ApiClient.request(tag, apiService.getFilterCarList(orderBy, stringParams.getParams()), requestCallback);
    }
}
