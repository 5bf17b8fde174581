/*
 * Wraps the car-series and car-style endpoints as static GET calls whose results arrive only
 * through the caller's callback. Every method except getSuperEvaluation builds its parameters,
 * sets a fastjson TypeReference on the NetCallback so the reply is parsed into the named model,
 * and hands both to HttpClient.execute. getSuperEvaluation instead receives the raw string and
 * parses it itself. Three methods hit the same car-list endpoint; they differ in where the city id
 * comes from, whether stopped-sale cars are flagged, and whether the reply is typed or left as a
 * string.
 */
package com.drarono.autoeasy.asyncontroller;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.constants.ParamKeys;
import com.drarono.autoeasy.db.model.CarGroupModel;
import com.drarono.autoeasy.db.model.CarTypePlatform;
import com.drarono.autoeasy.model.BannerSelectCarModel;
import com.drarono.autoeasy.model.CarAudiosModel;
import com.drarono.autoeasy.model.CarInfoNew;
import com.drarono.autoeasy.model.EasyGroupBuying;
import com.drarono.autoeasy.model.HuiCarTypeModel;
import com.drarono.autoeasy.model.PanoramaCountListModel;
import com.drarono.autoeasy.model.SuperEvaluationModel;
import com.drarono.autoeasy.module.cartype.model.SelectCarsNewCars;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.datebase.model.CarTypeCard;
import com.drarono.ycbaselib.datebase.model.RelatedCar;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.callback.StringCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * 车系相关的接口
 */
public class SerialController {

    /**
     * Fixed tracker value sent with the lowest-price request.
     */
    public static final String TRACKER_ANDROID = "173_ycapp";

    /**
     * 车型详情
     *
     * @param cityid
     * @param serialID
     */
    public static void getDetail(NetCallback<CarTypeCard> callback, String serialID, String cityid) {
        // The callback comes first here, unlike most methods in this class; serialID is sent as
        // csid.
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://carapi.app.example/car/GetSerialInfo")
                .param("csid", serialID)
                .param("cityid", cityid);
        // setType must run before execute. The anonymous subclass keeps the generic type that
        // erasure would otherwise drop, which matters for list results such as List<RelatedCar>.
        callback.setType(new TypeReference<CarTypeCard>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

    /**
     * 获取车型平台
     * 包含最低价等信息
     */
    public static void getPlatformBtnGroup(String cityid, String serialid, String carid, NetCallback<CarTypePlatform> callback) {
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://carapi.mobile.example/car/GetLowestPrice")
                .param("cityid", cityid)
                .param("serialid", serialid)
                .param("carid", carid)
                .param("tracker", TRACKER_ANDROID);

        callback.setType(new TypeReference<CarTypePlatform>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }


    /**
     * 车系团购数据拉取
     */
    public static void getEasyGroupBuying(int locationId, String cityId, String carId, NetCallback<EasyGroupBuying> callback) {
        NetParams netParams = new NetParams();
        netParams.put("locationId", locationId);
        netParams.put("cityId", cityId);
        netParams.put("carId", carId);
        // Picks the image size class from screen density: 3.0 or more sends 3, and anything lower,
        // such as 2.75, sends 2.
        netParams.put("type", ResourceUtils.getDisplayMetrics().density >= 3 ? 3 : 2); // 尺寸
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://extapi.mobile.example/car/GetYiTuanGou").params(netParams);
        callback.setType(new TypeReference<EasyGroupBuying>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

    /**
     * @param csid
     * @param includeStopSale 是否包含停售车款
     * @param cityId
     * @param callback
     */

    public static void getCarListNew(String csid, boolean includeStopSale, String cityId, NetCallback<CarGroupModel> callback) {
        NetParams netParams = new NetParams();
        netParams.put("csid", csid);
        // The flag is sent as the text "true" or "false".
        netParams.put("includeStopSale", String.valueOf(includeStopSale));
        netParams.put("cityid", cityId);
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://carapi.app.example/car/GetCarListByCSIdAndCityId").params(netParams);
        callback.setType(new TypeReference<CarGroupModel>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

    /**
     * 全部车型
     *
     * @param csid
     */
    public static void getAllCarList(String csid, boolean includeStopSale, NetCallback<String> callback) {
        // Same endpoint as getCarListNew, but the city comes from the saved cityid preference with
        // "201" as the fallback, and the reply is left as a raw string.
        NetParams netParams = new NetParams();
        netParams.put("csid", csid);
        netParams.put("includeStopSale", String.valueOf(includeStopSale));
        netParams.put("cityid", PreferenceUtil.getString("cityid", "201"));
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://carapi.app.example/car/GetCarListByCSIdAndCityId").params(netParams);
        callback.setType(new TypeReference<String>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

    /**
     * 获取关联车系
     */
    public static void getRelatedSerials(String serialid, NetCallback<List<RelatedCar>> callback) {
        NetParams netParams = new NetParams();
        // serialid is sent under the csid key.
        netParams.put("csid", serialid);
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://carapi.app.example/car/GetSerialListForUser").params(netParams);
        callback.setType(new TypeReference<List<RelatedCar>>() {

        });
        HttpClient.execute(requestBuilder, callback);
    }


    /**
     * 车型年款列表
     *
     * @param callback
     * @param cityId
     * @param serialId
     */
    public static void getHuiCarTypeList(NetCallback<List<HuiCarTypeModel>> callback, String cityId, String serialId) {
        NetParams netParams = new NetParams();
        netParams.put("serialid", serialId);
        netParams.put("cityid", cityId);
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://extapi.mobile.example/huimaiche/GetCarYearList").params(netParams);
        callback.setType(new TypeReference<List<HuiCarTypeModel>>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

    /**
     * 从服务器获取车型列表
     *
     * @param csid
     */
    public static void getAllCarList(String csid, NetCallback<String> callback) {
        NetParams netParams = new NetParams();
        netParams.put("csid", csid);
        // Same request as the three-argument overload, except that the city key is
        // ParamKeys.KEY_CITY_ID rather than the literal cityid, and includeStopSale is not sent.
        netParams.put(ParamKeys.KEY_CITY_ID, PreferenceUtil.getString("cityid", "201"));
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://carapi.app.example/car/GetCarListByCSIdAndCityId").params(netParams);
        callback.setType(new TypeReference<String>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

    /**
     * 拉取车型音频列表，缓存 15 分钟
     *
     * @param id
     */
    public static void getCarAudioList(String id, NetCallback<CarAudiosModel> netCallback) {
        NetParams netParams = new NetParams();
        netParams.put("id", id);
        netParams.put("type", 0);
        netParams.put("plat", 1);
        // The cache lifetime is 900000 ms, and 900000 / 1000 / 60 = 15 minutes, with CUN_WITH_TIME
        // as the cache method.
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://carapi.mobile.example/car/GetCarAudioList").params(netParams).cache(900000L, CacheMethod.CUN_WITH_TIME, null);
        netCallback.setType(new TypeReference<CarAudiosModel>() {
        });
        HttpClient.execute(requestBuilder, netCallback);
    }


    /***
     * 获取车型详情 通过CarID获取车型的信息
     * @param carID
     */
    public static void getCarInfo(String carID, NetCallback<CarInfoNew> netCallback) {
        NetParams netParams = new NetParams();
        netParams.put("carid", carID);
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://carapi.app.example/car/GetCarStyleById").params(netParams);
        netCallback.setType(new TypeReference<CarInfoNew>() {
        });
        HttpClient.execute(requestBuilder, netCallback);
    }


    /**
     * 选车果冻模块
     */
    public static void getSelectCarJellyBean(NetCallback<List<BannerSelectCarModel>> callback) {
        NetParams netParams = new NetParams();
        // The menu type is a fixed tag and plat is fixed at 1; the app version is read from
        // DeviceInfo at call time.
        netParams.put("type", "PickCarMenuV93");
        netParams.put("plat", 1);
        netParams.put("appver", DeviceInfo.getInstance().getAppVersion());
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://api.mobile.example/usecar/GetUseCarByTagsType").params(netParams);
        callback.setType(new TypeReference<List<BannerSelectCarModel>>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

    /**
     * 未上市新车
     */
    public static void getWhetherHasNewCar(String date, NetCallback<SelectCarsNewCars> callback) {
        NetParams netParams = new NetParams();
        // date is passed through unchanged; its format is set by the caller.
        netParams.put("date", date);
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://carapi.app.example/car/GetNewCar")
                .params(netParams);
        callback.setType(new TypeReference<SelectCarsNewCars>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

    /**
     * 同车款下全景数量
     */
    public static void getPanoramaCountList(String modelids, NetCallback<PanoramaCountListModel> callback) {
        NetParams netParams = new NetParams();
        netParams.put("modelIds", modelids);
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://webapi.photo.example/photoApi/api/v1/AppPano/GetPanoAlbumCount")
                .params(netParams);
        callback.setType(new TypeReference<PanoramaCountListModel>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }


    /**
     * 获取超级估价车辆信息
     */
    public static void getSuperEvaluation(String serialId, NetErrorCallback<SuperEvaluationModel> callback) {
        NetParams params = new NetParams();
        params.put("csid", serialId);
        // Uses a StringCallback instead of setType so that parse failures are absorbed. An empty
        // body, or a body fastjson cannot parse, reaches callback.onSuccess with null, so callers
        // must check for null. Only errors delivered to onError reach onFailed.
        HttpClient.execute(RequestBuilder.get().url("http://api.car.example/Assessment/GetEntranceData.ashx").params(params), new StringCallback() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    SuperEvaluationModel superEvaluationModel;
                    try {
                        superEvaluationModel = JSON.parseObject(response, SuperEvaluationModel.class);
                    } catch (Exception e) {
                        superEvaluationModel = null;
                        e.printStackTrace();
                    }
                    callback.onSuccess(superEvaluationModel);
                } else {
                    callback.onSuccess((SuperEvaluationModel) null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onFailed(throwable);
            }
        });
    }

}
