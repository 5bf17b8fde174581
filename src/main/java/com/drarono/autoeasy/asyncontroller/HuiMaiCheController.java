/*
 * Sends the requests of a car-buying flow: finding a purchase adviser or a nearby dealer
 * salesperson, submitting orders, creating a buy-car order from a parameter object, and reading
 * back car and order details. Each method copies its arguments into NetParams, usually leaving out
 * optional values that are empty, and hands a RequestBuilder to HttpClient.execute. Typed
 * callbacks are first given their result class through a fastjson TypeReference. The nested @Keep
 * classes are the request and response shapes these calls fill and read. No state is shared
 * between methods.
 */
package com.drarono.autoeasy.asyncontroller;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.channel.reader.helper.ChannelUtils;
import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.model.CarInfo;
import com.drarono.autoeasy.model.HuiOrderInfo;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.net.callback.StringCallback;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.Serializable;

public class HuiMaiCheController {

    /**
     * String codes; postHuiMaiCheOrder sends any non-empty referId unchanged as referid.
     */
    public static final String REFERID_BRAND_TYPE = "1";
    public static final String REFERID_NEARBY_LIST = "2";
    public static final String REFERID_NEARBY_DETAILS = "3";
    public static final String REFERID_CONSULTANT_DETAILS = "4";

    // 返回结果 0: 没有购车顾问, 2: 有购车顾问，3: 有经销商
    public static final int USER_TYPE_NONE = 0;
    /**
     * These match the usertype codes listed on AdviserInfoModel; no constant is defined for 1.
     */
    public static final int USER_TYPE_BUY_CAR_ADVISOR = 2;
    public static final int USER_TYPE_SALE_INFO = 3;


    /**
     * Kept as a String, so it fits the sellType argument of postHuiMaiCheOrder, which sends that
     * argument as ordertype.
     */
    public static final String SALER_ORDER_TYPE = "1";

    /**
     * 获取"我的购车顾问"
     */
    public static String getHuimaicheAdviserOrderList() {
        // Concatenates a fixed host and page name, so every call returns an equal URL string.
        final StringBuilder builder = new StringBuilder();
        builder.append("http://i.m.buycar.example/");
        builder.append("CounselorOrderList.aspx");
        return builder.toString();
    }
    public static final String HUIMAICHE_SALER_ORDER_LIST = "http://m.hd.autosite.example/fit/orderlist/index";

    /**
     * 获取自己的1个购车顾问
     *
     * @param cityId     当前城市Id
     * @param serialId   车系
     * @param carId      车型Id
     * @param longitude  经度
     * @param latitude   纬度
     * @param callback
     */
    public static void getAdviserInfo(String cityId, String serialId, String carId, String longitude, String latitude, NetCallback<AdviserInfoModel> callback) {
        // cityid and deviceid are always sent; deviceid comes from the shared DeviceInfo instance.
        NetParams params = new NetParams();
        params.put("cityid", cityId);
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());

        // Each optional value is added only when ResourceUtils.isEmpty reports it non-empty, so a
        // request with only a city omits serialid, styleid, lng and lat. Note that carId is sent
        // under the key styleid.
        if (!ResourceUtils.isEmpty(serialId))
            params.put("serialid", serialId);
        if (!ResourceUtils.isEmpty(carId))
            params.put("styleid", carId);
        if (!ResourceUtils.isEmpty(longitude))
            params.put("lng", longitude);
        if (!ResourceUtils.isEmpty(latitude))
            params.put("lat", latitude);

        RequestBuilder builder = RequestBuilder.post().url("http://extapi.carapp.example/buycar/GetAdviserInfo").params(params);
        // The reply is parsed as AdviserInfoModel, whose usertype distinguishes the cases named by
        // the USER_TYPE constants.
        callback.setType(new TypeReference<AdviserInfoModel>() {
        });
        HttpClient.execute(builder, callback);
    }

    /**
     * 获取最近的1个经销商推荐
     * @param dealerId
     * @param salerId
     * @param longitude
     * @param latitude
     * @param callback
     * 
     */
    public static void getSaleInfo(String dealerId, String salerId, String longitude, String latitude,
          NetCallback<AdviserInfoModel> callback) {
      // All four parameters are optional, so if every one is empty the POST carries no parameters
      // at all; the reply uses the same AdviserInfoModel as getAdviserInfo.
      NetParams params = new NetParams();
      if (!ResourceUtils.isEmpty(dealerId))
          params.put("dealerid", dealerId);
      if (!ResourceUtils.isEmpty(salerId))
          params.put("salerid", salerId);
      if (!ResourceUtils.isEmpty(longitude))
          params.put("lng", longitude);
      if (!ResourceUtils.isEmpty(latitude))
          params.put("lat", latitude);
      
      RequestBuilder builder = RequestBuilder.post().url("http://extapi.carapp.example/buycar/getsaleinfo").params(params);
      callback.setType(new TypeReference<AdviserInfoModel>() {
      });
      HttpClient.execute(builder, callback);
  }

    /**
     * 提交买车订单
     *
     * @param cityId    当前城市
     * @param userName  用户名
     * @param userPhone 用户手机
     * @param modelId 车型ID
     * @param referId   订单来源
     * @param callback
     */
    public static void postHuiMaiCheOrder(String cityId, String userName, String modelId, String userPhone
            , String sellType, String dealerId, String referId, NetCallback2<HuiMaiCheOrderModel> callback) {
        // modelId comes before userPhone in the signature, so callers must keep that order or the
        // phone number goes out as styleid.
        NetParams params = new NetParams();
        params.put("cityid", cityId);
        params.put("deviceid", DeviceInfo.getInstance().getDeviceId());
        params.put("username", userName);
        params.put("styleid", modelId);
        params.put("phone", userPhone);
        // platform is fixed as the string "1".
        params.put("platform", "1");

      if (!TextUtils.isEmpty(sellType)) {
        params.put("ordertype", sellType);
      }

      // dealerId is sent under salerid, not dealerid, and only when non-empty; sellType and
      // referId follow the same non-empty rule under ordertype and referid.
      if (!TextUtils.isEmpty(dealerId)) {
            params.put("salerid", dealerId);
        }

        if (!TextUtils.isEmpty(referId)) {
            params.put("referid", referId);
        }

        RequestBuilder builder = RequestBuilder.post().url("http://extapi.carapp.example/buycar/PostHuiMaiCheOrder").params(params);
        callback.setType(new TypeReference<HuiMaiCheOrderModel>() {
        });
        HttpClient.execute(builder, callback);
    }

    /**
     * 提交卖车意向单的参数
     */
    @Keep
    public static class CreateBuyCarOrderParams {
        /**
         * postCreateBuyCarOrder copies each field one-to-one, but some keys differ from the field
         * names: hashasLicense goes out as haslicense, and carBudget, carBudgetUnit and sourceTag
         * use capitalised keys.
         */
        public String carID;
        public String colorName;
        public int colorId;
        public int sellType;
        public int sellTime;
        public String cityId;
        public String licensePlateCityId;
        public int hashasLicense;
        public String buyerName;
        public String interiorColor;
        public String isTestDrive;
        public String expectedBarePrice;
        public String expectedBarePriceUnit;
        public String carBudget;// 买车预算
        public String carBudgetUnit; // 买车预算单位
        public String remark;
        public String dealers;
        public int platForm;
        public String clientVersionCode;
        public String channelName;
        public String sourceTag;
    }

    @Keep
    public static class CreateBuyCarOrderData {
        /**
         * Envelope holding a status and a message around a Result payload.
         */
        public int status;
        public String message;
        public Result data;
    }

    @Keep
    public static class Result {
        public int code;
        public String message;
        /**
         * Result carries carId, limitReason, orderId and orderStatus directly, and the same four
         * values again inside the nested DataResult under result.
         */
        public int carId;
        public LimitReason limitReason;
        public long orderId;
        public int orderStatus;
        public DataResult result;
    }

    @Keep
    public static class DataResult {
        public int carId;
        public LimitReason limitReason;
        public int orderStatus;
        public long orderId;
    }

    @Keep
    public static class LimitReason {
        /**
         * Attached under limitReason in both Result and DataResult; it holds a status, tips text,
         * and a city id and name.
         */
        public int status;
        public String tips;
        public int rewriteCityId;
        public String rewriteCityName;
    }
    /**
     * 创建买车订单
     * @param createBuyCarOrderParams
     * @param callback
     */
    public static void postCreateBuyCarOrder(final  CreateBuyCarOrderParams createBuyCarOrderParams, StringCallback callback) {
        // Every field is put whatever its value, unlike the optional checks in the other order
        // methods. No response type is set either, so the StringCallback receives the raw reply
        // text.
        NetParams params = new NetParams();
        //车型ID
        params.put("carid", createBuyCarOrderParams.carID);
        //颜色
        params.put("colorname", createBuyCarOrderParams.colorName);
        //颜色Id
        params.put("colorid", createBuyCarOrderParams.colorId);
        //手续类型
        params.put("selltype", createBuyCarOrderParams.sellType);
        //什么时候卖车
        params.put("selltime", createBuyCarOrderParams.sellTime);
        //当前城市Id
        params.put("cityid", createBuyCarOrderParams.cityId);
        //上牌城市 Id
        params.put("licenseplatecityid", createBuyCarOrderParams.licensePlateCityId);
        //是否已经上牌
        params.put("haslicense", createBuyCarOrderParams.hashasLicense);
        //姓名
        params.put("buyername", createBuyCarOrderParams.buyerName);
        //内部颜色
        params.put("interiorcolor", createBuyCarOrderParams.interiorColor);
        //是否支持试驾
        params.put("istestdrive", createBuyCarOrderParams.isTestDrive);
        //期望裸车价
        params.put("expectedbareprice", createBuyCarOrderParams.expectedBarePrice);
        //期望裸车价单位
        params.put("expectedbarepriceunit", createBuyCarOrderParams.expectedBarePriceUnit);
        //买车预算
        params.put("CarBudget", createBuyCarOrderParams.carBudget);
        //买车预算单位
        params.put("CarBudgetUnit", createBuyCarOrderParams.carBudgetUnit);
        //备注，留言
        params.put("remark", createBuyCarOrderParams.remark);
        //已选择的经销商
        params.put("dealers", createBuyCarOrderParams.dealers);
        //平台
        params.put("platform", createBuyCarOrderParams.platForm);
        //手机客户端版本Code
        params.put("clientversioncode", createBuyCarOrderParams.clientVersionCode);
        //渠道号
        params.put("channelName", createBuyCarOrderParams.channelName);
        //用户来源标签
        params.put("SourceTag", createBuyCarOrderParams.sourceTag);
        RequestBuilder builder = RequestBuilder.post().url("http://extapi.carapp.example/buycar/createbuycarorder").params(params);
        HttpClient.execute(builder, callback);
    }


    /**
     * modelId is sent as carid alongside cityid; the reply is read as CarInfo.
     */
    public static void getHuiMaiInfo(String modelId, String cityId, final NetCallback<CarInfo> responseNetCallback) {
        NetParams params = new NetParams();
        params.put("cityid", cityId);
        params.put("carid", modelId);
        RequestBuilder builder = RequestBuilder.get().url("http://extapi.carapp.example/buycar/GetCarBaseInfo").params(params);
        responseNetCallback.setType(new TypeReference<CarInfo>() {
        });
        HttpClient.execute(builder, responseNetCallback);
    }

    /**
     * 获取买车订单服务器端信息
     *
     * @param netCallback
     * @Methods Name getOrderInfo
     */
    public static void getOrderInfo(final NetCallback<HuiOrderInfo> netCallback, final Context c, long orderId, boolean isCyclicCall) {
        // platform is sent as 2 here, while postHuiMaiCheOrder sends "1".
        NetParams params = new NetParams();
        params.put("orderId", orderId);
        params.put("platform", 2);
        // The boolean is sent as 1 for true and 0 for false.
        params.put("iscycliccall", isCyclicCall ? 1 : 0);
        params.put("clientversioncode", ResourceUtils.getVersionCode());
        // The channel name is read through ChannelUtils from the application instance, not from
        // the Context passed in.
        params.put("channelName", ChannelUtils.getChannel(AutoEasyApplication.getInstance(), null, ""));
        RequestBuilder builder = RequestBuilder.get().url("http://extapi.carapp.example/buycar/getbuycarorderinfo").params(params);
        netCallback.setType(new TypeReference<HuiOrderInfo>() {
        });
        HttpClient.execute(builder, netCallback);
    }

    //----------------------------------------------------------------------------------------------
    //--------------------------------------model bean--------------------------------------------
    //----------------------------------------------------------------------------------------------

    @Keep
    public static class AdviserInfoModel {
        public int usertype; // 0: 没有购车顾问, 2: 有购车顾问，3: 有经销商
        public String remark; // 提示语
        /**
         * Holds both an adviser object and a salesperson object; usertype above states which case
         * the reply describes.
         */
        public AdviserInfoAdviserInfo adviserInfo;
        public AdviserInfoSalerInfoDetailsForV67 salerInfo;
    }

    /**
     * Implementing Serializable lets these objects be put into an Intent or Bundle.
     */
    @Keep
    public static class AdviserInfoAdviserInfo implements Serializable {
        public int id; // 购车顾问的ID
        public String name;
        public String logo;
        public int helpCount;// 帮TA省钱人数
        /**
         * A boxed Float, so it is null when absent; unboxing it without a check throws
         * NullPointerException.
         */
        public Float saveMoney; // 帮助省钱
        public String remark; // 提示语
    }

    @Keep
    public static class AdviserInfoSalerInfoDetailsForV67 implements Serializable {
      public int saleId;
      public String name;
      public String logo;
      public String address;
      public int brandId;
      public String brandName;
      public String brandLogo;
      public String dealerName;
      public String phone;
      /**
       * lng, lat and range are primitives, so they read as 0 when the reply omits them.
       */
      public double lng;
      public double lat;
      public double range;
      public String salerHxId;
    }

    /**
     * 购买车辆返回结果对象
     */
    @Keep
    public static class HuiMaiCheOrderModel {
        /**
         * result holds errorCode and errorReason for the submitted order, next to a separate
         * string result.
         */
        public HuiMaiCheOrderResult result;
        public String xiaohuobanResult;
    }

    @Keep
    public static class HuiMaiCheOrderResult {
        public String errorCode;
        public String errorReason;
    }
}
