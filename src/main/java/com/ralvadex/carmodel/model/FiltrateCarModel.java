/*
 * Builds car filter search requests from the option selections held in CarParamManager's config
 * lists and sends them through CarModelApi. Each list-request method picks one of six lists by
 * configId, turns selected values into one string per option key, and joins selections from
 * options marked inMore into a single "more" parameter. It then adds fixed parameters for some
 * list types and sends the request. The second variant also records a tracking event with the
 * final parameters; the third does that too, then caches the response and saves the config list.
 * getCsInfo forwards ready-made parameters unchanged.
 */
package com.ralvadex.carmodel.model;

import presenter.CarModelApi;
import presenter.ParamKeys3;
import presenter.RequestCallback;
import presenter.SchedulerProvider;

import com.ralvadex.carmodel.bean.CarSelectConditionListBean;
import com.ralvadex.carmodel.bean.ConfigBean;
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

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton; all callers share the one instance and its apiService.
 */
public class FiltrateCarModel extends BaseModel<CarModelApi> {

    /**
     * Set once by getsInstance and never cleared, so the instance lives for the rest of the
     * process.
     */
    private static FiltrateCarModel sInstance;
    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * Synchronized so two threads calling at the same time cannot each create an instance.
     */
    public static synchronized FiltrateCarModel getsInstance() {
        if (sInstance == null) {
            sInstance = new FiltrateCarModel();
        }
        return sInstance;
    }

    /**
     * Private so getsInstance is the only way in; initialize() comes from BaseModel and runs
     * before any request method can use apiService.
     */
    private FiltrateCarModel() {
        initialize();
    }


    /**
     * Returns null without sending anything when configId matches none of the six list types or
     * the chosen list is null, so callers must check for null before disposing.
     */
    public Disposable getselectListNetData(String tag, String url,int page,int pagesize, int configId, RequestCallback requestCallback) {
        List<ConfigBean> configBeans ;
        StringParams otherparams = new StringParams();
        // Paging, city and app version go in first; an option whose key equals one of these names
        // would replace or extend them in the loop below.
        otherparams.put("page",page);
        otherparams.put("pagesize",pagesize);
        otherparams.put("cityId", ServerConfig.getCityId());
        otherparams.put("app_ver", AppInfo2.getInstance().getAppVersion());
        // configId only selects which shared list of ConfigBean entries to read; the selections
        // themselves are read from the isSetelect flags already set on those beans.
        switch (configId) {
            case CarParamManager.LIST_TYPE_1:
                configBeans = CarParamManager.getInstance().mainConfigList;
                break;
            case CarParamManager.LIST_TYPE_2:
                configBeans = CarParamManager.getInstance().secondConfigList;
                break;
            case CarParamManager.LIST_TYPE_3:
                configBeans = CarParamManager.getInstance().thirdConfigList;
                break;
            case CarParamManager.LIST_TYPE_4:
                configBeans = CarParamManager.getInstance().fourthConfigList;
                break;
            case CarParamManager.LIST_TYPE_5:
                configBeans = CarParamManager.getInstance().fifthConfigList;
                break;
            case CarParamManager.LIST_TYPE_6:
                configBeans = CarParamManager.getInstance().sixthConfigList;
                break;
            default:
                configBeans = null;
                break;
        }
        if(configBeans == null){
            return null;
        }
        List<ConfigBean.CarOptionDetailBean> carOptionDetailBeans = new ArrayList<>();
        for (ConfigBean configBean :configBeans) {
            // Null config entries, null option lists and null options are skipped rather than
            // failing the whole request.
            if(configBean == null|| configBean.optionList == null){
                continue;
            }
            for (ConfigBean.CarOptionBean carOptionBean :configBean.optionList) {
                if(carOptionBean == null){
                    continue;
                }
                // Options not marked inMore each produce their own parameter under
                // carOptionBean.key; inMore options only feed the combined "more" value built
                // after the loop.
                if(!carOptionBean.inMore){
                    String fildsb = "";
                    String key = carOptionBean.key;
                    for (ConfigBean.CarOptionDetailBean carOptionDetailBean :carOptionBean.optionDetailBeans) {
                        // A detail with a non-empty detailList is treated as a group, and only its
                        // children's selection flags count; a detail without children counts by
                        // its own flag.
                        if(carOptionDetailBean.detailList !=null && carOptionDetailBean.detailList.size()!=0){
                            for(ConfigBean.CarOptionDetailBean  subDetail :carOptionDetailBean.detailList){
                                if(subDetail.isSetelect){
                                    // For a single-choice option the value is replaced, not
                                    // appended, and the break leaves only the child loop, so a
                                    // selected child in a later group still replaces it.
                                    if(carOptionBean.isOnly){
                                        fildsb = subDetail.value;
                                        break;
                                    }else{
                                        if(StringUtils.isEmpty(fildsb)){
                                            fildsb = subDetail.value;
                                        }else{
                                            // Multi-choice values are joined with the option's own
                                            // separator: with spliteStr "," and selected values
                                            // "a" then "b", fildsb becomes "a,b".
                                            fildsb = fildsb + carOptionBean.spliteStr + subDetail.value;
                                        }
                                    }
                                }
                            }
                        }else{
                            if(carOptionDetailBean.isSetelect){
                                if(carOptionBean.isOnly){
                                    // In the flat case the break leaves the whole detail loop, so
                                    // the first selected detail is the value for a single-choice
                                    // option.
                                    fildsb = carOptionDetailBean.value;
                                    break ;
                                }else{
                                    if(StringUtils.isEmpty(fildsb)){
                                        fildsb = carOptionDetailBean.value;
                                    }else{
                                        fildsb = fildsb + carOptionBean.spliteStr + carOptionDetailBean.value;
                                    }
                                }
                            }
                        }
                    }
                    // The key is always written, even as an empty string when nothing was
                    // selected. Two multi-choice options sharing a key are merged: existing "a"
                    // with separator "," and new "b" gives "a,b".
                    if(otherparams.getParams().get(key)!=null && !carOptionBean.isOnly){
                        otherparams.put(key,otherparams.getParams().get(key)+carOptionBean.spliteStr+fildsb);
                    }else{
                        otherparams.put(key,fildsb);
                    }
                }else{
                    // inMore options ignore detailList and collect only top-level selected
                    // details, in list order across all config entries.
                    for (ConfigBean.CarOptionDetailBean carOptionDetailBean :carOptionBean.optionDetailBeans) {
                        if(carOptionDetailBean.isSetelect){
                            carOptionDetailBeans.add(carOptionDetailBean);
                        }
                    }
                }
            }
        }

        // "more" is added only when at least one inMore detail was selected, joined with "_":
        // values "x", "y", "z" give "x_y_z".
        if(carOptionDetailBeans.size()!=0){
            String fildsb = "";
            for(ConfigBean.CarOptionDetailBean  carOptionDetailBean : carOptionDetailBeans){
                if(StringUtils.isEmpty(fildsb)){
                    fildsb = carOptionDetailBean.value;
                }else{
                    fildsb = fildsb + "_" + carOptionDetailBean.value;
                }
            }
            otherparams.put("more",fildsb);
        }


        // Runs after the option loop so it sees the final parameters. The "f" default fills in
        // only when no option supplied a non-empty "f", and "gb" is forced to "1", overwriting any
        // option value with that key.
        switch (configId) {
            case CarParamManager.LIST_TYPE_3://新能源筛选
            case CarParamManager.LIST_TYPE_4://新能源首页
                if(StringUtils.isEmpty(otherparams.get("f"))){
                    otherparams.put("f","16,128,512");
                }
                break;
            case CarParamManager.LIST_TYPE_5://豪华车筛选
            case CarParamManager.LIST_TYPE_6://豪华车首页
                otherparams.put("gb","1");
                break;
            default:
                break;
        }

        // The complete parameter map goes to the caller-supplied url; ApiClient.request returns
        // the Disposable that callers use to cancel the request.
        Observable<HttpResult<CarSelectConditionListBean>> observable = apiService.getSelectConditions(url, otherparams.getParams());
        return ApiClient.request(tag ,
                observable, requestCallback);
    }


    /**
     * Same parameter building and null return as getselectListNetData, plus the sourcePage value
     * sent under ParamKeys3.SOURCE_PAGE_KEY and a tracking event named after the chosen list type.
     */
    public Disposable getselectListNetDataWithEvent(String tag, String url,int page,int pagesize, int configId, RequestCallback requestCallback,String sourcePage) {
        List<ConfigBean> configBeans ;
        StringParams otherparams = new StringParams();
        String eventName = "";
        otherparams.put("page",page);
        otherparams.put("pagesize",pagesize);
        otherparams.put("cityId", ServerConfig.getCityId());
        otherparams.put("app_ver", AppInfo2.getInstance().getAppVersion());
        // Added before the option loop, so an option whose key equals SOURCE_PAGE_KEY would
        // replace or extend it.
        otherparams.put(ParamKeys3.SOURCE_PAGE_KEY,sourcePage);
        // Each list type maps to its own event name; with an unknown configId the method returns
        // before the event is sent.
        switch (configId) {
            case CarParamManager.LIST_TYPE_1:
                configBeans = CarParamManager.getInstance().mainConfigList;
                eventName = "xinchexuanche";
                break;
            case CarParamManager.LIST_TYPE_2:
                configBeans = CarParamManager.getInstance().secondConfigList;
                eventName = "xuancheshouye";
                break;
            case CarParamManager.LIST_TYPE_3:
                configBeans = CarParamManager.getInstance().thirdConfigList;
                eventName = "xinnengyuantianjianxuanche";
                break;
            case CarParamManager.LIST_TYPE_4:
                configBeans = CarParamManager.getInstance().fourthConfigList;
                eventName = "xinnengyuanxuancheshouye";
                break;
            case CarParamManager.LIST_TYPE_5:
                configBeans = CarParamManager.getInstance().fifthConfigList;
                eventName = "haohuatiaojianxuanche";
                break;
            case CarParamManager.LIST_TYPE_6:
                configBeans = CarParamManager.getInstance().sixthConfigList;
                eventName = "haohuapinpaishouye";
                break;
            default:
                configBeans = null;
                break;
        }
        if(configBeans == null){
            return null;
        }
        List<ConfigBean.CarOptionDetailBean> carOptionDetailBeans = new ArrayList<>();
        for (ConfigBean configBean :configBeans) {
            if(configBean == null|| configBean.optionList == null){
                continue;
            }
            for (ConfigBean.CarOptionBean carOptionBean :configBean.optionList) {
                if(carOptionBean == null){
                    continue;
                }
                if(!carOptionBean.inMore){
                    String fildsb = "";
                    String key = carOptionBean.key;
                    for (ConfigBean.CarOptionDetailBean carOptionDetailBean :carOptionBean.optionDetailBeans) {
                        if(carOptionDetailBean.detailList !=null && carOptionDetailBean.detailList.size()!=0){
                            for(ConfigBean.CarOptionDetailBean  subDetail :carOptionDetailBean.detailList){
                                if(subDetail.isSetelect){
                                    if(carOptionBean.isOnly){
                                        fildsb = subDetail.value;
                                        break;
                                    }else{
                                        if(StringUtils.isEmpty(fildsb)){
                                            fildsb = subDetail.value;
                                        }else{
                                            fildsb = fildsb + carOptionBean.spliteStr + subDetail.value;
                                        }
                                    }
                                }
                            }
                        }else{
                            if(carOptionDetailBean.isSetelect){
                                if(carOptionBean.isOnly){
                                    fildsb = carOptionDetailBean.value;
                                    break ;
                                }else{
                                    if(StringUtils.isEmpty(fildsb)){
                                        fildsb = carOptionDetailBean.value;
                                    }else{
                                        fildsb = fildsb + carOptionBean.spliteStr + carOptionDetailBean.value;
                                    }
                                }
                            }
                        }
                    }
                    if(otherparams.getParams().get(key)!=null && !carOptionBean.isOnly){
                        otherparams.put(key,otherparams.getParams().get(key)+carOptionBean.spliteStr+fildsb);
                    }else{
                        otherparams.put(key,fildsb);
                    }
                }else{
                    for (ConfigBean.CarOptionDetailBean carOptionDetailBean :carOptionBean.optionDetailBeans) {
                        if(carOptionDetailBean.isSetelect){
                            carOptionDetailBeans.add(carOptionDetailBean);
                        }
                    }
                }
            }
        }

        if(carOptionDetailBeans.size()!=0){
            String fildsb = "";
            for(ConfigBean.CarOptionDetailBean  carOptionDetailBean : carOptionDetailBeans){
                if(StringUtils.isEmpty(fildsb)){
                    fildsb = carOptionDetailBean.value;
                }else{
                    fildsb = fildsb + "_" + carOptionDetailBean.value;
                }
            }
            otherparams.put("more",fildsb);
        }


        switch (configId) {
            case CarParamManager.LIST_TYPE_3://新能源筛选
            case CarParamManager.LIST_TYPE_4://新能源首页
                if(StringUtils.isEmpty(otherparams.get("f"))){
                    otherparams.put("f","16,128,512");
                }
                break;
            case CarParamManager.LIST_TYPE_5://豪华车筛选
            case CarParamManager.LIST_TYPE_6://豪华车首页
                otherparams.put("gb","1");
                break;
            default:
                break;
        }

        // Tracked before the request is made, using the map's toString form, so the event records
        // exactly the parameters that are sent, including "more", "f" and "gb".
        EventTracker.track("xuanchequeren", eventName, otherparams.getParams().toString(), "top");
        Observable<HttpResult<CarSelectConditionListBean>> observable = apiService.getSelectConditions(url, otherparams.getParams());
        return ApiClient.request(tag ,
                observable, requestCallback);
    }
    /**
     * Builds the same parameters and tracking event as getselectListNetDataWithEvent, without the
     * source page, then requests through ApiClient's cached path. Returns null for an unknown
     * configId or a null list.
     */
    public Disposable getselectListNetDataWithCache(String tag, String url,int page,int pagesize, int configId, RequestCallback requestCallback) {
        List<ConfigBean> configBeans ;
        StringParams otherparams = new StringParams();
        String eventName = "";
        otherparams.put("page",page);
        otherparams.put("pagesize",pagesize);
        otherparams.put("cityId", ServerConfig.getCityId());
        otherparams.put("app_ver", AppInfo2.getInstance().getAppVersion());
        switch (configId) {
            case CarParamManager.LIST_TYPE_1:
                configBeans = CarParamManager.getInstance().mainConfigList;
                eventName = "xinchexuanche";
                break;
            case CarParamManager.LIST_TYPE_2:
                configBeans = CarParamManager.getInstance().secondConfigList;
                eventName = "xuancheshouye";
                break;
            case CarParamManager.LIST_TYPE_3:
                configBeans = CarParamManager.getInstance().thirdConfigList;
                eventName = "xinnengyuantianjianxuanche";
                break;
            case CarParamManager.LIST_TYPE_4:
                configBeans = CarParamManager.getInstance().fourthConfigList;
                eventName = "xinnengyuanxuancheshouye";
                break;
            case CarParamManager.LIST_TYPE_5:
                configBeans = CarParamManager.getInstance().fifthConfigList;
                eventName = "haohuatiaojianxuanche";
                break;
            case CarParamManager.LIST_TYPE_6:
                configBeans = CarParamManager.getInstance().sixthConfigList;
                eventName = "haohuapinpaishouye";
                break;
            default:
                configBeans = null;
                break;
        }
        if(configBeans == null){
            return null;
        }
        List<ConfigBean.CarOptionDetailBean> carOptionDetailBeans = new ArrayList<>();
        for (ConfigBean configBean :configBeans) {
            if(configBean == null|| configBean.optionList == null){
                continue;
            }
            for (ConfigBean.CarOptionBean carOptionBean :configBean.optionList) {
                if(carOptionBean == null){
                    continue;
                }
                if(!carOptionBean.inMore){
                    String fildsb = "";
                    String key = carOptionBean.key;
                    for (ConfigBean.CarOptionDetailBean carOptionDetailBean :carOptionBean.optionDetailBeans) {
                        if(carOptionDetailBean.detailList !=null && carOptionDetailBean.detailList.size()!=0){
                            for(ConfigBean.CarOptionDetailBean  subDetail :carOptionDetailBean.detailList){
                                if(subDetail.isSetelect){
                                    if(carOptionBean.isOnly){
                                        fildsb = subDetail.value;
                                        break;
                                    }else{
                                        if(StringUtils.isEmpty(fildsb)){
                                            fildsb = subDetail.value;
                                        }else{
                                            fildsb = fildsb + carOptionBean.spliteStr + subDetail.value;
                                        }
                                    }
                                }
                            }
                        }else{
                            if(carOptionDetailBean.isSetelect){
                                if(carOptionBean.isOnly){
                                    fildsb = carOptionDetailBean.value;
                                    break ;
                                }else{
                                    if(StringUtils.isEmpty(fildsb)){
                                        fildsb = carOptionDetailBean.value;
                                    }else{
                                        fildsb = fildsb + carOptionBean.spliteStr + carOptionDetailBean.value;
                                    }
                                }
                            }
                        }
                    }
                    if(otherparams.getParams().get(key)!=null && !carOptionBean.isOnly){
                        otherparams.put(key,otherparams.getParams().get(key)+carOptionBean.spliteStr+fildsb);
                    }else{
                        otherparams.put(key,fildsb);
                    }
                }else{
                    for (ConfigBean.CarOptionDetailBean carOptionDetailBean :carOptionBean.optionDetailBeans) {
                        if(carOptionDetailBean.isSetelect){
                            carOptionDetailBeans.add(carOptionDetailBean);
                        }
                    }
                }
            }
        }

        if(carOptionDetailBeans.size()!=0){
            String fildsb = "";
            for(ConfigBean.CarOptionDetailBean  carOptionDetailBean : carOptionDetailBeans){
                if(StringUtils.isEmpty(fildsb)){
                    fildsb = carOptionDetailBean.value;
                }else{
                    fildsb = fildsb + "_" + carOptionDetailBean.value;
                }
            }
            otherparams.put("more",fildsb);
        }


        switch (configId) {
            case CarParamManager.LIST_TYPE_3://新能源筛选
            case CarParamManager.LIST_TYPE_4://新能源首页
                if(StringUtils.isEmpty(otherparams.get("f"))){
                    otherparams.put("f","16,128,512");
                }
                break;
            case CarParamManager.LIST_TYPE_5://豪华车筛选
            case CarParamManager.LIST_TYPE_6://豪华车首页
                otherparams.put("gb","1");
                break;
            default:
                break;
        }

        EventTracker.track("xuanchequeren", eventName, otherparams.getParams().toString(), "top");
        Observable<HttpResult<CarSelectConditionListBean>> observable = apiService.getSelectConditions(url, otherparams.getParams());
        // The key is derived from the url and the finished parameters, so each distinct filter
        // combination, page and city gets its own cache entry.
        String cacheKey = CacheKeyBuilder.build(url,otherparams);
        // Saves the chosen config list for this configId before the request starts, so it is
        // stored even if the request later fails.
        CarParamManager.saveLastParams(configId,configBeans);
        // The TypeToken keeps the generic result type so a cached copy can be turned back into
        // HttpResult of CarSelectConditionListBean.
        return ApiClient.requestWithCache(tag ,
                observable, requestCallback, cacheKey, new TypeToken<HttpResult<CarSelectConditionListBean>>() {
                }.getType(), SchedulerProvider.defaultMode());
    }


    /**
     * Sends caller-built parameters as they are, with no option processing, caching or tracking.
     */
    public Disposable getCsInfo(String tag, String url, StringParams params,RequestCallback requestCallback) {

        return ApiClient.request(tag ,
                apiService.getAdSerialCars(url, params.getParams()), requestCallback);
    }

}
