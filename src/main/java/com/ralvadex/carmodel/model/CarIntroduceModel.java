/*
 * Wraps the server calls for the car-model introduce page. Most methods build a StringParams, pick
 * a URL constant from ApiUrls5 or ApiUrls7 and get an Observable from the inherited apiService.
 * They then hand it, with the caller's tag and RequestCallback, to ApiClient and return the
 * Disposable so the caller can dispose of it. getHeadInfoCache and getVrStorage go through
 * requestWithCache instead. mergeSummarizeAndReview prepares eight scheduled observables and
 * leaves combining them to CarModelRequests, while getBottomInfo merges three observables itself
 * into one IntroduceBootomInfoBean.
 */
package com.ralvadex.carmodel.model;

import io.reactivex.android.schedulers.AndroidSchedulers;

import presenter.CarModelApi;
import presenter.ApiUrls5;
import presenter.ApiUrls7;
import presenter.CarModelRequests;
import presenter.CityLocator;
import presenter.ParamKeys;
import presenter.RequestCallback;
import presenter.SchedulerProvider;

import com.ralvadex.carmodel.bean.CarModelIntelligentLoanBean;
import com.ralvadex.carmodel.bean.CarModelIntroduceHeadBean;
import com.ralvadex.carmodel.bean.CarModelSellerResponseBean;
import com.ralvadex.carmodel.bean.IntroduceBootomInfoBean;
import com.ralvadex.carmodel.bean.SerialWXFlagBean;
import com.ralvadex.carmodel.bean.VrDataBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.FragmentUtils;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.ConfigUtils;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.google.gson.reflect.TypeToken;
import com.drarono.library.ylog.YLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 车型详情页面（简介页）
 */

public class CarIntroduceModel extends BaseModel<CarModelApi> {


    /**
     * Shared instance created lazily by getsInstance; the constructor is public, so other
     * instances can still be built directly.
     */
    private static CarIntroduceModel sInstance;

    public CarIntroduceModel() {
        // Runs BaseModel's initialize before any request method touches apiService.
        initialize();
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and each build an instance.
     */
    public static synchronized CarIntroduceModel getsInstance() {
        if (null == sInstance){
            sInstance = new CarIntroduceModel();
        }
        return sInstance;
    }
    @Override
    protected Class<CarModelApi> setService() {
        // Names CarModelApi as the service type passed up to BaseModel.
        return CarModelApi.class;
    }

    /**
     *
     * 车型详情页，简介页请求 车型详情页-顶部数据
     * @param tag tag
     * @param params 请求参数
     * @param callback 请求回调
     * @return
     */

    public Disposable getHeadInfo(String tag, Map<String, String> params, RequestCallback callback) {
        // Uncached request; getHeadInfoCache below sends the same URL and params through
        // requestWithCache.
        return ApiClient.request(tag,apiService.getIntroduceHead(ApiUrls5.summaryHeadUrl,
                params),callback);
    }

    /**
     *
     * 车型详情页，简介页请求 车型详情页-顶部数据带缓存
     * @param tag tag
     * @param params 请求参数
     * @param callback 请求回调
     * @return
     */
    public Disposable getHeadInfoCache(String tag, Map<String, String> params, RequestCallback callback){
        // The anonymous TypeToken subclass keeps the full generic type
        // HttpResult<CarModelIntroduceHeadBean>, which erasure would otherwise drop, so cached
        // data can be read back as the right bean.
        TypeToken<HttpResult<CarModelIntroduceHeadBean>> typeToken= new TypeToken<HttpResult<CarModelIntroduceHeadBean>>() {};
        // The cache key comes from CacheKeyBuilder given the same URL and params as the request,
        // and SchedulerProvider.getDefault() fills the scheduler argument.
        return ApiClient.requestWithCache(tag,apiService.getIntroduceHead(ApiUrls5.summaryHeadUrl,
                params),callback,
                CacheKeyBuilder.buildKey(ApiUrls5.summaryHeadUrl,params),typeToken.getType(), SchedulerProvider.getDefault());
    }

    /**
     * 请求车型详情-碰撞安全
     * @param id surialId/lastModelId
     */
    public Disposable getNcapData(int id, String tag,RequestCallback callback) {
        return ApiClient.request(tag,apiService.getNcapData(ApiUrls5.ncapDataUrl,id), callback);
    }

    public Disposable addFootPrint(String tag,String noCacheParam, RequestCallback callback) {
        return ApiClient.request(tag,apiService.submitBizRecord(ApiUrls5.addFootPrintUrl
                , noCacheParam, 1, 1), callback);
    }

    public Disposable checkCollect(String tag,String serialId, RequestCallback callback) {
        return ApiClient.request(tag,apiService.getSerialCount(ApiUrls5.checkFavouriteSerialUrl,serialId), callback);
    }

    public Disposable getCarDetAd(String tag, String carId, RequestCallback callback) {
        return ApiClient.request(tag,apiService.getCarAd(ApiUrls5.resourceByGroupUrl, carId), callback);
    }
    public Disposable getCarDetAdNew(String tag, String carId,String modelId,String serialId, RequestCallback callback) {
        // Sends carId, modelId and serialId together to commonMaterialUrl, whereas getCarDetAd
        // sends only carId to resourceByGroupUrl.
        return ApiClient.request(tag,apiService.getCarDetAds(ApiUrls5.commonMaterialUrl, carId,modelId,serialId), callback);
    }



    /**
     * 获取红包雨信息
     * @param tag
     * @param serialId
     * @param callback
     * @return
     */
    public Disposable getRedPacketRain(String tag,String serialId,RequestCallback callback){
        return ApiClient.request(tag,apiService.getRedPacketRain(ApiUrls5.redPacketRainTimeUrl,serialId),callback);
    }

    /**
     * 获取分享内容
     * @param tag
     * @param callback
     * @param serialId
     * @return
     */
    public Disposable getSerialShare(String tag, RequestCallback callback, String serialId) {
        return ApiClient.request(tag,apiService.getSerialShareDetail(ApiUrls5.serialShareUrl,serialId),callback);
    }

    /**
     * 车型详情页 C1:购车攻略
     * 车型详情页 C2:常见配置
     * 车型详情页 C3:配置明细
     * @param tag
     * @param serialId
     * @param params
     * @param callback
     * @return
     */
    public Disposable getCsInfo(String tag,String serialId,StringParams params,RequestCallback callback){
        // No URL constant is passed here; serialId goes as its own argument and the remaining
        // values as the params map.
        return ApiClient.request(tag,apiService.getAdSerialCars(serialId,params.getParams()),callback);
    }

    public Disposable getVrStorage(String tag, String modelId, RequestCallback callback){
        // modelId and app_ver go both into the request and into CacheKeyBuilder.buildKey with the
        // URL, so the cache lookup is fed the model and the app version.
        StringParams noCacheParams = new StringParams();
        noCacheParams.put("modelId", modelId);
        noCacheParams.put("app_ver",AppInfo2.getInstance().getVersionName());
        return ApiClient.requestWithCache(tag,apiService.getVrData(ApiUrls5.panoVrOutIndexUrl,noCacheParams.getParams()),callback,
                CacheKeyBuilder.buildKey(ApiUrls5.panoVrOutIndexUrl,noCacheParams),
                new TypeToken<HttpResult<VrDataBean>>(){}.getType(),
                SchedulerProvider.getDefault());
    }

    /**
     * 获取分享海报
     *
     */
    public Disposable getShareGraph(String tag,Map<String, String> params, RequestCallback callback) {
        // The 4-second timeout runs on the main-thread scheduler; if the poster response has not
        // arrived by then the observable fails with a TimeoutException instead of waiting further.
        return ApiClient.request(tag,apiService.submitShareGraph(ApiUrls5.modelGraphShareUrl,params).timeout(4, TimeUnit.SECONDS, AndroidSchedulers.mainThread()), callback);
    }
    /**
     * 并行请求车型详情页车系信息，口碑信息，帖子信息，车主提问，论坛信息等数据
     */
    public Disposable mergeSummarizeAndReview(String tag, String serialId, String cityId, RequestCallback callback) {
        //1.车系图片
        StringParams serialParams = new StringParams();
        // Each of the eight sources gets its own StringParams and its own applySchedulers()
        // composition before all of them are handed to CarModelRequests.
        serialParams.put("serialId", serialId);
        serialParams.put("cityId", cityId);
        serialParams.put("app_ver",AppInfo2.getInstance().getVersionName());
        Observable summarizeServer = apiService.getStyleSummaries(ApiUrls5.summaryCarListUrl, serialParams.getParams())
                .compose(SchedulerUtils.applySchedulers());

        //2.经销商
        StringParams dealerParams = new StringParams();
        dealerParams.put("serialId", serialId);
        dealerParams.put("cityId", cityId);
        // Asks for the first page of three dealers and sends the located latitude and longitude
        // with it.
        dealerParams.put("pageSize", 3);
        dealerParams.put("pageIndex", 1);
        dealerParams.put("lbslat", CityLocator.getLatitude());
        dealerParams.put("lbslng", CityLocator.getLongitude());
        // The sort code depends on ConfigUtils.isEnabled(): enabled sends 4, otherwise 1; the
        // trailing comment lists what each code means.
        if (ConfigUtils.isEnabled()) {
            dealerParams.put("sort", 4);
        } else {
            dealerParams.put("sort", 1);//sort(int) (参数，1：智能筛选；2：真假车主价格最低；3：真假车主；4：保真车主价格最低；5：保真车主；6：距离最近；7：真假车主返点；8：保真车主返点)
        }
        Observable dealerServer = apiService.getSerialVendorList(ApiUrls5.serialDealerListUrl, dealerParams.getParams())
                .compose(SchedulerUtils.applySchedulers());

        //3.车系帖子列表
        StringParams postParams = new StringParams();
        postParams.put("serialId", serialId);
        Observable postServer = apiService.getIntroduceTabForum(ApiUrls5.hotPostListUrl, postParams.getParams())
                .compose(SchedulerUtils.applySchedulers());


        //4.口碑
        StringParams kbParams = new StringParams();
        kbParams.put("serialId", serialId);
        Observable kbServer = apiService.getKobeiDetailList(ApiUrls5.overviewReviewListUrl, kbParams.getParams())
                .compose(SchedulerUtils.applySchedulers());

        //5.车主提问列表
        StringParams questionParams = new StringParams();
        questionParams.put("serialId", serialId);
        Observable questionServer = apiService.getQuestionList(ApiUrls5.questionsBySerialUrl, questionParams.getParams())
                .compose(SchedulerUtils.applySchedulers());

        //6.视频教学和抽奖入口实时接口
        StringParams videoParams = new StringParams();
        videoParams.put("serialId", serialId);
        videoParams.put("cityId", cityId);
        // This endpoint takes the version under the key ver, while the summary and koubei requests
        // send it as app_ver.
        videoParams.put("ver", AppInfo2.getInstance().getVersionName());
        Observable videoServer = apiService.getVideoInstructions(ApiUrls7.recommendedVideosUrl,videoParams.getParams())
                .compose(SchedulerUtils.applySchedulers());

        //7.口碑嵌入车型详情页品牌详情，口碑提供数据接口。
        StringParams koubeiSummaryParams = new StringParams();
        koubeiSummaryParams.put("serialId",serialId);
        koubeiSummaryParams.put("cityId",cityId);
        koubeiSummaryParams.put("app_ver",AppInfo2.getInstance().getVersionName());
        koubeiSummaryParams.put("isShowSaleStop",1);
        Observable koubeiSummaryServer = apiService.getModelSummary(ApiUrls5.evaluateLikeInfoUrl, koubeiSummaryParams.getParams())
                .compose(SchedulerUtils.applySchedulers());
        //8.在售二手车
        StringParams usedCarParams = new StringParams();
        usedCarParams.put("serialId",serialId);
        usedCarParams.put("cityId",cityId);
        usedCarParams.put("ver",AppInfo2.getInstance().getVersionName());
        Observable usedCarServer = apiService.getUsedCarList(ApiUrls5.usedCarUrl, usedCarParams.getParams())
                .compose(SchedulerUtils.applySchedulers());

        // evaluateLikeInfoUrl and koubeiSummaryParams are passed again alongside the observables,
        // giving mergeIntroduceData the URL and params of the seventh request as well.
        return CarModelRequests.mergeIntroduceData(tag, summarizeServer, dealerServer,
                postServer, kbServer, questionServer, videoServer,koubeiSummaryServer,usedCarServer,
                callback, ApiUrls5.evaluateLikeInfoUrl, koubeiSummaryParams);
    }

    /**
     * 是否展示优惠券按钮的信息
     */
    public Disposable getIsShowCouponV2(String tag, String serialId, String cityId, RequestCallback callback) {
        return ApiClient.request(tag,apiService.getCouponShowStatus(ApiUrls5.couponSendableUrl,
                serialId, cityId), callback);
    }
    /**
     * 获取是否需要显示我要买车引导信息
     */
    public Disposable getClueButton(String tag, String serialId, String carId, RequestCallback callback) {

        StringParams params = new StringParams();
        // The city comes from ServerConfig rather than the caller, and the three fixed codes match
        // the loan request getBottomInfo builds; both post to clueButtonUrl.
        params.put("cityId", ServerConfig.getCityId());
        params.put("serialId", serialId);
        params.put("carId", carId);
        params.put(ParamKeys.BUSINESS_TYPE, 1);//1 贷款
        params.put(ParamKeys.PAGE_SOURCE, 1);//属性来源,页面标记
        params.put(ParamKeys.ID_TYPE,3);//id类型 1-车系，2-车商集团，三期扩展（实际上传3-车型id
        return ApiClient.request(tag, apiService.getLoanEstimate(ApiUrls5.clueButtonUrl, params.getParams()), callback);
    }

    public Disposable getIntelligentLoan(String tag, String serialId, String cityId, int type, RequestCallback callback ){
         StringParams params = new StringParams();
         params.put("cityId",cityId);
         params.put("serialId",serialId);
         params.put(ParamKeys.BUSINESS_TYPE,type);
        // Shares clueButtonUrl with getClueButton but takes cityId and business type from the
        // caller and sends no carId, page source or id type.
        return ApiClient.request(tag,apiService.getIntelligentLoan(ApiUrls5.clueButtonUrl,params.getParams()),callback);
    }


    /**
     * 根据车系ID得到论坛ID
     * @param tag
     * @param serialId
     * @param presenter 特别说明(获取车系所在论坛id,车型页使用)不遵循标准编码规范,直接回调给Presenter
     */
    public Disposable getForumIdBySerialId(final String tag, final String serialId, final CarModelIntroduceActivity presenter) {
        // The activity itself is passed in the callback position, so the forum result goes
        // straight back to it.
        Disposable disposable = ApiClient.request(tag, apiService
                .getForumTitle(ApiUrls5.forumInfoBySerialUrl, serialId), presenter);
        return disposable;
    }


    /**
     * 查询优惠信息
     * @param tag
     * @param serialId
     * @param callback
     * @return
     */
    public Disposable getYchCouponDialog(String tag, String serialId, RequestCallback callback){
        StringParams params = new StringParams();
        // put returns an object that takes further put calls, which lets the three values chain;
        // the mobile number comes from ModuleRouter.getMobileNum().
        params.put("serialId", serialId).put("cityId", ServerConfig.getCityId()).put("mobile", ModuleRouter.getMobileNum());
        return ApiClient.request(tag,apiService.getYchCoupons(ApiUrls5.cashCouponUrl, params.getParams()),callback);
    }

    /**
     * 点击直播按钮，在聊宝弹窗时，可以通过此接口拿到直播间信息
     */
    public Disposable getLiveBySerialId(String tag, String serialId, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("cityId", ServerConfig.getCityId());
        return ApiClient.request(tag, apiService.getLiveData(ApiUrls5.liveListBySerialUrl, params.getParams()), callback);
    }

    /**
     * 详情页询价弹窗中数据
     * @param tag
     * @param serialId
     * @param callback
     * @return
     */
    public Disposable getAskPoup(String tag, String serialId, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        return ApiClient.request(tag, apiService.getBottomButtonText(ApiUrls5.buttonNumTextUrl, params.getParams()), callback);
    }

    public Disposable getSerialMinPrice(String tag,String serialId, RequestCallback callback){
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        // The city here comes from CityLocator, whereas most other requests in this class read
        // ServerConfig.getCityId() or take cityId from the caller.
        params.put("cityId", CityLocator.getCityId());
        return ApiClient.request(tag, apiService.getMinPriceByCar(ApiUrls5.serialMinPriceUrl, params.getParams()), callback);
    }

    public Disposable getDifferenceConfig(String tag,String serialId, RequestCallback callback){
        StringParams params = new StringParams();
        params.put("serialId",serialId);
        return ApiClient.request(tag,apiService.getDifferenceConfigs(ApiUrls5.configDetailBySerialUrl,params.getParams()),callback);
    }


    public Disposable getDifferenceConfigDetail(String tag,String carId, RequestCallback callback){
        StringParams params = new StringParams();
        params.put("carId",carId);
        return ApiClient.request(tag,apiService.getDifferenceConfigDetail(ApiUrls5.configDetailByCarUrl,params.getParams()), callback);
    }

    public Disposable getDifferenceConfigImageDetail( String tag,String carId,int type, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("carId", carId);
        // The caller's type travels under ParamKeys.IMAGE_TYPE to configDetailByCarV2Url; the
        // other two difference-config calls send only an id.
        params.put(ParamKeys.IMAGE_TYPE,type);
        return ApiClient.request(tag,apiService.getDifferenceImageDetail(ApiUrls5.configDetailByCarV2Url,params.getParams()), callback);
    }

    public Disposable getCarInfo(String tag, String oilSerialId, String carId, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("carId", carId);
        return ApiClient.request(tag, apiService.getCarInfoResponse(ApiUrls5.carInfoUrl, params.getParams()), callback);
    }

    /**
     * 获取车型详情页上“装车”“我要买车”“利率”需要的汇总数据
     *
     * @param tag
     * @param serialId
     * @param carId
     * @param type
     * @param callback
     * @return
     */
    public Disposable getBottomInfo(String tag, String serialId, String carId, int type, RequestCallback callback) {
        // onRequestStart fires before any request is built, and only while
        // FragmentUtils.isValid(callback) holds; every later callback call in this method repeats
        // that check.
        if (FragmentUtils.isValid(callback)) {
            callback.onRequestStart(tag);
        }
        Observable<HttpResult<CarModelSellerResponseBean>> carList;
        Observable<HttpResult<CarModelIntelligentLoanBean>> loanList;
        Observable<HttpResult<SerialWXFlagBean>> wxDataList;
        StringParams params;
        {
            params = new StringParams();
            // type 1 identifies the request by serialId, any other value by carId; the type itself
            // is sent as well.
            if (type == 1) {
                params.put("serialId", serialId);
            } else {
                params.put("carId", carId);
            }
            params.put("type", type);
            params.put(ParamKeys.RETURN_ADDRESS, 1);//是否需要返回地址 0=不返回/js直接请求的时候用1=返回
            params.put("cityId", ServerConfig.getCityId());
            carList = apiService.getCarModelSellers(ApiUrls5.serialPremRateUrl, params.getParams())
                    .compose(SchedulerUtils.applySchedulers());
        }
        {
            // A fresh StringParams per block keeps the previous block's keys out of the next
            // request.
            params = new StringParams();
            params.put("cityId", ServerConfig.getCityId());
            params.put("serialId", serialId);
            params.put("carId", carId);
            params.put(ParamKeys.BUSINESS_TYPE, 1);//1 贷款
            params.put(ParamKeys.PAGE_SOURCE, 1);//属性来源,页面标记
            params.put(ParamKeys.ID_TYPE,3);//id类型 1-车系，2-车商集团，三期扩展（实际上传3-车型id
            loanList = apiService.getLoanEstimate(ApiUrls5.clueButtonUrl, params.getParams())
                    .compose(SchedulerUtils.applySchedulers());
        }
        {
            params = new StringParams();
            String url;
            // The WX flag call also picks its URL by type: 1 uses showFlagBySerialUrl, anything
            // else showFlagByCarUrl.
            if (type == 1) {
                params.put("serialId", serialId);
                url = ApiUrls5.showFlagBySerialUrl;
            } else {
                url = ApiUrls5.showFlagByCarUrl;
                params.put("carId", carId);
            }
            params.put("type", type);
            params.put(ParamKeys.RETURN_ADDRESS, 1);//是否需要返回地址 0=不返回/js直接请求的时候用1=返回
            params.put("cityId", ServerConfig.getCityId());
            wxDataList = apiService.getSerialWXFlag(url, params.getParams())
                    .compose(SchedulerUtils.applySchedulers());
        }
        // mergeDelayError lets the other sources keep emitting when one fails and raises the error
        // only after all three have ended. Only the loan source's doOnError acts, reporting its
        // own failure at once under the fixed tag S_TAG_INTELLIGENT_LOAN.
        Observable<HttpResult> merge = Observable.mergeDelayError(carList
                        .doOnError(throwable -> {
                        })
                , loanList.doOnError(throwable -> {
                    if (FragmentUtils.isValid(callback)) {
                        callback.onRequestFail("S_TAG_INTELLIGENT_LOAN", throwable);
                    }
                })
                , wxDataList
                        .doOnError(throwable -> {
                        })
        );
        // One bean per call collects whichever results arrive; the lambdas below are its only
        // writers.
        IntroduceBootomInfoBean bean = new IntroduceBootomInfoBean();
        return merge.subscribe(result -> {
            // Null results and results whose status is not SUCC_STATE are dropped without a
            // callback, leaving their slot in the bean null.
            if (result == null || result.status != HttpResult.SUCC_STATE) {
                return;
            }
            // The slot is chosen by the runtime class of data, because the merged stream mixes
            // three result types.
            if (result.data instanceof CarModelSellerResponseBean) {
                bean.setCarModelSellerResponseBean((CarModelSellerResponseBean) result.data);
            } else if (result.data instanceof CarModelIntelligentLoanBean) {
                bean.setCarModelIntelligentLoanBean((CarModelIntelligentLoanBean) result.data);
            } else if (result.data instanceof SerialWXFlagBean) {
                bean.setSerialWXFlagBean((SerialWXFlagBean) result.data);
            }
        }, throwable -> {
            YLog.e(throwable);
            if (FragmentUtils.isValid(callback)) {
                // If any slot is filled the caller still gets success. Example: seller and WX
                // succeed and loan fails, so onRequestFail(S_TAG_INTELLIGENT_LOAN) fires first,
                // then this handler sees two filled slots and sends the bean under tag. With
                // several failures RxJava may deliver a CompositeException here.
                if (bean.getCarModelIntelligentLoanBean() == null
                        && bean.getCarModelSellerResponseBean() == null
                        && bean.getSerialWXFlagBean() == null) {
                    callback.onRequestFail(tag, throwable);
                } else {
                    callback.onRequestSuccess(tag, bean);
                }

            }
        }, () -> {
            // Reached only if no source errored; slots can still be null when a response had a
            // non-success status.
            if (FragmentUtils.isValid(callback)) {
                callback.onRequestSuccess(tag, bean);
            }
        });
    }


}
