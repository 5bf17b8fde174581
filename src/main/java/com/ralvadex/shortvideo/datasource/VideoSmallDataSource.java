/*
 * Upload and blacklist requests on VideoApiService; each result is composed with the shared
 * scheduler transformer.
 */
package com.ralvadex.shortvideo.datasource;

import presenter.ApiHolder;
import presenter.VideoApiService;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.shortvideo.model.BlackListModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class VideoSmallDataSource extends ApiHolder<VideoApiService> {

    public VideoSmallDataSource() {
        super(VideoApiService.class);

    }

    /**
     * Builds a fresh instance on every call; no instance is cached.
     */
    public static VideoSmallDataSource getInstance() {
        return new VideoSmallDataSource();
    }

    /**
     * The caller builds the entire field map, and it is forwarded as is, with no fields added or
     * checked.
     */
    public Observable<HttpResult<VideoData>> addSmallVideo(Map<String, Object> filedMap) {

        return mRetrofit.addSmallVideo("https://mapi.video-host.example/app-video/api/v1/video/small/add_samll_video", filedMap)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Sends the user id as the only parameter.
     */
    public Observable<HttpResult<BlackListModel>> getBlackList(int userId) {
        HashMap<String, Object> filedMap = new HashMap<>();
        filedMap.put("userId", userId);
        return mRetrofit.getBlackList("https://mapi.video-host.example/app-video/api/v1/video/get_blacklist_user", filedMap)
                .compose(SchedulerUtils.applySchedulers());
    }

}
