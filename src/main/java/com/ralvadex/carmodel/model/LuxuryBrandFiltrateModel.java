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

/**
 * Singleton model of the luxury-brand car filter: builds the request from the choices held in
 * CarParamManager.sixthConfigList, the same way as the other filter models, with "gb" set to 1
 * and the chosen brand as masterId.
 */
public class LuxuryBrandFiltrateModel extends BaseModel<CarModelApi> {

    private static LuxuryBrandFiltrateModel sInstance;

    private LuxuryBrandFiltrateModel() {
        initialize();
    }

    public static synchronized LuxuryBrandFiltrateModel getsInstance() {
        if (sInstance == null) {
            sInstance = new LuxuryBrandFiltrateModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * Returns null without a request when sixthConfigList is null. isRefresh affects only
     * tracking; an empty brandId sends no masterId.
     */
    public Disposable getselectListNetData(String tag, String url, int page, int pageSize, RequestCallback requestCallback,
                                           boolean isRefresh, String brandId) {
        List<ConfigBean> configBeans = CarParamManager.getInstance().sixthConfigList;
        if (configBeans == null) {
            return null;
        }
        StringParams params = new StringParams();
        params.put("page", page);
        params.put("pagesize", pageSize);
        params.put("cityId", ServerConfig.getCityId());
        params.put("app_ver", AppInfo2.getInstance().getAppVersion());
        List<ConfigBean.CarOptionDetailBean> moreSelected = new ArrayList<>();
        for (ConfigBean item : configBeans) {
            if (item == null || item.optionList == null) {
                continue;
            }
            for (ConfigBean.CarOptionBean option : item.optionList) {
                if (option == null || option.optionDetailBeans == null) {
                    continue;
                }
                if (option.inMore) {
                    for (ConfigBean.CarOptionDetailBean detail : option.optionDetailBeans) {
                        if (detail.isSetelect) {
                            moreSelected.add(detail);
                        }
                    }
                    continue;
                }
                String value = "";
                for (ConfigBean.CarOptionDetailBean detail : option.optionDetailBeans) {
                    List<ConfigBean.CarOptionDetailBean> candidates = new ArrayList<>();
                    if (detail.detailList != null && !detail.detailList.isEmpty()) {
                        candidates.addAll(detail.detailList);
                    } else {
                        candidates.add(detail);
                    }
                    for (ConfigBean.CarOptionDetailBean candidate : candidates) {
                        if (!candidate.isSetelect) {
                            continue;
                        }
                        if (option.isOnly) {
                            value = candidate.value;
                        } else if (StringUtils.isEmpty(value)) {
                            value = candidate.value;
                        } else {
                            value = value + option.spliteStr + candidate.value;
                        }
                    }
                }
                String stored = params.get(option.key);
                if (stored != null && !option.isOnly) {
                    value = stored + option.spliteStr + value;
                }
                params.put(option.key, value);
            }
        }
        if (!moreSelected.isEmpty()) {
            String more = "";
            for (ConfigBean.CarOptionDetailBean detail : moreSelected) {
                more = StringUtils.isEmpty(more) ? detail.value : more + "_" + detail.value;
            }
            params.put("more", more);
        }
        params.put("gb", "1");
        if (!StringUtils.isEmpty(brandId)) {
            params.put("masterId", brandId);
        }
        if (isRefresh) {
            EventTracker.track("xuanchequeren", "haohuapinpaixuanche", params.getParams().toString(), "bottom");
        }
        return ApiClient.request(tag, apiService.getSelectConditions(url, params.getParams()), requestCallback);
    }
}
