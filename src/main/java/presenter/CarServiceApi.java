/*
 * Declares the Retrofit service for the car-service backend. Each method stands for one GET or
 * POST request whose address is passed in at call time as the first @Url argument, so the
 * interface holds no paths of its own. Callers subscribe to the returned RxJava Observable, which
 * emits the response parsed into an HttpResult wrapping the named bean. Requests take these forms:
 * GET with @Query or @QueryMap, form-encoded POST with @Field or @FieldMap, multipart POST with
 * @Part or @PartMap for uploads, POST with a @Body map written by the converter, and POST with no
 * body. The interface keeps no state and needs no call order.
 */
package presenter;

import com.drarono.autoeasy.module.usecar.model.AddCarCityModel;
import com.drarono.autoeasy.module.usecar.model.AddCarForCheckTipModel;
import com.ralvadex.carservice.bean.AddDriveLicenseBean;
import com.ralvadex.carservice.bean.BannerBean;
import com.ralvadex.carservice.bean.CarServiceMoneyBean;
import com.ralvadex.carservice.bean.CarViolationBean;
import com.ralvadex.carservice.bean.CarWashBannerModel;
import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;
import com.ralvadex.carservice.bean.CarnumberRules;
import com.ralvadex.carservice.bean.ChangeCouponInfo;
import com.ralvadex.carservice.bean.CheckViolationBannerModel;
import com.ralvadex.carservice.bean.CouponInfo;
import com.ralvadex.personalcenter.model.CouponObtainResult;
import com.drarono.autoeasy.module.user.model.CreateBuyMemberOrder;
import com.drarono.autoeasy.module.usecar.model.DianPayOrderModel;
import com.drarono.autoeasy.module.usecar.model.DianPayParamModel;
import com.drarono.autoeasy.module.usecar.model.DianStoreListModel;
import com.drarono.autoeasy.module.usecar.model.DianUsableCouponListModel;
import com.ralvadex.carservice.bean.EditCarBean;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.ralvadex.carservice.bean.GetOwnCarCardBean;
import com.ralvadex.carservice.bean.GetUserDrivingLicenceBean;
import com.ralvadex.carservice.bean.InspectionBean;
import com.ralvadex.carservice.bean.MyCarsVerifyModelNewBean;
import com.drarono.autoeasy.model.NoViolationAdModel;
import com.ralvadex.carservice.bean.RecognizeVehicleBean;
import com.ralvadex.carservice.bean.RefueListResponseBean;
import com.ralvadex.carservice.bean.RefuelCouponBean;
import com.ralvadex.carservice.bean.RefuelDetailFastBean;
import com.ralvadex.carservice.bean.RefuelDetailFastResponseBean;
import com.ralvadex.carservice.bean.RefuelDetailResponseBean;
import com.ralvadex.carservice.bean.RefuelDialogConfigBean;
import com.ralvadex.carservice.bean.RefuelExtraBean;
import com.ralvadex.carservice.bean.RefuelOrderResponseBean;
import com.ralvadex.carservice.bean.RefuelPromotionalInfo;
import com.ralvadex.carservice.bean.RefuelingPkgInfo;
import com.ralvadex.carservice.bean.TipConfigModel;
import com.drarono.autoeasy.module.user.model.UserMemberInfo;
import com.ralvadex.carservice.bean.WxpayInfo;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CarServiceApi {


    /**
     * 获取车服务金额数据
     */
    @GET
    Observable<HttpResult<CarServiceMoneyBean>> getCarServiceMoney(@Url String url);

    /**
     * 获取车服务金额数据
     */
    @GET
    Observable<HttpResult<CarServiceMoneyBean>> getCarServiceMoneyDetail(@Url String url);


    /**
     * 获取Banner数据
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<BannerBean>> getBanners(@Url String url, @FieldMap Map<String, String> params);


    /**
     * 获取用户会员信息
     */
    @GET
    Observable<HttpResult<UserMemberInfo>> getUserMemberInfo(@Url String url, @QueryMap Map<String, String> params);


    /**
     * 创建购买会员的订单
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<CreateBuyMemberOrder>> createBuyMemberOrder(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取微信app支付信息
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<WxpayInfo>> getWxpayInfo(@Url String url, @FieldMap HashMap<String, Object> params);

    /**
     * 我的车辆认证数据上传
     */
    @Multipart
    @POST
    Observable<HttpResult<MyCarsVerifyModelNewBean>> uploadMyCarsVerify(@Url String url, @PartMap Map<String, RequestBody> photoBody);

    /**
     * 提交认证时上传图片
     */
    @Multipart
    @POST
    Observable<HttpResult<MyCarsVerifyModelNewBean>> uploadMyCarsVerifyWithImage(@Url String url, @PartMap Map<String, RequestBody> photoBody, @Part MultipartBody.Part image);

    /**
     * 识别行驶证
     */
    @Multipart
    @POST
    Observable<HttpResult<RecognizeVehicleBean>> recognizeVehicle(@Url String url,@Part MultipartBody.Part image);
    /**
     * 添加驾驶证（无图）
     */
    @Multipart
    @POST
    Observable<HttpResult<AddDriveLicenseBean>> addDriveLicense(@Url String url,@Part(value = "cartype") RequestBody datatype,
                                                                @Part(value = "startdate") RequestBody userid,
                                                                @Part(value = "enddate") RequestBody phonenumber,
                                                                @Part(value = "realname") RequestBody realname,
                                                                @Part(value = "male") RequestBody male,
                                                                @Part(value = "address") RequestBody address,
                                                                @Part(value = "birthday") RequestBody birthday
                                                                );

    /**
     * 添加驾驶证（有图）
     */
    @Multipart
    @POST
    Observable<HttpResult<AddDriveLicenseBean>> addDriveLicenseWithImage(@Url String url,@Part(value = "cartype") RequestBody datatype,
                                                                         @Part(value = "startdate") RequestBody userid,
                                                                         @Part(value = "enddate") RequestBody phonenumber,
                                                                         @Part(value = "realname") RequestBody realname,
                                                                         @Part(value = "male") RequestBody male,
                                                                         @Part(value = "address") RequestBody address,
                                                                         @Part(value = "birthday") RequestBody birthday,
                                                                         @Part MultipartBody.Part image
    );

    /**
     * 无参数的POST请求
     */
    @POST
    Observable<HttpResult<String>> postUrl(@Url String url);

    /**
     * 我的车辆添加车辆数据上传
     */
    @Multipart
    @POST
    Observable<HttpResult<EditCarBean>> editCar(@Url String url, @PartMap Map<String, RequestBody> photoBody, @Part MultipartBody.Part image);

    /**
     * 我的车辆保存车辆数据上传
     */
    @Multipart
    @POST
    Observable<HttpResult<EditCarBean>> saveCar(@Url String url, @PartMap Map<String, RequestBody> photoBody, @Part MultipartBody.Part image);

    /**
     * 我的车辆更新车辆数据上传
     */
    @Multipart
    @POST
    Observable<HttpResult<EditCarBean>> updateCar(@Url String url, @PartMap Map<String, RequestBody> photoBody, @Part MultipartBody.Part image);

    /**
     * 获取车牌规则
     */
    @GET
    Observable<HttpResult<CarnumberRules>> getCarNumberRules(@Url String url, @Query("preCarNum") String preCarNum);

    /**
     * 获取全部服务列表
     */
    @GET
    Observable<HttpResult<List<FullServiceBean>>> getFullServiceList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取提示配置
     */
    @GET
    Observable<HttpResult<TipConfigModel>> getTipConfig(@Url String url, @Query("groupname") String groupName, @Query("appver") String appVer);

    /**
     * Emits an HttpResult wrapping an Integer read from a GET to the given address; no query
     * parameters are added, so anything the server needs must already be in the url string.
     */
    @GET
    Observable<HttpResult<Integer>> getCount(@Url String url);

    /**
     * 获取洗车Banner配置
     */
    @GET
    Observable<HttpResult<CarWashBannerModel>> getCarWashBanner(@Url String url, @Query("PlatForm") int PlatForm, @Query("groupname") String groupName, @Query("appver") String appVer);

    /**
     * 获取违章查询页配置
     */
    @GET
    Observable<HttpResult<CheckViolationBannerModel>> getCheckViolationBanner(@Url String url, @Query("groupname") String groupName, @Query("appver") String appVer);

    /**
     * 获取无违章时的广告入口
     */
    @GET
    Observable<HttpResult<NoViolationAdModel>> getNoViolationAd(@Url String url, @Query("groupname") String groupName, @Query("appver") String appVer);

    /**
     * 获取洗车优惠券
     */
    @GET
    Observable<HttpResult<CarWashCouponBean>> getCarWashCoupon(@Url String url, @Query("id") int id);

    /**
     * 获取添加车辆的查询提示
     */
    @GET
    Observable<HttpResult<AddCarForCheckTipModel>> getAddCarForCheckTip(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取车巡检数据
     */
    @GET
    Observable<HttpResult<InspectionBean>> getInspection(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 领取洗车优惠券
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<CarWashCouponBean>> obtainCarWashCoupon(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 提交表单，返回字符串结果
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> postFormText(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 提交表单，返回字符串结果
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> postFormToken(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取支付参数
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<DianPayParamModel>> getDianPayParamForm(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取支付参数
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<DianPayParamModel>> getDianPayParam(@Url String url, @Field("orderNumber") String orderNumber);

    /**
     * 提交支付参数
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<DianPayParamModel>> submitDianPayParam(@Url String url, @Field("orderNumber") String orderNumber);

    /**
     * 获取支付订单
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<DianPayOrderModel>> getDianPayOrder(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取可用优惠券列表
     */
    @GET
    Observable<HttpResult<DianUsableCouponListModel>> getDianUsableCoupons(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取门店列表
     */
    @GET
    Observable<HttpResult<DianStoreListModel>> getDianStoreList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取城市车架号与发动机号长度规则
     */
    @GET
    Observable<HttpResult<AddCarCityModel>> getAddCarCity(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 以表单形式提交车辆信息
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<EditCarBean>> editCarFields(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 上传车辆信息
     */
    @Multipart
    @POST
    Observable<HttpResult<EditCarBean>> uploadCarMedia(@Url String url, @PartMap Map<String, RequestBody> param);

    /**
     * 上传车辆信息
     */
    @Multipart
    @POST
    Observable<HttpResult<EditCarBean>> uploadCarDocs(@Url String url, @PartMap Map<String, RequestBody> param);

    /**
     * 上传车辆信息
     */
    @Multipart
    @POST
    Observable<HttpResult<EditCarBean>> uploadCarFiles(@Url String url, @PartMap Map<String, RequestBody> param);

    /**
     * 提交车辆资料及图片
     */
    @Multipart
    @POST
    Observable<HttpResult<Object>> submitCarImage(@Url String url, @PartMap Map<String, RequestBody> param, @Part MultipartBody.Part image);

    /**
     * 获取加油券包信息
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<RefuelingPkgInfo>> getRefuelPackageInfo(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取加油弹窗配置
     */
    @POST
    Observable<HttpResult<RefuelDialogConfigBean>> getRefuelDialogConfig(@Url String url);

    /**
     * 创建加油订单
     */
    @POST
    Observable<HttpResult<RefuelOrderResponseBean>> createRefuelOrder(@Url String url, @Body Map<String, Object> params);

    /**
     * 获取加油优惠券
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<RefuelCouponBean>> getRefuelCoupon(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取加油详情
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<RefuelDetailResponseBean>> getRefuelDetail(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 加油订单列表
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<RefueListResponseBean>> getRefuelList(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取加油促销信息
     */
    @GET
    Observable<HttpResult<RefuelPromotionalInfo>> getRefuelPromotionalInfo(@Url String url);

    /**
     * 获取加油额外信息
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<RefuelExtraBean>> getRefuelExtra(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取加油详情
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<RefuelDetailFastBean>> getRefuelDetailFast(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 通用Post操作
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> postRefuelAction(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<CouponObtainResult>> obtainCoupon(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 违章查询
     */
    @GET
    Observable<HttpResult<CarViolationBean>> getCarViolations(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 提交优惠券信息
     */
    @POST
    Observable<HttpResult<CouponInfo>> submitCouponInfo(@Url String url, @Body Map<String, Object> params);

    /**
     * 添加&更新券信息
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<ChangeCouponInfo>> changeCoupon(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取优惠券信息
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<CouponInfo>> getCouponInfo(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取行驶证信息
     */
    @GET
    Observable<HttpResult<GetUserDrivingLicenceBean>> getUserDrivingLicence(@Url String url);

    /**
     * 获取用户车辆卡片数据
     */
    @GET
    Observable<HttpResult<GetOwnCarCardBean>> getOwnCarCard(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取用户车辆卡片列表
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<List<GetOwnCarCardBean>>> getOwnCarCardList(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取加油详情
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<RefuelDetailFastResponseBean>> getRefuelDetailFastResponse(@Url String url, @FieldMap Map<String, String> params);

}
