package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.live.model.LiveBillBoard;
import com.ralvadex.live.model.LiveBillboardNotice;
import com.ralvadex.live.model.LiveCanPusherModel;
import com.ralvadex.live.model.LiveCommentsModel;
import com.ralvadex.live.model.LiveOverModel;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.tools.SchedulerUtils;

import java.util.List;

import io.reactivex.Observable;

/**
 * 用于映射直播请求
 */
public class LiveRepository {

    /**
     * Every request below is composed with SchedulerUtils.ioToMain before it is returned.
     */
    LiveApi api = ApiClient.create(LiveApi.class);

    public Observable<HttpResult<LiveCommentsModel>> getCommentsPage(long liveId, int page) {
        // Comments are fetched 20 per page.
        return api.fetchComments(LiveRequests.Urls.commentsPageUrl, liveId, page, 20).compose(SchedulerUtils.ioToMain());
    }

    public Observable<HttpResult<LiveCommentsModel>> getCommentsByMinId(long liveId, long minId) {
        // Fetches up to 20 comments relative to minId.
        return api.fetchCommentsAfter(LiveRequests.Urls.commentsMinIdUrl, liveId, minId, 20).compose(SchedulerUtils.ioToMain());
    }


    public Observable<HttpResult<LiveBillboardNotice>> getBillboardNotice(long videoId) {
        // The per-video endpoints append the video id directly to the base URL string, for example
        // startUrl + 123.
        return api.fetchBillboardNotice(LiveUrls.startUrl + videoId).compose(SchedulerUtils.ioToMain());
    }

    public Observable<HttpResult<LiveOverModel>> getLiveOver(long videoId) {
        return api.fetchLiveOver(LiveUrls.finishUrl + videoId).compose(SchedulerUtils.ioToMain());
    }

    public Observable<HttpResult<LiveCanPusherModel>> getCanPusher(long videoId) {
        return api.fetchCanPusher(LiveUrls.canPushUrl + videoId).compose(SchedulerUtils.ioToMain());
    }

    public Observable<HttpResult<String>> getLiveState(long videoId) {
        return api.fetchLiveState(LiveUrls.pauseUrl + videoId).compose(SchedulerUtils.ioToMain());
    }

    public Observable<HttpResult<String>> getLiveInfo(long videoId) {
        return api.fetchLiveState(LiveUrls.pauseStartUrl + videoId).compose(SchedulerUtils.ioToMain());
    }

    public Observable<HttpResult<List<LiveBillBoard>>> getBillboards(long videoId) {
        // Always asks for page 1 with a page size of 100.
        return api.fetchBillboards(LiveUrls.noticeMenuUrl, 1, 100).compose(SchedulerUtils.ioToMain());
    }
}
