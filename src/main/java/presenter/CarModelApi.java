/*
 * Declares the HTTP endpoints used by the car model screens as a Retrofit interface. Retrofit
 * builds the implementation at runtime, and each method turns its arguments into one request. The
 * address comes from the @Url argument, and a relative one is resolved against the Retrofit base
 * URL. Reads are GETs whose parameters go into the query string, either one by one or through a
 * map. Writes are POSTs that send form fields, multipart parts or a prebuilt request body. Every
 * method returns an RxJava 2 Observable, and all but the range download wrap the decoded payload
 * in the shared HttpResult envelope; the interface holds no state, so calls need no order, and
 * each subscription sends its own request.
 */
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

    /**
     * Takes nothing beyond the address, so any filter must already be in url's query string, which
     * Retrofit keeps as given. A non-2xx status reaches the subscriber as an HttpException through
     * onError, and a network failure as an IOException. A 2xx reply is decoded into HttpResult and
     * emitted once before completion; judging the envelope's contents is left to the caller.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<MarketNewCarMonthBean>>> getMarketNewCarMonths(@Url String url);

    /**
     * size is a primitive int, so it is always sent as its decimal text; 0 goes out as size=0 and
     * is not dropped. Retrofit appends it after any query already in url: a url ending in ?type=1
     * with size 20 becomes ?type=1&size=20.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<String>>> getListBySize(@Url String url, @Query("size") int size);

    /**
     * 获取附近城市
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<AroundCityResponseBean>> getAroundCity(@Url String url, @Query("cityId") String cityId);

    /**
     * Sent as an application/x-www-form-urlencoded body with three fields. bizType and clientId
     * are ints and are always present. A null bizId is left out of the body by Retrofit, not sent
     * as text. addFootPrint at the end declares the same three fields and encoding, so the two
     * build identical requests for the same url.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> submitBizRecord(@Url String url, @Field("bizId") String bizId, @Field("bizType") int bizType,
                                                             @Field("clientId") int clientId);

    /**
     * Has the same query names, order and response type as getPriceReduceList, so both build the
     * same request for the same arguments. A null cityId or app_ver is skipped by Retrofit, and
     * the request then simply lacks that parameter.
     */
    @GET
    io.reactivex.Observable<HttpResult<HomePriceReduceBean>> getHomePriceReduce(@Url String url,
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
    io.reactivex.Observable<HttpResult<List<CarInfo>>> getCarInfoListByCity(@Url String url, @Query("csId") String csId,
                                                                         @Query("cityid") String cityId, @Query("app_ver") String appVer);

    /**
     * Sends csId, saleState, cityid and app_ver in that order after anything already in url. Query
     * names are case-sensitive on the wire: this method sends lowercase cityid, while getDealer
     * and getAroundCity send cityId. Keep each annotation's spelling as it is when editing.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<CarInfo>>> getCarInfoListBySaleState(@Url String url, @Query("csId") String csId,
                                                                              @Query("saleState") String salestate, @Query("cityid") String cityId,
                                                                              @Query("app_ver") String appVer);

    @GET
    io.reactivex.Observable<HttpResult<CarSaleSearchBean>> searchCarSale(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * 上传口碑图片
     *
     * @param url
     * @param body
     * @return
     */
    @Multipart
    @POST
    io.reactivex.Observable<HttpResult<List<PictureUrlBeen>>> uploadPictures(@Url String url, @Part MultipartBody.Part body);

    /**
     * 用户新增口碑
     *
     * @param url
     * @return
     */
    @POST
    io.reactivex.Observable<HttpResult<AddKobeiBeen>> addKobei(@Url String url, @Body RequestBody body);

    /**
     * 获取通用信息
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<HashMap<String, String>>> getConfigMap(@Url String url);


    /**
     * 获取车款列表
     *
     * @param url
     * @param csId
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<List<CarSaleStateBeen>>> getCarSaleStates(@Url String url, @Query("csId") int csId);

    /**
     * 获取车系信息
     *
     * @param url
     * @param serialId
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<SerialInfo>> getSerialInfo(@Url String url, @Query("serialId") String serialId);

    /**
     * 获取车型信息
     *
     * @param url
     * @param serialId
     * @param carId
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<GetCarInfoBean>> getCarInfo(@Url String url, @Query("serialId") String serialId,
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
    io.reactivex.Observable<HttpResult<GetDealerBean>> getDealer(@Url String url, @Query("carId") String carId,
                                                              @Query("csId") String csId,
                                                              @Query("cityId") String cityId);

    /**
     * 根据车系Id列表获取车系
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<CarPopularSearchBean>> searchPopularCar(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * 编辑提交口碑
     *
     * @param url
     * @return
     */
    @POST
    io.reactivex.Observable<HttpResult<AddKobeiBeen>> submitKobei(@Url String url, @Body RequestBody body);

    /**
     * 获取单个车系信息
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<SerialInfo>> getSerialDetail(@Url String url);

    /**
     * 获取车系精简规格参数
     *
     * @param url
     * @param serialId
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<CarSimpleParamBeen>> getCarSimpleParam(@Url String url, @Query("serialId") int serialId);

    /**
     * 车系参数评论和评价数
     *
     * @param url
     * @param serialId
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<Integer>> getSerialCount(@Url String url, @Query("serialid") String serialId);

    /**
     * 地区降价提醒通知状态
     *
     * @param url
     * @param cityId
     * @param serialId
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<PriceAskHasNew>> getPriceAskStatus(@Url String url,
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
    io.reactivex.Observable<HttpResult<LoanHasNewBean>> getLoanHasNew(@Url String url, @Query("carId") String carId,
                                                                   @Query("serialId") String serialId,
                                                                   @Query("cityId") String cityId);

    /**
     * 车系安全
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<CarSafetySearchBean>> searchCarSafety(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * 城市列表
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<CommonCityBeanResponse>> getCommonCity(@Url String url);

    /**
     * NCap 详情接口
     *
     * @param url
     * @param csId
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<NcapDataBeen>> getNcapData(@Url String url, @Query("csId") int csId);

    /**
     * 更新资料和app下载
     *
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<String>> getAppVersionInfo(@Url String url, @Query("app_ver") String app_ver);

    /**
     * 车型查询经销商列表
     *
     * @param url
     * @param cityId
     * @param carId
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<List<GetVendorListBean>>> getVendorList(@Url String url, @Query("cityId") String cityId, @Query("carId") String carId);

    /**
     * The dealers of a car or serial, a page at a time (the dealer list pages).
     */
    @GET
    io.reactivex.Observable<HttpResult<CarSerialVendorListResponseBean>> getVendorList(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * 获取详情页广告数据
     *
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<List<CarDetAdBeenNew>>> getCarDetAds(@Url String url,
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
    io.reactivex.Observable<HttpResult<CarAppraiseSearchBean>> searchCarAppraise(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * 提交口碑评价
     *
     * @param url
     * @return
     */
    @POST
    io.reactivex.Observable<HttpResult<AddKobeiBeen>> postKobeiReview(@Url String url, @Body RequestBody body);

    /**
     * 购车计算器分享
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<CarCalculatorInfoShareBean>> getCarCalculatorShare(@Url String url);

    /**
     * 车系是否推新车
     *
     * @param url
     * @param serialId
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<Boolean>> checkSerialFlag(@Url String url, @Query("serialId") int serialId);

    /**
     * 发送验证码
     *
     * @param url
     * @param phoneNumber
     * @return
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> sendMobileVerification(@Url String url, @Field("mobile") String phoneNumber);

    /**
     * 获取优惠券展示状态
     *
     * @param url
     * @param carId
     * @param cityId
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<SummarizeIsShowCoupon>> getCouponShowStatus(@Url String url,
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
    io.reactivex.Observable<HttpResult<GetLoanProductInfoBean>> getLoanProductInfo(@Url String url, @Query("carId") String carId,
                                                                                @Query("serialId") String serialId, @Query("cityId") String cityId);

    /**
     * 降价车系
     *
     * @param url
     * @param paramsMap
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<CarReducePriceSearchBean>> searchReducePrice(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * 获取资讯 tab　的选项
     */
    @GET
    io.reactivex.Observable<HttpResult<IntroduceNewsTabOptionBean>> getNewsTabOptions(@Url String url);

    /**
     * 获取车系广告信息
     *
     * @param url
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<CarAdBeen>> getCarAd(@Url String url, @Query("groupname") String groupName);

    /**
     * 相关图片
     *
     * @param url
     * @param serialId
     * @param carId
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<List<CarRelatedImageBean>>> getRelatedImages(@Url String url, @Query("albumId") String serialId,
                                                                                 @Query("groupId") String carId, @Query("albumType") String albumType);

    /**
     * 获取续航里程筛选项
     *
     * @param url
     * @param paramsMap
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<CarEnduranceSearchBean>> searchEndurance(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<ZTShareBean>> getZTShare(@Url String url);

    /**
     * type is a String, so it is URL-encoded and sent as is. A null type removes the parameter
     * entirely, so the server gets no type at all rather than an empty one.
     */
    @GET
    io.reactivex.Observable<HttpResult<RedPacketRainBeen>> getRedPacketRain(@Url String url, @Query("type") String type);

    /**
     * 新车列表
     *
     * @param url
     * @param pMap
     * @return
     */
    @GET
    io.reactivex.Observable<HttpResult<MarketNewCarListBean>> getMarketNewCarList(@Url String url, @QueryMap Map<String, String> pMap);

    @POST
    io.reactivex.Observable<HttpResult<List<RankDraroNoMediaMonthBean>>> getRankDraroNoMediaMonths(@Url String url);

    @GET
    io.reactivex.Observable<HttpResult<ShareBean>> getShareByCarIds(@Url String url, @Query("carIds") String carIds);

    /**
     * getFilterCarList further down has the same signature and response type, so neither name
     * decides anything on the wire: only url and paramsMap choose the endpoint and its filters.
     */
    @GET
    io.reactivex.Observable<HttpResult<CarSelectConditionListBean>> getSelectConditions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<ShareBean>> getShareBySerialId(@Url String url, @Query("serialId") String serialId);

    /**
     * Returns a list inside the envelope, so an empty list and a null payload are separate cases
     * the caller must tell apart. The same holds for every List-typed method in this interface.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<CarSelectTypeDetailBean>>> getSelectTypeDetails(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Matches getShareBySerialId in query name, argument type and payload type. The two differ
     * only in name and in the url the caller passes.
     */
    @GET
    io.reactivex.Observable<HttpResult<ShareBean>> getSerialShareDetail(@Url String url, @Query("serialId") String serialId);

    @GET
    io.reactivex.Observable<HttpResult<List<BrandListBean>>> getBrandList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    @Streaming
    io.reactivex.Observable<ResponseBody> downloadFileRange(@Header("RANGE") String downLoadLength, @Url String fileUrl);

    @GET
    io.reactivex.Observable<HttpResult<CarFavoriteGroupBean>> getFavoriteGroups(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Sends the lowercase name groupname, as getCarAd does, while getCarDetAds sends groupName.
     * The server sees the annotation's exact spelling.
     */
    @GET
    io.reactivex.Observable<HttpResult<ResDraroNoPlusBean>> getResourceByGroup(@Url String url, @Query("groupname") String groupname);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> saveFavoriteGroup(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<ForumTitleBean>> getForumTitle(@Url String url, @Query("serialId") String serialId);

    @GET
    io.reactivex.Observable<HttpResult<List<CarGroupYearBean>>> getGroupYears(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Uses the underscore name car_id, as getCouponShowStatus and getCarSummaryText do. Unlike
     * getCouponShowStatus, it sends no city, so any city must ride in url.
     */
    @GET
    io.reactivex.Observable<HttpResult<SummarizeIsShowCoupon>> getCouponDetail(@Url String url, @Query("car_id") String carId);

    /**
     * Unlike saveFavoriteGroup, which yields only a String, this method and
     * submitFavoriteGroupSort decode a CarFavoriteGroupBean from the reply. Callers can redraw
     * from that payload without a second request.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<CarFavoriteGroupBean>> updateFavoriteGroup(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<OutVrImageBean>> getOutVrImage(@Url String url, @Query("ModelId") String carId);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<CarFavoriteGroupBean>> submitFavoriteGroupSort(@Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * The payload is typed String, so the envelope's data is handed over as text with no further
     * mapping. Any parsing of that text is the caller's job.
     */
    @GET
    io.reactivex.Observable<HttpResult<String>> getCarSummaryText(@Url String url, @Query("car_id") String carId);

    /**
     * Returns a list of master brands, while getNewThreeLevelBrands returns a single
     * NewThreeLevelBrandBean. Both take only a query map, so url and the map keys decide which
     * level of the brand tree comes back.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<ThreeLevelMasterBrandBean>>> getThreeLevelMasterBrands(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<GetSimilarCarBean>> getSimilarCars(@Url String url, @Query("serialId") String serialId);

    @GET
    io.reactivex.Observable<HttpResult<NewThreeLevelBrandBean>> getNewThreeLevelBrands(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * userIds is one String, so several users must be joined by the caller into one value. The
     * payload is typed Object, so the converter alone decides its runtime type, and callers must
     * inspect it rather than cast it to a bean; the same holds for the other Object-typed methods.
     */
    @GET
    io.reactivex.Observable<HttpResult<Object>> getUsersInfo(@Url String url, @Query("userIds") String userIds);

    @GET
    io.reactivex.Observable<HttpResult<CarRelatedImageResponseBean>> getRelatedImageResponse(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<KeepValueBigBean>> getKeepValueBig(@Url String url, @Query("serialId") String serialId);

    /**
     * Returns a list of CarPriceBeen, while getCarPriceList further down returns CarPriceList
     * elements. The two are separate bean types and cannot be swapped even when the url is the
     * same.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<CarPriceBeen>>> getCarPrices(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<OfficialWebBean>> getOfficialWeb(@Url String url, @Query("serialId") String serialId);

    @GET
    io.reactivex.Observable<HttpResult<CarRelatedVRResponseBean>> getRelatedVR(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarRelatedVideoResponseBean>> getRelatedVideos(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarImageFilterOptionResponseBean>> getImageFilterOptions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarImageFilterResponseBean>> getImageFilter(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Reads the calculator data for the query in paramsMap. submitCalculatorLoan posts form fields
     * and gets back a CalculatorLoanBean, so reading and submitting go through different beans.
     */
    @GET
    io.reactivex.Observable<HttpResult<CarCalculatorInfoBean>> getCarCalculatorInfo(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Posts form fields and decodes a CarSummarizeDetailBean. submitCarSummarizeDetail near the
     * end has the same shape, so the url passed is all that tells the two apart on the wire.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<CarSummarizeDetailBean>> postCarSummarizeDetail(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<ImpressionBeen>> getImpressions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<DiscussBeen>> getRadioTopics(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarRelatedBigImageResponseBean>> getRelatedBigImages(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Like toggleSdConcern and submitConcernOption, this sends form fields and decodes the same
     * CarSdConcernBean. The three produce identical requests when given the same url and map.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<CarSdConcernBean>> submitSdConcern(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<CarSdConcernBean>> toggleSdConcern(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<List<CarCoverImageBean>>> getCarCoverImage(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarImageParamsCompareResponseBean>> getImageParamsCompare(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Decodes MyApplybyMoreConditionBeen from query parameters. getUserReviews further down
     * declares the same types, so either works for a url whose reply has this shape.
     */
    @GET
    io.reactivex.Observable<HttpResult<MyApplybyMoreConditionBeen>> getMyApply(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Carries the same element type as getCarInfoListByCity, but every parameter, including any
     * csId or city, must be placed in paramsMap under the exact name the endpoint expects.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<CarInfo>>> getCarInfoList(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Shares its response type with getMoreConditionItems. Paging or filter keys are whatever the
     * caller puts in paramsMap; this interface fixes none of them.
     */
    @GET
    io.reactivex.Observable<HttpResult<ListbyMoreConditionBeen>> getReviewList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<PersonalCenterbyMoreConditionBeen>> getPersonalCenterList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<RatingBeen>> getRating(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Posts form fields and returns only a String, while submitRatingResult posts the same way but
     * decodes a RatingResultBeen. Pick the method by the reply shape the endpoint gives.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> submitRatingForm(@Url String url, @FieldMap Map<String, String> paramsMap);

    @Multipart
    @POST
    io.reactivex.Observable<HttpResult<List<PictureUrlBeen>>> uploadPictureMap(@Url String url, @PartMap Map<String, RequestBody> params);

    @GET
    io.reactivex.Observable<HttpResult<ListbyMoreConditionBeen>> getMoreConditionItems(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Posts the comment as form fields and decodes a CarModelCommentSubmitResponseBean. The reply
     * and vote calls below return only a String, so only a new comment comes back as a bean.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<CarModelCommentSubmitResponseBean>> submitComment(@Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * Paging keys, if any, go in paramsMap. Each subscription sends a fresh request, so
     * resubscribing reloads the same page rather than the next one.
     */
    @GET
    io.reactivex.Observable<HttpResult<CarModelCommentDataResponseBean>> getCommentList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> postCommentReply(@Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * Form fields only, with no request body object. A vote's parameters go in the map, and the
     * String payload is the only feedback this interface gives.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> postCommentVote(@Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * Shares ConditionBeen with getConditionOptions. submitConditionForm is the matching form
     * POST, and it returns just a String.
     */
    @GET
    io.reactivex.Observable<HttpResult<ConditionBeen>> getConditions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> submitConditionForm(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarDescriptionResponseBean>> getCarDescriptions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarDescriptionDetailResponseBean>> getCarDescriptionDetail(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Like submitDescriptionReport, this method posts form fields and expects a String payload.
     * Only the url and map contents separate feedback from a report.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> submitDescriptionFeedback(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> submitDescriptionReport(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarSummaryBuyHeadResponseBean>> getSellerCount(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Decodes the same CarSerialVendorListResponseBean as the map-based getVendorList overload.
     * The other overload, which takes cityId and carId, returns a List of GetVendorListBean
     * instead, and Java picks the overload from the argument types at compile time.
     */
    @GET
    io.reactivex.Observable<HttpResult<CarSerialVendorListResponseBean>> getSerialVendorList(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Same signature and payload as getMasterBrandList further down, so both send the same request
     * for the same url and map.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<HomeMasterBrandBean>>> getHomeMasterBrands(@Url String url, @QueryMap Map<String, String> params);

    @GET
    io.reactivex.Observable<HttpResult<CarDealerDetailWithRedPacketResponseBean>> getDealerDetail(@Url String url, @QueryMap Map<String, String> paramsMap);


    /**
     * Identical in signature and payload to getSellerList near the end.
     */
    @GET
    io.reactivex.Observable<HttpResult<CarModelSellerResponseBean>> getCarModelSellers(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<TPCarSectionResponseBean>> getTpCarSections(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<PromotionDetailResponseBean>> getPromotionDetail(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<UserCarListBean>> getUserCarList(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * The payload is Object, so the reply's data is not mapped to a bean. Success can only be
     * judged from the envelope and the HTTP status, which reaches onError when it is not 2xx.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> priceAdd(@Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * A generic form POST: the url picks the endpoint and the map supplies every field.
     * postExtraForm and postStyleForm have the same shape.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> postFormData(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<MultiTypeRedPacketBean>> getMultiTypeRedPacket(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> postExtraForm(@Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * submitPhoneNumber and verifyPhoneNumber both post form fields and decode PhoneData. The
     * caller's map and url decide whether a number is submitted or checked; the interface enforces
     * no order between them.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<PhoneData>> submitPhoneNumber(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<List<CarPriceList>>> getCarPriceList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<PhoneData>> verifyPhoneNumber(@Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * Decodes the whole NewCarHomePageBean in one request. The url and map alone select what the
     * server puts in it.
     */
    @GET
    io.reactivex.Observable<HttpResult<NewCarHomePageBean>> getNewCarHomePage(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<List<ReducePriceCar>>> getReducePriceCars(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarModelIntroduceHeadBean>> getIntroduceHead(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * getCsInfo near the end has the same signature and list element type, so either method works
     * for a url that replies with AdSerialCarBean elements.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<AdSerialCarBean>>> getAdSerialCars(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarModelSummarizeBean>> getModelSummary(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<List<CarStyleSummaryBean>>> getStyleSummaries(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> postStyleForm(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarStyleDetailHeadBean>> getCarStyleHead(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarModelArResponseBean>> getArList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<VrDataBean>> getVrData(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarBrandIntroductionBean>> getBrandIntroduction(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Posts form fields and decodes a ShareGraphBean. submitImageDetailShare and
     * submitInstructionShareGraph post the same way but decode their own graph beans, so the
     * method must match the url's reply.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<ShareGraphBean>> submitShareGraph(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<ReducePriceListBean>> getPriceOffList(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * The form body carries all inquiry fields from the map. No phone check runs first inside this
     * interface, and any order between verifyPhoneNumber and this call is up to the caller.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<InquiryAddBean>> submitInquiry(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<RatingResultBeen>> submitRatingResult(@Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * getSerialPrices and getYichehuiEnquiry decode the same BottomPriceBean.
     * getSerialPricesByCarInfo decodes a separate BottomPriceByCarInfoBean.
     */
    @GET
    io.reactivex.Observable<HttpResult<BottomPriceBean>> getBottomPrice(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * A form POST that decodes PubCheckBean. Any check before publishing is the caller's to run
     * and then act on; this interface does not link it to any submit call.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<PubCheckBean>> checkPublish(@Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * Asks for KobeiListBean by form POST, while getKobeiList, getKobeiDetailList,
     * getKobeiFilterList and getReviewFootprint ask for the same type by GET. The verb has to
     * match what the endpoint accepts.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<KobeiListBean>> postKobeiList(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<MyKobeiListBean>> postMyKobeiList(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<KobeiListBean>> getKobeiList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> postKobeiAction(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<TagListBean>> getTagList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<ImageColorListBean>> getImageColors(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<ConditionBeen>> getConditionOptions(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Returns photo groups, while getPhotos returns one CarPhotoBean. Both take only a map, so
     * group and page keys come from the caller.
     */
    @GET
    io.reactivex.Observable<HttpResult<CarPhotoGroupBean>> getPhotoGroups(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarPhotoBean>> getPhotos(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<QuestionListBean>> getQuestionList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<IntroduceTabForumResponseBean>> getIntroduceTabForum(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<KobeiListBean>> getKobeiDetailList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarCompareRelateBean>> getCompareRelate(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * getLoanEstimate further down decodes the same CarModelIntelligentLoanBean from a query map.
     * The url separates the two.
     */
    @GET
    io.reactivex.Observable<HttpResult<CarModelIntelligentLoanBean>> getIntelligentLoan(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Decodes the same List of GetVendorListBean as the getVendorList overload that takes cityId
     * and carId. Here the caller must put those keys, spelled as the endpoint expects, into
     * paramsMap.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<GetVendorListBean>>> getVendorOptions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<CalculatorLoanBean>> submitCalculatorLoan(@Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * Same multipart shape as uploadPictureMap, but the payload is a single PictureUrlBeen instead
     * of a list. A url that answers with an array would not decode into this type.
     */
    @Multipart
    @POST
    io.reactivex.Observable<HttpResult<PictureUrlBeen>> uploadPictureSingle(@Url String url, @PartMap Map<String, RequestBody> params);

    /**
     * Decodes SaveInvoce. postInvoiceAction sends the same kind of form body but returns only a
     * String.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<SaveInvoce>> submitInvoiceSave(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> postInvoiceAction(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<TaoCheScreenUsedCarBean>> getTaoCheScreenUsedCars(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<SerialPriceRangeInfoBean>> getSerialPriceRange(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<UsedCarListBean>> getUsedCarList(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * postReduceNotify posts form fields and getReduceNotify reads by query. Both decode
     * ReduceNotifyBean, so the verb and url choose between writing and reading.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<ReduceNotifyBean>> postReduceNotify(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<TableBean>> getTable(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<SerialPriceInfoBean>> getSerialPriceInfo(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<ReduceNotifyBean>> getReduceNotify(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Decodes ReduceSubscribeBean, a different type from the ReduceNotifyBean that the notify
     * calls return.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<ReduceSubscribeBean>> postReduceSubscribe(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<BottomPriceBean>> getSerialPrices(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<AppraiseModelSortBean>> getAppraiseModelSort(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Returns a list of results, which may be empty when nothing matches the query in paramsMap.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<SerialSearchResult>>> searchSerials(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarScoreBean>> getCarScore(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> postScoreForm(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<KobeiListBean>> getKobeiFilterList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<FootPrintsBean>> getFootPrints(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * getChartList decodes the same ChartBean. getChartSon decodes ChartBeanSon, which is a
     * separate type despite the similar name.
     */
    @GET
    io.reactivex.Observable<HttpResult<ChartBean>> getCarPriceForm(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<ChartBeanSon>> getChartSon(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<NearDealersBean>> getNearDealers(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * The coupon list comes back in one YchCouponBean. Any paging goes through keys in paramsMap.
     */
    @GET
    io.reactivex.Observable<HttpResult<YchCouponBean>> getYchCoupons(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarModelIntelligentLoanBean>> getLoanEstimate(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<ChartBean>> getChartList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<SaveInvoceInsuranceBean>> getInvoiceInsurance(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<List<RankBrandConditionBean>>> getBrandSaleRank(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<BottomButtonTextBean>> getBottomButtonText(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<ChoiceCarBean>> getChoiceCars(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<PictureLikeInfoBean>> getPictureLikeInfo(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<LiveDataBean>> getLiveData(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CluesInfoConfig>> getClueInfoConfig(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<List<Live5gListBean>>> getLive5gList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<List<Vr5gListBean>>> getVr5gList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<LoanCalButtonBean>> getLoanCalButtons(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * The payload is Object, so the reply's data is not bound to a bean. The caller must read its
     * runtime shape before using any route it carries.
     */
    @GET
    io.reactivex.Observable<HttpResult<Object>> getLoanProductRoute(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<HotBrandBean>> getHotBrands(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Matches getImageShareDetail in signature and payload, and submitImageShareInfo posts form
     * fields for the same bean type.
     */
    @GET
    io.reactivex.Observable<HttpResult<ImageDetailShareInfoBean>> getImageDetailShareInfo(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<HomeSaleRankingBean>> getHomeSaleRanking(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CapitalPriceBean>> getCapitalPrice(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * getMasterLogo near the end has the same signature and payload.
     */
    @GET
    io.reactivex.Observable<HttpResult<LogoBean>> getLogo(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<BottomPriceBean>> getYichehuiEnquiry(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<IntroduceAppraiseRankBean>> getIntroduceAppRank(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * getMinPriceByCar, getCarMinPrice and getSerialMinPrice all decode MinPriceBean from a query
     * map. Only url and map keys separate the four.
     */
    @GET
    io.reactivex.Observable<HttpResult<MinPriceBean>> getMinPrice(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<MinPriceBean>> getMinPriceByCar(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Decodes CompareImageBean, while getPhotoCounts decodes CompareChangeBean. The two
     * compare-related calls do not share a reply type.
     */
    @GET
    io.reactivex.Observable<HttpResult<CompareImageBean>> getComparePhoto(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<BottomPriceByCarInfoBean>> getSerialPricesByCarInfo(@Url String url, @QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<ImageDetailShareGraphBean>> submitImageDetailShare(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<CarSdConcernBean>> submitConcernOption(@Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * A form POST that returns RankDraroNoMediaUserResponseBean. getRankDraroNoMediaMonths uses a
     * bodyless POST instead.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<RankDraroNoMediaUserResponseBean>> postRankDraroNoUsers(@Url String url, @FieldMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CompareChangeBean>> getPhotoCounts(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<ImageDetailShareInfoBean>> getImageShareDetail(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<DifferenceConfigDetailResponseBean>> getDifferenceConfigDetail(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarDifferenceConfigResponseBean>> getDifferenceConfigs(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<VideoInstrutionListBean>> getVideoInstructions(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<DifferenceConfigImageDetailResponseBean>> getDifferenceImageDetail(@Url String url, @QueryMap Map<String, String> queryMap);

    @GET
    io.reactivex.Observable<HttpResult<CarSelectorSearchResponseBean>> searchCarSelector(@Url String url, @QueryMap Map<String, String> queryMap);

    @GET
    io.reactivex.Observable<HttpResult<CarInfoResponse>> getCarInfoResponse(@Url String url, @QueryMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> submitCarFeedback(@Url String url, @FieldMap Map<String, String> queryMap);

    @GET
    io.reactivex.Observable<HttpResult<SerialInfoListBean>> getLikeList(@Url String url, @QueryMap Map<String, String> queryMap);

    /**
     * Reads a ConfigSumBean for the query. The difference-config calls above return their own
     * detail types.
     */
    @GET
    io.reactivex.Observable<HttpResult<ConfigSumBean>> getConfigSummary(@Url String url, @QueryMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<ImageDetailShareInfoBean>> submitImageShareInfo(@Url String url, @FieldMap Map<String, String> queryMap);

    @GET
    io.reactivex.Observable<HttpResult<LikeInfoBean>> getLikeInfo(@Url String url, @QueryMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<ImageInstructionShareGraphBean>> submitInstructionShareGraph(@Url String url, @FieldMap Map<String, String> queryMap);

    @GET
    io.reactivex.Observable<HttpResult<SerialSaleConsultBean>> getSaleConsult(@Url String url, @QueryMap Map<String, String> queryMap);

    /**
     * Decodes SerialWXFlagBean, while checkSerialFlag returns a bare Boolean for one serialId.
     * Pick the method whose payload matches the endpoint's reply.
     */
    @GET
    io.reactivex.Observable<HttpResult<SerialWXFlagBean>> getSerialWXFlag(@Url String url, @QueryMap Map<String, String> queryMap);

    @GET
    io.reactivex.Observable<HttpResult<CarmodelWishConfigEntranceBean>> getWishConfigEntrance(@Url String url, @QueryMap Map<String, String> queryMap);

    @GET
    io.reactivex.Observable<HttpResult<KobeiText>> getKobeiText(@Url String url, @QueryMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> postKobeiFeedback(@Url String url, @FieldMap Map<String, String> queryMap);

    /**
     * Same shape as postCarSummarizeDetail, and decodes the same CarSummarizeDetailBean.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<CarSummarizeDetailBean>> submitCarSummarizeDetail(@Url String url, @FieldMap Map<String, String> queryMap);

    /**
     * Decodes the CarSummarizeIntroduce bean for the serial named in the map. getSerialInfo and
     * getSerialDetail return a SerialInfo instead.
     */
    @GET
    io.reactivex.Observable<HttpResult<CarSummarizeIntroduce>> getSerialSummaryInfo(@Url String url, @QueryMap Map<String, String> queryMap);

    @GET
    io.reactivex.Observable<HttpResult<ImageCarStylePickListBean>> getImageCarStylePicks(@Url String url, @QueryMap Map<String, String> queryMap);
    /** The head data of a car model home's tab (the URL the tab asks), as JSON text. */
    @GET
    io.reactivex.Observable<HttpResult<String>> getHomeHeaderData(@Url String url, @Query("cityId") String cityId);

    /** The head data of the new energy tab, as JSON text. */
    @GET
    io.reactivex.Observable<HttpResult<String>> getHomeNewEnergyHeaderData(@Url String url, @Query("cityId") String cityId);

    /**
     * Same query names, order and payload as getHomePriceReduce.
     */
    @GET
    io.reactivex.Observable<HttpResult<HomePriceReduceBean>> getPriceReduceList(@Url String url, @Query("cityId") String cityId,
                                                                            @Query("app_ver") String appVer);

    /**
     * Same payload type as getHomeSaleRanking, decoded from a query map.
     */
    @GET
    io.reactivex.Observable<HttpResult<HomeSaleRankingBean>> getSaleRankList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<List<HomeMasterBrandBean>>> getMasterBrandList(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<MinPriceBean>> getCarMinPrice(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<CarModelSellerResponseBean>> getSellerList(@Url String url, @QueryMap Map<String, String> paramsMap);

    /** The cars that match the chosen conditions, ordered as url says. */
    @GET
    io.reactivex.Observable<HttpResult<CarSelectConditionListBean>> getFilterCarList(@Url String url, @QueryMap Map<String, String> paramsMap);
    /**
     * Same signature and payload as searchCarAppraise.
     */
    @GET
    io.reactivex.Observable<HttpResult<CarAppraiseSearchBean>> getAppraiseSearch(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Same signature and payload as getAppraiseModelSort.
     */
    @GET
    io.reactivex.Observable<HttpResult<AppraiseModelSortBean>> getAppraiseSortList(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Same signature and payload as searchPopularCar.
     */
    @GET
    io.reactivex.Observable<HttpResult<CarPopularSearchBean>> getPopularSearch(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<KobeiListBean>> getReviewFootprint(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<MyApplybyMoreConditionBeen>> getUserReviews(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * The list elements are typed Object, so each element's runtime type is left to the converter.
     * Callers must check each one before use.
     */
    @GET
    io.reactivex.Observable<HttpResult<List<Object>>> getBrandData(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<MinPriceBean>> getSerialMinPrice(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<LogoBean>> getMasterLogo(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Same signature and payload as getMultiTypeRedPacket.
     */
    @GET
    io.reactivex.Observable<HttpResult<MultiTypeRedPacketBean>> getDealerRedPacket(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * serialId is a String here, so a null value drops the parameter, whereas the int-typed
     * serialId in getCarSimpleParam is always sent.
     */
    @GET
    io.reactivex.Observable<HttpResult<Object>> checkFavouriteSerial(@Url String url, @Query("serialId") String serialId);

    @GET
    io.reactivex.Observable<HttpResult<List<AdSerialCarBean>>> getCsInfo(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * getSerialRatingSort and getUserTopicList have the same Object-typed payload and query-map
     * shape.
     */
    @GET
    io.reactivex.Observable<HttpResult<Object>> getScoreSource(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<Object>> getSerialRatingSort(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    io.reactivex.Observable<HttpResult<Object>> getUserTopicList(@Url String url, @QueryMap Map<String, String> paramsMap);

    /**
     * Same three form fields and encoding as submitBizRecord, so for the same url the two send
     * byte-for-byte the same body.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> addFootPrint(@Url String url, @Field("bizId") String bizId, @Field("bizType") int bizType,
                                                          @Field("clientId") int clientId);

    /**
     * addAttention and cancelAttention differ only in name. The url the caller passes decides
     * whether attention is added or removed.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> addAttention(@Url String url, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> cancelAttention(@Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * The form fields come entirely from paramsMap, and the Object payload gives no typed
     * confirmation of what was saved.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> saveDefaultDealerEnquiry(@Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * A form POST like the others. An empty paramsMap is accepted and sends an empty form body,
     * leaving any required keys to the server to reject.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> supportContent(@Url String url, @FieldMap Map<String, String> paramsMap);
}
