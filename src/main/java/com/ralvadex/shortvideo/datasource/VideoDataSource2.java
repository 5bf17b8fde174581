/*
 * Main request set for short videos, all through the VideoApiService held by ApiHolder: feed
 * pages, details, ratings, follows, sales contacts, nearby recommendations, reports, sharing and
 * raw URL fetches. Most methods build a parameter map from their arguments plus device, account
 * and city data, then compose SchedulerUtils.applySchedulers before returning the Observable.
 * getResourceByGroups uses its own schedulers, and the two raw-request methods return the service
 * result with no scheduler step. The class adds no fields of its own.
 */
package com.ralvadex.shortvideo.datasource;

import io.reactivex.schedulers.Schedulers;

import presenter.ApiHolder;
import presenter.CityHelper;
import presenter.VideoApiService;

import android.os.Build;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.shortvideo.ShortVideoSdk;
import com.ralvadex.interaction.database.model.InteractionPriseBean;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.shortvideo.finals.ApiParamKeys;
import com.ralvadex.shortvideo.finals.VideoApiUrls;
import com.ralvadex.interaction.model.AskStateBean;
import com.ralvadex.interaction.model.FollowState;
import com.ralvadex.interaction.model.PriaseBean;
import com.ralvadex.interaction.model.ShareUrl;
import com.ralvadex.interaction.model.VideoDataWithOperation;
import com.ralvadex.interaction.model.VideoDetAlertBean;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.interaction.model.VideoPhoneBean;
import com.ralvadex.interaction.model.VideoSaleDetailBean;
import com.drarono.router.Router;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class VideoDataSource2 extends ApiHolder<VideoApiService> {

    public VideoDataSource2() {
        super(VideoApiService.class);
    }

    /**
     * Optional filters are sent only when set: dateTime when non-empty and topicId when non-zero.
     * A null lastid or findStartTime is sent as an empty string. The argument order (pageNum,
     * topType, topicId, pageSize) differs from VideoListDataSource.getVideoPage, which also always
     * sends topicId.
     */
    public Observable<HttpResult<VideoList>> getVideoPageByState(int pageNum, int topType, int topicId, int pageSize, String dateTime, String lastid, String findStartTime) {
        Map<String, Object> filedMap = new HashMap<>();
        filedMap.put("pageNum", pageNum);
        filedMap.put("pageSize", pageSize);
        filedMap.put("state", topType);
        filedMap.put("lastid", lastid == null ? "" : lastid);
        filedMap.put("findStartTime", findStartTime == null ? "" : findStartTime);
        if (!StringUtils.isEmpty(dateTime)) {
            filedMap.put("dateTime", dateTime);
        }
        if (topicId != 0) {
            filedMap.put(ApiParamKeys.topicId, topicId);
        }
        return mRetrofit.getVideoPageByState(VideoApiUrls.videoAppListUrl, filedMap)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Rates a video for the current user. bizId is objId as text (42 becomes "42"), bizType is
     * fixed at 33, type is sent as estimate and occurTime is the current epoch milliseconds.
     */
    public Observable<HttpResult<InteractionPriseBean>> submitEstimate(long objId, int type, String authorId) {
        int userId = 0;
        String userName = "";
        UserAccountService accountService = UserService.getAccountService();
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("bizId", objId + "");
        fieldMap.put("bizType", 33);
        fieldMap.put("deviceId", AppInfo2.getInstance().getDeviceId());
        // Without an account service the request goes out with userId 0 and an empty userName;
        // otherwise both are fetched through Router method calls on the login account service.
        if (accountService != null) {
            userId = (Integer) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserId").execute();
            userName = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserName").execute();
        }
        fieldMap.put("authorId", authorId);
        fieldMap.put("userId", userId);
        fieldMap.put("userName", userName);
        fieldMap.put("client", 3);
        fieldMap.put("estimate", type);
        fieldMap.put("occurTime", System.currentTimeMillis());
        return mRetrofit.submitEstimate(VideoApiUrls.estimateAddUrl, fieldMap)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * The fixed group name, the app version and platform 1 are the only parameters.
     */
    public Observable<HttpResult<PriaseBean>> getResourceByGroups() {
        Map<String, Object> filedMap = new HashMap<>();
        filedMap.put("groupnames", "draronoPlus");
        filedMap.put("appver", AppInfo2.getInstance().getAppVersion());
        filedMap.put("platform", 1);
        // Both scheduler steps use Schedulers.io() instead of SchedulerUtils.applySchedulers(),
        // so callers should not assume the same threading as the other methods here.
        return mRetrofit.getResourceByGroups("https://api.app.video-host.example/videoapp/getresourcebygroups", filedMap)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }


    /**
     * getVideoStat and getVideoState each take a single id and hand back the result body as a
     * string for the caller to interpret.
     */
    public Observable<HttpResult<String>> getVideoStat(long objectId) {
        return mRetrofit.getVideoStat(VideoApiUrls.videoStatsUrl, objectId)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<String>> getVideoState(long videoId) {
        return mRetrofit.getVideoState(VideoApiUrls.videoDeleteUrl, videoId)
                .compose(SchedulerUtils.applySchedulers());
    }


    /**
     * isFollow true adds an attention for followId and false cancels it; both paths compose the
     * same scheduler transformer, so the caller gets the same Observable type either way.
     */
    public Observable<HttpResult<FollowState>> setFollowState(int followId, boolean isFollow) {
        Observable<HttpResult<FollowState>> result;
        if (isFollow) {
            result = mRetrofit.addAttention(VideoApiUrls.addAttentionUrl, followId)
                    .compose(SchedulerUtils.applySchedulers());
        } else {
            result = mRetrofit.cancelAttention("https://appapi-gw.video-host.example/app-biz-svc/friend/cancelattention", followId)
                    .compose(SchedulerUtils.applySchedulers());
        }

        return result;
    }

    /**
     * getVideoData and getVideoDetail take the same kind of id but query different endpoints, and
     * both return a VideoData.
     */
    public Observable<HttpResult<VideoData>> getVideoData(long id) {
        return mRetrofit.getVideoData(VideoApiUrls.videoListDetailUrl, id)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<VideoData>> getVideoDetail(long id) {
        return mRetrofit.getVideoDetail(VideoApiUrls.smallVideoDetailUrl, id)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * carId 0 is treated as absent and left out; serialId is always put in the map.
     */
    public Observable<HttpResult<AskStateBean>> getAskState(String serialId, int carId) {
        HashMap<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("serialId", serialId);
        if (carId != 0) {
            fieldMap.put("carId", carId);
        }
        return mRetrofit.getAskState(VideoApiUrls.isShowEnquiryUrl, fieldMap)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * serialId -1 is treated as absent and omitted, and the city comes from CityHelper. userLevel
     * picks the ptitle: 50 and 40 each map to their own fixed string, and any other level maps to
     * a third. videoId is sent as pfrom.
     */
    public Observable<HttpResult<VideoSaleDetailBean>> getSaleDetail(long salerId, int serialId, int userLevel, String videoId) {
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("salerId", salerId);
        if (serialId != -1) {
            fieldMap.put("serialId", serialId);
        }
        fieldMap.put("cityId", CityHelper.getCityId());
        if (userLevel == 50) {
            fieldMap.put("ptitle", "shipinshuomingshubiaozhunshipinye");
        } else if (userLevel == 40) {
            fieldMap.put("ptitle", "shipinshuomingshuxiaoshipinye");
        } else {
            fieldMap.put("ptitle", "xiaoshipinxiangqingye");
        }
        fieldMap.put("pfrom", videoId);
        return mRetrofit.getSaleDetail(VideoApiUrls.salerTelUrl, fieldMap)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<VideoPhoneBean>> getVideoPhone(String authCode) {
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("uid", authCode);
        return mRetrofit.getVideoPhone(VideoApiUrls.salerTelV1Url, fieldMap)
                .compose(SchedulerUtils.applySchedulers());
    }

    //附近推荐视频
    public Observable<HttpResult<VideoDataWithOperation>> getNearbyVideos(int pageNum, String lng, String lat, String district, boolean isHasMultiScene) {
        // Builds the nearby-feed query. The district goes under ApiParamKeys.cityId, the device id
        // under model and Build.MODEL under brand, each only when non-empty. Coordinates pass
        // through String.valueOf, so a null lng or lat is sent as the text "null". Page size is
        // fixed at 10, and the network type is read with the SDK's application context.
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("pageNum", pageNum);
        if (!StringUtils.isEmpty(district)) {
            fieldMap.put(ApiParamKeys.cityId, district);
        }
        fieldMap.put("lng", String.valueOf(lng));
        fieldMap.put("lat", String.valueOf(lat));
        String deviceId = AppInfo2.getInstance().getDeviceId();
        if (!StringUtils.isEmpty(deviceId)) {
            fieldMap.put("model", deviceId);
        }
        String deviceModel = Build.MODEL;
        if (!StringUtils.isEmpty(deviceModel)) {
            fieldMap.put("brand", deviceModel);
        }
        // scene 4 is added only when isHasMultiScene is false; otherwise the parameter is left
        // out.
        if (!isHasMultiScene) {
            fieldMap.put("scene", 4);
        }
        fieldMap.put("netType", NetworkUtils.getNetworkType(ShortVideoSdk.getInstance().getApplication()));
        fieldMap.put("pageSize", 10);
        return mRetrofit.getNearbyVideos(VideoApiUrls.recommendAppListUrl, fieldMap)
                .compose(SchedulerUtils.applySchedulers());
    }

    //个人视频列表
    public Observable<HttpResult<VideoList>> getReleasePage(int pageNum, long userId, int pageSize) {
        // Lists one user's released videos; paging is driven entirely by the caller's pageNum and
        // pageSize.
        return mRetrofit.getReleasePage("https://gw.app.video-host.example/provider-video-cloud/video/releaseList", pageNum, userId, pageSize)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Sends the video id with the fixed value 13 as the third argument.
     */
    public Observable<HttpResult<Object>> executeTask(long videoId) {
        return mRetrofit.executeTask("https://appapi-gw.video-host.example/task-svc/task/executeTask", videoId, 13)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * The video id is sent as both id and guid, and the video's author as reporterID. type is
     * passed through, unlike the fixed type in reportComment. reportSource is 13 here, versus 10
     * in comment reports, which use the same report URL.
     */
    public Observable<HttpResult<String>> reportVideo(VideoData videoData, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", ShortVideoRouterHelper.getUserId());
        map.put("reportType", type);
        map.put("platform", 3);
        map.put("reportSource", 13);
        map.put("id", videoData.getId());
        map.put("guid", videoData.getId());
        map.put("reporterID", videoData.getUserId());
        return mRetrofit.report(VideoApiUrls.commentReportUrl, map)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Fetches several videos in one request: the ids are joined into one comma-separated string
     * and sent alongside the device id.
     */
    public Observable<HttpResult<List<VideoData>>> getVideoDetails(long... videoIds) {
        String insallId = AppInfo2.getInstance().getDeviceId();
        return mRetrofit.getVideoDetails("https://mapi.video-host.example/app-video/api/v1/video/small/get_all_details", insallId, joinIds(videoIds))
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Appends each id, with a comma after every id except the last. For example, {3, 7, 12} gives
     * "3,7,12", a single {5} gives "5", and an empty array gives an empty string.
     */
    private String joinIds(long[] ids) {
        StringBuffer sb = new StringBuffer();
        int length = ids.length;
        int i = 0;
        for (; i < length; i++) {
            if (i == length - 1) {
                sb.append(ids[i]);
            } else {
                sb.append(ids[i]);
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public Observable<HttpResult<List<VideoData>>> getVideoListByUser(String userIds) {
        return mRetrofit.getVideoListByUser(VideoApiUrls.getVideoListByUser, userIds)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<VideoDetAlertBean>> getDetailAlert() {
        return mRetrofit.getDetailAlert(VideoApiUrls.videoDetailAlertUrl)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Returns an unstarted Retrofit Call for any URL. Nothing is sent until the caller executes or
     * enqueues it, and no scheduler is applied.
     */
    public retrofit2.Call<ResponseBody> requestRawCall(String url) {
        return mRetrofit.requestRawCall(url);
    }

    /**
     * The same raw fetch as an Observable, also without the scheduler transformer, so the caller
     * must choose the threads.
     */
    public Observable<ResponseBody> requestRawResponse(String url) {
        return mRetrofit.requestRawResponse(url);
    }
    /**
     * Forwards every argument unchanged to request a share image for the video.
     */
    public Observable<HttpResult<ShareUrl>> getShareImage(String objId, String title, String content, int lineNum, long currentPositon, String imageUrl, int type){
        return  mRetrofit.getShareImage("https://mapi.video-host.example/app-video/api/v1/share/get_video_share_Image",objId, title, content,lineNum,currentPositon,imageUrl,type)
                .compose(SchedulerUtils.applySchedulers());
    }
    /**
     * Sends the video id and the new cover URL; the response is read as a ShareUrl.
     */
    public Observable<HttpResult<ShareUrl>> modifyCover(String videoId, String newCoverUrl){
        return mRetrofit.modifyCover("https://mapi.video-host.example/app-video/api/v1/share/modity_new_cover",videoId, newCoverUrl)
                .compose(SchedulerUtils.applySchedulers());
    }
}
