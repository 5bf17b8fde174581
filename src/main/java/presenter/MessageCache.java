package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;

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

/**
 * The live room's messages to the server beside the chat: notices on the billboard, the cars the
 * room talks about, and reports. The streams come back without schedulers; callers add them.
 */
public class MessageCache {

    private static final String NOTICE_URL = LiveUrls.baseUrl + "send_notice";
    private static final String RELEVANT_CARS_URL = "https://api.carapp.example/app-video/api/v1/live/get_relevant_cars";
    private static final String REPORT_VIDEO_URL = "https://api.carapp.example/app-video/api/v1/video/report_video";

    private final Service service = ApiClient.create(Service.class);

    /**
     * 设置或取消公告 (type "8" sets, "9" cancels)
     */
    @SuppressWarnings("rawtypes")
    public Observable<HttpResult> sendNotice(Map<String, String> params) {
        return service.sendNotice(NOTICE_URL, params);
    }

    /**
     * 直播间相关车型
     */
    public Observable<HttpResult<List<RelevantCarNewModel>>> getRelevantCars(String serialId) {
        Map<String, String> params = new HashMap<>();
        params.put("serialId", serialId);
        return service.getRelevantCars(RELEVANT_CARS_URL, params);
    }

    /**
     * 举报视频
     */
    public Observable<HttpResult<String>> reportVideo(Map<String, String> params) {
        return service.reportVideo(REPORT_VIDEO_URL, params);
    }

    interface Service {
        @SuppressWarnings("rawtypes")
        @FormUrlEncoded
        @POST
        Observable<HttpResult> sendNotice(@Url String url, @FieldMap Map<String, String> params);

        @GET
        Observable<HttpResult<List<RelevantCarNewModel>>> getRelevantCars(@Url String url, @QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Observable<HttpResult<String>> reportVideo(@Url String url, @FieldMap Map<String, String> params);
    }
}
