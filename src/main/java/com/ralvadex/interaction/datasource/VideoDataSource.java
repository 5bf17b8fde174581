/*
 * Wraps InteractionApi so that each remote endpoint becomes an RxJava Observable. Each method
 * calls api with a URL constant from InteractionUrls plus its own arguments, and most then pass
 * the result to O000000o with SchedulerUtils.applySchedulers(). The two WithCache methods also
 * pass the result through an RxCache transform keyed by a method-specific string, so they emit
 * CacheResult wrappers. The two recommend-list methods build the same request map from paging,
 * keyword, location and device data.
 */
package com.ralvadex.interaction.datasource;

import common.BaseDataSource;
import common.CacheConverter;
import common.CacheUtils;
import common.InteractionApi;

import android.os.Build;
import android.text.TextUtils;

import com.ralvadex.interaction.InteractionConfig;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.finals.InteractionKeys;
import com.ralvadex.interaction.finals.InteractionUrls;
import com.ralvadex.interaction.model.BannerVideoActivityModel;
import com.ralvadex.interaction.model.HotTopic;
import com.ralvadex.interaction.model.LicenseData;
import com.ralvadex.interaction.model.LiveUsers;
import com.ralvadex.interaction.model.RecordVipBean;
import com.ralvadex.interaction.model.SignData;
import com.ralvadex.interaction.model.TopicVideo;
import com.ralvadex.interaction.model.VideoDataWithOperation;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.interaction.model.VideoTopicModel;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * api is inherited from BaseDataSource, whose type argument here is InteractionApi.
 */
public class VideoDataSource extends BaseDataSource<InteractionApi> {
    public VideoDataSource() {
        super(InteractionApi.class);
    }


    public Observable<HttpResult<SignData>> getSignData() {
        return api.fetchSignData(InteractionUrls.SIGN_URL)
                .O000000o(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<LicenseData>> getLicenseData() {
        return api.fetchLicenseData(InteractionUrls.LICENSE_URL)
                .O000000o(SchedulerUtils.applySchedulers());
    }

    /**
     * Declaration order fixes ordinal(): READY is 0 and OVERDUE is 5, so reordering changes what
     * ordinal() and values() return.
     */
    public enum LiveStatus {
        READY,
        PREVIEW,
        ON_LIVE,
        TRANS,
        WILL_VISIT,
        OVERDUE
    }

    /**
     * The pageSize argument is sent under the key "pageNum". keyword, lng, lat, model and brand
     * are added only when present, and netType is always added.
     */
    public Observable<HttpResult<VideoDataWithOperation>> getVideoDataWithOperation(int pageSize, float lng, float lat, String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageSize);
        if (!TextUtils.isEmpty(keyword)) {
            params.put(InteractionKeys.KEYWORD, keyword);
        }
        // A coordinate of exactly 0 is left out, so 0 stands for no value; 121.5f goes out as the
        // string "121.5".
        if (lng != 0) {
            params.put("lng", String.valueOf(lng));
        }
        if (lat != 0) {
            params.put("lat", String.valueOf(lat));
        }
        String model = AppInfo.getInstance().getModel();
        if (!TextUtils.isEmpty(model)) {
            params.put("model", model);
        }
        // Build.MODEL is sent under "brand", while "model" holds the AppInfo value.
        if (!TextUtils.isEmpty(Build.MODEL)) {
            params.put("brand", Build.MODEL);
        }
        params.put("netType", NetworkUtils.getNetworkType(InteractionConfig.getInstance().getContext()));
        return api.fetchRecommendVideoList(InteractionUrls.RECOMMEND_VIDEO_LIST_URL, params).O000000o(SchedulerUtils.<HttpResult<VideoDataWithOperation>>applySchedulers());
    }

    /**
     * Sends the same request as getVideoDataWithOperation plus a fixed pageSize of 10. The
     * response also passes through rxCache.transform, so the Observable emits CacheResult
     * wrappers.
     */
    public Observable<com.ralvadex.libcommon.filecache.rxcache.data.CacheResult<HttpResult<VideoDataWithOperation>>> getRecommendVideoListWithCache(int pageSize, float lng, float lat, String keyword) {
        Map<String, Object> params = new HashMap();
        params.put("pageNum", pageSize);
        if (!TextUtils.isEmpty(keyword)) {
            params.put(InteractionKeys.KEYWORD, keyword);
        }
        if (lng != 0) {
            params.put("lng", String.valueOf(lng));
        }
        if (lat != 0) {
            params.put("lat", String.valueOf(lat));
        }
        params.put("pageSize", 10);
        String model = AppInfo.getInstance().getModel();
        if (!TextUtils.isEmpty(model)) {
            params.put("model", model);
        }
        if (!TextUtils.isEmpty(Build.MODEL)) {
            params.put("brand", Build.MODEL);
        }
        params.put("netType", NetworkUtils.getNetworkType(InteractionConfig.getInstance().getContext()));
        // Key example: pageSize 2, keyword null, and lng and lat 0 give
        // ...VideoDataSource:getRecommendVideoListWithCache:2:null:0.0:0.0, while an empty keyword
        // gives ...:2::0.0:0.0, so the two land in different entries.
        com.ralvadex.libcommon.filecache.rxcache.RxCache rxCache = com.ralvadex.libcommon.filecache.rxcache.RxCache.getInstance();
        // The key includes page, keyword and location, so each variant has its own cache
        // entry. Changing the key string leaves entries stored under the old key unreachable.
        String cacheKey = VideoDataSource.class.getName() + ":getRecommendVideoListWithCache:" + pageSize + ":" + keyword + ":" + lng + ":" + lat;
        // The TypeToken keeps the full generic type HttpResult<VideoDataWithOperation> so the
        // cache converter can rebuild the stored response.
        return api.fetchRecommendVideoList(InteractionUrls.RECOMMEND_VIDEO_LIST_URL, params).O000000o(SchedulerUtils.<HttpResult<VideoDataWithOperation>>applySchedulers()).O000000o(rxCache.transform(cacheKey, new TypeToken<HttpResult<VideoDataWithOperation>>() {
        }.getType(), (CacheConverter) CacheUtils.getDefaultConverter()));

    }

    /**
     * The caller's map is forwarded unchanged to fetchTopicVideos.
     */
    public Observable<HttpResult<List<TopicVideo>>> getTopicVideos(Map<String, Object> header) {
        return api.fetchTopicVideos(InteractionUrls.TOPIC_VIDEOS_URL, header)
                .O000000o(SchedulerUtils.<HttpResult<List<TopicVideo>>>applySchedulers());
    }

    /**
     * Sends the fixed page name "VideoHomeActivity", the value 1 and the app channel read through
     * the InteractionConfig context.
     */
    public Observable<HttpResult<List<HotTopic>>> getHotTopics() {
        return api.fetchHotTopics(InteractionUrls.HOT_TOPICS_URL, "VideoHomeActivity", 1, ResourceUtils.getAppChannel(InteractionConfig.getInstance().getContext()));
    }

    /**
     * size is the only argument forwarded besides the URL.
     */
    public Observable<HttpResult<LiveUsers>> getLiveUsers(int size) {
        return api.fetchLiveUsers(InteractionUrls.LIVE_USERS_URL, size)
                .O000000o(SchedulerUtils.applySchedulers());
    }

    /**
     * Uses the same argument pattern as getHotTopics, with "VideoActivityTab" as the page name.
     */
    public Observable<HttpResult<List<BannerVideoActivityModel>>> getBannerActivities() {
        return api.fetchBannerActivities(InteractionUrls.BANNER_ACTIVITIES_URL, "VideoActivityTab", 1, ResourceUtils.getAppChannel(InteractionConfig.getInstance().getContext()))
                .O000000o(SchedulerUtils.<HttpResult<List<BannerVideoActivityModel>>>applySchedulers());
    }

    /**
     * size is the only argument forwarded besides the URL.
     */
    public Observable<HttpResult<List<VideoTopicModel>>> getVideoTopics(int size) {
        return api.fetchVideoTopics(InteractionUrls.VIDEO_TOPICS_URL, size)
                .O000000o(SchedulerUtils.applySchedulers());
    }

    /**
     * Cache variant of getVideoTopics. Size 5 gives the key
     * ...VideoDataSource:getTopicsWithCache:5, and the TypeToken carries
     * HttpResult<List<VideoTopicModel>> for the converter.
     */
    public Observable<com.ralvadex.libcommon.filecache.rxcache.data.CacheResult<HttpResult<List<VideoTopicModel>>>> getVideoTopicsWithCache(int size) {
        com.ralvadex.libcommon.filecache.rxcache.RxCache rxCache = com.ralvadex.libcommon.filecache.rxcache.RxCache.getInstance();
        // The key includes size, so each size has its own cached entry. It must stay
        // distinct from the recommend-list key, or the two responses would overwrite each other.
        String cacheKey = VideoDataSource.class.getName() + ":getTopicsWithCache:" + size;
        return api.fetchVideoTopics(InteractionUrls.VIDEO_TOPICS_URL, size)
                .O000000o(SchedulerUtils.<HttpResult<List<VideoTopicModel>>>applySchedulers())
                .O000000o(rxCache.transform(cacheKey, new TypeToken<HttpResult<List<VideoTopicModel>>>() {
                }.getType(), (CacheConverter) CacheUtils.getDefaultConverter()));
    }

    /**
     * One id string is forwarded as given, so the caller decides its format.
     */
    public Observable<HttpResult<List<VideoData>>> getVideoDataByIds(String id) {
        return api.fetchVideoDataByIds(InteractionUrls.VIDEO_DATA_URL, id)
                .O000000o(SchedulerUtils.<HttpResult<List<VideoData>>>applySchedulers());
    }

    /**
     * As in getTopicVideos, the map goes to the api unchanged.
     */
    public Observable<HttpResult<VideoList>> getVideoList(Map<String, Object> header) {
        return api.fetchVideoList(InteractionUrls.VIDEO_LIST_URL, header)
                .O000000o(SchedulerUtils.<HttpResult<VideoList>>applySchedulers());
    }

    /**
     * Takes no arguments; only the fixed URL is sent.
     */
    public Observable<HttpResult<RecordVipBean>> getRecordVip() {
        return api.fetchRecordVip(InteractionUrls.RECORD_VIP_URL)
                .O000000o(SchedulerUtils.applySchedulers());
    }
}
