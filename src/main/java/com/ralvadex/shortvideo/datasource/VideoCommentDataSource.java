/*
 * Comment requests for a video: paged fetching, posting a comment or reply, liking and reporting.
 * Each builds its parameters from the arguments plus the current user from ShortVideoRouterHelper
 * and the device id from AppInfo2. It then calls VideoApiService and composes the shared scheduler
 * transformer. PRODUCT_ID 9 is sent with both fetching and posting.
 */
package com.ralvadex.shortvideo.datasource;

import presenter.ApiHolder;
import presenter.VideoApiService;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.shortvideo.finals.VideoApiUrls;
import com.ralvadex.interaction.model.VideoComment;
import com.ralvadex.interaction.model.VideoCommentIdBean;
import com.ralvadex.interaction.model.VideoCommentsModel;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VideoCommentDataSource extends ApiHolder<VideoApiService> {

    private static final int PRODUCT_ID = 9;

    public VideoCommentDataSource() {
        super(VideoApiService.class);
    }

    /**
     * Pages are fixed at 20 comments; pageNum is passed through unchanged.
     */
    public Observable<HttpResult<VideoCommentsModel>> getVideoComments(long videoId, final int pageNum) {
        return mRetrofit.
                getVideoComments(VideoApiUrls.newsCommentDataUrl, videoId, pageNum, 20, PRODUCT_ID)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * @param videoId 视频id
     * @param id  评论id或评论回复id
     */
    public Observable<HttpResult<VideoCommentIdBean>> syncComment(long videoId, String id, String msg, String title, String createTime) {
        // A non-empty id makes this a reply, sent as parentId together with the caller's
        // createTime. With a null or empty id, the caller's createTime is ignored and the current
        // device time is sent instead. That time is formatted as year-month-day hour:minute:second
        // in the default locale and time zone.
        Map<String, Object> filedMap = new HashMap<>();
        filedMap.put("productId", PRODUCT_ID);
        filedMap.put("objectId", videoId);
        filedMap.put("title", title);
        filedMap.put("source", 16);
        if (!TextUtils.isEmpty(id)) {
            filedMap.put("parentId", id);
            filedMap.put("createtime", createTime);
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateString = format.format(new Date());
            filedMap.put("createtime", dateString);
        }
        filedMap.put("userId", ShortVideoRouterHelper.getUserId());
        filedMap.put("userName", ShortVideoRouterHelper.getUserName());
        filedMap.put("content", msg);
        filedMap.put("client", 3);
        filedMap.put("deviceId", AppInfo2.getInstance().getDeviceId());
        return mRetrofit.syncComment("https://newsapi.media-host.example/comment/app/syncsava", filedMap)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Identifies the comment only by its uuid and the device id; no user id is sent.
     */
    public Observable<HttpResult<Object>> likeComment(VideoComment bean) {
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("uuid", bean.uuid);
        fieldMap.put("deviceId", AppInfo2.getInstance().getDeviceId());
        return mRetrofit.likeComment("https://newsapi.video-host.example/comment/app/like", fieldMap)
                .compose(SchedulerUtils.applySchedulers());
    }


    /**
     * Sends fixed report codes: type as the string "4", platform 3 and source 10. The comment's id
     * and uuid go as id and guid, and its author's userId as reporterID.
     */
    public Observable<HttpResult<String>> reportComment(VideoComment bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", ShortVideoRouterHelper.getUserId());
        map.put("reportType", String.valueOf(4));
        map.put("platform", 3);
        map.put("reportSource", 10);
        map.put("reportUrl", VideoApiUrls.newsCommentDataUrl);
        map.put("id", bean.id);
        map.put("guid", bean.uuid);
        map.put("reporterID", bean.userId);
        return mRetrofit.report(VideoApiUrls.commentReportUrl, map)
                .compose(SchedulerUtils.applySchedulers());
    }
}
