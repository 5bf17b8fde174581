package presenter;

import com.ralvadex.carmodel.bean.AdSerialCarBean;
import com.ralvadex.carmodel.bean.AroundCityResponseBean;
import com.ralvadex.carmodel.bean.BottomButtonTextBean;
import com.ralvadex.carmodel.bean.BottomPriceBean;
import com.ralvadex.carmodel.bean.BottomPriceByCarInfoBean;
import com.ralvadex.carmodel.bean.BrandListBean;
import com.ralvadex.carmodel.bean.CalculatorLoanBean;
import com.ralvadex.carmodel.bean.CapitalPriceBean;
import com.ralvadex.carmodel.bean.CarAdBeen;
import com.ralvadex.carmodel.bean.CarAppraiseSearchBean;
import com.ralvadex.carmodel.bean.CarBrandIntroductionBean;
import com.ralvadex.carmodel.bean.CarCalculatorInfoBean;
import com.ralvadex.carmodel.bean.CarCalculatorInfoShareBean;
import com.ralvadex.carmodel.bean.CarCoverImageBean;
import com.ralvadex.carmodel.bean.CarDealerDetailWithRedPacketResponseBean;
import com.ralvadex.carmodel.bean.CarDescriptionDetailResponseBean;
import com.ralvadex.carmodel.bean.CarDescriptionResponseBean;
import com.ralvadex.carmodel.bean.CarDetAdBeenNew;
import com.ralvadex.carmodel.bean.CarDifferenceConfigResponseBean;
import com.ralvadex.carmodel.bean.CarEnduranceSearchBean;
import com.ralvadex.carmodel.bean.CarFavoriteGroupBean;
import com.ralvadex.carmodel.bean.CarGroupYearBean;
import com.ralvadex.carmodel.bean.CarImageFilterOptionResponseBean;
import com.ralvadex.carmodel.bean.CarImageFilterResponseBean;
import com.ralvadex.carmodel.bean.CarImageParamsCompareResponseBean;
import com.ralvadex.carmodel.bean.CarInfo;
import com.ralvadex.carmodel.bean.CarInfoResponse;
import com.ralvadex.carmodel.bean.CarModelCommentDataResponseBean;
import com.ralvadex.carmodel.bean.CarModelIntelligentLoanBean;
import com.ralvadex.carmodel.bean.CarModelIntroduceHeadBean;
import com.ralvadex.carmodel.bean.CarModelSellerResponseBean;
import com.ralvadex.carmodel.bean.CarModelSummarizeBean;
import com.ralvadex.carmodel.bean.CarPhotoBean;
import com.ralvadex.carmodel.bean.CarPhotoGroupBean;
import com.ralvadex.carmodel.bean.CarPopularSearchBean;
import com.ralvadex.carmodel.bean.CarPriceBeen;
import com.ralvadex.carmodel.bean.CarReducePriceSearchBean;
import com.ralvadex.carmodel.bean.CarRelatedBigImageResponseBean;
import com.ralvadex.carmodel.bean.CarRelatedImageBean;
import com.ralvadex.carmodel.bean.CarRelatedImageResponseBean;
import com.ralvadex.carmodel.bean.CarRelatedVRResponseBean;
import com.ralvadex.carmodel.bean.CarRelatedVideoResponseBean;
import com.ralvadex.carmodel.bean.CarSafetySearchBean;
import com.ralvadex.carmodel.bean.CarSaleSearchBean;
import com.ralvadex.carmodel.bean.CarSaleStateBeen;
import com.ralvadex.carmodel.bean.CarSdConcernBean;
import com.ralvadex.carmodel.bean.CarSelectConditionListBean;
import com.ralvadex.carmodel.bean.CarSelectTypeDetailBean;
import com.ralvadex.carmodel.bean.CarSelectorSearchResponseBean;
import com.ralvadex.carmodel.bean.CarSerialVendorListResponseBean;
import com.ralvadex.carmodel.bean.CarStyleDetailHeadBean;
import com.ralvadex.carmodel.bean.CarStyleSummaryBean;
import com.ralvadex.carmodel.bean.CarSummarizeDetailBean;
import com.ralvadex.carmodel.bean.CarSummaryBuyHeadResponseBean;
import com.ralvadex.carmodel.bean.CarmodelWishConfigEntranceBean;
import com.ralvadex.carmodel.bean.ChartBean;
import com.ralvadex.carmodel.bean.ChartBeanSon;
import com.ralvadex.carmodel.bean.ChoiceCarBean;
import com.ralvadex.carmodel.bean.CluesInfoConfig;
import com.ralvadex.carmodel.bean.CompareChangeBean;
import com.ralvadex.carmodel.bean.CompareImageBean;
import com.ralvadex.carmodel.bean.ConfigSumBean;
import com.ralvadex.carmodel.bean.DifferenceConfigDetailResponseBean;
import com.ralvadex.carmodel.bean.DifferenceConfigImageDetailResponseBean;
import com.ralvadex.carmodel.bean.FootPrintsBean;
import com.ralvadex.carmodel.bean.GetCarInfoBean;
import com.ralvadex.carmodel.bean.GetDealerBean;
import com.ralvadex.carmodel.bean.GetLoanProductInfoBean;
import com.ralvadex.carmodel.bean.GetSimilarCarBean;
import com.ralvadex.carmodel.bean.GetVendorListBean;
import com.ralvadex.carmodel.bean.HomeMasterBrandBean;
import com.ralvadex.carmodel.bean.HomePriceReduceBean;
import com.ralvadex.carmodel.bean.HomeSaleRankingBean;
import com.ralvadex.carmodel.bean.HotBrandBean;
import com.ralvadex.carmodel.bean.ImageCarStylePickListBean;
import com.ralvadex.carmodel.bean.ImageColorListBean;
import com.ralvadex.carmodel.bean.ImageDetailShareGraphBean;
import com.ralvadex.carmodel.bean.ImageDetailShareInfoBean;
import com.ralvadex.carmodel.bean.ImageInstructionShareGraphBean;
import com.ralvadex.carmodel.bean.InquiryAddBean;
import com.ralvadex.carmodel.bean.IntroduceAppraiseRankBean;
import com.ralvadex.carmodel.bean.IntroduceNewsTabOptionBean;
import com.ralvadex.carmodel.bean.KeepValueBigBean;
import com.ralvadex.carmodel.bean.KobeiText;
import com.ralvadex.carmodel.bean.LikeInfoBean;
import com.ralvadex.carmodel.bean.Live5gListBean;
import com.ralvadex.carmodel.bean.LiveDataBean;
import com.ralvadex.carmodel.bean.LoanCalButtonBean;
import com.ralvadex.carmodel.bean.LoanHasNewBean;
import com.ralvadex.carmodel.bean.LogoBean;
import com.ralvadex.carmodel.bean.MarketNewCarListBean;
import com.ralvadex.carmodel.bean.MarketNewCarMonthBean;
import com.ralvadex.carmodel.bean.MinPriceBean;
import com.ralvadex.carmodel.bean.NcapDataBeen;
import com.ralvadex.carmodel.bean.NearDealersBean;
import com.ralvadex.carmodel.bean.NewCarHomePageBean;
import com.ralvadex.carmodel.bean.OfficialWebBean;
import com.ralvadex.carmodel.bean.OutVrImageBean;
import com.ralvadex.carmodel.bean.PhoneData;
import com.ralvadex.carmodel.bean.PictureLikeInfoBean;
import com.ralvadex.carmodel.bean.PriceAskHasNew;
import com.ralvadex.carmodel.bean.PromotionDetailResponseBean;
import com.ralvadex.carmodel.bean.RankBrandConditionBean;
import com.ralvadex.carmodel.bean.RankDraroNoMediaMonthBean;
import com.ralvadex.carmodel.bean.RankDraroNoMediaUserResponseBean;
import com.ralvadex.carmodel.bean.RedPacketRainBeen;
import com.ralvadex.carmodel.bean.ReduceNotifyBean;
import com.ralvadex.carmodel.bean.ReducePriceCar;
import com.ralvadex.carmodel.bean.ReducePriceListBean;
import com.ralvadex.carmodel.bean.ReduceSubscribeBean;
import com.ralvadex.carmodel.bean.ResDraroNoPlusBean;
import com.ralvadex.carmodel.bean.SaveInvoceInsuranceBean;
import com.ralvadex.carmodel.bean.SerialInfoListBean;
import com.ralvadex.carmodel.bean.SerialPriceInfoBean;
import com.ralvadex.carmodel.bean.SerialPriceRangeInfoBean;
import com.ralvadex.carmodel.bean.SerialSaleConsultBean;
import com.ralvadex.carmodel.bean.SerialSearchResult;
import com.ralvadex.carmodel.bean.SerialWXFlagBean;
import com.ralvadex.carmodel.bean.ShareBean;
import com.ralvadex.carmodel.bean.ShareGraphBean;
import com.ralvadex.carmodel.bean.TPCarSectionResponseBean;
import com.ralvadex.carmodel.bean.TagListBean;
import com.ralvadex.carmodel.bean.UsedCarListBean;
import com.ralvadex.carmodel.bean.UserCarListBean;
import com.ralvadex.carmodel.bean.VideoInstrutionListBean;
import com.ralvadex.carmodel.bean.Vr5gListBean;
import com.ralvadex.carmodel.bean.VrDataBean;
import com.ralvadex.carmodel.bean.YchCouponBean;
import com.ralvadex.carmodel.bean.ZTShareBean;
import com.ralvadex.carmodel.bean.carparam.CarCompareRelateBean;
import com.ralvadex.carmodel.bean.carsimpleparam.CarSimpleParamBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.CarPriceList;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.CarScoreBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.CarSummarizeIntroduce;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.DiscussBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ForumTitleBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ImpressionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ListbyMoreConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.MyApplybyMoreConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.MyKobeiListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.PersonalCenterbyMoreConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.PictureUrlBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.QuestionListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.RatingBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.RatingResultBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.SerialInfo;
import com.ralvadex.carmodel.bean.common.CarModelCommentSubmitResponseBean;
import com.ralvadex.carmodel.bean.database.CarModelArResponseBean;
import com.ralvadex.carmodel.bean.database.NewThreeLevelBrandBean;
import com.ralvadex.carmodel.bean.database.ThreeLevelMasterBrandBean;
import com.ralvadex.carmodel.bean.kobei.PubCheckBean;
import com.ralvadex.carmodel.bean.multi_type.IntroduceTabForumResponseBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeRedPacketBean;
import com.ralvadex.carmodel.bean.param.TableBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeIsShowCoupon;
import com.ralvadex.carmodel.bean.taoche.TaoCheScreenUsedCarBean;
import com.ralvadex.carmodel.model.AddKobeiBeen;
import com.ralvadex.carmodel.model.AppraiseModelSortBean;
import com.ralvadex.carmodel.model.SaveInvoce;
import com.ralvadex.libcommon.locate.model.CommonCityBeanResponse;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CarModelApi {

    @GET
    io.reactivex.O000Oo0<HttpResult<List<MarketNewCarMonthBean>>> getMarketNewCarMonths(@Url String url);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<String>>> getListBySize(@Url String url, @Query("size") int size);

    /**
     * 获取附近城市
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<AroundCityResponseBean>> getAroundCity(@Url String url, @Query("cityId") String cityId);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<Object>> submitBizRecord(@Url String url, @Field("bizId") String bizId, @Field("bizType") int bizType,
                                                             @Field("clientId") int clientId);

    @GET
    io.reactivex.O000Oo0<HttpResult<HomePriceReduceBean>> getHomePriceReduce(@Url String url,
                                                                             @Query("cityId") String cityId,
                                                                             @Query("app_ver") String app_ver);

    /**
     * 根据csid获取车型列表
     *
     * @param url
     * @param csId
     * @param cityId
     * @param appVer
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<List<CarInfo>>> getCarInfoListByCity(@Url String url, @Query("csId") String csId,
                                                                         @Query("cityid") String cityId, @Query("app_ver") String appVer);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<CarInfo>>> getCarInfoListBySaleState(@Url String url, @Query("csId") String csId,
                                                                              @Query("saleState") String salestate, @Query("cityid") String cityId,
                                                                              @Query("app_ver") String appVer);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarSaleSearchBean>> searchCarSale(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * 上传口碑图片
     *
     * @param url
     * @param body
     * @return
     */
    @Multipart
    @POST
    io.reactivex.O000Oo0<HttpResult<List<PictureUrlBeen>>> uploadPictures(@Url String url, @Part MultipartBody.Part body);

    /**
     * 用户新增口碑
     *
     * @param url
     * @return
     */
    @POST
    io.reactivex.O000Oo0<HttpResult<AddKobeiBeen>> addKobei(@Url String url, @Body RequestBody body);

    /**
     * 获取通用信息
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<HashMap<String, String>>> getConfigMap(@Url String url);


    /**
     * 获取车款列表
     *
     * @param url
     * @param csId
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<List<CarSaleStateBeen>>> getCarSaleStates(@Url String url, @Query("csId") int csId);

    /**
     * 获取车系信息
     *
     * @param url
     * @param serialId
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<SerialInfo>> getSerialInfo(@Url String url, @Query("serialId") String serialId);

    /**
     * 获取车型信息
     *
     * @param url
     * @param serialId
     * @param carId
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<GetCarInfoBean>> getCarInfo(@Url String url, @Query("serialId") String serialId,
                                                                @Query("carId") String carId);

    /**
     * 获取经销商
     *
     * @param url
     * @param carId
     * @param csId
     * @param cityId
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<GetDealerBean>> getDealer(@Url String url, @Query("carId") String carId,
                                                              @Query("csId") String csId,
                                                              @Query("cityId") String cityId);

    /**
     * 根据车系Id列表获取车系
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<CarPopularSearchBean>> searchPopularCar(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * 编辑提交口碑
     *
     * @param url
     * @return
     */
    @POST
    io.reactivex.O000Oo0<HttpResult<AddKobeiBeen>> submitKobei(@Url String url, @Body RequestBody body);

    /**
     * 获取单个车系信息
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<SerialInfo>> getSerialDetail(@Url String url);

    /**
     * 获取车系精简规格参数
     *
     * @param url
     * @param serialId
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<CarSimpleParamBeen>> getCarSimpleParam(@Url String url, @Query("serialId") int serialId);

    /**
     * 车系参数评论和评价数
     *
     * @param url
     * @param serialId
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<Integer>> getSerialCount(@Url String url, @Query("serialid") String serialId);

    /**
     * 地区降价提醒通知状态
     *
     * @param url
     * @param cityId
     * @param serialId
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<PriceAskHasNew>> getPriceAskStatus(@Url String url,
                                                                       @Query("cityId") String cityId,
                                                                       @Query("serialId") String serialId);

    /***
     * 是否有相关贷款
     * @param url
     * @param carId
     * @param serialId
     * @param cityId
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<LoanHasNewBean>> getLoanHasNew(@Url String url, @Query("carId") String carId,
                                                                   @Query("serialId") String serialId,
                                                                   @Query("cityId") String cityId);

    /**
     * 车系安全
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<CarSafetySearchBean>> searchCarSafety(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * 城市列表
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<CommonCityBeanResponse>> getCommonCity(@Url String url);

    /**
     * NCap 详情接口
     *
     * @param url
     * @param csId
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<NcapDataBeen>> getNcapData(@Url String url, @Query("csId") int csId);

    /**
     * 更新资料和app下载
     *
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<String>> getAppVersionInfo(@Url String url, @Query("app_ver") String app_ver);

    /**
     * 车型查询经销商列表
     *
     * @param url
     * @param cityId
     * @param carId
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<List<GetVendorListBean>>> getVendorList(@Url String url, @Query("cityId") String cityId, @Query("carId") String carId);

    /**
     * 获取详情页广告数据
     *
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<List<CarDetAdBeenNew>>> getCarDetAds(@Url String url,
                                                                         @Query("groupName") String groupName,
                                                                         @Query("version") String version,
                                                                         @Query("clientType") String clientType);

    /**
     * 车系评价列表
     *
     * @param url
     * @param paramsMap
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<CarAppraiseSearchBean>> searchCarAppraise(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * 提交口碑评价
     *
     * @param url
     * @return
     */
    @POST
    io.reactivex.O000Oo0<HttpResult<AddKobeiBeen>> postKobeiReview(@Url String url, @Body RequestBody body);

    /**
     * 购车计算器分享
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<CarCalculatorInfoShareBean>> getCarCalculatorShareInfo(@Url String url);

    /**
     * 车系是否推新车
     *
     * @param url
     * @param serialId
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<Boolean>> checkSerialFlag(@Url String url, @Query("serialId") int serialId);

    /**
     * 发送验证码
     *
     * @param url
     * @param phoneNumber
     * @return
     */
    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<String>> sendMobileVerification(@Url String url, @Field("mobile") String phoneNumber);

    /**
     * 获取优惠券展示状态
     *
     * @param url
     * @param carId
     * @param cityId
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<SummarizeIsShowCoupon>> getCouponShowStatus(@Url String url,
                                                                                @Query("car_id") String carId,
                                                                                @Query("city_id") String cityId);

    /**
     * 车型-底价-查看金融方案
     *
     * @param url
     * @param carId
     * @param serialId
     * @param cityId
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<GetLoanProductInfoBean>> getLoanProductInfo(@Url String url, @Query("carId") String carId,
                                                                                @Query("serialId") String serialId, @Query("cityId") String cityId);

    /**
     * 降价车系
     *
     * @param url
     * @param paramsMap
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<CarReducePriceSearchBean>> searchReducePrice(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * 获取资讯 tab　的选项
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<IntroduceNewsTabOptionBean>> getNewsTabOptions(@Url String url);

    /**
     * 获取车系广告信息
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<CarAdBeen>> getCarAd(@Url String url, @Query("groupname") String groupName);

    /**
     * 相关图片
     *
     * @param url
     * @param serialId
     * @param carId
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<List<CarRelatedImageBean>>> getRelatedImages(@Url String url, @Query("albumId") String serialId,
                                                                                 @Query("groupId") String carId, @Query("albumType") String albumType);

    /**
     * 获取续航里程筛选项
     *
     * @param url
     * @param paramsMap
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<CarEnduranceSearchBean>> searchEndurance(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ZTShareBean>> getZTShare(@Url String url);

    @GET
    io.reactivex.O000Oo0<HttpResult<RedPacketRainBeen>> getRedPacketRain(@Url String url, @Query("type") String type);

    /**
     * 新车列表
     *
     * @param url
     * @param pMap
     * @return
     */
    @GET
    io.reactivex.O000Oo0<HttpResult<MarketNewCarListBean>> getMarketNewCarList(@Url String url, @QueryMap Map<String, String> pMap);

    @POST
    io.reactivex.O000Oo0<HttpResult<List<RankDraroNoMediaMonthBean>>> getRankDraroNoMediaMonths(@Url String url);

    @GET
    io.reactivex.O000Oo0<HttpResult<ShareBean>> getShareByCarIds(@Url String url, @Query("carIds") String carIds);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarSelectConditionListBean>> getSelectConditions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ShareBean>> getShareBySerialId(@Url String url, @Query("serialId") String serialId);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<CarSelectTypeDetailBean>>> getSelectTypeDetails(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ShareBean>> getSerialShareDetail(@Url String url, @Query("serialId") String serialId);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<BrandListBean>>> getBrandList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    @Streaming
    io.reactivex.O000Oo0<ResponseBody> downloadFileRange(@Header("RANGE") String downLoadLength, @Url String fileUrl);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarFavoriteGroupBean>> getFavoriteGroups(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ResDraroNoPlusBean>> getResDraroNoPlus(@Url String url, @Query("groupname") String groupname);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<String>> saveFavoriteGroup(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ForumTitleBean>> getForumTitle(@Url String url, @Query("serialId") String serialId);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<CarGroupYearBean>>> getGroupYears(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<SummarizeIsShowCoupon>> getCouponDetail(@Url String url, @Query("car_id") String carId);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<CarFavoriteGroupBean>> updateFavoriteGroup(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<OutVrImageBean>> getOutVrImage(@Url String url, @Query("ModelId") String carId);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<CarFavoriteGroupBean>> submitFavoriteGroupSort(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<String>> getCarSummaryText(@Url String url, @Query("car_id") String carId);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<ThreeLevelMasterBrandBean>>> getThreeLevelMasterBrands(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<GetSimilarCarBean>> getSimilarCars(@Url String url, @Query("serialId") String serialId);

    @GET
    io.reactivex.O000Oo0<HttpResult<NewThreeLevelBrandBean>> getNewThreeLevelBrands(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<Object>> getUsersInfo(@Url String url, @Query("userIds") String userIds);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarRelatedImageResponseBean>> getRelatedImageResponse(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<KeepValueBigBean>> getKeepValueBig(@Url String url, @Query("serialId") String serialId);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<CarPriceBeen>>> getCarPrices(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<OfficialWebBean>> getOfficialWeb(@Url String url, @Query("serialId") String serialId);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarRelatedVRResponseBean>> getRelatedVR(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarRelatedVideoResponseBean>> getRelatedVideos(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarImageFilterOptionResponseBean>> getImageFilterOptions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarImageFilterResponseBean>> getImageFilter(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarCalculatorInfoBean>> getCarCalculatorInfo(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<CarSummarizeDetailBean>> postCarSummarizeDetail(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ImpressionBeen>> getImpressions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<DiscussBeen>> getDiscussions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarRelatedBigImageResponseBean>> getRelatedBigImages(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<CarSdConcernBean>> submitSdConcern(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<CarSdConcernBean>> toggleSdConcern(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<CarCoverImageBean>>> getCoverImages(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarImageParamsCompareResponseBean>> getImageParamsCompare(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<MyApplybyMoreConditionBeen>> getMyApplyList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<CarInfo>>> getCarInfoList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ListbyMoreConditionBeen>> getListByMoreCondition(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<PersonalCenterbyMoreConditionBeen>> getPersonalCenterList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<RatingBeen>> getRatings(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<String>> submitRatingForm(@Url String url, @FieldMap Map<String, String> paramsMap);

    @Multipart
    @POST
    io.reactivex.O000Oo0<HttpResult<List<PictureUrlBeen>>> uploadPictureMap(@Url String url, @PartMap Map<String, RequestBody> params);

    @GET
    io.reactivex.O000Oo0<HttpResult<ListbyMoreConditionBeen>> getMoreConditionItems(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<CarModelCommentSubmitResponseBean>> submitCarModelComment(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarModelCommentDataResponseBean>> getCarModelComments(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<String>> postCommentReply(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<String>> postCommentVote(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ConditionBeen>> getConditions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<String>> submitConditionForm(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarDescriptionResponseBean>> getCarDescriptions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarDescriptionDetailResponseBean>> getCarDescriptionDetail(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<String>> submitDescriptionFeedback(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<String>> submitDescriptionReport(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarSummaryBuyHeadResponseBean>> getBuyHeadSummary(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarSerialVendorListResponseBean>> getSerialVendorList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<HomeMasterBrandBean>>> getHomeMasterBrands(@Url String url, @QueryMap Map<String, String> params);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarDealerDetailWithRedPacketResponseBean>> getDealerDetailWithRedPacket(@Url String url, @QueryMap Map<String, String> paramsMap);


    @GET
    io.reactivex.O000Oo0<HttpResult<CarModelSellerResponseBean>> getCarModelSellers(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<TPCarSectionResponseBean>> getTpCarSections(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<PromotionDetailResponseBean>> getPromotionDetail(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<UserCarListBean>> getUserCarList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<String>> postFormData(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<MultiTypeRedPacketBean>> getMultiTypeRedPacket(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<String>> postExtraForm(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<PhoneData>> submitPhoneNumber(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<CarPriceList>>> getCarPriceList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<PhoneData>> verifyPhoneNumber(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<NewCarHomePageBean>> getNewCarHomePage(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<ReducePriceCar>>> getReducePriceCars(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarModelIntroduceHeadBean>> getIntroduceHead(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<AdSerialCarBean>>> getAdSerialCars(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarModelSummarizeBean>> getModelSummary(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<CarStyleSummaryBean>>> getStyleSummaries(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<String>> postStyleForm(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarStyleDetailHeadBean>> getStyleDetailHead(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarModelArResponseBean>> getModelAr(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<VrDataBean>> getVrData(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarBrandIntroductionBean>> getBrandIntroduction(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<ShareGraphBean>> submitShareGraph(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ReducePriceListBean>> getReducePriceList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<InquiryAddBean>> submitInquiry(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<RatingResultBeen>> submitRatingResult(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<BottomPriceBean>> getBottomPrice(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<PubCheckBean>> checkPublish(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<KobeiListBean>> postKobeiList(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<MyKobeiListBean>> postMyKobeiList(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<KobeiListBean>> getKobeiList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<String>> postKobeiAction(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<TagListBean>> getTagList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ImageColorListBean>> getImageColors(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ConditionBeen>> getConditionOptions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarPhotoGroupBean>> getPhotoGroups(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarPhotoBean>> getPhotos(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<QuestionListBean>> getQuestionList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<IntroduceTabForumResponseBean>> getIntroduceTabForum(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<KobeiListBean>> getKobeiDetailList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarCompareRelateBean>> getCompareRelate(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarModelIntelligentLoanBean>> getIntelligentLoan(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<GetVendorListBean>>> getVendorOptions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<CalculatorLoanBean>> submitCalculatorLoan(@Url String url, @FieldMap Map<String, String> paramsMap);

    @Multipart
    @POST
    io.reactivex.O000Oo0<HttpResult<PictureUrlBeen>> uploadPictureSingle(@Url String url, @PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<SaveInvoce>> submitInvoiceSave(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<String>> postInvoiceAction(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<TaoCheScreenUsedCarBean>> getTaoCheScreenUsedCars(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<SerialPriceRangeInfoBean>> getSerialPriceRange(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<UsedCarListBean>> getUsedCarList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<ReduceNotifyBean>> postReduceNotify(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<TableBean>> getTable(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<SerialPriceInfoBean>> getSerialPriceInfo(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ReduceNotifyBean>> getReduceNotify(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<ReduceSubscribeBean>> postReduceSubscribe(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<BottomPriceBean>> getBottomPriceList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<AppraiseModelSortBean>> getAppraiseModelSort(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<SerialSearchResult>>> searchSerials(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarScoreBean>> getCarScore(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<String>> postScoreForm(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<KobeiListBean>> getKobeiFilterList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<FootPrintsBean>> getFootPrints(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ChartBean>> getChart(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ChartBeanSon>> getChartSon(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<NearDealersBean>> getNearDealers(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<YchCouponBean>> getYchCoupons(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarModelIntelligentLoanBean>> getLoanEstimate(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ChartBean>> getChartList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<SaveInvoceInsuranceBean>> getInvoiceInsurance(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<RankBrandConditionBean>>> getRankBrandConditions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<BottomButtonTextBean>> getBottomButtonText(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ChoiceCarBean>> getChoiceCars(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<PictureLikeInfoBean>> getPictureLikeInfo(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<LiveDataBean>> getLiveData(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CluesInfoConfig>> getCluesConfig(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<Live5gListBean>>> getLive5gList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<List<Vr5gListBean>>> getVr5gList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<LoanCalButtonBean>> getLoanCalButtons(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<HotBrandBean>> getHotBrands(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ImageDetailShareInfoBean>> getImageDetailShareInfo(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<HomeSaleRankingBean>> getHomeSaleRanking(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CapitalPriceBean>> getCapitalPrice(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<LogoBean>> getLogo(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<BottomPriceBean>> getBottomPriceSummary(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<IntroduceAppraiseRankBean>> getAppraiseRank(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<MinPriceBean>> getMinPrice(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<MinPriceBean>> getMinPriceByCar(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CompareImageBean>> getCompareImages(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<BottomPriceByCarInfoBean>> getBottomPriceByCarInfo(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<ImageDetailShareGraphBean>> submitImageDetailShare(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<CarSdConcernBean>> submitConcernOption(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<RankDraroNoMediaUserResponseBean>> postRankDraroNoUsers(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CompareChangeBean>> getCompareChange(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ImageDetailShareInfoBean>> getImageShareDetail(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<DifferenceConfigDetailResponseBean>> getDifferenceConfigDetail(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarDifferenceConfigResponseBean>> getDifferenceConfigs(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<VideoInstrutionListBean>> getVideoInstructions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<DifferenceConfigImageDetailResponseBean>> getDifferenceImageDetail(@Url String url, @QueryMap Map<String, String> queryMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarSelectorSearchResponseBean>> searchCarSelector(@Url String url, @QueryMap Map<String, String> queryMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarInfoResponse>> getCarInfoResponse(@Url String url, @QueryMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<Object>> submitCarFeedback(@Url String url, @FieldMap Map<String, String> queryMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<SerialInfoListBean>> getSerialInfoList(@Url String url, @QueryMap Map<String, String> queryMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ConfigSumBean>> getConfigSummary(@Url String url, @QueryMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<ImageDetailShareInfoBean>> submitImageShareInfo(@Url String url, @FieldMap Map<String, String> queryMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<LikeInfoBean>> getLikeInfo(@Url String url, @QueryMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<ImageInstructionShareGraphBean>> submitInstructionShareGraph(@Url String url, @FieldMap Map<String, String> queryMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<SerialSaleConsultBean>> getSaleConsult(@Url String url, @QueryMap Map<String, String> queryMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<SerialWXFlagBean>> getSerialWXFlag(@Url String url, @QueryMap Map<String, String> queryMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarmodelWishConfigEntranceBean>> getWishConfigEntrance(@Url String url, @QueryMap Map<String, String> queryMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<KobeiText>> getKobeiText(@Url String url, @QueryMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<String>> postKobeiFeedback(@Url String url, @FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST
    io.reactivex.O000Oo0<HttpResult<CarSummarizeDetailBean>> submitCarSummarizeDetail(@Url String url, @FieldMap Map<String, String> queryMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<CarSummarizeIntroduce>> getCarSummarizeIntroduce(@Url String url, @QueryMap Map<String, String> queryMap);

    @GET
    io.reactivex.O000Oo0<HttpResult<ImageCarStylePickListBean>> getImageCarStylePicks(@Url String url, @QueryMap Map<String, String> queryMap);
}
