/*
 * Builds request parameters and issues video-related API calls through mRetrofit, the service that
 * ApiHolder provides for the VideoApiService.class passed in the constructor. Most methods return
 * the service Observable composed with SchedulerUtils.applySchedulers(). The cached variants pass
 * a cache key and a Gson TypeToken, either to HttpRequests helpers that deliver results to a
 * callback or observer, or to an RxCacheManager transformer that wraps each emission in
 * CacheResult. Serial short-video lists are cached per serial: the key is SERIAL_CACHE_KEY plus
 * the serialId, page 1 uses cacheAndRemote and later pages use remoteOnly.
 */
package com.ralvadex.shortvideo.datasource;

import presenter.PresenterObserver;
import presenter.ApiCallback;
import presenter.RxHelper;
import presenter.HttpRequests;
import presenter.ApiHolder;
import presenter.VideoApiService;
import presenter.SchedulerProvider;
import presenter.CacheStrategy;

import android.os.Build;
import android.text.TextUtils;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.ShortVideoSdk;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.shortvideo.finals.ApiParamKeys;
import com.ralvadex.shortvideo.finals.VideoApiUrls;
import com.ralvadex.interaction.model.BannerVideoActivityModel;
import com.ralvadex.shortvideo.model.HotTopic;
import com.ralvadex.interaction.model.LiveUsers;
import com.ralvadex.interaction.model.RecordVipBean;
import com.ralvadex.interaction.model.SignData;
import com.ralvadex.shortvideo.model.TopicVideoList;
import com.ralvadex.interaction.model.VideoDataWithOperation;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.interaction.model.VideoTopicModel;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDataSource extends ApiHolder<VideoApiService> {

    public enum LiveStatus {
        READY,
        PREVIEW,
        ON_LIVE,
        TRANS,
        WILL_VISIT,
        OVERDUE
    }

    /**
     * Prefix of the per-serial cache key. Both getSerialShortVideoListWithCache and
     * createSerialVideoListCache append the serialId to it, so both use the same entry for a
     * serial; e.g. serialId "123" gives this string followed by "123".
     */
    public static final String SERIAL_CACHE_KEY = "com.ralvadex.shortvideo.datasource.VideoDataSource.getSerialShortVideoListWithCache";

    /**
     * Hands the service interface to ApiHolder, which supplies the mRetrofit field that every
     * method here calls.
     */
    public VideoDataSource() {
        super(VideoApiService.class);
    }


    /**
     * 获取腾讯云上传签名
     */
    public Observable<HttpResult<SignData>> getUploadSignature() {
        // Takes no parameters; the endpoint is a fixed absolute URL rather than a VideoApiUrls
        // constant.
        return mRetrofit.getUploadSignature("https://gw.mobile.example/tencent-cloud/lite-av/get-upload-signature")
                                 .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Page size is fixed at 10 and scene at "4". Coordinates are sent as strings, so 116.4f
     * becomes "116.4". cityId, the device id (key "model") and Build.MODEL (key "brand") are added
     * only when non-empty, so a missing value is left out instead of being sent blank.
     */
    public Observable<HttpResult<VideoDataWithOperation>> getRecommendVideoList(int pageIndex, float lng, float lat, String cityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageIndex);
        params.put("pageSize", 10);
        params.put("scene",  "4");
        if (!TextUtils.isEmpty(cityId)) {
            params.put(ApiParamKeys.cityId, cityId);
        }
        params.put("lng", String.valueOf(lng));
        params.put("lat", String.valueOf(lat));
        String deviceId = AppInfo2.getInstance().getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("model", deviceId);
        }
        if (!TextUtils.isEmpty(Build.MODEL)) {
            params.put("brand", Build.MODEL);
        }
        // The network type is read at call time from the ShortVideoSdk application context.
        params.put("netType", NetworkUtils.getNetworkType(ShortVideoSdk.getInstance().getApplication()));
        return mRetrofit.getRecommendVideoList(VideoApiUrls.recommendAppListUrl,
                params)
                .compose(SchedulerUtils.applySchedulers());
    }


    /**
     * Sends the same parameters as getRecommendVideoList, only inserted in a different order,
     * which a HashMap ignores. The result reaches the callback instead of being returned. The
     * cache key is a fixed string that contains neither pageIndex nor cityId.
     */
    public void getRecommendVideoListWithCache(int pageIndex, float lng, float lat, String cityId, ApiCallback<CacheResult<HttpResult<VideoDataWithOperation>>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageIndex);
        if (!TextUtils.isEmpty(cityId)) {
            params.put(ApiParamKeys.cityId, cityId);
        }
        params.put("lng", String.valueOf(lng));
        params.put("lat", String.valueOf(lat));
        params.put("pageSize", 10);
        String deviceId = AppInfo2.getInstance().getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("model", deviceId);
        }
        if (!TextUtils.isEmpty(Build.MODEL)) {
            params.put("brand", Build.MODEL);
        }
        params.put("netType", NetworkUtils.getNetworkType(ShortVideoSdk.getInstance().getApplication()));
        params.put("scene", "4");
        // The anonymous TypeToken subclass captures the full generic type
        // HttpResult<VideoDataWithOperation>, which a plain Class object cannot express.
        HttpRequests.subscribeCached(mRetrofit.getRecommendVideoList(VideoApiUrls.recommendAppListUrl,
                params),
                callback, "com.ralvadex.shortvideo.datasource.VideoDataSource:getRecommendVideoListWithCache",
                new TypeToken<HttpResult<VideoDataWithOperation>>() {
                }.getType(),
                SchedulerProvider.cacheAndRemote());
    }

    /**
     * The caller builds the whole parameter map, and it is passed through unchanged.
     */
    public Observable<HttpResult<TopicVideoList>> getTopicVideoList(Map<String, Object> params) {
        return mRetrofit.getTopicVideoList(VideoApiUrls.recommendTopicListExtUrl,
                params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<List<HotTopic>>> getHotTopics() {
        // Calls the same endpoint as getBannerVideoActivities. The two differ only in the tag
        // string, and both send 1 and the DensityUtils2 screen width.
        return mRetrofit.getHotTopics("https://api.mobile.example/usecar/GetUseCarByTagsType", "VideoHomeActivity",1, DensityUtils2.getScreenWidth(ShortVideoSdk.getInstance().getApplication()));
    }

    /**
     * The page number goes straight to the service.
     */
    public Observable<HttpResult<LiveUsers>> getLiveVideoUsers(int page){
        return mRetrofit.getLiveUsers("https://newsapi.portal.example/liveapp/live/livevideousersbystate", page)
               .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<List<BannerVideoActivityModel>>> getBannerVideoActivities() {
        return mRetrofit.getBannerActivities("https://api.mobile.example/usecar/GetUseCarByTagsType","VideoActivityTab",1,DensityUtils2.getScreenWidth(ShortVideoSdk.getInstance().getApplication()))
                                 .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * 获取话题
     *
     * @param currentPage 页码
     */
    public Observable<HttpResult<List<VideoTopicModel>>> getVideoTopics(int currentPage) {
        return mRetrofit.getVideoTopics(VideoApiUrls.videoTopicListUrl, currentPage)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * 获取话题
     *
     * @param currentPage 页码
     */
    public Observable<CacheResult<HttpResult<List<VideoTopicModel>>>> getVideoTopicsWithCache(int currentPage) {
        // The cache transformer is composed after applySchedulers, so every emission arrives
        // wrapped in CacheResult.
        RxCacheManager rxCacheManager = RxCacheManager.getInstance();
        // The cache key is fixed and does not include currentPage.
        return mRetrofit.getVideoTopics(VideoApiUrls.videoTopicListUrl, currentPage)
                .compose(SchedulerUtils.applySchedulers())
                .compose(rxCacheManager.transformer("com.ralvadex.shortvideo.datasource.VideoDataSource:getTopicsWithCache",
                        new TypeToken<HttpResult<List<VideoTopicModel>>>() {
                        }.getType(), (CacheStrategy) SchedulerProvider.cacheAndRemote()));
    }


    /**
     * The serialId is passed straight to the ad-detail endpoint.
     */
    public Observable<HttpResult<List<VideoData>>> getVideoDataList(String serialId) {
        return mRetrofit.getVideoDataList(VideoApiUrls.videoAdDetailUrl, serialId)
                .compose(SchedulerUtils.applySchedulers());
    }


    /**
     * 获取视频列表
     */
    public Observable<HttpResult<VideoList>> getVideoList(Map<String, Object> params) {
        // The caller-built params map is passed through unchanged.
        return mRetrofit.getVideoList(VideoApiUrls.videoReleaseListUrl, params).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * 获取长视频权益的状态
     */
    public Observable<HttpResult<RecordVipBean>> getLongVideoRights() {
        return mRetrofit.getLongVideoRights("https://mapi.portal.example/app-video/api/v1/video/long_video_rights")
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Page size is fixed at 20. A null findStartTime or lastId becomes "", so both keys are always
     * sent; note the key is spelled "lastid". Only pageNum 1 uses cacheAndRemote; e.g. pageNum 2
     * uses remoteOnly under the same per-serial key.
     */
    public void getSerialShortVideoListWithCache(String serialId, int pageNum, String findStartTime,
                                                 String lastId, PresenterObserver<CacheResult<HttpResult<VideoList>>> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("serialId", serialId);
        params.put("pageNum", pageNum);
        params.put("pageSize",  20);
        params.put("findStartTime", null == findStartTime ? "" : findStartTime);
        params.put("lastid", null == lastId ? "" : lastId);
        HttpRequests.subscribeCachedLegacy(mRetrofit.getSerialShortVideoList("https://mapi.portal.example/app-video/api/v1/video/small/get_serial_small_video_list", params),
                observer,
                SERIAL_CACHE_KEY + serialId,
                new TypeToken<HttpResult<VideoList>>() {
                }.getType(),
                pageNum == 1 ? SchedulerProvider.cacheAndRemote() : SchedulerProvider.remoteOnly());
    }


    /**
     * Sends the same parameters as getSerialShortVideoListWithCache but with no cache layer.
     */
    public Observable<HttpResult<VideoList>> getSerialShortVideoList(String serialId, int pageNum, String findStartTime,
                                                                      String lastId) {
        Map<String, Object> params = new HashMap<>();
        params.put("serialId", serialId);
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("findStartTime", null == findStartTime ? "" : findStartTime);
        params.put("lastid", null == lastId ? "" : lastId);
        return mRetrofit.getSerialShortVideoList("https://mapi.portal.example/app-video/api/v1/video/small/get_serial_small_video_list", params).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Uses the same page rule as getSerialShortVideoListWithCache: pageIndex 1 selects
     * cacheAndRemote and any other value selects remoteOnly, both under SERIAL_CACHE_KEY +
     * serialId and the HttpResult<VideoList> type token.
     */
    private <T> ObservableTransformer<T, CacheResult<T>> createSerialVideoListCache(final String serialId, int pageIndex) {
        if (pageIndex == 1) {
            return RxCacheManager.getInstance().transformer(SERIAL_CACHE_KEY + serialId,
                    new TypeToken<HttpResult<VideoList>>() {
                    }.getType(), (CacheStrategy) SchedulerProvider.cacheAndRemote());
        } else {
            return RxCacheManager.getInstance().transformer(SERIAL_CACHE_KEY + serialId,
                    new TypeToken<HttpResult<VideoList>>() {
                    }.getType(), (CacheStrategy) SchedulerProvider.remoteOnly());
        }
    }
}
