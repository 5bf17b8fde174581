/*
 * Wraps four video endpoints as Rx Observables: each public method gathers request parameters,
 * creates a VideoService through the shared HttpClient and applies the shared scheduler
 * transformer before returning. Only getRecommendAdList posts a form, while the other three send
 * their parameters as GET query strings. No error handling is added, so failures reach the
 * subscriber's onError unchanged, unlike the focus request.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.constant.NewsConstants;
import com.ralvadex.news.model.CarVideoTabModel;
import com.ralvadex.news.model.ContinuePlayModel;
import com.ralvadex.news.model.ContinuousPlayListModel;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.ParamsBuilder;
import com.ralvadex.news.untils.UserAccountHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class VideoApi {
    public interface VideoService {
        @FormUrlEncoded
        @POST
        Observable<HttpResult<ContinuePlayModel>> postRecommendAds(@Url String url, @FieldMap Map<String, String> params);

        @GET
        Observable<HttpResult<List<ContinuousPlayListModel>>> getRelatedVideos(@Url String url, @QueryMap Map<String, String> map);

        @GET
        Observable<HttpResult<PariseModel>> getVideoStatsInfo(@Url String url, @QueryMap Map<String, String> map);

        @GET
        Observable<HttpResult<CarVideoTabModel>> getCarVideoTabs(@Url String url, @QueryMap Map<String, String> map);
    }

    public Observable<HttpResult<ContinuePlayModel>> getRecommendAdList(int serialId, String impressionModels) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceid", AppInfo.getInstance().getDeviceId());
        // The int goes out as its decimal string under actionType, so 42 is sent as "42".
        params.put("actionType", Integer.toString(serialId));
        params.put("nettype", ImageUrlUtils.getNetType());
        params.put("os", AppInfo.getOs());
        // Missing coordinates are sent here as empty strings, where the focus request sends "0".
        params.put("lat", NewsPrefs.getString("latitude_city", ""));
        params.put("lng", NewsPrefs.getString("longitude_city", ""));
        params.put("cityid", CityLocator.getCityId());
        params.put("model", AppInfo.getInstance().getDeviceModel());
        params.put("brand", AppInfo.getInstance().getDeviceModel());
        // The caller's impressionModels string is forwarded unchanged under the key held in
        // NewsConstants.
        params.put(NewsConstants.PARAM_IMPRESSION_MODELS, impressionModels);
        return com.ralvadex.libcommon.net.HttpClient.create(VideoService.class)
                .postRecommendAds("https://mapi.autonews.example/app-video/api/v1/video/get_recommend_adlist", params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<PariseModel>> getVideoStats(String videoId, int loginUserId, int videoUserId) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("id", videoId);
        // The loginUserId argument is sent under type, while the loginUserId field added below
        // comes from UserAccountHelper and not from this argument.
        builder.put("type", loginUserId);
        // Both ids are included only when positive, so 0 or a negative value leaves the field out,
        // e.g. getUserId() returning 0 sends no loginUserId.
        if (videoUserId > 0) {
            builder.put("videoUserId", videoUserId);
        }
        int userId = UserAccountHelper.getInstance().getUserId();
        if (userId > 0) {
            builder.put("loginUserId", userId);
        }
        // Reads the builder's params field directly, where the other methods call getParams().
        return com.ralvadex.libcommon.net.HttpClient.create(VideoService.class)
                .getVideoStatsInfo("https://mapi.autonews.example/app-video/api/v1/video/get_video_stats_info", builder.params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<List<ContinuousPlayListModel>>> getVideoList(String videoId, String cetVideoId, int serialId, int isUp, boolean isRefresh) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("serialId", videoId);
        builder.put("type", serialId);
        builder.put("collectionId", cetVideoId);
        // Paging is added only when serialId, sent as type, equals 1, with isUp as the page value;
        // serialId 2 therefore sends no pageNum.
        if (serialId == 1) {
            builder.put("pageNum", isUp);
        }
        // isRefresh picks the endpoint: true requests video_infos and false requests
        // relation_videos, with the same parameters for both.
        return com.ralvadex.libcommon.net.HttpClient.create(VideoService.class)
                .getRelatedVideos(isRefresh ? "https://mapi.autonews.example/app-video/api/v1/video/video_infos" : "https://mapi.autonews.example/app-video/api/v1/video/relation_videos", builder.getParams())
                .compose(SchedulerUtils.applySchedulers());
    }


    /**
     * Fetches tab data with a GET that carries a single serialId query parameter.
     */
    public Observable<HttpResult<CarVideoTabModel>> getCarVideoTab(String serialId) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("serialId", serialId);
        return com.ralvadex.libcommon.net.HttpClient.create(VideoService.class)
                .getCarVideoTabs("https://mapi.autonews.example/app-video/api/v1/video/tab_show", builder.getParams())
                .compose(SchedulerUtils.applySchedulers());
    }

}
