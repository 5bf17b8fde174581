/*
 * Feed and topic requests against VideoCloudApiService, each returning an Observable composed with
 * the shared scheduler transformer. Parameters come straight from the arguments, with no device or
 * account data added.
 */
package com.ralvadex.shortvideo.datasource;

import presenter.ApiHolder;
import presenter.VideoCloudApiService;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.shortvideo.finals.ApiParamKeys;
import com.ralvadex.shortvideo.finals.VideoApiUrls;
import com.ralvadex.shortvideo.model.TopicVideoDetail;
import com.ralvadex.interaction.model.VideoList;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class VideoListDataSource extends ApiHolder<VideoCloudApiService> {

    public VideoListDataSource() {
        super(VideoCloudApiService.class);

    }

    /**
     * Unlike VideoDataSource2.getVideoPageByState, this always sends topicId, including 0. A null
     * lastid or findStartTime becomes an empty string, and dateTime is added only when non-empty.
     * The argument order here is pageNum, pageSize, topType, topicId.
     */
    public Observable<HttpResult<VideoList>> getVideoPage(int pageNum, int pageSize, int topType, int topicId, String dateTime, String lastid, String findStartTime) {
        Map<String, Object> filedMap = new HashMap<>();
        filedMap.put("pageNum", pageNum);
        filedMap.put("pageSize", pageSize);
        filedMap.put("state", topType);
        filedMap.put(ApiParamKeys.topicId, topicId);
        filedMap.put("lastid", lastid == null ? "" : lastid);
        filedMap.put("findStartTime", findStartTime == null ? "" : findStartTime);
        if (!StringUtils.isEmpty(dateTime)) {
            filedMap.put("dateTime", dateTime);
        }

        return mRetrofit.getVideoPage(VideoApiUrls.videoAppListUrl, filedMap)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Sends no pageSize, lastid or findStartTime; topicId is always included and dateTime only
     * when non-empty.
     */
    public Observable<HttpResult<VideoList>> getReleaseList(int pageNum, int topType, int topicId, String dateTime) {
        //小视频列表
        Map<String, Object> filedMap = new HashMap<>();
        filedMap.put("pageNum", pageNum);
        filedMap.put("state", topType);
        filedMap.put(ApiParamKeys.topicId, topicId);
        if (!StringUtils.isEmpty(dateTime)) {
            filedMap.put("dateTime", dateTime);
        }
        return mRetrofit.getReleaseList("https://gw.app.video-host.example/provider-video-cloud/video/releaseList", filedMap)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Takes only the topic id, with no paging or extra parameters.
     */
    public Observable<HttpResult<TopicVideoDetail>> getTopicVideoDetail(int topicId) {
        return mRetrofit.getTopicVideoDetail(VideoApiUrls.videoTopicDetailUrl, topicId)
                .compose(SchedulerUtils.applySchedulers());
    }
}
