/*
 * Background-music requests built on VideoApiService: a fixed first page of the audio list,
 * details for one track, a follow-up call for a track, and a play-log report. Every request except
 * the report returns an Observable composed with the shared scheduler transformer. The report
 * subscribes itself and discards the outcome.
 */
package com.ralvadex.shortvideo.datasource;

import presenter.ApiHolder;
import presenter.DeviceInfo;
import presenter.HttpObserver;
import presenter.RxHelper;
import presenter.VideoApiService;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.shortvideo.finals.VideoApiUrls;
import com.ralvadex.shortvideo.model.BgmInfo;
import com.ralvadex.shortvideo.model.BgmList;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class BgmDataSource extends ApiHolder<VideoApiService> {

    private static final int DEFAULT_START = 0;
    private static final int DEFAULT_PAGE = 1;
    private static final int PAGE_SIZE = 50;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_PLAYLIST = 3;

    private BgmDataSource() {
        super(VideoApiService.class);
    }

    /**
     * Each call builds a new instance rather than reusing one, so nothing is shared between
     * callers.
     */
    public static BgmDataSource getInstance() {
        return new BgmDataSource();
    }

    /**
     * Always asks for type TYPE_AUDIO, starting at offset 0 with 50 items; no later page can be
     * requested through this method.
     */
    public Observable<HttpResult<BgmList>> getBgmList() {
        return mRetrofit.getBgmList("https://cmsapi.media-host.example/audiobase/PlayList/AudioListByPlayId", TYPE_AUDIO, DEFAULT_START, PAGE_SIZE)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Sends the track id with source 2 plus the device model and terminal type from DeviceInfo;
     * callbackTaiHe builds the same four fields for a different endpoint.
     */
    public Observable<HttpResult<BgmInfo>> getBgmInfo(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("source", 2);
        map.put("deviceModel", DeviceInfo.getDeviceModel());
        map.put("terminalType", DeviceInfo.getTerminalType());
        return mRetrofit.getBgmInfo("https://cmsapi.media-host.example/audiobase/PlayList/AudioByIdWithPlayLog", map)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<Object>> callbackTaiHe(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("source", 2);
        map.put("deviceModel", DeviceInfo.getDeviceModel());
        map.put("terminalType", DeviceInfo.getTerminalType());
        return mRetrofit.callbackTaiHe("https://cmsapi.media-host.example/audiobase/PlayList/CallbackTaiHe", map)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Fire-and-forget: the request is subscribed through RxHelper and both callbacks are empty, so
     * success and failure are both ignored and nothing reaches the caller.
     */
    public void reportPlayLog(int audioId, long startTime, long endTime, int type) {
        RxHelper.subscribeResult(mRetrofit.reportPlayLog(VideoApiUrls.aitingReportSongsUrl, audioId, startTime, endTime, type), new HttpObserver<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {

            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
