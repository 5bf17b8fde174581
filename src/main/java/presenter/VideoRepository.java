/*
 * Wraps the video endpoints: detail, related videos, play info, sending a barrage and listing
 * barrages. Each method puts its arguments into a ParamsBuilder and calls the shared NewsService.
 * Only getRelateVideos and getBarrages add SchedulerUtils schedulers. getRelateVideos and
 * getVideoPlayInfo turn errors into empty results.
 */
package presenter;

import io.reactivex.functions.Function;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.model.BarrageModel;
import com.ralvadex.news.model.DanmuReponseModel;
import com.ralvadex.news.model.VideoDetailModel;
import com.ralvadex.news.model.itemmodel.NewsRecommend;
import com.ralvadex.news.model.itemmodel.VideoRelevantData;
import com.ralvadex.news.untils.ParamsBuilder;

import io.reactivex.Observable;

import java.util.List;

public class VideoRepository {
    private final NewsService api = ApiClient.create(NewsService.class);

    /**
     * isH is sent as "type" and also picks the endpoint. With isH 37 the params become id, type=37
     * and userId=groupid, and the position URL is used. Any other value sends only id and type to
     * get_video_by_id.
     */
    public Observable<HttpResult<VideoDetailModel>> getVideoDetail(String id, int groupid, int isH) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("id", id).put("type", isH);
        if (isH == 37) {
            paramsBuilder.put("userId", groupid);
        }
        String url;
        if (isH == 37) {
            url = "https://api.carapp.example/app-video/api/v1/video/get_position_video_by_id";
        } else {
            url = "https://api.carapp.example/app-video/api/v1/video/get_video_by_id";
        }
        // Returned without scheduler or error handling, so the caller picks the threads and
        // handles failures.
        return api.getVideoDetail(url, paramsBuilder.getParams());
    }

    /**
     * The arguments are renamed on the way out: id becomes serialIds, userId becomes type, and
     * data_value becomes videoId.
     */
    public Observable<HttpResult<List<NewsRecommend>>> getRelateVideos(String id, int userId, String data_value) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("serialIds", id);
        paramsBuilder.put("type", userId);
        paramsBuilder.put("videoId", data_value);
        return api.getRelateVideos("https://api.carapp.example/app_news/api/v1/news/get_relate_videos", paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers()).onErrorReturn(new Function<Throwable, HttpResult<List<NewsRecommend>>>() {
                    @Override
                    public HttpResult<List<NewsRecommend>> apply(Throwable e) throws Exception {
                        return new HttpResult<List<NewsRecommend>>();
                    }
                });
    }

    /**
     * Six arguments become productId, userId, videoId, videoType, serialIds and groupType, in that
     * order.
     */
    public Observable<HttpResult<VideoRelevantData>> getVideoPlayInfo(int carId, int userId, String id_string, int video_type, String screenName, String b) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("productId", carId);
        paramsBuilder.put("userId", userId);
        paramsBuilder.put("videoId", id_string);
        paramsBuilder.put("videoType", video_type);
        paramsBuilder.put("serialIds", screenName);
        paramsBuilder.put("groupType", b);
        return api.getVideoPlayInfo("https://api.carapp.example/app-video/api/v1/video/video_play_info_new", paramsBuilder.getParams())
                .onErrorReturn(new Function<Throwable, HttpResult<VideoRelevantData>>() {
                    @Override
                    public HttpResult<VideoRelevantData> apply(Throwable e) throws Exception {
                        return new HttpResult<VideoRelevantData>();
                    }
                });
    }

    public Observable<HttpResult<BarrageModel>> sendBarrage(String videoId, int type, String content, long positon, String color) {
        ParamsBuilder parameter = new ParamsBuilder(4);
        // The playback position is sent as playTime. Putting all five fields into the builder does
        // not depend on the constructor argument.
        parameter.put("videoId", videoId).put("type", type).put("content", content).put("playTime", positon).put("color", color);
        return api.sendBarrage("https://api.carapp.example/app-video/api/v1/video/send_video_barrage", parameter.getParams());
    }

    /**
     * The caller builds the whole query. Its params field is read directly, so the builder must be
     * filled before this call.
     */
    public Observable<HttpResult<DanmuReponseModel>> getBarrages(ParamsBuilder paramsBuilder) {
        return api.getBarrages("https://api.carapp.example/app-video/api/v1/video/get_video_barrages", paramsBuilder.params)
                .compose(SchedulerUtils.applySchedulers());
    }

}
